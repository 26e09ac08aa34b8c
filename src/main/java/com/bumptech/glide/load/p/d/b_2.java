/*
 * Holds a fixed byte array and serves it through the v interface: get returns the same array each
 * time, c reports byte[] and b reports the array's length.
 */
package com.bumptech.glide.load.p.d;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.n.v;
import com.bumptech.glide.util.i_2;

public class b_2 implements v<byte[]> {
  private final byte[] a;

  public b_2(byte[] bytes) {
    i_2.a(bytes);
    this.a = bytes;
  }

  @NonNull
  @Override
  public Class<byte[]> c() {
    return byte[].class;
  }

  @NonNull
  @Override
  public byte[] get() {
    return a;
  }

  @Override
  public int b() {
    return a.length;
  }

  @Override
  public void a() {
    // Do nothing.
  }
}
