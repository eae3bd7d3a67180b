/*
 * Reads the "list" and "position" extras and picks one MediaBean. Its type decides which of two
 * hidden views becomes visible: type 1 decodes the file as a bitmap, and any other type goes to
 * the video player with playback controls.
 */
package com.rt.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.rt.other.adapter.LocalFileAdapter;
import com.rt.other.bean.MediaBean;
import com.rtp2p.R;

import java.util.ArrayList;

/**
 * Shows list.get(position): a photo in an ImageView, or a video playing in a VideoView, with the
 * file name as the title.
 */
public class MediaShowActivity extends AppCompatActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_show);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // If the extra is missing, list is null and the next line throws.
        ArrayList<MediaBean> list = (ArrayList<MediaBean>) getIntent().getSerializableExtra("list");
        // position defaults to 0, and an index outside the list throws.
        MediaBean bean = list.get(getIntent().getIntExtra("position", 0));
        ((TextView) findViewById(R.id.tv_title)).setText(bean.getFilename());
        if (bean.getType() == 1) {
            ImageView ivPhoto = (ImageView) findViewById(R.id.iv_photo);
            ivPhoto.setVisibility(View.VISIBLE);
            // Decodes against the screen's current width in pixels, so the photo is sized for the
            // display.
            ivPhoto.setImageBitmap(LocalFileAdapter.decode(bean.getFilePath(), getResources().getDisplayMetrics().widthPixels));
        } else {
            VideoView videoView = (VideoView) findViewById(R.id.video_view);
            videoView.setVisibility(View.VISIBLE);
            videoView.setMediaController(new MediaController(this));
            videoView.setVideoPath(bean.getFilePath());
            // Called straight after setVideoPath; VideoView holds playback until the file is
            // prepared.
            videoView.start();
        }
    }
}
