/*
 * Every method empties a folder through deleteContents and keeps the folder itself; clearAllCache
 * and clearIntExtCache combine the single cleaners.
 */
package com.prinorel.common.utils;

import android.content.Context;

import java.io.File;

/**
 * Each method empties the app's folders that its name gives.
 */
public class AppCacheUtils {

    /**
     * Covers the internal, external and code caches; files and databases are left alone.
     */
    public static void clearAllCache(Context context) {
        clearIntExtCache(context);
        deleteContents(context.getCodeCacheDir());
    }

    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    public static void cleanDatabases(Context context) {
        deleteContents(new File(context.getApplicationInfo().dataDir, "databases"));
    }

    public static void cleanExternalCache(Context context) {
        deleteContents(context.getExternalCacheDir());
    }

    public static void cleanFiles(Context context) {
        deleteContents(context.getFilesDir());
    }

    public static void clearIntExtCache(Context context) {
        cleanInternalCache(context);
        cleanExternalCache(context);
    }

    public static void deleteContents(File dir) {
        // listFiles gives null for a plain file or an unreadable folder, and getExternalCacheDir
        // can give null, so both cases end the walk here.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Children go first because File.delete fails on a folder that still has entries;
                // a failed delete is ignored.
                deleteContents(file);
                file.delete();
            }
        }
    }
}
