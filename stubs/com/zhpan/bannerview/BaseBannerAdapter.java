package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for zhpan's BaseBannerAdapter (the banner pager library is not served by Maven Central):
 * one page per data item, inflated from getLayoutId and bound by onBind; a tap on a page goes to
 * the pager's OnPageClickListener.
 */
public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    private final List<T> data = new ArrayList<>();
    @Nullable
    private BannerViewPager.OnPageClickListener pageClickListener;

    public abstract int getLayoutId(int viewType);

    protected abstract void onBind(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public List<T> getData() {
        return data;
    }

    void setData(@Nullable List<? extends T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    void setPageClickListener(@Nullable BannerViewPager.OnPageClickListener listener) {
        this.pageClickListener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new BaseViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (pageClickListener != null && at != RecyclerView.NO_POSITION) {
                pageClickListener.onPageClick(v, at);
            }
        });
        onBind(holder, data.get(position), position, data.size());
    }

    /**
     * The item count here always equals the data size, so pages never loop. zhpan's adapter
     * reports a far larger count when looping is on and there are two or more pages.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }
}
