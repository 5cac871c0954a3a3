/*
 * Provides a generic RecyclerView adapter over a list of items. Subclasses supply the row layout
 * and fill each row in bindData. This class creates the holders, attaches the optional click and
 * long-click callbacks, and keeps the list and RecyclerView notifications in step. The caller's
 * list is the one that add, delete, notify and clearAll change, and each of them then fires the
 * matching notify call.
 */
package com.lorrabex.sun.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    protected final List<T> mData;
    protected final Context mContext;

    public BaseRecyclerAdapter(Context mContext, List<T> mData) {
        // A null list becomes a new empty ArrayList. A non-null list is kept by reference, not
        // copied, so changes made here show in the caller's list, and changes made outside need a
        // notify call to be drawn.
        this.mData = mData == null ? new ArrayList<T>() : mData;
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Built once from mContext in the constructor and reused for every row that onCreateViewHolder
     * inflates.
     */
    protected LayoutInflater mInflater;

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A result of -1 means no layout resource, so the row view comes from getItemLayoutView
        // instead; a subclass overrides one of the two.
        View v = getItemLayoutId(viewType) == -1
                ? getItemLayoutView(viewType) : mInflater.inflate(getItemLayoutId(viewType), parent, false);

        final RecyclerViewHolder viewHolder = new RecyclerViewHolder(mContext, v);
        // Listeners are read when a holder is created, so a listener set after rows exist only
        // reaches holders created later.
        if (mClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time rather than captured here, so after
                    // add or delete shift rows the callback still gets the row's current position.
                    mClickListener.onItemClick(viewHolder.itemView,
                            viewHolder.getLayoutPosition());
                }
            });
        }


        if (mLongClickListener != null) {
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mLongClickListener.onItemLongClick(viewHolder.itemView, viewHolder.getLayoutPosition());
                    // Returning true consumes the long press, so no ordinary click is delivered
                    // for it.
                    return true;
                }
            });
        }
        return viewHolder;


    }


    /**
     * Default sentinel that makes onCreateViewHolder fall back to getItemLayoutView; override it
     * to return a layout resource id.
     */
    protected int getItemLayoutId(int viewType) {
        return -1;
    }

    protected View getItemLayoutView(int viewType) {
        return null;
    }

    protected OnItemClickListener mClickListener;
    protected OnItemLongClickListener mLongClickListener;


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mClickListener = mOnItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mLongClickListener = listener;

    }


    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        bindData(holder, position, mData.get(position));
    }


    public abstract void bindData(RecyclerViewHolder holder, int position, T item);


    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * i must be in 0..size, as List.add requires; notifyItemInserted updates only that row and
     * shifts the rows after it.
     */
    public void add(int i, T item) {
        mData.add(i, item);
        notifyItemInserted(i);
    }


    /**
     * Calls the index overload remove(int), so i must be an existing position; later rows move up
     * by one.
     */
    public void delete(int i) {
        mData.remove(i);
        notifyItemRemoved(i);
    }


    /**
     * Replaces the whole contents and redraws every row. datas must not be mData itself, because
     * clear would empty it before addAll copies from it.
     */
    public void notify(List<T> datas) {
        mData.clear();
        mData.addAll(datas);
        notifyDataSetChanged();
    }


    public void clearAll() {
        mData.clear();
        notifyDataSetChanged();
    }


    public T getItem(int position) {
        // Returns null instead of throwing when position is at or past the end, including when the
        // list is empty.
        if (mData != null && mData.size() > 0 && position < mData.size()) {
            return mData.get(position);

        }
        return null;
    }

    public static interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public static interface OnItemLongClickListener {
        public void onItemLongClick(View view, int position);

    }
}
