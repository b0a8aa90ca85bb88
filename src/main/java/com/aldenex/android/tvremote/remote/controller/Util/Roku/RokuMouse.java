/*
 * Turns a single touch gesture into one key index. ACTION_DOWN records where the finger went down,
 * ACTION_UP compares the lift point with it, and the system touch slop decides between a tap and a
 * swipe.
 */
package com.aldenex.android.tvremote.remote.controller.Util.Roku;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import ui.UiCallback;

/**
 * The Roku remote's touch pad (mouse mode). A swipe sends the arrow key of its longer axis and a
 * tap sends Select, each as a key index (KeyCodes) to the listener, which vibrates and sends it.
 */
public class RokuMouse extends View {
    public final int touchSlop;
    public UiCallback listener;
    public float startX;
    public float startY;

    public RokuMouse(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListener(UiCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                // Returning true on ACTION_DOWN is what makes the view receive the later
                // ACTION_UP.
                return true;
            case MotionEvent.ACTION_UP:
                if (listener == null) {
                    return true;
                }
                // A tap needs both axes within the slop. With a slop of 8, dx 5 and dy 30 is a
                // swipe down (8), and dx 50 with dy -20 is a swipe right (7). Equal distances
                // count as horizontal.
                float dx = event.getX() - startX;
                float dy = event.getY() - startY;
                // Screen y grows downward, so a positive dy is a swipe down.
                if (Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop) {
                    listener.sendVibrationCommand(5); // Select
                } else if (Math.abs(dx) >= Math.abs(dy)) {
                    listener.sendVibrationCommand(dx > 0 ? 7 : 6); // Right : Left
                } else {
                    listener.sendVibrationCommand(dy > 0 ? 8 : 9); // Down : Up
                }
                return true;
            default:
                // Moves and cancels are consumed but send nothing, and a cancelled gesture never
                // reaches ACTION_UP.
                return true;
        }
    }
}
