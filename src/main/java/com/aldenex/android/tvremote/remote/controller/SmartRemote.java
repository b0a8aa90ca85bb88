/*
 * Runs the TV remote screen. It applies the saved theme and window background, hides or loads an
 * ad, reads the TV's IP and name from the launching intent, and connects to that TV on one
 * background thread. While the preference keyed by the TV name is false, a non-cancelable dialog
 * asks for a pairing code, and sendRemoteKey ignores presses. Buttons map to key codes.
 * sendRemoteKey vibrates, wraps the code in a key-inject message and hands it to the shared
 * RemoteConnection through MainThreadHandler. Leaving goes through showRatingOrExit, which can
 * show a one-time rating dialog first.
 */
package com.aldenex.android.tvremote.remote.controller;

import haptics.VibrationPatterns;

import control.AndroidMouseListener;
import app.remote.screens.MainThreadHandler;
import app.remote.screens.RemoteConnection;
import app.remote.screens.BackKeyClickListener;
import app.remote.screens.Digit9ClickListener;
import app.remote.screens.DpadCenterClickListener;
import app.remote.screens.DpadDownClickListener;
import app.remote.screens.DpadLeftClickListener;
import app.remote.screens.DpadRightClickListener;
import app.remote.screens.DpadUpClickListener;
import app.remote.screens.HomeKeyClickListener;
import app.remote.screens.SearchClickListener;
import app.remote.screens.DialogButtonListener;
import app.remote.screens.PairingCodeClickListener;
import app.remote.screens.PairingListener;
import app.remote.screens.RemoteMenuClickListener;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.aldenex.android.tvremote.remote.controller.ATVRemote.ATVRemoteMessage;

import bindings.SmartRemoteBinding;

import base.BaseActivity;

import prefs.PreferenceStore;

import app.ads.NativeAdManager;

