/*
 * A Connect SDK remote activity that acts as both the discovery listener and the device listener.
 * onCreate applies the theme, wires BUTTONS by index to LgRemoteButtonClickListener actions, wires
 * the number keys, OK, Enter and the touch pad, and starts discovery. The first device found is
 * connected. onDeviceReady fills the capability fields that the click listeners read, and a
 * disconnect clears them again. A failed connection releases the device so that a later find can
 * be taken. playState and muteState carry the toggle state between presses; onDestroy stops
 * discovery and disconnects the held device.
 */
package com.aldenex.android.tvremote.remote.controller.Activities;

import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.aldenex.android.tvremote.remote.controller.R;
import com.aldenex.android.tvremote.remote.controller.Util.Lg.LgMouse;
import com.aldenex.android.tvremote.remote.controller.utils.AppUtils;

import app.remote.click.EnterKeyClickListener;
import app.remote.click.KeyNum0ClickListener;
import app.remote.click.KeyNum1ClickListener;
import app.remote.click.KeyNum2ClickListener;
import app.remote.click.KeyNum3ClickListener;
import app.remote.click.KeyNum4ClickListener;
import app.remote.click.KeyNum5ClickListener;
import app.remote.click.KeyNum6ClickListener;
import app.remote.click.KeyNum7ClickListener;
import app.remote.click.KeyNum8ClickListener;
import app.remote.click.KeyNum9ClickListener;
import app.remote.click.LgRemoteBackgroundTarget;
import app.remote.click.LgRemoteButtonClickListener;
import app.remote.click.RemoteKeyListener;
import base.BaseActivity;
import databinding.LgRemoteBinding;
import prefs.PreferenceStore;

/**
 * The Wi-Fi remote for LG webOS TVs; the brand hub opens it for Samsung and Sony too (extra "tv").
 * It looks for the TV on the network, connects to the first one found, and each button then goes
 * to that TV's controls. Until the TV is ready the controls are null and presses only vibrate.
 */
public class LgRemote extends BaseActivity implements DiscoveryManagerListener, ConnectableDeviceListener {
    // The buttons in the order of LgRemoteButtonClickListener's actions 0-20; the last one, the
    // TV's Back key, takes its default.
    static final int[] BUTTONS = {R.id.lg_home, R.id.lg_previous, R.id.lg_rewind, R.id.lg_fast_forward,
            R.id.lg_next, R.id.lg_play_pause, R.id.lg_power, R.id.lg_mute, R.id.lg_channel_up,
            R.id.lg_channel_down, R.id.lg_volume_up, R.id.lg_volume_down, R.id.lg_up, R.id.lg_down,
            R.id.lg_right, R.id.lg_left, R.id.lg_themes, R.id.lg_number_tab, R.id.lg_menu_tab,
            R.id.lg_touch_tab, R.id.lg_exit, R.id.lg_back};

    public LgRemoteBinding binding;
    public PreferenceStore prefs;
    public Vibrator vibrator;
    public LgMouse touchPad;
    public ConnectableDevice device;
    public KeyControl keyControl;
    public MediaControl mediaControl;
    public PowerControl powerControl;
    public VolumeControl volumeControl;
    public TVControl tvControl;
    // Presses of the play/pause and mute toggles: 0 sends play / mute next.
    public int playState;
    public int muteState;

