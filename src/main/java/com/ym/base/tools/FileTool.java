/*
 * Static helpers for local files: createNewFile first makes any missing parent directories through
 * makeDirectory and then creates an empty file, writeString2File appends text to a file prepared
 * that way, and deleteDirectory removes a directory tree depth first. I/O errors during creation
 * and writing are printed and swallowed, so callers get the File or nothing and never see an
 * exception from those paths.
 */
package com.ym.base.tools;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileTool {
    /**
     * Private so the class is only used through its static methods.
     */
    private FileTool() {
    }

    /**
     * 创建文件
     *
     * @param filePath 文件路径
     * @return 文件对象
     */
    public static File createNewFile(String filePath) {
        File file = new File(filePath);
        //先创建父级目录
        if (makeDirectory(file) || (file.getParentFile() != null && file.getParentFile().isDirectory())) {
            // Reached when the parents were just made or already exist as a directory; a bare name
            // such as "a.txt" has no parent, so this step is skipped and the File is returned as
            // is.
            try {
                // Returns false and leaves the content alone when the file already exists; the
                // result is not checked.
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * 判断文件是否存在
     *
     * @param filePath 文件路径
     * @return true 存在、false 不存在
     */
    public static boolean isFileExist(String filePath) {
        return new File(filePath).isFile();
    }

    /**
     * 创建父级目录
     *
     * @param file 文件
     * @return true创建成功、false创建失败
     */
    public static boolean makeDirectory(File file) {
        File parent = file.getParentFile();
        if (parent != null) {
            // mkdirs returns false when the directory already exists, so false here does not mean
            // the path is missing.
            return parent.mkdirs();
        }
        return false;
    }

    /**
     * 创建父级目录
     *
     * @param filePath 文件路径
     * @return true创建成功、false创建失败
     */
    public static boolean makeDirectory(String filePath) {
        return makeDirectory(new File(filePath));
    }

    /**
     * 递归删除目录
     *
     * @param dirPath 目录路径
     * @return true 删除成功、false 删除失败
     */
    public static boolean deleteDirectory(String dirPath) {
        return deleteDirectory(new File(dirPath));
    }

    /**
     * 递归删除目录
     *
     * @param directory 需要删除的文件
     * @return true 删除成功、false 删除失败
     */
    public static boolean deleteDirectory(File directory) {
        // Deletion needs a real directory; a plain file or null is rejected before any work is
        // done.
        if (directory == null || !directory.isDirectory()) {
            throw new IllegalArgumentException("Argument " + directory + " is not a directory. ");
        }

        File[] files = directory.listFiles();
        // Children go first because delete only removes empty directories; the first failure stops
        // the walk and returns false, and whatever was already deleted stays gone.
        for (File f : files) {
            if (f.isDirectory()) {
                if (!deleteDirectory(f)) {
                    return false;
                }
            } else if (!f.delete()) {
                return false;
            }
        }
        return directory.delete();
    }

    /**
     * String追加写入文件
     *
     * @param content  String内容
     * @param filePath 文件路径
     */
    public static void writeString2File(String content, String filePath) {
        File file = createNewFile(filePath);
        FileWriter fileWriter = null;
        try {
            // The true flag opens in append mode, so repeated calls add to the end instead of
            // replacing the text.
            fileWriter = new FileWriter(file, true);
            fileWriter.write(content);
            fileWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // fileWriter stays null when the constructor throws, so close is skipped in that case.
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
