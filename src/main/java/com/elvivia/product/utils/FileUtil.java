package com.elvivia.product.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * File helpers for the exported records.
 */
public class FileUtil {

    /**
     * Deletes the file at path; returns false when there is no such file or it could not be
     * deleted. Directories are left alone.
     */
    public static boolean deleteFile(String path) {
        // A null or empty path returns false before any File is built.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
