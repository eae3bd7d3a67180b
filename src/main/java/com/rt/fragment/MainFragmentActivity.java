package com.rt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.rt.fragment.custom.NoScrollViewPager;
import com.rt.model.RTNativeCaller;
import com.rt.privacyView.AppUtil;
import com.rt.privacyView.PrivacyDialog;
import com.rt.privacyView.PrivacyPolicyActivity;
import com.rt.privacyView.SPUtil;
import com.rtp2p.R;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout lineFragmentList, lineFragmentAlbum,lineFragmentMy;
    private TextView tvFragmentList, tvFragmentAlbum,tvFragmentMy;
    private ImageView ivFragmentList, ivFragmentAlbum,ivFragmentMy;
    /**
     * ivList, tvList, normalIcons and selectedIcons are all indexed by tab position 0..2 and must
     * match the order of fragmentList.
     */
    private List<ImageView> ivList = new ArrayList<>();
    private List<TextView> tvList=new ArrayList<>();
    private int normalIcons[] = {R.mipmap.fragment_device_list, R.mipmap.fragment_album,R.mipmap.fragment_my};
    private int selectedIcons[] = {R.mipmap.fragment_device_list2, R.mipmap.fragment_album2,R.mipmap.fragment_my2};

    /**
     * Position of the currently highlighted tab, from 0 to 2. It starts at 0, matching the pager's
     * first page.
     */
    private int index = 0;
    private NoScrollViewPager tabViewpager;
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private String TAG = "MainFragmentActivity";
    /**
     * SPUtil preference key for whether the privacy dialog was accepted; true means it was
     * accepted.
     */
    private String SP_PRIVACY = "sp_privacy";
    /**
     * SPUtil preference key under which either dialog button stores the app's current version
     * code.
     */
    private String SP_VERSION_CODE = "sp_version_code";

    /**
     * Loaded from SP_PRIVACY with false as the default, so a first launch with nothing stored
     * shows the dialog.
     */
    private boolean isCheckPrivacy = false;
    private long versionCode, currentVersionCode;
    /**
     * A Handler built without a Looper binds to the thread that creates the activity, the main
     * thread, so handleMessage runs there. It acts only on message 291.
     */
    private  Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 291) {
                RTNativeCaller.RTStartSearch();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main_fragment);
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = getSupportFragmentManager().beginTransaction();

        lineFragmentList = (LinearLayout) findViewById(R.id.line_fragment_list);
        lineFragmentAlbum = (LinearLayout) findViewById(R.id.line_fragment_album);
        lineFragmentMy=(LinearLayout) findViewById(R.id.line_fragment_my);
        ivFragmentList = (ImageView) findViewById(R.id.iv_fragment_list);
        ivFragmentAlbum = (ImageView) findViewById(R.id.iv_fragment_album);
        ivFragmentMy=(ImageView) findViewById(R.id.iv_fragment_my);
        ivList.add(ivFragmentList);
        ivList.add(ivFragmentAlbum);
        ivList.add(ivFragmentMy);
        tvFragmentList=(TextView) findViewById(R.id.tv_fragment_list);
        tvFragmentAlbum=(TextView) findViewById(R.id.tv_fragment_album);
        tvFragmentMy=(TextView) findViewById(R.id.tv_fragment_my);
        tvList.add(tvFragmentList);
        tvList.add(tvFragmentAlbum);
        tvList.add(tvFragmentMy);

        tabViewpager = (NoScrollViewPager) findViewById(R.id.tab_viewpager);

        ListFragment listFragment = new ListFragment();
        AlbumFragment albumFragment = new AlbumFragment();
        MyFragment myFragment = new MyFragment();
        fragmentList.add(listFragment);
        fragmentList.add(albumFragment);
        fragmentList.add(myFragment);
        lineFragmentList.setOnClickListener(this);
        lineFragmentAlbum.setOnClickListener(this);
        lineFragmentMy.setOnClickListener(this);


        // There are only three pages, so a limit of 3 keeps every page's fragment and view alive
        // while the user switches tabs.
        tabViewpager.setOffscreenPageLimit(3);
        tabViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The old tab is reset before index is overwritten. For example, moving from page
                // 0 to page 2 sets icon 0 to normal and icon 2 to selected, swaps the two text
                // colors, and leaves index at 2.
                ivList.get(index).setImageResource(normalIcons[index]);
                ivList.get(position).setImageResource(selectedIcons[position]);
                tvList.get(index).setTextColor(0xff3c3c3c);
                tvList.get(position).setTextColor(0xff3e7ae5);
                index = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabViewpager.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager()));
        // Runs once the tabs and pager are set up, so the privacy dialog appears over the finished
        // screen.
        check();
    }

    @Override
    public void onClick(View v) {
        // Removes the highlight from the current tab first. When the tapped tab is already
        // current, setCurrentItem fires no page change, so the icon set in each case restores the
        // highlight removed here.
        ivList.get(index).setImageResource(normalIcons[index]);
        tvList.get(index).setTextColor(0xff3c3c3c);
        switch (v.getId()) {
            case R.id.line_fragment_list:
                tabViewpager.setCurrentItem(0);
                ivFragmentList.setImageResource(R.mipmap.fragment_device_list2);
                index = 0;
                break;
            case R.id.line_fragment_album:
                tabViewpager.setCurrentItem(1);
                ivFragmentAlbum.setImageResource(R.mipmap.fragment_album2);
                index = 1;
                break;
            case R.id.line_fragment_my:
                tabViewpager.setCurrentItem(2);
                ivFragmentMy.setImageResource(R.mipmap.fragment_my2);
                index = 2;
                break;
        }
        // Re-highlights the text when the tab was already selected and no page change follows.
        tvList.get(index).setTextColor(0xff3e7ae5);

    }

    /**
     * 页面管理者
     */
    class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Serves the fragment instances created in onCreate by position. getItem returns the same
         * object each time rather than a new one, and the count is the list's size, three.
         */
        public MyFragmentStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }


    private void check(){
        // The stored version code defaults to 0L and the privacy flag to false when nothing has
        // been saved. The casts depend on SPUtil returning a value of the same type as the
        // default.
        currentVersionCode =  AppUtil.getAppVersionCode(this);
        versionCode = (long) SPUtil.get(this, SP_VERSION_CODE, 0L);
        isCheckPrivacy = (boolean) SPUtil.get(MainFragmentActivity.this, SP_PRIVACY, false);
        Log.d(TAG, "check: currentVersionCode = " +  currentVersionCode
                +", versionCode = " + versionCode
                + ", isCheckPrivacy = " + isCheckPrivacy);
        if(!isCheckPrivacy) {
            showPrivacy();
        }
    }

    // 隐私政策
    private void showPrivacy(){
        PrivacyDialog dialog = new PrivacyDialog(this);
        TextView tvPrivacyTips = dialog.findViewById(R.id.tv_privacy_tips);
        TextView btnExit = dialog.findViewById(R.id.btn_exit);
        TextView btnEnter = dialog.findViewById(R.id.btn_enter);

        dialog.show();
        // The dialog width is set to 80% of the screen width after show(); a 1080 px screen gives
        // an 864 px dialog.
        Display d  = this.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.8); //宽度设置为屏幕的0.8

        dialog.getWindow().setAttributes(p);
        // Opens PrivacyPolicyActivity on top of the dialog without dismissing it, so the user
        // returns to the same choice.
        tvPrivacyTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: tv_privacy_tips 11111111111111111111111111111111111111");
                Intent intent = new Intent(MainFragmentActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        });

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the current version code and false, then finishes the activity, so the
                // next launch shows the dialog again.
                dialog.dismiss();
                SPUtil.put(MainFragmentActivity.this, SP_VERSION_CODE, currentVersionCode);
                SPUtil.put(MainFragmentActivity.this, SP_PRIVACY, false);
                MainFragmentActivity.this.finish();
            }
        });

        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing true makes check skip the dialog on later launches.
                dialog.dismiss();
                SPUtil.put(MainFragmentActivity.this, SP_VERSION_CODE, currentVersionCode);
                SPUtil.put(MainFragmentActivity.this, SP_PRIVACY, true);
                // 延迟 100ms 后启动搜索
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(100);
                            handler.sendEmptyMessage(291);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });

    }
}
