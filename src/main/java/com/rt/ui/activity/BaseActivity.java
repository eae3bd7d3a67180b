package com.rt.ui.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rt.other.bean.CameraBean;
import com.rtp2p.R;

/**
 * Base of the settings screens: the loading dialog the fragments also use, and the title bar
 * (tv_title + btn_back) every screen here shares.
 */
public abstract class BaseActivity extends AppCompatActivity {
    ProgressDialog dialog;

    public void showLoadDialog(String title) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage(getResources().getString(R.string.loading));
            dialog.setTitle(title);
        }
        dialog.show();
    }

    public void cloaseLoadDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Sets the layout, its title and a back button that closes the screen.
     *
     * @return the "CameraBean" extra
     */
    protected CameraBean setTitleBar(int layout, int title) {
        setContentView(layout);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return getIntent().getParcelableExtra("CameraBean");
    }

    /**
     * The screens that only show which camera they belong to: its name and DID under the title.
     */
    protected void showCameraOnly(int title) {
        CameraBean bean = setTitleBar(R.layout.activity_camera_title_only, title);
        ((TextView) findViewById(R.id.tv_camera_name)).setText(bean.getStrWhere());
        ((TextView) findViewById(R.id.tv_camera_did)).setText(bean.getStrDeviceID());
    }
}
