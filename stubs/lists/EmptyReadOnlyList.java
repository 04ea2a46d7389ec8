/*
 * Stub: the shrinker's shared empty read-only list (as Kotlin's EmptyList); it is the JDK's
 * Collections.emptyList().
 */
package lists;

import java.util.Collections;
import java.util.List;

public final class EmptyReadOnlyList {
    public static final List INSTANCE = Collections.emptyList();

    private EmptyReadOnlyList() {
    }
}
