/*
 * Checks how IterableUtils.toList builds its result by element count: the shared empty list for
 * none, an unmodifiable list for one, and a new equal list for several.
 */
package app.collections;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class IterableUtilsTest {

    @Test
    public void toListByCount() {
        assertSame(Collections.emptyList(), IterableUtils.toList(() -> Collections.emptyIterator()));
        List one = IterableUtils.toList(() -> Collections.singleton("a").iterator());
        assertEquals(Collections.singletonList("a"), one);
        // The one-element result must reject additions.
        assertThrows(UnsupportedOperationException.class, () -> one.add("b"));
        List source = Arrays.asList("c", "a", "b");
        List many = IterableUtils.toList(source::iterator);
        assertEquals(source, many);
        // An equal but distinct list shows that the elements were copied rather than the source
        // being returned.
        assertNotSame(source, many);
    }
}
