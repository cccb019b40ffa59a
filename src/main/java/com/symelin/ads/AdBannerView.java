/*
 * A RelativeLayout that paints a close icon over the top-right corner of its padded area, on top
 * of its children, and catches taps on that icon. dispatchDraw and dispatchTouchEvent share the
 * box from iconBounds and the pressed flag: a down inside the box starts a press and keeps the
 * gesture from the children, and an up inside it calls closeListener. Nothing is drawn or caught
 * until iconVisible is true and normalIcon is set.
 */
package com.symelin.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The frame of the ad: draws the close icon on its top right corner while iconVisible, and calls
 * closeListener when the icon is tapped.
 */
public final class AdBannerView extends RelativeLayout {

    public BitmapDrawable normalIcon;
    public BitmapDrawable pressedIcon;
    public CloseClickListener closeListener;

    /**
     * True while the close icon is shown.
     */
    public boolean iconVisible = false;

    private boolean pressed = false;

    public AdBannerView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    // the icon's box, centred on the corner of the padded area
    private Rect iconBounds() {
        // Size comes from the drawable's current bounds, which dispatchDraw then sets to this box,
        // so it keeps the size first given to normalIcon. Example: width 400, right padding 20, a
        // 40x40 icon gives left 360, and top padding 10 gives top -10.
        int w = normalIcon.getBounds().width();
        int h = normalIcon.getBounds().height();
        int left = getWidth() - getPaddingRight() - w / 2;
        int top = getPaddingTop() - h / 2;
        return new Rect(left, top, left + w, top + h);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (iconVisible && normalIcon != null) {
            Rect bounds = iconBounds();
            // Without a pressedIcon the normal icon is drawn during a press too.
            BitmapDrawable icon = pressed && pressedIcon != null ? pressedIcon : normalIcon;
            icon.setBounds(bounds);
            icon.draw(canvas);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (iconVisible && normalIcon != null) {
            boolean inside = iconBounds().contains((int) event.getX(), (int) event.getY());
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN && inside) {
                pressed = true;
                invalidate();
                return true;
            }
            // A release anywhere ends the press, but only an up inside the box counts as a close.
            if (pressed && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                pressed = false;
                invalidate();
                if (action == MotionEvent.ACTION_UP && inside && closeListener != null) closeListener.onCloseClicked();
                return true;
            }
            // Moves during a press are kept from the children, so they never see only part of a
            // gesture.
            if (pressed) return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
