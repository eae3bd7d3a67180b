package org.libsdl.app;

import android.app.Activity;
import android.content.Context;

/**
 * Stands in for SDL's renderer host activity (org.libsdl.app.SDLActivity), which the camera SDK
 * uses to show video and play audio. Only what the app uses: a plain Activity with a static
 * context that subclasses set and read.
 */
public class SDLActivity extends Activity {
    public static Context mContext;
}
