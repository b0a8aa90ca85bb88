package com.google.android.material.datepicker;

import android.view.View;

import listener.ActionListener;

import app.remote.screens.LanguageAdapter;

/**
 * Row clicks of the language and TV lists, the way R8 left them (the package is R8's choice):
 * b is the row's position, c the adapter, the mode picks what runs.
 */
public final class w_2 implements View.OnClickListener, ActionListener {
    public final int b;
    public final Object c;
    public final int mode;

    public w_2(Object adapter, int position, int mode) {
        this.c = adapter;
        this.b = position;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 5: // LanguageAdapter mode 0: a TV found by SearchSmartTV, opened after the ad gate
                app.ads.InterstitialAdManager.showAdIfNeeded(((app.remote.screens.LanguageAdapter) c).activity, false, this);
                break;
            case 6: { // LanguageAdapter mode 1: a language
                // The row's locale is applied and stored with its row, and the list redrawn so
                // the check mark moves to it.
                LanguageAdapter adapter = (LanguageAdapter) c;
                LanguageAdapter.saveLanguage(adapter.context, LanguageAdapter.LANGUAGE_CODES[b], b);
                adapter.refresh();
                break;
            }
            case 0: // DeviceListAdapter kind 0 (a track), 2 (a video), 3 (a wallpaper): opened after the ad gate
            case 2:
            case 3:
                app.ads.InterstitialAdManager.showAdIfNeeded(((adapters.DeviceListAdapter) c).activity, false, this);
                break;
            case 1: // DeviceListAdapter kind 1: a photo, opened at its place in the list after the ad gate
                app.ads.InterstitialAdManager.showAdIfNeeded(((adapters.DeviceListAdapter) c).activity, false, new app.services.MultiTypeCallback(this, 22));
                break;
            case 7: // DeviceListAdapter kinds 4 and 5: a saved remote, opened after the ad gate
                app.ads.InterstitialAdManager.showAdIfNeeded(((adapters.DeviceListAdapter) c).activity, false, new app.remote.click.TaskDispatcher(this, 7));
                break;
            default:
                break;
        }
    }

    // After the ad gate (app/remote/click/TaskDispatcher default kind).
    @Override
    public void onAction() {
        switch (mode) {
            case 5: { // The found TV's remote: its address and its name, as a saved remote row gives them
                app.remote.screens.LanguageAdapter adapter = (app.remote.screens.LanguageAdapter) c;
                app.remote.screens.LanguageItem tv = (app.remote.screens.LanguageItem) adapter.items.get(b);
                android.app.Activity activity = adapter.activity;
                activity.startActivity(new android.content.Intent(activity, com.aldenex.android.tvremote.remote.controller.SmartRemote.class)
                        .putExtra("ip", tv.subtitle).putExtra("tvName", tv.title));
                activity.overridePendingTransition(com.aldenex.android.tvremote.remote.controller.R.anim.slide_in_right, com.aldenex.android.tvremote.remote.controller.R.anim.slide_out_left);
                activity.finish();
                break;
            }
            case 0:
            case 2:
            case 3: { // The track, video or wallpaper goes to its player or preview as "url"
                adapters.DeviceListAdapter adapter = (adapters.DeviceListAdapter) c;
                Object item = adapter.devices.get(b);
                Class<?> screen = mode == 0 ? com.aldenex.android.tvremote.remote.controller.Activities.Screen.AudioPlayer.class
                        : mode == 2 ? com.aldenex.android.tvremote.remote.controller.Activities.Screen.VideoViewActivity.class
                        : com.aldenex.android.tvremote.remote.controller.Activities.Themes.ThemeViewer.class;
                adapter.activity.startActivity(new android.content.Intent(adapter.activity, screen)
                        .putExtra("url", mode == 0 ? ((mirror.AudioItem) item).path : (String) item));
                adapter.activity.overridePendingTransition(com.aldenex.android.tvremote.remote.controller.R.anim.slide_in_right, com.aldenex.android.tvremote.remote.controller.R.anim.slide_out_left);
                // The preview's Back opens the wallpaper list anew, so the gallery does not stay below it.
                if (mode == 3) adapter.activity.finish();
                break;
            }
            default:
                break;
        }
    }
}
