/*
 * Drives the camera screens under Robolectric with a shadowed back camera. Its takePicture at once
 * hands the JPEG callback a real 800x600 JPEG, so every shot makes a real picture file or bitmap.
 * Each test builds each screen from the intent the previous screen started, then checks the extras
 * handed on: to crop, to the photo editor, to the ID template screen, or back over EventBus. The
 * shared camera parameters in the device field let tests read the picture size the app chose, and
 * setUp rebuilds them before each test.
 */
package com.hc.juniu.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.juniu.MainActivity;
import com.hc.juniu.R;
import com.hc.juniu.ServerTest;
import com.hc.juniu.activity.CompleteActivity;
import com.hc.juniu.camera.activity.CameraModule1Activity;
import com.hc.juniu.camera.activity.CameraModule2Activity;
import com.hc.juniu.camera.activity.CameraPhotoActivity;
import com.hc.juniu.camera.model.extra.CameraExtraModel;
import com.hc.juniu.camera.sliding.SlidingTabView;
import com.hc.juniu.camera.type.CameraIDModeEnum;
import com.hc.juniu.crop.activity.CropModule1Activity;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.mould.activity.MouldIDActivity;
import com.hc.juniu.tuning.activity.EditPhotoActivity;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The cameras: capture and album handed on, the nine-shot limit, ID sides, kept settings, retake. */
@Config(shadows = CameraTest.SensorCamera.class)
public class CameraTest extends ServerTest {

    /** Robolectric's camera hands an empty picture to the JPEG callback; this sensor a real JPEG. */
    @Implements(Camera.class)
    public static class SensorCamera extends ShadowCamera {
        /**
         * The Camera being shadowed. It is passed back to the callback as the camera that took the
         * picture.
         */
        @RealObject
        Camera real;

        /**
         * Calls the shutter callback first, if one is given, then the JPEG callback, both
         * synchronously on the caller's thread. The raw callback is never called.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback jpeg) {
            if (shutter != null) {
                shutter.onShutter();
            }
            jpeg.onPictureTaken(jpeg(800, 600), real);
        }
    }

    /**
     * Parameters of the current shadow camera. They are replaced in setUp and again in the restart
     * test, so the picture size read from them is whatever the app set since.
     */
    private Camera.Parameters device;

    @Before
    public void setUp() {
        // Granting camera and image-read permissions up front keeps the screens from stopping at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES);
        device = newDevice();
    }

    /** A back camera offering three picture sizes; its parameters are those the app's camera gets. */
    private static Camera.Parameters newDevice() {
        // Clearing first stops repeated calls from piling up camera entries, so the app always
        // finds one camera, with id 0.
        ShadowCamera.clearCameraInfo();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        back.canDisableShutterSound = true;
        ShadowCamera.addCameraInfo(0, back);
        Camera camera = Camera.open(0);
        Camera.Parameters params = camera.getParameters();
        // The order of this list matters. In settingsAreKeptAcrossARestart, row 1 of the size
        // dialog is expected to be the second entry, 3264x2448.
        params.set("picture-size-values", "4000x3000,3264x2448,1600x1200");
        // Released so the app under test can open camera 0 itself.
        camera.release();
        return params;
    }

