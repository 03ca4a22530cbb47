/*
 * Drives the layout screens end to end against a test server. Each test builds real pages on the
 * server, opens a screen from a plain launcher activity, taps through it and reads the saved pages
 * back to check their count and pixel size. Static helpers create local pictures, upload them as a
 * document, list a document's pages and fetch a served picture's size. Every test runs after the
 * sign-in in setUp.
 */
package com.hc.juniu.mould;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.juniu.R;
import com.hc.juniu.ServerTest;
import com.hc.juniu.activity.CompleteActivity;
import com.hc.juniu.camera.model.extra.CameraExtraModel;
import com.hc.juniu.camera.type.CameraIDModeEnum;
import com.hc.juniu.common.ComRxObservable;
import com.hc.juniu.entity.FileNameModel;
import com.hc.juniu.entity.GetfileslistModel.ListsBean.DataBean;
import com.hc.juniu.entity.res.SavePictureResModel;
import com.hc.juniu.mould.activity.MouldIDActivity;
import com.hc.juniu.mould.activity.MouldMultipleActivity;
import com.hc.juniu.mould.activity.MouldSingleActivity;
import com.hc.juniu.mould.view.MouldWaterMarkView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/** The layout screens: one picture, several pictures, ID card, the folder choice, and their rules. */
public class MouldTest extends ServerTest {
    /**
     * Plain activity used only to start each screen, so that open can read the started intent back
     * from its shadow.
     */
    private Activity launcher;

