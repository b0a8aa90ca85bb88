/*
 * Throws a NullPointerException with the given message when value is null, and otherwise returns
 * the same value, so the check can wrap an expression inline.
 */
package app.checks;

public final class Checks {
    public static Object requireNonNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
