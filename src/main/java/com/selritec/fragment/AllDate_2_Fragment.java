/*
 * Requests the "refuse/detail" list with form field type 2 and shows it in a RecyclerView with
 * pinned headers and a side bar that jumps to a letter. initData starts request, which shows a
 * loading popup and passes the reply's list to bindData. The first non-empty list builds the view
 * setup once, and later ones go to the existing adapter.
 */
package com.selritec.fragment;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseFragment;
import com.hc.juniu.http.ErrorInfo;
import com.hc.juniu.http.OnError;
import com.hc.mylibrary.wavesidebar.WaveSideBarView;
import com.selritec.adapter.AllDataAdapter;
import com.selritec.common.wavesidebar.PinnedHeaderDecoration;
import com.selritec.model.AllDataModel;
import com.rxjava.rxlife.RxLife;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class AllDate_2_Fragment extends BaseFragment {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    @BindView(R.id.side_bar_all_data)
    WaveSideBarView side_bar_all_data;
    /**
     * Stays null until the first non-empty list arrives, and bindData uses that null check to run
     * its one-time RecyclerView setup.
     */
    private AllDataAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_date;
    }

    @Override
    protected void initData() {
        request(2);
    }

    @SuppressLint("CheckResult")
    private void request(int type) {
        // RxLife.toMain delivers results on the main thread and ties the subscription to this
        // fragment's lifecycle, so bindData can touch views. doFinally dismisses the popup after
        // success, error or disposal alike.
        RxHttp.postForm("refuse/detail")
                .add("type", type)
                .asResponse(AllDataModel.class)
                .doOnSubscribe(disposable -> getLoadingPopupView().show())
                .doFinally(() -> getLoadingPopupView().delayDismiss(300))
                .to(RxLife.toMain(this))
                .subscribe(model -> bindData(model.getList()), (OnError) AllDate_2_Fragment::onRequestError);
    }

    private void bindData(List<AllDataModel.ListBean> modelList) {
        // A null or empty list leaves whatever the view already shows unchanged.
        if (modelList != null && modelList.size() > 0) {
            if (adapter == null) {
                recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
                //增加这个吸顶效果，如果没有固定头部，就不需要！
                PinnedHeaderDecoration decoration = new PinnedHeaderDecoration();
                decoration.registerTypePinnedHeader(1, new PinnedHeaderDecoration.PinnedHeaderCreator() {
                    @Override
                    public boolean create(RecyclerView recyclerView, int parentItemType) {
                        return true;
                    }
                });
                recycleView.addItemDecoration(decoration);
                adapter = new AllDataAdapter(getContext(), modelList);
                recycleView.setAdapter(adapter);

                side_bar_all_data.setOnSelectIndexItemListener(new WaveSideBarView.OnSelectIndexItemListener() {
                    @Override
                    public void onSelectIndexItem(String index) {
                        // Takes the first entry whose getFirstpy equals the chosen letter. For
                        // example, entries A, A, B with B chosen give i = 2, which is scrolled to
                        // the top edge. With no match there is no scroll.
                        for (int i = 0; i < modelList.size(); i++) {
                            if (modelList.get(i).getFirstpy().equals(index)){
                                ((LinearLayoutManager)recycleView.getLayoutManager()).scrollToPositionWithOffset(i,0);
                                return;
                            }
                        }
                    }
                });

            } else {
                adapter.updata(modelList);
            }

        }
    }

    static void onRequestError(ErrorInfo error) throws Exception {
    }
}
