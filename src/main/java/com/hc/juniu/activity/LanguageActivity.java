/*
 * Lists the fixed LANGUAGES in a vertical RecyclerView. One tap posts the chosen LanguageModel on
 * the event bus and closes the screen. The back arrow closes it without posting anything, so
 * listeners get no event in that case.
 */
package com.hc.juniu.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hc.juniu.R;
import com.hc.juniu.adapter.LanguageAdapter;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.entity.LanguageModel;
import com.hc.juniu.eventbus.C;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.leaf.library.StatusBarUtil;

import java.util.Arrays;
import java.util.List;

/**
 * Target language picker for TranslateActivity: tapping a language sends it as
 * LANGUAGE_BACK (0x999999) with its LanguageModel and closes this screen.
 */
public class LanguageActivity extends BaseActivity {

    // The codes files/gettrans accepts as lang_to ("zh-CHS" is what "auto" detects for Chinese).
    private static final List<LanguageModel> LANGUAGES = Arrays.asList(
            new LanguageModel("zh-CHS", "中文", "Chinese"),
            new LanguageModel("en", "英语", "English"),
            new LanguageModel("es", "西班牙语", "Spanish"),
            new LanguageModel("fr", "法语", "French"),
            new LanguageModel("pt", "葡萄牙语", "Portuguese"),
            new LanguageModel("it", "意大利语", "Italian"),
            new LanguageModel("de", "德语", "German"),
            new LanguageModel("nl", "荷兰语", "Dutch"),
            new LanguageModel("ru", "俄语", "Russian"),
            new LanguageModel("uk", "乌克兰语", "Ukrainian"),
            new LanguageModel("ro", "罗马尼亚语", "Romanian"),
            new LanguageModel("ca", "加泰罗尼亚语", "Catalan"),
            new LanguageModel("gl", "加利西亚语", "Galician"),
            new LanguageModel("eu", "巴斯克语", "Basque"),
            new LanguageModel("oc", "奥克语", "Occitan"));

    @Override
    protected int getLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // A plain vertical list. The rows appear in the order of LANGUAGES, so reordering that
        // list reorders the screen.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built from the same list the click handler reads from, so the position it
        // reports indexes LANGUAGES directly.
        LanguageAdapter adapter = new LanguageAdapter(LANGUAGES, this);
        adapter.setOnItemClickListener(position -> {
            // Posted before finish(), so the screen that receives it gets the choice while this
            // activity is closing.
            EventBusUtil.sendEvent(new Event<>(C.EventCode.LANGUAGE_BACK, LANGUAGES.get(position)));
            finish();
        });
        recyclerView.setAdapter(adapter);
    }
}
