/*
 * Lists LanguageModel entries one row each, putting the getCn text in tv_cn and the getEn text in
 * tv_en. The constructor copies the given list, and nothing here changes it afterwards.
 */
package com.hc.juniu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.juniu.R;
import com.hc.juniu.entity.LanguageModel;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends RecycleEasyAdapter<LanguageAdapter.MyViewHolder>{
    private List<LanguageModel> mList=new ArrayList<>();
    private Context context;
    public LanguageAdapter(List<LanguageModel> list, Context context) {
      mList.addAll(list);
      this.context=context;
    }

    @Override
    public void whenBindViewHolder(MyViewHolder holder, int position) {
        LanguageModel languageModel= mList.get(position);
        holder.tv_cn.setText(languageModel.getCn());
        holder.tv_en.setText(languageModel.getEn());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the root's layout params in item_language are not applied, and the
        // layout manager supplies default params for the row.
        View view = View.inflate(context, R.layout.item_language, null);
        return new MyViewHolder(view);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_en;
        public MyViewHolder(View view){
            super(view);
            tv_cn=view.findViewById(R.id.tv_cn);
            tv_en=view.findViewById(R.id.tv_en);

        }
        /**
         * Declared after the constructor; the constructor can still assign it, since field order
         * does not matter for assignment in Java.
         */
        private TextView tv_cn;

    }
}
