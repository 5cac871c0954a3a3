package com.rallevik.cash.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * One line of notices that scrolls sideways when it is wider than the view.
 */
public class MarqueeView extends AppCompatTextView {

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // The platform runs a marquee only on a selected (or focused) view.
        setSelected(true);
    }

    /**
     * 0 scrolls the line again and again, any other type once.
     */
    public void setRepetType(int repetType) {
        setMarqueeRepeatLimit(repetType == 0 ? -1 : 1);
    }

    public void setContent(List<String> content) {
        setText(TextUtils.join("    ", content));
    }
}
