/*
 * Checks the signature flow: a signature is cut out of a photographed picture, placed on a photo
 * from the edit screen, and a saved one is placed on PDF pages. Pictures are drawn in code with a
 * known ink colour, so results are judged by counting dark pixels or by reading single pixels.
 * Native graphics mode makes bitmap drawing and decoding real, and the GPUImage package is
 * instrumented so that ShadowGPUImage is installed for it.
 */
package com.hc.juniu.tuning.activity;

import static com.hc.juniu.tuning.activity.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.juniu.R;
import com.hc.juniu.ServerTest;
import com.hc.juniu.entity.TuningModel;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.tool.BitmapUtils;
import com.hc.juniu.tool.UIHelper;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Signatures: made from a picture, signed onto a photo and onto PDF pages. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGPUImage.class, instrumentedPackages = "jp.co.cyberagent.android.gpuimage")
public class AutographTest extends ServerTest {
    /**
     * The ink's red part is 20, well below the 80 that darkPixels counts, while the paper's is
     * 236.
     */
    static final int INK = Color.rgb(20, 30, 120);

    /** A signature photographed on paper: one ink stroke across the middle. */
    static File signaturePhoto() throws Exception {
        // A 400x200 paper-coloured picture with a 12 px horizontal stroke at y 100, running from x
        // 40 to x 360.
        Bitmap b = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(236, 228, 205));
        Paint ink = new Paint();
        ink.setColor(INK);
        ink.setStrokeWidth(12);
        new Canvas(b).drawLine(40, 100, 360, 100, ink);
        return Screens.png("signature.png", b);
    }

    /**
     * Counts pixels whose red part is below 80. Ink (20) and black count; white and the paper
     * colour (236) do not. A 400x200 picture takes 80,000 reads.
     */
    static int darkPixels(Bitmap b) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                n += Color.red(b.getPixel(x, y)) < 80 ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void signatureTakenFromTheAlbumIsSignedOntoThePhoto() throws Exception {
        Screens.reportOpenGlEs2();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Bitmap white = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        EditPhotoActivity edit = EditPhotoTest.openEdit(Screens.png("contract.png", white));
        AutographPhotoActivity sign = PaintWaterTest.openFromEdit(edit, R.id.tv_signature);
        click(sign, R.id.tv_write);
        Activity add = Screens.started(sign);
        assertEquals(AutographAddActivity.class, add.getClass());
        click(add, R.id.iv_album);
        ArrayList<Photo> picked = new ArrayList<>();
        picked.add(new Photo(signaturePhoto().getPath(), null));
        // Answers the album request as if one photo had been picked, under the result key that the
        // EasyPhotos picker uses.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", picked));
        Activity cut = Screens.started(add);
        assertEquals(AutographAlbumActivity.class, cut.getClass());
        click(cut, R.id.iv_next);
        // The cut screen finishes after handing back the signature.
        await(cut::isFinishing);

        assertNotNull(sign.findViewById(R.id.cb_tips));
        // Confirms the tips; afterwards the signature is on the layer once and in the list once.
        sign.findViewById(R.id.tv_confirm).performClick();
        assertEquals(1, sign.rl_autograph.getChildCount());
        assertEquals(1, sign.adapter.getItemCount());
        click(sign, R.id.tv_save);
        // The white picture has no dark pixels, so ink in the saved crop shows that the signature
        // was drawn onto it.
        assertNotEquals(0, darkPixels(edit.adapter.getCurCrop(0).getBitmap()));
    }

    @Test
    public void backgroundOfTheSignatureBecomesTransparent() throws Exception {
        Screens.reportOpenGlEs2();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.startAutographAlbumActivity(host, signaturePhoto().getPath());
        Activity cut = Screens.started(host);
        // Listening starts before the tap, so the event sent when the screen finishes is caught.
        Screens.Events events = new Screens.Events().start();
        click(cut, R.id.iv_next);
        await(cut::isFinishing);

        Event<?> made = events.first();
        assertEquals(1003, made.getCode());
        Bitmap signature = ((TuningModel) made.getData()).getBitmap();
        // The corner pixel, paper before, must be fully transparent, and the middle pixel must
        // keep the exact ink colour.
        assertEquals(0, Color.alpha(signature.getPixel(5, 5)));
        assertEquals(INK, signature.getPixel(signature.getWidth() / 2, signature.getHeight() / 2));
    }

    /** The signature layer scrolls with pages of different heights: a short page, then a tall one. */
    @Test
    public void signatureLayerFollowsPagesOfDifferentHeights() throws Exception {
        ArrayList<String> pages = new ArrayList<>();
        pages.add(Screens.page("short.png", 400, 200).getPath());
        pages.add(Screens.page("tall.png", 400, 800).getPath());
        Activity pdf = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.startPdfAutographActivity(pdf, pages);
        PdfAutographActivity sign = (PdfAutographActivity) Screens.started(pdf);
        // Waits until both pages are shown and the tall one is laid out above 600 px before
        // scrolling.
        await(() -> sign.rv_content.getChildCount() == 2 && sign.rv_content.getChildAt(1).getHeight() > 600);
        sign.rv_content.scrollBy(0, 300);
        // The presenter's scroll distance must equal the 300 px scrolled.
        assertEquals(300, sign.presenter.getScrollYDistance());
    }

    @Test
    public void savedSignatureIsSignedOntoPdfPages() throws Exception {
        // Saves the signature first, so the list of saved signatures has an entry to pick.
        BitmapUtils.saveAutographBitmap(BitmapFactory.decodeFile(signaturePhoto().getPath()));
        Bitmap white = Bitmap.createBitmap(400, 560, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        ArrayList<String> pages = new ArrayList<>();
        pages.add(Screens.png("pdf-page.png", white).getPath());
        Activity pdf = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.startPdfAutographActivity(pdf, pages);
        PdfAutographActivity sign = (PdfAutographActivity) Screens.started(pdf);
        // Waits for the page and for the signature layer to be sized above 100 px.
        await(() -> sign.rv_content.getChildCount() == 1 && sign.rl_autograph.getLayoutParams().height > 100);
        ((RecyclerView) sign.findViewById(R.id.rv_list)).getChildAt(0).performClick();
        await(() -> sign.rl_autograph.getChildCount() == 1);

        Screens.Events events = new Screens.Events().start();
        click(sign, R.id.tv_save);
        await(sign::isFinishing);
        Event<?> signed = events.first();
        assertEquals(1008, signed.getCode());
        // The event carries the paths of the signed pages. The first page keeps its 400 px width
        // and now has ink on what was all white.
        Bitmap page = BitmapFactory.decodeFile(((List<String>) signed.getData()).get(0));
        assertEquals(400, page.getWidth());
        assertNotEquals(0, darkPixels(page));
    }
}
