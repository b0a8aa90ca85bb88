/*
 * Shows a static themed screen with a back control and an image, and leads back to
 * FeaturesActivity. onCreate applies the stored Light or Dark style, runs AppUtils.setupActivity,
 * inflates and binds the layout, and throws naming the first missing view among the three it
 * needs. Both system back and the on-screen back control start FeaturesActivity with a slide and
 * then finish this screen.
 */
package com.aldenex.android.tvremote.remote.controller.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.aldenex.smarttv.android.tvremote.remote.controller.R;

import androidx.appcompat.app.AppCompatActivity;

import com.aldenex.android.tvremote.remote.controller.utils.AppUtils;
import prefs.PreferenceStore;
import com.aldenex.android.tvremote.remote.controller.databinding.SearchACRemoteBinding;

public class SearchACRemote extends AppCompatActivity {
    public SearchACRemoteBinding binding;
    public PreferenceStore themePrefs;

    @Override
    public void onBackPressed() {
        // System back does not call super. It opens FeaturesActivity explicitly, whatever screen
        // launched this one.
        Intent intent = new Intent(SearchACRemote.this, FeaturesActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        themePrefs = new PreferenceStore(this, 2);
        if (!themePrefs.getBoolean("Theme")) {
            setTheme(R.style.Light);
        } else {
            setTheme(R.style.Dark);
        }
        AppUtils.setupActivity(this);
        View view = getLayoutInflater().inflate(R.layout.activity_search_acremote, null, false);
        // missingId moves to each id before its lookup, so the throw below reports the first view
        // found null.
        int missingId = R.id.back;
        ImageView back = view.findViewById(R.id.back);
        if (back != null) {
            missingId = R.id.comingImage;
            ImageView comingImage = view.findViewById(R.id.comingImage);
            if (comingImage != null) {
                missingId = R.id.guide;
                Guideline guide = view.findViewById(R.id.guide);
                if (guide != null) {
                    // The inflated root is used as the content view, which requires the layout's
                    // root to be a ConstraintLayout.
                    ConstraintLayout layout = (ConstraintLayout) view;
                    binding = new SearchACRemoteBinding(layout, back, comingImage, guide);
                    setContentView(layout);


                    binding.back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SearchACRemote.this, FeaturesActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                            finish();
                        }
                    });
                    // Reached only when all three views were found, and it skips the throw.
                    return;
                }
            }
        }
        // A view the layout must contain was not found
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }
}
