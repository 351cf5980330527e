/*
 * Image view that draws its drawable as a circle. Each onDraw cuts a centred square from the
 * drawable's bitmap, masks it with a circle on an offscreen bitmap, then stretches that over the
 * whole view. One Paint is reused for both passes, and any exception falls back to normal
 * ImageView drawing.
 */
package com.renmetix.settv.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleView extends ImageView {
    /**
     * Shared by both passes in onDraw, so its xfermode carries over unless reset.
     */
    private Paint paint;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context,  AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
    }

    // Crops the drawable's bitmap to a centred square and draws it clipped to a circle.
    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        try {
            int width = getWidth();
            int height = getHeight();
            // Throws for a non-bitmap drawable or when none is set, which sends control to the
            // catch fallback.
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

            Rect rect1, rect2, rect3, rect4;
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            // For a 300x200 bitmap, rect1 is (50,0)-(250,200) and w becomes 200.
            if (w > h) {
                rect1 = new Rect((w - h) / 2, 0, (w - h) / 2 + h, h);
                w = h;
            } else {
                rect1 = new Rect(0, (h - w) / 2, w, (h - w) / 2 + w);
                h = w;
            }
            rect2 = new Rect(0, 0, w, h);
            Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(newBitmap);
            c.drawColor(Color.TRANSPARENT);
            c.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG| Paint.FILTER_BITMAP_FLAG));
            paint.setAntiAlias(true);
            // The circle is drawn first as destination, so the SRC_IN bitmap draw keeps pixels
            // only where the circle covers.
            c.drawCircle(w / 2, h / 2, w / 2, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            c.drawBitmap(bitmap, rect1, rect2, paint);

            rect3 = new Rect(0, 0, newBitmap.getWidth(), newBitmap.getHeight());
            // A non-square view stretches the circle into an ellipse.
            rect4 = new Rect(0, 0, width, height);
            // Clears SRC_IN so the final draw onto the view canvas is a plain copy.
            paint.reset();
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG| Paint.FILTER_BITMAP_FLAG));
            paint.setAntiAlias(true);
            canvas.drawBitmap(newBitmap, rect3, rect4, paint);
            newBitmap.recycle();

        } catch (Exception e) {
            super.onDraw(canvas);
        }
    }
}
