/*
 * Exercises module 1 under Robolectric with native graphics against the test server. Pictures are
 * drawn into PNG files and then either sent through the crop screen or uploaded and saved with
 * their OCR text. The text, filing, export, speech and translation screens are then driven by
 * taps. Saved text keeps its rows joined by "|^". The tests check that form in both directions: as
 * the rows the list shows and as the file_text read back from the server. The helpers start
 * screens from a blank Activity, wait with await, read rows, find views and texts, and read the
 * clipboard or a downloaded file.
 */
package com.hc.juniu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Looper;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.juniu.R;
import com.hc.juniu.ServerTest;
import com.hc.juniu.common.ComRxObservable;
import com.hc.juniu.crop.activity.CropModule1Activity;
import com.hc.juniu.entity.FileListModel;
import com.hc.juniu.entity.FileNameModel;
import com.hc.juniu.entity.GetfileslistModel;
import com.hc.juniu.entity.GettransModel;
import com.hc.juniu.entity.res.SavePictureResModel;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.xpopup.PreservationPop;

import org.apache.poi.xwpf.usermodel.XWPFDocument;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/** Module 1: OCR of a picture, the text screen, export, translation. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecognizedTextTest extends ServerTest {

    @Before
    public void login() throws Exception {
        // Every test here uses the same account, so each one creates the folders and pages it
        // reads.
        signIn("13900000009");
    }

    /** ButterKnife re-enables clicks through a posted task; a test must not end with it queued. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A white PNG with the lines drawn in black. */
    private static File picture(String... lines) throws Exception {
        // The height leaves 110 pixels per line. For two lines it is 340 pixels with baselines at
        // 140 and 250. With no lines it is a blank 120-pixel white picture.
        Bitmap bitmap = Bitmap.createBitmap(900, 120 + 110 * lines.length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(64);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 60, 140 + 110 * i, paint);
        }
        File file = File.createTempFile("page", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A tap; the looper runs first, as between a user's taps (ButterKnife re-enables clicks through it). */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }


    private static Intent started(Activity from) throws Exception {
        // peek leaves the intent in place while waiting. get then takes it, so the next call sees
        // the following one.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private static List<String> rows(Activity a) throws Exception {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Measuring and laying out to 1000 by 2000 creates the child views. Only rows that fit
        // that height are read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((EditText) list.getChildAt(i).findViewById(R.id.et_name)).getText().toString());
        }
        return rows;
    }

    /** A page uploaded as the picture and saved with its OCR text (files/savewords); its answer. */
    private static SavePictureResModel savedPage(File picture, String text, int folderId, int fileId) {
        // The picture is uploaded first and its URL is saved with the text. A fileId of 0 starts a
        // new document, while an earlier answer's files id adds the page to that document.
        String url = ComRxObservable.postUploadFiles(picture).blockingFirst().getUrl();
        return ComRxObservable.postSaveWords(url, text, folderId, fileId).blockingFirst();
    }

    private static String fileText(int pageId) {
        // Reads one page's saved text by its page id, in the stored "|^" form.
        return RxHttp.postForm("files/getfiledetail").add("id", pageId)
                .asResponse(GetfileslistModel.ListsBean.DataBean.class).blockingFirst().getFile_text();
    }

    private static int folder(String name) {
        // Creates a module 1 folder and returns its id.
        return RxHttp.postForm("files/createfolder").add("folder_name", name).add("module_id", 1)
                .asResponse(FileNameModel.class).blockingFirst().getFolder_id();
    }

    private static DistinguishActivity textScreen(int folderId, int pageId) throws Exception {
        // A blank activity to launch from, since start needs a launching activity and the test
        // then builds the started intent itself.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DistinguishActivity.start(from, folderId, pageId, 1);
        return Robolectric.buildActivity(DistinguishActivity.class, started(from)).setup().get();
    }

    /** The row of the list that shows the text. */
    private static View row(RecyclerView list, String text) {
        list.measure(0, 0);
        // A taller layout than rows uses, so longer lists such as the language list are laid out
        // in full.
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares the shown CharSequence with the text without converting it first.
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            tap(view);
        } else if (view instanceof ViewGroup) {
            // Every matching view in the tree is tapped, not only the first.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) clickText(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /** The first view of that type in the activity's window (popups sit over its content). */
    private static <T extends View> T find(Activity a, Class<T> type) {
        // Breadth-first, so the match nearest the window's root is returned.
        List<View> todo = new ArrayList<>(Collections.singletonList(a.getWindow().getDecorView()));
        while (!todo.isEmpty()) {
            View v = todo.remove(0);
            if (type.isInstance(v)) return type.cast(v);
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) todo.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return null;
    }

    private static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The text of the clip's first item, which is what the copy buttons put there.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private static CropModule1Activity cropScreen(File picture) throws Exception {
        Activity camera = Robolectric.buildActivity(Activity.class).setup().get();
        CropModule1Activity.start(camera, picture.getPath(), 0, 0);
        CropModule1Activity crop = Robolectric.buildActivity(CropModule1Activity.class, started(camera)).setup().get();
        // The crop view loads its bitmap after creation. The test waits for it so that recognizing
        // has a picture to work on.
        await(() -> ((me.pqpo.smartcropperlib.view.CropImageView) crop.findViewById(R.id.iv_crop)).getBitmap() != null);
        return crop;
    }

    @Test
    public void pictureFromTheCameraIsRecognizedSavedAndShown() throws Exception {
        CropModule1Activity crop = cropScreen(picture("HELLO WORLD", "GOOD MORNING"));
        // Recognizing the cropped picture starts the text screen for the page it saved.
        tap(crop.findViewById(R.id.ll_identify_pic));
        Intent text = started(crop);
        assertEquals(DistinguishActivity.class.getName(), text.getComponent().getClassName());

        DistinguishActivity screen = Robolectric.buildActivity(DistinguishActivity.class, text).setup().get();
        assertEquals(Arrays.asList("HELLO WORLD", "GOOD MORNING"), rows(screen));
        // The two drawn lines are saved as one text joined by "|^".
        assertEquals("HELLO WORLD|^GOOD MORNING", fileText(text.getIntExtra(DistinguishActivity.EXTRA_FILE_ID, 0)));
    }

    @Test
    public void pictureWithNoWordsShowsTheMessageAndSavesNothing() throws Exception {
        // A picture with no text.
        CropModule1Activity crop = cropScreen(picture());
        tap(crop.findViewById(R.id.ll_identify_pic));
        String msg = crop.getString(R.string.crop_module_1_text_1);
        await(() -> msg.equals(ShadowToast.getTextOfLatestToast()));
        // The text screen is never started.
        assertNull(shadowOf(crop).peekNextStartedActivity());
    }

    @Test
    public void stitchedPagesOpenWithTheirRows() throws Exception {
        // PicListActivity's ButterKnife binding comes with the documents issue; until then this is skipped.
        SavePictureResModel first = savedPage(picture("ONE"), "ONE|^TWO", 0, 0);
        savedPage(picture("THREE"), "THREE", 0, first.getFiles_id());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicListActivity.class);
        intent.putExtra("extra_file_id", first.getFiles_id());
        intent.putExtra("extra_folder_id", 0);
        intent.putExtra("extra_model", 1);
        PicListActivity list = Robolectric.buildActivity(PicListActivity.class, intent).setup().get();
        RecyclerView pages = list.findViewById(R.id.recyclerView);
        await(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 3);
        // ll_puzzle2 enters page selection. Both pages are picked, and ll_puzzle opens their
        // combined text.
        tap(list.findViewById(R.id.ll_puzzle2));
        pages.measure(0, 0);
        pages.layout(0, 0, 1000, 2000);
        tap(pages.getChildAt(0));
        tap(pages.getChildAt(1));
        tap(list.findViewById(R.id.ll_puzzle));

        Intent text = started(list);
        assertEquals(DistinguishActivity.class.getName(), text.getComponent().getClassName());
        DistinguishActivity screen = Robolectric.buildActivity(DistinguishActivity.class, text).setup().get();
        // The first page's two rows come before the second page's row.
        assertEquals(Arrays.asList("ONE", "TWO", "THREE"), rows(screen));
    }

    @Test
    public void editedRowsAreRejoinedAndSaved() throws Exception {
        int folderId = folder("notes");
        // getId is the page's id, the one the text screen and getfiledetail take.
        int pageId = savedPage(picture("ONE"), "ONE|^TWO|^THREE", folderId, 0).getId();
        DistinguishActivity screen = textScreen(folderId, pageId);
        assertEquals(Arrays.asList("ONE", "TWO", "THREE"), rows(screen));
        tap(screen.findViewById(R.id.ll_copy));
        // Copying writes each row followed by a newline, including the last.
        assertEquals("ONE\nTWO\nTHREE\n", clip());

        // The edited rows reach the screen as an EventBus event instead of being typed. After
        // saving, the server holds the middle row changed to 2.
        EventBusUtil.sendEvent(new Event<>(7829367, Arrays.asList("ONE", "2", "THREE")));
        tap(screen.findViewById(R.id.tv_preservation));
        clickText(screen.getWindow().getDecorView(), "确定");
        // The rows are joined back with "|^" when saved.
        await(() -> "ONE|^2|^THREE".equals(fileText(pageId)));
        assertEquals(PhotoLiteracyActivity.class.getName(), started(screen).getComponent().getClassName());
    }

    @Test
    public void filingWithNoPageLoadedDoesNothing() throws Exception {
        // The server property now points at a path the server does not serve, so loading the page
        // fails and shows a toast.
        System.setProperty("juniu.server", server.baseUrl() + "gone/");
        try {
            DistinguishActivity screen = textScreen(0, 1);
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            tap(screen.findViewById(R.id.tv_preservation));
            // With no page loaded, the save tap leaves the screen open.
            assertFalse(screen.isFinishing());
        } finally {
            // Restored in finally so that later tests reach the server again.
            System.setProperty("juniu.server", server.baseUrl());
        }
    }

    @Test
    public void documentIsFiledIntoAFolder() throws Exception {
        // Two folders, so the chosen target is not simply the first row.
        folder("first");
        int target = folder("second");
        int pageId = savedPage(picture("ONE"), "ONE", 0, 0).getId();
        DistinguishActivity screen = textScreen(0, pageId);
        rows(screen);
        tap(screen.findViewById(R.id.tv_preservation));
        await(() -> find(screen, PreservationPop.class) != null);
        PreservationPop pop = find(screen, PreservationPop.class);
        // The popup's row showing "second" is picked, and tv_move files the page there.
        tap(row(pop.findViewById(R.id.recyclerView), "second"));
        tap(pop.findViewById(R.id.tv_move));
        assertEquals(PhotoLiteracyActivity.class.getName(), started(screen).getComponent().getClassName());
        FileListModel files = RxHttp.postForm("files/getfiles").add("module_id", 1).add("folder_id", target)
                .asResponse(FileListModel.class).blockingFirst();
        // The target folder now holds the one document.
        assertEquals(1, files.getFiles().size());
    }

    @Test
    public void textIsExportedAsWordAndTxtAndShared() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Registering a handler for ACTION_SEND with text/plain lets the share intent resolve to
        // something.
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), new ResolveInfo());
        int pageId = savedPage(picture("ONE"), "ONE|^TWO", 0, 0).getId();
        DistinguishActivity screen = textScreen(0, pageId);
        rows(screen);

        tap(screen.findViewById(R.id.ll_share));
        tap(screen.findViewById(R.id.ll_word));
        // The share target buttons appear only after a format is picked, so the test waits for
        // them.
        await(() -> screen.findViewById(R.id.ll_wx) != null);
        tap(screen.findViewById(R.id.ll_wx));
        // The chooser wraps the send intent in EXTRA_INTENT. Its text ends with the file's link,
        // which is cut from the first "http".
        Intent chooser = started(screen);
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        String url = text.substring(text.indexOf("http"));
        try (XWPFDocument doc = new XWPFDocument(new ByteArrayInputStream(download(url)))) {
            // Each saved row becomes its own paragraph of the Word file.
            assertEquals("ONE", doc.getParagraphs().get(0).getText());
            assertEquals("TWO", doc.getParagraphs().get(1).getText());
        }

        tap(screen.findViewById(R.id.ll_share));
        tap(screen.findViewById(R.id.ll_text));
        await(() -> screen.findViewById(R.id.ll_qq) != null);
        tap(screen.findViewById(R.id.ll_qq));
        text = ((Intent) started(screen).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The txt file holds the rows joined by a newline, with none after the last row.
        assertEquals("ONE\nTWO", new String(download(text.substring(text.indexOf("http"))), StandardCharsets.UTF_8));
    }

    @Test
    public void rowsAreReadAloudOnceTheAudioIsReady() throws Exception {
        // Every media source gets a 1000 ms duration and a 500 ms preparation delay in the shadow
        // player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 500));
        DistinguishActivity screen = textScreen(0, savedPage(picture("ONE"), "ONE", 0, 0).getId());
        rows(screen);
        tap(screen.findViewById(R.id.ll_listen));
        // The private mediaPlayer field is read through reflection to watch its state.
        MediaPlayer player = ReflectionHelpers.getField(screen, "mediaPlayer");
        // Leaving IDLE means a data source was set. Preparation still needs the 500 ms delay, so
        // nothing plays yet.
        await(() -> shadowOf(player).getState() != ShadowMediaPlayer.State.IDLE);
        assertFalse(player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(player.isPlaying());
    }

    @Test
    public void aPictureThatCannotBeFetchedAgainIsNotRecognized() throws Exception {
        // Adding ".gone" to the uploaded picture's URL gives a saved page whose picture the server
        // cannot return.
        String url = ComRxObservable.postUploadFiles(picture("ONE")).blockingFirst().getUrl() + ".gone";
        DistinguishActivity screen = textScreen(0, ComRxObservable.postSaveWords(url, "ONE", 0, 0).blockingFirst().getId());
        rows(screen);
        tap(screen.findViewById(R.id.ll_return_look));
        await(() -> "图片加载失败,请稍后再试!".equals(ShadowToast.getTextOfLatestToast()));
        // After the load fails, the recognizing dialog is not left showing.
        assertFalse(screen.getIdentifyDialog().isShowing());
    }

    /** The translation screen as the text screen opens it, with the target picked in LanguageActivity. */
    private static TranslateActivity translateScreen(String rows, String language) throws Exception {
        DistinguishActivity screen = textScreen(0, savedPage(picture("ONE"), rows, 0, 0).getId());
        rows(screen);
        tap(screen.findViewById(R.id.ll_translate));
        TranslateActivity translate = Robolectric.buildActivity(TranslateActivity.class, started(screen)).setup().get();
        // ll_language_1 opens LanguageActivity. Picking a row by its text finishes it and sets
        // tv_to on the translation screen.
        tap(translate.findViewById(R.id.ll_language_1));
        LanguageActivity languages = Robolectric.buildActivity(LanguageActivity.class, started(translate)).setup().get();
        tap(row(languages.findViewById(R.id.recyclerView), language));
        assertTrue(languages.isFinishing());
        assertEquals(language, ((TextView) translate.findViewById(R.id.tv_to)).getText().toString());
        return translate;
    }

    @Test
    public void textIsTranslatedCopiedAndRead() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 500));
        // Spanish text is translated into 英语.
        TranslateActivity translate = translateScreen("La casa es grande. Mi perro come pan.", "英语");
        tap(translate.findViewById(R.id.tv_translate));
        TextView result = translate.findViewById(R.id.tv_language_1);
        await(() -> "The house is big. My dog eats bread.".equals(result.getText().toString()));
        // The bottom bar with copy and speech shows only after an answer arrives.
        assertEquals(View.VISIBLE, translate.findViewById(R.id.rl_bottom).getVisibility());
        tap(translate.findViewById(R.id.iv_copy));
        assertEquals("The house is big. My dog eats bread.", clip());

        tap(translate.findViewById(R.id.iv_soul_1));
        // the audio is made ready in the background, so the screen answers before it plays
        MediaPlayer player = ReflectionHelpers.getField(translate, "mediaPlayer");
        assertFalse(player.isPlaying());
        // Moving 500 ms completes the translation audio's preparation. The second play button then
        // only shows the toast that audio is playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        tap(translate.findViewById(R.id.iv_soul_0));
        assertEquals("语音正在播放中...", ShadowToast.getTextOfLatestToast());
        // A direct gettrans call checks both speech links. Each download starts with "RIFF", the
        // WAV header.
        GettransModel model = RxHttp.postForm("files/gettrans").add("content", "The house is big.")
                .add("lang_from", "auto").add("lang_to", "es").asResponse(GettransModel.class).blockingFirst();
        assertEquals("RIFF", new String(download(model.getTSpeakUrl()), 0, 4, StandardCharsets.US_ASCII));
        assertEquals("RIFF", new String(download(model.getSpeakUrl()), 0, 4, StandardCharsets.US_ASCII));
    }

    @Test
    public void untranslatablePairShowsTheServersError() throws Exception {
        // German into Spanish is a pair the server refuses. Its error text is shown as a toast and
        // the bottom bar stays hidden.
        TranslateActivity translate = translateScreen("Das Haus ist groß. Mein Hund isst Brot.", "西班牙语");
        tap(translate.findViewById(R.id.tv_translate));
        await(() -> "translation pair not available".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, translate.findViewById(R.id.rl_bottom).getVisibility());
        // no answer brought speech, so the play buttons have nothing to play
        tap(translate.findViewById(R.id.iv_soul_0));
        tap(translate.findViewById(R.id.iv_soul_1));
    }
}
