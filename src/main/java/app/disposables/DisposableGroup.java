/*
 * Collects the CallbackObservers a screen starts and disposes all of them together. dispose also
 * empties the list, so a second call does nothing and later additions start a fresh set.
 */
package app.disposables;

import app.observers.CallbackObserver;

import java.util.ArrayList;

/**
 * The observers a screen started; dispose stops every one of them from reaching the screen.
 */
public final class DisposableGroup {
    public final ArrayList<CallbackObserver> observers = new ArrayList<>();

    public DisposableGroup(int kind) {
    }

    public void add(CallbackObserver observer) {
        observers.add(observer);
    }

    public void dispose() {
        for (CallbackObserver observer : observers) {
            observer.dispose();
        }
        observers.clear();
    }
}
