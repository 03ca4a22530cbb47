/*
 * Presenter for the text search screen. On creation it fills the history and hot-search tag rows.
 * Queries go to the server unless the locally imported list holds exactly 6918 entries, in which
 * case that list is scanned instead. Results go into the activity's modelList and are shown with
 * bindDate, or showEmpty(true) is called when nothing matches. Tapping a tag in either row puts
 * its text into the search box with the cursor at the end.
 */
package com.selritec.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.library.AutoFlowLayout;
import com.hc.juniu.R;
import com.hc.juniu.entity.cache.HistoryCacheModel;
import com.hc.mylibrary.easynavigation.utils.TextUtil;
import com.selritec.activity.SearchRubbishActivity;
import com.selritec.model.ImportDataFromExcel;
import com.selritec.model.RubbishBean;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class SearchRubbishPresenter {

    SearchRubbishActivity activity;


    /**
     * The inflater has to be set before showHistory and showHot, because both inflate tag views
     * with it.
     */
    public SearchRubbishPresenter(SearchRubbishActivity activity){
        this.activity=activity;
        mLayoutInflater = LayoutInflater.from(activity);
        showHistory();
        getHots();
    }


    //本地数据未完整导入时走网络搜索，否则本地搜索
    public void search(String key){
        // The key is trimmed before the path is chosen; a null key cannot be handled.
        key=key.trim();
        if(TextUtil.isEmpty(ImportDataFromExcel.listRubbish)||!(ImportDataFromExcel.listRubbish.size()==6918)){
            RxHttp.postForm("refuse/refuse")
                    .add("type",1)
                    .add("thing",key)
                    .add("accuracy",1)
                    .asResponse(RubbishBean.class)
                    .doOnSubscribe(disposable -> {
                    }).doFinally(() -> {
            }).to(RxLife.toMain(activity))
                    .subscribe(    bean -> {
                        // The answer counts as empty only when both the direct text answer and the
                        // list are empty; either one alone is enough to show results.
                        if(TextUtil.isEmpty(bean.getText())&&TextUtil.isEmpty(bean.getList())){
                            activity.showEmpty(true);
                        }
                        else{
                            //有返回值显示列表
                            activity.modelList =bean.getList();
                            if(TextUtil.isEmpty(activity.modelList)){
                                activity.modelList=new ArrayList<>();
                            }
                            // A direct text answer goes first as its own entry, carrying the
                            // response's category. For example, text X with list [A, B] shows X,
                            // A, B.
                            if(!TextUtil.isEmpty(bean.getText())){
                                RubbishBean rubbishBean=new RubbishBean();
                                rubbishBean.setItemCategory(bean.getItemCategory());
                                rubbishBean.setItemName(bean.getText());
                                activity.modelList.add(0,rubbishBean);
                            }

                            activity.showEmpty(false);
                            activity.bindDate();

                        }
                    }, errorInfo -> {
                        activity.showEmpty(true);
                    });
        }
        else{
            searchLocal(key);
        }
    }

    private void searchLocal(String key){
        // The key is lowercased for the local scan, but contains and equals are case-sensitive, so
        // this only helps stored names and letters that are lowercase.
        key=key.toLowerCase();
        List<RubbishBean> list=new ArrayList<>();
        for(RubbishBean bean:ImportDataFromExcel.listRubbish){
            if(bean.getItemName().contains(key)||bean.getLetter().contains(key)){
                list.add(bean);
            }
        }
        if(list.size()>0){
            activity.modelList=list;
            activity.showEmpty(false);
            activity.bindDate();
        }
        else{
            //无匹配时按不同长度的子串逐个精确匹配
            if(key.length()>2){
                for(int i=2;i<key.length();i++){
                    searchEach(key,i,list);
                }

                if(list.size()>0){
                    activity.modelList=list;
                    activity.showEmpty(false);
                    activity.bindDate();
                }
                else{
                    activity.showEmpty(true);
                }
            }
            else{
                activity.showEmpty(true);
            }
        }
    }

    /**
     * Appends every item whose name or letter equals one of the key's windows of this length. The
     * window count is key.length - length + 1, so a key of 5 with length 2 gives 4 windows. An
     * item matched by several windows or lengths is added each time.
     */
    public void searchEach(String key,int length,List<RubbishBean> list){
        int total=key.length()-length+1;
        for(int i=0;i<total;i++){
            String keyTemp=key.substring(i,i+length);
            for(RubbishBean bean:ImportDataFromExcel.listRubbish){
                if(bean.getItemName().equals(keyTemp)||bean.getLetter().equals(keyTemp)){
                    list.add(bean);
                }
            }

        }
    }


    public void getHots(){
        RxHttp.postForm("refuse/hotsearch")
                .asResponseList(String.class)
                .doOnSubscribe(disposable -> {
                }).doFinally(() -> {
        }).to(RxLife.toMain(activity))
                .subscribe(list -> {
                    showHot(list);
                }, errorInfo -> {
                    // On failure, passing null makes showHot fall back to its four built-in words.
                    showHot(null);
                });
    }


    /**
     * Kept so the click listener can turn a tapped position back into its text. It holds the
     * built-in list when the server sent none.
     */
    List<String> listHot;

    public void showHot(List<String> list){
        this.listHot=list;
        if(TextUtil.isEmpty(listHot)){
            listHot=new ArrayList<>();
            listHot.add("纸巾");
            listHot.add("瓶子");
            listHot.add("玻璃");
            listHot.add("报纸");
        }
        // Tags are appended without clearing the row first, so position i matches listHot.get(i)
        // only when the row started empty.
        for (String trim : listHot) {
            View textView = mLayoutInflater.inflate(R.layout.item_search_rubbish, null);
            TextView tv=textView.findViewById(R.id.tv_item);
            tv.setText(trim);
            activity.afl_hot.addView(textView);
        }

        activity.afl_hot.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                    activity.et_search.setText(listHot.get(position));
                    activity.et_search.setSelection(activity.et_search.getText().toString().length());
            }
        });
    }



    private LayoutInflater mLayoutInflater;
    public void showHistory(){
        // These tags are added here and then removed and re-added by getHistoryDate, so the row
        // ends with one copy of each entry.
        List<String> mHistory = HistoryCacheModel.getModel(1).list;
        for (String trim : mHistory) {
            View textView = mLayoutInflater.inflate(R.layout.item_search_rubbish, null);
            TextView tv=textView.findViewById(R.id.tv_item);
            tv.setText(trim);
            activity.afl_history.addView(textView);
        }

        getHistoryDate();
        activity.afl_history.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // The cached list is read again at tap time, so after the cache changes the row
                // must be rebuilt with getHistoryDate for positions to line up.
                activity.et_search.setText(HistoryCacheModel.getModel(1).list.get(position));
                activity.et_search.setSelection(activity.et_search.getText().toString().length());
            }
        });

    }

    public void getHistoryDate(){
        // Clearing first lets this run again after the history cache changes without doubling
        // tags. getModel(1) selects the cached list this screen uses.
        activity.afl_history.removeAllViews();
        List<String> mHistory = HistoryCacheModel.getModel(1).list;
        for (String trim : mHistory) {
            View textView = mLayoutInflater.inflate(R.layout.item_search_rubbish, null);
            TextView tv=textView.findViewById(R.id.tv_item);
            tv.setText(trim);
            activity.afl_history.addView(textView);
        }
    }




}
