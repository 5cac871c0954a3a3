package com.rallevik.cash.common.adapter;

import android.content.Context;
import android.view.View;

/**
 * Holder of one row of this package's BaseRecyclerAdapter: the sun module's holder, which keeps the
 * views it found by id for the next bind.
 */
public class RecyclerViewHolder extends com.lorrabex.sun.widget.adapter.RecyclerViewHolder {
    public RecyclerViewHolder(Context context, View itemView) {
        super(context, itemView);
    }
}
