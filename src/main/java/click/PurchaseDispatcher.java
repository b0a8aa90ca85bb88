/*
 * A Runnable that asks for the product's details by calling TaskDispatcher.b with itself as the
 * target.
 */
package click;

import app.billing.flow.TaskDispatcher;
import app.events.ClxEventService;

/**
 * Starts the premium purchase once billing is connected: the product's details are asked for,
 * and their answer launches the purchase flow (TaskDispatcher b, then a).
 */
public final class PurchaseDispatcher implements Runnable {
    public final ClxEventService target;

    public PurchaseDispatcher(ClxEventService target) {
        this.target = target;
    }

    @Override
    public void run() {
        // kind is read from target when this runs, not when it is constructed.
        new TaskDispatcher(this, target.kind).b();
    }
}
