// Stand-in for CameraX (the camera is a device Robolectric does not have, and the served CameraX
// needs a newer Kotlin and a dozen more libraries): the view a preview is shown on. Once the
// camera draws on it, it shows the camera's plain picture: a dark grey area with a caption.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;

public class PreviewView extends FrameLayout {
    // True once a bound preview draws on this view.
    public boolean streaming;

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return new Preview.SurfaceProvider() {
            @Override
            public void onSurfaceRequested(SurfaceRequest request) {
                if (streaming) return;
                streaming = true;
                setBackgroundColor(Color.DKGRAY);
                TextView caption = new TextView(getContext());
                caption.setText("Back camera " + request.getResolution());
                caption.setTextColor(Color.WHITE);
                addView(caption, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
        };
    }

    // Taps are given in view pixels; the camera wants fractions of the picture.
    public MeteringPointFactory getMeteringPointFactory() {
        return new MeteringPointFactory() {
            @Override
            protected float[] convertPoint(float x, float y) {
                // Gives a plain fraction of the view's size. CameraX's factory also accounts for
                // the preview's scale type and crop.
                return new float[]{getWidth() == 0 ? 0 : x / getWidth(), getHeight() == 0 ? 0 : y / getHeight()};
            }
        };
    }
}
