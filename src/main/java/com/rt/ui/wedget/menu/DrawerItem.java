package com.rt.ui.wedget.menu;

import android.view.View;
import android.view.ViewGroup;

/**
 * One row of the side menu.
 */
public abstract class DrawerItem {
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** The row's view, made for parent but not added to it. */
    public abstract View createView(ViewGroup parent);

    /** Shows this item (and whether it is checked) in a view createView made. */
    public abstract void bindView(View view);
}
