/*
 * Stores icons as files in directory, one per key, named by nameOf. get marks a file as used by
 * touching its modified time. put writes a temporary file, renames it into place, adds a journal
 * line and calls trimToSize. trimToSize then deletes the oldest files until the total fits
 * maxSize. The journal writer is opened in the constructor and must stay open until close.
 */
package app.imageloader;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The icons on disk: one file per URL (named by the URL's MD5) in directory, at most maxSize bytes,
 * the least recently used removed first. journalWriter is open while the cache is; each stored
 * icon is noted in the journal.
 */
public final class DiskCache {
    public final File directory;
    public final long maxSize;
    public Writer journalWriter;

    public DiskCache(File directory, long maxSize) throws IOException {
        this.directory = directory;
        this.maxSize = maxSize;
        // A directory that already exists is used as it is; mkdirs runs only when it is missing.
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        // The journal is opened for appending, so entries from earlier runs are kept.
        journalWriter = new FileWriter(new File(directory, "journal"), true);
    }

    public File get(String key) {
        File file = new File(directory, nameOf(key));
        if (!file.exists()) {
            return null;
        }
        // Marks it recently used.
        file.setLastModified(System.currentTimeMillis());
        return file;
    }

    public void put(String key, Bitmap bitmap, Bitmap.CompressFormat format, int quality) throws IOException {
        String name = nameOf(key);
        // Written beside the entry first, so a reader never sees half a file.
        File temp = new File(directory, name + ".tmp");
        try (OutputStream out = new FileOutputStream(temp)) {
            // The temporary file is closed before the rename, so the stored file is complete.
            bitmap.compress(format, quality, out);
        }
        if (!temp.renameTo(new File(directory, name))) {
            throw new IOException("cannot store " + name);
        }
        // FileWriter buffers, so this line may not reach the file until flush or close runs.
        journalWriter.write("CLEAN " + name + "\n");
        trimToSize();
    }

    public void trimToSize() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Sorting by modified time puts the least recently used file first.
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long size = 0;
        for (File file : files) {
            // The journal and any leftover files count toward this total like the icons do.
            size += file.length();
        }
        for (File file : files) {
            // Example: with maxSize 100 and files of 40, 50 and 30 bytes from oldest to newest,
            // the total is 120; deleting the 40-byte file leaves 80 and stops the loop.
            if (size <= maxSize) {
                break;
            }
            long length = file.length();
            // The journal is never deleted, and a file that fails to delete leaves the total
            // unchanged, so the loop moves on to the next oldest file.
            if (!file.getName().equals("journal") && file.delete()) {
                size -= length;
            }
        }
    }

    public void flush() throws IOException {
        journalWriter.flush();
    }

    public void close() throws IOException {
        journalWriter.close();
        // Set to null so a write after close fails instead of going to a closed stream.
        journalWriter = null;
    }

    /**
     * Empties dir recursively but keeps dir itself. It throws on an unreadable directory or at the
     * first file that cannot be deleted, leaving the rest of the files in place.
     */
    public static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException("not a readable directory: " + dir);
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if (!file.delete()) {
                throw new IOException("failed to delete file: " + file);
            }
        }
    }

    public static String nameOf(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            // BigInteger(1, …) reads the digest as positive, and %032x pads with leading zeros, so
            // every name is 32 hex digits even when the digest starts with zero bytes.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Without MD5 the decimal hashCode is used, so two keys with the same hash would share
            // one file.
            return String.valueOf(key.hashCode());
        }
    }
}
