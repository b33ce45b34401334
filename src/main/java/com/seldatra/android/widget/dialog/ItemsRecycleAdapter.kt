/*
 * Base RecyclerView adapter that keeps rows in a protected list and leaves the row layout and the
 * binding to subclasses. Each row gets an anonymous holder around its inflated view, and bindItem
 * receives that holder with the item at the bound position.
 */
package com.seldatra.android.widget.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList

abstract class ItemsRecycleAdapter<T>: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 数据
     */
    protected val items = ArrayList<T>()

    /**
     * 绑定数据
     */
    abstract fun bindItem(holder: RecyclerView.ViewHolder, index: Int, item: T)

    /**
     * 区域布局文件
     */
    @LayoutRes
    abstract fun getItemLayoutId(): Int

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder, position, items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // With attachToRoot false, the parent's layout params are applied but RecyclerView
        // attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(getItemLayoutId(), parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

}
