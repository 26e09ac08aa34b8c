/*
 * Turns a drawable into bytes by picking one of two byte transcoders from its runtime type: bitmap
 * drawables go to b and GIF drawables go to c, and anything else yields null. For a bitmap, the
 * bitmap and the pool are first passed through d_2.a, and b receives whatever that returns.
 */
package com.bumptech.glide.load.p.g;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.i_2;
import com.bumptech.glide.load.n.v;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class c_2 implements e_2<Drawable, byte[]> {
  private final com.bumptech.glide.load.n.a0.e_2 a;
  private final e_2<Bitmap, byte[]> b;
  private final e_2<GifDrawable, byte[]> c;

  public c_2(
      @NonNull com.bumptech.glide.load.n.a0.e_2 bitmapPool,
      @NonNull e_2<Bitmap, byte[]> bitmapBytesTranscoder,
      @NonNull e_2<GifDrawable, byte[]> gifBytesTranscoder) {
    this.a = bitmapPool;
    this.b = bitmapBytesTranscoder;
    this.c = gifBytesTranscoder;
  }

  @Nullable
  @Override
  public v<byte[]> a(
      @NonNull v<Drawable> toTranscode, @NonNull i_2 options) {
    Drawable drawable = toTranscode.get();
    if (drawable instanceof BitmapDrawable) {
      return b.a(
          com.bumptech.glide.load.p.c.d_2.a(((BitmapDrawable) drawable).getBitmap(), a), options);
    } else if (drawable instanceof GifDrawable) {
      // The incoming wrapper is cast and reused rather than rebuilt, so c receives the same object
      // that was passed in.
      return c.a(a(toTranscode), options);
    }
    // We can only handle BitmapDrawable and GifDrawable resources.
    return null;
  }

  @NonNull
  private static v<GifDrawable> a(@NonNull v<Drawable> resource) {
    // This is safe because we only enter the relevant branches if the resource is a GifDrawable.
    return (v<GifDrawable>) (v) resource;
  }
}
