/*
 * Base for wrappers around a single Drawable that hand out copies built from its constant state
 * and, for bitmap-backed drawables, ready the bitmap before it is drawn.
 */
package com.bumptech.glide.load.p.e;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.n.r;
import com.bumptech.glide.load.n.v;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.i_2;

public abstract class b_2<T extends Drawable>
    implements v<T>, r {
  protected final T a;

  public b_2(T drawable) {
    i_2.a(drawable);
    this.a = drawable;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @Override
  public final T get() {
    // Each call gets a new instance from the shared ConstantState, so changing one caller's copy
    // leaves the wrapped drawable alone; a drawable without a constant state is returned itself.
    Drawable.ConstantState constantState = a.getConstantState();
    if (constantState == null) {
      return a;
    } else {
      return (T) constantState.newDrawable();
    }
  }

  @Override
  public void d() {
    Bitmap bitmap;
    if (a instanceof BitmapDrawable) {
      bitmap = ((BitmapDrawable) a).getBitmap();
    } else if (a instanceof GifDrawable) {
      bitmap = ((GifDrawable) a).c();
    } else {
      // Other drawable types have no bitmap to prepare, so nothing happens.
      return;
    }

    bitmap.prepareToDraw();
  }
}
