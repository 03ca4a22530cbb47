/*
 * Drives the document screens under Robolectric against the test server. Each test signs in with a
 * different mobile number, puts folders and documents on the server through direct RxHttp calls,
 * builds the activities, taps their views, then waits until the lists and the server's answers
 * agree. The helpers at the end do the shared work. doc, folders, files and pages call the server.
 * until steps the main looper with its clock moving until a condition holds. tap clears the stored
 * click time before clicking, and item and find locate rows and texts in the view tree.
 */
package com.hc.juniu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.hc.juniu.MainActivity;
import com.hc.juniu.R;
import com.hc.juniu.ServerTest;
import com.hc.juniu.camera.activity.CameraModule2Activity;
import com.hc.juniu.custom.EditTextWithDel;
import com.hc.juniu.entity.FileListModel;
import com.hc.juniu.entity.FileNameModel;
import com.hc.juniu.entity.GetfileslistModel;
import com.hc.juniu.entity.res.SavePictureResModel;
import com.hc.juniu.http.AppHolder;
import com.hc.juniu.tool.SPUtils;
import com.hc.mylibrary.easynavigation.utils.SharedConstants;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rxhttp.wrapper.param.RxHttp;

/** Documents and folders: module browsing, folders, documents, search, a document's pages, offline lists. */
public class DocumentsTest extends ServerTest {

    @Test
    public void homeOpensModuleAndPagesDocumentsUntilTheServerHasNoMore() throws Exception {
        signIn("13900000001");
        // Module 2's first folder gets 17 one-page documents, which is one more than the first
        // load shows.
        int folder = folders(2).get(0).getFolder_id();
        for (int i = 0; i < 17; i++) doc(folder, "扫描" + i, 1);
        // The home tile starts the module screen and passes 2 as extra_model. That same intent
        // then builds PhotoLiteracyActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.rl_home_1));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(2, open.getIntExtra("extra_model", 0));
        PhotoLiteracyActivity module = Robolectric.buildActivity(PhotoLiteracyActivity.class, open).setup().get();
        RecyclerView docs = module.findViewById(R.id.recycleView2);
        // The first load stops at 16 rows, which leaves the 17th document for the load-more step
        // below.
        until(() -> count(docs) == 16);
        assertEquals("默认", ((TextView) item(module.findViewById(R.id.recycleView), 0).findViewById(R.id.tv_name)).getText().toString());
        SmartRefreshLayout refresh = module.findViewById(R.id.refreshLayout);
        // autoLoadMore answers true while there is still a page to fetch. After the last page has
        // loaded it answers false, as the assertion two lines down checks.
        assertTrue(refresh.autoLoadMore());
        until(() -> count(docs) == 17);
        until(() -> !refresh.isLoading());
        assertFalse(refresh.autoLoadMore());
        tap(module.findViewById(R.id.iv_back));
        assertTrue(module.isFinishing());
    }

    @Test
    public void foldersAreCreatedRenamedAndDeletedWithTheirRoomRows() throws Exception {
        signIn("13900000002");
        PhotoLiteracyActivity module = open(1);
        RecyclerView folderList = module.findViewById(R.id.recycleView);
        // A fresh account's module 1 holds one folder, so a second row means the created folder
        // arrived.
        until(() -> count(folderList) == 1);
        // The create popup's et_edit and tv_create are searched from the activity, because the
        // popup's views are part of that window.
        tap(module.findViewById(R.id.iv_add));
        ((EditText) module.findViewById(R.id.et_edit)).setText("发票");
        tap(module.findViewById(R.id.tv_create));
        until(() -> count(folderList) == 2);
        // folders(1).get(1) is the new folder. A Room row with file id 99 is placed in it, so the
        // delete step can be checked against the local database too.
        int id = folders(1).get(1).getFolder_id();
        AppHolder.getMyDatabase().getFileBeanDao().addBean(new com.dorraro.entity.FileBean(99, 0, 1, id, "x", null, "", 0, 1, 0, null, null));

        tap(module.findViewById(R.id.iv_edit));
        RecyclerView editList = module.findViewById(R.id.recyclerView);
        // The edit list's first row is the new folder: the rename field found next holds 发票.
        tap(item(editList, 0).findViewById(R.id.iv_edit));
        ((EditText) find(module, EditText.class, "发票")).setText("合同");
        tapText(module, "确定");
        // The rename shows in the module's list at position 1, after the default folder.
        until(() -> "合同".equals(((TextView) item(folderList, 1).findViewById(R.id.tv_name)).getText().toString()));

        tap(item(editList, 0));
        tapText(module, "删除");
        tapText(module, "确定");
        until(() -> folders(1).size() == 1 && count(folderList) == 1);
        // Deleting the folder also removes the Room row that points at it.
        assertEquals(null, AppHolder.getMyDatabase().getFileBeanDao().findByFileId(99));
    }

