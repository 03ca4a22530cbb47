/*
 * Drives the rubbish-sorting screens under Robolectric against the server that ServerTest runs:
 * the category grid down to item pages, text, photo and voice search, topics, a failing list,
 * error reports, syncing and searching a local list, colours and the letter bar. The private
 * helpers do the plumbing. open builds a screen, next waits for the intent a screen started, row
 * scrolls a RecyclerView until a holder exists, and text and chips read labels.
 * ImportDataFromExcel.listRubbish is static state that some tests replace, and it is reset after
 * each test.
 */
package com.selritec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.entity.Rubbish;
import com.hc.juniu.MainActivity;
import com.hc.juniu.R;
import com.hc.juniu.ServerTest;
import com.hc.juniu.http.AppHolder;
import com.hc.mylibrary.wavesidebar.WaveSideBarView;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.selritec.model.ImportDataFromExcel;
import com.selritec.model.RubbishBean;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The rubbish-sorting module from the home tab's entry, against the server stand-in. */
public class RubbishTest extends ServerTest {

    @After
    public void emptyLocalList() {
        // Resetting to an empty list keeps a large local list from one test from changing how
        // search and sync behave in the next.
        ImportDataFromExcel.listRubbish = new ArrayList<>();
    }

    @Test
    public void categoryLeadsToSubTypeItemAndRelatedItem() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab's rl_home_2 entry opens RubHomeActivity. next waits for that intent rather
        // than reading it at once.
        main.findViewById(R.id.rl_home_2).performClick();
        RubHomeActivity home = open(RubHomeActivity.class, next(main));
        RecyclerView grid = home.findViewById(R.id.view_recycler);
        // The grid fills from the server, so its size is polled until all 6 entries arrive. Row 1
        // is a category and row 5 is the formula entry.
        await(() -> count(grid) == 6);
        assertEquals("可回收物", text(row(grid, 1), R.id.tv_name));
        assertEquals("分类口诀", text(row(grid, 5), R.id.tv_name));

        row(grid, 1).performClick();
        RubDetailActivity detail = open(RubDetailActivity.class, next(home));
        assertEquals(12, count(detail.findViewById(R.id.view_recycler_1)));
        assertEquals(5, count(detail.findViewById(R.id.view_recycler_2)));
        // tap waits past the item page's 500 ms guard. The intent it starts carries the sub-type's
        // name as sub_text.
        tap(row(detail.findViewById(R.id.view_recycler_1), 0));
        Intent itemIntent = next(detail);
        assertEquals("纸类", itemIntent.getStringExtra("sub_text"));

