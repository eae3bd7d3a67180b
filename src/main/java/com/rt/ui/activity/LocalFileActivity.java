package com.rt.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.rt.fragment.AlbumFragment;
import com.rtp2p.R;

/**
 * The album on its own screen (side menu "local files").
 */
public class LocalFileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_file);
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.layout_local_file, new AlbumFragment()).commit();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The album's view exists from onStart on. Its back button, hidden on the home tab, closes
        // this screen.
        View back = findViewById(R.id.btn_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
