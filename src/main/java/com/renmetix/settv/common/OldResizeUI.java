package com.renmetix.settv.common;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Scales layout sizes, margins, padding and text designed for a 774x411 dp reference screen. With
 * doResize false, every setter returns without touching the view.
 */
public class OldResizeUI {
    public static final String TAG = "OldResizeUI";
    private final boolean DEBUG = false;
    private Display display;
    private DisplayMetrics metric;
    float density;

    private float subW, subH;
    private Context context;
    private boolean doResize = true; //default is doResize

    public OldResizeUI(Context applicationContext) {
        context = applicationContext;
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
        init();
    }

    /**
     * Only clears the context when it is the same instance that was given to the constructor.
     */
    public void unregisterCallback(Context callback) {
        if (callback == context) {
            context = null;
        }
    }

    public void setDoResize(boolean doResize) {
        this.doResize = doResize;
    }

    /**
     * @return pair of screen width and height in pixels
     */
    public Pair getScreenSize() {
        // Values come from the metrics read by the last init() call, so they change only when
        // init() runs again.
        return new Pair<Integer, Integer>(metric.widthPixels, metric.heightPixels);
    }

    /**
     * Reads the current display metrics and recomputes density and both ratios. Call it again
     * after the display size changes.
     */
    public void init() {
        metric = new DisplayMetrics();
        display.getMetrics(metric);

        density = metric.density;
        float density2 = density * 1.0f;
        // Pixels divided by density give dp, e.g. 1920x1080 at density 2.0 is 960x540 dp.
        float widthDpi = (metric.widthPixels / density2);
        float heightDpi = (metric.heightPixels / density2);
        // scale ratios against a 774x411 dp reference screen
        if (widthDpi >= heightDpi) {
            // The longer side is matched to 774 and the shorter to 411 whichever way the screen is
            // held, e.g. 960/774 is about 1.2403.
            subW = widthDpi / 774;
            subH = heightDpi / 411;
        } else {
            subW = widthDpi / 411;
            subH = heightDpi / 774;
        }
        // Ratios are rounded down to two decimals: 1.2403 becomes 1.24, and 540/411 = 1.3138
        // becomes 1.31.
        subW = (int) Math.floor(subW * 100) / 100.0F;
        subH = (int) Math.floor(subH * 100) / 100.0F;
    }

    /**
     * scale layoutParams width/height by the screen ratio
     */
    public void setOnSize(View view) {
        // Each call multiplies the current width and height, so calling twice on the same view
        // scales twice. Width uses subW and height uses subH.
        if (!doResize) return;
        ViewGroup.LayoutParams parm = view.getLayoutParams();
        int w = view.getLayoutParams().width;
        int h = view.getLayoutParams().height;
        // negative values (match_parent / wrap_content) are left as they are
        if (w >= 0) {
            parm.width = (int) (view.getLayoutParams().width * subW);
        }
        if (h >= 0) {
            parm.height = (int) (view.getLayoutParams().height * subH);
        }
        view.setLayoutParams(parm);
    }

    /**
     * scale layoutParams width/height by the screen ratio and set dp margins
     */
    public void setOnSize(View view, int le, int to, int ri, int bot) {
        if (!doResize) return;
        ViewGroup.LayoutParams parm = view.getLayoutParams();
        int w = view.getLayoutParams().width;
        int h = view.getLayoutParams().height;
        // negative values (match_parent / wrap_content) are left as they are
        if (w >= 0) {
            parm.width = (int) (view.getLayoutParams().width * subW);
        }
        if (h >= 0) {
            parm.height = (int) (view.getLayoutParams().height * subH);
        }
        view.setLayoutParams(parm);
        // Margins are set after the size and need MarginLayoutParams, as in setMargins.
        setMargins(view, le, to, ri, bot);
    }

    /**
     * set margin to view all same
     */
    public void setMargins(View v, int a) {
        if (!doResize) return;
        // The layout params must be MarginLayoutParams, or the cast throws ClassCastException.
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        a = getPixelAfterScaleFromDpWidth(a);
        ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(a, a, a, a);
        v.setLayoutParams(layoutParams);
    }

    /**
     * set margin factor to view corresponding
     */
    public void setMargins(View v, int leftMarginDp, int topMarginDp, int rightMarginDp, int bottomMarginDp) {
        if (!doResize) return;
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // Every margin, the vertical ones too, is scaled by the width ratio.
        leftMarginDp = getPixelAfterScaleFromDpWidth(leftMarginDp);
        topMarginDp = getPixelAfterScaleFromDpWidth(topMarginDp);
        rightMarginDp = getPixelAfterScaleFromDpWidth(rightMarginDp);
        bottomMarginDp = getPixelAfterScaleFromDpWidth(bottomMarginDp);
        ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(leftMarginDp, topMarginDp, rightMarginDp, bottomMarginDp);
        v.setLayoutParams(layoutParams);
    }

    /**
     * set padding to view all same
     */
    public void setPadding(View v, int a) {
        if (!doResize) return;
        a = getPixelAfterScaleFromDpWidth(a);
        v.setPadding(a, a, a, a);
    }

    /**
     * set padding factor to view corresponding
     */
    public void setPadding(View v, int left, int top, int right, int bottom) {
        if (!doResize) {
            return;
        }
        v.setPadding(getPixelAfterScaleFromDpWidth(left), getPixelAfterScaleFromDpWidth(top),
                getPixelAfterScaleFromDpWidth(right), getPixelAfterScaleFromDpWidth(bottom));
    }

    /**
     * set text size corresponding to the screen density and width ratio
     */
    public void setTextSize(TextView view) {
        if (!doResize) return;
        // getTextSize is in pixels, and dividing by density suits setTextSize, which takes sp.
        // Then subW scales it: 32 px at density 2 with subW 1.24 gives 19.84 sp. Repeated calls
        // compound.
        view.setTextSize(view.getTextSize() / density * subW);
    }

    /**
     * For a view known only as a View; it must be a TextView.
     */
    public void setTextSize(View view) {
        setTextSize((TextView) view);
    }

    /**
     * @param a Original Dp Size which get from layout.xml
     * @return size in pixels after scaling by the width ratio
     */
    public int getPixelAfterScaleFromDpWidth(int a) {
        // Compound assignment truncates to int before the dp-to-px step: 20 dp with subW 1.24
        // gives 24.8, kept as 24, which at density 2 is 48 px.
        a *= subW;
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, a, context
                .getResources().getDisplayMetrics());
    }


    public String getDensityString() {
        // Each bucket includes its upper bound, so density 2.0 is xhdpi. Zero, negative or above 4
        // returns null.
        if (0 < density && density <= 0.75) {
            return "ldpi";
        } else if (0.75 < density && density <= 1) {
            return "mdpi";
        } else if (1 < density && density <= 1.5) {
            return "hdpi";
        } else if (1.5 < density && density <= 2) {
            return "xhdpi";
        } else if (2 < density && density <= 3) {
            return "xxhdpi";
        } else if (3 < density && density <= 4) {
            return "xxxhdpi";
        } else
            return null;
    }
}
