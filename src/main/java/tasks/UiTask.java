package tasks;

/**
 * Work run on the UI thread, the way R8 left it: the kind picks what runs.
 */
public final class UiTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public UiTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 29: // SessionStateListener (SmartRemote pairing)
                break;
            default:
                break;
        }
    }
}
