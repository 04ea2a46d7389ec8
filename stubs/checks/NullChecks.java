/*
 * Stub: the shrinker's null check (as Kotlin's Intrinsics.checkNotNullExpressionValue): throws
 * NullPointerException naming the expression when the value is null.
 */
package checks;

public final class NullChecks {
    private NullChecks() {
    }

    public static void checkNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
