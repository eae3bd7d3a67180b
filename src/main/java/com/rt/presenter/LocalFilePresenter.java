package com.rt.presenter;

import android.os.Handler;
import android.os.Looper;

import com.rt.other.bean.MediaBean;
import com.rt.other.common.UtilCommon;
import com.rt.presenter.view.LocalFileView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The phone's own captures: the photos in UtilCommon.PHONE_SNAPSHOT_PATH (type 1) and the videos
 * in PHONE_RECORD_PATH (type 0), newest first. The disk work runs on one background thread, in
 * order; the list goes to the view on the main thread, and only while the view is started.
 */
public class LocalFilePresenter {
    private static final ExecutorService disk = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "LocalFilePresenter");
            t.setDaemon(true);
            return t;
        }
    });
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LocalFileView view;
    private boolean started;

    public LocalFilePresenter(LocalFileView view) {
        this.view = view;
    }

    public void onStart() {
        started = true;
        load(new ArrayList<MediaBean>());
    }

    public void onStop() {
        started = false;
    }

    /**
     * Deletes the files from disk, then lists the folders again.
     */
    public void deleteFiles(ArrayList<MediaBean> list) {
        load(list);
    }

    private void load(final ArrayList<MediaBean> delete) {
        disk.execute(new Runnable() {
            @Override
            public void run() {
                for (MediaBean bean : delete)
                    new File(bean.getFilePath()).delete();
                final ArrayList<MediaBean> list = listFiles();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (started)
                            view.loadData(list);
                    }
                });
            }
        });
    }

    private static ArrayList<MediaBean> listFiles() {
        File photoDir = new File(UtilCommon.PHONE_SNAPSHOT_PATH);
        ArrayList<File> files = new ArrayList<>();
        final HashMap<File, Long> times = new HashMap<>();
        for (File dir : new File[]{photoDir, new File(UtilCommon.PHONE_RECORD_PATH)}) {
            File[] in = dir.listFiles();
            if (in == null)
                continue;
            for (File f : in) {
                if (f.isFile() && !f.getName().startsWith(".")) {
                    files.add(f);
                    times.put(f, f.lastModified());
                }
            }
        }
        // Newest first; names (DID + time) order files of the same second.
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int c = Long.compare(times.get(b), times.get(a));
                return c != 0 ? c : b.getName().compareTo(a.getName());
            }
        });
        ArrayList<MediaBean> list = new ArrayList<>();
        for (File f : files)
            list.add(new MediaBean(photoDir.equals(f.getParentFile()) ? 1 : 0, "", f.getAbsolutePath(), f.getName()));
        return list;
    }
}
