/*
 * Builds the remote screen: a D-pad of key buttons and a touchpad, only one of which is shown at a
 * time according to the saved control mode, plus a volume bar and text controls. Button keys go
 * through sendKeyCode to clientService, which is assigned from outside and drops keys while it is
 * null. The mode is read when the view is built and again on each preference change while the
 * fragment is resumed, because the listener is registered in onResume and removed in onPause. The
 * host activity must implement Listener.
 */
package shared.remote.android.tv.control.lib.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.aldenex.android.tvremote.remote.controller.Util.Android.AndroidMouse;
import com.aldenex.android.tvremote.remote.controller.Util.Android.ClientRemoteService;
import com.aldenex.android.tvremote.remote.controller.Util.Android.ImeUtil;
import com.aldenex.smarttv.android.tvremote.remote.controller.R;

import app.remote.tv.control.client.core.service.RemoteService;
import app.remote.tv.control.client.core.ui.RemoteActivity;
import shared.remote.android.tv.control.lib.client.RemoteClient;
import shared.remote.android.tv.control.lib.utils.devices.DeviceManager;

/**
 * The remote itself, in the control mode saved by the drawer: 0 the D-pad, 1 and 2 the touchpad.
 * Keys go to the TV through the service's client.
 */
public class RemoteFragment extends Fragment implements AndroidMouse.MouseListener, RemoteActivity.TouchpadListener {
    public interface Listener {
        ExtractedText getExtractedText();

        void setExtractedText(ExtractedText et);

        EditorInfo getEditorInfo();

        void resetTitle();
    }

    public ImeUtil imeUtil = new ImeUtil();
    public VolumeControl volumeControl;
    /**
     * Stays null until assigned from outside this class; every send checks it first.
     */
    public RemoteClient clientService;
    public AndroidMouse mouse;
    public View textControls;
    public EditText textField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote, container, false);
        mouse = view.findViewById(R.id.remote_touchpad);
        // showMode uses mouse, so mouse must be looked up before this call.
        showMode(view);
        mouse.setListener(this);
        // Each button sends one key tap, with its key code captured when the button is bound.
        bindKey(view, R.id.remote_up, KeyEvent.KEYCODE_DPAD_UP);
        bindKey(view, R.id.remote_down, KeyEvent.KEYCODE_DPAD_DOWN);
        bindKey(view, R.id.remote_left, KeyEvent.KEYCODE_DPAD_LEFT);
        bindKey(view, R.id.remote_right, KeyEvent.KEYCODE_DPAD_RIGHT);
        bindKey(view, R.id.remote_center, KeyEvent.KEYCODE_DPAD_CENTER);
        bindKey(view, R.id.remote_back, KeyEvent.KEYCODE_BACK);
        bindKey(view, R.id.remote_home, KeyEvent.KEYCODE_HOME);
        volumeControl = new VolumeControl((ProgressBar) view.findViewById(R.id.remote_volume));
        textControls = view.findViewById(R.id.remote_text_controls);
        textField = view.findViewById(R.id.remote_text);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((Listener) requireActivity()).resetTitle();
        prefs().registerOnSharedPreferenceChangeListener(modeListener);
    }

    @Override
    public void onPause() {
        prefs().unregisterOnSharedPreferenceChangeListener(modeListener);
        super.onPause();
    }

    // A mode row of the drawer saves the mode while this fragment stays the one shown, so the
    // saved mode is followed as it changes.
    public final SharedPreferences.OnSharedPreferenceChangeListener modeListener = (prefs, key) -> {
        // Changes to other keys in the same file are ignored, and so are changes that arrive after
        // the view is gone.
        if ("control_mode".equals(key) && getView() != null) showMode(getView());
    };

    private SharedPreferences prefs() {
        return requireContext().getSharedPreferences(DeviceManager.PREFERENCES, Context.MODE_PRIVATE);
    }

    private void showMode(View view) {
        // Mode 0 shows the D-pad; any other saved value, such as 1 or 2, shows the touchpad
        // instead, so the two are never visible together.
        int mode = prefs().getInt("control_mode", 0);
        view.findViewById(R.id.remote_dpad).setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        mouse.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
    }

    private void bindKey(View root, int id, final int keyCode) {
        root.findViewById(id).setOnClickListener(v -> sendKeyCode(keyCode));
    }

    @Override
    public void sendKeyCode(int keyCode) {
        // Keys tapped before a client is set are dropped silently.
        if (clientService != null) {
            clientService.sendKeyCode(keyCode);
        }
    }

    @Override
    public RemoteService getRemoteService() {
        return (RemoteService) clientService;
    }

    /** The text controls, for a text field the TV is editing; they show its current text. */
    public void setControlsVisible(boolean visible) {
        // Returns early if called before the view is built.
        if (textControls == null) return;
        textControls.setVisibility(visible ? View.VISIBLE : View.GONE);
        ExtractedText text = ((Listener) requireActivity()).getExtractedText();
        // Hiding the controls leaves the field's text as it was. Only showing them copies in the
        // current text, and only when the activity has some.
        if (visible && text != null && text.text != null) {
            textField.setText(text.text);
        }
    }

    /** Lets go of a key the touchpad still holds down and stops its repeat. */
    public void resetKeys() {
        if (mouse == null) return;
        // A center key is sent with 1 only when the touchpad reports a hold was sent and a client
        // exists; the touchpad is reset either way.
        if (mouse.holdSent && clientService != null) {
            ((ClientRemoteService) clientService).sendKey(KeyEvent.KEYCODE_DPAD_CENTER, 1);
        }
        mouse.reset();
    }

    public void pauseRemote() {
        // Releases held keys first and then clears the volume bar, so nothing is left pending
        // while the remote is paused.
        resetKeys();
        if (volumeControl != null) volumeControl.clear();
    }
}
