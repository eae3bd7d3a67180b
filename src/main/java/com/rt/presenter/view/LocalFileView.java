package com.rt.presenter.view;

import android.content.Context;

import com.rt.other.bean.MediaBean;

import java.util.ArrayList;

/**
 * The album, as LocalFilePresenter reports to it (always on the main thread).
 */
public interface LocalFileView {
    void loadData(ArrayList<MediaBean> list);

    void onTimeOut();

    Context getMyContext();
}
