/*
 * Receives a drawable from a Glide load and sets it as the background of the LgRemote binding's
 * remoteLayout, reaching the same setBackground call for every kind value.
 */
package app.remote.click;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.aldenex.android.tvremote.remote.controller.Activities.LgRemote;

/**
 * Image target that applies the loaded drawable as the LgRemote screen's background.
 */
public final class LgRemoteBackgroundTarget extends CustomTarget<Drawable> {

    /**
     * Only steers the switches in onResourceReady. Since 0 and every other value end at
     * remoteLayout, passing any int gives the same result.
     */
    public final int kind;
    public final LgRemote remote;

    public LgRemoteBackgroundTarget(LgRemote activity, int kind) {
        this.kind = kind;
        this.remote = activity;
    }

    /**
     * Empty, so the last background stays on remoteLayout after Glide clears the request.
     */
    @Override
    public final void onLoadCleared(Drawable errorDrawable) {}

    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // The binding is read when the image arrives, so the activity's layout must be bound by
        // then.
        LgRemote activity = remote;
        int kind = this.kind;
        switch (kind) {
            case 0: {
                Drawable drawable = (Drawable) resource;
                switch (kind) {
                    case 0:
                        activity.binding.remoteLayout.setBackground(drawable);
                        break;
                    default:
                        activity.binding.remoteLayout.setBackground(drawable);
                        break;
                }
                return;
            }
            default: {
                Drawable drawable = (Drawable) resource;
                switch (kind) {
                    case 0:
                        activity.binding.remoteLayout.setBackground(drawable);
                        break;
                    default:
                        activity.binding.remoteLayout.setBackground(drawable);
                        break;
                }
                return;
            }
        }
    }
}
