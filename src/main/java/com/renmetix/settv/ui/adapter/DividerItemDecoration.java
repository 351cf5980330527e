/*
 * Draws a thin filled line after each item of a RecyclerView laid out vertically or horizontally.
 * getItemOffsets reserves a gap of mItemSize pixels below each item (vertical) or to its right
 * (horizontal), and onDraw paints a rectangle into that gap across the list's padded span. Both
 * constructors validate the orientation and build the paint, differing only in where the color
 * comes from.
 */
package com.renmetix.settv.ui.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private int mOrientation = LinearLayout.VERTICAL;
    /**
     * Divider thickness in pixels; the value 2 is always replaced by either constructor.
     */
    private int mItemSize = 2;
    private Paint mPaint;

    public DividerItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
        // The orientation is stored before this check, but an invalid value throws, so no instance
        // keeps it.
        if(orientation != LinearLayout.VERTICAL && orientation != LinearLayout.HORIZONTAL) {
            throw new IllegalArgumentException("請傳入正確參數");
        }

        // Converts 1 sp to pixels and truncates: a scale of 2.0 gives 2 px, while 1.5 gives 1 px.
        mItemSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1f, context.getResources().getDisplayMetrics());
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(context.getResources().getColor(R.color.Color_background_gray));
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Same as the first constructor except that the paint takes the given color value instead of
     * the resource color.
     */
    public DividerItemDecoration(Context context, int orientation, int color) {
        mOrientation = orientation;
        if(orientation != LinearLayout.VERTICAL && orientation != LinearLayout.HORIZONTAL) {
            throw new IllegalArgumentException("請傳入正確參數");
        }

        mItemSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1f, context.getResources().getDisplayMetrics());
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts at the child's right edge plus its margin, which is the gap getItemOffsets
            // reserved.
            int left = child.getRight() + params.rightMargin;
            canvas.drawRect(left, top, left + mItemSize, bottom, mPaint);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each line sits just under the child and its bottom margin, spanning the list width
            // minus horizontal padding.
            int top = child.getBottom() + params.bottomMargin;
            canvas.drawRect(left, top, right, top + mItemSize, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than VERTICAL is treated as horizontal, both here and in onDraw.
        if (mOrientation == LinearLayout.VERTICAL) {
            outRect.set(0, 0, 0, mItemSize);
        } else {
            outRect.set(0, 0, mItemSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayout.VERTICAL) {
            drawVertical(canvas, parent);
        } else {
            drawHorizontal(canvas, parent);
        }
    }
}
