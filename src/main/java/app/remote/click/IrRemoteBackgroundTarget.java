/*
 * Receives a drawable from a Glide load and, through applyBackground, casts the stored activity
 * according to kind and sets the drawable as the background of that activity's root view.
 */
package app.remote.click;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.aldenex.android.tvremote.remote.controller.Activities.IrRemote;
import com.aldenex.android.tvremote.remote.controller.Activities.Roku.RokuRemote;

/**
 * Image target that applies the loaded drawable as the background of the
 * IrRemote (kinds 0 and 1) or RokuRemote (other kinds) screen.
 */
public final class IrRemoteBackgroundTarget extends CustomTarget<Drawable> {

    /**
     * Chooses the cast in applyBackground: 0 and 1 expect an IrRemote, and any other value expects
     * a RokuRemote. A mismatched activity fails with ClassCastException when the image arrives.
     */
    public final int kind;
    public final androidx.appcompat.app.AppCompatActivity target;

    public IrRemoteBackgroundTarget(androidx.appcompat.app.AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    /**
     * Empty, so any background already set on the root view stays in place when Glide clears the
     * load.
     */
    @Override public final void onLoadCleared(Drawable drawable) {}
    @Override public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        switch (kind) {
            case 0:
                applyBackground(resource); return;
            case 1:
                applyBackground(resource); return;
            default:
                applyBackground(resource); return;
        }
    }

    /**
     * Each branch reaches binding.root through the cast, so the activity's binding must already be
     * set when the image is ready.
     */
    public final void applyBackground(Drawable resource) {
        switch (kind) {
            case 0:
                ((IrRemote) target).binding.root.setBackground(resource);
                return;
            case 1:
                ((IrRemote) target).binding.root.setBackground(resource);
                return;
            default:
                ((RokuRemote) target).binding.root.setBackground(resource);
                return;
        }
    }
}
