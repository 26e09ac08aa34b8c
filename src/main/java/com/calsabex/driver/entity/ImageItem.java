/*
 * Represents one selectable image with an id, thumbnail and full paths, a URI, an optional File
 * and a selection flag, and caches a decoded Bitmap. Java serialization skips the transient bitmap
 * and URI. writeObject appends the URI as a string after the default fields, and readObject reads
 * it back in that same order and parses it again. The bitmap is never serialized and is rebuilt on
 * demand by getBitmap.
 */
package com.calsabex.driver.entity;

import android.graphics.Bitmap;
import android.net.Uri;

import com.calsabex.driver.util.SelectedImages;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ImageItem implements Serializable {
    private transient Bitmap bitmap;
    /**
     * Not transient, so the File goes out with the default serialized fields.
     */
    private File mFile;

    public String imageId;
    public String thumbnailPath;
    public String imagePath;
    public transient Uri imageUri;
    public boolean isSelected = false;

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // Must stay after defaultWriteObject to match the read order in readObject; a null URI is
        // written as a null string.
        out.writeObject(imageUri == null ? null : imageUri.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String uri = (String) in.readObject();
        // A null string restores a null URI instead of being parsed.
        imageUri = uri == null ? null : Uri.parse(uri);
    }


    public Bitmap getBitmap() {
        // Loads the bitmap lazily from imagePath through SelectedImages.loadBitmap. On IOException
        // the stack trace is printed and null is returned, and because the field stays null the
        // next call tries again.
        if(bitmap==null) {
            try {
                bitmap= SelectedImages.loadBitmap(imagePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public File getFile() {
        return mFile;
    }

    public String getImageId() {
        return imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setFile(File mFile) {
        this.mFile = mFile;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}
