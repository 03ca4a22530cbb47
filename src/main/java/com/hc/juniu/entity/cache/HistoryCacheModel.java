/*
 * Keeps a most-recent-first list of string keys for each numbered slot, saved through SPUtils as
 * Gson JSON under "history" plus the slot number. getModel loads or creates a slot's model, add
 * moves or inserts a key at the front and writes the whole model back, and clear deletes the saved
 * entry.
 */
package com.hc.juniu.entity.cache;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hc.juniu.tool.SPUtils;
import com.hc.mylibrary.easynavigation.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class HistoryCacheModel {

    /**
     * keys
     */
    public List<String> list = new ArrayList<>();

    /**
     * An empty or missing saved string gives a new empty model; otherwise the JSON is parsed, so
     * the model reflects the slot's last add.
     */
    public static HistoryCacheModel getModel(int postion) {
        String strings = SPUtils.get("history" + postion,"");
        if (TextUtils.isEmpty(strings)) {
             return new HistoryCacheModel();
        }else{
            Gson gson = new Gson();
            HistoryCacheModel model = gson.fromJson(strings,HistoryCacheModel.class);
            return model;
        }
    }

    public void add(String key,int postion){
        if(TextUtil.isEmpty(key)){
            return;
        }
        // Scans from the end and removes only the first match, so a repeated key moves to the
        // front rather than appearing twice; for example, [a,b,c] plus b becomes [b,a,c].
        for (int i = list.size() - 1; i >-1; i--) {
            String string = list.get(i);
            if(key.equals(string)){
                list.remove(i);
                break;
            }
        }
        // The trim runs before the insert and only drops one entry, so the list settles at eleven
        // entries, with the oldest at the end of the list.
        if(list.size()>10){
            list.remove(list.size()-1);
        }
        list.add(0,key);
        Gson gson = new Gson();
        String md = gson.toJson(this);
        SPUtils.put("history"+postion,md);
    }
    public void clear(Context context,int postion){
        // Removes only the saved entry; this object's list keeps its keys until the slot is loaded
        // again.
        SPUtils.remove(context,"history"+postion);
    }
}
