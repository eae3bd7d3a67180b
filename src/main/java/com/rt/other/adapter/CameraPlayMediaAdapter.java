/*
 * Keeps its own list of captures, which callers fill with addItem or empty with cleanItems and
 * then refresh with the matching notify call. Binding decodes a photo at a quarter of its width
 * and height, or shows the record icon for any other type. A tap reports the holder's position at
 * click time to a listener of the album grid's OnItemClickListener type.
 */
package com.rt.other.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rt.other.bean.MediaBean;
import com.rtp2p.R;

import java.util.ArrayList;

/**
 * The strip of captures taken on the live view: a photo (type 1) shows as a small copy of itself,
 * a recording (type 0) as the record icon. The caller notifies the changes it makes.
 */
public class CameraPlayMediaAdapter extends RecyclerView.Adapter<CameraPlayMediaAdapter.Holder> {
    private final Context context;
    /**
     * Final and never copied: getList hands out this same list, so anything a caller changes there
     * is what the adapter shows.
     */
    private final ArrayList<MediaBean> list = new ArrayList<>();
    private LocalFileAdapter.OnItemClickListener listener;

    public CameraPlayMediaAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(LocalFileAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public ArrayList<MediaBean> getList() {
        return list;
    }

    public void addItem(MediaBean bean) {
        list.add(bean);
    }

    public void cleanItems() {
        list.clear();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_camera_play_media, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        if (list.get(position).getType() == 1) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 4 keeps every fourth pixel in each direction, so a 4000x3000 photo
            // decodes to 1000x750, a sixteenth of the memory; this runs on every bind.
            options.inSampleSize = 4;
            // decodeFile returns null when the file is missing or is not a decodable image.
            holder.image.setImageBitmap(BitmapFactory.decodeFile(list.get(position).getFilePath(), options));
        } else {
            holder.image.setImageResource(R.mipmap.btn_video_record_off);
        }
        // A new listener is set on each bind and replaces the one from the row's previous use.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the tap happens, not captured at bind, so it
                    // reflects later inserts and removals; RecyclerView.NO_POSITION (-1) is passed
                    // on as it is.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView image;

        Holder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_play_media);
        }
    }
}
