/*
 * Tests of CompleteActivity's export menu and PdfActivity against the test server, signing in as
 * one fixed number before each test. openComplete draws small JPEG pages, uploads each through
 * UpYunHttp while recording the returned URLs, saves them as one document and opens it; the
 * recorded URLs later serve as expected values. Export actions go through the ExportPop found in
 * the content view, and results are checked where they leave the app: files in DCIM, the
 * PrintDocumentAdapter captured by the shadow PrintManager, the intent inside the system chooser,
 * and the images inside generated PDFs parsed with PDFBox. Every screen built through open is
 * destroyed after its test.
 */
package com.hc.juniu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hc.juniu.R;
import com.hc.juniu.ServerTest;
import com.hc.juniu.common.ComFilePath;
import com.hc.juniu.common.ComRxObservable;
import com.hc.juniu.entity.UpYun;
import com.hc.juniu.http.UpYunHttp;
import com.hc.juniu.share.activity.SharePrivateActivity;
import com.hc.juniu.tuning.activity.BrowsePhotoActivity;
import com.hc.juniu.tuning.activity.PdfAutographActivity;
import com.hc.juniu.xpopup.ExportPop;
import com.hc.juniu.xpopup.SharePop2;
import com.lxj.xpopup.impl.ConfirmPopupView;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A saved document's PDF screen and its export actions: gallery, print, PDF, link and private share. */
@Config(shadows = ExportTest.RecordingPrintManager.class)
public class ExportTest extends ServerTest {

