/*
 * Runs the app's photo flow from one shared instance. init stores the host activity, the crop flag
 * and the listener; takePhoto or pickFromAlbum then launch the camera or gallery, and the host
 * must forward its onActivityResult here. Results for 10001 (camera) and 10002 (gallery) become a
 * File, which either goes straight to the listener or through cropPhoto, whose 10003 result
 * delivers the cropped file. photoPath, photoFile, cropFile and resultUri carry state from launch
 * to result, so only one flow fits at a time. Static helpers turn URIs into paths or files and
 * decode, downscale and recompress bitmaps.
 */
package com.calsabex.driver.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.calsabex.driver.util.FileProviderAuthority;

import com.calsabex.driver.ui.activity.main.HSAlbumActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImagePicker {

    /**
     * This default sits at the external storage root. takePhoto replaces it before each capture,
     * and case 10003 compares against it to decide whether to delete the camera original.
     */
    private String photoPath = Environment.getExternalStorageDirectory() + File.separator + String.valueOf(System.currentTimeMillis()) + ".jpg";
    private File photoFile;
    private String authority = FileProviderAuthority.AUTHORITY;
    PhotoResultListener listener;
    private boolean needCrop = false;
    private Activity activity;
    /**
     * Set before a crop is launched so case 10003 can hand it to the listener. While it is still
     * null, a 10003 result is ignored.
     */
    private Uri resultUri = null;
    private File cropFile = null;
    /**
     * Crop ratio and output size read only by cropPhoto; startCrop uses its own fixed ratio and
     * passes no output size.
     */
    private int aspectX = 1;
    private int aspectY = 1;
    private int outputX = 500;
    private int outputY = 500;

    public interface PhotoResultListener {
        void onResult(File file, Uri uri);
    }

    /**
     * 单例实现
     */
    private static class SingletonHolder {
        /**
         * Holder-class idiom: INSTANCE is created on the first getInstance call, with the JVM's
         * class initialization guarding it, and is then shared by every caller.
         */
        private static final ImagePicker INSTANCE = new ImagePicker();
    }

    public static ImagePicker getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 启动相机
     */
    public void takePhoto() {
        // A fresh timestamped path is made for each shot and kept in the field, because
        // onActivityResult rebuilds photoFile from it when the camera returns.
        photoPath = createNewImagePath();
        File photoFile_ = new File(photoPath);
        // The camera app writes into this file, so its directory must exist before launch.
        if (!photoFile_.getParentFile().exists()) {
            photoFile_.getParentFile().mkdirs();
        }
        Uri photoUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(activity, authority, photoFile_);
        } else {
            photoUri = Uri.fromFile(photoFile_);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // The image is written to EXTRA_OUTPUT rather than returned in the Intent, so case 10001
        // reads it from photoPath.
        activity.startActivityForResult(intent, 10001);
    }

    /**
     * 启动图库
     */
    public void pickFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The gallery's answer comes back as 10002, with the picked image's URI in the result
        // Intent's data.
        activity.startActivityForResult(intent, 10002);
    }

    /**
     * 打开相册页面
     */
    public void openAlbumActivity() {
        openAlbum();
    }

    public void openAlbum() {
        Intent intent = new Intent(activity, HSAlbumActivity.class);
        // Passes how many images are already in the shared selection. Request code 160 has no case
        // in onActivityResult, so the host handles that result itself.
        intent.putExtra("BitmapSize", SelectedImages.selectedImages.size());
        activity.startActivityForResult(intent, 160);
    }

    /**
     * 返回相片结果
     */
    public void onActivityResult(int requestCode_, int resultCode_, Intent data_) {
        // Cancelled or failed results are ignored for every request code, and the listener is not
        // called.
        if (resultCode_ == Activity.RESULT_OK) {
            switch (requestCode_) {
                case 10001:
                    photoFile = new File(photoPath);
                    if (needCrop) {
                        // The crop output goes to a second new path. resultUri points there now,
                        // and it is delivered only when the crop returns with 10003.
                        String cropPath = createNewImagePath();
                        cropFile = new File(cropPath);
                        resultUri = Uri.fromFile(cropFile);
                        cropPhoto(photoFile, cropFile);
                    } else {
                        resultUri = Uri.fromFile(photoFile);
                        if (listener != null) {
                            listener.onResult(photoFile, resultUri);
                        }
                    }
                    break;
                case 10002:
                    if (data_ != null) {
                        String albumPath = getPathFromUri(activity, data_.getData());
                        if (albumPath == null) {
                            break;
                        }
                        Uri albumUri = Uri.parse(albumPath);
                        // On N and later the path is rewrapped as a FileProvider content URI, so
                        // uriToFile takes its content branch and copies the image into a temp file
                        // in the cache dir. Below N it stays a file URI and is looked up by path.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            albumUri = FileProvider.getUriForFile(activity, FileProviderAuthority.AUTHORITY, new File(albumUri.getPath()));
                        }
                        // Any failure while resolving the file or launching the crop is printed,
                        // and the listener is not called.
                        try {
                            photoFile = uriToFile(activity, albumUri);
                            if (needCrop) {
                                cropFile = new File(createNewImagePath());
                                resultUri = Uri.fromFile(cropFile);
                                cropPhoto(photoFile, cropFile);
                            } else {
                                resultUri = Uri.fromFile(photoFile);
                                if (listener != null) {
                                    listener.onResult(photoFile, resultUri);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 10003:
                    // Needs returned data and a crop started by this instance, which set
                    // resultUri.
                    if (data_ != null && resultUri != null) {
                        // delete the origin photo
                        File file = new File(photoPath);
                        // The original is deleted only when photoFile is the camera capture at
                        // photoPath. A gallery pick leaves photoFile elsewhere, so the user's own
                        // picture is kept.
                        if (file.equals(photoFile) && file.exists()) {
                            file.delete();
                        }
                        if (listener != null) {
                            listener.onResult(cropFile, resultUri);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 初始化
     */
    public void init(Activity activity_, boolean needCrop_, PhotoResultListener listener_) {
        // Must run before any launch method, since those use activity. The singleton keeps these
        // references until the next init.
        this.activity = activity_;
        this.listener = listener_;
        this.needCrop = needCrop_;
    }

    /**
     * Each of these three checks matches a document URI's authority against a system document
     * provider, choosing the branch taken in getPathFromUri.
     */
    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    @SuppressLint("NewApi")
    public static String getPath(Context context_, Uri uri_) {
        return getPathFromUri(context_, uri_);
    }

    public static Bitmap decodeUriScaled(Activity activity_, Uri uri_) throws IOException {
        return getScaledBitmap(activity_, uri_);
    }

    /**
     * 按原尺寸解码
     */
    public static Bitmap decodeUriAsBitmap(Activity activity_, Uri uri_) throws IOException {
        // Decodes at full size with no sampling. The stream is closed whether or not decoding
        // succeeds, and an undecodable stream gives null.
        InputStream is_ = activity_.getContentResolver().openInputStream(uri_);
        try {
            return BitmapFactory.decodeStream(is_);
        } finally {
            closeQuietly(is_);
        }
    }

    public static void startPhotoZoom(Activity activity_, Uri uri_, Uri croppedUri_, int requestCode_) {
        startCrop(activity_, uri_, croppedUri_, requestCode_);
    }

    public static String getPathFromUri(Context context_, Uri uri_) {
        boolean isKitKat_ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        // DocumentProvider
        if (isKitKat_ && DocumentsContract.isDocumentUri(context_, uri_)) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri_)) {
                final String docId_ = DocumentsContract.getDocumentId(uri_);
                final String[] split_ = docId_.split(":");
                final String type_ = split_[0];
                if ("primary".equalsIgnoreCase(type_)) {
                    return ("file:///" + Environment.getExternalStorageDirectory() + "/" + split_[1]);
                }
            }
            // DownloadsProvider
            else if (isDownloadsDocument(uri_)) {
                final String id_ = DocumentsContract.getDocumentId(uri_);
                final Uri contentUri_ = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.parseLong(id_));
                return ("file:///" + queryDataColumn(context_, contentUri_, null, null));
            }
            // MediaProvider
            else if (isMediaDocument(uri_)) {
                final String docId_ = DocumentsContract.getDocumentId(uri_);
                // Media IDs split as type:rowId. For example, "image:42" selects the images table
                // and queries _id=42 for its _data path.
                final String[] split_ = docId_.split(":");
                final String type_ = split_[0];
                Uri contentUri_ = null;
                if ("image".equals(type_)) {
                    contentUri_ = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type_)) {
                    contentUri_ = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type_)) {
                    contentUri_ = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                final String selection = "_id=?";
                final String[] selectionArgs = new String[]{
                        split_[1]
                };
                return ("file:///" + queryDataColumn(context_, contentUri_, selection, selectionArgs));
            }
        } else if ("content".equalsIgnoreCase(uri_.getScheme())) {
            // Plain content URIs that are not document URIs are looked up directly by their _data
            // column.
            return ("file:///" + queryDataColumn(context_, uri_, null, null));
        } else if ("file".equalsIgnoreCase(uri_.getScheme())) {
            return ("file:///" + uri_.getPath());
        }
        return null;
    }

    private static String queryDataColumn(Context context_, Uri uri_,
                                          String selection_, String[] selectionArgs_) {
        Cursor cursor = null;
        // Reads the _data column of the first matching row. Null is returned when the query gives
        // no cursor or no rows, and the cursor is closed on every path.
        final String column_ = "_data";
        final String[] projection_ = {
                column_
        };
        try {
            cursor = context_.getContentResolver().query(uri_, projection_, selection_, selectionArgs_,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index_ = cursor.getColumnIndexOrThrow(column_);
                return cursor.getString(index_);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static File uriToFile(Context context_, Uri uri) {
        ContentResolver contentResolver_ = context_.getContentResolver();
        String filePath_ = null;
        if ("file".equals(uri.getScheme())) {
            // For a file URI, the decoded path is looked up in the MediaStore images table. When
            // rows match, the last one's DATA replaces the path, and its ID feeds only the log
            // line.
            filePath_ = uri.getEncodedPath();
            if (filePath_ != null) {
                filePath_ = Uri.decode(filePath_);
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=")
                        .append("?").append(")");
                Cursor cur = contentResolver_.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{
                                MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA
                        }, buff.toString(), new String[]{
                                filePath_
                        }, null);
                int index = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    filePath_ = cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                }
                cur.close();
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            if (filePath_ != null) {
                return new File(filePath_);
            }
        } else if ("content".equals(uri.getScheme())) {
            String[] proj = {
                    MediaStore.Images.Media.DATA
            };
            // From API 24 the content is copied into a cache-dir temp file instead of reading
            // _data. Below 24, the _data column gives the real path.
            if (Build.VERSION.SDK_INT >= 24) {
                filePath_ = copyUriToTempFile(context_, contentResolver_, uri);
                return new File(filePath_);
            } else {
                Cursor cursor = context_.getContentResolver().query(uri, proj, null, null, null);
                if (cursor.moveToFirst()) {
                    int column_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    filePath_ = cursor.getString(column_index);
                }
                cursor.close();
                return new File(filePath_);
            }
        }
        // Schemes other than file and content give null.
        return null;
    }

    private static String createTempImagePath(Context context) throws IOException {
        // createTempFile adds a unique part between the prefix "image" and the suffix "tmp.png",
        // so repeated picks never overwrite each other in the cache dir.
        return File.createTempFile("image", "tmp.png", context.getCacheDir()).getAbsolutePath();
    }

    /**
     * 将Uri指向的内容复制到缓存目录下的临时文件，返回其路径
     */
    private static String copyUriToTempFile(Context context, ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return null;
        }
        FileInputStream input = null;
        FileOutputStream output = null;
        ParcelFileDescriptor descriptor = null;
        try {
            // Opens the content read-only. A null descriptor, or any exception while copying,
            // yields null instead of a path.
            descriptor = resolver.openFileDescriptor(uri, "r");
            if (descriptor == null) {
                return null;
            }
            FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
            input = new FileInputStream(fileDescriptor);
            String tempPath = createTempImagePath(context);
            output = new FileOutputStream(tempPath);
            // Copies in 4 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            return new File(tempPath).getAbsolutePath();
        } catch (Exception e) {
            e.getStackTrace();
            return null;
        } finally {
            // All three are closed even after an early return, and closeQuietly skips any that are
            // still null.
            closeQuietly(input);
            closeQuietly(output);
            closeQuietly(descriptor);
        }
    }

    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // Any Throwable from close is swallowed, so cleanup in a finally block never replaces
            // the result or exception already on its way out.
            closeable.close();
        } catch (Throwable e) {
        }
    }

    public static Bitmap getScaledBitmap(Activity activity_, Uri uri_) throws IOException {
        final InputStream is_ = activity_.getContentResolver().openInputStream(uri_);
        BitmapFactory.Options options_ = new BitmapFactory.Options();
        // The first pass decodes bounds only, so no pixel memory is used. The stream cannot be
        // rewound, which is why a second stream is opened for the real decode.
        options_.inJustDecodeBounds = true;
        options_.inDither = true;
        options_.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Not create a real bitmap, only get the size of this bitmap
        BitmapFactory.decodeStream(is_, null, options_);
        is_.close();
        int width_ = options_.outWidth;
        int height_ = options_.outHeight;
        // -1 dimensions mean the bounds decode failed, so null is returned before any pixels are
        // loaded.
        if (width_ == -1 || height_ == -1) {
            return null;
        }
        final float hh_ = 800f;
        final float ww_ = 480f;
        // Calculate the compression ratio of the width and the height
        int scale_ = 1;
        // The longer side is compared with a 480x800 box. 1920x1080 gives (int)(1920/480)=4, and
        // 1080x1920 gives (int)(1920/800)=2. A square image matches neither branch and keeps scale
        // 1.
        if (width_ > height_ && width_ > ww_) {
            scale_ = (int) (width_ / ww_);
        } else if (width_ < height_ && height_ > hh_) {
            scale_ = (int) (height_ / hh_);
        }
        if (scale_ <= 0) {
            scale_ = 1;
        }
        // New options are created so that inJustDecodeBounds is off for the real decode.
        options_ = new BitmapFactory.Options();
        options_.inSampleSize = scale_;
        options_.inDither = true;
        options_.inPreferredConfig = Bitmap.Config.ARGB_8888;
        final InputStream isScaled_ = activity_.getContentResolver().openInputStream(uri_);
        Bitmap bmScaled_ = BitmapFactory.decodeStream(isScaled_, null, options_);
        isScaled_.close();
        // The sampled bitmap is then recompressed by compressToLimit, which returns a new decoded
        // copy.
        return (ImagePicker.compressToLimit(bmScaled_));
    }

    public static Bitmap compressToLimit(Bitmap bitmap) {
        // The target is 512 KB of JPEG data. The check uses integer division, so anything up to
        // 525,311 bytes passes.
        final int maxSize_ = 512;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options_ = 100;

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int baosLength = baos.toByteArray().length;
        // Cycle compression until the image is smaller than the required size
        while (baosLength / 1024 > maxSize_) {
            baos.reset();
            // The qualities tried in the loop are 100, 90, 80 and so on, because options_ drops by
            // 10 only after each compress.
            bitmap.compress(Bitmap.CompressFormat.JPEG, options_, baos);
            baosLength = baos.toByteArray().length;
            options_ -= 10;
        }
        // The result is a fresh decode of the final JPEG bytes, so it carries the compression
        // loss, while the input bitmap is left as it is.
        Bitmap bmaps = BitmapFactory.decodeStream(
                new ByteArrayInputStream(baos.toByteArray()), null, null);
        return bmaps;
    }

    public static void startCrop(Activity activity_, Uri uri_, Uri croppedUri_, int requestCode_) {
        // Fires the generic crop intent with a fixed 1:1 ratio and JPEG output written to
        // croppedUri_ instead of being returned inline. The result goes to the caller's
        // requestCode_; only 10003 would reach case 10003 here.
        final Intent intent_ = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= 24) {
            // On API 24 and later, the cropping app needs read permission to open a content URI.
            intent_.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        intent_.setDataAndType(uri_, "image/*");
        /* set crop properties --true*/
        intent_.putExtra("crop", "true");
        /* ratio of width and height */
        intent_.putExtra("aspectX", 1);
        intent_.putExtra("aspectY", 1);
        intent_.putExtra("scale", true);

        intent_.putExtra(MediaStore.EXTRA_OUTPUT, croppedUri_);

        intent_.putExtra("return-data", false);
        intent_.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent_.putExtra("noFaceDetection", true);
        activity_.startActivityForResult(intent_, requestCode_);
    }

    /**
     * 生成新的相片路径
     */
    private String createNewImagePath() {
        // The timestamped file name sits under FileProviderAuthority.getImageDir(), which is used
        // for both camera shots and crop output.
        return FileProviderAuthority.getImageDir() + String.valueOf(System.currentTimeMillis()) + ".jpg";
    }

    /**
     * 裁剪相片
     */
    private void cropPhoto(File originFile_, File cropFile_) {
        File cropParentFile_ = cropFile_.getParentFile();
        // The cropping app writes to cropFile_, so its directory is created first.
        if (!cropParentFile_.exists()) {
            cropParentFile_.mkdirs();
        }

        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri originUri_;

        // On N and later, the source is passed as a MediaStore content URI from
        // getImageUriFromFile; older versions use the file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            originUri_ = getImageUriFromFile(activity, originFile_);
        } else {
            originUri_ = Uri.fromFile(originFile_);
        }

        intent.setDataAndType(originUri_, "image/*");
        //可裁剪
        intent.putExtra("crop", "true");
        //x:y=1:1
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        //图片分辨率
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        // With return-data false, the cropped image is written to the output URI rather than sent
        // back in the result Intent. Case 10003 relies on this through cropFile.
        intent.putExtra("return-data", false);

        intent.putExtra("output", Uri.fromFile(cropFile_));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());

        activity.startActivityForResult(intent, 10003);
    }

    /**
     * 获取文件在媒体库中对应的Uri，不存在时插入
     */
    private Uri getImageUriFromFile(Context context_, File file_) {
        String filePath = file_.getAbsolutePath();
        Cursor cursor = context_.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Images.Media._ID
                }, MediaStore.Images.Media.DATA + "=? ",
                new String[]{
                        filePath
                }, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // When there is no row, an existing file is inserted into MediaStore with only its
            // DATA set, and the insert's URI is returned. A missing file yields null.
            if (file_.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context_.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }
}
