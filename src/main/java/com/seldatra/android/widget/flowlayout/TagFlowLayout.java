/*
 * setAdapter links the adapter's notifyDataChanged to rebuildTags. rebuildTags drops all children
 * and asks the adapter for one view per position. It wires each view's click to the tag listener
 * with that position.
 */
package com.seldatra.android.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A {@link FlowLayout} whose children come from a {@link TagFlowAdapter}; a tap on a tag goes to
 * the {@link OnTagClickListener}.
 */
public class TagFlowLayout extends FlowLayout {
    private TagFlowAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        /**
         * @return true when the click was handled
         */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagFlowAdapter<?> adapter) {
        // Unhooks the old adapter, so its notifyDataChanged no longer rebuilds this layout.
        if (this.adapter != null) {
            this.adapter.setOnDataChanged(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChanged(this::rebuildTags);
        }
        rebuildTags();
    }

    public TagFlowAdapter<?> getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    private void rebuildTags() {
        // Each rebuild throws away every old tag view. A null adapter leaves the layout empty.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = createTag(adapter, i);
            final int position = i;
            // The listener is read at click time, so a listener set after setAdapter still gets
            // clicks.
            tag.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, this);
                }
            });
            addView(tag);
        }
    }

    /**
     * The type parameter ties getItem's result to getView's parameter, which can't be done through
     * the wildcard field.
     */
    private <T> View createTag(TagFlowAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }
}
