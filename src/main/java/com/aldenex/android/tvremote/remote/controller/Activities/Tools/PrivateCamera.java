/*
 * Shows the images stored in the app's private "images" directory as a three-column grid, with an
 * adaptive banner ad and a native ad load. onCreate applies the theme, binds views, lists the
 * directory once, copies the file paths into imagePaths and hands that list to an
 * ImageGridAdapter. The add button opens CaptureImage and the back actions lead to Tools; each
 * path finishes this activity, so the grid is rebuilt from the directory whenever the screen is
 * created again.
 */
package com.aldenex.android.tvremote.remote.controller.Activities.Tools;

import app.remote.screens.LanguageAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.aldenex.android.tvremote.remote.controller.Activities.Adapters.ImageGridAdapter;
import com.aldenex.android.tvremote.remote.controller.tools.helpers.BannerAdListener;
import com.aldenex.android.tvremote.remote.controller.databinding.ActivityPrivateCameraBinding;
import prefs.PreferenceStore;
import com.aldenex.android.tvremote.remote.controller.utils.ads.InterstitialAds;
import com.aldenex.android.tvremote.remote.controller.utils.ads.InterstitialCallback;
import com.aldenex.android.tvremote.remote.controller.utils.ads.NativeAdLoader;
import com.aldenex.smarttv.android.tvremote.remote.controller.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

public class PrivateCamera extends AppCompatActivity {
    public static final int NO_ID = 0;

    public PreferenceStore preferences;

    public ActivityPrivateCameraBinding binding;
    /**
     * Created in onCreate and given imagePaths as its imageList.
     */
    public ImageGridAdapter imageAdapter;


    /**
     * Absolute paths of the files found in the images directory; the adapter holds this same list
     * object.
     */
    public ArrayList<String> imagePaths = new ArrayList<String>();

    /*BANNER AD*/

    public AdView adView;


    @Override
    public void onBackPressed() {
        // Shows an interstitial with the screen_inter unit and moves to Tools only once onComplete
        // is called.
        InterstitialAds.show(PrivateCamera.this, PrivateCamera.this, getResources().getString(R.string.screen_inter), new InterstitialCallback() {
            @Override
            public
            void onComplete() {
                Intent intent = new Intent(PrivateCamera.this, Tools.class);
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
        View view = getLayoutInflater().inflate(R.layout.activity_private_camera, null, false);

        // Look up the layout's views; the first missing one is reported below
        int missingId = R.id.ad_line;
        LinearLayout adLine = (LinearLayout) view.findViewById(R.id.ad_line);
        if (adLine != null) {
            missingId = R.id.back;
            ImageView back = (ImageView) view.findViewById(R.id.back);
            if (back != null) {
                missingId = R.id.banner_frag;
                FrameLayout bannerFrag = (FrameLayout) view.findViewById(R.id.banner_frag);
                if (bannerFrag != null) {
                    missingId = R.id.btnAdd;
                    ImageView btnAdd = (ImageView) view.findViewById(R.id.btnAdd);
                    if (btnAdd != null) {
                        missingId = R.id.lin;
                        LinearLayout lin = (LinearLayout) view.findViewById(R.id.lin);
                        if (lin != null) {
                            missingId = R.id.loading;
                            TextView loading = (TextView) view.findViewById(R.id.loading);
                            if (loading != null) {
                                missingId = R.id.recycler;
                                RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler);
                                if (recycler != null) {
                                    missingId = R.id.relative;
                                    RelativeLayout relative = (RelativeLayout) view.findViewById(R.id.relative);
                                    if (relative != null) {
                                        // The root must be a ConstraintLayout; the binding exists
                                        // only when all eight views were found.
                                        binding = new ActivityPrivateCameraBinding((ConstraintLayout) view, adLine,
                                                back, bannerFrag, btnAdd, lin, loading, recycler, relative);
                                    }
                                }
                            }
                        }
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

        // Starts a native ad load through the shared NativeAdLoader instance, using the
        // screen_native_id unit.
        NativeAdLoader.getInstance().load(PrivateCamera.this, false, getResources().getString(R.string.screen_native_id));

        //ADAPTIVE BANNER AD

        binding.bannerFrag.post(new Runnable() {
            @Override
            public
            void run() {
                // Runs after the banner container is laid out, so its measured width can be used;
                // a zero width falls back to the screen width.
                adView = new AdView(PrivateCamera.this);
                AdRequest adRequest = new AdRequest.Builder().build();

                DisplayMetrics outMetrics = new DisplayMetrics();
                PrivateCamera.this.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

                float density = outMetrics.density;
                float adWidthPixels = binding.bannerFrag.getWidth();

                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }

                // Example: 1440 px at density 3.5 gives 411.4, truncated to 411 dp for the
                // adaptive size.
                int adWidth = (int) (adWidthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(PrivateCamera.this, adWidth);

                adView.setAdSize(adSize);
                adView.setAdUnitId(getResources().getString(R.string.banner_id));

                adView.loadAd(adRequest);

                adView.setAdListener(new BannerAdListener(PrivateCamera.this));




            }
        });




        imageAdapter = new ImageGridAdapter(this, this);

                    // This local list shadows the field of the same name; it is filled first and
                    // then copied into the field.
                    ArrayList<String> imagePaths = new ArrayList<>();

                    // Get a reference to the directory where the images are saved
                    File directory = getDir("images", MODE_PRIVATE);

                    // Get a list of all the files in the directory
                    File[] files = directory.listFiles();

                    // listFiles returns null only when the directory cannot be read as one; an
                    // empty directory gives an empty array, skips the log and leaves the grid
                    // empty.
                    if (files != null) {
                        // Loop through each file and add its absolute path to the list
                        for (File file : files) {
                            // listFiles makes no promise about order, so the grid order need not
                            // match the order images were saved.
                            imagePaths.add(file.getAbsolutePath());
                        }
                    } else {
                        // Handle the case when no files are found
                        Log.e("ImageUtils", "No files found in the images directory");
                    }

                    // Appends rather than replaces, so the field keeps any entries it already
                    // held.
                    for (String filePath: imagePaths){
                        this.imagePaths.add(filePath);
                    }

        // Three images per row.
        GridLayoutManager layoutManager = new GridLayoutManager(PrivateCamera.this, 3);


        // The adapter gets the field list by reference, and notifyDataSetChanged makes it redraw
        // from that list; this happens before the adapter is attached to the recycler.
        imageAdapter.imageList = this.imagePaths;
        imageAdapter.notifyDataSetChanged();

        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.setAdapter(imageAdapter);

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public
            void onClick(View view) {

                // Goes straight to Tools with no interstitial, unlike the system back action.
                Intent intent = new Intent(PrivateCamera.this, Tools.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();

            }
        });

        binding.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public
            void onClick(View view) {

                // Opens CaptureImage with a slide to the left and finishes, so if this screen is
                // opened again its grid comes from a fresh onCreate and a new directory listing.
                Intent intent = new Intent(PrivateCamera.this, CaptureImage.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();

            }
        });


    }

    
}
