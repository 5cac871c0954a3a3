/*
 * A generic RecyclerView adapter that owns the item list and the click callbacks, leaving
 * subclasses to supply a row layout or view and to bind each item. onCreateViewHolder builds a row
 * and wires any listeners already set, and onBindViewHolder passes the item at that position to
 * bindData. The add, delete, clearAll and notify methods change mData and then send the matching
 * change notice, so the list view stays in step with the data.
 */
package com.rallevik.cash.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    // 上下文
    protected final Context mContext;
    // data list
    protected final List<T> mData;

    protected LayoutInflater mInflater;

    /**
     * Listeners are read only in onCreateViewHolder, so one set after rows were created does not
     * reach those existing rows.
     */
    protected OnItemClickListener mClickListener;
    protected OnItemLongClickListener mLongClickListener;

    public BaseRecyclerAdapter(Context context, @Nullable List<T> data) {
        // A null list becomes an empty one. Otherwise the caller's list object is used directly,
        // so changes on either side show up in both.
        mData = (data == null) ? new ArrayList<>() : data;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * pass data to bind item, convert ui.
     *
     * @param holder   view holder for list item which implements the onCreateViewHolder method
     * @param position adapter position
     * @param data     data bind to item
     */
    public abstract void bindData(RecyclerViewHolder holder, int position, T data);

    /**
     * get item layout id, set to -1 if usageType true
     *
     * @param viewType return by getItemViewType
     * @return layout id or -1
     */
    protected int getItemLayoutId(int viewType) {
        // Returning -1 makes onCreateViewHolder use getItemLayoutView instead of inflating a
        // layout.
        return -1;
    }

    /**
     * get item main view when usageType is true
     *
     * @param viewType return by getItemViewType
     * @return view or null
     */
    protected View getItemLayoutView(int viewType) {
        return null;
    }


    /**
     * add data item
     *
     * @param position position to add
     * @param object   data to add
     */
    public void add(int position, T object) {
        // The position must be from 0 to the current size. Otherwise List.add throws before any
        // notice is sent.
        mData.add(position, object);
        notifyItemInserted(position);
    }

    /**
     * remove position item
     *
     * @param position position to remove
     */
    public void delete(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * get item data, return null if no data
     *
     * @param position position to get
     * @return data at position
     */
    public T getItem(int position) {
        // Returns null for positions at or past the end. A negative position is not checked here
        // and goes on to List.get.
        return (mData == null || mData.size() <= 0 || position >= mData.size()) ? null : mData.get(position);
    }

    /**
     * clear all data
     */
    public void clearAll() {
        mData.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * notify data with a new list
     *
     * @param arr new list to replace old
     */
    public void notify(@NonNull List<T> arr) {
        // The list is cleared before copying, so passing mData itself leaves the adapter empty.
        mData.clear();
        mData.addAll(arr);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // pass data to interface to bind it with item view
        bindData(holder, position, mData.get(position));
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, the row gets layout params from parent without being added to
        // it, since RecyclerView attaches rows itself.
        final View itemView = getItemLayoutId(viewType) == -1 ? getItemLayoutView(viewType) : mInflater.inflate(getItemLayoutId(viewType), parent, false);
        final RecyclerViewHolder holder = new RecyclerViewHolder(mContext, itemView);
        if (mClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so it reflects where the row sits now
                    // rather than where it was created.
                    mClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
        if (mLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    mLongClickListener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                    // Returning true consumes the long press, so no ordinary click is delivered
                    // after it.
                    return true;
                }
            });
        }
        return holder;
    }

    /**
     * item click event listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    /**
     * item long click event listener
     */
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mLongClickListener = listener;
    }

    /**
     * Item的点击回调接口
     *
     * @param view     点击Item的布局对象
     * @param position 点击的索引位置
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
