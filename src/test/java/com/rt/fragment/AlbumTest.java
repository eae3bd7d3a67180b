/*
 * Robolectric tests of the Album and My tabs, the media viewer and the share and copy helpers, run
 * against real files. Each test empties the phone's photo and video folders and then writes files
 * with set modification times through write. openAlbum launches the home screen and switches to
 * the album tab, and waitForList polls until the adapter holds the expected count. Rows are
 * reached by forcing a layout of the RecyclerView, and dialog buttons are pressed and then the
 * main looper is idled.
 */
package com.rt.fragment;

import static com.rt.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rt.TestSupport;
import com.rt.other.adapter.LocalFileAdapter;
import com.rt.other.bean.MediaBean;
import com.rt.other.common.UtilCommon;
import com.rt.privacyView.PrivacyPolicyActivity;
import com.rt.ui.activity.LocalFileActivity;
import com.rt.ui.activity.MediaShowActivity;
import com.rtp2p.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** The Album and My tabs, the media view and sharing (the gallery copy's MediaStore insert: CameraPlayTest). */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    private ActivityController<MainFragmentActivity> controller;
    private MainFragmentActivity activity;
    /**
     * Rounded down to whole seconds, for example 12345 ms becomes 12000, so every modification
     * time set from it is a whole second.
     */
    private final long now = System.currentTimeMillis() / 1000 * 1000;

    @Before
    public void clearFolders() throws ReflectiveOperationException {
        TestSupport.reset();
        for (String dir : new String[]{UtilCommon.PHONE_SNAPSHOT_PATH, UtilCommon.PHONE_RECORD_PATH}) {
            // listFiles returns null when the folder does not exist yet, for example before any
            // capture has been saved.
            File[] files = new File(dir).listFiles();
            if (files != null)
                for (File f : files)
                    f.delete();
        }
    }

    /** Ends the home screen, so its presenters stop listening to the camera stand-in. */
    @After
    public void closeHome() {
        if (controller != null)
            controller.pause().stop().destroy();
    }

    /** A 64x48 JPEG in the photo folder, or a small file in the video folder. */
    private static File write(String name, long time) throws IOException {
        // Only the .jpg suffix decides the folder. Any other name goes to the video folder.
        boolean photo = name.endsWith(".jpg");
        File dir = new File(photo ? UtilCommon.PHONE_SNAPSHOT_PATH : UtilCommon.PHONE_RECORD_PATH);
        dir.mkdirs();
        File f = new File(dir, name);
        if (photo)
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", f);
        else
            Files.write(f.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The album orders files by this time, so a failure to set it has to stop the test here
        // instead of producing a confusing order later.
        assertTrue(f.setLastModified(time));
        return f;
    }

    /** Starts the launcher and switches to the album tab. */
    private LocalFileAdapter openAlbum(int files) {
        // setup runs create, start and resume, so the tabs exist before the click.
        controller = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.line_fragment_album).performClick();
        // Loading happens off the main thread, hence the polling wait for the count.
        return waitForList(files);
    }

    private LocalFileAdapter waitForList(int files) {
        // The adapter is read once before waiting, so the fragment must keep the same adapter
        // while its list loads.
        LocalFileAdapter adapter = (LocalFileAdapter) grid().getAdapter();
        waitFor(() -> adapter.getItemCount() == files);
        return adapter;
    }

    private RecyclerView grid() {
        return album().getView().findViewById(R.id.recycleView);
    }

    private AlbumFragment album() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof AlbumFragment)
                return (AlbumFragment) f;
        throw new AssertionError("no album");
    }

    private View view(int id) {
        return album().getView().findViewById(id);
    }

    private View row(int position) {
        return row(grid(), position);
    }

    /** The laid-out row at a position. */
    private static View row(RecyclerView rv, int position) {
        // An exact 960x1600 pass makes the RecyclerView create view holders for the rows that fit.
        // A position outside that area has no holder and would fail here with a null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 960, 1600);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Presses a button of the album's AlertDialog; its listener runs through the main looper. */
    private static void click(Dialog dialog, int button) {
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(button).performClick();
        // A press only posts the listener's work, so the looper is idled for the listener to run
        // before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ArrayList<String> names(ArrayList<MediaBean> list) {
        ArrayList<String> names = new ArrayList<>();
        for (MediaBean b : list)
            names.add(b.getFilename());
        return names;
    }

    @Test
    public void albumListsPhotosAndVideosNewestFirstInThreeColumns() throws Exception {
        // The times are spaced 10 s apart, giving newest first the order b (-10 s), c (-20 s), a
        // (-30 s).
        write("a.jpg", now - 30000);
        write("b.mp4", now - 10000);
        write("c.jpg", now - 20000);
        LocalFileAdapter adapter = openAlbum(3);

        assertEquals("[b.mp4, c.jpg, a.jpg]", names(adapter.getList()).toString());
        // Type 0 is the video, b.mp4, and type 1 is the photo, c.jpg, next to it.
        assertEquals(0, adapter.getList().get(0).getType());
        assertEquals(1, adapter.getList().get(1).getType());
        assertEquals(3, ((GridLayoutManager) grid().getLayoutManager()).getSpanCount());
        assertEquals(UtilCommon.FILE_FOLDER, ((TextView) view(R.id.tv_path)).getText().toString());
        assertEquals("c.jpg", ((TextView) row(1).findViewById(R.id.tv_media_name)).getText().toString());
        // The thumbnail is decoded at the full size of the 64x48 JPEG that write made.
        Bitmap thumb = ((BitmapDrawable) ((ImageView) row(1).findViewById(R.id.iv_media)).getDrawable()).getBitmap();
        assertEquals(64, thumb.getWidth());
        assertEquals(48, thumb.getHeight());
        assertNotNull(((ImageView) row(0).findViewById(R.id.iv_media)).getDrawable());

        // A capture taken while the tab is away shows first when the tab starts again.
        controller.pause().stop();
        // Time now makes d newer than the other three, so after the reload it has to come first
        // among four.
        write("d.jpg", now);
        controller.restart().resume();
        assertEquals("d.jpg", waitForList(4).getList().get(0).getFilename());
    }

    @Test
    public void tapShowsPathAndCheckOpensMediaShow() throws Exception {
        File photo = write("p.jpg", now);
        openAlbum(1);
        // A plain tap, with no selection mode, shows a dialog with the file's full path.
        row(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(photo.getAbsolutePath(), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog, Dialog.BUTTON_POSITIVE);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaShowActivity.class.getName(), intent.getComponent().getClassName());
        // A single file sits at index 0.
        assertEquals(0, intent.getIntExtra("position", -1));
        assertEquals("p.jpg", intent.getStringExtra("fileName"));
        // The intent that was captured is started by hand, because Robolectric does not launch it.
        MediaShowActivity show = Robolectric.buildActivity(MediaShowActivity.class, intent).setup().get();
        assertEquals("p.jpg", ((TextView) show.findViewById(R.id.tv_title)).getText().toString());
        ImageView iv = show.findViewById(R.id.iv_photo);
        assertEquals(View.VISIBLE, iv.getVisibility());
        // The photo view shows the 64-pixel-wide capture decoded from the file.
        assertEquals(64, ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void videoFromCaptureStripPlaysWithFileNameTitle() throws Exception {
        File video = write("v.mp4", now);
        // The live view's capture strip sends "position" and "list" only.
        ArrayList<MediaBean> list = new ArrayList<>();
        list.add(new MediaBean(1, "", write("p.jpg", now).getAbsolutePath(), "p.jpg"));
        list.add(new MediaBean(0, "", video.getAbsolutePath(), video.getName()));
        // Position 1 picks the video, which is the second entry in the list.
        Intent intent = new Intent().putExtra("position", 1).putExtra("list", list);
        MediaShowActivity show = Robolectric.buildActivity(MediaShowActivity.class, intent).setup().get();
        assertEquals("v.mp4", ((TextView) show.findViewById(R.id.tv_title)).getText().toString());
        VideoView vv = show.findViewById(R.id.video_view);
        assertEquals(View.VISIBLE, vv.getVisibility());
        assertEquals(video.getAbsolutePath(), shadowOf(vv).getVideoPath());
        // START means the view was told to play, not only loaded.
        assertEquals(ShadowVideoView.START, shadowOf(vv).getCurrentVideoState());
    }

    @Test
    public void longPressSelectsTapsToggleSelectAllAndClose() throws Exception {
        // The times give the order c.mp4, b.jpg, a.jpg.
        write("a.jpg", now - 2000);
        write("b.jpg", now - 1000);
        write("c.mp4", now);
        LocalFileAdapter adapter = openAlbum(3);
        // A long press on row 0 enters selection mode and selects c.mp4.
        row(0).performLongClick();
        assertEquals(View.VISIBLE, view(R.id.layout_control).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.btn_close).getVisibility());
        // In selection mode every row shows its check icon, including rows that are not selected.
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.iv_media_check).getVisibility());
        assertEquals("[c.mp4]", names(adapter.getSelectItem()).toString());
        // Tapping b selects it, and tapping c again deselects it, which leaves only b.
        row(1).performClick();
        row(0).performClick();
        assertEquals("[b.jpg]", names(adapter.getSelectItem()).toString());

        TextView tvSelect = (TextView) view(R.id.tv_select);
        // The first press selects all three and changes the label to the cancel text. The second
        // press clears the selection and restores the label.
        view(R.id.layout_select).performClick();
        assertEquals(activity.getString(R.string.select_all_cancel), tvSelect.getText().toString());
        assertEquals(3, adapter.getSelectItem().size());
        view(R.id.layout_select).performClick();
        assertEquals(activity.getString(R.string.select_all), tvSelect.getText().toString());
        assertEquals(0, adapter.getSelectItem().size());

        row(2).performClick();
        // Close leaves selection mode and drops the pending selection, which is row 2's here.
        view(R.id.btn_close).performClick();
        assertEquals(View.GONE, view(R.id.layout_control).getVisibility());
        assertEquals(0, adapter.getSelectItem().size());
        assertEquals(View.GONE, row(2).findViewById(R.id.iv_media_check).getVisibility());
    }

    @Test
    public void deleteRemovesSelectedFilesAndCancelKeepsThem() throws Exception {
        // b.mp4 is newer, so it is row 0 and it is the file the long press selects.
        File a = write("a.jpg", now - 1000);
        File b = write("b.mp4", now);
        LocalFileAdapter adapter = openAlbum(2);
        row(0).performLongClick();
        view(R.id.layout_delete).performClick();
        // The neutral button cancels, so nothing is deleted.
        click(ShadowDialog.getLatestDialog(), Dialog.BUTTON_NEUTRAL);
        assertTrue(b.exists());

        view(R.id.layout_delete).performClick();
        click(ShadowDialog.getLatestDialog(), Dialog.BUTTON_POSITIVE);
        // The control bar hides at once, while the deletion finishes later behind the fragment's
        // progress dialog.
        assertEquals(View.GONE, view(R.id.layout_control).getVisibility());
        // Captured before waiting so that the lambda checks the same progress dialog.
        ProgressDialog progress = album().dialog;
        waitFor(() -> adapter.getItemCount() == 1 && !progress.isShowing());
        assertFalse(b.exists());
        assertTrue(a.exists());
        assertEquals("a.jpg", adapter.getList().get(0).getFilename());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // its decoding makes a missing file, empty
    public void deletedPhotoLeavesNoFileAndStaysGone() throws Exception {
        File a = write("a.jpg", now - 1000);
        write("b.mp4", now);
        LocalFileAdapter adapter = openAlbum(2);
        row(0).performLongClick();
        // Row 1 is a.jpg, so both files are selected for deletion.
        row(1).performClick();
        view(R.id.layout_delete).performClick();
        click(ShadowDialog.getLatestDialog(), Dialog.BUTTON_POSITIVE);
        waitFor(() -> adapter.getItemCount() == 0);
        assertFalse(a.exists());
        // A full restart makes the fragment scan the folders again, and the deleted photo must not
        // return.
        controller.pause().stop().restart().resume();
        waitForList(0);
    }

    @Test
    public void shareStartsChooserWithFileProviderUri() throws Exception {
        // The album starts empty. The file is created afterwards in the app's external files
        // folder, which the share code turns into a content Uri.
        openAlbum(0);
        File dir = new File(activity.getExternalFilesDir(null), "XHY_HD/ipcam_video");
        dir.mkdirs();
        File video = new File(dir, "s.mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        album().shareVideo(0, video.getAbsolutePath());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real SEND intent as its extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.rtp2p.jxl.fileprovider", uri.getAuthority());
    }

    @Test
    public void localFilesFromSideMenuShowsTheAlbum() throws Exception {
        write("m.jpg", now);
        controller = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        activity = controller.get();
        row((RecyclerView) activity.findViewById(R.id.list), 1).performClick(); // add device, local files, settings
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalFileActivity.class.getName(), intent.getComponent().getClassName());

        LocalFileActivity local = Robolectric.buildActivity(LocalFileActivity.class, intent).setup().get();
        RecyclerView rv = local.findViewById(R.id.recycleView);
        // The local files screen loads its list on its own, the same way as the album tab.
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("m.jpg", ((LocalFileAdapter) rv.getAdapter()).getList().get(0).getFilename());
        View back = local.findViewById(R.id.btn_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(local.isFinishing());
    }

    @Test
    public void myTabShowsVersionAndOpensPrivacyPolicy() throws Exception {
        controller = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.line_fragment_my).performClick();
        String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        assertEquals("1.0.0", version);
        // The first line shows the version label, a colon and the version, and the second line
        // shows the bare version.
        assertEquals(activity.getString(R.string.version) + "：" + version, ((TextView) activity.findViewById(R.id.app_version)).getText().toString());
        assertEquals(version, ((TextView) activity.findViewById(R.id.app_version2)).getText().toString());

        activity.findViewById(R.id.rela_privacy_policy).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        // The policy screen shows the full policy text from resources.
        assertEquals(policy.getString(R.string.privacy_policy_text), ((TextView) policy.findViewById(R.id.tv_policy)).getText().toString());
    }

    /** The gallery copy's file copy (the MediaStore insert is checked by CameraPlayTest's snapshot). */
    @Test
    public void copyPhotoFileReturnsZeroOnCopyAndMinusOneWhenSourceIsMissing() throws Exception {
        File src = write("c.jpg", now);
        File dst = new File(src.getParent(), "copy.bin");
        // 0 means the copy worked, and the bytes must match the source exactly.
        assertEquals(0, UtilCommon.CopyPhotoFile(src.getAbsolutePath(), dst.getAbsolutePath()));
        assertArrayEquals(Files.readAllBytes(src.toPath()), Files.readAllBytes(dst.toPath()));
        // A missing source returns -1 and must not create the destination file.
        assertEquals(-1, UtilCommon.CopyPhotoFile(src.getAbsolutePath() + ".missing", dst.getAbsolutePath() + "2"));
        assertFalse(new File(dst.getAbsolutePath() + "2").exists());
    }
}
