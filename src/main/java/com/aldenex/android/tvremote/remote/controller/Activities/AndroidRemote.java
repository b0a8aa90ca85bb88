/*
 * Runs the TV remote screen. It swaps home, settings, help and remote fragments into one content
 * container, binds to a ClientRemoteService for the saved device, and turns the service's
 * callbacks into a small integer connection state that drives the drawer selection, the title and
 * state resets. Service events arrive through clientListener and are stored in fields such as
 * editorInfo and extractedText or handed to the current fragment. Connection changes go through
 * getConnectionStatus and onConnectionStateChanged, and lastConnectionState suppresses repeated
 * reports of the same value. The visible flag, set in onResume and cleared in onPause, gates
 * fragment switches and most UI updates, and a main-looper handler turns messages 1 and 2 into
 * service polling on and off.
 */
package com.aldenex.android.tvremote.remote.controller.Activities;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.aldenex.android.tvremote.remote.controller.AndroidRemoteFragments.NavigationFragment;
import com.aldenex.android.tvremote.remote.controller.Util.Android.AndroidDevice;
import com.aldenex.android.tvremote.remote.controller.Util.Android.ClientRemoteService;
import com.aldenex.android.tvremote.remote.controller.Util.Android.ImeUtil;
import com.aldenex.smarttv.android.tvremote.remote.controller.R;

import androidx.appcompat.app.AppCompatActivity;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.ViewGroup;
import shared.remote.android.tv.control.lib.ui.DrawerSetupRunnable;
import shared.remote.android.tv.control.lib.ui.FeedbackAdapter;
import shared.remote.android.tv.control.lib.ui.FeedbackItemClickListener;
import shared.remote.android.tv.control.lib.ui.HelpFragment;
import shared.remote.android.tv.control.lib.ui.HomeFragment;
import shared.remote.android.tv.control.lib.ui.ModeAdapter;
import shared.remote.android.tv.control.lib.ui.ModeItemClickListener;
import shared.remote.android.tv.control.lib.ui.NavigationToggle;
import shared.remote.android.tv.control.lib.ui.RemoteAdapter;
import shared.remote.android.tv.control.lib.ui.RemoteFragment;
import shared.remote.android.tv.control.lib.ui.RemoteItemClickListener;
import shared.remote.android.tv.control.lib.ui.SettingsAdapter;
import shared.remote.android.tv.control.lib.ui.SettingsFragment;
import shared.remote.android.tv.control.lib.ui.SettingsItemClickListener;
import shared.remote.android.tv.control.lib.client.RemoteCallbacks;
import shared.remote.android.tv.control.lib.client.RemoteClient;
import com.aldenex.android.tvremote.remote.controller.utils.ads.InterstitialAds;
import com.aldenex.android.tvremote.remote.controller.utils.ads.InterstitialCallback;
import com.aldenex.android.tvremote.remote.controller.utils.ads.NativeAdLoader;
import shared.remote.android.tv.control.lib.utils.devices.DeviceDetails;
import shared.remote.android.tv.control.lib.utils.devices.DeviceEntry;
import shared.remote.android.tv.control.lib.utils.devices.DeviceInfo;
import shared.remote.android.tv.control.lib.utils.devices.DeviceManager;
import com.aldenex.android.tvremote.remote.controller.utils.AppUtils;
import prefs.PreferenceStore;

import java.util.Map;

/**
 * Implements the fragment listener interfaces and RemoteCallbacks, so the hosted fragments call
 * back into this activity for editor state, titles, device selection, mode selection and
 * disconnect or pairing requests.
 */
public class AndroidRemote extends AppCompatActivity implements SettingsFragment.Listener, HelpFragment.Listener, NavigationFragment.Listener, RemoteFragment.Listener, RemoteCallbacks {
    /**
     * Maps each service status to a connection state.
     */
    public static int[] statusTable;
    /**
     * Found in onCreate from the nav_drawer fragment in the layout; resetState and onBackPressed
     * use it without a null check, so they assume onCreate has run.
     */
    public NavigationFragment navigationFragment;
    /**
     * Created lazily by showHomeFragment and reused; onConfigurationChanged sets it to null to
     * force a fresh instance, and onCreate relinks it when the fragment manager restores one.
     */
    public HomeFragment homeFragment = null;
    public SettingsFragment settingsFragment = null;
    public View drawerLayout;
    public HelpFragment helpFragment = null;
    /**
     * Created lazily by setControlMode and given the current remoteService; the volume, IME and
     * key callbacks reach the remote screen only through this reference.
     */
    public RemoteFragment remoteFragment = null;
    /**
     * Set in onServiceConnected and cleared only in onServiceDisconnected; onPause unbinds but
     * keeps this reference, so it can be non-null while serviceBound is false.
     */
    public ClientRemoteService remoteService = null;
    /**
     * Last extracted text reported by onShowIme or set by a fragment through setExtractedText;
     * handed back by getExtractedText and cleared by resetState.
     */
    public ExtractedText extractedText;
    /**
     * Last editor info reported by onShowIme, handed back by getEditorInfo and cleared by
     * resetState.
     */
    public EditorInfo editorInfo;
    public Intent serviceIntent = null;
    public PreferenceStore prefs;
    public Dialog updateDialog;
    /**
     * The fragment last committed into content_lay by switchFragment, or restored in onCreate; it
     * becomes null when a switch is attempted while the activity is not visible, and then every
     * instanceof check on it fails.
     */
    public Fragment currentFragment;
    /**
     * Stored under "control_mode" in setControlMode and read back in onCreate;
     * onConnectionStateChanged maps values 0 to 2 onto the drawer's mode list.
     */
    public int controlMode = 0; // 0, 1, 2
    /**
     * Cached so applyActionBarTitle skips unchanged titles and onCreateOptionsMenu can restore the
     * title after the menu is rebuilt.
     */
    public CharSequence titleText;
    /**
     * Set before the remote fragment is recreated on a configuration change, so that the next
     * onShowIme keeps the editor state saved before the change; onShowIme clears it again.
     */
    public boolean skipEditorUpdate;
    /**
     * Incremented by onTitleRefresh and set back to 0 each time the settings fragment is shown.
     */
    public int pressCount = 0;
    /**
     * True between onConnected and the next error, disconnect, loss or state 3, 4 or 7; polling
     * messages and volume key forwarding are skipped while it is false.
     */
    public boolean deviceConnected = false;
    public int connectionState = 7; // 5: service starting, 6: service bound, 7: no service
    /**
     * The last value passed to onConnectionStateChanged by the deduplicating callers; 0 is never
     * returned by getConnectionStatus, so onResume resets it to 0 to force the next report
     * through.
     */
    public int lastConnectionState = 0;
    private static final String TAG = "AtvRemote.CrRmtActivity";
    /**
     * Whether this activity is resumed.
     */
    public boolean visible = false;
    /**
     * True if bound to remote service.
     */
    public boolean serviceBound = false;

