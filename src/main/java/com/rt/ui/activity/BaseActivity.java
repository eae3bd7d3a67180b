package com.rt.ui.activity;

import android.app.ProgressDialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rt.P2PApp;
import com.rt.other.bean.CameraBean;
import com.rt.other.db.CameraDB;
import com.rtp2p.R;

import java.util.ArrayList;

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
     * @return the "CameraBean" extra, or null
     */
    protected CameraBean setTitleBar(int layout, int title) {
        setContentView(layout);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        return getIntent().getParcelableExtra("CameraBean");
    }

    /**
     * The screens that only show which camera they belong to: its name and DID under the title.
     */
    protected void showCameraOnly(int title) {
        CameraBean bean = setTitleBar(R.layout.activity_camera_title_only, title);
        if (bean != null) {
            ((TextView) findViewById(R.id.tv_camera_name)).setText(bean.getStrWhere());
            ((TextView) findViewById(R.id.tv_camera_did)).setText(bean.getStrDeviceID());
        }
    }

    /**
     * Stores the camera's user, password and location, and updates the same camera in the list the
     * device list published, so that list shows and uses the new values too.
     */
    protected void storeCamera(CameraBean bean) {
        CameraDB.getInstance(this).updateCamera(bean);
        ArrayList<CameraBean> list = P2PApp.getP2PApp().getList();
        if (list == null)
            return;
        for (CameraBean b : list) {
            if (b != bean && b.getStrDeviceID().equals(bean.getStrDeviceID())) {
                b.setStrUser(bean.getStrUser());
                b.setStrPwd(bean.getStrPwd());
                b.setStrWhere(bean.getStrWhere());
            }
        }
    }
}