        RubSubDetailActivity item = open(RubSubDetailActivity.class, itemIntent);
        RecyclerView related = item.findViewById(R.id.view_recycler_2);
        await(() -> count(related) > 0);
        assertEquals("可回收物是指适宜回收利用和资源化利用的生活废弃物", text(item, R.id.tv_tip));
        assertEquals("报纸", text(row(related, 0), R.id.tv_name));
        tap(row(related, 0));
        Intent relatedIntent = next(item);
        // The related item's intent carries the category as text and the item's name as sub_text.
        assertEquals("可回收物", relatedIntent.getStringExtra("text"));
        assertEquals("报纸", relatedIntent.getStringExtra("sub_text"));
    }

    @Test
    public void textSearchShowsCategoryHotWordsAndOpensTheItem() throws Exception {
        RubHomeActivity home = open(RubHomeActivity.class, null);
        home.findViewById(R.id.tv_search).performClick();
        SearchRubbishActivity search = open(SearchRubbishActivity.class, next(home));
        // Hot words come from the server, so the flow layout fills later.
        await(() -> search.afl_hot.getChildCount() > 0);
        assertTrue(chips(search.afl_hot).contains("电池"));

        // Setting the text starts the search. Results arrive asynchronously, hence the await that
        // follows.
        search.et_search.setText("电池");
        RecyclerView list = search.findViewById(R.id.rc_list);
        await(() -> count(list) > 0);
        assertEquals("电池", text(row(list, 0), R.id.tv_name));
        assertEquals("[有害垃圾]", text(row(list, 0), R.id.tv_mode));
        tap(row(list, 0));
        // Tapping a result records the word in history before the item page opens.
        assertEquals(Collections.singletonList("电池"), chips(search.afl_history));

        RubSubDetailActivity item = open(RubSubDetailActivity.class, next(search));
        // The tips block becomes visible only once the item's category has loaded.
        await(() -> item.findViewById(R.id.ll_include_tips).getVisibility() == View.VISIBLE);
        assertEquals("有害垃圾", text(item, R.id.tv_text));
        assertEquals("有害垃圾是指对人体健康或者自然环境造成直接或潜在危害的生活废弃物", text(item, R.id.tv_tip));
    }

    /** The camera's picture: a blank JPEG, without words (the app drops an empty capture). */
    @Implements(Camera.class)
    public static class BlankCamera extends ShadowCamera {
        /**
         * RealObject is the Camera being shadowed, handed to the callback as a device camera would
         * be.
         */
        @RealObject
        Camera real;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Only the jpeg callback is called, with a white 300x200 JPEG; shutter and raw are
            // never called.
            Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), real);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = BlankCamera.class)
    public void photoOfAWordFindsTheItemAndRetakeSearchesAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RubHomeActivity home = open(RubHomeActivity.class, null);
        home.findViewById(R.id.ll_camera).performClick();
        // The popup lives in the window's decor view and can only be found there after ll_camera
        // is tapped.
        home.getWindow().getDecorView().findViewById(R.id.tv_pop_camera).performClick();
        Intent shot = next(home);
        assertEquals(0, shot.getIntExtra("type", -1));
        open(CameraRubbishActivity.class, shot).findViewById(R.id.take_photo_button).performClick();
        // The blank picture comes back to the home screen (event 1010) and the server finds no words in it.
        await(() -> "无法识别,请重试".equals(ShadowToast.getTextOfLatestToast()));

        home.findViewById(R.id.ll_camera).performClick();
        home.getWindow().getDecorView().findViewById(R.id.tv_pop_album).performClick();
        Intent album = next(home);
        ArrayList<Photo> picked = new ArrayList<>();
        // receiveResult hands the home screen a result for the album intent, as if the picker had
        // returned one picture showing the word.
        picked.add(new Photo(wordPicture("battery", new File(home.getCacheDir(), "word.png")), null));
        shadowOf(home).receiveResult(album, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", picked));

        // The controller is kept so newIntent can later deliver the retake to this same screen.
        ActivityController<SearchRubbishPhotoActivity> photoCtl =
                Robolectric.buildActivity(SearchRubbishPhotoActivity.class, next(home)).setup();
        SearchRubbishPhotoActivity photo = photoCtl.get();
        RecyclerView list = photo.findViewById(R.id.rc_list);
        assertEquals(1, count(list));
        assertEquals("电池", text(row(list, 0), R.id.tv_name));

        photo.findViewById(R.id.tv_remake).performClick();
        Intent cameraIntent = next(photo);
        // The retake opens the camera with type 1, where the first shot from home used type 0.
        assertEquals(1, cameraIntent.getIntExtra("type", 0));
        CameraRubbishActivity camera = open(CameraRubbishActivity.class, cameraIntent);
        camera.findViewById(R.id.take_photo_button).performClick();
        Intent retake = next(camera);
        // A retake sends back no list, only the saved picture's path under "string".
        assertNull(retake.getSerializableExtra("list"));
        // The test puts a picture where the sensorless camera saved its shot.
        wordPicture("newspaper", new File(retake.getStringExtra("string")));
        // newIntent hands the new picture to the open photo screen, whose first row then changes
        // to the second word.
        photoCtl.newIntent(retake);
        await(() -> "报纸".equals(text(row(list, 0), R.id.tv_name)));
        assertEquals("[可回收物]", text(row(list, 0), R.id.tv_mode));
    }

    @Test
    public void voiceWordsGoToTheTextSearch() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Robolectric's package manager lists no speech service by default. This registers one
        // whose intent filter matches RecognitionService, so a recognizer can be created.
        ComponentName service = new ComponentName("com.example.speech", "com.example.speech.Recognizer");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForService(service, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        RubHomeActivity home = open(RubHomeActivity.class, null);
        home.findViewById(R.id.ll_voice).performClick();
        await(() -> ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null);
        Bundle results = new Bundle();
        // The recognized text ends with a full-width period. The search intent carries it without,
        // so the screen strips it.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("塑料瓶。")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);

        Intent searchIntent = next(home);
        assertEquals("塑料瓶", searchIntent.getStringExtra("string"));
        SearchRubbishActivity search = open(SearchRubbishActivity.class, searchIntent);
        RecyclerView list = search.findViewById(R.id.rc_list);
        await(() -> count(list) > 0);
        assertEquals("[可回收物]", text(row(list, 0), R.id.tv_mode));
    }

    @Test
    public void topicListOpensItsItemsAndFormulaPageOpens() throws Exception {
        RubHomeActivity home = open(RubHomeActivity.class, null);
        RecyclerView grid = home.findViewById(R.id.view_recycler);
        await(() -> count(grid) == 6);
        // Row 4 of the grid opens the topic list. Its 3 topics load from the server.
        row(grid, 4).performClick();
        RubbishSpecialActivity special = open(RubbishSpecialActivity.class, next(home));
        RecyclerView topics = special.findViewById(R.id.recycleView);
        await(() -> count(topics) == 3);
        // The click goes to ll_item inside the row, not to the row itself.
        row(topics, 1).findViewById(R.id.ll_item).performClick();

        RubSubTopicActivity topic = open(RubSubTopicActivity.class, next(special));
        RecyclerView items = topic.findViewById(R.id.view_recycler);
        await(() -> count(items) == 3);
        assertEquals("快递包装怎么分", text(topic, R.id.tv_title));
        assertEquals("纸箱", text(row(items, 0), R.id.tv_name));
        tap(row(items, 2));
        Intent item = next(topic);
        assertEquals("其他垃圾", item.getStringExtra("text"));
        assertEquals("塑料袋", item.getStringExtra("sub_text"));

        // The home screen is still alive, so its grid's row 5 opens the formula page.
        row(grid, 5).performClick();
        RubFormulaActivity formula = open(RubFormulaActivity.class, next(home));
        assertEquals("分类口诀", text(formula, R.id.tv_title));
    }

    @Test
    public void categoryListThatFailsShowsTheNetworkMessage() throws Exception {
        // A base URL with a path the server does not serve makes the category request fail. The
        // toast then shows the net_no string, and finally restores the base URL.
        System.setProperty("juniu.server", server.baseUrl() + "gone/");
        try {
            open(RubHomeActivity.class, null);
            await(() -> RuntimeEnvironment.getApplication().getString(R.string.net_no).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("juniu.server", server.baseUrl());
        }
    }

    @Test
    public void reportOfAWrongCategoryReachesTheServer() throws Exception {
        Intent itemIntent = new Intent(RuntimeEnvironment.getApplication(), RubSubDetailActivity.class)
                .putExtra("text", "其他垃圾").putExtra("sub_text", "一次性筷子");
        RubSubDetailActivity item = open(RubSubDetailActivity.class, itemIntent);
        item.findViewById(R.id.ll_error).performClick();
        RubErrorActivity error = open(RubErrorActivity.class, next(item));
        assertEquals("一次性筷子", text(error, R.id.tv_sub_text));
        // Row 1 of the category choices is the one the server records as new_type 可回收物.
        row(error.findViewById(R.id.view_recycler), 1).performClick();
        ((TextView) error.findViewById(R.id.et_username)).setText("竹筷可回收");
        error.findViewById(R.id.tv_submit).performClick();
        // Submitting finishes the screen once the server answers, so isFinishing is polled.
        await(error::isFinishing);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The server keeps each report in order; the last one is from this submission.
        Map<String, Object> report = server.reports().get(server.reports().size() - 1);
        assertEquals("一次性筷子", report.get("name"));
        assertEquals("可回收物", report.get("new_type"));
        assertEquals("竹筷可回收", report.get("new_name"));
    }

    @Test
    public void startSyncsServerCategoriesIntoTheCompleteLocalList() throws Exception {
        // A 6918-entry local list, whose first entry is renamed 电池 and filed under 其他垃圾 both in
        // memory and in the database. Opening home must move both to 有害垃圾, the server's category.
        List<RubbishBean> local = localList(6918);
        local.get(0).setItemName("电池");
        Rubbish row = new Rubbish();
        row.setItemName("电池");
        row.setItemCategory("其他垃圾");
        AppHolder.getMyDatabase().getRubbishDao().addBean(row);
        ImportDataFromExcel.listRubbish = local;

        open(RubHomeActivity.class, null);
        await(() -> "有害垃圾".equals(local.get(0).getItemCategory()));
        await(() -> "有害垃圾".equals(AppHolder.getMyDatabase().getRubbishDao().findByItemName("电池").getItemCategory()));
    }

    @Test
    public void searchIsLocalOnlyWhenTheLocalListIsComplete() throws Exception {
        // With 6917 entries the list is not used for search: 物品5 is in it, yet the empty view
        // still shows. With 6918 entries the local 物品5000 appears as the first row.
        ImportDataFromExcel.listRubbish = localList(6917);
        SearchRubbishActivity remote = searchFor("物品5");
        await(() -> remote.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);

        ImportDataFromExcel.listRubbish = localList(6918);
        SearchRubbishActivity local = searchFor("物品5000");
        RecyclerView list = local.findViewById(R.id.rc_list);
        await(() -> count(list) > 0);
        assertEquals("物品5000", text(row(list, 0), R.id.tv_name));
    }

    @Test
    public void historyKeepsNewestFirstAndDropsTheOldest() throws Exception {
        // Twelve words are searched and tapped in order. History keeps 11, newest first, so 面包 is
        // at 0 and 报纸 at 10, because the first word 电池 has been dropped.
        String[] words = {"电池", "报纸", "纸箱", "书本", "剩饭", "菜叶", "果皮", "纸巾", "烟头", "灰尘", "金属", "面包"};
        for (String w : words) {
            SearchRubbishActivity search = searchFor(w);
            RecyclerView list = search.findViewById(R.id.rc_list);
            await(() -> count(list) > 0 && w.equals(text(row(list, 0), R.id.tv_name)));
            row(list, 0).performClick();
        }
        // An empty search shows the history chips instead of results.
        SearchRubbishActivity again = searchFor("");
        List<String> history = chips(again.afl_history);
        assertEquals(11, history.size());
        assertEquals("面包", history.get(0));
        assertEquals("报纸", history.get(10));
    }

    @Test
    public void resultCategoriesAreColouredByName() throws Exception {
        // The search for "j" returns 5 rows. Each tv_mode text, with brackets removed, picks its
        // colour by position in names: "[有害垃圾]" gives index 3, so rubbish_color3.
        SearchRubbishActivity search = searchFor("j");
        RecyclerView list = search.findViewById(R.id.rc_list);
        await(() -> count(list) == 5);
        String[] names = {"可回收物", "其他垃圾", "厨余垃圾", "有害垃圾"};
        int[] colours = {R.color.rubbish_color0, R.color.rubbish_color1, R.color.rubbish_color2, R.color.rubbish_color3};
        for (int i = 0; i < 5; i++) {
            TextView mode = row(list, i).findViewById(R.id.tv_mode);
            String name = mode.getText().toString().replaceAll("[\\[\\]]", "");
            int colour = search.getResources().getColor(colours[Arrays.asList(names).indexOf(name)]);
            assertEquals(name, colour, mode.getCurrentTextColor());
        }
    }

    @Test
    public void letterBarJumpsToTheFirstItemOfTheLetter() throws Exception {
        Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), RubDetailActivity.class)
                .putExtra("text", "其他垃圾").putExtra("demand", "尽量沥干水分");
        RubDetailActivity detail = open(RubDetailActivity.class, detailIntent);
        detail.findViewById(R.id.tv_bot).performClick();
        AllDataActivity all = open(AllDataActivity.class, next(detail));
        assertEquals("其他垃圾", text(all, R.id.tv_title));
        RecyclerView list = all.findViewById(R.id.fl_all_data).findViewById(R.id.recycleView);
        await(() -> count(list) == 11);
        assertEquals("C", text(row(list, 0), R.id.tv_title));

        WaveSideBarView bar = all.findViewById(R.id.side_bar_all_data);
        // Treats the bar as 27 equal letter slots from the top. J has index 9, so y is at 9.5/27
        // of the bar's height, the middle of J's slot.
        float y = bar.getHeight() * (('J' - 'A') + 0.5f) / 27;
        long t = SystemClock.uptimeMillis();
        // x is 2 px inside the right edge. Down and up at the same point act as a tap on that
        // letter.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() - 2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth() - 2, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After the looper runs, the first visible row must be the J header, whose first item is
        // 旧毛巾.
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals("J", text(row(list, first), R.id.tv_title));
        assertEquals("旧毛巾", text(row(list, first), R.id.tv_content));
    }

    /**
     * Builds size entries named 物品0, 物品1 and so on, all under 其他垃圾, with letter keys wupin0,
     * wupin1 and so on.
     */
    private static List<RubbishBean> localList(int size) {
        List<RubbishBean> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            RubbishBean bean = new RubbishBean();
            bean.setItemName("物品" + i);
            bean.setItemCategory("其他垃圾");
            bean.setLetter("wupin" + i);
            list.add(bean);
        }
        return list;
    }

    private static SearchRubbishActivity searchFor(String words) {
        return open(SearchRubbishActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SearchRubbishActivity.class).putExtra("string", words));
    }

    /**
     * Draws the word in black 120 px text on a white 900x300 canvas, saves it as PNG over the
     * given file and returns its path.
     */
    private static String wordPicture(String word, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(900, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(120);
        canvas.drawText(word, 40, 190, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(Activity activity) throws Exception {
        // Started activities may be recorded later, so peek polls without using the intent up.
        // getNext then takes it, so the next call sees the following one.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A tap on something that opens an item page, whose start ignores taps within 500 ms. */
    private static void tap(View view) throws InterruptedException {
        // 550 ms is longer than the 500 ms in which the item page ignores taps.
        Thread.sleep(550);
        view.performClick();
    }

    private static int count(RecyclerView list) {
        // A RecyclerView with no adapter yet counts as empty, so await can poll before the data
        // arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and running the looper lays out the row. Without that,
        // findViewHolderForAdapterPosition can return null for an off-screen position.
        list.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static List<String> chips(ViewGroup flow) {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            // Reads each chip's tv_item label in layout order, so index 0 is the first chip shown.
            words.add(text(flow.getChildAt(i), R.id.tv_item));
        }
        return words;
    }
}
