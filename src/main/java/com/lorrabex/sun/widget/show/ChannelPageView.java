/*
 * Shows one page of channel cells in a full-size RecyclerView laid out as a grid with the given
 * column count. A tap on a cell is turned from its adapter position back into its ChannelItem and
 * passed to the OnChannelClickListener.
 */
package com.lorrabex.sun.widget.show;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.sun.widget.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChannelPageView extends FrameLayout {

    interface OnChannelClickListener{
        void onChannelClick(ChannelItem item);
    }

    private int columns = 4;
    private List<ChannelItem> items;
    private ChannelItemAdapter itemAdapter;
    private RecyclerView recyclerView;
    private OnChannelClickListener onItemClickListener;

    public ChannelPageView(@NonNull Context context,List<ChannelItem> items,int columns) {
        super(context);
        this.items = items;
        // setupRecyclerView reads both fields, so they are assigned before it runs; the argument
        // replaces the default of 4 columns.
        this.columns = columns;
        setupRecyclerView(context);
    }

    private void setupRecyclerView(Context context) {
        recyclerView = new RecyclerView(context);
        addView(recyclerView,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),columns);
        recyclerView.setLayoutManager(layoutManager);
        // A null list becomes an empty one, so the adapter and the click lookup share one non-null
        // list.
        if (items == null){
            items = new ArrayList<>();
        }
        itemAdapter = new ChannelItemAdapter(context,items);
        itemAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                ChannelItem item = null;
                // The position is looked up in the same list the adapter shows; an out-of-range
                // index is caught and leaves item null, so no callback fires.
                try{
                    item = items.get(position);
                } catch (Exception e){
                    e.printStackTrace();
                }
                // The listener field is read on each click, so setting it after construction still
                // takes effect.
                if (onItemClickListener != null && item != null) onItemClickListener.onChannelClick(item);
            }
        });
        recyclerView.setAdapter(itemAdapter);
    }

    public void setOnItemClickListenter(OnChannelClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
