package tasks;

/**
 * Work posted to run a little later on the main thread, merged into one class the way R8 left
 * them: the kind picks what runs.
 */
public final class DeferredAction implements Runnable {
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final int kind;

    public DeferredAction(Object target, int kind) {
        this(target, null, null, kind);
    }

    public DeferredAction(Object target, Object arg1, Object arg2, int kind) {
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20: // KeyboardDialogFragment: show the soft keyboard
                break;
            case 28: // RemoteTaskRunnable (SearchSmartTV)
                break;
            case 29: // ServiceResolveListener (SearchSmartTV)
                break;
            default:
                break;
        }
    }
}
