/*
 * Binds the list given by setCameras, holding that list rather than a copy, so updataCameraState
 * and updataCameraAlarmCount write into the same beans the caller keeps. Each row's text,
 * reconnect button, snapshot, unread badge and icons follow the bean's state, the thumbnail file
 * at MainPresenter.getThumbnailPath, and the flags set through setHideCameraPreview,
 * setHideMessageIcon and setHideVideoIcon. Those setters and updataCameraAlarmCount do not notify,
 * so their changes show on the next refresh the caller triggers. Every bind attaches one listener
 * to each id in BUTTONS, and it reports the tapped view together with the row's bean.
 */
package com.rt.other.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rt.other.bean.CameraBean;
import com.rt.presenter.MainPresenter;
import com.rtp2p.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * The device list: per camera its name, connection state, preview snapshot and buttons. Each
 * button passes itself to the listener, which tells them apart by id.
 */
public class MainAdapter extends RecyclerView.Adapter<MainAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(View view, CameraBean bean);
    }

    /**
     * Each of these ids is looked up in every row, so item_main_camera must contain all of them.
     */
    private static final int[] BUTTONS = {R.id.btn_cameraPreview, R.id.tv_connectAgain, R.id.btn_CameraSet,
            R.id.image_single_refresh, R.id.btn_message, R.id.btn_videoInfo};

    private final Context context;
    private ArrayList<CameraBean> cameras = new ArrayList<>();
    private OnItemClickListener listener;
    /** Cameras whose preview snapshot failed. */
    private final HashSet<String> hidePreview = new HashSet<>();
    /**
     * No method here removes a DID, so once a preview is hidden it stays hidden for the adapter's
     * life.
     */
    private boolean hideMessageIcon, hideVideoIcon;

    public MainAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setCameras(ArrayList<CameraBean> cameras) {
        this.cameras = cameras;
    }

    public void updataCameraState(String did, int state) {
        // Every row with a matching DID is updated and redrawn; an unknown DID changes nothing.
        for (int i = 0; i < cameras.size(); i++) {
            if (cameras.get(i).getStrDeviceID().equals(did)) {
                cameras.get(i).setOnLineState(state);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Only the bean changes here, with no notify, so the badge updates on the next bind.
     */
    public void updataCameraAlarmCount(String did, int count) {
        for (CameraBean b : cameras) {
            if (b.getStrDeviceID().equals(did))
                b.setNotReadAlarmCount(count);
        }
    }

    public void setHideCameraPreview(String did) {
        hidePreview.add(did);
    }

    public void setHideMessageIcon(boolean hide) {
        hideMessageIcon = hide;
    }

    public void setHideVideoIcon(boolean hide) {
        hideVideoIcon = hide;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_main_camera, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final CameraBean bean = cameras.get(position);
        View row = holder.itemView;
        // An empty location name falls back to the DID.
        holder.name.setText(bean.getStrWhere().isEmpty() ? bean.getStrDeviceID() : bean.getStrWhere());
        int state = bean.getOnLineState();
        holder.state.setText(stateText(state));
        // The reconnect button is hidden while online (10) or connecting (0) and shown for any
        // other code, such as 8 for a wrong password.
        row.findViewById(R.id.tv_connectAgain).setVisibility(state == 10 || state == 0 ? View.GONE : View.VISIBLE);
        File thumb = new File(MainPresenter.getThumbnailPath(bean.getStrDeviceID()));
        // A DID in hidePreview hides the snapshot even when the thumbnail file exists; the file is
        // decoded at full size on each bind.
        if (!hidePreview.contains(bean.getStrDeviceID()) && thumb.exists()) {
            holder.preview.setImageBitmap(BitmapFactory.decodeFile(thumb.getPath()));
            holder.preview.setVisibility(View.VISIBLE);
        } else {
            holder.preview.setVisibility(View.GONE);
        }
        holder.alarmCount.setText(String.valueOf(bean.getNotReadAlarmCount()));
        // The badge needs a count above zero and the message icon shown, so a count of 0 hides it.
        holder.alarmCount.setVisibility(bean.getNotReadAlarmCount() > 0 && !hideMessageIcon ? View.VISIBLE : View.GONE);
        row.findViewById(R.id.btn_message).setVisibility(hideMessageIcon ? View.GONE : View.VISIBLE);
        row.findViewById(R.id.btn_videoInfo).setVisibility(hideVideoIcon ? View.GONE : View.VISIBLE);
        // Listeners are replaced on every bind and capture this bind's bean, so a recycled row
        // reports the camera it shows now.
        for (int id : BUTTONS) {
            row.findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, bean);
                }
            });
        }
    }

    /**
     * Codes without their own text, such as 9, fall through to offline.
     */
    private int stateText(int state) {
        switch (state) {
            case 10:
                return R.string.state_online;
            case 0:
                return R.string.state_connecting;
            case 8:
                return R.string.state_wrong_pwd;
            case 4:
                return R.string.state_wrong_user;
            default:
                return R.string.state_offline;
        }
    }

    @Override
    public int getItemCount() {
        return cameras.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView name, state, alarmCount;
        ImageView preview;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_camera_name);
            state = (TextView) itemView.findViewById(R.id.tv_camera_state);
            alarmCount = (TextView) itemView.findViewById(R.id.tv_alarm_count);
            preview = (ImageView) itemView.findViewById(R.id.iv_camera_preview);
        }
    }
}
