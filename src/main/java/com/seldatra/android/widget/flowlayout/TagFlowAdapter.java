package com.seldatra.android.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tag views of a {@link TagFlowLayout}, one per item of its list.
 */
public abstract class TagFlowAdapter<T> {
    private final List<T> data;
    private Runnable onDataChanged;

    public TagFlowAdapter(List<T> data) {
        this.data = data != null ? data : new ArrayList<T>();
    }

    public int getCount() {
        return data.size();
    }

    /**
     * The item at position, or null when there is none.
     */
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /**
     * Rebuilds the tag views of the layout this adapter is set on.
     */
    public void notifyDataChanged() {
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
