/*
 * One callback with no arguments, so any deferred step fits behind this type.
 */
package listener;

/**
 * The step that runs after an ad gate or another deferred step. The ad code calls onAction once
 * the ad is closed, or at once when no ad is shown.
 */
public interface ActionListener {
    void onAction();
}
