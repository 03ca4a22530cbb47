/*
 * Loads the folders of one module from the server into folders and lists only those whose name
 * contains the text in the search box. Both the load result and each text change run filter, which
 * rebuilds shown and hands it to the adapter, so row positions match shown. A tap posts the tapped
 * folder's id on the event bus and closes the screen.
 */
package com.hc.juniu.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hc.juniu.R;
import com.hc.juniu.adapter.FileAdapter;
import com.hc.juniu.adapter.RecycleEasyAdapter;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.entity.FileNameModel;
import com.hc.juniu.eventbus.C;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.OnError;
import com.hc.juniu.http.Tip;
import com.leaf.library.StatusBarUtil;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * Finds a module's folders by name; tapping one sends its folder_id (event 0x4444) so that
 * FileFragment selects it, and closes this screen.
 */
public class SearchActivity extends BaseActivity {
    /**
     * Full server result, replaced as a whole on each load; filter reads it but never changes it.
     */
    private final List<FileNameModel> folders = new ArrayList<>();
    /**
     * Rows on screen; the click handler indexes it by adapter position, so it must hold exactly
     * what was last given to the adapter.
     */
    private final List<FileNameModel> shown = new ArrayList<>();
    private FileAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FileAdapter(new ArrayList<>(), this);
        // CLICK mode sends taps to the click listener below instead of selecting rows.
        adapter.setSelectMode(RecycleEasyAdapter.SelectMode.CLICK);
        adapter.setOnItemClickListener(position -> {
            EventBusUtil.sendEvent(new Event<>(C.EventCode.SEARCH_FOLDER, shown.get(position).getFolder_id()));
            finish();
        });
        recyclerView.setAdapter(adapter);
        // The module comes from the extra_model extra, or 1 if it is absent; the answer arrives on
        // the main thread and is tied to this screen's lifetime.
        RxHttp.postForm("files/folderlist")
                .add("module_id", getIntent().getIntExtra("extra_model", 1))
                .asResponseList(FileNameModel.class)
                .to(RxLife.toMain(this))
                .subscribe(list -> {
                    folders.clear();
                    folders.addAll(list);
                    // Reapplies any text already typed, since the user can type before the list
                    // arrives.
                    filter(((EditText) findViewById(R.id.et_search)).getText().toString().trim());
                }, (OnError) error -> Tip.show(error.getErrorMsg()));
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Case-sensitive substring match: with folders Reports and reports, the key Rep keeps only
     * Reports. An empty key shows no rows rather than all of them, and folders without a name are
     * skipped.
     */
    private void filter(String key) {
        shown.clear();
        for (FileNameModel folder : folders) {
            if (!key.isEmpty() && folder.getFolder_name() != null && folder.getFolder_name().contains(key)) {
                shown.add(folder);
            }
        }
        adapter.updata(shown);
    }
}
