/*
 * A Robolectric check of the cold start. It resets static state, launches MainFragmentActivity and
 * waits until the device list tab's label is shown and later work has run. It then draws the
 * window, and each shown dialog centred over it, into one bitmap. Native graphics mode makes that
 * drawing produce real pixels. The assertions require only that the first tab is current and the
 * device list is visible.
 */
package com.rt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rt.fragment.MainFragmentActivity;
import com.rtp2p.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: launches MainFragmentActivity as the launcher does, with the camera stand-in's cameras,
 * writes target/start-screen.png and prints the texts the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherShowsDeviceListTab() throws Exception {
        TestSupport.reset();
        MainFragmentActivity activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        TestSupport.waitFor(() -> ((TextView) activity.findViewById(R.id.tv_fragment_list)).isShown());
        // The sleep gives background threads time to post their results. The waitFor that follows
        // has an always-true condition, so it idles the main looper once and those results run
        // before drawing.
        Thread.sleep(1500);
        TestSupport.waitFor(() -> true);

        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View dialogDecor = dialog.getWindow().getDecorView();
            canvas.save();
            // Centres the dialog on the window. For example, a 1080x1920 window and an 800x400
            // dialog give an offset of (140, 760).
            canvas.translate((decor.getWidth() - dialogDecor.getWidth()) / 2f, (decor.getHeight() - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
            canvas.restore();
            // Marks where each dialog's texts start in the printed list.
            texts.add("[dialog]");
            collectTexts(dialogDecor, texts);
        }
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen texts: " + texts);

        assertEquals(0, activity.<androidx.viewpager.widget.ViewPager>findViewById(R.id.tab_viewpager).getCurrentItem());
        assertTrue(activity.findViewById(R.id.recycleView).isShown());
    }

    private static void collectTexts(View view, List<String> texts) {
        // Skips hidden views and views clipped entirely off screen, together with all their
        // children, so only visible text is collected.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty TextViews are left out, so the printed list holds only text a person would see.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
