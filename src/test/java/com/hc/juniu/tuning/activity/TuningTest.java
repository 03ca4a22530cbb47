/*
 * Runs one Robolectric test that carries a 400x300 page through the crop, rotate and tuning
 * screens, each built by Screens.started from the intent the previous screen launched. It ends by
 * checking the page the rotate screen posts on the EventBus. Screens.reportOpenGlEs2 has to run
 * before the tuning screen is built.
 */
package com.hc.juniu.tuning.activity;

import static com.hc.juniu.tuning.activity.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.hc.juniu.R;
import com.hc.juniu.ServerTest;
import com.hc.juniu.entity.GetfileslistModel;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.tuning.widget.MyCropImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

/**
 * Crop and tune a document page: SetTypePhoto, SetTypeTuningPhoto, TuningPhoto. The tuning
 * screen's rendering needs OpenGL, so its sliders are set and the screen closed unapplied.
 */
public class TuningTest extends ServerTest {

    @Test
    public void pageIsCroppedTurnedAndSentBack() throws Exception {
        Screens.reportOpenGlEs2();
        Activity browse = Robolectric.buildActivity(Activity.class).setup().get();
        // The corners, read as fractions of width and height, span the page's right half: 200x300
        // pixels.
        SetTypePhotoActivity.start(browse, Screens.page("page.png", 400, 300).getPath(), "0.5,0,1,0,1,1,0.5,1");
        Activity crop = Screens.started(browse);
        // The crop view loads its bitmap off the first looper turn, so the test waits for it
        // before tapping next.
        await(() -> ((MyCropImageView) crop.findViewById(R.id.iv_crop)).getBitmap() != null);
        click(crop, R.id.tv_next);
        Intent next = shadowOf(crop).peekNextStartedActivity();
        // The corners come back printed as floats, which shows the crop screen passed them on
        // unchanged.
        assertEquals("0.5,0.0,1.0,0.0,1.0,1.0,0.5,1.0", next.getStringExtra("position"));

        Activity rotate = Screens.started(crop);
        click(rotate, R.id.tv_rotate_right);
        click(rotate, R.id.tv_tuning);
        // The rotate screen starts the tuning screen only after some later work, hence the wait.
        await(() -> shadowOf(rotate).peekNextStartedActivity() != null);
        TuningPhotoActivity tuning = (TuningPhotoActivity) Screens.started(rotate);
        // 增强并锐化, 增亮, then 增强并锐化 again: it sharpens again (the preset list's thumbnails need OpenGL)
        for (int preset : new int[]{2, 1, 2}) {
            tuning.presenter.showLutImage(preset);
        }
        GPUImageFilter sharpen = null;
        // Keeps the last sharpen filter in the group, so the check below reads the most recent
        // one.
        for (GPUImageFilter filter : tuning.presenter.group.getFilters()) {
            sharpen = filter instanceof GPUImageSharpenFilter ? filter : sharpen;
        }
        // Sharpness is a private field, read by reflection.
        assertEquals(1f, (float) ReflectionHelpers.getField(sharpen, "sharpness"), 0);
        tuning.bar_2.setProgress(80);
        assertEquals("80", ((TextView) tuning.findViewById(R.id.tv_bar_2)).getText().toString());
        click(tuning, R.id.iv_close);
        assertTrue(tuning.isFinishing());
        // Closing without applying must start no further screen.
        assertEquals(null, shadowOf(tuning).getNextStartedActivity());

        // Registered before the tap so the posted event is caught; first() unregisters.
        Screens.Events events = new Screens.Events().start();
        click(rotate, R.id.iv_next);
        Event<?> sent = events.first();
        assertEquals(1012, sent.getCode());
        Bitmap page = ((GetfileslistModel.ListsBean.DataBean) sent.getData()).getBitmap();
        // Turning the 200x300 crop right gives 300x200.
        assertEquals(300, page.getWidth());
        assertEquals(200, page.getHeight());
    }
}
