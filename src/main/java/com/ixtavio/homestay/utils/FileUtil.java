/*
 * Deletes a directory tree recursively, depth first, so each folder is emptied before its own
 * delete is tried.
 */
package com.ixtavio.homestay.utils;

import java.io.File;

public class FileUtil {

    /**
     * Deletes everything under filePath; the folder itself only when deleteThisPath.
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (filePath == null || filePath.isEmpty()) {
            return;
        }
        File file = new File(filePath);
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles returns null on an I/O error, and such a folder is skipped rather than
            // failing.
            if (children != null) {
                for (File child : children) {
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }
}
