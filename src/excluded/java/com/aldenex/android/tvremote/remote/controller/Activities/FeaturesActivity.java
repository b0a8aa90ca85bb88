// Pieces of FeaturesActivity moved out unchanged: Play Core in-app update internals (DI component,
// service connection, task plumbing) and the inlined BottomSheetDialog constructor, which the
// decompiler left in checkForAppUpdate and showOptionsDialog. The app now calls the public APIs.

    // Imports of the moved pieces:
import C2.l_2;
import app.misc.p_2;
import com.google.android.play.core.install.InstallException;
import app.services.I0_2;
import h3.n_2;
import m.q1_2;
import n3.e_2;

    // From checkForAppUpdate():
        q1_2 component;
        // The shared component is built at most once, under a lock, and reused on later calls.
        synchronized (H3.b_2.class) {
            // H3.b_2.a is checked and assigned inside the same lock, so two threads racing here
            // still build only one component and both leave with the same instance.
            if (H3.b_2.a == null) {
                // The builder is created with a null argument and gets only its b field before q()
                // turns it into the component.
                I0_2 builder = new I0_2((Object) null);
                Context applicationContext = getApplicationContext();
                // The application context is preferred; this activity is used only if it is null.
                builder.b = new p_2(applicationContext == null ? this : applicationContext);
                H3.b_2.a = builder.q();
            }
            component = H3.b_2.a;
        }
        n_2 task;
        /**
         * The update manager comes from the component's g provider; its b field supplies the
         * package name and its a field holds the service checked below.
         */
        H3.e_2 manager = (H3.e_2) ((I3.c_2) component.g).a();
        String packageName = manager.b.getPackageName();
        M2.p_2 logger = H3.i_2.e;
        H3.i_2 infoHolder = manager.a;
        I3.p_2 service = infoHolder.a;
        // Without a service the task fails at once with InstallException(-9), logged at error
        // level.
        if (service == null) {
            Object[] args = {-9};
            // Level 6 is Log.ERROR, so the message is formatted only when the PlayCore tag is
            // loggable at error level.
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", M2.p_2.d(logger.a, "onError(%d)", args));
            }
            task = l_2.t(new InstallException(-9));
        } else {
            logger.c("requestUpdateInfo(%s)", packageName);
            h3.h_2 completionSource = new h3.h_2();
            I3.l_2 request = new I3.l_2(infoHolder, completionSource, packageName, completionSource);
            // The first request holds infoHolder, the package name and the completion source; the
            // second wraps it together with the service, and only the second is posted.
            I3.l_2 secondRequest = new I3.l_2(service, completionSource, completionSource, request);
            // The request runs on the service's handler and completes the task through
            // completionSource.
            service.a().post(secondRequest);
            // Both branches assign task, so code after the if/else always has a task, failed or
            // pending.
            task = completionSource.a;
        }

    // From showOptionsDialog(FeaturesActivity):
        dialog.k = true;
        dialog.l = true;
        dialog.s = new e_2(dialog);

        dialog.e().g(1);

        // The boolean attribute defaults to false when the theme does not define it.
        dialog.p = dialog.getContext().getTheme().obtainStyledAttributes(new int[]{2130969041}).getBoolean(0, false);
