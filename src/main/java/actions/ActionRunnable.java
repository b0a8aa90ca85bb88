package actions;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import listener.ActionListener;

/**
 * Callbacks the screens hand to the ad gate, to LiveData and to the pull-to-refresh layout, merged
 * into one class the way R8 left them: the kind picks what runs and what target is.
 */
public final class ActionRunnable implements ActionListener, Observer, SwipeRefreshLayout.OnRefreshListener {
    public final Object target;
    public final int kind;

    public ActionRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    // After the ad gate.
    @Override
    public void onAction() {
        switch (kind) {
            case 10: // FeaturesClickListener mode 4 (home tile)
                break;
            case 13: // MyRemotesClickListener mode 1
                break;
            case 18: // AudioScreen back
                break;
            case 19: // ImagesScreen back
                break;
            case 22: // ScreenMirror.confirmExit
                break;
            case 23: // SearchDevice back (SearchDeviceClickHandler default)
                break;
            case 24: // SearchDeviceClickHandler mode 3
                break;
            case 25: // SearchDeviceClickListener mode 2 (SearchDeviceIR)
                break;
            case 26: // SettingClickListener mode 5 (details panel)
                break;
            case 27: // SettingClickListener default (row eight)
                break;
            case 29: // SearchClickListener2 mode 1 (SearchSmartTV)
                break;
            default:
                break;
        }
    }

    // LiveData results: the saved remotes of a MyRemotes tab.
    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 14: // MyRemotesClickListener mode 2
            case 15: // MyRemotesClickListener
            case 16: // MyRemotesClickListener
            default:
                break;
        }
    }

    // Pull to refresh: RokuApps (kind 17).
    @Override
    public void onRefresh() {
    }
}
