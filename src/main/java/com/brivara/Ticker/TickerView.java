/*
 * Scrolls its one line of text horizontally, starting one screen width to the right, until the
 * text has passed out of the view, then tells a listener. setTicker sets the text and calls reset,
 * which reads the display width and starts a linear Scroller. computeScroll sends event 703 to the
 * listener once that scroller has finished.
 */
package com.brivara.Ticker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.brivara.listeners.EventListener;

/**
 * TickerView is basically a TextView that scroll its text.
 */

public class TickerView extends AppCompatTextView {

    private Activity activity = null;
    private int scrollX = 0;
    private int screenWidth = 0;
    private Scroller scroller;
    private EventListener tickerEventListener = null;

    /**
     * The context must be an Activity, because the display width is read through its window
     * manager.
     */
    public TickerView(Context context) {
        this(context, null);
        activity = (Activity)context;
    }

    public TickerView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
        activity = (Activity)context;
    }

    public TickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (Activity)context;
    }
    private void updateDisplayWidth() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point displaySize = new Point();
        display.getSize(displaySize);
        screenWidth = displaySize.x;
    }
    private int measureTextWidth() {
        TextPaint paint = this.getPaint();
        Rect bounds = new Rect();
        String text = this.getText().toString();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width() + getWidth();
    }
    public void reset() {
        updateDisplayWidth();
        // A negative offset of one screen width makes the text enter from beyond the right edge.
        scrollX = screenWidth * -1;
        startScrolling();
    }
    public void startScrolling() {
        this.setHorizontallyScrolling(true);
        scroller = new Scroller(this.getContext(), new LinearInterpolator());
        setScroller(scroller);
        setVisibility(View.VISIBLE);
        int width = measureTextWidth();

        this.setGravity(Gravity.NO_GRAVITY);

        // Scroll from the start offset until the whole text has passed
        int distance = (width - (getWidth() + scrollX));
        scroller.startScroll(scrollX, 0, distance, 0, distance * 5);

        invalidate();
    }
    @Override
    public void computeScroll()
    {
        super.computeScroll();

        if (scroller != null) {
            // isFinished stays true after the end, so this fires on each later computeScroll until
            // a new scroll starts. TickerManager answers at once through setTicker, which starts
            // that new scroll.
            if (scroller.isFinished()) {
                if (tickerEventListener != null) {
                    tickerEventListener.onEvent(703);
                }
            }
        }
    }
    public void setTicker(String text) {
        setText(text);
        setVisibility(View.VISIBLE);
        reset();
    }
    public void setTickerEventListener(EventListener listener) {
        tickerEventListener = listener;
    }
}
