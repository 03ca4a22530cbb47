/*
 * Uploads two generated pages through UpYunHttp and saves them as one document with
 * files/savepicture. It then opens BrowsePhotoActivity on the document's page list from
 * files/getfileslist. The single test goes through the screen in order: the page counter, the
 * viewer dialog whose paging moves that counter, a paint edit whose saved file path must reach the
 * server, the retake intent and delete with confirmation. Each later step relies on the screen
 * state the earlier ones left.
 */
package com.hc.juniu.tuning.activity;

import static com.hc.juniu.tuning.activity.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.hc.juniu.MainActivity;
import com.hc.juniu.R;
import com.hc.juniu.ServerTest;
import com.hc.juniu.activity.ImagesVPDialog;
import com.hc.juniu.camera.activity.CameraPhotoActivity;
import com.hc.juniu.entity.GetfileslistModel;
import com.hc.juniu.entity.UpYun;
import com.hc.juniu.entity.res.SavePictureResModel;
import com.hc.juniu.http.UpYunHttp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import rxhttp.wrapper.param.RxHttp;

/** A document's pages: the viewer, an edit sent on to MainActivity and the server, retake, delete. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowsePhotoTest extends ServerTest {

    /**
     * formUpload reports through a callback, so the URL parsed from its reply is kept in an
     * AtomicReference and await polls until it is set. The URL returned is what savepicture stores
     * as a page's file path.
     */
    static String upload(String path) throws Exception {
        AtomicReference<String> url = new AtomicReference<>();
        UpYunHttp.formUpload(path, (ok, s) -> url.set(JSON.parseObject(s, UpYun.class).getUrl()), null);
        await(() -> url.get() != null);
        return url.get();
    }

    /**
     * Reads the document's pages from the server with a blocking call. Used inside await, so each
     * poll sees the server's current state.
     */
    static List<GetfileslistModel.ListsBean.DataBean> pages(int fileId) {
        return RxHttp.postForm("files/getfileslist").add("file_id", fileId)
                .asResponse(GetfileslistModel.class).blockingFirst().getLists().getData();
    }

    static void clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            // Walks the children from last to first and clicks every TextView whose text matches,
            // not only the first one found.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void pageIsViewedEditedRetakenAndDeleted() throws Exception {
        signIn("13800000075");
        String first = upload(Screens.page("doc-1.png", 400, 300).getPath());
        String second = upload(Screens.page("doc-2.png", 300, 400).getPath());
        // pics is a JSON array with one entry per uploaded URL, both under module_id 2. The files
        // id in the response names the new document.
        int doc = RxHttp.postForm("files/savepicture").add("pics", "[{\"module_id\":2,\"file_path\":\"" + first
                + "\"},{\"module_id\":2,\"file_path\":\"" + second + "\"}]")
                .asResponse(SavePictureResModel.class).blockingFirst().getFiles_id();
        Robolectric.buildActivity(MainActivity.class).setup();
        // A bare Activity stands in for the screen that calls start, so Screens.started can read
        // the intent it launched.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        BrowsePhotoActivity.start(list, pages(doc), 0, 0, doc);
        BrowsePhotoActivity browse = (BrowsePhotoActivity) Screens.started(list);
        // Page data and the first crop view arrive asynchronously. Only then does tv_page read
        // "1/2", meaning page 1 of 2.
        await(() -> browse.adapter.data != null && browse.adapter.getCurCrop(0) != null);
        assertEquals("1/2", ((TextView) browse.findViewById(R.id.tv_page)).getText().toString());

        browse.adapter.views.get(0).findViewById(R.id.v).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer instanceof ImagesVPDialog && viewer.isShowing());
        ((ViewPager) viewer.findViewById(R.id.pager)).setCurrentItem(1);
        // Idling the main looper lets the viewer's page change reach the browse screen's counter,
        // which now reads "2/2".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/2", ((TextView) browse.findViewById(R.id.tv_page)).getText().toString());
        viewer.dismiss();
        ((ViewPager) browse.findViewById(R.id.vp_content)).setCurrentItem(0, false);

        click(browse, R.id.tv_modify);
        click(browse, R.id.tv_clear);
        PaintPhotoActivity paint = (PaintPhotoActivity) Screens.started(browse);
        Screens.drag(paint.lpv_paint, 10, 10, paint.lpv_paint.getWidth() - 10, 10);
        click(paint, R.id.tv_save);
        // Saving uploads the edited picture: the first page's file_path changes from the original
        // URL while picture_path keeps it.
        await(() -> !first.equals(pages(doc).get(0).getFile_path()));
        assertEquals(first, pages(doc).get(0).getPicture_path());

        // Camera permission is granted beforehand so the retake tap can start the camera screen,
        // with type 1 in its extras.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(browse, R.id.tv_keep);
        Intent retake = shadowOf(browse).getNextStartedActivity();
        assertEquals(CameraPhotoActivity.class.getName(), retake.getComponent().getClassName());
        assertEquals(1, retake.getIntExtra("type", 0));
        click(browse, R.id.tv_del);
        clickText(browse.getWindow().getDecorView(), "确定");
        // After confirming, one of the two pages is left in the adapter.
        assertEquals(1, browse.adapter.data.size());
    }
}
