/*
 * Feeds a RecyclerView with rows in one of two shapes, chosen by the mode fixed at construction.
 * Mode 1 shows language names, with a check icon on the row whose index matches the saved
 * "position". Other modes show found devices by name. Rows in both modes report clicks through
 * RowClickListener with the row index. Static helpers apply a language to the app's resources and
 * store it in the "Prefer" preferences, where bindHolder reads the selected index back.
 */
package app.remote.screens;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.selection.TextImageHolder;

import adapters.RowClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import recycler.RecyclerAdapter;
import recycler.RecyclerHolder;

import com.aldenex.android.tvremote.remote.controller.R;

/**
 * Mode 1 lists plain CharSequence rows with a check icon. Every other mode lists FoundDevice
 * rows.
 */
public final class LanguageAdapter extends RecyclerAdapter {

    /**
     * Picks the row shape in itemCount, createHolder and bindHolder: 1 means language rows, and
     * any other value means device rows.
     */
    public final int mode;
    /**
     * Only device modes create the list here. In mode 1 it stays null until assigned, and
     * itemCount or bindHolder would throw NullPointerException before that.
     */
    public List items;
    public final Activity activity;
    public final Context context;
    public Object selectedItem;

    /**
     * Locale code of each row of LanguageActivity's list, in the same order as its names. Row 0,
     * English, is also what an empty "lang" falls back to.
     */
    public static final String[] LANGUAGE_CODES = {
            "en", "af", "ar", "bn", "zh", "cs", "da", "nl", "fil", "fi",
            "fr", "de", "el", "he", "hi", "hu", "id", "it", "ja", "ko",
            "ms", "nb", "fa", "pl", "pt", "ro", "ru", "es", "sv", "ta",
            "th", "tr", "uk", "ur", "vi"
    };

    public LanguageAdapter(Context context, Activity activity, int mode) {
        this.mode = mode;
        switch (mode) {
            default:
                items = new ArrayList();
                this.activity = activity;
                this.context =context;
                break;
            case 1:
                this.activity = activity;
                this.context = context;
                break;
        }
    }

    /**
     * Reapplies the stored choice by feeding the saved "lang" (default empty) and "position"
     * (default 0) back into saveLanguage, which writes the same values again.
     */
    public static void restoreLanguage(Context context) {
        String language = context.getSharedPreferences("Prefer", Context.MODE_PRIVATE).getString("lang", "");
        saveLanguage(context, language, context.getSharedPreferences("Prefer", Context.MODE_PRIVATE).getInt("position", 0));
    }

    /**
     * Sets the locale as the JVM default and updates this context's resource configuration, so
     * later resource lookups through it use the language. It then stores the code and the row
     * position in "Prefer". The two writes go through separate editors, and each apply() commits
     * asynchronously.
     */
    public static void saveLanguage(Context context, String language, int position) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

        SharedPreferences prefs = context.getSharedPreferences("Prefer", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("lang", language);
        editor.apply();

        prefs = context.getSharedPreferences("Prefer", Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putInt("position", position);
        editor.apply();
    }
    @Override
    public int itemCount(){
        switch (mode) {
            default:
                return items.size();
            case 1:
            return items.size();
        }
    }

    @Override
    public RecyclerHolder createHolder(RecyclerView parent) {
        switch (mode) {
            default:
                View v = LayoutInflater.from(parent.getContext()).inflate(2131624040, parent, false);

                DeviceNameHolder viewHolder = new DeviceNameHolder(v);
                viewHolder.nameView = v.findViewById(R.id.languageName);
                return viewHolder;
            case 1:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(2131624051, parent, false);

                TextImageHolder holder = new TextImageHolder(itemView);
                holder.titleView = itemView.findViewById(R.id.title);
                holder.iconView = itemView.findViewById(R.id.icon);
                return holder;
        }
    }

    @Override
    public void bindHolder(RecyclerHolder holder, int position) {
        switch (mode) {
            default:
                // Each item must be a FoundDevice here, or the cast below throws
                // ClassCastException.
                DeviceNameHolder viewHolder = (DeviceNameHolder) holder;
                // The address is only logged, never shown in the row.
                Log.d("androidtvremote", ((FoundDevice) items.get(position)).name);
                Log.d("androidtvremote", ((FoundDevice) items.get(position)).address);
                viewHolder.nameView.setText(((FoundDevice) items.get(position)).name);
                // Code 5 with the row index tells RowClickListener this is a device-row click.
                viewHolder.itemView.setOnClickListener(new RowClickListener(this, position, 5));

                break;
            case 1:
                TextImageHolder holder1 = (TextImageHolder) holder;
                holder1.titleView.setText((CharSequence) items.get(position));

                // The saved "position" is read on every bind, and it defaults to 0, so the first
                // row is checked before any choice is stored. A new choice shows only on rows that
                // get bound again.
                boolean isSelected = context.getSharedPreferences("Prefer", Context.MODE_PRIVATE).getInt("position", 0) == (position);
                ImageView iconView = holder1.iconView;

                if (isSelected) {
                    iconView.setVisibility(View.VISIBLE);
                } else {
                    iconView.setVisibility(View.GONE);
                }

                // Code 6 marks a language-row click, as opposed to code 5 for device rows.
                holder1.itemView.setOnClickListener(new RowClickListener(this, position, 6));
                break;
        }
    }
}
