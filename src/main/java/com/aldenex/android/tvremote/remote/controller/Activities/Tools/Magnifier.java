/*
 * Runs a live magnifier on the back camera through CameraX, with pinch-to-zoom, tap-to-focus and a
 * torch toggle, plus an adaptive banner ad. onCreate applies the theme, binds views, schedules the
 * banner and asks for the camera permission; once granted, the camera provider is requested and a
 * CameraReadyRunnable is queued on the main thread for when it is ready. startCamera binds the
 * preview to this activity's lifecycle and stores the Camera that the flash button and gesture
 * handlers use. zoomLevel and flashOn are state shared by those handlers, and onResume resets the
 * torch flag and icon.
 */
package com.aldenex.android.tvremote.remote.controller.Activities.Tools;

import app.remote.screens.LanguageAdapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.aldenex.android.tvremote.remote.controller.Activities.helpers.CameraReadyRunnable;
import com.aldenex.android.tvremote.remote.controller.tools.helpers.FlashAvailability;
import com.aldenex.android.tvremote.remote.controller.tools.helpers.BannerAdListener;
import com.aldenex.android.tvremote.remote.controller.databinding.ActivityMagnifierBinding;
import prefs.PreferenceStore;
import com.aldenex.android.tvremote.remote.controller.utils.ads.InterstitialAds;
import com.aldenex.android.tvremote.remote.controller.utils.ads.InterstitialCallback;
import com.aldenex.smarttv.android.tvremote.remote.controller.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class Magnifier extends AppCompatActivity {
    public static final int NO_ID = 0;

    public PreferenceStore preferences;

    public ActivityMagnifierBinding binding;
    /**
     * Pending provider lookup started in onGranted; null until the permission is granted.
     */
    public ListenableFuture<ProcessCameraProvider> cameraFuture;
    public ScaleGestureDetector scaleDetector;
    /**
     * Current zoom ratio, kept between pinch events so each scale factor is applied on top of the
     * previous result.
     */
    public float zoomLevel = 1.0f;
    /**
     * Null until startCamera binds successfully; the flash handler checks this before using it.
     */
    public Camera camera;
    /**
     * Tracks the torch state requested through the flash button and decides which icon is shown.
     */
    public boolean flashOn = false;

    /*BANNER AD*/

    public AdView adView;
    public FlashAvailability flashAvailability;


    @Override
    public void onBackPressed() {
        // Uses the android_interstitial_id ad unit; navigation to Tools and finish happen only
        // when the interstitial flow calls onComplete.
        InterstitialAds.show(Magnifier.this, Magnifier.this, getResources().getString(R.string.android_interstitial_id), new InterstitialCallback() {
            @Override
            public
            void onComplete() {
                Intent intent = new Intent(Magnifier.this, Tools.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageAdapter.restoreLanguage(this);

        preferences = new PreferenceStore(this, 2);

        // Theme set before inflation so the inflated views pick up Light or Dark attributes.
        if (!preferences.getBoolean("Theme")) {
            setTheme(com.aldenex.smarttv.android.tvremote.remote.controller.R.style.Light);

        } else {
            setTheme(com.aldenex.smarttv.android.tvremote.remote.controller.R.style.Dark);

        }
        View view = getLayoutInflater().inflate(R.layout.activity_magnifier, null, false);

        // Look up the layout's views; the first missing one is reported below
        int missingId = R.id.banner_frag;
        FrameLayout bannerFrag = (FrameLayout) view.findViewById(R.id.banner_frag);
        if (bannerFrag != null) {
            missingId = R.id.flash;
            ImageView flash = (ImageView) view.findViewById(R.id.flash);
            if (flash != null) {
                missingId = R.id.loading;
                TextView loading = (TextView) view.findViewById(R.id.loading);
                if (loading != null) {
                    missingId = R.id.previewView;
                    PreviewView previewView = (PreviewView) view.findViewById(R.id.previewView);
                    if (previewView != null) {
                        // The root must be a ConstraintLayout; the binding exists only when all
                        // four views were found.
                        binding = new ActivityMagnifierBinding((ConstraintLayout) view, bannerFrag, flash, loading,
                                previewView);
                    }
                }
            }
        }
        if (binding == null) {
            // Reports the resource name held in missingId, which is the first lookup that returned
            // null.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        setContentView(view);
        // Created after setContentView; the flash click handler consults it on every tap.
        flashAvailability = new FlashAvailability(this);

             //BANNER AD

        binding.bannerFrag.post(new Runnable() {
            @Override
            public
            void run() {
                // Runs after the banner container is laid out; a zero width falls back to the
                // screen width, and the pixel width is divided by density, e.g. 720 px at density
                // 2.0 gives 360 dp.
                adView = new AdView(Magnifier.this);
                AdRequest adRequest = new AdRequest.Builder().build();

                DisplayMetrics outMetrics = new DisplayMetrics();
                Magnifier.this.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

                float density = outMetrics.density;
                float adWidthPixels = binding.bannerFrag.getWidth();

                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }

                int adWidth = (int) (adWidthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Magnifier.this, adWidth);

                adView.setAdSize(adSize);
                adView.setAdUnitId(getResources().getString(R.string.banner_id));

                adView.loadAd(adRequest);

                adView.setAdListener(new BannerAdListener(Magnifier.this));


            }
        });

        // Camera setup starts from the permission callback rather than here, so nothing is bound
        // until access is granted.
        requestCameraPermission();


        binding.flash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Before the camera is bound there is no torch to switch.
                if(flashAvailability.isAvailable() && camera != null) {
                    // Each tap flips flashOn and sets the icon and torch to match, so the three
                    // stay in step.
                    if (!flashOn) {
                        flashOn = true;
                        binding.flash.setImageResource(R.drawable.ic_baseline_flash_on_24);
                        camera.getCameraControl().enableTorch(true);
                    } else {
                        flashOn = false;
                        binding.flash.setImageResource(R.drawable.ic_baseline_flash_off_24);
                        camera.getCameraControl().enableTorch(false);
                    }
                }



            }
        });



    }

    /**
     * Builds a Preview use case for the default back camera, feeds it to previewView's surface,
     * binds it to this activity's lifecycle and then installs the gesture handlers that need the
     * resulting CameraControl. It expects a ready provider and an already built binding.
     */
    public void startCamera(ProcessCameraProvider cameraProvider) {

        Preview preview = new Preview.Builder().build();

        CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
        /* Set up the preview use case */
        preview.setSurfaceProvider(binding.previewView.getSurfaceProvider());

        // Bind the camera to the lifecycle of this activity
        try {

            // Clears anything bound earlier so calling this again replaces the previous binding
            // instead of adding to it.
            cameraProvider.unbindAll();
            // Binding to this activity makes CameraX open and close the camera along with the
            // activity's lifecycle.
            camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview);
            final CameraControl cameraControl = camera.getCameraControl();

            binding.previewView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Consuming ACTION_DOWN is needed for the view to keep receiving the later
                    // events of the same gesture.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        return true;
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        // The factory maps the tap position in view coordinates into a point the
                        // camera can meter and focus on.
                        MeteringPoint meteringPoint = binding.previewView.getMeteringPointFactory().createPoint(event.getX(), event.getY());
                        FocusMeteringAction.Builder builder = new FocusMeteringAction.Builder(meteringPoint);
                        FocusMeteringAction action = builder.build();
                        cameraControl.startFocusAndMetering(action);
                        // Handle tap to focus action
                        return true;
                    }
                    // Events other than the first down and the last up, such as moves and extra
                    // pointers, go to the pinch detector.
                    scaleDetector.onTouchEvent(event);
                    return true;
                }
            });
            // Set up pinch-to-zoom
            scaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.OnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // Handle pinch-to-zoom action
                    float scaleFactor = detector.getScaleFactor();
                    // Example: zoomLevel 2.0 and a scale factor of 1.5 give 3.0; at 8.0 the same
                    // factor gives 12.0, which is clamped to 10.0.
                    zoomLevel *= scaleFactor;
                    zoomLevel = Math.max(0.1f, Math.min(zoomLevel, 10.0f));
                    cameraControl.setZoomRatio(zoomLevel);
                    return true;
                }

                @Override
                public boolean onScaleBegin(ScaleGestureDetector detector) {
                    return true;
                }

                @Override
                public void onScaleEnd(ScaleGestureDetector detector) {
                }
            });


            // Applies the stored zoom when the camera is bound, capped at 5: the initial 1.0 is
            // kept, while a level of 8.0 reached by pinching becomes 5.0 on a rebind.
            zoomLevel = Math.max(0.1f, Math.min(zoomLevel, 5f));
            cameraControl.setZoomRatio(zoomLevel);



        } catch(IllegalStateException e) {
            // On a binding failure of this type the stack trace is printed and camera keeps its
            // previous value, null on a first attempt, so the flash button does nothing.
            e.printStackTrace();

        }

    }

    public final void requestCameraPermission() {
        PermissionHandler permissionCallback = new PermissionHandler() {
            @Override
            public
            void onDenied(Context context, ArrayList<String> list) {
                // After the library's default denial handling, the request is repeated on each
                // denial until the user chooses not to be asked again; from then on the rationale
                // check returns false and the repetition stops.
                super.onDenied(context, list);
                // Asked again only while the system will still ask.
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))
                    requestCameraPermission();
            }

            @Override
            public
            void onGranted() {

                // Obtaining the provider is asynchronous; the listener runs on the main thread
                // once the future completes.
                cameraFuture = ProcessCameraProvider.getInstance(Magnifier.this);

                cameraFuture.addListener(new CameraReadyRunnable(Magnifier.this), ContextCompat.getMainExecutor(Magnifier.this));

            }
        };

        // If the resource lookup throws, the message stays null and the permission check still
        // runs.
        String settingMessage = null;
        try {
            settingMessage = getString(11);
        } catch (Exception e) {

        }

        // onGranted starts camera setup and onDenied handles refusal; nothing camera-related
        // happens on this screen without passing through this check.
        Permissions.check(this, new String [] { Manifest.permission.CAMERA}, settingMessage, null, permissionCallback);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Resets the flag and icon on every return to the foreground, so the next flash tap always
        // takes the torch-on branch.
        flashOn = false;
        binding.flash.setImageResource(R.drawable.ic_baseline_flash_off_24);
    }
}
