/*
 * Compresses a bitmap into a byte array using a fixed format and quality, then returns the bytes
 * wrapped in the byte-array holder from load.p.d.
 */
package com.bumptech.glide.load.p.g;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.i_2;
import com.bumptech.glide.load.n.v;

import java.io.ByteArrayOutputStream;

public class a_2 implements e_2<Bitmap, byte[]> {
  private final Bitmap.CompressFormat a;
  private final int b;

  public a_2() {
    // Defaults to JPEG at quality 100, the top of the 0 to 100 range.
    this(Bitmap.CompressFormat.JPEG, 100 /*quality*/);
  }

  public a_2(@NonNull Bitmap.CompressFormat compressFormat, int quality) {
    this.a = compressFormat;
    this.b = quality;
  }

  @Nullable
  @Override
  public v<byte[]> a(@NonNull v<Bitmap> toTranscode,
      @NonNull i_2 options) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    Bitmap bitmap = toTranscode.get();
    bitmap.compress(a, b, os);

    // Runs only after compress has written every byte into os, so the bitmap is not read again
    // after this call.
    toTranscode.a();

    return new com.bumptech.glide.load.p.d.b_2(os.toByteArray());
  }
}
