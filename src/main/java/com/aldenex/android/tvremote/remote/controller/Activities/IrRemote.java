/*
 * An infrared remote activity. onCreate applies the saved theme, inflates the layout, reads the
 * brand, loads each key's timing pattern from IrCodes into fields, and attaches one
 * IrRemoteClickListener per view in BUTTONS, using the view's index as the action number. The
 * ConsumerIrManager is fetched last. Whether the phone has an emitter is checked once at startup
 * and again by every sendIrCode, and each failed check brings up the same reused dialog.
 */
package com.aldenex.android.tvremote.remote.controller.Activities;

import android.app.AlertDialog;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.aldenex.android.tvremote.remote.controller.R;
import com.aldenex.android.tvremote.remote.controller.Util.Ir.IrCodes;
import com.aldenex.android.tvremote.remote.controller.utils.AppUtils;

import app.remote.click.IrRemoteBackgroundTarget;
import app.remote.click.IrRemoteClickListener;
import app.remote.click.IrRemoteDialogClickListener;
import base.BaseActivity;
import databinding.IrRemoteBinding;
import prefs.PreferenceStore;

/**
 * The infrared remote for the brand chosen on SearchDeviceIR (extra "brand"): each key sends that
 * brand's code through the phone's IR emitter. A phone without one gets a dialog that offers the
 * Wi-Fi remotes instead.
 */
public class IrRemote extends BaseActivity {
    // The views in the order of IrRemoteClickListener's actions 0-18; the last one, the TV's Back
    // key, takes its default.
    static final int[] BUTTONS = {R.id.ir_power, R.id.ir_power_key, R.id.ir_power_label, R.id.ir_mute,
            R.id.ir_mute_key, R.id.ir_mute_label, R.id.ir_menu, R.id.ir_home, R.id.ir_volume_up,
            R.id.ir_volume_down, R.id.ir_channel_down, R.id.ir_channel_up, R.id.ir_themes, R.id.ir_exit,
            R.id.ir_ok, R.id.ir_ok_key, R.id.ir_ok_label, R.id.ir_input_key, R.id.ir_input_label, R.id.ir_back};

    /**
     * The root view is taken from the binding and passed to setContentView.
     */
    public IrRemoteBinding binding;
    public PreferenceStore prefs;
    public ConsumerIrManager irManager;
    /**
     * Built on first need and reused by every later call to showNoEmitterDialog.
     */
    public AlertDialog noEmitterDialog;
    public String brand;
    // The brand's carrier, in Hz, and each key's on/off timings; null where the brand has no code.
    public int carrierFrequency;
    public int[] powerCode;
    public int[] muteCode;
    public int[] menuCode;
    public int[] homeCode;
    public int[] volumeUpCode;
    public int[] volumeDownCode;
    public int[] channelUpCode;
    public int[] channelDownCode;
    public int[] okCode;
    public int[] inputCode;
    public int[] backCode;

    /**
     * Sends one code through the emitter, or shows the no-emitter dialog when the phone has none.
     */
    public static void sendIrCode(IrRemote activity, int[] code) {
        // Checked on every send, so even after the dialog is dismissed, each key press brings it
        // back.
        if (activity.irManager == null || !activity.irManager.hasIrEmitter()) {
            activity.showNoEmitterDialog();
            return;
        }
        // A null pattern means the brand has no code for that key, so the press sends nothing.
        if (code != null) {
            // transmit takes the carrier frequency and the alternating on/off durations for this
            // key.
            activity.irManager.transmit(activity.carrierFrequency, code);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new PreferenceStore(this, 2);
        // The look is set before the layout is inflated, so the views take it.
        setTheme(prefs.getBoolean("Theme") ? R.style.AppTheme_Dark : R.style.AppTheme_Light);
        AppUtils.setupActivity(this);
        binding = IrRemoteBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // With no extra, the title keeps its layout text and IrCodes.forBrand receives null.
        brand = getIntent().getStringExtra("brand");
        if (brand != null) {
            binding.title.setText(brand);
        }
        IrCodes codes = IrCodes.forBrand(this, brand);
        carrierFrequency = codes.frequency;
        powerCode = codes.pattern("power");
        muteCode = codes.pattern("mute");
        menuCode = codes.pattern("menu");
        homeCode = codes.pattern("home");
        volumeUpCode = codes.pattern("volume_up");
        volumeDownCode = codes.pattern("volume_down");
        channelUpCode = codes.pattern("channel_up");
        channelDownCode = codes.pattern("channel_down");
        okCode = codes.pattern("ok");
        inputCode = codes.pattern("input");
        backCode = codes.pattern("back");
        // The index is the action number, so reordering BUTTONS changes what each view does.
        // ir_back, at index 19, lies past the actions 0-18.
        for (int action = 0; action < BUTTONS.length; action++) {
            findViewById(BUTTONS[action]).setOnClickListener(new IrRemoteClickListener(this, action));
        }
        // The remotes' background is the image the themes screen stored under "theme".
        Glide.with(this).load(prefs.getString("theme")).into(new IrRemoteBackgroundTarget(this, 0));
        irManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
        // With no emitter, the dialog appears at once, before any key is pressed.
        if (irManager == null || !irManager.hasIrEmitter()) {
            showNoEmitterDialog();
        }
    }

    // The themes screen may have stored a new background meanwhile.
    @Override
    public void onRestart() {
        super.onRestart();
        Glide.with(this).load(prefs.getString("theme")).into(new IrRemoteBackgroundTarget(this, 1));
    }

    // Back leaves the way the back arrow does, after the ad gate.
    @Override
    public void onBackPressed() {
        // Action 13 is the one wired to R.id.ir_exit in BUTTONS.
        new IrRemoteClickListener(this, 13).onClick(null);
    }

    public void showNoEmitterDialog() {
        if (noEmitterDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.ir_no_emitter_dialog, null, false);
            noEmitterDialog = new AlertDialog.Builder(this).setView(view).create();
            // The dialog's two buttons get actions 0 and 1 of IrRemoteDialogClickListener, and
            // both receive the same dialog.
            view.findViewById(R.id.ir_dialog_close).setOnClickListener(new IrRemoteDialogClickListener(this, noEmitterDialog, 0));
            view.findViewById(R.id.ir_dialog_wifi).setOnClickListener(new IrRemoteDialogClickListener(this, noEmitterDialog, 1));
        }
        noEmitterDialog.show();
    }
}
