/*
 * Opens a generated page in EditPhotoActivity through EditPhotoTest.openEdit and reaches the paint
 * or watermark screen from its modify popup. Each test then checks that the saved result lands in
 * the crop bitmap of the edit adapter's page 0. The paint test draws two horizontal strokes, at
 * 10% and 90% of the height, undoes both, redoes one and saves. The watermark test sets a text and
 * compares the page with a copy taken before.
 */
package com.hc.juniu.tuning.activity;

import static com.hc.juniu.tuning.activity.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import com.hc.juniu.R;
import com.hc.juniu.ServerTest;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Paint with undo and redo, and a text watermark, each drawn onto the edited page. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintWaterTest extends ServerTest {

    /** Opens the edit screen's modify popup and taps one of its entries. */
    static <T> T openFromEdit(EditPhotoActivity edit, int entry) throws Exception {
        // The popup's entries only exist after tv_modify is tapped. The unchecked cast relies on
        // the caller's target type matching the screen that opens.
        edit.findViewById(R.id.tv_modify).performClick();
        edit.findViewById(entry).performClick();
        return (T) Screens.started(edit);
    }

    @Test
    public void paintUndoRedoThenTheStrokesJoinThePage() throws Exception {
        EditPhotoActivity edit = EditPhotoTest.openEdit(Screens.page("paint.png", 400, 300));
        PaintPhotoActivity paint = openFromEdit(edit, R.id.tv_comments);
        int w = paint.lpv_paint.getWidth();
        int h = paint.lpv_paint.getHeight();
        Screens.drag(paint.lpv_paint, w * 0.05f, h * 0.1f, w * 0.95f, h * 0.1f);
        Screens.drag(paint.lpv_paint, w * 0.05f, h * 0.9f, w * 0.95f, h * 0.9f);
        // The same bitmap object is checked after each undo and redo, so these assertions hold
        // only if those steps redraw into it in place.
        Bitmap ink = paint.lpv_paint.getBitmap();
        assertNotEquals(0, ink.getPixel(w / 2, (int) (h * 0.9f)));

        // Undo removes the latest stroke first: the lower line at 90% height clears while the
        // upper one stays. A second undo clears the upper line, and redo brings back only the
        // upper one.
        click(paint, R.id.iv_back);
        assertEquals(0, ink.getPixel(w / 2, (int) (h * 0.9f)));
        assertNotEquals(0, ink.getPixel(w / 2, (int) (h * 0.1f)));
        click(paint, R.id.iv_back);
        assertEquals(0, ink.getPixel(w / 2, (int) (h * 0.1f)));
        click(paint, R.id.iv_next);
        assertNotEquals(0, ink.getPixel(w / 2, (int) (h * 0.1f)));
        assertEquals(0, ink.getPixel(w / 2, (int) (h * 0.9f)));

        click(paint, R.id.tv_save);
        Bitmap page = edit.adapter.getCurCrop(0).getBitmap();
        // On the 400x300 page, y 30 is 10% of the height, where the redone stroke lies. ORing with
        // 0xFF000000 forces full alpha so only RGB is compared. y 270 is below the black block (75
        // to 225) and its stroke was undone, so it stays white.
        assertEquals(Color.parseColor("#60403F"), page.getPixel(200, 30) | 0xFF000000);
        assertEquals(Color.WHITE, page.getPixel(200, 270));
    }

    @Test
    public void watermarkTextJoinsThePage() throws Exception {
        EditPhotoActivity edit = EditPhotoTest.openEdit(Screens.page("water.png", 400, 300));
        Bitmap before = edit.adapter.getCurCrop(0).getBitmap();
        WaterPhotoActivity water = openFromEdit(edit, R.id.tv_watermark);
        ((EditText) water.findViewById(R.id.et_water)).setText("仅供办理签证使用");
        click(water, R.id.tv_save);

        // sameAs compares size and every pixel, so any drawn watermark text makes it false.
        assertFalse(edit.adapter.getCurCrop(0).getBitmap().sameAs(before));
    }
}
