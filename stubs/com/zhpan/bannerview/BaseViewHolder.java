package com.zhpan.bannerview;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for zhpan's BaseViewHolder (the banner pager library is not served by Maven Central):
 * the holder of one banner page.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public <V extends View> V findViewById(@IdRes int viewId) {
        return itemView.findViewById(viewId);
    }
}
