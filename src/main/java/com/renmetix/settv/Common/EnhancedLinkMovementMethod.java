/*
 * Maps a touch on a TextView to a character offset. When that offset lies inside a ClickableSpan,
 * ACTION_DOWN selects the span's text and ACTION_UP runs its onClick; every other event goes to
 * the arrow-key movement behaviour this class extends. getCharIndexAt turns the touch into layout
 * coordinates and finds the line. It then walks per-character widths, shifted by leading margins
 * and scaled by AbsoluteSizeSpan sizes. One shared instance and one static scratch Rect serve
 * every widget.
 */
package com.renmetix.settv.Common;

import android.graphics.Rect;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.LeadingMarginSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class EnhancedLinkMovementMethod extends ArrowKeyMovementMethod {
    /**
     * Created on the first getInstance call and returned by every later one.
     */
    private static EnhancedLinkMovementMethod sInstance;
    /**
     * Scratch rectangle shared by all calls, so it is filled and read under a lock on it.
     */
    private static Rect sLineBounds = new Rect();

    public static MovementMethod getInstance() {
        if (sInstance == null)
            sInstance = new EnhancedLinkMovementMethod();
        return sInstance;
    }

    @Override
    public boolean onTouchEvent (TextView widget, Spannable buffer,
                                 MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int charIndex = getCharIndexAt(widget, event);
            if (charIndex != -1) {
                ClickableSpan[] links = buffer.getSpans(charIndex, charIndex, ClickableSpan.class);
                if (links.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        // When several ClickableSpans cover the offset, only the first one
                        // returned is clicked or selected.
                        links[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(links[0]),
                                buffer.getSpanEnd(links[0]));
                    }
                    // Consuming the event keeps the superclass from moving the cursor or selection
                    // over the link.
                    return true;
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    private int getCharIndexAt (TextView widget, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Converts view coordinates to layout coordinates: x 50 with 10 px total left padding and
        // scrollX 5 gives 45.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);

        synchronized(sLineBounds) {
            // The bounds cover the line's height across the layout width, so touches in the side
            // padding or below the last line (getLineForVertical clamps to it) give -1.
            layout.getLineBounds(line, sLineBounds);
            if (!sLineBounds.contains(x, y)) return -1;
        }

        Spanned buffer = (Spanned) widget.getText();
        int lineStart = layout.getLineStart(line);
        int lineEnd = layout.getLineEnd(line);
        int lineLength = lineEnd - lineStart;
        if (lineLength == 0) return -1;

        // Get line text and bounds
        Spanned lineText = (Spanned) buffer.subSequence(lineStart, lineEnd);

        // Get a list of relevant spans
        LeadingMarginSpan[] margins = lineText.getSpans(0, lineLength,
                LeadingMarginSpan.class);

        int marginWidth = 0;
        if (margins != null) {
            for (LeadingMarginSpan span : margins) {
                // Each span's first-line margin is summed and subtracted for every line.
                marginWidth += span.getLeadingMargin(true);
            }
        }
        x -= marginWidth;
        // Get character measurements
        float[] widths = new float[lineLength];
        widget.getPaint().getTextWidths(lineText, 0, lineLength, widths);

        // Document original text size
        float docTextSize = widget.getTextSize();

        // Apply text scale spans
        AbsoluteSizeSpan[] sizeSpans = lineText.getSpans(0, lineLength,
                AbsoluteSizeSpan.class);
        if (sizeSpans != null) {
            for (AbsoluteSizeSpan span : sizeSpans) {
                int spanStart = lineText.getSpanStart(span);
                int spanEnd = lineText.getSpanEnd(span);
                // A span of size 24 over text size 12 gives 2, so each covered character counts
                // twice as wide.
                float relScale = span.getSize() / docTextSize;

                // span positions are relative to the line text
                spanStart = Math.max(0, spanStart);
                spanEnd = Math.min(lineLength, spanEnd);
                for (int i = spanStart; i < spanEnd; i++) {
                    widths[i] *= relScale;
                }
            }
        }
        float bounds = 0;
        // Finds the first character whose right edge reaches x and snaps to its nearer edge. With
        // widths 10 and 10, x 14 gives lineStart + 1 and x 16 gives lineStart + 2. A negative x
        // snaps to lineStart.
        for (int i = 0; i < lineLength; i++) {
            float width =  widths[i];
            if (bounds + width < x) {
                bounds += width;
                continue;
            }
            float distanceToLeft = x - bounds;
            float distanceToRight = bounds + width - x;
            return lineStart + (distanceToLeft < distanceToRight ? i : i + 1);
        }
        // Reached only when x lies past the summed widths of the line.
        return -1;
    }
}
