package com.renmetix.settv.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listeners when it scrolls and when its content's bottom comes into view.
 */
public class InteractiveScrollView extends ScrollView {

    public interface OnBottomReachedListener {
        void onBottomReached();
    }

    public interface OnScrollListener {
        void onScrolled();
    }

    private OnBottomReachedListener onBottomReachedListener;
    private OnScrollListener onScrollListener;

    public InteractiveScrollView(Context context) {
        super(context);
    }

    public InteractiveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBottomReachedListener(OnBottomReachedListener listener) {
        onBottomReachedListener = listener;
    }

    public void setOnScollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    /** Every scroll is reported first, then the bottom when it is reached. */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) onScrollListener.onScrolled();
        View content = getChildAt(getChildCount() - 1);
        if (content != null && onBottomReachedListener != null && content.getBottom() - (getHeight() + getScrollY()) <= 0) {
            onBottomReachedListener.onBottomReached();
        }
    }
}
