package launcher.steps;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.aldenex.android.tvremote.remote.controller.Activities.Screen.ViewActivity;
import com.aldenex.android.tvremote.remote.controller.Activities.Themes.ThemeDetails;
import com.aldenex.android.tvremote.remote.controller.PlayerActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import launcher.HostSteps;
import launcher.Navigator;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The phone's side of the media screens: mounted storage with a MediaStore (Robolectric has none)
 * that holds the files a step puts there, and the other apps that hand the app a file to view.
 *   media:KIND:N   put N files of KIND (images, video, audio) on the phone
 *   view:KIND:N    another app opens file N (from 1) of KIND with the app's player (ACTION_VIEW)
 *   viewer:KIND:N  open file N of KIND (images, video) in the older viewer (nothing in the app starts it)
 *   theme          print the wallpaper the remotes read ("theme" in the app's settings)
 *   gallery:TYPE   open the wallpaper gallery of one category (ThemeDetails: the app has no tile)
 */
public final class MediaSteps implements HostSteps {
    @Override
    public void start(Navigator nav) {
        PhoneMedia.install();
    }

    @Override
    public boolean step(Navigator nav, String verb, String arg) throws IOException {
        switch (verb) {
            case "media":
                // KIND:N splits at the first colon; for example, video:2 adds two video files.
                PhoneMedia.add(arg.substring(0, arg.indexOf(':')), Integer.parseInt(arg.substring(arg.indexOf(':') + 1)));
                return true;
            case "view": {
                // Opens PlayerActivity with a content uri, as another app would hand one over;
                // file N must already have been added.
                Uri uri = PhoneMedia.uri(arg.substring(0, arg.indexOf(':')), Integer.parseInt(arg.substring(arg.indexOf(':') + 1)));
                nav.start(PlayerActivity.class, new Intent(Intent.ACTION_VIEW, uri));
                return true;
            }
            case "viewer": {
                String kind = arg.substring(0, arg.indexOf(':'));
                String path = PhoneMedia.path(kind, Integer.parseInt(arg.substring(arg.indexOf(':') + 1)));
                // ViewActivity gets a file path instead of a uri, and its type extra is image for
                // images and video for any other kind.
                nav.start(ViewActivity.class, new Intent().putExtra("type", kind.equals("images") ? "image" : "video").putExtra("url", path));
                return true;
            }
            case "theme":
                // Reads the key theme of the Prefer preferences; when it is unset, it prints as
                // empty.
                System.out.println("   [theme] the remotes' background: " + nav.app().getSharedPreferences("Prefer", 0).getString("theme", ""));
                return true;
            case "gallery":
                nav.start(ThemeDetails.class, new Intent().putExtra("type", arg));
                return true;
            default:
                return false;
        }
    }

    /** MediaStore's provider (authority "media") over files in a temporary folder. */
    public static final class PhoneMedia extends ContentProvider {
        // A 4x4 blue PNG: every photo on the phone.
        static final byte[] PNG = Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGOQ63gKRwzEcQB1whixgoZ6PAAAAABJRU5ErkJggg==");
        static final String[] KINDS = {"images", "video", "audio"};
        static final String[] EXT = {"png", "mp4", "mp3"};
        static final String[] MIME = {"image/png", "video/mp4", "audio/mpeg"};
        /**
         * One list per kind, in KINDS order; position i holds the file with id i + 1.
         */
        static final List<List<File>> files = new ArrayList<>();
        static File folder;

        /** Mounts the storage and registers an empty MediaStore; call once per test. */
        public static void install() {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            // The lists are static, so clearing them keeps the files of an earlier test out.
            files.clear();
            for (int i = 0; i < KINDS.length; i++) files.add(new ArrayList<>());
            folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "phone-media");
            folder.mkdirs();
            Robolectric.setupContentProvider(PhoneMedia.class, MediaStore.AUTHORITY);
        }

        /** Puts n more files of the kind on the phone; returns the content uri of the last one. */
        public static Uri add(String kind, int n) throws IOException {
            int k = kind(kind);
            for (int i = 0; i < n; i++) {
                // Names continue from the current count: with two images present, adding one more
                // writes images_3.png.
                File file = new File(folder, kind + "_" + (files.get(k).size() + 1) + "." + EXT[k]);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // Only images get real content, the PNG above; video and audio files are 64
                    // zero bytes.
                    out.write(k == 0 ? PNG : new byte[64]);
                }
                files.get(k).add(file);
            }
            // The uri names the last file written; with n = 0 it names the last existing one, or
            // id 0 when the kind is empty.
            return uri(kind, files.get(k).size());
        }

        public static Uri uri(String kind, int id) {
            return ContentUris.withAppendedId(collection(kind(kind)), id);
        }

        public static String path(String kind, int id) {
            // id counts from 1, so id 1 is the first file added.
            return files.get(kind(kind)).get(id - 1).getPath();
        }

        static int kind(String kind) {
            for (int i = 0; i < KINDS.length; i++) if (KINDS[i].equals(kind)) return i;
            // Every entry point fails here for an unknown kind, including uris whose kind segment
            // is not images, video or audio.
            throw new IllegalArgumentException("no media kind " + kind);
        }

        static Uri collection(int k) {
            return k == 0 ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    : k == 1 ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }

        // content://media/external/<kind>/media[/<id>]: the kind and the row id (0 for the table).
        static int[] match(Uri uri) {
            List<String> segments = uri.getPathSegments();
            int id = segments.size() > 3 ? Integer.parseInt(segments.get(3)) : 0;
            return new int[] {kind(segments.get(1)), id};
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            int[] m = match(uri);
            // Without a projection the four columns below are returned; requested columns not
            // handled below come back as null.
            String[] columns = projection != null ? projection
                    : new String[] {"_id", "_data", "_display_name", "mime_type"};
            MatrixCursor cursor = new MatrixCursor(columns);
            List<File> list = files.get(m[0]);
            for (int id = 1; id <= list.size(); id++) {
                // A row id keeps just that row; selection and sort order are never applied.
                if (m[1] != 0 && m[1] != id) continue;
                Object[] row = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    switch (columns[c]) {
                        case "_id": row[c] = id; break;
                        case "_data": row[c] = list.get(id - 1).getPath(); break;
                        case "_display_name": row[c] = list.get(id - 1).getName(); break;
                        case "mime_type": row[c] = MIME[m[0]]; break;
                        default: row[c] = null;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            int[] m = match(uri);
            // Only single rows have a type; the whole-table uri gives null.
            return m[1] == 0 ? null : MIME[m[0]];
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            int[] m = match(uri);
            // Opens read-only whatever mode is asked for; the uri must carry a row id.
            return ParcelFileDescriptor.open(files.get(m[0]).get(m[1] - 1), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The media changes only through add(); writes through the provider are refused.
            throw new UnsupportedOperationException();
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            throw new UnsupportedOperationException();
        }
    }
}
