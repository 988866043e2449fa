/*
 * Measures a file or a directory tree in bytes, formats the total with a B, KB, MB or GB suffix,
 * and clears a directory by deleting the files inside it. Directory sizes are summed from
 * getFileSize over each file found by recursion, and an exception while measuring leaves the total
 * at 0, giving "0B".
 */
package com.selvovel.healthlittle.utils;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;

/**
 * 获取文件(夹)的大小
 */

public class FileSizeUtil {
    /**
     * 获取文件指定文件的大小
     */
    public static String getAutoFileOrFilesSize(File file) {
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return FormetFileSize(blockSize);
    }

    /**
     * 获取指定文件夹
     */
    private static long getFileSizes(File f) throws Exception {
        long size = 0;
        File flist[] = f.listFiles();
        // Subdirectories recurse, so the total covers all nested files.
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSizes(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    /**
     * 获取指定文件大小，文件不存在时创建该文件
     */
    public static long getFileSize(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            try (FileInputStream fis = new FileInputStream(f)) {
                // The size is the stream's available byte count.
                size = fis.available();
            }
        } else {
            // A missing file is created empty and counted as 0.
            f.createNewFile();
        }
        return size;
    }

    /**
     * 转换文件大小
     */
    public static String FormetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        String wrongSize = "0B";
        // Zero returns "0B" directly rather than going through the "#.00" format.
        if (fileS == 0) {
            return wrongSize;
        }
        // The thresholds are 1024, 1024² and 1024³; for example, 1536 bytes is under 1048576, so
        // 1536/1024 formats as "1.50KB".
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }



    /**
     * 清空文件夹
     *
     * @param value 是否删除该文件本身（文件夹不会被删除）
     */
    public static void deleteFolderFile(File file, boolean value) {
        if (file.isDirectory()) {
            File files[] = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                // Children recurse with true, so every file below is deleted, while directories,
                // nested ones included, remain.
                deleteFolderFile(files[i], true);
            }
        }
        if (value) {
            if (!file.isDirectory()) {
                file.delete();
            }
        }
    }
}
