/*
 * Shows the app's version name twice, once after the localized "version" label and a full-width
 * colon and once on its own. It also opens PrivacyPolicyActivity when the privacy-policy row is
 * tapped.
 */
package com.rt.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rt.privacyView.PrivacyPolicyActivity;
import com.rtp2p.R;

public class MyFragment extends Fragment {
    private TextView appVresion,appVresion2;
    private RelativeLayout relaPrivacyPolicy;
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, null);

        appVresion=(TextView)view.findViewById(R.id.app_version);
        appVresion2=(TextView)view.findViewById(R.id.app_version2);
        relaPrivacyPolicy=(RelativeLayout)view.findViewById(R.id.rela_privacy_policy);
        relaPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), PrivacyPolicyActivity.class);
                startActivity(it);
            }
        });
        appVresion.setText(getResources().getString(R.string.version)+"："+getVersion());
        appVresion2.setText(getVersion());
        return view;
    }


    /**
     * Reads versionName for this app's own package from the PackageManager. The lookup names the
     * app's own installed package, so a NameNotFoundException becomes an AssertionError instead of
     * a fallback string.
     */
    private String getVersion() {
        PackageManager manager = getActivity().getApplicationContext().getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            return info.versionName;
        }
        catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(); // cannot happen
        }
    }
    
}
