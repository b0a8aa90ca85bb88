/*
 * Shows the connection state to the saved TV, with one button to open the remote and one to
 * disconnect. The host activity must implement both RemoteCallbacks and
 * NavigationFragment.Listener, because the fragment casts to each. The state is read from the
 * activity on every resume and again right after a disconnect request, then mapped to a text.
 */
package shared.remote.android.tv.control.lib.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aldenex.android.tvremote.remote.controller.AndroidRemoteFragments.NavigationFragment;
import com.aldenex.smarttv.android.tvremote.remote.controller.R;

import shared.remote.android.tv.control.lib.client.RemoteCallbacks;
import shared.remote.android.tv.control.lib.utils.devices.DeviceEntry;
import shared.remote.android.tv.control.lib.utils.devices.DeviceManager;

/**
 * The remote's home: the state of the connection to the chosen TV, with a way on to the remote and
 * a way to disconnect.
 */
public class HomeFragment extends Fragment {
    public TextView stateText;
    public Button openRemote;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        stateText = view.findViewById(R.id.home_state);
        openRemote = view.findViewById(R.id.home_open_remote);
        // Opens the remote in the control mode saved in the device preferences, or mode 0 when
        // none was saved.
        openRemote.setOnClickListener(v -> ((NavigationFragment.Listener) requireActivity()).onModeSelected(
                requireContext().getSharedPreferences(DeviceManager.PREFERENCES, Context.MODE_PRIVATE).getInt("control_mode", 0)));
        view.findViewById(R.id.home_disconnect).setOnClickListener(v -> {
            ((RemoteCallbacks) requireActivity()).onDisconnectRequested();
            // Reads the state again at once, so the text shows whatever state the disconnect left
            // without waiting for a resume.
            setConnectionState(((RemoteCallbacks) requireActivity()).getConnectionStatus());
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setConnectionState(((RemoteCallbacks) requireActivity()).getConnectionStatus());
    }

    /**
     * 1 connected, 2 connecting, 3 disconnected, 4 failed (the service's states), 5 the service
     * starting, 6 bound, 7 no service.
     */
    public void setConnectionState(int state) {
        // Skips calls made before the view exists, because stateText is only set in onCreateView.
        if (stateText == null) return;
        DeviceEntry tv = DeviceManager.getSavedDevice(requireContext());
        // With no saved TV the name is empty, so the connected and connecting texts can still be
        // formatted.
        String name = tv == null ? "" : tv.name;
        switch (state) {
            case 1:
                stateText.setText(getString(R.string.atv_state_connected, name));
                break;
            case 2:
                stateText.setText(getString(R.string.atv_state_connecting, name));
                break;
            case 4:
                stateText.setText(R.string.atv_state_failed);
                break;
            case 5:
            case 6:
                stateText.setText(R.string.atv_state_starting);
                break;
            case 3:
                stateText.setText(R.string.atv_state_disconnected);
                break;
            default:
                // State 7 and any unlisted value end up here. The text says there is no TV only
                // when none is saved; for example, state 7 with a saved TV still reads
                // disconnected.
                stateText.setText(tv == null ? getString(R.string.atv_state_none) : getString(R.string.atv_state_disconnected));
                break;
        }
        // Connected is the only state that enables the remote button.
        openRemote.setEnabled(state == 1);
    }
}
