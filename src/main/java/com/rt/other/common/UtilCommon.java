package com.rt.other.common;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.rt.P2PApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UtilCommon {
    public static final String TAG = "IPCam";
    /**
     * P2PApp.context must already be set when this class first loads, since these static paths are
     * built from it at class initialisation.
     */
    public static final String FILE_FOLDER = P2PApp.context.getExternalFilesDir(null) + "/XHY_HD";
    public static final String PHONE_SNAPSHOT_PATH = FILE_FOLDER + "/ipcam_image/";                         //存放拍摄图片文件夹
    public static final String PHONE_RECORD_PATH = FILE_FOLDER + "/ipcam_video/";
    public static final String PHONE_DEVICE_Thumbnail_PAHT = FILE_FOLDER + "/ipcam_device/";                //存放设备截图文件夹
    public static final String ERROR_LOG_PATH = FILE_FOLDER + "/ipcam_errorLog/";
    public static final String PHONE_AUDIO_PATH = FILE_FOLDER  + "/ipcam_audio/";               // 存录音目录


    /**
     * From Android Q on, the file goes through MediaStore with relativePath as the relative path.
     * Older versions write straight under external storage, then ask the media scanner to index
     * it.
     */
    public static void PrivateCopyToPublic(Context appContext, String sourcePath, String name, String mimeType, String relativePath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            copyPhotoPrivateToDCIM(appContext, sourcePath, name, mimeType, relativePath);
        } else {
            String path = Environment.getExternalStorageDirectory() + "/" + relativePath + "/";
            Log.d(TAG, "PrivateCopyToPublic: newPath = " + path);
            File folder = new File(path);
            if (!folder.exists()) {
                // If the folder cannot be created, nothing is copied and the caller is not told.
                if (!folder.mkdirs()) {
                    return;
                }
            }
            String newPath = path + name;
            // A failed copy is not announced to the media scanner.
            if (CopyPhotoFile(sourcePath, newPath) != 0) {
                return;
            }
            appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + newPath)));
        }

    }

    /**
     * Returns 0 on success and -1 on any exception; both streams are closed either way. The loop
     * ends once read returns 0 or less.
     */
    public static int CopyPhotoFile(String spath, String dpath) {
        try (InputStream inStream = new FileInputStream(spath); // 读入原文件
             OutputStream outStream = new FileOutputStream(dpath)) {
            int byteRead = 0;
            byte[] buffer = new byte[1024];
            while ((byteRead = inStream.read(buffer)) > 0) {
                outStream.write(buffer, 0, byteRead);
            }
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Inserts a MediaStore row, then streams the source bytes into it. If the insert gives no Uri
     * or no stream opens, the row gets no data. On an IO error the row is removed again.
     */
    public static void copyPhotoPrivateToDCIM(Context context, String sourceFilePath, String name, String type, String relativePath) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, type);
        values.put(MediaStore.MediaColumns.TITLE, name);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);

        // Only "image/jpeg" goes to the Images collection; every other type goes to Video.
        Uri external = type.equals("image/jpeg") ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        ContentResolver resolver = context.getContentResolver();

        Uri insertUri = resolver.insert(external, values);

        OutputStream os = null;
        InputStream is = null;
        try {
            is = new FileInputStream(new File(sourceFilePath));
            if (insertUri != null) {
                os = resolver.openOutputStream(insertUri);
            }
            if (os != null) {
                byte[] buffer = new byte[4096];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
            }
        } catch (IOException e) {
            if (insertUri != null) {
                resolver.delete(insertUri, null, null);
            }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }
    }

}