    /**
     * Encodes a light-grey bitmap of the given size at JPEG quality 90. The result is a decodable
     * picture, not just non-empty bytes.
     */
    private static byte[] jpeg(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * Waits for the activity to start something, consumes that start so later calls see only newer
     * ones, and fails unless the expected class was started.
     */
    private static Intent next(Activity activity, Class<?> expected) throws Exception {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps, then lets ButterKnife's click debounce lift (it does on the next main-looper turn). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The shutter is only tapped once it is enabled, so a tap never arrives before the camera is
     * ready.
     */
    private static void shoot(Activity camera) throws Exception {
        View shutter = camera.findViewById(R.id.take_photo_button);
        await(shutter::isEnabled);
        click(shutter);
    }

    @Test
    public void module1ShotReachesCrop() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A module-1 document's "add pages" opens the camera with its folder and file.
        CameraModule1Activity.start(main, 3, 4);
        CameraModule1Activity camera = Robolectric.buildActivity(CameraModule1Activity.class,
                next(main, CameraModule1Activity.class)).setup().get();
        shoot(camera);
        Intent crop = next(camera, CropModule1Activity.class);
        // The crop screen must get a path to a non-empty file, showing the shot was written to
        // disk before the hand-off.
        assertTrue(new File(crop.getStringExtra("path")).length() > 0);
        assertEquals(3, crop.getIntExtra("folder_id", 0));
        assertEquals(4, crop.getIntExtra("file_id", 0));
    }

    /** Ticks the first n pictures in the album stand-in the camera opened, and confirms. */
    private static void pick(Activity camera, int n) throws Exception {
        EasyPhotosActivity album = Robolectric.buildActivity(EasyPhotosActivity.class,
                next(camera, EasyPhotosActivity.class)).setup().get();
        // The album's photo grid is the first GridView found in its window.
        GridView grid = find(album.getWindow().getDecorView(), GridView.class, null);
        // The album loads its pictures asynchronously. Items are only tapped once at least n are
        // listed.
        await(() -> grid.getAdapter().getCount() >= n);
        for (int i = 0; i < n; i++) {
            // Builds a fresh item view for position i and taps it, which ticks that picture
            // without the grid being laid out.
            grid.getAdapter().getView(i, null, grid).performClick();
        }
        click(find(album.getWindow().getDecorView(), Button.class, "完成"));
    }

    /**
     * Searches depth-first, parent before children, and returns the first match, or null. A null
     * textStart matches any view of the type. A non-null textStart needs type to be a TextView or
     * a subclass, because of the cast.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type, String textStart) {
        if (type.isInstance(view) && (textStart == null || ((TextView) view).getText().toString().startsWith(textStart))) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, textStart);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The strip's first child holds one view per tab; tapping the child at index selects that tab.
     */
    private static void tab(Activity camera, int index) {
        SlidingTabView strip = camera.findViewById(R.id.magic_indicator);
        ((ViewGroup) strip.getChildAt(0)).getChildAt(index).performClick();
    }

    /**
     * Writes a 640x480 JPEG into the public Pictures folder, where the album can list it.
     */
    private static File picture(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg(640, 480));
        }
        return file;
    }

    @Test
    public void module2AlbumPickReachesEditor() throws Exception {
        File photo = picture("page.jpg");
        signIn("13800000062");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CompleteActivity.start(main, 5, 6);
        CompleteActivity complete = Robolectric.buildActivity(CompleteActivity.class,
                next(main, CompleteActivity.class)).setup().get();
        // On the completion screen, continuing to add pages opens the module-2 camera with the
        // same two ids.
        click(complete.findViewById(R.id.ll_continue_add));
        CameraModule2Activity camera = Robolectric.buildActivity(CameraModule2Activity.class,
                next(complete, CameraModule2Activity.class)).setup().get();
        // Switches to tab 1 before opening the album from the camera.
        tab(camera, 1);
        click(camera.findViewById(R.id.ll_album));
        pick(camera, 1);
        Intent edit = next(camera, EditPhotoActivity.class);
        // The editor gets the chosen picture's path first in its list, plus the two ids handed in
        // at CompleteActivity.start.
        assertEquals(photo.getPath(), edit.getStringArrayListExtra("list").get(0));
        assertEquals(5, edit.getIntExtra("id", 0));
        assertEquals(6, edit.getIntExtra("id2", 0));
    }

