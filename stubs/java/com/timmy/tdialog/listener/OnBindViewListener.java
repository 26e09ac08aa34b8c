// Stand-in for TDialog's OnBindViewListener (com.timmy.tdialog.listener), not served.
package com.timmy.tdialog.listener;

import com.timmy.tdialog.base.BindViewHolder;

public interface OnBindViewListener {
    void bindView(BindViewHolder viewHolder);
}
