/*
 * Small java.io.File helpers that report failure through return values or logs rather than
 * exceptions. Bitmaps are written as JPEG into an images folder under the app's private files
 * directory, which ensureDirectory creates first; if it cannot be created, the save returns an
 * empty string.
 */
package com.selverio.wallet.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public class FileUtils {
    /**
     * 删除文件夹和文件夹下面的文件
     *
     * @param pPath 要删除的目录
     */
    public static void deleteRecursively(File pPath) {
        if (pPath == null || !pPath.exists()) {
            return;
        }
        //遍历目录下文件
        File childs[] = pPath.listFiles();
        // listFiles returns null for a plain file or an unreadable directory. The empty-array
        // fallback lets such a path skip the loop and go straight to the final delete.
        for (File f : childs != null ? childs : new File[0]) {
            // Deletion runs depth-first so each directory is already empty when its own delete
            // runs, because File.delete does not remove a non-empty directory.
            if (f.isDirectory()) {
                deleteRecursively(f);
            } else {
                f.delete();
            }
        }
        //删除当前空目录
        pPath.delete();
    }

    public static boolean deleteFile(String fullPath) {
        File file = new File(fullPath);
        boolean result = false;
        // A missing path or a directory returns false and is left untouched.
        if (file.isFile() && file.exists()) {
            result = file.delete();
        }
        return result;
    }

    public static boolean ensureDirectory(String path) {
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        // mkdirs also creates missing parents. An existing path counts as success even if it is a
        // plain file.
        return file.mkdirs();
    }

    public static String readFile(File file) {
        StringBuffer fileContent = new StringBuffer();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));

            String line = null;
            // readLine strips line terminators, so the lines are joined with no separator: "ab"
            // and "cd" on two lines read as "abcd".
            while ((line = reader.readLine()) != null) {
                fileContent.append(line);
            }
            reader.close();
            return fileContent.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 保存图片到手机内存
     *
     * @param fileName 图片名称
     * @param bitmap   图片
     * @param context  上下文
     */
    public static String saveBitmap(String fileName, Bitmap bitmap, Context context) {
        String TargetPath = context.getFilesDir() + "/images/";
        if (!ensureDirectory(TargetPath)) {
            LogUtils.log("TargetPath isn't exist");
            return "";
        }
        File file = new File(TargetPath, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            //第一参数是图片格式，第二参数是图片质量，第三是输出流
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            LogUtils.log(e.getMessage());
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    LogUtils.log(e.getMessage());
                }
            }
        }
        return file.getPath();
    }

}