    /**
     * Marks tab as the chosen pad tab; the tab background shows it in both looks (the icons change
     * only in the light one).
     */
    public static void selectTab(LgRemote activity, View tab) {
        activity.binding.numberTab.setSelected(tab == activity.binding.numberTab);
        activity.binding.menuTab.setSelected(tab == activity.binding.menuTab);
        activity.binding.touchTab.setSelected(tab == activity.binding.touchTab);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new PreferenceStore(this, 2);
        // The look is set before the layout is inflated, so the views take it.
        setTheme(prefs.getBoolean("Theme") ? R.style.AppTheme_Dark : R.style.AppTheme_Light);
        AppUtils.setupActivity(this);
        binding = LgRemoteBinding.inflate(getLayoutInflater());
        setContentView(binding.remoteLayout);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // The touch pad's gestures go to a RemoteKeyListener bound to this activity.
        touchPad = findViewById(R.id.lg_touch_pad);
        touchPad.setListener(new RemoteKeyListener(this));
        // The index is the action number: lg_exit is 20, and lg_back sits at 21, past the range
        // the listener handles.
        for (int action = 0; action < BUTTONS.length; action++) {
            findViewById(BUTTONS[action]).setOnClickListener(new LgRemoteButtonClickListener(this, action));
        }
        findViewById(R.id.lg_num_0).setOnClickListener(new KeyNum0ClickListener(this));
        findViewById(R.id.lg_num_1).setOnClickListener(new KeyNum1ClickListener(this));
        findViewById(R.id.lg_num_2).setOnClickListener(new KeyNum2ClickListener(this));
        findViewById(R.id.lg_num_3).setOnClickListener(new KeyNum3ClickListener(this));
        findViewById(R.id.lg_num_4).setOnClickListener(new KeyNum4ClickListener(this));
        findViewById(R.id.lg_num_5).setOnClickListener(new KeyNum5ClickListener(this));
        findViewById(R.id.lg_num_6).setOnClickListener(new KeyNum6ClickListener(this));
        findViewById(R.id.lg_num_7).setOnClickListener(new KeyNum7ClickListener(this));
        findViewById(R.id.lg_num_8).setOnClickListener(new KeyNum8ClickListener(this));
        findViewById(R.id.lg_num_9).setOnClickListener(new KeyNum9ClickListener(this));
        // OK in the middle of the arrows and Enter on the number pad send the same key.
        findViewById(R.id.lg_ok).setOnClickListener(new EnterKeyClickListener(this));
        findViewById(R.id.lg_enter).setOnClickListener(new EnterKeyClickListener(this));
        // The menu tab starts out selected.
        selectTab(this, binding.menuTab);
        // The remotes' background is the image the themes screen stored under "theme".
        Glide.with(this).load(prefs.getString("theme")).into(new LgRemoteBackgroundTarget(this, 0));
        Toast.makeText(this, R.string.lg_searching, Toast.LENGTH_SHORT).show();
        // The manager is one shared instance reached through getInstance, so it is set up with the
        // application context, while this activity only joins it as a listener.
        DiscoveryManager.init(getApplicationContext());
        DiscoveryManager.getInstance().addListener(this);
        // Started after addListener, so no device found early is missed.
        DiscoveryManager.getInstance().start();
    }

    // The themes screen may have stored a new background meanwhile.
    @Override
    public void onRestart() {
        super.onRestart();
        Glide.with(this).load(prefs.getString("theme")).into(new LgRemoteBackgroundTarget(this, 1));
    }

    // Back leaves the way the exit button does, after the ad gate.
    @Override
    public void onBackPressed() {
        new LgRemoteButtonClickListener(this, 20).onClick(null);
    }

    @Override
    public void onDestroy() {
        // Discovery is stopped on the shared manager as well as left, and a held device is
        // disconnected, whether or not it ever became ready.
        DiscoveryManager.getInstance().removeListener(this);
        DiscoveryManager.getInstance().stop();
        if (device != null) {
            device.removeListener(this);
            device.disconnect();
        }
        super.onDestroy();
    }

    // The first TV found is the one the remote drives.
    @Override
    public void onDeviceAdded(DiscoveryManager manager, ConnectableDevice found) {
        // Once a device is held, later finds are ignored, even if that device never becomes ready.
        if (device == null) {
            device = found;
            device.addListener(this);
            device.connect();
        }
    }

    /**
     * A failed search only shows a toast; discovery is not started again from here.
     */
    @Override
    public void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error) {
        Toast.makeText(this, R.string.lg_connect_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeviceReady(ConnectableDevice ready) {
        // The capabilities come from the device passed to this callback; a later onDeviceReady
        // replaces all five.
        keyControl = ready.getCapability(KeyControl.class);
        mediaControl = ready.getCapability(MediaControl.class);
        powerControl = ready.getCapability(PowerControl.class);
        volumeControl = ready.getCapability(VolumeControl.class);
        tvControl = ready.getCapability(TVControl.class);
        // lg_connected is a format string that takes the TV's friendly name.
        Toast.makeText(this, getString(R.string.lg_connected, ready.getFriendlyName()), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPairingRequired(ConnectableDevice pairing) {
        // Only a long toast; device and listeners are left as they are.
        Toast.makeText(this, R.string.lg_pairing, Toast.LENGTH_LONG).show();
    }

    // The TV is let go, so another TV the search finds can be tried.
    @Override
    public void onConnectionFailed(ConnectableDevice failed, ServiceCommandError error) {
        // With the listener removed and the field cleared, the failed device's later events no
        // longer reach this activity, and the next onDeviceAdded can take a new TV.
        failed.removeListener(this);
        device = null;
        Toast.makeText(this, R.string.lg_connect_failed, Toast.LENGTH_SHORT).show();
    }

    // Presses are dropped again until the TV is back.
    @Override
    public void onDeviceDisconnected(ConnectableDevice gone) {
        // device stays set, so discovery will not switch to another TV; the controls return with
        // the next onDeviceReady from that same device.
        keyControl = null;
        mediaControl = null;
        powerControl = null;
        volumeControl = null;
        tvControl = null;
        Toast.makeText(this, R.string.lg_disconnected, Toast.LENGTH_SHORT).show();
    }
}
