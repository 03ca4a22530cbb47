package com.hc.juniu.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.hc.juniu.R;
import com.hc.juniu.adapter.PdfAdapter;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.common.ComFilePath;
import com.hc.juniu.common.HttpMethods;
import com.hc.juniu.custom.PdfManager;
import com.hc.juniu.entity.GetfileslistModel;
import com.hc.juniu.entity.ShareUrlModel;
import com.hc.juniu.eventbus.C;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.http.Tip;
import com.hc.juniu.tool.BitmapUtils;
import com.hc.juniu.tool.FileUtils;
import com.hc.juniu.tool.ShareIntentUtil;
import com.hc.juniu.tool.UIHelper;
import com.hc.juniu.xpopup.ExportPop;
import com.hc.juniu.xpopup.SharePop2;
import com.leaf.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a document's pages as they go into its PDF, with export (ExportPop, from_where 3, which
 * reports 34952) and signing (PdfAutographActivity, which sends the signed pages back as 1008).
 * Opened by PicListActivity and CompleteActivity with extra_data_list and extra_title.
 */
public class PdfActivity extends BaseActivity {
    /**
     * Callers pass a Serializable List of DataBean under this key; any other type fails the cast
     * in initData.
     */
    public static final String EXTRA_DATA_LIST = "extra_data_list";
    public static final String EXTRA_TITLE = "extra_title";

    /** Pages that have a picture, in document order. */
    private final List<GetfileslistModel.ListsBean.DataBean> pages = new ArrayList<>();
    private PdfAdapter adapter;
    /**
     * Kept separate from getLoadingPopupView so the PDF share shows its own message; it is built
     * once in initData.
     */
    private LoadingPopupView pdfLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);
        // PicListActivity's list ends with its empty add tile, which has no picture.
        List<GetfileslistModel.ListsBean.DataBean> list =
                (List<GetfileslistModel.ListsBean.DataBean>) getIntent().getSerializableExtra(EXTRA_DATA_LIST);
        if (list != null) {
            for (GetfileslistModel.ListsBean.DataBean bean : list) {
                if (bean != null && !TextUtils.isEmpty(bean.getFile_path())) {
                    pages.add(bean);
                }
            }
        }
        // Every action needs at least one page, and the link share reads pages.get(0), so an empty
        // document closes the screen.
        if (pages.isEmpty()) {
            Tip.show(R.string.pdfshare_no_pages);
            finish();
            return;
        }
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (title != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(title);
        }
        pdfLoading = new XPopup.Builder(this).asLoading(getString(R.string.pdfshare_pdf_making));
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_export).setOnClickListener(v -> new XPopup.Builder(this)
                .asCustom(new ExportPop(this, pages.size() + 1, 3, paths()))
                .show());
        findViewById(R.id.tv_autograph).setOnClickListener(v -> {
            // A true result skips this tap.
            if (UIHelper.clickDebounce()) return;
            UIHelper.startPdfAutographActivity(this, paths());
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PdfAdapter(paths(), this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns a new list on each call, so the worker threads and the adapter get a snapshot that
     * later edits to pages do not reach.
     */
    private ArrayList<String> paths() {
        ArrayList<String> paths = new ArrayList<>();
        for (GetfileslistModel.ListsBean.DataBean bean : pages) {
            paths.add(bean.getFile_path());
        }
        return paths;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case 34952:
                // ExportPop's action: 1 save to gallery, 2 print, 3 PDF share, 4 link share.
                int type = (Integer) event.getData();
                if (type == 1) {
                    savePicPhoto();
                } else if (type == 2) {
                    getLoadingPopupView().show();
                    // The shared loading popup is handed to pathToPdf and is not dismissed here.
                    BitmapUtils.pathToPdf(this, paths(), true, getLoadingPopupView());
                } else if (type == 3) {
                    sharePdf();
                } else if (type == 4) {
                    // SharePop2 reports the target as 4369, which the screen that opened this one
                    // (PicListActivity or CompleteActivity) shares, as for BrowsePhotoActivity.
                    ShareUrlModel model = new ShareUrlModel();
                    // Only the first page's path goes into the link.
                    model.setUrl(pages.get(0).getFile_path());
                    model.setContent("图片分享");
                    new XPopup.Builder(this).asCustom(new SharePop2(this, model)).show();
                }
                break;
            case C.EventCode.PDF_TO_BITMAP:
                onSigned((List<String>) event.getData());
                break;
        }
    }

    /** Downloads each page and writes it to the gallery off the main thread. */
    private void savePicPhoto() {
        getLoadingPopupView().show();
        final ArrayList<String> list = paths();
        // Using the application context keeps the worker thread from holding this activity while
        // it runs.
        final Context app = getApplicationContext();
        new Thread(() -> {
            int saved = 0;
            for (String path : list) {
                // get() below blocks this worker thread until the bitmap loads or fails.
                FutureTarget<Bitmap> target = Glide.with(app).asBitmap().load(path).submit();
                try {
                    FileUtils.saveImageToGallery(target.get(), app);
                    saved++;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Released after every page, saved or not, so a long document never holds all
                    // its bitmaps at once.
                    Glide.with(app).clear(target);
                }
            }
            // The message is all or nothing: if 4 of 5 pages are saved, the failure tip still
            // shows, even though four reached the gallery.
            final boolean allSaved = saved == list.size();
            runOnUiThread(() -> {
                getLoadingPopupView().dismiss();
                Tip.show(allSaved ? R.string.pdfshare_save_done : R.string.pdfshare_save_failed);
            });
        }).start();
    }

    /** Builds the PDF off the main thread and hands it to the system share sheet. */
    private void sharePdf() {
        pdfLoading.show();
        final ArrayList<String> list = paths();
        // The millis in the name give each share its own file.
        final String out = ComFilePath.getSaveFile(this, "juniu" + System.currentTimeMillis() + ".pdf").getAbsolutePath();
        new Thread(() -> {
            try {
                // Only runtime exceptions are caught; the share still runs, with a path that may
                // not exist.
                PdfManager.Pdf(list, out);
            } catch (RuntimeException e) {
                // No file then; shareOneFile says so.
                e.printStackTrace();
            }
            runOnUiThread(() -> {
                pdfLoading.dismiss();
                // No share sheet opens from a closing screen, but the popup is dismissed either
                // way.
                if (!isFinishing()) {
                    ShareIntentUtil.shareOneFile(this, out, "分享");
                }
            });
        }).start();
    }

    /**
     * The signed pictures come back as local files in page order: they replace the pages shown
     * and are uploaded, so the document keeps them (HttpMethods then has the document screens
     * reload through events 2000 and 4473924).
     */
    private void onSigned(List<String> signed) {
        // A count mismatch means pictures and pages cannot be paired by position, so the result is
        // dropped.
        if (signed == null || signed.size() != pages.size()) return;
        for (int i = 0; i < signed.size(); i++) {
            pages.get(i).setFile_path(signed.get(i));
        }
        adapter.updata(paths());
        getLoadingPopupView().show();
        HttpMethods.updatefilelist(this, pages);
    }
}
