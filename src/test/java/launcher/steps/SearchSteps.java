/*
 * Prints the app's saved remotes by querying the remoteModel table through the Room database held
 * by DatabaseProvider. On stop() it closes that database and clears the singleton, so the next run
 * opens a new one.
 */
package launcher.steps;

import android.database.Cursor;

import launcher.HostSteps;
import launcher.Navigator;

import storage.DatabaseProvider;

/**
 * The host's part for the saved remotes and the choose-your-TV screens. They talk to no TV, so
 * there is nothing to start; one step looks into the phone:
 *   remotes   print the rows of the app's saved-remotes table (Room table remoteModel)
 */
public final class SearchSteps implements HostSteps {
    @Override
    public boolean step(Navigator nav, String verb, String arg) {
        if (!verb.equals("remotes")) return false;
        try (Cursor rows = DatabaseProvider.getInstance(nav.app()).database.getOpenHelper().getReadableDatabase()
                .query("SELECT remoteName, tvName, room, ip, option FROM remoteModel")) {
            System.out.println("   [remotes] " + rows.getCount() + " saved");
            while (rows.moveToNext()) {
                System.out.println("   [remote] " + rows.getString(0) + " | " + rows.getString(1) + " | "
                        + rows.getString(2) + " | " + rows.getString(3) + " | option " + rows.getInt(4));
            }
        }
        return true;
    }

    @Override
    public void stop() {
        // The next run in this process starts with a fresh database, as a new app process would.
        if (DatabaseProvider.instance != null) DatabaseProvider.instance.database.close();
        DatabaseProvider.instance = null;
    }
}