    @Before
    public void setUp() throws Exception {
        signIn("13800000081");
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A local picture of the given size. */
    public static String picture(String name, int w, int h) throws Exception {
        // Fills a solid blue bitmap and writes it as a PNG into the app cache. The name alone
        // decides the path, so a reused name overwrites the earlier file.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(b).drawColor(Color.BLUE);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /** A document of n uploaded pages on the server, named 文档. */
    public static SavePictureResModel document(int n) throws Exception {
        // Builds the JSON array by hand, with each page uploaded first and its returned url put
        // into one object. A comma goes before every object but the first, so n = 2 gives
        // [{...},{...}], and n = 0 saves an empty array.
        StringBuilder pics = new StringBuilder("[");
        for (int i = 0; i < n; i++) {
            String url = ComRxObservable.postUploadFiles(new File(picture("page" + i + ".png", 200, 300))).blockingFirst().getUrl();
            pics.append(i > 0 ? "," : "").append("{\"file_path\":\"").append(url).append("\",\"file_name\":\"文档\"}");
        }
        // blockingFirst waits for the save to finish, so the returned model already carries the
        // document's folder and file ids.
        return ComRxObservable.postSavePicture(pics.append("]").toString()).blockingFirst();
    }

    /**
     * Returns the document's pages in the order the server lists them; the tests index into this
     * list by position.
     */
    public static List<DataBean> pages(int fileId) {
        return RxHttp.postForm("files/getfileslist").add("file_id", fileId)
                .asResponse(com.hc.juniu.entity.GetfileslistModel.class).blockingFirst().getLists().getData();
    }

    /** Width x height of the picture the server serves at url. */
    static String size(String url) {
        // Downloads and decodes the picture, so the check is on the stored pixels and not on a
        // size reported anywhere.
        Bitmap b = RxHttp.get(url).asBitmap().blockingFirst();
        return b.getWidth() + "x" + b.getHeight();
    }

    /** A tap; ButterKnife takes the next tap only after the main looper has run. */
    public static void tap(View v) {
        // performClick returns false when no click listener is set, so the assertion also catches
        // a view that was never wired.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the launcher opened, shown, laid out and given the window focus. */
    private <T extends Activity> T open(Class<T> cls) {
        // Takes the intent the launcher started and checks that it targets the expected class
        // before building that screen from it. The idle runs work posted during setup before the
        // window focus is given.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c.windowFocusChanged(true).get();
    }

    private MouldSingleActivity openSingle(SavePictureResModel doc) throws Exception {
        // Opens the single-picture screen on the document's first page, then waits until the
        // picture has been loaded into iv_1.
        MouldSingleActivity.start(launcher, pages(doc.getFiles_id()).get(0).getFile_path(), doc.getFolder_id(), doc.getFiles_id());
        MouldSingleActivity single = open(MouldSingleActivity.class);
        await(() -> ((ImageView) single.findViewById(R.id.iv_1)).getDrawable() != null);
        return single;
    }

    /**
     * Opens the watermark dialog, types the text and confirms. The dialog is looked up each time
     * as the latest one shown.
     */
    private static void watermark(Activity a, String text) {
        tap(a.findViewById(R.id.ll_watermark));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText(text);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
    }

    @Test
    public void singlePictureInAnIdPhotoSizeIsSavedAsANewPage() throws Exception {
        SavePictureResModel doc = document(1);
        MouldSingleActivity single = openSingle(doc);
        tap(single.findViewById(R.id.ll_mould));
        assertEquals(View.VISIBLE, single.findViewById(R.id.view_id_mode).getVisibility());
        ((com.hc.juniu.mould.appview.MouldIDModeAppView) single.findViewById(R.id.view_id_mode)).performSelected(1);
        // The expected width is the sum of two truncated terms: int(300 × DRIVER_LICENSE's A4
        // width percent) plus int(320 × 0.0333) = int(10.656) = 10.
        assertEquals((int) (300 * CameraIDModeEnum.DRIVER_LICENSE.getA4WidthPercent()) + (int) (320 * 0.0333),
                single.findViewById(R.id.iv_1).getLayoutParams().width);

        tap(single.findViewById(R.id.ll_next));
        // Next uploads the laid-out picture and saves it, and the screen finishes once that is
        // done.
        await(single::isFinishing);
        List<DataBean> pages = pages(doc.getFiles_id());
        assertEquals(2, pages.size());
        // The new page is second in the list, at 300 by int(300 × √2) = int(424.26) = 424.
        assertEquals("300x424", size(pages.get(1).getFile_path()));
    }

    @Test
    public void watermarkIsAddedOnlyWithTextAndRemovedAgain() throws Exception {
        MouldSingleActivity single = openSingle(document(1));
        TextView label = single.findViewById(R.id.tv_water_mark);
        // An empty text is refused with a toast and leaves no watermark background.
        watermark(single, "");
        assertEquals(single.getString(R.string.water_mark_dialog_text_2), ShadowToast.getTextOfLatestToast());
        assertNull(single.findViewById(R.id.iv_watermark).getBackground());

        watermark(single, "仅供办理");
        assertTrue(single.findViewById(R.id.iv_watermark).getBackground() instanceof MouldWaterMarkView);
        assertEquals(single.getString(R.string.mould_text_10), label.getText().toString());

        // Tapping the watermark entry again while a watermark is set removes it and restores the
        // label.
        tap(single.findViewById(R.id.ll_watermark));
        assertNull(single.findViewById(R.id.iv_watermark).getBackground());
        assertEquals(single.getString(R.string.mould_text_4), label.getText().toString());
    }

    @Test
    public void uploadFailureIsShownAndNothingSaved() throws Exception {
        SavePictureResModel doc = document(1);
        MouldSingleActivity single = openSingle(doc);
        // Points the storage property at a local port that the test expects to refuse uploads. It
        // is cleared in finally so that later tests upload normally.
        System.setProperty("juniu.storage", "http://127.0.0.1:1/");
        try {
            tap(single.findViewById(R.id.ll_next));
            await(() -> single.getString(R.string.text_upload_failure).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.clearProperty("juniu.storage");
        }
        // After the failure the screen stays open and the document still has only its one page.
        assertFalse(single.isFinishing());
        assertEquals(1, pages(doc.getFiles_id()).size());
    }

    @Test
    public void severalPicturesAreMovedWatermarkedAndEachPageSaved() throws Exception {
        SavePictureResModel doc = document(2);
        MouldMultipleActivity.startListModel(launcher, pages(doc.getFiles_id()), doc.getFolder_id(), doc.getFiles_id());
        MouldMultipleActivity multi = open(MouldMultipleActivity.class);
        ViewGroup touch = multi.findViewById(R.id.rl_touch_content);
        // Waits until both downloaded pictures are in the touch area. Draining the looper then
        // lays them out, so they have a width and height for the drag below.
        await(() -> touch.getChildCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();

        View picture = touch.getChildAt(1);
        float x = picture.getX();
        long t = SystemClock.uptimeMillis();
        float cx = picture.getWidth() / 2f;
        float cy = picture.getHeight() / 2f;
        // Down, move and up at the picture's centre, with the move and up 30 px to the right. The
        // picture's x must grow by 30, within 1 px.
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, cy, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, cx + 30, cy, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, cx + 30, cy, 0));
        assertEquals(x + 30, picture.getX(), 1);

        watermark(multi, "仅供办理");
        ViewGroup water = multi.findViewById(R.id.ll_water_content);
        assertTrue(water.getChildAt(0).getBackground() instanceof MouldWaterMarkView);
        assertTrue(water.getChildAt(2).getBackground() instanceof MouldWaterMarkView);

        tap(multi.findViewById(R.id.tv_save));
        await(multi::isFinishing);
        List<DataBean> pages = pages(doc.getFiles_id());
        // The two original pages stay, and saving adds one page per picture: 2 + 2 = 4.
        assertEquals(4, pages.size());
        // 320 by int(320 × √2) = int(452.55), so both new pages are expected at 320x452.
        String a4 = 320 + "x" + (int) (320 * Math.sqrt(2));
        assertEquals(a4, size(pages.get(2).getFile_path()));
        assertEquals(a4, size(pages.get(3).getFile_path()));
    }

    @Test
    public void aLayoutModeWithNoPictureDownloadedBuildsNoPage() throws Exception {
        SavePictureResModel doc = document(1);
        List<DataBean> list = pages(doc.getFiles_id());
        // The changed path points at nothing on the server, so the screen's only download fails.
        list.get(0).setFile_path(list.get(0).getFile_path() + ".gone");
        MouldMultipleActivity.startListModel(launcher, list, doc.getFolder_id(), doc.getFiles_id());
        MouldMultipleActivity multi = open(MouldMultipleActivity.class);
        // The test waits for the loading popup to be detached, even though the load failed.
        await(() -> multi.getLoadingPopupView().getParent() == null);
        ((com.hc.juniu.mould.appview.MouldIDModeAppView) multi.findViewById(R.id.view_id_mode)).performSelected(1);
        // With no picture downloaded, choosing a layout mode adds no child to ll_a_content.
        assertEquals(0, ((ViewGroup) multi.findViewById(R.id.ll_a_content)).getChildCount());
    }

    @Test
    public void idCardSidesAreSavedInOrderIntoTheFirstFolder() throws Exception {
        // Creates a second folder, so the save sheet lists two rows; the wait for 2 entries below
        // depends on it.
        RxHttp.postForm("files/createfolder").add("module_id", 2).add("folder_name", "证件")
                .asResponse(FileNameModel.class).blockingFirst();
        CameraExtraModel extra = new CameraExtraModel();
        extra.setIdModeEnum(CameraIDModeEnum.ID_CARD);
        extra.getList().add(picture("front.png", 210, 130));
        extra.getList().add(picture("back.png", 220, 140));
        // The originals are separate, larger files, so the size checks can tell which list each
        // saved field came from.
        extra.getOriginal().add(picture("front0.png", 400, 260));
        extra.getOriginal().add(picture("back0.png", 410, 270));
        MouldIDActivity.start(launcher, extra, 0, 0);
        MouldIDActivity id = open(MouldIDActivity.class);
        await(() -> ((ImageView) id.findViewById(R.id.iv_2)).getDrawable() != null);

        tap(id.findViewById(R.id.tv_save));
        RecyclerView folders = id.findViewById(R.id.recyclerView);
        await(() -> folders.getAdapter().getItemCount() == 2);
        // The folder in the first row of the save sheet. tv_move is tapped without choosing a row,
        // and this first folder is expected to be used.
        int first = ((com.hc.juniu.adapter.FileCopyMoveAdapter) folders.getAdapter()).getData().get(0).getFolder_id();
        tap(id.findViewById(R.id.tv_move));
        await(() -> shadowOf(id).peekNextStartedActivity() != null);

        Intent complete = shadowOf(id).getNextStartedActivity();
        assertEquals(CompleteActivity.class.getName(), complete.getComponent().getClassName());
        assertEquals(first, complete.getIntExtra(CompleteActivity.EXTRA_FOLDER_ID, 0));
        List<DataBean> pages = pages(complete.getIntExtra(CompleteActivity.EXTRA_FILE_ID, 0));
        // Three pages: a first one at 300x424 for both file and original, then one per side in the
        // order added. Each side's file comes from the list and its original from the original
        // list.
        assertEquals(3, pages.size());
        String[] files = {"300x424", "210x130", "220x140"};
        String[] originals = {"300x424", "400x260", "410x270"};
        for (int i = 0; i < 3; i++) {
            assertEquals(files[i], size(pages.get(i).getFile_path()));
            assertEquals(originals[i], size(pages.get(i).getPicture_path()));
        }
    }

    @Test
    public void aNewFolderIsCreatedInTheSaveSheetAndChosen() throws Exception {
        // A second account whose folder list holds only the default folder, so the folder created
        // here becomes row 1.
        signIn("13800000082");   // only the default folder yet
        CameraExtraModel extra = new CameraExtraModel();
        extra.setIdModeEnum(CameraIDModeEnum.PASSPORT);
        extra.getList().add(picture("passport.png", 200, 140));
        // The same picture serves as both file and original.
        extra.getOriginal().addAll(extra.getList());
        MouldIDActivity.start(launcher, extra, 0, 0);
        MouldIDActivity id = open(MouldIDActivity.class);
        await(() -> ((ImageView) id.findViewById(R.id.iv_1)).getDrawable() != null);

        tap(id.findViewById(R.id.tv_save));
        RecyclerView folders = id.findViewById(R.id.recyclerView);
        tap(id.findViewById(R.id.iv_add));
        ((TextView) id.findViewById(R.id.et_edit)).setText("护照");
        tap(id.findViewById(R.id.tv_create));
        await(() -> folders.getAdapter().getItemCount() == 2);
        FileNameModel created = ((com.hc.juniu.adapter.FileCopyMoveAdapter) folders.getAdapter()).getData().get(1);
        assertEquals("护照", created.getFolder_name());
        // Drains the looper so the new row has a view holder before it is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(folders.findViewHolderForAdapterPosition(1).itemView);
        tap(id.findViewById(R.id.tv_move));
        await(() -> shadowOf(id).peekNextStartedActivity() != null);

        Intent complete = shadowOf(id).getNextStartedActivity();
        assertEquals(created.getFolder_id(), complete.getIntExtra(CompleteActivity.EXTRA_FOLDER_ID, 0));
        // Reads the folder's file list as raw JSON and checks that it holds the new file id. The
        // whole reply serves as the failure message.
        String files = RxHttp.postForm("files/getfiles").add("module_id", 2).add("folder_id", created.getFolder_id())
                .asResponse(String.class).blockingFirst();
        assertTrue(files, files.contains("\"file_id\":" + complete.getIntExtra(CompleteActivity.EXTRA_FILE_ID, 0)));
    }
}
