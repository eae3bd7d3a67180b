package com.rt.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rt.other.bean.CameraBean;
import com.rtp2p.R;

import java.util.ArrayList;

/**
 * The camera list beside the 2x2 grid: each row shows a camera's name and whether it is playing,
 * online or offline, and a tap offers that camera for the selected cell.
 */
public class CameraPlayCameraAdapter extends RecyclerView.Adapter<CameraPlayCameraAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(View view, CameraBean cameraBean);
    }

    private final Context context;
    private ArrayList<CameraBean> list = new ArrayList<>();
    private OnItemClickListener listener;
    /** DID of the camera that plays alone when the grid closes. */
    private String playingDid;

    public CameraPlayCameraAdapter(Context context) {
        this.context = context;
    }

    public void setList(ArrayList<CameraBean> list) {
        this.list = list == null ? new ArrayList<CameraBean>() : list;
    }

    /** Marks the row of the camera now playing (the list holds its own copies of the beans). */
    public void updataCameraPrwState(CameraBean playing) {
        playingDid = playing.getStrDeviceID();
        for (CameraBean b : list) {
            if (b.getStrDeviceID().equals(playingDid)) {
                b.setPreViewing(true);
            }
        }
    }

    /** After the other cells stopped, only the playing camera stays marked. */
    public void updataCamerasPrwState() {
        for (CameraBean b : list) {
            b.setPreViewing(b.getStrDeviceID().equals(playingDid));
        }
        notifyDataSetChanged();
    }

    public void setmOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_camera_play_camera, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final CameraBean bean = list.get(position);
        holder.name.setText(bean.getStrWhere().equals("") ? bean.getStrDeviceID() : bean.getStrWhere());
        if (bean.getPreViewing()) {
            holder.state.setText(R.string.camera_playing);
        } else if (bean.getOnLineState() == 10) {
            holder.state.setText(R.string.state_online);
        } else {
            holder.state.setText(R.string.camera_off_line);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView name;
        TextView state;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_play_camera_name);
            state = (TextView) itemView.findViewById(R.id.tv_play_camera_state);
        }
    }
}
