/*
 * Binds each ChannelItem into one cell layout, putting its name into the name view and its icon
 * into the icon image view.
 */
package com.lorrabex.sun.widget.show;

import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.lorrabex.sun.R;
import com.lorrabex.sun.widget.adapter.BaseRecyclerAdapter;
import com.lorrabex.sun.widget.adapter.RecyclerViewHolder;

import java.util.List;

public class ChannelItemAdapter extends BaseRecyclerAdapter<ChannelItem> {

    public ChannelItemAdapter(Context context, List<ChannelItem> items) {
        super(context, items);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, ChannelItem item) {
        holder.setText(R.id.name,item.getName());
        ImageView imageView = holder.getImageView(R.id.icon);
        // Any exception thrown while setting the image is caught and printed, so one failing cell
        // does not stop binding for the rest of the list.
        try {
            if (imageView != null){
                imageView.setImageDrawable(item.getIcon());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                imageView.setBackground(null);
            } else {
                imageView.setBackgroundDrawable(null);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.sun_view_share_channel_item;
    }
}
