/*
 * Immutable wrapper; value is fixed at construction and may be null.
 */
package app.result;

/**
 * What sendRequest returns: the parsed value, or null when no parser was given.
 */
public final class ResultHolder {
    public final Object value;

    public ResultHolder(Object value) {
        this.value = value;
    }
}
