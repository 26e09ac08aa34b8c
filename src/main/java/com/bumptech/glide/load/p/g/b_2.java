/*
 * Turns a bitmap into a BitmapDrawable by passing the Resources given at construction, along with
 * the incoming value, to r.a and returning its result unchanged.
 */
package com.bumptech.glide.load.p.g;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.n.v;
import com.bumptech.glide.load.p.c.r;
import com.bumptech.glide.util.i_2;

public class b_2 implements e_2<Bitmap, BitmapDrawable> {
  private final Resources a;

  public b_2(@NonNull Resources resources) {
    i_2.a(resources);
    this.a = resources;
  }

  @Nullable
  @Override
  public v<BitmapDrawable> a(@NonNull v<Bitmap> toTranscode,
      @NonNull com.bumptech.glide.load.i_2 options) {
    return r.a(a, toTranscode);
  }
}
