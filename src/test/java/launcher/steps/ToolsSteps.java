/*
 * Sets up and drives the Tools screens for the launcher. start() clears CameraX's process-wide
 * provider and gives Robolectric's phone a back camera "0" with a flash. After that, step()
 * answers three verbs by reading that shared state or by sending touch events to the view named
 * previewView. camera2's torch lives in Robolectric's CameraManager shadow, while zoom, focus and
 * the CameraX torch live in the provider's single CameraControl, so a verb reads the two apart.
 * resetCamera has to run before each app run, because that provider and its camera are static and
 * keep the last run's settings.
 */
package launcher.steps;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.camera.core.CameraControl;
import androidx.camera.lifecycle.ProcessCameraProvider;

import launcher.HostSteps;
import launcher.Navigator;

import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.io.File;

/**
 * The host's part for the Tools screens: the phone's back camera with its flash (Robolectric's
 * phone has no camera; the CameraX stand-in is the picture side of the same camera), and the
 * user's fingers on a camera preview.
 *   camera      print the torch (camera2), the CameraX camera's zoom, focus and torch, and the
 *               photos in the private gallery's folder
 *   pinch:F     pinch the preview by the factor F (2 spreads the fingers to twice the distance)
 *   focus       tap the preview in its middle
 */
public final class ToolsSteps implements HostSteps {
    @Override
    public void start(Navigator nav) throws Exception {
        // The provider's back camera is one static object, so without this reset a torch, zoom or
        // focus left by the previous run would show up in this run's camera print.
        resetCamera();
        // Robolectric's phone starts with no camera, so without this the app's camera2 calls find
        // no camera "0".
        giveCamera(nav.app());
    }

    @Override
    public boolean step(Navigator nav, String verb, String arg) throws Exception {
        // Returns true when the verb is handled here and false for any other verb.
        switch (verb) {
            case "camera":
                // A capture is written on a worker thread: let it finish.
                nav.waitReal(1, null);
                CameraControl control = control();
                // getDir creates the folder when it is missing, so a run with no capture prints 0.
                // listFiles can still give null, and the print below counts that as 0.
                File[] photos = nav.app().getDir("images", Context.MODE_PRIVATE).listFiles();
                // zoomRatio is a float, so the untouched zoom prints as 1.0.
                System.out.println("   [camera] torch " + (torch(nav.app()) ? "on" : "off")
                        + "; CameraX zoom " + control.zoomRatio + ", torch " + (control.torchOn ? "on" : "off")
                        + ", focus " + (control.focusAction == null ? "none" : "at " + control.focusAction.point.x + "," + control.focusAction.point.y)
                        + "; " + (photos == null ? 0 : photos.length) + " photo(s) in the private folder");
                return true;
            case "pinch":
                // A missing arg makes Float.parseFloat throw NullPointerException, and a
                // non-numeric one makes it throw NumberFormatException. The step fails in both
                // cases.
                pinch(nav.view("previewView"), Float.parseFloat(arg));
                nav.settle();
                return true;
            case "focus":
                View preview = nav.view("previewView");
                // The width and height are 0 before layout, and the tap then lands at 0,0. A
                // 1080x1920 view gets its tap at 540,960.
                tap(preview, preview.getWidth() / 2f, preview.getHeight() / 2f);
                nav.settle();
                return true;
            default:
                return false;
        }
    }

    /** The phone's back camera "0", with a flash. */
    public static void giveCamera(Context context) {
        // Declares a flash so that hasSystemFeature(FEATURE_CAMERA_FLASH) answers true.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // Uses Robolectric's default characteristics. The id "0" must match the one torch() reads.
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
    }

    /** Whether the app switched camera "0"'s torch on (camera2), off until it was ever switched. */
    public static boolean torch(Context context) {
        // on stays null when no mode was recorded, and the return maps both null and false to off.
        Boolean on = null;
        try {
            on = shadowOf((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)).getTorchMode("0");
        } catch (NullPointerException neverSwitched) {
            // Robolectric knows no torch state before the first switch.
        }
        return on != null && on;
    }

    /** The CameraX stand-in's one camera outlives an app run: release it and put it back as new. */
    public static void resetCamera() throws Exception {
        // The provider's getInstance ignores its context, so null is enough. Its future is already
        // complete, so get() does not block.
        ProcessCameraProvider.getInstance(null).get().unbindAll();
        CameraControl control = control();
        // These are the same values a new CameraControl starts with: torch off, zoom
        // MIN_ZOOM_RATIO (1.0) and no focus.
        control.torchOn = false;
        control.zoomRatio = CameraControl.MIN_ZOOM_RATIO;
        control.focusAction = null;
    }

    public static CameraControl control() throws Exception {
        // This is always the same object, because the provider and its backCamera are single
        // static instances. The camera print and resetCamera therefore see exactly what the app's
        // screens set.
        return ProcessCameraProvider.getInstance(null).get().backCamera.getCameraControl();
    }

    public static void tap(View view, float x, float y) {
        // Both events share the down time t. The up follows 50 ms later with no move in between,
        // well under the long-press timeout, so it reads as a tap.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Two fingers put down 300 px apart, moved to 350 px (a pinch starts only past the slop), then
     * to factor times that: the scale the app hears is the factor.
     */
    public static void pinch(View view, float factor) {
        // Worked with factor 2: the gaps are 300, 300, 350 and 700 around x=200. The fingers go
        // from x 50/350 to 25/375 and then to -150/550, all at y=200, and the span grows from 350
        // to 700, a scale of 2.
        long t = SystemClock.uptimeMillis();
        // Pointer ids 0 and 1 stay the same in every event, so a gesture detector can follow each
        // finger.
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[0].id = 0;
        props[1].id = 1;
        float[] gaps = {300, 300, 350, 350 * factor};
        // Index 1 is shifted into the action so that ACTION_POINTER_DOWN names the second finger.
        // The first ACTION_DOWN carries no index bits.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            coords[0].x = 200 - gaps[i] / 2;
            coords[1].x = 200 + gaps[i] / 2;
            coords[0].y = coords[1].y = 200;
            // The first event reports one pointer and the rest report two. Events are 20 ms apart,
            // with all precisions 1 and all flags 0.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, actions[i], i == 0 ? 1 : 2, props, coords,
                    0, 0, 1, 1, 0, 0, 0, 0));
        }
        // Lifting the second finger drops the count below two, which ends a ScaleGestureDetector's
        // scale gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, props, new MotionEvent.PointerCoords[]{new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()}, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
