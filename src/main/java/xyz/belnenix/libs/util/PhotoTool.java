/*
 * The host activity starts a step with one of the get methods and must pass each onActivityResult
 * call here. The first result is a picked or captured file. With cropping enabled, that file leads
 * to a second request to the crop screen. true is returned only when the final file is ready.
 * getPhotoPath and getBitmap then read photoFile, which holds the last final file.
 */
package xyz.belnenix.libs.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 从相册或相机取一张图片, 可再交给系统裁剪; 结果是一个图片文件
 */
public class PhotoTool {

    /**
     * onActivityResult tells the steps apart by these codes, so they must not clash with the host
     * activity's own request codes.
     */
    private static final int REQUEST_ALBUM = 0x5101;
    private static final int REQUEST_CAMERA = 0x5102;
    private static final int REQUEST_CROP = 0x5103;

    private final Activity activity;

    /** 是否裁剪 */
    private final boolean crop;

    /** 裁剪输出的宽高, 0 为自由裁剪 */
    private int width = 300;
    private int height = 300;

    /** 相机拍摄的原图 */
    private final File cameraFile;

    /** 最终的图片 */
    private File photoFile;

    /**
     * 不裁剪
     */
    public PhotoTool(Activity activity) {
        this.activity = activity;
        this.crop = false;
        this.cameraFile = newFile("camera");
    }

    /**
     * 裁剪为 width x height
     */
    public PhotoTool(Activity activity, int width, int height) {
        this.activity = activity;
        this.crop = true;
        this.width = width;
        this.height = height;
        this.cameraFile = newFile("camera");
    }

    /**
     * Uses the external cache, or the internal cache when getExternalCacheDir returns null. The
     * current time in milliseconds goes into the name, so picks made at different times get
     * different files.
     */
    private File newFile(String name) {
        File dir = activity.getExternalCacheDir();
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        return new File(dir, name + "_" + System.currentTimeMillis() + ".jpg");
    }

    public void getPhotoFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * Behaves exactly like getPhotoFromAlbum; whether the picture is cropped depends only on the
     * constructor used.
     */
    public void getPhotoFromAlbumNoCrop() {
        getPhotoFromAlbum();
    }

    public void getPhotoFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the picture to cameraFile; the result's data is never read.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void getPhotoFromCameraNoCrop() {
        getPhotoFromCamera();
    }

    /**
     * @return true 当最终的图片已经得到
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return false;
        }
        switch (requestCode) {
            case REQUEST_ALBUM:
                if (data == null || data.getData() == null) {
                    return false;
                }
                // A gallery result is a content Uri rather than a file, so its bytes are copied
                // into a new cache file before they are cropped or returned.
                File picked = newFile("album");
                if (!copy(data.getData(), picked)) {
                    return false;
                }
                return done(picked);
            case REQUEST_CAMERA:
                // Success is judged only by cameraFile existing.
                return cameraFile.exists() && done(cameraFile);
            case REQUEST_CROP:
                // done set photoFile to the crop output before the crop screen started, so true
                // means the crop screen created that file.
                return photoFile != null && photoFile.exists();
            default:
                return false;
        }
    }

    /**
     * 不裁剪时图片已得到; 裁剪时先交给系统裁剪
     */
    private boolean done(File source) {
        if (!crop) {
            photoFile = source;
            return true;
        }
        photoFile = newFile("crop");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(source), "image/*");
        intent.putExtra("crop", "true");
        // The ratio and output size are fixed only when both values are positive; for example, 300
        // by 300 asks for a square crop output at 300 by 300 pixels.
        if (width > 0 && height > 0) {
            intent.putExtra("aspectX", width);
            intent.putExtra("aspectY", height);
            intent.putExtra("outputX", width);
            intent.putExtra("outputY", height);
        }
        // Asks the crop screen to write to the output file instead of returning a bitmap in the
        // Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, REQUEST_CROP);
        return false;
    }

    private boolean copy(Uri uri, File target) {
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public String getPhotoPath() {
        return photoFile == null ? null : photoFile.getAbsolutePath();
    }

    /**
     * @param sample true 时按裁剪尺寸缩小解码, 省内存
     */
    public Bitmap getBitmap(boolean sample) {
        if (photoFile == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only pass reads the picture size, then the sample size doubles while both
        // halved sides stay at least width and height. Example: a 1200 by 900 picture with 300 by
        // 300 stops at 2 and decodes at 600 by 450. Fresh options turn off inJustDecodeBounds for
        // the real decode.
        if (sample && width > 0 && height > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);
            int size = 1;
            while (options.outWidth / (size * 2) >= width && options.outHeight / (size * 2) >= height) {
                size *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = size;
        }
        return BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);
    }
}