    @Test
    public void continuousShotsStopAtNine() throws Exception {
        signIn("13800000063");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_draw_1));
        CameraModule2Activity camera = Robolectric.buildActivity(CameraModule2Activity.class,
                next(main, CameraModule2Activity.class)).setup().get();
        tab(camera, 2);
        TextView number = camera.findViewById(R.id.tv_number);
        // Each shot must raise the counter by exactly one, and the next shot waits for it, so
        // shots never overlap.
        for (int i = 1; i <= 9; i++) {
            shoot(camera);
            final String n = String.valueOf(i);
            await(() -> n.equals(number.getText().toString()));
        }
        // After nine shots the photo list shows and the album entry is hidden.
        assertEquals(View.VISIBLE, camera.findViewById(R.id.fl_photo_list).getVisibility());
        assertEquals(View.GONE, camera.findViewById(R.id.ll_album).getVisibility());
        // A tenth shot is refused with a toast, and the counter stays at 9.
        shoot(camera);
        assertEquals("最多只能拍摄9张照片", ShadowToast.getTextOfLatestToast());
        assertEquals("9", number.getText().toString());
        click(camera.findViewById(R.id.fl_photo_list));
        ArrayList<String> list = next(camera, EditPhotoActivity.class).getStringArrayListExtra("list");
        assertEquals(9, list.size());
        // Nine distinct paths in a set mean each shot was saved to its own file.
        assertEquals(9, new java.util.HashSet<>(list).size());
    }

    @Test
    public void idCardTakesFrontThenBack() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CameraModule2Activity.start(main, 7, 8);
        CameraModule2Activity camera = Robolectric.buildActivity(CameraModule2Activity.class,
                next(main, CameraModule2Activity.class)).setup().get();
        // Turning on ID mode shows the card frame, starting with the front side.
        click(camera.findViewById(R.id.tv_make));
        assertEquals(View.VISIBLE, camera.findViewById(R.id.view_frame).getVisibility());
        ImageView frame = camera.findViewById(R.id.iv_frame);
        assertEquals(R.drawable.bg_id_card_positive, shadowOf(frame.getDrawable()).getCreatedFromResId());
        shoot(camera);
        await(() -> shadowOf(frame.getDrawable()).getCreatedFromResId() == R.drawable.bg_id_card_reverse);
        // After the front shot the frame switches to the back side, and nothing is started yet.
        assertNull(shadowOf(camera).peekNextStartedActivity());
        shoot(camera);
        Intent mould = next(camera, MouldIDActivity.class);
        CameraExtraModel model = (CameraExtraModel) mould.getSerializableExtra("model");
        assertEquals(CameraIDModeEnum.ID_CARD, model.getIdModeEnum());
        // Both sides reach the template screen, each as a processed picture and as an original.
        assertEquals(2, model.getList().size());
        assertEquals(2, model.getOriginal().size());
        assertEquals(7, mould.getIntExtra("folder_id", 0));
        assertEquals(8, mould.getIntExtra("file_id", 0));
    }

    @Test
    public void settingsAreKeptAcrossARestart() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CameraModule1Activity.start(main);
        Intent open = next(main, CameraModule1Activity.class);
        ActivityController<CameraModule1Activity> first = Robolectric.buildActivity(CameraModule1Activity.class, open).setup();
        click(first.get().findViewById(R.id.ll_light));
        // Flash menu, row 1, which the comment marks as on.
        tapRow(1); // on
        click(first.get().findViewById(R.id.ll_pic_size));
        tapRow(1); // 3264x2448
        assertEquals(3264, device.getPictureSize().width);
        click(first.get().findViewById(R.id.ll_more));
        // Tab 3 of the more dialog is the setting that, after the restart, shows the sound-off
        // icon.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_tab_3));
        // The whole lifecycle down to destroy runs before the restart, so the settings have to
        // survive it.
        first.pause().stop().destroy();

        // New parameters from a freshly opened camera. The 3264 read afterwards must therefore
        // come from what the restarted screen applied, not from the first screen.
        device = newDevice();
        // The same intent as the first run, so the only difference is the settings that were kept.
        CameraModule1Activity again = Robolectric.buildActivity(CameraModule1Activity.class, open).setup().get();
        assertEquals(3264, device.getPictureSize().width);
        assertEquals(R.drawable.camera_ic_flash_on_2,
                shadowOf(((ImageView) again.findViewById(R.id.iv_light)).getDrawable()).getCreatedFromResId());
        click(again.findViewById(R.id.ll_more));
        ImageView sound = ShadowDialog.getLatestDialog().findViewById(R.id.iv_sound);
        assertEquals(R.drawable.camera_ic_sound_off, shadowOf(sound.getDrawable()).getCreatedFromResId());
    }

    /**
     * Works on the most recently shown dialog. It waits until its list has a row at index, taps
     * it, then idles so the choice takes effect before returning.
     */
    private static void tapRow(int index) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.view_recycler);
        await(() -> rows.getChildCount() > index);
        rows.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects every EventBus Event posted while it is registered.
     */
    public static class Receiver {
        final List<Event> events = new ArrayList<>();

        @Subscribe
        public void on(Event event) {
            events.add(event);
        }
    }

    @Test
    public void retakeSendsThePictureBack() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the single-picture camera with 1 as its argument, the retake case this test
        // covers.
        CameraPhotoActivity.start(main, 1);
        CameraPhotoActivity camera = Robolectric.buildActivity(CameraPhotoActivity.class,
                next(main, CameraPhotoActivity.class)).setup().get();
        Receiver receiver = new Receiver();
        EventBusUtil.register(receiver);
        shoot(camera);
        await(camera::isFinishing);
        // Unregistered before the checks, so events posted later do not reach this receiver.
        EventBusUtil.unregister(receiver);
        // The event has code 1006 and carries the picture as a Bitmap.
        assertEquals(1006, receiver.events.get(0).getCode());
        Bitmap picture = (Bitmap) receiver.events.get(0).getData();
        // The bitmap is 600 wide, while the sensor shoots 800x600.
        assertEquals(600, picture.getWidth());
        // The picture goes back only by the event; no new screen is started.
        assertNull(shadowOf(camera).peekNextStartedActivity());
    }
}
