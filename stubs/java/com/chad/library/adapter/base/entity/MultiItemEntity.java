// Stand-in for BaseRecyclerViewAdapterHelper 2.x MultiItemEntity, not served: an item telling
// which row type it is.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
