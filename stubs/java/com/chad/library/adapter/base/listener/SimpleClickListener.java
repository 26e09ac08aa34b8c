// Stand-in for BaseRecyclerViewAdapterHelper 2.x SimpleClickListener, not served: the app uses
// only its log tag.
package com.chad.library.adapter.base.listener;

public abstract class SimpleClickListener {
    public static String TAG = "SimpleClickListener";
}
