package app;

import android.app.Application;

/**
 * The app's Application base.
 */
public class BaseApplication extends Application {
}
