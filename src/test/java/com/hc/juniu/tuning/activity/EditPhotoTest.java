/*
 * Exercises the photo edit screen: dragging corners, cropping into a straightened rectangle,
 * quarter turns and saving, with the sizes and pixels of the results checked. openEdit starts the
 * screen from a plain activity with the given pictures. It waits until every page is loaded and
 * the first crop view has a width. The tests then drag corners through Screens helpers and read
 * the results back from the server or from the event the screen posts.
 */
package com.hc.juniu.tuning.activity;

import static com.hc.juniu.tuning.activity.Screens.dragCorner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;

import com.hc.juniu.R;
import com.hc.juniu.ServerTest;
import com.hc.juniu.activity.CompleteActivity;
import com.hc.juniu.entity.FileNameModel;
import com.hc.juniu.entity.GetfileslistModel;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.tool.UIHelper;
import com.hc.juniu.tuning.widget.MyCropImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/** The edit screen after a module-2 capture: crop, rotate, save. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPhotoTest extends ServerTest {

    /**
     * With returnList true, the last two tests read the edited files from an event. With false,
     * the first test saves through the folder sheet.
     */
    static EditPhotoActivity openEdit(boolean returnList, File... pictures) throws Exception {
        ArrayList<String> list = new ArrayList<>();
        for (File picture : pictures) list.add(picture.getPath());
        Activity camera = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.startEditPhotoActivity(camera, list, 0, 0, returnList);
        EditPhotoActivity edit = (EditPhotoActivity) Screens.started(camera);
        // Both the page count and a measured first crop view are needed before any corner can be
        // dragged.
        await(() -> edit.adapter.getCount() == pictures.length && edit.adapter.getCurCrop(0).getWidth() > 0);
        return edit;
    }

    static EditPhotoActivity openEdit(File picture) throws Exception {
        return openEdit(false, picture);
    }

    @Test
    public void capturedPageIsCroppedRotatedAndSavedIntoAFolder() throws Exception {
        signIn("13800000071");
        RxHttp.postForm("files/createfolder").add("module_id", 2).add("folder_name", "票据")
                .asResponse(FileNameModel.class).blockingFirst();
        EditPhotoActivity edit = openEdit(Screens.page("shot.png", 400, 300));
        MyCropImageView crop = edit.adapter.getCurCrop(0);
        // Three corners are moved and the top-right one stays. (100,0), (400,0), (400,200) and
        // (100,200) enclose 300 x 200.
        dragCorner(crop, 0, 0, 100, 0);
        dragCorner(crop, 0, 300, 100, 200);
        dragCorner(crop, 400, 300, 400, 200);
        edit.findViewById(R.id.tv_crop).performClick();
        assertEquals(300, crop.getBitmap().getWidth());
        assertEquals(200, crop.getBitmap().getHeight());
        // A quarter turn makes the saved page 200 wide and 300 high.
        edit.findViewById(R.id.tv_rotate).performClick();
        edit.findViewById(R.id.tv_save).performClick();
        // tv_move is found only once the save sheet is shown.
        await(() -> edit.findViewById(R.id.tv_move) != null);
        edit.findViewById(R.id.tv_move).performClick();

        await(() -> shadowOf(edit).peekNextStartedActivity() != null);
        Intent done = shadowOf(edit).getNextStartedActivity();
        assertEquals(CompleteActivity.class.getName(), done.getComponent().getClassName());
        List<GetfileslistModel.ListsBean.DataBean> pages = BrowsePhotoTest.pages(done.getIntExtra(CompleteActivity.EXTRA_FILE_ID, 0));
        assertEquals(1, pages.size());
        // The saved page is fetched from its server url and decoded to check its pixel size.
        try (InputStream in = new URL(pages.get(0).getFile_path()).openStream()) {
            Bitmap saved = BitmapFactory.decodeStream(in);
            assertEquals(200, saved.getWidth());
            assertEquals(300, saved.getHeight());
        }
    }

    @Test
    public void quadrilateralIsCutOutAndStraightened() throws Exception {
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        Path trapezoid = new Path();
        trapezoid.moveTo(120, 40);
        trapezoid.lineTo(280, 40);
        trapezoid.lineTo(380, 260);
        trapezoid.lineTo(20, 260);
        // The default paint fills the trapezoid black on the white picture.
        new Canvas(b).drawPath(trapezoid, new Paint());
        EditPhotoActivity edit = openEdit(Screens.png("trapezoid.png", b));
        MyCropImageView crop = edit.adapter.getCurCrop(0);
        // Each corner of the crop is dragged onto a corner of the trapezoid.
        dragCorner(crop, 0, 0, 120, 40);
        dragCorner(crop, 400, 0, 280, 40);
        dragCorner(crop, 400, 300, 380, 260);
        dragCorner(crop, 0, 300, 20, 260);
        edit.findViewById(R.id.tv_crop).performClick();

        Bitmap page = crop.getBitmap();
        // The width, 360, is the longer of the top edge (280 − 120 = 160) and the bottom edge (380
        // − 20 = 360). The height is the slanted side, hypot(100, 220) = 241.7, rounded to 242.
        assertEquals(360, page.getWidth());
        assertEquals(Math.round(Math.hypot(100, 220)), page.getHeight());
        // Nine points from 5% to 95% of each side must all be dark, so the output shows only the
        // filled shape, with no white margin.
        for (float f : new float[]{0.05f, 0.5f, 0.95f}) {
            for (float g : new float[]{0.05f, 0.5f, 0.95f}) {
                assertTrue(Color.red(page.getPixel((int) (page.getWidth() * f), (int) (page.getHeight() * g))) < 60);
            }
        }
    }

    /** After a crop, a drag at a corner of the new picture moves that corner, not the pages. */
    @Test
    public void aCornerOfTheCroppedPictureIsDraggedNotThePages() throws Exception {
        EditPhotoActivity edit = openEdit(Screens.page("shot.png", 400, 300));
        MyCropImageView crop = edit.adapter.getCurCrop(0);
        // Moving both right corners to x 100 leaves a 100 x 300 picture.
        dragCorner(crop, 400, 0, 100, 0);
        dragCorner(crop, 400, 300, 100, 300);
        edit.findViewById(R.id.tv_crop).performClick();
        // Drains the looper so the cropped picture is shown before the next drag.
        shadowOf(Looper.getMainLooper()).idle();
        // just inside the picture's right edge, where the pages would take a sideways drag
        dragCorner(edit.vp_content, crop, 96, 4, 50, 4);
        // The drag ends at x 50, and crop point 1 is expected there; a page swipe would not move
        // it.
        assertEquals(50, crop.getCropPoints()[1].x);
    }

    /** Return-list mode (the ID-card layouts): a full turn is no change, a quarter turn is saved. */
    @Test
    public void aFullTurnIsNoChangeAndAQuarterTurnIsSaved() throws Exception {
        EditPhotoActivity edit = openEdit(true, Screens.page("id-card.png", 400, 300));
        // Four quarter turns bring the rotation back to 0.
        for (int i = 0; i < 4; i++) {
            Screens.click(edit, R.id.tv_rotate);
        }
        assertEquals(0f, edit.adapter.getContentView(0).getRotation(), 0);
        Screens.Events events = new Screens.Events().start();
        edit.findViewById(R.id.tv_save).performClick();
        assertTrue(edit.isFinishing());
        // With no change the screen finishes at once and posts no event.
        assertTrue(events.list.isEmpty());

        // A fresh screen built from the same intent gets the same picture again.
        EditPhotoActivity again = Robolectric.buildActivity(EditPhotoActivity.class, edit.getIntent()).setup().get();
        await(() -> again.adapter.getCount() == 1 && again.adapter.getCurCrop(0).getWidth() > 0);
        Screens.click(again, R.id.tv_rotate);
        again.findViewById(R.id.tv_save).performClick();
        await(again::isFinishing);
        Event<?> saved = events.first();
        assertEquals(1009, saved.getCode());
        Bitmap file = BitmapFactory.decodeFile(((List<String>) saved.getData()).get(0));
        // One quarter turn turns the 400x300 picture into a 300x400 returned file.
        assertEquals(300, file.getWidth());
        assertEquals(400, file.getHeight());
    }

    /** Both sides of an ID card: a quarter turn of the second side alone is saved too. */
    @Test
    public void aTurnOfTheSecondPageIsSaved() throws Exception {
        EditPhotoActivity edit = openEdit(true, Screens.page("front.png", 400, 300), Screens.page("back.png", 400, 300));
        // Shows the second side without animation, so the rotate tap applies to it.
        edit.vp_content.setCurrentItem(1, false);
        Screens.click(edit, R.id.tv_rotate);
        Screens.Events events = new Screens.Events().start();
        edit.findViewById(R.id.tv_save).performClick();
        await(edit::isFinishing);
        Event<?> saved = events.first();
        assertEquals(1009, saved.getCode());
        // The second returned file is the turned side, and its height is now 400.
        assertEquals(400, BitmapFactory.decodeFile(((List<String>) saved.getData()).get(1)).getHeight());
    }
}
