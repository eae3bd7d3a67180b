package com.yarolegovich.slidingrootnav;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stands in for the sliding-root-nav library's root layout: the menu view lies behind, the
 * content on top. Opening shifts the content right; a rightward swipe from the left edge opens
 * the menu, a tap on the shifted content closes it.
 */
public class SlidingRootNavLayout extends FrameLayout {
    /**
     * Here the content only slides, by 70% of this layout's width; the library instead slides it
     * by a fixed drag distance (180 dp unless the builder sets another) and by default also
     * shrinks the content.
     */
    private static final float OPEN_PART = 0.7f;

    private View menuView;
    private View contentView;
    private boolean closed = true;
    private final int touchSlop;
    private final int edge;
    private float downX, downY, startShift;
    private boolean tracking, dragging;

    public SlidingRootNavLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        edge = (int) (24 * context.getResources().getDisplayMetrics().density);
    }

    void setContentView(View content) {
        contentView = content;
        addView(content);
    }

    void setMenuView(View menu) {
        if (menuView != null)
            removeView(menuView);
        menuView = menu;
        addView(menu, 0);
        menu.setVisibility(closed ? INVISIBLE : VISIBLE);
    }

    /**
     * Jumps straight to the open position; the library's openMenu() animates the slide.
     */
    public void openMenu() {
        closed = false;
        if (menuView != null)
            menuView.setVisibility(VISIBLE);
        shift(maxShift());
    }

    public void closeMenu() {
        closed = true;
        shift(0);
        if (menuView != null)
            menuView.setVisibility(INVISIBLE);
    }

    public boolean isMenuClosed() {
        return closed;
    }

    private float maxShift() {
        return getWidth() * OPEN_PART;
    }

    private void shift(float x) {
        if (contentView != null)
            contentView.setTranslationX(x);
    }

    private float currentShift() {
        return contentView == null ? 0 : contentView.getTranslationX();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!closed)
            shift(maxShift());
    }

    /** Touches that start at the left edge (closed) or on the shifted content (open) are ours. */
    private boolean startsOurs(MotionEvent ev) {
        return closed ? ev.getX() <= edge : ev.getX() >= currentShift();
    }

    private void startGesture(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        startShift = currentShift();
        tracking = startsOurs(ev);
        dragging = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                // While open, the shifted content takes no touches: a tap there closes.
                return tracking && !closed;
            case MotionEvent.ACTION_MOVE:
                if (tracking && isDrag(ev))
                    dragging = true;
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return tracking;
            case MotionEvent.ACTION_MOVE:
                if (!tracking)
                    return false;
                if (!dragging && isDrag(ev))
                    dragging = true;
                if (dragging) {
                    if (menuView != null)
                        menuView.setVisibility(VISIBLE);
                    shift(Math.max(0, Math.min(maxShift(), startShift + ev.getX() - downX)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!tracking)
                    return false;
                tracking = false;
                if (!dragging) {
                    if (!closed)
                        closeMenu();
                } else if (currentShift() > maxShift() / 2) {
                    openMenu();
                } else {
                    closeMenu();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (tracking && dragging) {
                    if (closed)
                        closeMenu();
                    else
                        openMenu();
                }
                tracking = false;
                dragging = false;
                return true;
            default:
                return tracking;
        }
    }

    private boolean isDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        return Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy);
    }
}