    public RelativeLayout backButton;

    /**
     * Callbacks from the remote service.
     */
    public final ClientRemoteService.ClientListener clientListener
            = new ClientRemoteService.ClientListener() {
        // Cleared when sound starts or stops and set on the first level report that follows.
        public boolean volumeChanged = false;

        // Commands, codes, raw data and flags from the device are accepted but not acted on by
        // this activity.
        @Override
        public void onCommandReceived(AndroidDevice device, String command,
                      Map<String, String> options, byte[] data) {

        }

        @Override
        public void onCodeReceived(AndroidDevice device, int extras) {
        }

        @Override
        public void onDataReceived(AndroidDevice device, int msgSize, Bundle data) {
        }

        @Override
        public void onDeviceInfo(AndroidDevice device, DeviceInfo deviceInfo) {
            boolean screenHasBat = ((deviceInfo.flags & 2L) != 0L);
            if (screenHasBat) {
                ClientRemoteService service = remoteService;
            }
        }

        // Completions are delivered only while the remote or home fragment is the current one.
        // They are always handed to the remote fragment's IME helper, once there is one.
        @Override
        public void onCompletionInfo(AndroidDevice device, CompletionInfo[] completions) {
            if ((isFragmentReady(remoteFragment) && (currentFragment == remoteFragment)) ||
                    (isFragmentReady(homeFragment) && (currentFragment == homeFragment))) {
                ImeUtil smartIme = remoteFragment != null ? remoteFragment.imeUtil : null;
                if (smartIme != null) {
                    smartIme.setCompletions(completions);
                }
            }
        }

        // Clears the saved device, so later tryConnect calls return false until a device is chosen
        // again, then reports the current status directly without the lastConnectionState check.
        @Override
        public void onConnectError(AndroidDevice device, int reason) {
            deviceConnected = false;
            disconnectDevice();
            onConnectionStateChanged(getConnectionStatus());
        }

        // Polling starts only while the activity is resumed; when hidden, onResume schedules it
        // later because remoteService is set. The null checks only log, and the cast assumes the
        // device is a DeviceDetails.
        @Override
        public void onConnected(AndroidDevice device) {
            deviceConnected = true;
            if (visible) {
                scheduleStateUpdate();
            }
            if (device == null) {
                Log.w(TAG, "trying to log but device is null");
            } else if (((DeviceDetails) device).buildInfo == null) {
                Log.w(TAG, "trying to log but build info is null");
            }
        }

        // Clears the saved device before recomputing the state, so a failed attempt is not retried
        // automatically by the connectivity receiver or onConnectionLost.
        @Override
        public void onConnectFailed(AndroidDevice device) {
            Log.e(TAG, "Client failed to connect... " + device);
            disconnectDevice();
            updateConnectionState(AndroidRemote.this);
        }

        // Recomputes the status from the service; onConnectionStateChanged runs only if the value
        // differs from the last reported one.
        @Override
        public void onStatusUpdate(AndroidDevice device) {
            updateConnectionState(AndroidRemote.this);
        }

        @Override
        public void onDisconnected(AndroidDevice device) {
            deviceConnected = false;
            updateConnectionState(AndroidRemote.this);
        }

        @Override
        public void onFlagReceived(AndroidDevice device, boolean extra) {

        }

        // Reconnects only while a device is still saved and the activity is resumed; runOnUiThread
        // runs tryConnect at once on the main thread or posts it there otherwise, so the service
        // start and state handling run on the main thread.
        @Override
        public void onConnectionLost(AndroidDevice device) {
            deviceConnected = false;
            DeviceEntry lastDevice = DeviceManager.getSavedDevice(AndroidRemote.this);
            if (lastDevice != null) {
                if (visible) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tryConnect();
                        }
                    });
                }
            }
            // While hidden nothing is reported here; onResume resets lastConnectionState to 0, so
            // the state is reported on the next change after resuming.
            if (visible) {
                updateConnectionState(AndroidRemote.this);
            }
        }

        // Exceptions from the device are only logged; no state is changed.
        @Override
        public void onException(AndroidDevice device, Exception ex) {
            Log.e(TAG, String.format("Received exception; %s ", ex.getMessage()));

            if (ex instanceof AndroidDevice.WaitTimedOutException) {
            }
        }

        @Override
        public void onHideIme(AndroidDevice device) {
            // Hide the controls.
            if ((isFragmentReady(remoteFragment) && (currentFragment == remoteFragment))) {
                remoteFragment.setControlsVisible(false);
            }
        }

        // While resumed, switches to the help fragment (reusing one instance) unless help is
        // already showing. While hidden, it clears the saved device and stops the service, so no
        // pairing is left pending in the background.
        @Override
        public void onPairingRequired(AndroidDevice device) {
            if (visible) {
                if (!(currentFragment instanceof HelpFragment)) {
                    if (helpFragment == null) {
                        helpFragment = new HelpFragment();
                    }

                    switchFragment(helpFragment);

                }
            } else {
                disconnectDevice();
                if (null != remoteService) {
                    remoteService.stop();
                }
            }
        }

        @Override
        public void onShowIme(AndroidDevice device, EditorInfo ei, boolean restarting, ExtractedText et) {
            // Example: after a rotation setControlMode runs with skipEditorUpdate true, so the
            // first onShowIme keeps the earlier editorInfo and extractedText; the flag is then
            // cleared and later calls overwrite both fields.
            if (!skipEditorUpdate) {
                extractedText = et;
                editorInfo = ei;
            }
            skipEditorUpdate = false;
            // Controls are shown only when the remote fragment is current, has a view, is attached
            // to an activity and is resumed, and this activity is visible.
            if ((isFragmentReady(remoteFragment) && (currentFragment == remoteFragment))) {
                if (visible) {
                    boolean attached = remoteFragment.getActivity() != null;
                    boolean resumed = remoteFragment.isResumed();
                    if (attached && resumed) {
                        remoteFragment.setControlsVisible(true);
                    }
                }
            }
        }

        // On sound start or stop the flag is cleared before the fragment update, so the next level
        // report sets it again.
        @Override
        public void onSoundStarted(AndroidDevice device) {
            volumeChanged = false;

            if ((isFragmentReady(remoteFragment) && (currentFragment == remoteFragment)) ||
                    (isFragmentReady(homeFragment) && (currentFragment == homeFragment))) {
                // Home can be current before the remote was ever opened: no remote fragment yet.
                if (remoteFragment != null) remoteFragment.resetKeys();
            }
        }

        @Override
        public void onSoundStopped(AndroidDevice device) {
            volumeChanged = false;

            if ((isFragmentReady(remoteFragment) && (currentFragment == remoteFragment)) ||
                    (isFragmentReady(homeFragment) && (currentFragment == homeFragment))) {
                if (remoteFragment != null) remoteFragment.volumeControl.clear();
            }
        }

        // Level reports are forwarded only while remote or home is current; the flag is set
        // whether or not a fragment received the level.
        @Override
        public void onSoundLevel(AndroidDevice device, int sound) {
            if ((isFragmentReady(remoteFragment) && (currentFragment == remoteFragment)) ||
                    (isFragmentReady(homeFragment) && (currentFragment == homeFragment))) {
                // Home can show the level before the remote was ever opened: no remote fragment yet.
                if (remoteFragment != null) remoteFragment.volumeControl.setSoundLevel(sound);
            }
            if (!volumeChanged) {
                volumeChanged = true;
            }
        }
    };
    /**
     * Registered in onResume and unregistered in onPause, so it fires only while the activity is
     * resumed. The extras read below are not used to choose what happens.
     */
    public final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                boolean noConnection = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);


            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int newState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);



            }

            /* Reset connection status */
            if (getConnectionStatus() != 1) {
                if (!tryConnect()) {
                    onConnectionStateChanged(getConnectionStatus());
                }
            }
        }
    };
    /**
     * Message 1 turns service polling on and 2 turns it off; both are ignored when no service is
     * held or the device is not connected, and any other message code does nothing.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (remoteService != null && deviceConnected) {
                        remoteService.setPolling(true);
                    }
                    break;
                case 2:
                    if (remoteService != null && deviceConnected) {
                        remoteService.setPolling(false);
                    }
                    break;
            }
        }
    };

    /**
     * Deduplicating report. Example: lastConnectionState 1 and new status 1 does nothing; a new
     * status of 4 stores 4 and calls onConnectionStateChanged(4), which clears deviceConnected and
     * resets state.
     */
    public static void updateConnectionState(AndroidRemote activity) {
        int newConnectionStatus = activity.getConnectionStatus();
        if (activity.lastConnectionState != newConnectionStatus) {
            activity.lastConnectionState = newConnectionStatus;
            activity.onConnectionStateChanged(newConnectionStatus);
        }
    }

    /**
     * Removing all pending messages first drops a delayed stop (message 2) queued by onPause or
     * showHomeFragment, so it cannot switch polling off after this start.
     */
    public final void scheduleStateUpdate() {
        this.uiHandler.removeCallbacksAndMessages(null);
        this.uiHandler.sendEmptyMessage(1);
    }

    /**
     * Clears the editor state and resets the service and the drawer selection.
     */
    public void resetState() {
        extractedText = null;
        editorInfo = null;
        skipEditorUpdate = false;

        if (remoteService != null) {
            remoteService.reset();
        }
        navigationFragment.setSelectedPosition(3);
    }

    /**
     * With force false and home already current, only the home fragment's state is refreshed.
     * Otherwise pending messages are dropped, polling is switched off after one second, and home
     * replaces the current fragment; onConfigurationChanged passes true to rebuild it.
     */
    public void showHomeFragment(boolean force) {
        if (this.currentFragment instanceof HomeFragment && !force) {

            refreshHomeMode();
        } else {
            if (this.homeFragment == null) {
                this.homeFragment = new HomeFragment();
            }
            this.uiHandler.removeCallbacksAndMessages(null);
            this.uiHandler.sendEmptyMessageDelayed(2, 1000);
            switchFragment(this.homeFragment);
        }
    }

    /**
     * Saves the mode with commit, which writes synchronously and returns false on failure; a
     * failure is only logged and the switch still happens. The remote fragment receives the
     * current service reference, which may be null before binding.
     */
    public void setControlMode(int mode) {
        this.controlMode = mode;

        SharedPreferences devicePrefs = this.getSharedPreferences("com.aldenex.remote.android.tv.remote.PREFERENCES", MODE_PRIVATE);
        SharedPreferences.Editor devicePrefsEditor = devicePrefs.edit();
        devicePrefsEditor.putInt("control_mode", mode);
        if (!devicePrefsEditor.commit()) {
            Log.e("AtvRemote.RemotePrfrncs", "Failed to save control mode");
        }

        if (this.remoteFragment == null) {
            this.remoteFragment = new RemoteFragment();
        }

        this.remoteFragment.clientService = this.remoteService;

        scheduleStateUpdate();
        switchFragment(remoteFragment);
    }

    /**
     * With force false and settings already current, nothing happens; forcing is used to rebuild
     * the fragment after a configuration change.
     */
    public void showSettingsFragment(boolean force) {
        if (!(currentFragment instanceof SettingsFragment) || force) {

            if (settingsFragment == null) {
                settingsFragment = new SettingsFragment();
            }
            pressCount = 0;
            switchFragment(settingsFragment);
        }
    }

    /**
     * Only forgets the saved device; callers that also need the service stopped or the state reset
     * do that themselves.
     */
    public void disconnectDevice() {
        DeviceManager.setSavedDevice(this.getApplicationContext(), null);
    }

    /**
     * Connection states are reported as small integers. Values 5 and 7 are kept in connectionState
     * itself, and only state 6 (bound) looks at the live service. There, the service status
     * ordinal is mapped through statusTable. For example, ordinal 2 reads statusMap[2] = 3 and
     * returns 3. The table covers ordinals 0 to 3.
     */
    public int getConnectionStatus() {
        if (connectionState == 6) {
            // The state says bound but the service reference is gone: the state falls back to 7
            // (no service) and is stored so later calls skip this branch.
            if (this.remoteService == null) {
                connectionState = 7;
                return connectionState;
            }
            int[] statusMap = statusTable;
            // The table is built once and kept in the static field, so every instance shares it;
            // each ordinal n maps to n + 1.
            if (statusMap == null) {
                ClientRemoteService.ConnectionStatus.values();
                statusMap = new int[]{1, 2, 3, 4};
                statusTable = statusMap;
            }
            switch (statusMap[this.remoteService.status.ordinal()]) {
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
                case 4:
                    return 4;
                default:
                    return 7;
            }
        }
        return connectionState;
    }

    /**
     * A fragment counts as ready only once its view exists, so right after switchFragment's
     * asynchronous commit the new fragment is not yet ready, and callbacks aimed at it are
     * skipped.
     */
    public final boolean isFragmentReady(final Fragment f) {
        return f != null && !f.isRemoving() && !f.isDetached() && f.getView() != null;
    }

    /**
     * True means a saved device exists and the service was started and bound; it does not mean the
     * device is connected.
     */
    public boolean tryConnect() {
        DeviceEntry lastDevice = DeviceManager.getSavedDevice(this);
        if (lastDevice == null) {
            return false;
        } else {

            startRemoteService();
            return true;
        }
    }

    /**
     * Ignored while hidden or before the navigation fragment has a view.
     */
    public final void setNavigationMode(int mode) {
        if (visible) {
            if (isFragmentReady(navigationFragment)) {
                navigationFragment.setSelectedPosition(mode);
            }
        }
    }

    /**
     * startService keeps the service running apart from the binding, and binding happens only when
     * not already bound. State 5 is set only when no service reference is held. Example: first
     * call, nothing bound, lastConnectionState 0: status becomes 5 and onConnectionStateChanged(5)
     * refreshes home and the title.
     */
    public final void startRemoteService() {
        this.serviceIntent = new Intent(AndroidRemote.this, ClientRemoteService.class);
        startService(this.serviceIntent);
        if (!this.serviceBound) {
            bindService(this.serviceIntent, this.serviceConnection, Context.BIND_AUTO_CREATE);
        }
        if (this.remoteService == null) {
            this.connectionState = 5;
        }
        int newConnectionStatus = getConnectionStatus();
        if (this.lastConnectionState != newConnectionStatus) {
            this.lastConnectionState = newConnectionStatus;
            onConnectionStateChanged(newConnectionStatus);
        }
    }

    /**
     * Because visible is false from onPause on, no transaction is committed while the activity is
     * paused. The replace commit is asynchronous, and updateTitle and invalidateOptionsMenu run at
     * once, using the new currentFragment.
     */
    public final void switchFragment(final Fragment newFragment) {
        if (visible) {

            this.currentFragment = newFragment;
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.content_lay, newFragment, null);
            ft.commit();

            updateTitle();
            invalidateOptionsMenu();
        } else {
            Log.w(TAG, "Called switchFragment() when activity is not visible.");
            currentFragment = null;
        }
    }

    /**
     * Chooses the title from the current fragment type, the connection status and whether a device
     * is saved, then hands it to applyActionBarTitle.
     */
    public final void updateTitle() {
        String newTitle = getString(R.string.android);
        if (currentFragment instanceof RemoteFragment) {
            if (DeviceManager.getSavedDevice(AndroidRemote.this) != null) {
                newTitle = getString(R.string.android);
            }
        }
        if (currentFragment instanceof SettingsFragment) {
            newTitle = getString(R.string.android);
        }
        if (currentFragment instanceof HomeFragment) {
            if (getConnectionStatus() == 2) {
                newTitle = getString(R.string.android);
            } else if (getConnectionStatus() == 1) {
                if (DeviceManager.getSavedDevice(AndroidRemote.this) != null) {
                    newTitle = getString(R.string.android);
                }
            }
        }
        applyActionBarTitle(newTitle);
    }

    public final void applyActionBarTitle(final String title) {
        // TextUtils.equals accepts nulls, so the first call with a null titleText still sets the
        // title; the action bar is updated only when the text changes.
        if (!TextUtils.equals(title, titleText)) {
            titleText = title;
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setTitle(title);
            }
        }
    }

    /**
     * Pushes the current status to the home fragment only when the activity is resumed, home has a
     * view and home is current.
     */
    public final void refreshHomeMode() {
        if (visible) {
            if (isFragmentReady(homeFragment)) {
                if (currentFragment instanceof HomeFragment) {
                    homeFragment.setConnectionState(getConnectionStatus());
                }
            }
        }
    }

    /**
     * Status 1 syncs the drawer to the control mode and restarts polling; 3 clears the device and
     * resets unless the remote screen is showing, so that screen keeps its state; 4 and 7 always
     * reset. Example: onServiceDisconnected sets 7, so this clears deviceConnected, editor state
     * and the drawer selection.
     */
    public final void onConnectionStateChanged(int newState) {
        switch (newState) {
            case 1:
                // Mode values outside 0 to 2 leave the drawer selection unchanged.
                switch (controlMode) {
                    case 0:
                        setNavigationMode(0);
                        break;
                    case 1:
                        setNavigationMode(1);
                        break;
                    case 2:
                        setNavigationMode(2);
                        break;
                }
                if (visible) {
                    if (deviceConnected) {
                        scheduleStateUpdate();
                    }
                }
                break;
            case 2:
                break;
            case 3:
                deviceConnected = false;
                if (!(currentFragment instanceof RemoteFragment)) {
                    disconnectDevice();
                    resetState();
                }
                break;
            case 4:
            case 7:
                deviceConnected = false;
                resetState();
                break;
            case 5:
            case 6:
                break;
        }
        // Whatever the status, home is refreshed when current and the title is recomputed.
        if (currentFragment instanceof HomeFragment) {
            refreshHomeMode();
        }
        updateTitle();
    }

    @Override
    public ExtractedText getExtractedText() {
        return extractedText;
    }

    @Override
    public void resetTitle() {
        applyActionBarTitle(getString(R.string.android));
    }

    @Override
    public void setExtractedText(ExtractedText et) {
        extractedText = et;
    }

    /**
     * Besides resetting the title, counts calls in pressCount.
     */
    @Override
    public void onTitleRefresh() {
        applyActionBarTitle(getString(R.string.android));
        int count = pressCount;
        int slot = count % 10;
        pressCount = count + 1;
    }

    /**
     * Uses drawerLayout as the anchor, so it must run after onCreate has set that field.
     */
    @Override
    public void showPermissionSnackbar() {
        Snackbar bar = Snackbar.make(drawerLayout, drawerLayout.getResources().getText(R.string.allow), Snackbar.LENGTH_LONG);
        View.OnClickListener listener =
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                };

        CharSequence text = bar.getContext().getText(R.string.setting);

        // Reaches into the Material Snackbar's own view tree: the first child of the bar's view is
        // taken to be a SnackbarContentLayout, and its action view is shown or hidden by hand.
        TextView actionView = ((SnackbarContentLayout) ((ViewGroup) bar.getView()).getChildAt(0)).getActionView();
        // An empty settings label hides the action and removes its listener, leaving only the
        // message.
        if (!TextUtils.isEmpty(text)) {
            bar.setAction(text, listener);
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(text);
            // setAction runs the listener on a tap and then dismisses the bar.
        } else {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
            bar.setAction(null, null);
        }
        TextView view = (TextView) bar.getView().findViewById(R.id.snackbar_text);
        // The message line limit comes from a resource so long permission texts are not cut to the
        // default.
        view.setMaxLines(getResources().getInteger(R.integer.snack_lines));
        bar.show();
    }

    /**
     * Saves the device before starting the service, so tryConnect, the title and mode selection
     * see it as the saved device.
     */
    @Override
    public void onDeviceSelected(DeviceEntry device) {
        DeviceManager.setSavedDevice(this, device);

        startRemoteService();
    }

    /**
     * Values 0 to 2 open the remote in that control mode; 3 opens home when a device is saved and
     * settings otherwise; any other value is ignored.
     */
    @Override
    public void onModeSelected(int mode) {
        switch (mode) {
            case 0:
                setControlMode(0);
                break;
            case 1:
                setControlMode(1);
                break;
            case 2:
                setControlMode(2);
                break;
            case 3:
                if (DeviceManager.getSavedDevice(this) != null) {
                    showHomeFragment(false);
                } else {
                    showSettingsFragment(false);
                }
                break;
            default:
                break;
        }
    }

    /*
     ******************************************************************************
     **          Activity lifecycle
     ******************************************************************************
     */



    @Override
    public void onAttachedToWindow() {
        // These window flags let the activity appear above the lock screen and dismiss a
        // non-secure keyguard.
        super.onAttachedToWindow();
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    /**
     * super.onBackPressed is never called, so back never closes the activity directly. With the
     * drawer open over home, back closes it and opens the remote in mode 0. Help returns to home;
     * home leaves through an ad only at status 2 and otherwise re-runs state handling; settings
     * and remote leave through an ad; a null current fragment does nothing.
     */
    @Override
    public void onBackPressed() {
        if (navigationFragment.drawerLayout.isDrawerOpen(GravityCompat.START) && currentFragment instanceof HomeFragment) {
            navigationFragment.drawerLayout.closeDrawer(GravityCompat.START);
            setControlMode(0);
        } else {
            if (currentFragment instanceof HelpFragment) {
                showHomeFragment(false);
            } else if (currentFragment instanceof HomeFragment) {
                if (getConnectionStatus() == 2) {
                    // The interstitial callback opens FeaturesActivity with a slide animation and
                    // finishes this activity; the same sequence is used for every exit path.
                    InterstitialAds.show(this, this, getResources().getString(R.string.android_interstitial_id), new InterstitialCallback() {
                        @Override
                        public void onComplete() {
                            Intent intent = new Intent(AndroidRemote.this, FeaturesActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                            finish();
                        }
                    });
                } else {
                    onConnectionStateChanged(getConnectionStatus());
                }
            } else if (currentFragment instanceof SettingsFragment) {
                InterstitialAds.show(this, this, getResources().getString(R.string.android_interstitial_id), new InterstitialCallback() {
                    @Override
                    public void onComplete() {
                        Intent intent = new Intent(AndroidRemote.this, FeaturesActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        finish();
                    }
                });
            } else if (currentFragment instanceof RemoteFragment) {
                InterstitialAds.show(this, this, getResources().getString(R.string.android_interstitial_id), new InterstitialCallback() {
                    @Override
                    public void onComplete() {
                        Intent intent = new Intent(AndroidRemote.this, FeaturesActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Called only for configuration changes the activity declares it handles. The cached fragment
     * is dropped and rebuilt so it reinflates for the new configuration; for the remote fragment
     * the editor state is kept through skipEditorUpdate. A help fragment is left as is.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (currentFragment instanceof RemoteFragment) {
            remoteFragment = null;
            skipEditorUpdate = true;
            setControlMode(controlMode);
        } else if (currentFragment instanceof HomeFragment || currentFragment instanceof SettingsFragment) {
            if (currentFragment instanceof HomeFragment) {
                homeFragment = null;
                showHomeFragment(true);
            } else if (currentFragment instanceof SettingsFragment) {
                settingsFragment = null;
                showSettingsFragment(true);
            } else {
                Log.e(TAG, "Should not recreate current fragment for landscape.");
            }
        }
    }

    /**
     * The theme must be set before setContentView so the views inflate with it; the "Theme"
     * preference being true selects the dark theme.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = new PreferenceStore(this, 2);


        if (!prefs.getBoolean("Theme")) {
            setTheme(R.style.Light);
        } else {
            setTheme(R.style.Dark);

        }
        AppUtils.setupActivity(this);
        setContentView(R.layout.activity_remote);

        NativeAdLoader.getInstance().load(AndroidRemote.this, false, this.getResources().getString(R.string.main_native_id));


        // The update dialog is built and shown on every creation, including recreation; the info
        // menu item shows it again later.
        updateDialog = new Dialog(this);
        updateDialog.setContentView(R.layout.update_dialog);
        if (prefs.getBoolean("Theme")) {
            updateDialog.getWindow().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.card_bg_dark));
        } else {
            updateDialog.getWindow().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.card_bg));
        }
        updateDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        updateDialog.setCancelable(true);

        TextView closeButton = updateDialog.findViewById(R.id.button_close);


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                updateDialog.dismiss();

            }
        });

        updateDialog.show();

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialAds.show(AndroidRemote.this, AndroidRemote.this, getResources().getString(R.string.android_interstitial_id), new InterstitialCallback() {
                    @Override
                    public void onComplete() {
                        Intent intent = new Intent(AndroidRemote.this, FeaturesActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        finish();
                    }
                });

            }
        });


        // The control mode is read from the same preferences file setControlMode writes,
        // defaulting to 0.
        SharedPreferences preferences = this.getSharedPreferences("com.aldenex.remote.android.tv.remote.PREFERENCES", MODE_PRIVATE);
        this.controlMode = preferences.getInt("control_mode", 0);

        this.navigationFragment = (NavigationFragment) getSupportFragmentManager().findFragmentById(R.id.nav_drawer);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        this.drawerLayout = drawer;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        if (prefs.getBoolean("Theme")) {
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        } else {
            toolbar.setTitleTextColor(getResources().getColor(R.color.black));

        }
        setSupportActionBar(toolbar);

        // Set up the navigation drawer lists and toggle.
        NavigationFragment navigation = this.navigationFragment;
        ActionBar actionBar = getSupportActionBar();
        // Relies on the navigation fragment declared in the layout already having its view after
        // setContentView.
        View navigationView = navigation.getView();
        navigation.modeList = (ListView) navigationView.findViewById(R.id.mode);
        navigation.modeList.setOnItemClickListener(new ModeItemClickListener(navigation));
        navigation.modeList.setAdapter(new ModeAdapter(navigation, actionBar.getThemedContext(), R.layout.drawer_item, R.id.text,
                new String[]{navigation.getString(R.string.dpad), navigation.getString(R.string.touchpad_second)}));
        navigation.remoteList = (ListView) navigationView.findViewById(R.id.remote);
        navigation.remoteList.setOnItemClickListener(new RemoteItemClickListener(navigation));
        navigation.remoteList.setAdapter(new RemoteAdapter(navigation, actionBar.getThemedContext(), R.layout.drawer_item, R.id.text,
                new String[]{navigation.getString(R.string.bug_rep)}));
        navigation.settingList = (ListView) navigationView.findViewById(R.id.setting);
        navigation.settingList.setOnItemClickListener(new SettingsItemClickListener(navigation));
        navigation.settingList.setAdapter(new SettingsAdapter(navigation, actionBar.getThemedContext(), R.layout.drawer_item, R.id.text,
                new String[]{navigation.getString(R.string.manage)}));
        String[] feedbackItems = {navigation.getString(R.string.feedback), navigation.getString(R.string.about)};
        navigation.feedbackList = (ListView) navigationView.findViewById(R.id.feedback);
        navigation.feedbackList.setOnItemClickListener(new FeedbackItemClickListener(navigation));
        navigation.feedbackList.setAdapter(new FeedbackAdapter(navigation, actionBar.getThemedContext(), R.layout.drawer_item, R.id.text,
                feedbackItems));
        // Restores the checked drawer item. Example: 1 checks the second mode item, 3 checks the
        // first settings item, 5 checks the second feedback item; 4 and values above 5 check
        // nothing.
        int selected = navigation.selectedPosition;
        if (selected < 3) {
            navigation.modeList.setItemChecked(selected, true);
        } else if (selected == 3) {
            navigation.settingList.setItemChecked(0, true);
        } else if (selected == 5) {
            navigation.feedbackList.setItemChecked(1, true);
        }
        navigation.drawerLayout = drawer;
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        navigation.drawerToggle = new NavigationToggle(navigation, navigation.getActivity(), navigation.drawerLayout,
                R.string.open, R.string.close);
        // The drawer opens by itself only when the user has not learned it yet and no state was
        // restored.
        if (!navigation.drawerLearned && !navigation.restoredState) {
            navigation.drawerLayout.openDrawer(GravityCompat.START);
        }
        // Posting defers the remaining drawer setup until the drawer layout has been laid out.
        navigation.drawerLayout.post(new DrawerSetupRunnable(navigation));
        navigation.drawerLayout.setDrawerListener(navigation.drawerToggle);


        // After recreation the fragment manager restores the content fragment; relinking it to the
        // cached fields makes later switches reuse that instance.
        currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_lay);
        if (currentFragment != null) {
            updateTitle();
            invalidateOptionsMenu();
            if (currentFragment instanceof SettingsFragment) {
                settingsFragment = (SettingsFragment) currentFragment;
            } else if (currentFragment instanceof RemoteFragment) {
                remoteFragment = (RemoteFragment) currentFragment;
            } else if (currentFragment instanceof HomeFragment) {
                homeFragment = (HomeFragment) currentFragment;
            } else if (currentFragment instanceof HelpFragment) {
                helpFragment = (HelpFragment) currentFragment;
            }

        }

    }

    /**
     * Restores the cached title because the action bar title is reset when the menu is rebuilt.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.refresh_menu, menu);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(0);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(titleText);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Clears the saved device and editor state, so the next launch starts without a saved device;
     * the update dialog is cancelled only if showing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        disconnectDevice();
        resetState();
        if (updateDialog != null) {
            if (updateDialog.isShowing()) {
                updateDialog.cancel();
            }
        }
    }

    /**
     * On the remote screen the volume keys are always consumed, so the phone volume never changes
     * there; a key down is forwarded with 0 only when a service is held and the device is
     * connected.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (currentFragment instanceof RemoteFragment) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    if ((null != remoteService) && deviceConnected) {
                        remoteService.sendKey(keyCode, 0);
                    }
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Key release is forwarded with 1, pairing with the down event sent by onKeyDown.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (currentFragment instanceof RemoteFragment) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    if ((null != remoteService) && deviceConnected) {
                        remoteService.sendKey(keyCode, 1);
                    }
                    return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Refresh acts only when the settings fragment is current and has a view; the settings are
     * refreshed two seconds later if the activity is still resumed, and the item is consumed
     * either way. Info shows the update dialog again.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.refresh) {
            if (isFragmentReady(this.settingsFragment)) {
                if (currentFragment == this.settingsFragment) {
                    this.settingsFragment.startRefresh(this);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (visible) {
                                settingsFragment.refreshSettings();
                            }
                        }
                    }, 2000);
                }
            }
            return true;
        } else if (itemId == R.id.info) {
            updateDialog.show();
            return true;
        } else {
            return false;
        }
    }

    /**
     * visible is cleared first so callbacks arriving during and after the pause stop switching
     * fragments. Polling is switched off after one second and the service is unbound, but
     * remoteService keeps its reference for the next resume.
     */
    @Override
    public void onPause() {
        this.visible = false;
        if ((isFragmentReady(this.remoteFragment))) {
            RemoteClient client = this.remoteFragment.clientService;
            if (client != null ? ((ClientRemoteService) client).isActive() : false) {
                this.remoteFragment.pauseRemote();
            }
        }
        if (remoteService != null) {
            this.uiHandler.removeCallbacksAndMessages(null);
            this.uiHandler.sendEmptyMessageDelayed(2, 1000);
            if (this.serviceBound) {
                unbindService(this.serviceConnection);
                this.serviceBound = false;
            }
        }
        // Matches the registration in onResume; unregistering a receiver that is not registered
        // throws, so the two must stay paired.
        unregisterReceiver(this.connectivityReceiver);
        super.onPause();
    }

    /**
     * Home keeps the menu as inflated. For settings, refresh and info are shown and a dialog is
     * scheduled each time the menu is prepared, for example after invalidateOptionsMenu in
     * switchFragment.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (currentFragment instanceof HomeFragment) {
            return super.onPrepareOptionsMenu(menu);
        }
        if (currentFragment instanceof SettingsFragment) {
            MenuItem refreshItem = menu.findItem(R.id.refresh);
            refreshItem.setVisible(true);
            MenuItem infoItem = menu.findItem(R.id.info);
            infoItem.setVisible(true);
            // Show the "TV not found" dialog after 15 seconds.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The delayed dialog is skipped only if the activity is finishing; both of its
                    // buttons just dismiss it.
                    if (!isFinishing()) {
                        Dialog notFoundDialog = new Dialog(AndroidRemote.this);
                        notFoundDialog.setContentView(R.layout.tv_not_found_dialog);
                        if (prefs.getBoolean("Theme")) {
                            notFoundDialog.getWindow().setBackgroundDrawable(AndroidRemote.this.getResources().getDrawable(R.drawable.card_bg_dark));
                        } else {
                            notFoundDialog.getWindow().setBackgroundDrawable(AndroidRemote.this.getResources().getDrawable(R.drawable.card_bg));
                        }
                        notFoundDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        notFoundDialog.setCancelable(true);
                        Button feedback;
                        ImageView close = notFoundDialog.findViewById(R.id.close);
                        feedback = (Button) notFoundDialog.findViewById(R.id.feed);
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                notFoundDialog.dismiss();

                            }
                        });

                        feedback.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                notFoundDialog.dismiss();

                            }
                        });
                        notFoundDialog.show();
                    }
                }
            }, 1000 * 15);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * On API 32 and below, a missing fine-location grant sends the user to RequestPermission and
     * finishes this activity. The code below still runs, and the receiver it registers is released
     * by onPause.
     */
    @Override
    public void onResume() {
        super.onResume();

        // S_V2 is API 32, so the fine-location check applies only up to that level.
        if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2)) {
            boolean locationGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

            if (!locationGranted) {
                Intent intent = new Intent(AndroidRemote.this, RequestPermission.class);
                startActivity(intent);
                finish();
            }
        }
        // lastConnectionState is set to 0 so the next status report always reaches
        // onConnectionStateChanged; polling restarts if a service reference survived the pause.
        this.visible = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(this.connectivityReceiver, filter);
        this.lastConnectionState = 0;
        if (remoteService != null) {
            scheduleStateUpdate();
        }
    }

    @Override
    public void onDisconnectRequested() {
        if (null != remoteService) {
            remoteService.stop();
        }
        disconnectDevice();
        resetState();
    }

    @Override
    public EditorInfo getEditorInfo() {
        return this.editorInfo;
    }

    @Override
    public void onTitleReset() {
        applyActionBarTitle(getString(R.string.android));
    }

    /**
     * The secret is sent only when a service with a device is held; in every case the screen
     * returns to home.
     */
    @Override
    public void onPairingSecretEntered(String secret) {
        if (remoteService != null) {
            AndroidDevice device = remoteService.device;
            if (device != null) {
                device.sendSecret(secret);
            } else {
                Log.w("AtvRemote.ClntLstnrSrvc", "Not connected, cannot set pairing secret");
            }
        }
        showHomeFragment(false);
    }


    /**
     * Callbacks for service binding, passed to bindService()
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {

        // The LocalBinder cast works because the service runs in this process. Registering
        // clientListener routes all device callbacks here, and state 6 makes getConnectionStatus
        // read the live service status. Example: a status ordinal of 0 maps to 1, so
        // onConnectionStateChanged(1) syncs the drawer and starts polling.
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // cast the IBinder and get the service instance
            ClientRemoteService.LocalBinder binder = (ClientRemoteService.LocalBinder) service;

            remoteService = binder.getService();
            remoteService.listener = clientListener;
            serviceBound = true;
            connectionState = 6;
            if (remoteFragment != null) {
                remoteFragment.clientService = remoteService;
            }
            int newConnectionStatus = getConnectionStatus();
            if (lastConnectionState != newConnectionStatus) {
                lastConnectionState = newConnectionStatus;
                onConnectionStateChanged(newConnectionStatus);
            }
        }

        // Android calls this when the bound service is lost unexpectedly, not after unbindService.
        // Setting state 7 makes the next report reset the editor state and the drawer selection.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            remoteService = null;
            serviceBound = false;
            connectionState = 7;
            if (remoteFragment != null) {
                remoteFragment.clientService = null;
            }
            int newConnectionStatus = getConnectionStatus();
            if (lastConnectionState != newConnectionStatus) {
                lastConnectionState = newConnectionStatus;
                onConnectionStateChanged(newConnectionStatus);
            }
        }
    };

}
