/*
 * Shows the list given by setList, holding that list itself rather than a copy. Selection is a set
 * of file paths plus a select-mode flag: selectItem toggles one path and turns the mode on,
 * selectItemAll fills or empties the set, and getSelectItem walks the list to return the matching
 * beans in display order. Click handlers are attached once per holder and look up their position
 * when they fire. Photo thumbnails come from decode, sized to a third of the screen width.
 */
package com.rt.other.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rt.other.bean.MediaBean;
import com.rtp2p.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * The album grid: each file's picture (a photo's own image, a placeholder for a video) and name.
 * In select mode every item shows a check mark; the selection is kept by file path.
 */
public class LocalFileAdapter extends RecyclerView.Adapter<LocalFileAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    private final Context context;
    private ArrayList<MediaBean> list = new ArrayList<>();
    /**
     * Keyed by path, not position, so a selection follows its file when items move; two beans with
     * the same path count as one selection.
     */
    private final HashSet<String> selected = new HashSet<>();
    private boolean selectMode;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public LocalFileAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        onItemClickListener = l;
    }

    public void setmOnItemLongClickListener(OnItemLongClickListener l) {
        onItemLongClickListener = l;
    }

    public void setList(ArrayList<MediaBean> list) {
        this.list = list;
    }

    public ArrayList<MediaBean> getList() {
        return list;
    }

    /**
     * Toggles one item and shows the check marks.
     */
    public void selectItem(int position) {
        // Select mode stays on even when this call removes the last selected path; only
        // selectItemAll(false) turns it off.
        selectMode = true;
        String path = list.get(position).getFilePath();
        // remove returns false when the path was not selected, so one call either unselects or
        // selects.
        if (!selected.remove(path))
            selected.add(path);
        notifyDataSetChanged();
    }

    /**
     * true selects every item; false clears the selection and hides the check marks.
     */
    public void selectItemAll(boolean all) {
        selectMode = all;
        selected.clear();
        if (all) {
            // Paths go into a set, so duplicate paths in the list collapse to one entry.
            for (MediaBean bean : list)
                selected.add(bean.getFilePath());
        }
        notifyDataSetChanged();
    }

    public ArrayList<MediaBean> getSelectItem() {
        ArrayList<MediaBean> items = new ArrayList<>();
        // Walking the list rather than the set keeps display order and skips selected paths that
        // are no longer in the list.
        for (MediaBean bean : list) {
            if (selected.contains(bean.getFilePath()))
                items.add(bean);
        }
        return items;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Holder holder = new Holder(LayoutInflater.from(context).inflate(R.layout.item_local_file, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached once per holder, so the position is looked up at click
                // time; NO_POSITION means the holder is being removed or not laid out yet, and the
                // tap is dropped.
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION)
                    onItemClickListener.onItemClick(v, position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getBindingAdapterPosition();
                // Returning false leaves the long press unhandled when the holder has no position.
                if (position == RecyclerView.NO_POSITION)
                    return false;
                onItemLongClickListener.onItemLongClick(v, position);
                return true;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MediaBean bean = list.get(position);
        holder.tvName.setText(bean.getFilename());
        // Only a type 1 bean whose file exists is decoded; on a 1080-pixel-wide screen the target
        // size is 360. A null from decode, as for a file that is not an image, falls back to the
        // video icon.
        Bitmap bitmap = bean.getType() == 1 && new File(bean.getFilePath()).exists() ? decode(bean.getFilePath(), context.getResources().getDisplayMetrics().widthPixels / 3) : null;
        if (bitmap != null)
            holder.ivMedia.setImageBitmap(bitmap);
        else
            holder.ivMedia.setImageResource(R.mipmap.ic_video_file);
        // Check marks show in select mode for every item; the image then tells selected from not
        // selected.
        holder.ivCheck.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        holder.ivCheck.setImageResource(selected.contains(bean.getFilePath()) ? R.mipmap.btn_selected_down : R.mipmap.btn_selected);
    }

    /**
     * Decodes an image file scaled down by a power of two while both sides stay at least size.
     *
     * @return null if the file is no image
     */
    public static Bitmap decode(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image's width and height into options without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubling stops before either side would fall below size. For a 4000x3000 image and size
        // 360: 2 gives 2000x1500, 4 gives 1000x750, 8 gives 500x375, and 16 would make the width
        // 250, so the sample size stays 8.
        while (options.outWidth / (options.inSampleSize * 2) >= size && options.outHeight / (options.inSampleSize * 2) >= size)
            options.inSampleSize *= 2;
        // The second pass decodes the pixels at the chosen sample size.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivMedia, ivCheck;
        final TextView tvName;

        Holder(View view) {
            super(view);
            ivMedia = (ImageView) view.findViewById(R.id.iv_media);
            ivCheck = (ImageView) view.findViewById(R.id.iv_media_check);
            tvName = (TextView) view.findViewById(R.id.tv_media_name);
        }
    }
}
