/*
 * Lists page pictures and shares them as image files through the system chooser. start drops empty
 * paths and passes the rest in an intent extra. initData closes the screen when no pages arrived;
 * otherwise it shows them through PdfAdapter and wires the back and share buttons. share copies
 * each page into a cache subfolder under a numbered name, downloading http/https pages through
 * Glide first, and turns each copy into a content URI with FileProvider. The chooser opens only
 * when every page was prepared.
 */
package com.hc.juniu.share.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hc.juniu.R;
import com.hc.juniu.adapter.PdfAdapter;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.http.Tip;
import com.hc.mylibrary.easynavigation.utils.TextUtil;
import com.leaf.library.StatusBarUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * "Private share" from ExportPop: shows the pages and hands them to the system share sheet as
 * pictures, so they go straight to the chosen app instead of through a public link.
 */
public class SharePrivateActivity extends BaseActivity {
    /**
     * Intent key under which start passes the filtered page list to initData.
     */
    private static final String EXTRA_LIST = "extra_list";
    /**
     * getUriForFile looks up this authority; if it cannot give a URI for a copied page it throws,
     * and the catch in share counts that page as failed.
     */
    private static final String AUTHORITY = "com.hc.juniu.fileprovider";

    private ArrayList<String> list;

    /**
     * fromWhere is ExportPop's from_where (the calling screen); pages are shared the same way
     * from every screen. list holds the page paths or URLs; empty entries (PicListActivity's
     * list ends with its add tile, which has no picture) are left out.
     */
    public static void start(Activity activity, int fromWhere, List<String> list) {
        // A fresh ArrayList because putStringArrayListExtra needs one; a null input yields an
        // empty list, which initData answers by closing.
        ArrayList<String> pages = new ArrayList<>();
        if (list != null) {
            for (String path : list) {
                if (!TextUtils.isEmpty(path)) pages.add(path);
            }
        }
        Intent intent = new Intent(activity, SharePrivateActivity.class);
        intent.putStringArrayListExtra(EXTRA_LIST, pages);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_private;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);
        list = getIntent().getStringArrayListExtra(EXTRA_LIST);
        // No pages means nothing to show or share, so the screen closes before any views are
        // wired.
        if (TextUtil.isEmpty(list)) {
            Tip.show(R.string.pdfshare_no_pages);
            finish();
            return;
        }
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_share).setOnClickListener(v -> share());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PdfAdapter(list, this));
    }

    /** Copies the pages (downloading URLs first) into the cache off the main thread, then shares. */
    private void share() {
        getLoadingPopupView(getString(R.string.pdfshare_preparing)).show();
        final Context app = getApplicationContext();
        // A background thread because Glide's submit().get() blocks until the download ends, and
        // Glide rejects that call on the main thread.
        new Thread(() -> {
            final ArrayList<Uri> uris = new ArrayList<>();
            File dir = new File(app.getCacheDir(), "share_private");
            dir.mkdirs();
            for (int i = 0; i < list.size(); i++) {
                String path = list.get(i);
                try {
                    File source = path.startsWith("http://") || path.startsWith("https://")
                            ? Glide.with(app).downloadOnly().load(path).submit().get()
                            : new File(path);
                    // Pages are numbered from 1 and keep their source extension, so sharing again
                    // overwrites the same files; a third page "a/b/scan.PNG" becomes juniu_3.png.
                    File page = new File(dir, "juniu_" + (i + 1) + extension(path));
                    copy(source, page);
                    uris.add(FileProvider.getUriForFile(app, AUTHORITY, page));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            runOnUiThread(() -> {
                getLoadingPopupView().dismiss();
                // The popup is dismissed before the finishing check, so it is never left open even
                // when the screen is closing.
                if (isFinishing()) return;
                // All or nothing: one failed page cancels the whole share.
                if (uris.size() < list.size()) {
                    Tip.show(R.string.pdfshare_share_failed);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                intent.setType("image/*");
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                // Lets the receiving app read the content URIs for this share.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(Intent.createChooser(intent, getString(R.string.pdfshare_share)));
                } catch (ActivityNotFoundException e) {
                    Tip.show(R.string.tools_share_no_app);
                }
            });
        }).start();
    }

    /** The picture's extension from its path or URL, ".jpg" when it has none. */
    private static String extension(String path) {
        String name = path;
        int cut = name.indexOf('?');
        if (cut >= 0) name = name.substring(0, cut);
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 && name.length() - dot <= 5 ? name.substring(dot).toLowerCase(Locale.ROOT) : ".jpg";
    }

    private static void copy(File from, File to) throws IOException {
        // The nested finally blocks close the output before the input, and close the input even
        // when opening the output fails.
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
