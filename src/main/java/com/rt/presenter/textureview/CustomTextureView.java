package com.rt.presenter.textureview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;

/**
 * One cell of the live view. Touch modes, as CameraPlayActivity switches them:
 * - single view (CanTouch and RunPtzTouch on): the cell takes the whole gesture; a swipe pans the
 *   camera through runPtz (a short swipe is a small step, one over half the cell a big step);
 *   with ClickTouch on (landscape) the gesture is left to the cell's frame, as in the grid;
 * - grid (GridAddVideoTouch on): touching a cell picks it through gridAddVideo(getId()), and the
 *   gesture is left to the cell's frame, whose listener handles taps, double taps and flings;
 * - with every mode off the cell ignores touch and the frame gets it.
 * Swipes pan like dragging the picture, the same way the frame's fling does: dragging up sends 2,
 * down 0, left 6, right 4.
 */
public class CustomTextureView extends TextureView {
    /** Travel in pixels below which a touch counts as a tap. */
    private static final int MIN_SWIPE = 30;

    public interface onTouchCustomTexture {
        void runPtz(int direction, int level);

        void gridAddVideo(int id);
    }

    private boolean isCanTouch;
    private boolean isRunPtzTouch;
    private boolean isClickTouch;
    private boolean isGridAddVideoTouch;
    private onTouchCustomTexture listener;
    private float downX;
    private float downY;

    public CustomTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsCanTouch(boolean isCanTouch) {
        this.isCanTouch = isCanTouch;
    }

    public void setIsRunPtzTouch(boolean isRunPtzTouch) {
        this.isRunPtzTouch = isRunPtzTouch;
    }

    public void setIsClickTouch(boolean isClickTouch) {
        this.isClickTouch = isClickTouch;
    }

    public void setIsGridAddVideoTouch(boolean isGridAddVideoTouch) {
        this.isGridAddVideoTouch = isGridAddVideoTouch;
    }

    public void setOnCustomhuadong(onTouchCustomTexture listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isGridAddVideoTouch) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                listener.gridAddVideo(getId());
            }
            return false;
        }
        if (!isCanTouch || !isRunPtzTouch || isClickTouch) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (Math.abs(dx) < MIN_SWIPE && Math.abs(dy) < MIN_SWIPE) {
                    // a tap: no pan
                } else if (Math.abs(dy) >= Math.abs(dx)) {
                    listener.runPtz(dy < 0 ? 2 : 0, Math.abs(dy) > getHeight() / 2f ? 1 : 0);
                } else {
                    listener.runPtz(dx < 0 ? 6 : 4, Math.abs(dx) > getWidth() / 2f ? 1 : 0);
                }
                break;
        }
        return true;
    }
}