    /** The device's print service, which Robolectric lacks: records each job handed to PrintManager. */
    @Implements(PrintManager.class)
    public static class RecordingPrintManager {
        /**
         * Static so the shadow and the test share it; cleared before each test.
         */
        static final List<PrintDocumentAdapter> jobs = new ArrayList<>();

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            // Returns no PrintJob; only the adapter is kept, so the test can make it write the PDF
            // itself.
            jobs.add(adapter);
            return null;
        }
    }

    /**
     * Upload URLs in page order, filled by openComplete and compared with what the screens pass
     * on.
     */
    private final List<String> urls = new ArrayList<>();
    /**
     * Controllers of every screen built through open, so closeScreens can destroy them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void signInFirst() throws Exception {
        // The job list is static and would otherwise still hold earlier tests' adapters.
        RecordingPrintManager.jobs.clear();
        // FileProvider keeps its roots, made under the previous test's files folder.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        signIn("13900000010");
    }

    /** Screens left open would still get the next test's events. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
    }

    @Test
    public void pdfScreenShowsThePagesAndOpensSigning() throws Exception {
        CompleteActivity complete = openComplete(2);
        complete.findViewById(R.id.ll_pdf_look).performClick();
        // PdfActivity is built from the intent CompleteActivity started.
        PdfActivity pdf = open(PdfActivity.class, next(complete));
        assertEquals("合同", ((TextView) pdf.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView pages = pdf.findViewById(R.id.recyclerView);
        assertEquals(2, pages.getAdapter().getItemCount());
        // the first page may fill the screen once its picture is in
        pages.scrollToPosition(1);
        // A manual layout pass after scrolling makes the holder for position 1 exist, so
        // findViewHolderForAdapterPosition does not return null.
        pages.layout(0, 0, pages.getWidth(), pages.getHeight());
        // Page labels show position plus one over the count: the second of two pages reads 2/2.
        assertEquals("2/2", ((TextView) pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_number))
                .getText().toString());

        pdf.findViewById(R.id.tv_autograph).performClick();
        Intent sign = next(pdf);
        assertEquals(PdfAutographActivity.class.getName(), sign.getComponent().getClassName());
        // The signing screen must receive the page URLs in upload order, equal to the recorded
        // list.
        assertEquals(urls, sign.getSerializableExtra("list"));
    }

    @Test
    public void saveToGalleryWritesEachPage() throws Exception {
        // Marked mounted so the gallery save has external storage to write to.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CompleteActivity complete = openComplete(2);
        exportAction(complete, R.id.ll_save);
        // The confirm popup is found by type and its button by the label "确定".
        click(popup(complete, ConfirmPopupView.class), "确定");
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // the saving thread shows the toast 500 ms after its last page
        await(() -> {
            // idleFor moves the main looper's clock on in 100 ms steps so delayed posts come due
            // while the test polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ShadowToast.getTextOfLatestToast() != null;
        });
        // One file in DCIM for each page.
        assertEquals(2, dcim.list().length);
        assertEquals("保存图片成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void printHandsThePdfToThePrintService() throws Exception {
        CompleteActivity complete = openComplete(2);
        exportAction(complete, R.id.ll_input);
        // Polls until exactly one job has been recorded.
        await(() -> RecordingPrintManager.jobs.size() == 1);
        PrintDocumentAdapter adapter = RecordingPrintManager.jobs.get(0);
        File out = new File(complete.getCacheDir(), "printed.pdf");
        // left open: closing a ParcelFileDescriptor needs java.io opened to reflection on the JVM
        ParcelFileDescriptor fd = ParcelFileDescriptor.open(out,
                ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_READ_WRITE);
        // Asks the adapter for all pages as a print service would; the callback does nothing, and
        // the file is read right after the call returns.
        adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, fd, new CancellationSignal(),
                new PrintDocumentAdapter.WriteResultCallback() { });
        assertOnePicturePerPage(Files.readAllBytes(out.toPath()), 2);
    }

    @Test
    public void pdfShareHandsAPdfOfThePagesToTheShareSheet() throws Exception {
        CompleteActivity complete = openComplete(2);
        exportAction(complete, R.id.ll_pdf);
        Intent send = chooserTarget(complete);
        assertEquals("application/pdf", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI's last segment names the PDF inside the app's default folder, which is
        // read back directly.
        File pdf = new File(ComFilePath.getDefaultPath(complete), uri.getLastPathSegment());
        assertOnePicturePerPage(Files.readAllBytes(pdf.toPath()), 2);
    }

    @Test
    public void linkShareSendsThePagesServedUrl() throws Exception {
        Intent text = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // Registers an activity that accepts text/plain sends, so the link share has a target to
        // resolve to.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(new ComponentName("chat", "Send"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(
                new ComponentName("chat", "Send"), filterOf(text));
        CompleteActivity complete = openComplete(1);
        exportAction(complete, R.id.ll_pic);
        popup(complete, SharePop2.class).findViewById(R.id.ll_wx).performClick();
        Intent send = chooserTarget(complete);
        // The shared text ends with the single page's URL, which itself lies under the test
        // server's base URL.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(urls.get(0)));
        assertTrue(urls.get(0).startsWith(server.baseUrl()));
    }

    @Test
    public void privateShareHandsThePagesAsPictures() throws Exception {
        CompleteActivity complete = openComplete(2);
        exportAction(complete, R.id.ll_private);
        SharePrivateActivity share = open(SharePrivateActivity.class, next(complete));
        share.findViewById(R.id.tv_share).performClick();
        Intent send = chooserTarget(share);
        // Several pages go out as one ACTION_SEND_MULTIPLE with a list of URIs.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> pictures = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, pictures.size());
        // The content resolver must report the second page's URI as a JPEG.
        assertEquals("image/jpeg", share.getContentResolver().getType(pictures.get(1)));
    }

    @Test
    public void exportPopReachesTheHandlerOfTheScreenThatOpenedIt() throws Exception {
        CompleteActivity complete = openComplete(2);
        complete.findViewById(R.id.ll_pdf_look).performClick();
        PdfActivity pdf = open(PdfActivity.class, next(complete));
        complete.findViewById(R.id.ll_change_pint).performClick();
        BrowsePhotoActivity browse = open(BrowsePhotoActivity.class, next(complete));
        // from_where 1, 3 and 4 (PicListActivity, 2, has no view binding yet)
        View[] exportButtons = {complete.findViewById(R.id.ll_export), pdf.findViewById(R.id.tv_export),
                browse.findViewById(R.id.tv_share)};
        Activity[] screens = {complete, pdf, browse};
        // For each screen, ExportPop is opened from that screen's own button and PDF is picked;
        // next consumes that screen's chooser, and the inner loop then fails if any screen, this
        // one or another, started anything more.
        for (int i = 0; i < screens.length; i++) {
            exportButtons[i].performClick();
            popup(screens[i], ExportPop.class).findViewById(R.id.ll_pdf).performClick();
            assertEquals(Intent.ACTION_SEND, chooserTarget(screens[i]).getAction());
            for (Activity other : screens) assertNull(shadowOf(other).peekNextStartedActivity());
        }
    }

    /** A saved document of n pictures (uploaded to the storage stand-in), open in CompleteActivity. */
    private CompleteActivity openComplete(int n) throws Exception {
        JSONArray pics = new JSONArray();
        for (int i = 0; i < n; i++) {
            // 60x80 pictures, the first blue and the rest green, so pages differ;
            // assertOnePicturePerPage expects this size.
            Bitmap page = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
            page.eraseColor(i == 0 ? Color.BLUE : Color.GREEN);
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                page.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The callback records the URL the upload returns; waiting after each page keeps urls
            // in page order.
            UpYunHttp.formUpload(file.getPath(), (ok, result) -> urls.add(JSON.parseObject(result, UpYun.class).getUrl()), null);
            final int uploaded = i + 1;
            await(() -> urls.size() == uploaded);
            JSONObject pic = new JSONObject();
            // Each picture becomes one entry with module_id 2 and the file name "合同", all saved in
            // a single request.
            pic.put("module_id", 2);
            pic.put("file_name", "合同");
            pic.put("file_path", urls.get(i));
            pics.add(pic);
        }
        // blockingFirst waits for the save, and its files_id is what opens the screen.
        int fileId = ComRxObservable.postSavePicture(pics.toJSONString()).blockingFirst().getFiles_id();
        CompleteActivity complete = open(CompleteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompleteActivity.class)
                        .putExtra(CompleteActivity.EXTRA_FILE_ID, fileId));
        // Returns only after the document's title has loaded.
        await(() -> "合同".equals(((TextView) complete.findViewById(R.id.tv_title)).getText().toString()));
        return complete;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static void exportAction(CompleteActivity complete, int action) {
        complete.findViewById(R.id.ll_export).performClick();
        popup(complete, ExportPop.class).findViewById(action).performClick();
    }

    private static Intent next(Activity activity) throws Exception {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The intent handed to the system share sheet. */
    private static Intent chooserTarget(Activity activity) throws Exception {
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static <T extends View> T popup(Activity activity, Class<T> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Searched from the last child down, so the most recently added popup of that type wins.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i))) return type.cast(content.getChildAt(i));
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private static void click(View root, String text) {
        // Clicks every TextView under root whose text equals the label, not just the first.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /**
     * Matches intents with this action, the default category and this MIME type; implicit intents
     * need CATEGORY_DEFAULT to resolve to an activity.
     */
    private static IntentFilter filterOf(Intent intent) throws Exception {
        IntentFilter filter = new IntentFilter(intent.getAction());
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType(intent.getType());
        return filter;
    }

    /** The PDF has n pages, each showing one 60x80 picture. */
    private static void assertOnePicturePerPage(byte[] pdf, int n) throws Exception {
        // Each page must carry exactly one XObject, an image of 60 by 80 pixels, matching the
        // pages openComplete drew.
        try (PDDocument doc = Loader.loadPDF(pdf)) {
            assertEquals(n, doc.getNumberOfPages());
            for (PDPage page : doc.getPages()) {
                List<COSName> names = new ArrayList<>();
                page.getResources().getXObjectNames().forEach(names::add);
                assertEquals(1, names.size());
                PDImageXObject image = (PDImageXObject) page.getResources().getXObject(names.get(0));
                assertEquals(60, image.getWidth());
                assertEquals(80, image.getHeight());
            }
        }
    }
}
