/*
 * Shows the user's messages. initData fetches the list from auth/messagelist; on success it stores
 * the list, sends an Event with code 8947848 and fills the RecyclerView through MessageAdapter. On
 * a request error, the list is hidden and rl_empty is shown instead.
 */
package com.hc.juniu.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.adapter.MessageAdapter;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.entity.MessageModel;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.OnError;
import com.leaf.library.StatusBarUtil;
import com.rxjava.rxlife.RxLife;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    private MessageAdapter adapter;
    /**
     * Last list received. The lambda parameter of the same name shadows it, hence this.mList in
     * request.
     */
    private List<MessageModel> mList;

    @OnClick(R.id.iv_back)
    void ic_back() {
        finish();
    }

    @Override
    protected void initData() {
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);
        request();
    }

    private void request() {
        // Results arrive on the main thread and the subscription ends with the activity's
        // lifecycle, so bindData can touch views directly.
        RxHttp.postForm("auth/messagelist")
                .asResponseList(MessageModel.class)
                .to(RxLife.toMain(this))
                .subscribe(mList -> {
                    this.mList = mList;
                    EventBusUtil.sendEvent(new Event(8947848));
                    bindData();
                }, (OnError) error -> {
                    rl_empty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    private void bindData() {
        // The layout manager and adapter are set only for a non-empty list. A null or empty
        // success result leaves the RecyclerView without an adapter, and rl_empty is shown only on
        // the error path.
        if (mList != null && mList.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new MessageAdapter(mList, this);
            recyclerView.setAdapter(adapter);
        }
    }
}
