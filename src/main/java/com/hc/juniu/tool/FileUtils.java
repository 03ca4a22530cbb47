/*
 * Resolves the app's storage locations and moves images between bitmaps, files, Base64 text and
 * the device gallery. The directory getters build paths under the app's cache or external files
 * directory or the shared external storage root, creating the final folder with mkdir when it is
 * missing. The save methods write JPEG or raw bytes to a file the caller chooses, while
 * saveImageToGallery picks an unused name in DCIM itself and then notifies the media scanner.
 * Write failures are printed rather than thrown, so a caller sees only a missing or incomplete
 * file.
 */
package com.hc.juniu.tool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import com.hc.juniu.http.AppHolder;
import com.hc.juniu.http.Tip;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class FileUtils {

    public static File getLutFile() {
        // The returned path is not created here; it points at a "lut" entry inside the
        // app-specific external files directory.
        return new File(getExternalFilesDir(), "lut");
    }

    public static File getCacheDir() {
        return AppHolder.getInstance().getCacheDir();
    }

    public static File getExternalFilesDir() {
        return AppHolder.getInstance().getExternalFilesDir(null);
    }

    public static File getSdCard() {
        return Environment.getExternalStorageDirectory();
    }

    public static File getJuniuFile(String name) {
        File sdCard = getSdCard();
        // mkdir creates only the last level, so the juniu folder appears only when Pictures
        // already exists; the named file itself is not created.
        File dirFile = new File(sdCard, "Pictures" + "/juniu");  //打开指定文件夹
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        return new File(dirFile, name);
    }

    public static String getJuniuFilePath() {
        File sdCard = getSdCard();
        File dirFile = new File(sdCard, "Pictures" + "/juniu");  //打开指定文件夹
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        return dirFile.getAbsolutePath();
    }


    public static File getSaveFile(String name) {
        // Only builds the path; the file is created when one of the save methods writes to it.
        return new File(getPictures(), name);
    }


    public static File getPictures() {
        File sdCard = getSdCard();
        File dirFile = new File(sdCard, "Pictures");  //打开指定文件夹
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        return dirFile;
    }

    public static File getAutograph() {
        File sdCard = getSdCard();
        // Like getJuniuFile, only the Autograph folder is created, and only when Pictures already
        // exists.
        File dirFile = new File(sdCard, "Pictures" + "/Autograph");  //打开指定文件夹
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        return dirFile;
    }


    public static List<String> getFilesAllName(File file) {
        File[] files = file.listFiles();
        // listFiles returns null when the path is not a readable directory, and that null is
        // passed on; an empty directory gives an empty list.
        if (files == null) {
            return null;
        }

        // Sorts oldest first by modification time, and the loop below walks backwards, so the list
        // starts with the newest file.
        Arrays.sort(files, new Comparator<File>() {
            public int compare(File f1, File f2) {
                long diff = f1.lastModified() - f2.lastModified();
                if (diff > 0) {
                    return 1;
                } else if (diff == 0) {
                    return 0;
                } else {
                    return -1;
                }
            }

            public boolean equals(Object obj) {
                return true;
            }

        });

        List<String> s = new ArrayList<>();
        for (int i = files.length - 1; i > -1; i--) {
            s.add(files[i].getAbsolutePath());
        }
        return s;
    }

    public static Bitmap fileToBitmap(File file) {
        Bitmap bmp;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false;

        // The angle is read from the file before decoding; only a positive angle sends the decoded
        // bitmap through rotatingImageView, otherwise it is returned as decoded.
        int degree = BitmapUtils.readPictureDegree(file.getPath());// 获取角度
        Bitmap bitmap0 = BitmapFactory.decodeFile(file.getPath(), opts);

        if (degree > 0) {
            bmp = BitmapUtils.rotatingImageView(degree, bitmap0);
        } else {
            bmp = bitmap0;
        }
        return bmp;
    }


    public static void saveImage(Bitmap bmp, File imageFile) {
        // A null bitmap is ignored and leaves any existing file untouched; otherwise the file is
        // replaced with a JPEG at quality 100.
        if (bmp == null) {
            return;
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void saveByteToFile(byte[] byteData, File imageFile) {
        try {
            // The bytes are written unchanged, replacing any earlier contents of the file.
            OutputStream output = new FileOutputStream(imageFile);
            output.write(byteData);
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void qualityCompress(Bitmap bitmap, File file) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Compresses to JPEG quality 20 in memory first, then writes the encoded bytes to the file
        // in one call.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * 把图片保存到相册
     *
     * @param bmp
     * @param context
     */
    public static void saveImageToGallery(Bitmap bmp, Context context) {
        // Without mounted external storage a Tip is shown and nothing is written.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Tip.show("sdcard\u672a\u4f7f\u7528");
            return;
        } else {
            File filecard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile();
            if (!filecard.exists()) {
                filecard.mkdir();
            }
            // A millisecond timestamp in the name, and a count when that name is taken, keeps
            // repeated saves from overwriting each other.
            String imageName = "juniu" + System.currentTimeMillis() + ".jpg";
            File file = new File(filecard, imageName);
            for (int i = 1; file.exists(); i++) {
                // The regex swaps any earlier "_n" suffix for the new count: if juniu123.jpg
                // exists the next try is juniu123_1.jpg, and if that exists too, juniu123_2.jpg.
                imageName = imageName.replaceFirst("(_\\d+)?\\.jpg$", "_" + i + ".jpg");
                file = new File(filecard, imageName);
            }

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                // The scan request is sent only after the stream is closed, so the scanner sees
                // the complete file.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                mediaScanIntent.setData(uri);
                context.sendBroadcast(mediaScanIntent);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            try {
                // Also inserts a copy through MediaStore; a failure here (a missing file, or no
                // media provider to decode it, as under Robolectric) is only logged.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), imageName, null);
            } catch (FileNotFoundException | RuntimeException e) {
                e.printStackTrace();
            }
            //通知媒体库更新文件夹
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://")));
        }

    }

    /**
     * A null or empty path gives null; any read or encoding failure also leaves the result null.
     * The whole file is read in one call sized by available(), and Base64.DEFAULT inserts line
     * breaks in the encoded text.
     */
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        FileInputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //读入数组
            is.read(data);
            //用默认的编码格式进行编码
            result = Base64.encodeToString(data, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on every path, including after a failed read.
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }



}
