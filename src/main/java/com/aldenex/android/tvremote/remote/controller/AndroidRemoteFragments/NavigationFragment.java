/*
 * Keeps the drawer's selection and its first-run state. The selected position survives recreation
 * through the saved instance state, while the learned flag lives in the shared DeviceManager
 * preferences. setSelectedPosition maps one position onto a row of one of three lists, and
 * selectItem adds closing the drawer and telling the host activity.
 */
package com.aldenex.android.tvremote.remote.controller.AndroidRemoteFragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.aldenex.smarttv.android.tvremote.remote.controller.R;

import shared.remote.android.tv.control.lib.ui.NavigationToggle;
import shared.remote.android.tv.control.lib.utils.devices.DeviceManager;

/**
 * AndroidRemote's drawer: the remote modes (positions 0 to 2), the bug report, the TV (position 3)
 * and help (feedback, about at position 5). The drawer opens by itself on start until the user has
 * opened it once.
 */
public class NavigationFragment extends Fragment {
    /**
     * Preference key written by learnDrawer and read back in onCreate.
     */
    public static final String PREF_DRAWER_LEARNED = "navigation_drawer_learned";
    public static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

    public interface Listener {
        void onModeSelected(int mode);
    }

    public DrawerLayout drawerLayout;
    public NavigationToggle drawerToggle;
    public boolean drawerLearned;
    public boolean restoredState;
    /**
     * Starts at 0, the first mode, unless a saved state restores another value.
     */
    public int selectedPosition = 0;
    public ListView modeList;
    public ListView remoteList;
    public ListView settingList;
    public ListView feedbackList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read on every creation, so a learnDrawer call from an earlier run still counts.
        drawerLearned = requireContext().getSharedPreferences(DeviceManager.PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(PREF_DRAWER_LEARNED, false);
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
            // True only when the fragment is recreated from saved state, never on a first start.
            restoredState = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_navigation, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_POSITION, selectedPosition);
    }

    /**
     * Marks the drawer row for a position: below 3 a mode, 3 the TV row, 5 the about row.
     */
    public void setSelectedPosition(int position) {
        // Stored before the null check, so a position chosen before the lists exist is still saved
        // by onSaveInstanceState.
        selectedPosition = position;
        if (modeList == null) return;
        // All three lists are cleared so that at most one row across them stays checked. Position
        // 4, or any position above 5, leaves every row unchecked, and remoteList is never touched.
        modeList.clearChoices();
        settingList.clearChoices();
        feedbackList.clearChoices();
        if (position < 3) {
            modeList.setItemChecked(position, true);
        } else if (position == 3) {
            settingList.setItemChecked(0, true);
        } else if (position == 5) {
            feedbackList.setItemChecked(1, true);
        }
    }

    /**
     * Marks the row, closes the drawer, then notifies the host. The host activity must implement
     * Listener, or the cast throws ClassCastException.
     */
    public void selectItem(int position) {
        setSelectedPosition(position);
        closeDrawer();
        ((Listener) requireActivity()).onModeSelected(position);
    }

    public void closeDrawer() {
        // With no drawer layout assigned there is nothing to close.
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    public void learnDrawer() {
        drawerLearned = true;
        // The field is set first so this instance sees the change at once, since apply writes the
        // preference asynchronously.
        requireContext().getSharedPreferences(DeviceManager.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean(PREF_DRAWER_LEARNED, true).apply();
    }

    // An email to the app's feedback address, as the settings screen sends feedback.
    public void sendMail(String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@remote-app.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        try {
            // The chooser lists the apps that handle mailto. When none can start, the exception is
            // swallowed and nothing appears.
            startActivity(Intent.createChooser(intent, getString(R.string.feedback)));
        } catch (ActivityNotFoundException e) {
            // No email app.
        }
    }
}
