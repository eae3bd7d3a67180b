package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stands in for the sliding-root-nav library (com.yarolegovich:sliding-root-nav): builds a side
 * menu that lies behind the activity's content. Only the members the app calls.
 */
public class SlidingRootNavBuilder {
    private final Activity activity;
    private int menuLayout;

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
    }

    public SlidingRootNavBuilder withMenuLayout(int layout) {
        menuLayout = layout;
        return this;
    }

    /**
     * Wraps the activity's content view: the menu goes behind it, the content on top. A second
     * call reuses the wrapper and replaces its menu.
     */
    public SlidingRootNavLayout inject() {
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        View oldRoot = contentParent.getChildAt(0);
        SlidingRootNavLayout root;
        if (oldRoot instanceof SlidingRootNavLayout) {
            root = (SlidingRootNavLayout) oldRoot;
        } else {
            root = new SlidingRootNavLayout(activity);
            if (oldRoot != null) {
                contentParent.removeView(oldRoot);
                root.setContentView(oldRoot);
            }
            contentParent.addView(root, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        View menu = LayoutInflater.from(activity).inflate(menuLayout, root, false);
        root.setMenuView(menu);
        return root;
    }
}
