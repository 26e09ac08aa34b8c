/*
 * Builds object pools that fall back to a factory when empty and run a reset hook on release. Each
 * public method wraps a size-limited SynchronizedPool in e_2, which pairs it with a d_2 factory
 * and a g_2 resetter. List pools clear the list on release, while f_2 pools use a resetter that
 * does nothing. For f_2 objects, acquire calls d().a(false) and release calls d().a(true).
 */
package com.bumptech.glide.util.k;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
  /**
   * This resetter ignores its argument, so the unchecked cast in a() lets one instance serve every
   * element type.
   */
  private static final g_2<Object> a = new g_2<Object>() {
    @Override
    public void a(@NonNull Object object) {
      // Do nothing.
    }
  };

  @NonNull
  public static <T> Pools.Pool<List<T>> b() {
    return a(20);
  }

  @NonNull
  public static <T> Pools.Pool<List<T>> a(int size) {
    return a(
        new Pools.SynchronizedPool<List<T>>(size),
        new d_2<List<T>>() {
          @NonNull
          @Override
          public List<T> a() {
            return new ArrayList<>();
          }
        },
        new g_2<List<T>>() {
          @Override
          public void a(@NonNull List<T> object) {
            // Clearing on release means a list acquired later starts empty even though the same
            // object is reused.
            object.clear();
          }
        });
  }

  @NonNull
  public static <T extends f_2> Pools.Pool<T> a(int size, @NonNull d_2<T> factory) {
    return a(new Pools.SynchronizedPool<T>(size), factory);
  }

  @NonNull
  private static <T extends f_2> Pools.Pool<T> a(@NonNull Pools.Pool<T> pool,
      @NonNull d_2<T> factory) {
    return a(pool, factory, a_2.<T>a());
  }

  @NonNull
  private static <T> Pools.Pool<T> a(
      @NonNull Pools.Pool<T> pool, @NonNull d_2<T> factory, @NonNull g_2<T> resetter) {
    return new e_2<>(pool, factory, resetter);
  }

  @NonNull
  private static <T> g_2<T> a() {
    return (g_2<T>) a;
  }

  private static final class e_2<T> implements Pools.Pool<T> {
    private final d_2<T> a;
    private final g_2<T> b;
    private final Pools.Pool<T> c;

    e_2(@NonNull Pools.Pool<T> pool, @NonNull d_2<T> factory,
        @NonNull g_2<T> resetter) {
      this.c = pool;
      this.a = factory;
      this.b = resetter;
    }

    @Override
    public T acquire() {
      T result = c.acquire();
      // SynchronizedPool.acquire returns null when it holds no instance, so the factory makes a
      // fresh object instead.
      if (result == null) {
        result = a.a();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      if (result instanceof f_2) {
        ((f_2) result).d().a(false);
      }
      return result;
    }

    @Override
    public boolean release(@NonNull T instance) {
      if (instance instanceof f_2) {
        ((f_2) instance).d().a(true);
      }
      b.a(instance);
      // The resetter runs before the instance is offered back. The pool returns false when it is
      // already at capacity, and the instance is then simply not kept.
      return c.release(instance);
    }
  }

  public interface d_2<T> {
    T a();
  }

  public interface g_2<T> {
    void a(@NonNull T object);
  }

  public interface f_2 {
    @NonNull
    c_2 d();
  }
}
