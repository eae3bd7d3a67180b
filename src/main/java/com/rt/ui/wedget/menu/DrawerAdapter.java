/*
 * Feeds the side menu's RecyclerView from a list of DrawerItem objects that build and bind their
 * own row views. A tap marks only the tapped item as checked and rebinds every row so each one
 * shows its new state. It then reports the position to the single listener. setListener must be
 * called before the first tap, because the listener is called without a null check.
 */
package com.rt.ui.wedget.menu;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The side menu's rows. A tap checks that row only and tells the listener its position.
 */
public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.Holder> {
    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    private final List<DrawerItem> items;
    private OnItemSelectedListener listener;

    public DrawerAdapter(List<DrawerItem> items) {
        this.items = items;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Each item makes its own view, so the view type is the position. */
    @Override
    public int getItemViewType(int position) {
        // Because the view type equals the position, onCreateViewHolder can look up its item by
        // viewType, and rows at different positions never share a recycled view.
        return position;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(items.get(viewType).createView(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        items.get(position).bindView(holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the tap happens rather than captured at bind time, because the bound
                // position can be out of date by then.
                int pos = holder.getAdapterPosition();
                for (int i = 0; i < items.size(); i++)
                    items.get(i).setChecked(i == pos);
                // Rebinds every row, not just the two that changed, so each bindView redraws its
                // checked state.
                notifyItemRangeChanged(0, items.size());
                listener.onItemSelected(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
