/*
 * Handles taps in the drawer's help list. The drawer closes first; then row 0 opens a feedback
 * email, and any other row marks drawer position 5 and opens the app's store page.
 */
package shared.remote.android.tv.control.lib.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.aldenex.android.tvremote.remote.controller.AndroidRemoteFragments.NavigationFragment;

/**
 * The drawer's help rows: feedback by email, and about, the app's store page (drawer position 5).
 */
public final class FeedbackItemClickListener implements AdapterView.OnItemClickListener {
    public final NavigationFragment navigation;

    public FeedbackItemClickListener(NavigationFragment navigation) {
        this.navigation = navigation;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        navigation.closeDrawer();
        if (position == 0) {
            navigation.sendMail("Android TV Remote feedback");
            return;
        }
        // The selection is set before the launch, so it stays even when no app can open the page.
        navigation.setSelectedPosition(5);
        try {
            // The store page address is built from this app's own package name, so it always
            // points at whichever package is installed.
            navigation.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + navigation.requireContext().getPackageName())));
        } catch (ActivityNotFoundException e) {
            // No store or browser on this device.
        }
    }
}