    @Test
    public void documentsCopyOnlyOneMoveSeveralAndDelete() throws Exception {
        signIn("13900000003");
        int home = folders(2).get(0).getFolder_id();
        // A second folder, 合同, is created in module 2 directly on the server so the copy and move
        // sheets have a target.
        FileNameModel other = RxHttp.postForm("files/createfolder").add("module_id", 2).add("folder_name", "合同")
                .asResponse(FileNameModel.class).blockingFirst();
        for (int i = 0; i < 3; i++) doc(home, "扫描" + i, 1);
        PhotoLiteracyActivity module = open(2);
        RecyclerView docs = module.findViewById(R.id.recycleView2);
        until(() -> count(docs) == 3);

        // A long click enters choice mode. The two taps that follow select documents 0 and 1.
        item(docs, 0).performLongClick();
        tap(item(docs, 0));
        tap(item(docs, 1));
        tap(module.findViewById(R.id.ll_copy));
        // Copy refuses a selection of two documents and only shows the toast.
        assertEquals("只允许复制一项", ShadowToast.getTextOfLatestToast());
        tap(module.findViewById(R.id.ll_move));
        tap(module.findViewById(R.id.tv_move));
        // Moving both documents leaves one in the home folder and two in 合同.
        until(() -> files(other.getFolder_id()).size() == 2 && count(docs) == 1);

        tap(module.findViewById(R.id.iv_choice));
        tap(item(docs, 0));
        tap(module.findViewById(R.id.ll_copy));
        RecyclerView targets = module.findViewById(R.id.recyclerView);
        // The copy sheet shows how many documents each folder holds: 1 in the home folder and 2 in
        // 合同.
        assertEquals("1", ((TextView) item(targets, 0).findViewById(R.id.tv_number)).getText().toString());
        assertEquals("2", ((TextView) item(targets, 1).findViewById(R.id.tv_number)).getText().toString());
        tap(item(targets, 1));
        tap(module.findViewById(R.id.tv_move));
        // After the copy, 合同 holds 3 documents and the choice bar hides.
        until(() -> files(other.getFolder_id()).size() == 3 && module.findViewById(R.id.rl_top).getVisibility() == View.GONE);
        // the copy reloads the folder; its answer also refreshes the Room rows
        until(() -> AppHolder.getMyDatabase().getFileBeanDao().getAll().stream().filter(f -> f.getFolder_id() == home).count() == 1);

        // a folder made in the copy sheet is a target too, and the next sheet counts the copy in it
        tap(module.findViewById(R.id.iv_choice));
        tap(item(docs, 0));
        tap(module.findViewById(R.id.ll_copy));
        RecyclerView sheet = module.findViewById(R.id.recyclerView);
        // The sheet's own add button sits next to its list, so it is looked up from the list's
        // parent.
        tap(((View) sheet.getParent()).findViewById(R.id.iv_add));
        ((EditText) module.findViewById(R.id.et_edit)).setText("发票");
        tap(module.findViewById(R.id.tv_create));
        // the module's folder list reloads too: the sheet counts into that list
        until(() -> count(sheet) == 3 && count(module.findViewById(R.id.recycleView)) == 3);
        tap(item(sheet, 2));
        // The home folder's Room rows are removed before confirming. The wait below then shows
        // that the copy's reload writes them back.
        AppHolder.getMyDatabase().getFileBeanDao().deleteFolderId(home);
        tap(module.findViewById(R.id.tv_move));
        until(() -> module.findViewById(R.id.rl_top).getVisibility() == View.GONE
                && AppHolder.getMyDatabase().getFileBeanDao().getAll().stream().filter(f -> f.getFolder_id() == home).count() == 1);
        // The folder created in the sheet is module 2's third folder, and it received the one
        // copy.
        assertEquals(1, files(folders(2).get(2).getFolder_id()).size());

        tap(module.findViewById(R.id.iv_choice));
        tap(item(docs, 0));
        tap(module.findViewById(R.id.ll_copy));
        RecyclerView next = module.findViewById(R.id.recyclerView);
        // The next sheet's third row counts the copy made into the new folder.
        assertEquals("1", ((TextView) item(next, 2).findViewById(R.id.tv_number)).getText().toString());
        tap(((View) next.getParent()).findViewById(R.id.tv_cancel));
        tap(module.findViewById(R.id.ll_delete));
        tapText(module, "确定");
        // Deleting the last document empties the home folder both on the server and in the list.
        until(() -> files(home).isEmpty() && count(docs) == 0);
    }

