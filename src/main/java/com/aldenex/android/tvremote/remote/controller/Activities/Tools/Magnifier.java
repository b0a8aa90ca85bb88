package com.aldenex.android.tvremote.remote.controller.Activities.Tools;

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

import androidx.camera.core.CameraControl;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.aldenex.android.tvremote.remote.controller.Activities.helpers.CameraReadyRunnable;
import com.aldenex.android.tvremote.remote.controller.Activities.helpers.FlashAvailability;
import com.aldenex.android.tvremote.remote.controller.Activities.helpers.MagnifierAdListener;
import com.aldenex.android.tvremote.remote.controller.databinding.ActivityMagnifierBinding;
import prefs.PreferenceStore;
import com.aldenex.android.tvremote.remote.controller.utils.ads.InterstitialAds;
import com.aldenex.android.tvremote.remote.controller.utils.ads.InterstitialCallback;
import com.aldenex.smarttv.android.tvremote.remote.controller.R;

import androidx.appcompat.app.AppCompatActivity;
import d.d.b.b2;
import d.d.b.e3.d1;
import d.d.b.o1;
import d.d.b.r1;
import d.d.b.r2;
import d.d.b.t1;
import d.d.b.t2;
import d.d.c.c_2;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class Magnifier extends AppCompatActivity {
    public static final int NO_ID = 0;

    public PreferenceStore preferences;

    public ActivityMagnifierBinding binding;
    public e.f.c.a.a.a<c_2> cameraFuture;
    public ScaleGestureDetector scaleDetector;
    public float zoomLevel = 1.0f;
    public o1 imageCapture;
    public boolean flashOn = false;

    /*BANNER AD*/

    public AdView adView;
    public FlashAvailability flashAvailability;


    @Override
    public void onBackPressed() {
        InterstitialAds.show(Magnifier.this, Magnifier.this, getResources().getString(R.string.android_interstitial_id), new InterstitialCallback() {
            @Override
            public
            void onComplete() {
                Intent feedbackscreen = new Intent(Magnifier.this, Tools.class);
                startActivity(feedbackscreen);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = new PreferenceStore(this, 2);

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
                        binding = new ActivityMagnifierBinding((ConstraintLayout) view, bannerFrag, flash, loading,
                                previewView);
                    }
                }
            }
        }
        if (binding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        setContentView(view);
        flashAvailability = new FlashAvailability(this);

             //BANNER AD

        binding.bannerFrag.post(new Runnable() {
            @Override
            public
            void run() {
                adView = new AdView(Magnifier.this);
                AdView thisAdView = adView;
                AdRequest adRequest = new AdRequest.Builder().build();

                DisplayMetrics outMetrics = new DisplayMetrics();
                Magnifier.this.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

                float widthPixels = outMetrics.density;
                float adWidthPixels = binding.bannerFrag.getWidth();

                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }

                int adWidth = (int) (adWidthPixels / widthPixels);
                AdSize adSize = AdSize.a(Magnifier.this, adWidth);

                adView.setAdSize(adSize);
                adView.setAdUnitId(getResources().getString(R.string.banner_id));

                adView.loadAd(adRequest);

                thisAdView.setAdListener(new MagnifierAdListener(Magnifier.this));


            }
        });

        requestCameraPermission();


        binding.flash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(flashAvailability.isAvailable()) {
                    if (!flashOn) {
                        flashOn = true;
                        binding.flash.setImageResource(R.drawable.ic_baseline_flash_on_24);
                        imageCapture.d().k(true);
                    } else {
                        flashOn = false;
                        binding.flash.setImageResource(R.drawable.ic_baseline_flash_off_24);
                        imageCapture.d().k(false);
                    }
                }



            }
        });



    }

    public void startCamera(c_2 cameraProvider) {

        t2 preview = new t2.b().c();
        LinkedHashSet<r1> linkedHashSet = new LinkedHashSet<>();
        d1 lensFilter = new d1(1);

        linkedHashSet.add(lensFilter);
        t1 useCaseGroup = new t1(linkedHashSet);
        /* Set up the preview use case */
        preview.w(binding.previewView.getSurfaceProvider());

        // Bind the camera to the lifecycle of this activity
        try {

            cameraProvider.c();
            imageCapture = cameraProvider.a(this, useCaseGroup, preview);
            final CameraControl cameraControl = imageCapture.d();

            binding.previewView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        return true;
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        r2 meteringPoint = binding.previewView.getMeteringPointFactory().a(event.getX(), event.getY());
                        b2.a builder = new b2.a(meteringPoint);
                        b2 action = new b2(builder);
                        cameraControl.i(action);
                        // Handle tap to focus action
                        return true;
                    }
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
                    zoomLevel *= scaleFactor;
                    zoomLevel = Math.max(0.1f, Math.min(zoomLevel, 10.0f));
                    cameraControl.f(zoomLevel);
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


            zoomLevel = Math.max(0.1f, Math.min(zoomLevel, 5f));
            cameraControl.f(zoomLevel);



        } catch(IllegalStateException e) {
            e.printStackTrace();

        }

    }

    public final void requestCameraPermission() {
        e.j.a.a.a permissionCallback = new e.j.a.a.a() {
            @Override
            public
            void a(Context context, ArrayList<String> list) {
                super.a(context, list);

                requestCameraPermission();
            }

            @Override
            public
            void b() {

                cameraFuture = c_2.b(Magnifier.this);

                cameraFuture.c(new CameraReadyRunnable(Magnifier.this), d.j.c.a.c(Magnifier.this));

            }
        };

        String settingMessage = null;
        try {
            settingMessage = getString(11);
        } catch (Exception e) {

        }

        e.j.a.a.b.b(this, new String [] { Manifest.permission.CAMERA}, settingMessage, null, permissionCallback);

    }


    @Override
    public void onResume() {
        super.onResume();
        flashOn = false;
        binding.flash.setImageResource(R.drawable.ic_baseline_flash_off_24);
    }
}
