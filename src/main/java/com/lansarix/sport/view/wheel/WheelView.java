/*
 * Draws a picker of adapter items and turns it by touch. The position is kept as currentItem plus
 * scrollingOffset. Drags reach doScroll through the gesture detector. A fling runs a Scroller, and
 * computeScroll hands each of its steps to doScroll. When a gesture or fling ends with a nonzero
 * offset, justify scrolls back to 0. TEXT_SIZE must be set before the view is measured, because
 * the item height and the view's width come from it.
 */
package com.lansarix.sport.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.lansarix.sport.R;

/**
 * A vertical number-picker wheel drawn in code: the item between the two centre lines is the
 * current one, and dragging or flinging turns the wheel, which then settles on the nearest item.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;
    private static final int JUSTIFY_DURATION = 300;

    /**
     * Text size of the items in pixels; it is read when the wheel is measured and drawn.
     */
    public int TEXT_SIZE;

    private WheelAdapter adapter;
    private int currentItem;
    private boolean isCyclic;
    private String label;

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int itemColor;
    private final int valueColor;
    private final int padding;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Pixel offset of the current item from the centre, positive downwards; after each doScroll it
     * is at most half an item height either way.
     */
    private int scrollingOffset;
    /**
     * Last Scroller y already applied; set back to 0 before each fling or settle because both
     * start from y 0.
     */
    private int lastScrollY;
    /**
     * Fraction of a pixel of drag not applied yet, carried into the next onScroll.
     */
    private float pendingScroll;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        padding = (int) (8 * density);
        itemColor = ContextCompat.getColor(context, R.color.txt_gray);
        valueColor = ContextCompat.getColor(context, R.color.y_text_black);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(valueColor);
        linePaint.setColor(ContextCompat.getColor(context, R.color.app_title));
        linePaint.setStrokeWidth(density);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling or settle, so the finger takes over from the
                // current position.
                scroller.forceFinished(true);
                pendingScroll = 0;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous y minus the current y, so its negative moves the items
                // with the finger. Only whole pixels are applied: three drags of 0.4 apply 0, 0
                // and 1 and leave 0.2.
                pendingScroll -= distanceY;
                int delta = (int) pendingScroll;
                pendingScroll -= delta;
                doScroll(delta);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                invalidate();
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        currentItem = index;
        scrollingOffset = 0;
        invalidate();
    }

    private int getItemHeight() {
        // Example: TEXT_SIZE 40 at density 2 (padding 16) gives 40 + 48 = 88 pixels, so the view
        // asks for 440 pixels of height.
        return TEXT_SIZE + 3 * padding;
    }

    private float getMaxTextWidth() {
        return adapter == null ? 0 : itemPaint.measureText("0") * adapter.getMaximumLength();
    }

    private float getLabelBlockWidth() {
        return label == null ? 0 : padding + labelPaint.measureText(label);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The text sizes are set here as well as in onDraw because measureText depends on them.
        itemPaint.setTextSize(TEXT_SIZE);
        labelPaint.setTextSize(TEXT_SIZE * 2 / 3);
        int width = (int) (getMaxTextWidth() + getLabelBlockWidth()) + 2 * padding;
        int height = getItemHeight() * VISIBLE_ITEMS;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        itemPaint.setTextSize(TEXT_SIZE);
        labelPaint.setTextSize(TEXT_SIZE * 2 / 3);
        int itemHeight = getItemHeight();
        int count = adapter.getItemsCount();
        float maxTextWidth = getMaxTextWidth();
        float left = (getWidth() - maxTextWidth - getLabelBlockWidth()) / 2;
        float textX = left + maxTextWidth / 2;
        int centerY = getHeight() / 2;
        Paint.FontMetrics metrics = itemPaint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting half their sum lowers the
        // baseline and puts the middle of the text on centerY plus the offset.
        float baseline = centerY + scrollingOffset - (metrics.ascent + metrics.descent) / 2;

        // Three items are drawn on each side, one more than the two visible, so the item coming in
        // during a scroll is already drawn.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                // Wraps negatives too: with 10 items, index -2 becomes (-2 % 10 + 10) % 10 = 8.
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            itemPaint.setColor(i == 0 ? valueColor : itemColor);
            canvas.drawText(adapter.getItem(index), textX, baseline + i * itemHeight, itemPaint);
        }

        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);

        if (label != null) {
            Paint.FontMetrics labelMetrics = labelPaint.getFontMetrics();
            // The label does not scroll; it sits one padding right of the number column at 2/3 of
            // the text size.
            canvas.drawText(label, left + maxTextWidth + padding,
                    centerY - (labelMetrics.ascent + labelMetrics.descent) / 2, labelPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return super.onTouchEvent(event);
        }
        // The detector runs first, so a fling on ACTION_UP has already started the scroller before
        // the isFinished check. A release without a fling is justified here, and a fling is
        // justified by computeScroll when it ends.
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            doScroll(y - lastScrollY);
            lastScrollY = y;
            if (scroller.isFinished()) {
                // Starts the settle after a fling. When the settle ends the offset is 0, so
                // justify starts nothing and the frames stop.
                justify();
            }
        }
    }

    /**
     * Moves the wheel by delta pixels (positive moves the items down), changing the current item
     * whenever another item comes nearer the centre; a non-cyclic wheel stops at its ends.
     */
    private void doScroll(int delta) {
        int itemHeight = getItemHeight();
        int count = adapter.getItemsCount();
        scrollingOffset += delta;
        // Example with item height 88: an offset of 30 plus a delta of 20 makes 50, which is past
        // 44, so the previous item becomes current and the offset becomes -38. Several items can
        // pass in one call.
        while (scrollingOffset > itemHeight / 2 && (isCyclic || currentItem > 0)) {
            currentItem = (currentItem - 1 + count) % count;
            scrollingOffset -= itemHeight;
        }
        while (scrollingOffset < -itemHeight / 2 && (isCyclic || currentItem < count - 1)) {
            currentItem = (currentItem + 1) % count;
            scrollingOffset += itemHeight;
        }
        // At the first or last item of a non-cyclic wheel, an offset pointing past the end is set
        // to 0 and any running fling or settle is stopped.
        if (!isCyclic && (currentItem == 0 && scrollingOffset > 0
                || currentItem == count - 1 && scrollingOffset < 0)) {
            scrollingOffset = 0;
            scroller.forceFinished(true);
        }
        invalidate();
    }

    /**
     * Scrolls the wheel back so that the current item sits exactly between the centre lines.
     */
    private void justify() {
        if (scrollingOffset != 0) {
            lastScrollY = 0;
            scroller.startScroll(0, 0, 0, -scrollingOffset, JUSTIFY_DURATION);
            invalidate();
        }
    }
}