    @Test
    public void searchSelectsTheTappedFolder() throws Exception {
        signIn("13900000004");
        // Module 1 gets a folder named 合同 holding the document 租房合同. The search term matches both
        // names.
        FileNameModel contracts = RxHttp.postForm("files/createfolder").add("module_id", 1).add("folder_name", "合同")
                .asResponse(FileNameModel.class).blockingFirst();
        doc(contracts.getFolder_id(), "租房合同", 1);
        PhotoLiteracyActivity module = open(1);
        RecyclerView folderList = module.findViewById(R.id.recycleView);
        // Two folders: the default one and 合同.
        until(() -> count(folderList) == 2);
        tap(module.findViewById(R.id.ll_search));
        Intent intent = shadowOf(module).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("extra_model", 0));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView found = search.findViewById(R.id.recycle_view);
        ((EditText) search.findViewById(R.id.et_search)).setText("合同");
        // Typing into et_search is enough to start the search. No button is tapped.
        until(() -> count(found) == 1);
        tap(item(found, 0));
        assertTrue(search.isFinishing());
        // Tapping the result finishes the search screen. The module then selects 合同 at position 1
        // and loads its one document.
        until(() -> ((com.hc.juniu.adapter.FileAdapter) folderList.getAdapter()).isSelected(1));
        RecyclerView docs = module.findViewById(R.id.recycleView2);
        until(() -> count(docs) == 1);
        assertEquals("租房合同", ((TextView) item(docs, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void documentPagesRenameDeleteAndAdd() throws Exception {
        signIn("13900000005");
        int home = folders(2).get(0).getFolder_id();
        doc(home, "目标", 1);
        // The second document has four pages. Its returned id is used below to read the pages back
        // from the server.
        int source = doc(home, "发票", 4);
        PhotoLiteracyActivity module = open(2);
        RecyclerView docs = module.findViewById(R.id.recycleView2);
        until(() -> count(docs) == 2);
        // Row 0 is the 发票 document, since the rename field below starts with that name.
        tap(item(docs, 0));
        Intent intent = shadowOf(module).getNextStartedActivity();
        PicListActivity pics = Robolectric.buildActivity(PicListActivity.class, intent).setup().get();
        RecyclerView pages = pics.findViewById(R.id.recyclerView);
        // Four pages plus the list's add tile give five rows.
        until(() -> count(pages) == 5);

        tap(pics.findViewById(R.id.ll_rename_file));
        ((EditText) find(pics, EditText.class, "发票")).setText("报销单");
        tapText(pics, "确定");
        until(() -> "报销单".equals(pages(source).getFile_name()));

        // A long click and then cancel leaves choice mode before the export.
        item(pages, 0).performLongClick();
        tap(pics.findViewById(R.id.tv_cancel));
        tap(pics.findViewById(R.id.ll_export));
        // FileProvider keeps the roots of an earlier test's files folder
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        tapText(pics, "生成PDF并分享");
        // Making the PDF ends by starting a share activity.
        until(() -> shadowOf(pics).getNextStartedActivity() != null);
        item(pages, 0).performLongClick();
        tap(item(pages, 0));
        // A long click then a tap on the same page selects it. The count label reads 已选择1项.
        assertEquals("已选择1项", ((TextView) pics.findViewById(R.id.tv_choice)).getText().toString());
        tap(pics.findViewById(R.id.ll_delete));
        tapText(pics, "确定");
        // One page fewer: three on the server, and three plus the add tile in the list.
        until(() -> pages(source).getLists().getData().size() == 3 && count(pages) == 4);

        // With the camera permission already granted, the add button goes straight to the camera
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(pics.findViewById(R.id.ll_bottom).findViewById(R.id.ll_add)); // the add tile of the list has that id too
        Intent camera = shadowOf(pics).getNextStartedActivity();
        assertEquals(CameraModule2Activity.class.getName(), camera.getComponent().getClassName());
        // The camera screen receives the document's id, so new pictures join that document.
        assertEquals(source, camera.getIntExtra("file_id", 0));
    }

    @Test
    public void offlineListsComeFromRoomAfterSigningIn() throws Exception {
        String mobile = "13900000006";
        // Asks the server for a code for this number. The code is then read back from the test
        // server.
        RxHttp.postForm("auth/getsmscode").add("mobile", mobile).asResponse(String.class).blockingFirst();
        LoginMobileCodeActivity login = Robolectric.buildActivity(LoginMobileCodeActivity.class,
                new Intent().putExtra(LoginMobileCodeActivity.EXTRA_MOBILE, mobile)).setup().get();
        ((EditTextWithDel) login.findViewById(R.id.et_mobile)).setText(server.lastSmsCode(mobile));
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(SPUtils.get("userId", 0) != 0);
        // A two-page document, so the page screen shows three rows once the add tile is counted.
        doc(folders(1).get(0).getFolder_id(), "笔记", 2);

        PhotoLiteracyActivity online = open(1);
        until(() -> count(online.findViewById(R.id.recycleView2)) == 1);
        tap(item(online.findViewById(R.id.recycleView2), 0));
        Intent pagesIntent = shadowOf(online).getNextStartedActivity();
        PicListActivity onlinePages = Robolectric.buildActivity(PicListActivity.class, pagesIntent).setup().get();
        until(() -> count(onlinePages.findViewById(R.id.recyclerView)) == 3);

        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the app see no connection. The screens that follow must fill
        // their lists from the Room rows saved while online.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PhotoLiteracyActivity offline = open(1);
        until(() -> count(offline.findViewById(R.id.recycleView)) == 1 && count(offline.findViewById(R.id.recycleView2)) == 1);
        assertEquals("笔记", ((TextView) item(offline.findViewById(R.id.recycleView2), 0).findViewById(R.id.tv_title)).getText().toString());
        // The same page intent as online, now answered from Room.
        PicListActivity offlinePages = Robolectric.buildActivity(PicListActivity.class, pagesIntent).setup().get();
        until(() -> count(offlinePages.findViewById(R.id.recyclerView)) == 3);
    }

    // ---- helpers ----

    private static PhotoLiteracyActivity open(int model) {
        // The module screen as the home tiles open it, with model as extra_model.
        return Robolectric.buildActivity(PhotoLiteracyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoLiteracyActivity.class).putExtra("extra_model", model)).setup().get();
    }

    /** A document of the given pages in the folder, saved as the camera saves them. */
    private static int doc(int folder, String name, int pages) {
        // Builds the pics JSON array. For pages = 2 it is
        // [{"folder_id":F,"file_name":"n","file_path":"<base>p0.jpg"},{…"p1.jpg"}], with one
        // object per page under the same name.
        StringBuilder pics = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            pics.append(i == 0 ? "[" : ",").append("{\"folder_id\":").append(folder).append(",\"file_name\":\"").append(name)
                    .append("\",\"file_path\":\"").append(server.baseUrl()).append("p").append(i).append(".jpg\"}");
        }
        // Returns the document's files_id from the savepicture answer.
        return RxHttp.postForm("files/savepicture").add("pics", pics + "]").asResponse(SavePictureResModel.class)
                .blockingFirst().getFiles_id();
    }

    private static List<FileNameModel> folders(int module) {
        return RxHttp.postForm("files/folderlist").add("module_id", module).asResponseList(FileNameModel.class).blockingFirst();
    }

    private static List<FileListModel.FilesBean> files(int folder) {
        // A size of 100 lets one call return every document the tests put in a folder.
        return RxHttp.postForm("files/getfiles").add("folder_id", folder).add("size", 100)
                .asResponse(FileListModel.class).blockingFirst().getFiles();
    }

    private static GetfileslistModel pages(int file) {
        return RxHttp.postForm("files/getfileslist").add("file_id", file).asResponse(GetfileslistModel.class).blockingFirst();
    }

    /** Runs the main looper, its clock moving on, until the condition holds. */
    private static void until(Callable<Boolean> condition) throws Exception {
        // A 30-second wall-clock limit. The assertion fails the test once it passes.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Each round moves the looper clock 100 ms, so delayed and posted tasks run. The short
            // sleep that follows lets network threads deliver their answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** A tap, past the app's 500 ms double-tap guard. */
    private static void tap(View view) throws Exception {
        // Storing 0 as the last click time puts every tap outside the app's 500 ms window.
        SPUtils.put(SharedConstants.CLICK, 0L);
        assertTrue(view.performClick());
        // A condition that is always true runs exactly one 100 ms round of the looper.
        until(() -> true);
    }

    /** A tap on the shown text, through its nearest clickable view. */
    private static void tapText(Activity activity, String text) throws Exception {
        View v = find(activity, TextView.class, text);
        while (!v.isClickable()) v = (View) v.getParent();
        tap(v);
    }

    private static int count(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        // A list without an adapter counts as empty.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static View item(View list, int position) throws Exception {
        RecyclerView rv = (RecyclerView) list;
        // A holder exists only once the row is laid out, so this waits, running the looper, until
        // it is.
        until(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The shown view of the type whose text is the given one (popups add theirs to the content). */
    private static View find(Activity activity, Class<? extends TextView> type, String text) {
        View v = find(activity.getWindow().getDecorView(), type, text);
        assertTrue("no view shows " + text + "; toast " + ShadowToast.getTextOfLatestToast(), v != null);
        return v;
    }

    private static View find(View root, Class<? extends TextView> type, String text) {
        // Only a shown view with exactly that text matches. Hidden popups and rows are passed
        // over.
        if (type.isInstance(root) && root.isShown() && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            // Children are searched from the last to the first, so a popup added later to the
            // content wins over the views beneath it.
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                View v = find(((ViewGroup) root).getChildAt(i), type, text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