import app.device.DeviceSessionHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SmartRemote extends BaseActivity {
    /**
     * A single-thread executor that runs the connect call off the UI thread. onDestroy stops it
     * with shutdownNow, which tries to interrupt a connect that is still running.
     */
    public ExecutorService executor;
    /**
     * The pairing-code dialog, created only when the device flag for deviceName is false. It is a
     * field so that onDestroy can cancel it if it is still showing.
     */
    public AlertDialog inputDialog;
    public SmartRemoteBinding binding;
    /**
     * Set from the "ip" extra. It stays null when the activity starts without one, and then no
     * connection is attempted.
     */
    public String deviceIp;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Static, so every instance shares it and it outlives this activity; it starts at
     * DEFAULT_VALUE, which is 0.
     */
    public static int remoteState = DEFAULT_VALUE;
    // What the third tab shows: the touchpad.
    public View bottomRowLayout;
    public Vibrator vibrator;
    public PreferenceStore preferences;
    public String deviceName;
    /**
     * The touchpad view, found by id in onCreate. Its input goes to mouseListener.
     */
    public AndroidMouse mouse;

    public DeviceSessionHelper deviceSessionHelper;
    public RemoteConnection remoteConnection;
    /**
     * Built when the instance is created, before onCreate runs. Its constructor therefore sees
     * this activity with the fields that onCreate sets still null.
     */
    public final AndroidMouseListener mouseListener = new AndroidMouseListener(this);


    /**
     * Decides what leaving the screen does, using two preference flags. If "Rating" is already
     * true, it opens SearchSmartTV and finishes. Otherwise, if the device flag for deviceName is
     * true, it first sets "Rating" so the dialog appears at most once, then shows the rating
     * dialog without finishing. If the device flag is false, it navigates as in the first case.
     * Example: with the device flag set, the first Back shows the dialog and the second Back
     * leaves.
     */
    public final void showRatingOrExit() {
        if (preferences.getBoolean("Rating"))
        {
            Intent i = new Intent(this, SearchSmartTV.class);
            startActivity(i);
            // overridePendingTransition applies to the transition just started, so it must follow
            // startActivity and come before finish.
            this.overridePendingTransition(R.anim.anim_slide_in_left,
                    R.anim.anim_slide_out_left);
            finish();
        } else {
            if (preferences.getBoolean(deviceName)) {
                preferences.putBoolean("Rating", true);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.rate_app_dialog, null);
                alertDialog.setView(dialogView);

                AlertDialog dialog = alertDialog.create();
                // Cancelable, so Back dismisses the rating dialog without navigating. The close
                // image does the same through cancel().
                dialog.setCancelable(true);
                RatingBar ratingBar = dialogView.findViewById(R.id.star);
                ImageView imageView = dialogView.findViewById(R.id.home_resume);
                imageView.setOnClickListener(view -> {
                    dialog.cancel();
                });

                Button btnSubmit = dialogView.findViewById(R.id.btnOldPassword);
                btnSubmit.setOnClickListener(view -> {
                    new DialogButtonListener(SmartRemote.this, dialog, 1).onClick(view);

                });
                // A transparent window background lets only the inflated layout's own background
                // show, instead of the default dialog frame.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
            } else {
                startActivity(new Intent(this, SearchSmartTV.class));
                this.overridePendingTransition(R.anim.anim_slide_in_left,
                        R.anim.anim_slide_out_left);
                finish();
            }
        }
    }

    /**
     * Static helper shared by the key buttons. Nothing happens unless the preference keyed by
     * remote.deviceName is true, so a press before that flag is set gives neither a vibration nor
     * a message. The remote's vibrator, preferences and remoteConnection must already be set,
     * which onCreate does.
     */
    public static void sendRemoteKey(SmartRemote remote, ATVRemoteMessage.RemoteKeyCode code) {
        if (remote.preferences.getBoolean(remote.deviceName)) {
            // The branch is needed because vibrating with VibrationPatterns' effect requires API
            // 26 (O). Older devices get a fixed 50 ms buzz instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                remote.vibrator.vibrate(VibrationPatterns.getPattern());
            } else {
                remote.vibrator.vibrate(50);
            }
            // Building and sending run as a task posted to MainThreadHandler, after the click
            // handler has returned.
            MainThreadHandler.post(() -> {
                // Each press is a single key-inject message with direction SHORT (a tap),
                // serialized to bytes; send gets the full array length.
                byte[] message = com.aldenex.android.tvremote.remote.controller.ATVRemote.ATVRemoteMessage.newBuilder()
                        .setRemoteKeyInject(com.aldenex.android.tvremote.remote.controller.ATVRemote.ATVRemoteKeyInject.newBuilder()
                                .setKeyCode(code)
                                .setDirection(com.aldenex.android.tvremote.remote.controller.ATVRemote.ATVRemoteKeyInject.RemoteDirection.SHORT)
                                .build())
                        .build()
                        .toByteArray();
                remote.remoteConnection.send(message, message.length);
            });
        }
    }

    /**
     * Highlights one of the three header buttons by background alone. All three are reset first,
     * so only one looks selected when selectedButton is one of them. Passing any other button
     * highlights that button and leaves all three plain.
     */
    public static void updateButtonSelection(SmartRemote remote, ImageButton selectedButton) {
        // Reset all buttons to default state
        remote.binding.btnClose.setBackgroundResource(R.drawable.input_process_bg);
        remote.binding.btnGrid.setBackgroundResource(R.drawable.input_process_bg);
        remote.binding.btnMore.setBackgroundResource(R.drawable.input_process_bg);

        // Highlight the selected button
        selectedButton.setBackgroundResource(R.drawable.opaque_bg);
    }


    @Override
    public final void onBackPressed() {
        // Back does not simply finish. It goes through the rating-or-exit flow, which may keep the
        // activity open to show the dialog.
        showRatingOrExit();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The store must exist first, because the theme, ads, background and pairing checks below
        // all read it.
        preferences = new PreferenceStore(this, 2);
        deviceSessionHelper = new DeviceSessionHelper(this);

        // setTheme has to run before the layout is inflated below, or the views would be built
        // with the previous theme. A false "Theme" selects the dark style.
        if (!preferences.getBoolean("Theme")) {
            setTheme(R.style.Theme_SmartTv_Dark);
            deviceSessionHelper.setSystemBarColors(this,"#444b5a","#ffffff");
        }
        else {
            setTheme(R.style.Theme_SmartTv);
            deviceSessionHelper.setSystemBarColors(this,"#444b5a","#293242");
        }

        binding = SmartRemoteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);

        // Premium users get the ad container hidden; everyone else gets a native ad loaded into
        // it.
        if (preferences.getBoolean("IsPremium")) {
            ((View) binding.adBanner.b).setVisibility(View.GONE);
        } else {
            NativeAdManager.loadNativeAd(this, binding.adBanner);
        }
        // The saved "theme" string is Glide's load source, and the loaded drawable becomes the
        // window background. onResume repeats this, so a change made elsewhere shows on return.
        Glide.with(this)
                .load(preferences.getString("theme"))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                        // Set the drawable to the background
                        getWindow().getDecorView().setBackground(resource);
                    }


                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });

        // Touch input from the pad goes to mouseListener, and bottomRowLayout points to this same
        // view.
        mouse = findViewById(R.id.mouse);
        mouse.setListener(mouseListener);
        bottomRowLayout = mouse;

        if (!preferences.getBoolean("Theme")) {
            binding.btnClose.setImageResource(R.drawable.ic_arrow_down_light);
        }

        if (preferences.getBoolean("IsPremium")) {
            ((View) binding.adBanner.b).setVisibility(View.GONE);
        } else {
            NativeAdManager.loadNativeAd(this, binding.adBanner);
        }

        // The badge finishes straight away, skipping the rating flow that Back and btnRefresh go
        // through.
        binding.badge.setOnClickListener(view -> finish());

        binding.btnRefresh.setOnClickListener(view -> {
            showRatingOrExit();
        });

        // One connection object per activity. sendRemoteKey reaches it through this field.
        remoteConnection = new RemoteConnection(7);
        Intent intent = getIntent();
        // Without an "ip" extra, deviceIp and deviceName stay null, no pairing dialog is shown and
        // the background task connects to nothing.
        if (intent.getStringExtra("ip")!=null)
        {
            deviceIp = intent.getStringExtra("ip");
            deviceName = intent.getStringExtra("tvName");
            binding.titleText.setText(intent.getStringExtra("tvName"));
            // A false flag for this TV name brings up the code dialog. Because it is not
            // cancelable, Back cannot dismiss it, and only Cancel or OK leave it.
            if (!preferences.getBoolean(deviceName)) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                LayoutInflater inflater = this.getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.dialog_warning, null);
                alertDialog.setView(dialogView);
                inputDialog = alertDialog.create();
                inputDialog.setCancelable(false);

                EditText editText = dialogView.findViewById(R.id.editTextText);
                Button buttonCancel = dialogView.findViewById(R.id.buttonCancel);
                buttonCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Aborts the pairing the TV is showing, then goes to SearchSmartTV and
                        // finishes.
                        new RemoteMenuClickListener(SmartRemote.this, 4).onClick(v);
                    }
                });
                Button buttonOk = dialogView.findViewById(R.id.buttonOk);
                buttonOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // OK sends the typed code to the TV; the device flag is set once the
                        // remote session connects.
                        new PairingCodeClickListener(SmartRemote.this, editText, 2).onClick(v);
                    }
                });
                inputDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                inputDialog.show();
            }
        }

        // The background task reads these final copies rather than the fields. This local shadows
        // the deviceIp field, and name is read from the intent again.
        final String deviceIp = this.deviceIp;
        final String name = intent.getStringExtra("tvName");

        // A single worker thread runs the connect call so it does not block the UI thread.
        executor = Executors.newSingleThreadExecutor();

        executor.submit(() -> {
            if (deviceIp != null) {
                if (name != null && deviceIp != null) {
                    // PairingListener receives mode 1, this activity and the TV name, and serves
                    // as the listener for this connection.
                    remoteConnection.connect(this, name, deviceIp, new PairingListener(1, this, name));
                }
            }
            // Returning a value makes this a Callable, which may throw: a failed connect ends up
            // in the Future, and the session has told its listener already.
            return null;
        });

        // Each of the three header buttons opens a different RemoteMenuClickListener mode: 5, 6 or
        // 7.
        binding.btnClose.setOnClickListener(v -> {
            new RemoteMenuClickListener(this, 5).onClick(v);
        });
        binding.btnGrid.setOnClickListener(v -> {
            new RemoteMenuClickListener(this, 6).onClick(v);
        });
        binding.btnMore.setOnClickListener(v -> {
            new RemoteMenuClickListener(this, 7).onClick(v);
        });
        // An empty listener still makes the header clickable, so taps on it are consumed instead
        // of passing to its parent.
        binding.header.setOnClickListener(v -> {
        });

        // These view ids do not describe their keys. btnDelete sends mute, btnBack sends volume
        // down and actionEleven sends volume up.
        binding.btnDelete.setOnClickListener(v -> {
         sendRemoteKey(this, ATVRemoteMessage.RemoteKeyCode.KEYCODE_VOLUME_MUTE);
        });

        binding.btnBack.setOnClickListener(v -> {
            sendRemoteKey(this, ATVRemoteMessage.RemoteKeyCode.KEYCODE_VOLUME_DOWN);
        });

        binding.actionEleven.setOnClickListener(v -> {
            sendRemoteKey(this, ATVRemoteMessage.RemoteKeyCode.KEYCODE_VOLUME_UP);
        });

        // The media row sends rewind, play, fast forward and pause. btnLock sends power, and
        // btnMail sends Home until it is replaced further down.
        binding.btnRepeat.setOnClickListener(v -> {
            sendRemoteKey(this, ATVRemoteMessage.RemoteKeyCode.KEYCODE_MEDIA_REWIND);
        });
        binding.btnPlay.setOnClickListener(v -> {
            sendRemoteKey(this, ATVRemoteMessage.RemoteKeyCode.KEYCODE_MEDIA_PLAY);
        });
        binding.btnSkip.setOnClickListener(v -> {
            sendRemoteKey(this, ATVRemoteMessage.RemoteKeyCode.KEYCODE_MEDIA_FAST_FORWARD);
        });
        binding.btnPause.setOnClickListener(v -> {
            sendRemoteKey(this, ATVRemoteMessage.RemoteKeyCode.KEYCODE_MEDIA_PAUSE);
        });
        binding.btnLock.setOnClickListener(v -> {
            sendRemoteKey(this, ATVRemoteMessage.RemoteKeyCode.KEYCODE_POWER);
        });
        binding.btnMail.setOnClickListener(v -> {
            sendRemoteKey(this, ATVRemoteMessage.RemoteKeyCode.KEYCODE_HOME);
        });

        binding.btnCopy.setOnClickListener(v -> {
            sendRemoteKey(this, ATVRemoteMessage.RemoteKeyCode.KEYCODE_DPAD_UP);
        });
        binding.btnFilter.setOnClickListener(v -> {
            sendRemoteKey(this, ATVRemoteMessage.RemoteKeyCode.KEYCODE_DPAD_LEFT);
        });
        binding.btnInfo.setOnClickListener(v -> {
            sendRemoteKey(this, ATVRemoteMessage.RemoteKeyCode.KEYCODE_DPAD_CENTER);
        });
        binding.btnPin.setOnClickListener(v -> {
            sendRemoteKey(this, ATVRemoteMessage.RemoteKeyCode.KEYCODE_DPAD_RIGHT);
        });
        binding.btnSend.setOnClickListener(v -> {
            sendRemoteKey(this, ATVRemoteMessage.RemoteKeyCode.KEYCODE_DPAD_DOWN);
        });
        binding.btnEdit.setOnClickListener(v -> {
            // btnEdit sends the previous-track key, not an edit action.
            sendRemoteKey(this, ATVRemoteMessage.RemoteKeyCode.KEYCODE_MEDIA_PREVIOUS);
        });
        binding.btnCall.setOnClickListener(v -> {
            sendRemoteKey(this, ATVRemoteMessage.RemoteKeyCode.KEYCODE_SEARCH);
        });

        binding.btnClear.setOnClickListener(v -> {
            sendRemoteKey(this, ATVRemoteMessage.RemoteKeyCode.KEYCODE_DEL);
        });

        binding.btnHelp.setOnClickListener(v -> {
            sendRemoteKey(this, ATVRemoteMessage.RemoteKeyCode.KEYCODE_TV);
        });

        binding.btnNotify.setOnClickListener(v -> {
            sendRemoteKey(this, ATVRemoteMessage.RemoteKeyCode.KEYCODE_NOTIFICATION);
        });

        // The number pad maps actionOne through actionNine to keys 1 to 9, and actionTen sends 0.
        binding.actionOne.setOnClickListener(v -> {
            sendRemoteKey(this, ATVRemoteMessage.RemoteKeyCode.KEYCODE_1);
        });
        binding.actionTwo.setOnClickListener(v -> {
            sendRemoteKey(this, ATVRemoteMessage.RemoteKeyCode.KEYCODE_2);
        });
        binding.actionThree.setOnClickListener(v -> {
            sendRemoteKey(this, ATVRemoteMessage.RemoteKeyCode.KEYCODE_3);
        });
        binding.actionFour.setOnClickListener(v -> {
            sendRemoteKey(this, ATVRemoteMessage.RemoteKeyCode.KEYCODE_4);
        });
        binding.actionFive.setOnClickListener(v -> {
            sendRemoteKey(this, ATVRemoteMessage.RemoteKeyCode.KEYCODE_5);
        });
        binding.actionSix.setOnClickListener(v -> {
            sendRemoteKey(this, ATVRemoteMessage.RemoteKeyCode.KEYCODE_6);
        });
        binding.actionSeven.setOnClickListener(v -> {
            sendRemoteKey(this, ATVRemoteMessage.RemoteKeyCode.KEYCODE_7);
        });
        binding.actionEight.setOnClickListener(v -> {
            sendRemoteKey(this, ATVRemoteMessage.RemoteKeyCode.KEYCODE_8);
        });
        binding.actionNine.setOnClickListener(v -> {
            sendRemoteKey(this, ATVRemoteMessage.RemoteKeyCode.KEYCODE_9);
        });
        binding.actionTen.setOnClickListener(v -> {
            sendRemoteKey(this, ATVRemoteMessage.RemoteKeyCode.KEYCODE_0);
        });

        binding.btnNotify.setOnClickListener(view ->
                sendRemoteKey(this, ATVRemoteMessage.RemoteKeyCode.KEYCODE_NOTIFICATION));

        // The TV's Back key, saving this remote and the themes have their own keys.
        findViewById(R.id.btnTvBack).setOnClickListener(new BackKeyClickListener(this));
        // The menu modes used in this activity are 1 for saving the remote, 3 for themes, 4 for
        // the pairing Cancel and 5 to 7 for the header buttons.
        findViewById(R.id.btnSaveRemote).setOnClickListener(new RemoteMenuClickListener(this, 1));
        findViewById(R.id.btnThemes).setOnClickListener(new RemoteMenuClickListener(this, 3));
        // The D-pad, Home, Search and 9 have listeners of their own; they send the same keys as
        // the lambdas above and take their place, as the second Notify listener does.
        binding.btnCopy.setOnClickListener(new DpadUpClickListener(this));
        binding.btnFilter.setOnClickListener(new DpadLeftClickListener(this));
        binding.btnInfo.setOnClickListener(new DpadCenterClickListener(this));
        binding.btnPin.setOnClickListener(new DpadRightClickListener(this));
        binding.btnSend.setOnClickListener(new DpadDownClickListener(this));
        binding.btnMail.setOnClickListener(new HomeKeyClickListener(this));
        binding.btnCall.setOnClickListener(new SearchClickListener(this));
        binding.actionNine.setOnClickListener(new Digit9ClickListener(this));

        // The preview view goes straight to SearchSmartTV, without the rating check.
        binding.preview.setOnClickListener(view -> {
            startActivity(new Intent(SmartRemote.this, SearchSmartTV.class));
            overridePendingTransition(R.anim.anim_slide_in_left,
                    R.anim.anim_slide_out_left);
            finish();
        });

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before onCreate created the executor.
        // shutdownNow tries to interrupt a connect still running.
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
        }
        // Canceling a dialog that is still showing keeps its window from outliving the destroyed
        // activity.
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.cancel();
        }
    }
    @Override
    public final void onResume() {
        super.onResume();
        // preferences is null only if onCreate never reached its assignment. The check keeps the
        // background reload from throwing in that case.
        if (preferences!=null) {
            Glide.with(this)
                    .load(preferences.getString("theme"))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                            getWindow().getDecorView().setBackground(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }

    }
}
