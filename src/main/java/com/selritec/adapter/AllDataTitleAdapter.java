/*
 * Draws a row of title cells, each a quarter of the screen wide, and styles each cell by whether
 * isSelected from the base adapter reports it as chosen. A selected cell gets bold 15sp text and a
 * visible indicator on a white background. Positions 0 to 3 each use their own colour for the text
 * and the indicator. An unselected cell goes back to grey 13sp text with the indicator hidden.
 */
package com.selritec.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.juniu.R;
import com.hc.juniu.adapter.RecycleEasyAdapter;
import com.hc.juniu.tool.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class AllDataTitleAdapter extends RecycleEasyAdapter<AllDataTitleAdapter.MyViewHolder> {

    private List<String> stringList;
    private Context context;

    public AllDataTitleAdapter(Context context,List<String> list) {
        this.context = context;
        stringList = new ArrayList<>();
        // The adapter keeps its own copy of the titles, and no method here changes it after
        // construction.
        stringList.addAll(list);
    }

    @Override
    public void whenBindViewHolder(MyViewHolder holder, int p) {
        String s = stringList.get(p);
        holder.tv_name.setText(s);
        // Layout params are set on every bind because the row is inflated without a parent. On a
        // 1080px-wide screen each cell is 270px wide, so four cells fill the width, and each is
        // 50dp tall.
        holder.ll_name.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.getScreenWidth(context) / 4, DensityUtil.dip2px(context, 50)));
        // The paint toggles fake bold, which thickens the drawn glyphs without needing a bold
        // typeface.
        TextPaint tp = holder.tv_name.getPaint();
        if (isSelected(p)) {
            // Only positions 0 to 3 have a colour here; a selected cell at any later position
            // keeps whatever colour its holder last had.
            if(p==0){
                holder.tv_name.setTextColor(context.getResources().getColor(R.color.rubbish_color3));
                holder.v_name.setBackgroundColor(context.getResources().getColor(R.color.rubbish_color3));
                holder.tv_name.setTextSize(15);
            }else if(1==p){
                holder.tv_name.setTextColor(context.getResources().getColor(R.color.rubbish_color0));
                holder.v_name.setBackgroundColor(context.getResources().getColor(R.color.rubbish_color0));
                holder.tv_name.setTextSize(15);
            }else if(2==p){
                holder.tv_name.setTextColor(context.getResources().getColor(R.color.rubbish_color2));
                holder.v_name.setBackgroundColor(context.getResources().getColor(R.color.rubbish_color2));
                holder.tv_name.setTextSize(15);
            }else if(3==p){
                holder.tv_name.setTextColor(context.getResources().getColor(R.color.rubbish_color1));
                holder.v_name.setBackgroundColor(context.getResources().getColor(R.color.rubbish_color1));
                holder.tv_name.setTextSize(15);
            }
            tp.setFakeBoldText(true);
            holder.v_name.setVisibility(View.VISIBLE);
            holder.ll_name.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            // Every property the selected branch changes is reset here, since a recycled holder
            // may have shown a selected cell. INVISIBLE keeps the indicator's space, so the cell
            // height does not change.
            tp.setFakeBoldText(false);
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.grey_1));
            holder.v_name.setVisibility(View.INVISIBLE);
            holder.tv_name.setTextSize(13);
            holder.ll_name.setBackgroundColor(context.getResources().getColor(R.color.background_color));
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the XML root's layout params, which is why
        // whenBindViewHolder sets them itself.
        View view = View.inflate(context, R.layout.item_all_data_title, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private View v_name;
        private LinearLayout ll_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            v_name = itemView.findViewById(R.id.v_name);
            ll_name = (LinearLayout) itemView.findViewById(R.id.ll_name);
        }
    }

}
