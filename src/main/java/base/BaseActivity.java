/*
 * Gives every screen a shared onCreate that restores the saved language just after the platform
 * setup.
 */
package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.remote.screens.LanguageAdapter;

/**
 * Base of the app's screens. Subclasses override the lifecycle methods as public final, so none of
 * them is final here.
 */
public abstract class BaseActivity extends AppCompatActivity {
    // Every screen shows the language the user chose: it is applied again before the subclass
    // inflates its layout.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call runs first. The language is then set before any subclass code that
        // follows super.onCreate inflates views.
        super.onCreate(savedInstanceState);
        LanguageAdapter.restoreLanguage(this);
    }
}
