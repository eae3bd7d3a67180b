/*
 * A menu row with an icon and a title. The with* setters return the item itself, so tints can be
 * chained after the constructor. On every rebind, bindView picks the selected or the normal colour
 * pair from the checked flag.
 */
package com.rt.ui.wedget.menu;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rtp2p.R;

/**
 * A menu row of an icon and a title, tinted in one colour pair normally and another when
 * selected.
 */
public class SimpleItem extends DrawerItem {
    private final Drawable icon;
    private final String title;
    /**
     * A tint that no with* call sets stays 0.
     */
    private int iconTint, textTint, selectedIconTint, selectedTextTint;

    public SimpleItem(Drawable icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public SimpleItem withIconTint(int color) {
        iconTint = color;
        return this;
    }

    public SimpleItem withTextTint(int color) {
        textTint = color;
        return this;
    }

    public SimpleItem withSelectedIconTint(int color) {
        selectedIconTint = color;
        return this;
    }

    public SimpleItem withSelectedTextTint(int color) {
        selectedTextTint = color;
        return this;
    }

    @Override
    public View createView(ViewGroup parent) {
        // Inflated against the parent to get its layout parameters but not attached to it, because
        // RecyclerView adds the row itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option, parent, false);
    }

    @Override
    public void bindView(View view) {
        ImageView iv = (ImageView) view.findViewById(R.id.iv_option_icon);
        TextView tv = (TextView) view.findViewById(R.id.tv_option_title);
        iv.setImageDrawable(icon);
        // This runs on every bind, so a row unchecked by a tap on another row goes back to its
        // normal tints.
        iv.setColorFilter(isChecked() ? selectedIconTint : iconTint);
        tv.setText(title);
        tv.setTextColor(isChecked() ? selectedTextTint : textTint);
    }
}
