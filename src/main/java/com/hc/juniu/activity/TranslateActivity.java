/*
 * Shows text passed in by intent, posts it to files/gettrans with source language auto and a
 * chosen target language, and lets the user hear, translate and copy it. The request made on start
 * only fetches the two speech URLs. Translation text appears only for responses that arrive after
 * the translate button has set is_from_button. One MediaPlayer serves both speaker buttons; it is
 * stopped in onStop and released in onDestroy. An event-bus event from LanguageActivity changes
 * the target language, and that change applies to the next request.
 */
package com.hc.juniu.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.entity.GettransModel;
import com.hc.juniu.entity.LanguageModel;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.http.OnError;
import com.hc.juniu.http.Tip;
import com.leaf.library.StatusBarUtil;
import com.rxjava.rxlife.RxLife;

import java.io.IOException;

import rxhttp.wrapper.param.RxHttp;

public class TranslateActivity extends BaseActivity {

    public static final String EXTRA_STRING = "extra_string";

    @BindView(R.id.tv_from)
    TextView tv_from;

    @BindView(R.id.tv_to)
    TextView tv_to;

    @BindView(R.id.tv_language_0)
    TextView tv_language_0;

    @BindView(R.id.tv_language_1)
    TextView tv_language_1;

    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;

    private String content;

    private String from_language;

    private String to_language;

    private MediaPlayer mediaPlayer;

    private String speakUrl;

    private String tSpeakUrl;

    /**
     * Stays false until the translate button is tapped, then stays true, so only the start-up
     * request skips showing the translation.
     */
    private boolean is_from_button;

    private ClipboardManager mClipboardManager;

    private String str_translate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_translate;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);

        // May be null if the caller omitted the extra; it is sent unchanged as the content form
        // field.
        content = getIntent().getStringExtra(EXTRA_STRING);
        tv_language_0.setText(content);

        from_language = "auto";

        to_language = "en";

        mediaPlayer = new MediaPlayer();
        // 设置声音文件类型
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Playback starts from this listener because the speaker buttons prepare asynchronously
        // and never call start themselves.
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);

        is_from_button = false;

        // 获取剪切板管理器
        mClipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);

        // Runs once on start so the speaker buttons have URLs before any translate tap.
        request();
    }

    @OnClick(R.id.iv_back)
    void iv_back() {
        finish();
    }

    @OnClick(R.id.ll_language_1)
    void ll_language_1() {
        startActivity(new Intent(this, LanguageActivity.class));
    }

    @OnClick(R.id.tv_translate)
    void tv_translate() {
        is_from_button = true;
        request();
    }

    @OnClick(R.id.iv_soul_0)
    void iv_soul_0() {
        // Both speaker buttons share one player, so a tap during playback only shows a tip instead
        // of interrupting the current audio.
        if (mediaPlayer.isPlaying()) {
            Tip.show("语音正在播放中...");
        } else {
            try {
                // Reset returns the player to idle so a new data source can be set; it runs even
                // when no URL has arrived yet.
                mediaPlayer.reset();
                if (speakUrl == null) {
                    return;
                }
                mediaPlayer.setDataSource(speakUrl);
                // The remote audio is buffered in the background and starts when it is ready.
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.iv_soul_1)
    void iv_soul_1() {
        if (mediaPlayer.isPlaying()) {
            Tip.show("语音正在播放中...");
        } else {
            try {
                mediaPlayer.reset();
                if (tSpeakUrl == null) {
                    return;
                }
                mediaPlayer.setDataSource(tSpeakUrl);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.iv_copy)
    void iv_copy() {
        // str_translate is assigned only when a button-triggered response arrives, and an empty
        // translation copies nothing.
        if (str_translate.length() > 0) {
            ClipData mClipData = ClipData.newPlainText("copy str", str_translate);
            mClipboardManager.setPrimaryClip(mClipData);
            Tip.show("复制成功");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here leaves the player in a state that the next reset clears before playing
        // again.
        mediaPlayer.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
        mediaPlayer = null;
    }

    private void request() {
        // Reads content and both language fields at call time, so a target chosen through the
        // event only applies on the next translate tap. RxLife.toMain delivers results on the main
        // thread and ties the subscription to this activity.
        RxHttp.postForm("files/gettrans")
                .add("content", content)
                .add("lang_from", from_language)
                .add("lang_to", to_language)
                .asResponse(GettransModel.class)
                .to(RxLife.toMain(this))
                .subscribe(model -> {
                    // Overwritten on every response, so the speaker buttons always use the latest
                    // audio links.
                    speakUrl = model.getSpeakUrl();
                    tSpeakUrl = model.getTSpeakUrl();

                    if (is_from_button) {
                        tv_language_1.setText(model.getTranslation());
                        rl_bottom.setVisibility(View.VISIBLE);
                        str_translate = model.getTranslation();
                    }
                }, (OnError) info -> Tip.show(info.getErrorMsg()));
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);

        // target language picked in LanguageActivity
        if (event.getCode() == 10066329) {
            LanguageModel model = (LanguageModel) event.getData();
            if (model != null) {
                // No new request is sent here; the shown translation stays in the old language
                // until translate is tapped again.
                to_language = model.getCode();
                tv_to.setText(model.getCn());
            }
        }
    }

}
