/*
 * Deletes a directory tree recursively, children before their parent, and removes the top folder
 * only on request.
 */
package com.cybelor.aoshopingbs.util;

import java.io.File;

public class DataCleanManager {

    /**
     * Deletes everything under path; the folder itself too when deleteThisPath is true.
     */
    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        if (StringUtil.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (file.isDirectory()) {
            // listFiles can return null, for example when the directory cannot be read; that case
            // is skipped.
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    // Children are always deleted with true, so each subfolder is emptied before
                    // it is removed itself.
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }
}
