/*
 * Tests of CompleteActivity against the test server from ServerTest, each signing in with its own
 * mobile number and making a document through MouldTest.document. The first test waits for the
 * title and first picture, renames through the dialog and checks the name on the server, checks
 * the intents for the page browser and the camera, then posts the browser's delete event and waits
 * for the page count to drop. The second points the base URL at a "gone/" sub-path before opening
 * the screen, waits for a toast, and checks that the page buttons then start nothing. Both drive
 * the screen with tap and await, which runs the main looper while requests answer on other
 * threads.
 */
package com.hc.juniu.activity;

import static com.hc.juniu.mould.MouldTest.document;
import static com.hc.juniu.mould.MouldTest.pages;
import static com.hc.juniu.mould.MouldTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hc.juniu.R;
import com.hc.juniu.ServerTest;
import com.hc.juniu.camera.activity.CameraModule2Activity;
import com.hc.juniu.entity.GetfileslistModel;
import com.hc.juniu.entity.res.SavePictureResModel;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.tuning.activity.BrowsePhotoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/** The saved document: its pages, rename, delete a page, add pages, browse. */
public class CompleteTest extends ServerTest {

    /**
     * Depth-first search returning the first view of the given type and, when text is non-null,
     * with exactly that text; a text match casts to TextView, so text only fits TextView types.
     * Returns null when nothing matches.
     */
    private static View find(View v, Class<?> type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void savedDocumentIsShownRenamedTrimmedAndOpensItsScreens() throws Exception {
        signIn("13800000083");
        SavePictureResModel doc = document(2);
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // start is called on a plain launcher so that CompleteActivity's own code builds the
        // intent, which is then replayed into a new CompleteActivity.
        CompleteActivity.start(launcher, doc.getFolder_id(), doc.getFiles_id());
        CompleteActivity complete = Robolectric.buildActivity(CompleteActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        TextView title = complete.findViewById(R.id.tv_title);
        // The title comes from the server's file name and the picture loads asynchronously, so
        // both are awaited before any tap.
        await(() -> "文档".equals(title.getText().toString())
                && ((ImageView) complete.findViewById(R.id.iv_photo)).getDrawable() != null);

        tap(title);
        View root = complete.findViewById(android.R.id.content);
        ((EditText) find(root, EditText.class, null)).setText("合同");
        tap(find(root, TextView.class, "确定"));
        // Checked on the server: polls getfileslist until the stored name is the new one, since
        // the rename request ends off the main thread.
        await(() -> "合同".equals(RxHttp.postForm("files/getfileslist").add("file_id", doc.getFiles_id())
                .asResponse(GetfileslistModel.class).blockingFirst().getFile_name()));

        tap(complete.findViewById(R.id.ll_change_pint));
        Intent browse = shadowOf(complete).getNextStartedActivity();
        assertEquals(BrowsePhotoActivity.class.getName(), browse.getComponent().getClassName());
        // Both pages go to the browser as one serializable list.
        assertEquals(2, ((List<?>) browse.getSerializableExtra("list")).size());

        // Granted first so that tapping add can start the camera screen.
        shadowOf(complete.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(complete.findViewById(R.id.ll_continue_add));
        Intent add = shadowOf(complete).getNextStartedActivity();
        assertEquals(CameraModule2Activity.class.getName(), add.getComponent().getClassName());
        // The camera screen must get this document's id as file_id.
        assertEquals(doc.getFiles_id(), add.getIntExtra("file_id", 0));

        // the page browser's delete
        EventBusUtil.sendEvent(new Event<>(1005, 0));
        // Success is measured on the server: the document's page list must shrink from 2 to 1.
        await(() -> pages(doc.getFiles_id()).size() == 1);
    }

    @Test
    public void pageButtonsDoNothingWithoutThePageList() throws Exception {
        signIn("13800000084");
        SavePictureResModel doc = document(1);
        // Set before the screen is built so every request it makes uses this base URL; the finally
        // block restores it, since system properties are shared by the whole JVM.
        System.setProperty("juniu.server", server.baseUrl() + "gone/");
        try {
            Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
            CompleteActivity.start(launcher, doc.getFolder_id(), doc.getFiles_id());
            CompleteActivity complete = Robolectric.buildActivity(CompleteActivity.class,
                    shadowOf(launcher).getNextStartedActivity()).setup().get();
            // The toast marks the end of the page-list request, so the buttons are tapped only
            // after it.
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            tap(complete.findViewById(R.id.ll_pdf_look));
            tap(complete.findViewById(R.id.ll_printing));
            tap(complete.findViewById(R.id.ll_change_pint));
            // None of the three taps may start an activity while the page list is missing.
            assertNull(shadowOf(complete).getNextStartedActivity());
        } finally {
            System.setProperty("juniu.server", server.baseUrl());
        }
    }
}
