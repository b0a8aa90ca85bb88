package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens. Subclasses override the lifecycle methods as public final, so none of
 * them is final here.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
