/*
 * A camera screen that previews, can light the torch, and saves a still photo into a CameraX
 * folder under the app's external Pictures directory. onCreate applies the stored theme, binds the
 * views, schedules the banner ad, creates one background executor and asks for permissions. Only a
 * full grant fetches the CameraX provider and hands it to a CameraProviderListener. The torch and
 * capture handlers read the shared camera and imageCapture fields and do nothing while those are
 * null. onDestroy closes a showing save dialog and shuts the executor down, and Back shows an
 * interstitial before returning to PrivateCamera.
 */
package com.aldenex.android.tvremote.remote.controller.Activities.Tools;

import app.remote.screens.LanguageAdapter;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.camera.core.Camera;
import androidx.camera.core.ImageCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.common.util.concurrent.ListenableFuture;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import com.aldenex.android.tvremote.remote.controller.databinding.CaptureImageBinding;
import com.aldenex.android.tvremote.remote.controller.tools.helpers.CameraProviderListener;
import com.aldenex.android.tvremote.remote.controller.tools.helpers.BannerAdListener;
import com.aldenex.android.tvremote.remote.controller.tools.helpers.FlashAvailability;
import com.aldenex.android.tvremote.remote.controller.tools.helpers.ImageSavedCallback;
import prefs.PreferenceStore;
import com.aldenex.android.tvremote.remote.controller.utils.ads.InterstitialAds;
import com.aldenex.android.tvremote.remote.controller.utils.ads.InterstitialCallback;
import com.aldenex.smarttv.android.tvremote.remote.controller.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CaptureImage extends AppCompatActivity {

    /**
     * Says whether the device has a flash; the torch button asks it on every tap.
     */
    public FlashAvailability flashHelper;
    /**
     * Mirrors the torch as shown by the flash icon; onResume resets it to off.
     */
    public boolean flashOn = false;
    public AdView bannerAd;
    public PreferenceStore preferences;
    public CaptureImageBinding binding;
    /**
     * The capture handler returns at once while this is null, so no dialog or file is made before
     * it is set.
     */
    public ImageCapture imageCapture;
    /**
     * One background thread. takePicture delivers its callback on this executor, so
     * ImageSavedCallback runs off the main thread. It is shut down in onDestroy.
     */
    public ExecutorService executor;
    /**
     * Used here only for torch control; the flash handler ignores taps while it is null.
     */
    public Camera camera;
    public static final int ZERO = 0;
    /**
     * Holds the latest save dialog so that onDestroy can close it if it is still showing; each
     * capture tap replaces it.
     */
    public Dialog saveDialog;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the screen leaves only when onComplete runs, which
        // opens PrivateCamera with a slide and finishes this activity.
        InterstitialAds.show(this, this, getResources().getString(R.string.android_interstitial_id), new InterstitialCallback() {
            @Override
            public void onComplete() {
                Intent intent = new Intent(CaptureImage.this, PrivateCamera.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
            }
        });
    }
    /**
     * Used on API 32 and lower. From API 33 up, mediaPermissions is requested instead, with
     * READ_MEDIA_IMAGES in place of the storage write permission.
     */
    public String[] cameraPermissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public String[] mediaPermissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES};
    public float zoomRatio = 1.0f;
    public ScaleGestureDetector scaleGestureDetector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageAdapter.restoreLanguage(this);
        preferences = new PreferenceStore(this, 2);

        final boolean theme = preferences.getBoolean("Theme");

        // The Theme flag selects Dark when true and Light when false; setTheme runs before the
        // layout is inflated so the inflated views take the chosen style.
        if (!theme)
            setTheme(R.style.Light);
        else
            setTheme(R.style.Dark);

        // Bind the layout's views; every one of them is required
        View view = getLayoutInflater().inflate(R.layout.activity_capture_image, null, false);
        FrameLayout bannerFrag = view.findViewById(R.id.banner_frag);
        if (bannerFrag == null)
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.banner_frag)));
        Button btnCapture = view.findViewById(R.id.btnCapture);
        if (btnCapture == null)
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btnCapture)));
        ImageView flash = view.findViewById(R.id.flash);
        if (flash == null)
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.flash)));
        TextView loading = view.findViewById(R.id.loading);
        if (loading == null)
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.loading)));
        PreviewView previewView = view.findViewById(R.id.previewView);
        if (previewView == null)
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.previewView)));
        ProgressBar progress = view.findViewById(R.id.progress);
        if (progress == null)
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.progress)));
        TextView text = view.findViewById(R.id.text);
        if (text == null)
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.text)));
        ConstraintLayout root = (ConstraintLayout) view;
        // The binding gets only views that were checked for null above.
        binding = new CaptureImageBinding(root, bannerFrag, btnCapture, flash, loading, previewView, progress, text);
        setContentView(root);

        // Posted to the frame's queue so it runs after the pending layout pass, when getWidth
        // usually holds the measured width.
        binding.bannerFrag.post(new Runnable() {
            @Override
            public void run() {
                bannerAd = new AdView(CaptureImage.this);
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = builder.build();
                // Adaptive banner width: the frame's width, or the screen width before layout
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                float density = metrics.density;
                float adWidthPixels = binding.bannerFrag.getWidth();
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(CaptureImage.this,
                        (int) ((adWidthPixels == 0.0F ? metrics.widthPixels : adWidthPixels) / density));
                bannerAd.setAdSize(adSize);
                bannerAd.setAdUnitId(getResources().getString(R.string.banner_id));
                bannerAd.loadAd(adRequest);
                bannerAd.setAdListener(new BannerAdListener(CaptureImage.this));
            }
        });

        // Created in onCreate and reused by every capture until onDestroy.
        executor = Executors.newSingleThreadExecutor();

        // The camera is started from the permission callback, not here, so the handlers below are
        // attached before it is ready.
        requestPermissionsAndStart();

        flashHelper = new FlashAvailability(this);

        binding.flash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a flash, or before the camera is bound, the tap is ignored and flashOn
                // stays unchanged.
                if(flashHelper.isFlashAvailable() && camera != null) {

                    if(!flashOn) {
                        flashOn = true;
                        binding.flash.setImageResource(R.drawable.ic_baseline_flash_on_24);
                        // The flag, the icon and the value passed to enableTorch always change
                        // together.
                        camera.getCameraControl().enableTorch(true);
                    } else {
                        flashOn = false;
                        binding.flash.setImageResource(R.drawable.ic_baseline_flash_off_24);
                        camera.getCameraControl().enableTorch(false);
                    }
                }
            }
        });

        binding.btnCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing can be taken before the camera is ready.
                if (imageCapture == null) return;

                saveDialog = new Dialog(CaptureImage.this);
                saveDialog.setContentView(R.layout.save_dialog);
                // The dialog background follows the same Theme flag as the activity.
                if(preferences.getBoolean("Theme"))
                    saveDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.card_bg_dark));
                else
                    saveDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.card_bg));
                saveDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Not cancelable, so Back or an outside tap cannot close it; this handler itself
                // closes it only when no file can be made.
                saveDialog.setCancelable(false);
                saveDialog.show();

                File photoFile;

                // The CameraX subfolder of the app's external Pictures directory, made below when
                // missing.
                File dir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "CameraX");

                // Create the directory if it doesn't exist yet
                if (!dir.exists() && !dir.mkdirs()) {
                    // Failed to create the directory
                    Log.e("TAG", "Failed to create directory");
                    photoFile = null;
                } else {
                    // Create a time-stamped file in the "CameraX" folder
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(System.currentTimeMillis());

                    photoFile = new File(dir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                }
                // With nowhere to write, the dialog closes and no picture is taken.
                if (photoFile == null) {
                    saveDialog.dismiss();
                    return;
                }

                // Take the picture into the file
                ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(photoFile).build();
                // CameraX writes the JPEG to photoFile and calls ImageSavedCallback on executor;
                // this handler does not dismiss the dialog on this path.
                imageCapture.takePicture(outputFileOptions, executor, new ImageSavedCallback(CaptureImage.this, photoFile));
            }
        });

    }

    /**
     * Picks the permission list by API level and asks for it. onGranted requests the CameraX
     * provider and attaches a CameraProviderListener, which runs once the provider future
     * completes.
     */
    public final void requestPermissionsAndStart() {
        // Both branches differ only in the permission list. READ_MEDIA_IMAGES exists from API 33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            Permissions.check(this, mediaPermissions, null, null, new PermissionHandler() {
                @Override
                public void onDenied(Context context, ArrayList<String> deniedList) {
                    super.onDenied(context, deniedList);
                    // A denial runs the request again while the system will still ask, so the
                    // camera starts only once every permission in the list is granted. After "don't
                    // ask again" the screen stays without the camera.
                    if (shouldShowRequestPermissionRationale(deniedList.get(0)))
                        requestPermissionsAndStart();
                }

                @Override
                public void onGranted() {
                    // Start the camera once the camera provider is available
                    final ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(CaptureImage.this);
                    CameraProviderListener listener = new CameraProviderListener(CaptureImage.this, cameraProviderFuture);
                    Executor mainExecutor = ContextCompat.getMainExecutor(CaptureImage.this);
                    // getMainExecutor makes the listener run on the UI thread when the future
                    // finishes.
                    cameraProviderFuture.addListener(listener, mainExecutor);
                }
            });
        else
            Permissions.check(this, cameraPermissions, null, null, new PermissionHandler() {
                @Override
                public void onDenied(Context context, ArrayList<String> deniedList) {
                    super.onDenied(context, deniedList);

                    if (shouldShowRequestPermissionRationale(deniedList.get(0)))
                        requestPermissionsAndStart();
                }

                @Override
                public void onGranted() {
                    // Start the camera once the camera provider is available
                    final ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(CaptureImage.this);
                    CameraProviderListener listener = new CameraProviderListener(CaptureImage.this, cameraProviderFuture);
                    Executor mainExecutor = ContextCompat.getMainExecutor(CaptureImage.this);
                    cameraProviderFuture.addListener(listener, mainExecutor);
                }
            });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing when its activity is destroyed would leak its window, so it is
        // dismissed here.
        if (saveDialog != null && saveDialog.isShowing())
            saveDialog.dismiss();

        // shutdown lets a save already queued finish but rejects new tasks.
        executor.shutdown();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen resets the flag and icon to off, so the next flash tap sends
        // enableTorch(true).
        flashOn = false;
        binding.flash.setImageResource(R.drawable.ic_baseline_flash_off_24);
    }
}
