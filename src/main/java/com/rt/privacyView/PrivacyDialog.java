package com.rt.privacyView;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.rtp2p.R;

/**
 * The privacy consent dialog. Its views (tv_privacy_tips, btn_exit, btn_enter) exist as soon as
 * it is built, so the caller can find them before show(). Only the two buttons close it.
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
    }
}
