/*
 * Retains its instance across configuration changes; retainedObject is a plain slot whose value,
 * set by a caller, lives as long as the fragment does.
 */
package app.imageloader;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A view-less fragment kept across configuration changes, so the icon cache it holds survives a
 * recreated apps screen.
 */
public final class ImageCacheFragment extends Fragment {
    public Object retainedObject;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }
}
