/*
 * Carries either a background result value or the exception raised in its place.
 */
package app.imageloader;

public final class TaskResult {

    public Object result;
    public Exception error;

    public TaskResult() {

    }

    public TaskResult(Object result) {
        this.result = result;
    }

}
