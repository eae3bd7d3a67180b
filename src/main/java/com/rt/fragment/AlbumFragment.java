/*
 * Shows the media files of one local folder in a three-column grid and lets the user open, select
 * and delete them. onCreateView creates a LocalFilePresenter, which is started and stopped
 * together with the fragment in onStart and onStop. List data arrives through loadData, which
 * hands it to the LocalFileAdapter and refreshes the grid on the UI thread. A tap either opens a
 * dialog that launches MediaShowActivity, or, in select mode, passes the item to the adapter's
 * selection. A long press enters select mode, where the control bar offers select-all and delete,
 * and a confirmed delete shows a progress dialog that the next loadData call dismisses.
 */
package com.rt.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.rt.other.adapter.LocalFileAdapter;
import com.rt.other.bean.MediaBean;
import com.rt.other.common.UtilCommon;
import com.rt.presenter.LocalFilePresenter;
import com.rt.presenter.view.LocalFileView;
import com.rt.ui.activity.LocalFileActivity;
import com.rt.ui.activity.MediaShowActivity;
import com.rtp2p.R;

import java.io.File;
import java.util.ArrayList;

public class AlbumFragment extends Fragment implements LocalFileView, View.OnClickListener {

    RecyclerView recycleView;
    ImageButton btnBack,btnClose;
    RelativeLayout layoutDelete,layoutSelect;
    LinearLayout layoutControl;
    ImageView btnSelect;
    TextView tvPath,tvSelect;

    LocalFilePresenter presenter;
    LocalFileAdapter adapter;
    /**
     * Created lazily by showLoadDialog and reused by later calls; cloaseLoadDialog only dismisses
     * it and never clears it.
     */
    public ProgressDialog dialog;
    /**
     * Decides what a tap does. A long press sets it, and leaving select mode by close or by a
     * confirmed delete clears it.
     */
    boolean isSelectModel=false;
    /**
     * Toggled by the select-all control. It is reset to false whenever select mode ends, so the
     * first toggle in the next select mode selects everything.
     */
    boolean isSelectAll=false;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the root's layout params are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_album, null);
        ButterKnife.bind(getActivity());

        btnBack=(ImageButton) view. findViewById(R.id.btn_back);
        layoutSelect=(RelativeLayout) view.findViewById(R.id.layout_select);
        layoutDelete=(RelativeLayout) view.findViewById(R.id.layout_delete);
        layoutControl=(LinearLayout) view.findViewById(R.id.layout_control);
        recycleView=(RecyclerView) view.findViewById(R.id.recycleView);
        btnSelect=(ImageView) view.findViewById(R.id.btn_select);
        tvSelect=(TextView) view.findViewById(R.id.tv_select);
        btnClose= (ImageButton) view.findViewById(R.id.btn_close);
        tvPath=(TextView) view. findViewById(R.id.tv_path);

        layoutSelect.setOnClickListener(this);
        layoutDelete.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnClose.setOnClickListener(this);

        GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),3,GridLayoutManager.VERTICAL,false);
        recycleView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        tvPath.setText(UtilCommon.FILE_FOLDER);
        // The presenter only exists once onCreateView has run, and the Fragment lifecycle calls
        // onCreateView before onStart and onStop use it.
        presenter=new LocalFilePresenter(this);

        adapter=new LocalFileAdapter(getActivity());
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new LocalFileAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(View view, final int position) {
                // In select mode a tap only changes the selection; the option dialog opens only
                // outside select mode.
                if(isSelectModel){
                    adapter.selectItem(position);
                }else {
                    Log.d("test","position="+position);
                    openOptionDialog(position);
                }
            }
        });

        adapter.setmOnItemLongClickListener(new LocalFileAdapter.OnItemLongClickListener(){
            @Override
            public void onItemLongClick(View view, int position) {
                // Enters select mode with the pressed item already selected. It shows the control
                // bar, swaps the back button for the close button, and sets the select-all control
                // to its "select all" look.
                isSelectModel=true;
                adapter.selectItem(position);
                layoutControl.setVisibility(View.VISIBLE);
                btnBack.setVisibility(View.GONE);
                btnClose.setVisibility(View.VISIBLE);
                btnSelect.setImageResource(R.mipmap.btn_selected);
                tvSelect.setText(R.string.select_all);
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void loadData(ArrayList<MediaBean> mediaList) {
        // Dismisses the progress dialog that a delete may have opened; it does nothing if no
        // dialog was ever created.
        cloaseLoadDialog();
        adapter.setList(mediaList);

        // The refresh is posted to the UI thread, so the list can be delivered from a background
        // thread while the view update still runs on the main thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onTimeOut() {

    }

    @Override
    public Context getMyContext() {
        // Supplies the hosting activity as the Context for LocalFileView callers and for
        // shareVideo.
        return getActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_close:
                // Leaves select mode: it hides the control bar, clears every selection through
                // selectItemAll(false) and hides the close button.
                layoutControl.setVisibility(View.GONE);
                isSelectAll=false;
                isSelectModel=false;
                adapter.selectItemAll(isSelectAll);
                btnClose.setVisibility(View.GONE);
                // The back button shows again where it showed before: on LocalFileActivity only.
                btnBack.setVisibility(getActivity() instanceof LocalFileActivity ? View.VISIBLE : View.GONE);
                break;
            case R.id.layout_select:
                // The icon and label show the action the next tap will take. When isSelectAll is
                // true the control reads "cancel select all"; when it is false it reads "select
                // all".
                isSelectAll=!isSelectAll;
                if(isSelectAll){
                    btnSelect.setImageResource(R.mipmap.btn_selected_down);
                    tvSelect.setText(R.string.select_all_cancel);
                }else {
                    btnSelect.setImageResource(R.mipmap.btn_selected);
                    tvSelect.setText(R.string.select_all);
                }
                adapter.selectItemAll(isSelectAll);
                Log.d("test","selectItemAll ="+isSelectAll);
                break;
            case R.id.layout_delete:
                // Calls the no-argument overload, which asks for confirmation before deleting.
                openOptionDialog();
                break;
        }
    }


    private void openOptionDialog(final int position) {
        // A null entry opens no dialog. The position comes straight from the adapter's click, so
        // it indexes the same list.
        final MediaBean bean=adapter.getList().get(position);
        if(bean==null)
            return;
        new AlertDialog.Builder(getActivity()).
                setTitle(R.string.select_mode_title)
                .setMessage(bean.getFilePath())
                .setPositiveButton(R.string.check, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes the tapped position, its file name and the adapter's whole
                        // current list, so the viewer receives the same data and index the grid
                        // showed.
                        Intent intent=new Intent(getActivity(), MediaShowActivity.class);
                        intent.putExtra("position",position);
                        intent.putExtra("fileName",bean.getFilename());
                        intent.putExtra("list",adapter.getList());
                        startActivity(intent);
                    }
                })
                .setNeutralButton(R.string.cancel,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show().setCanceledOnTouchOutside(false);
    }



    public void shareVideo(int type,String filePath){
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        int targetSDK=getMyContext().getApplicationInfo().targetSdkVersion;
        Log.d("Album","shareVideo: file = "+file +", targetSDK = "+targetSDK);
        if(targetSDK >= 24 && Build.VERSION.SDK_INT >= 24){
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getMyContext(), "com.rtp2p.jxl.fileprovider", file));
        }else{
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }

        if(type==0)
            intent.setType("video/*");
        else
            intent.setType("image/*");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    private void openOptionDialog() {
        new AlertDialog.Builder(getActivity()).
                setTitle(R.string.delete_file)
                .setMessage("")
                .setNeutralButton(R.string.cancel,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(R.string.ok,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The progress dialog is shown before the delete starts, and loadData
                        // closes it later.
                        showLoadDialog("");

                        // The selected items are read before selectItemAll(false) below clears the
                        // selection. Reversing the order would pass an empty selection.
                        presenter.deleteFiles(adapter.getSelectItem());
                        layoutControl.setVisibility(View.GONE);
                        isSelectAll=false;
                        isSelectModel=false;
                        adapter.selectItemAll(isSelectAll);
                        btnClose.setVisibility(View.GONE);
                        btnBack.setVisibility(getActivity() instanceof LocalFileActivity ? View.VISIBLE : View.GONE);
                    }
                })
                .show().setCanceledOnTouchOutside(false);
    }


    public void showLoadDialog(String title) {
        // Title and message are set only when the dialog is first built. Later calls show the same
        // dialog again and ignore the new title.
        if(dialog==null) {
            dialog = new ProgressDialog(getActivity());
            dialog.setMessage(getResources().getString(R.string.loading));
            dialog.setTitle(title);

        }
        dialog.show();
    }

    public void cloaseLoadDialog() {
        if(dialog!=null) {
            dialog.dismiss();
        }
    }

}
