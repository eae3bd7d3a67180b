package com.rt.privacyView;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class AppUtil {

    /**
     * This app's version code, or 0 if the package manager does not know it.
     */
    public static long getAppVersionCode(Context context) {
        try {
            android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
