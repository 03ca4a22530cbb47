/*
 * Shows a flat list of items grouped by their first-letter key, with a header only above the first
 * item of each group. The constructor copies the given items into the adapter's own list, and
 * updata replaces that list's contents and refreshes the view. Tapping a row's content opens
 * RubSubDetailActivity with that item's category and name, so the context passed in must be an
 * Activity.
 */
package com.selritec.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.juniu.R;
import com.hc.juniu.adapter.RecycleEasyAdapter;
import com.selritec.activity.RubSubDetailActivity;
import com.selritec.model.AllDataModel;

import java.util.ArrayList;
import java.util.List;

public class AllDataAdapter extends RecycleEasyAdapter<AllDataAdapter.MyViewHolder> {

    private List<AllDataModel.ListBean> mList;
    private Context context;

    public AllDataAdapter(Context context,List<AllDataModel.ListBean> list) {
        this.context = context;
        mList = new ArrayList<>();
        // The references are copied into a new list, so later changes to the caller's list show
        // only after updata.
        mList.addAll(list);
    }

    public void updata(List<AllDataModel.ListBean> list) {
        if(mList!=null){
            mList.clear();
            notifyDataSetChanged();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void whenBindViewHolder(MyViewHolder holder, int position) {
        final AllDataModel.ListBean bean = mList.get(position);
        // A header shows at position 0 or when the key differs from the previous item's. With keys
        // A, A, B, headers appear at positions 0 and 2, so the list must be sorted by key to avoid
        // split groups.
        if(position==0||!mList.get(position-1).getFirstpy().equals(bean.getFirstpy())){
            holder.tv_title.setVisibility(View.VISIBLE);
            holder.tv_title.setText(bean.getFirstpy());
        }else{
            // GONE is needed because holders are recycled, and a reused row would otherwise keep
            // the header from its last item.
            holder.tv_title.setVisibility(View.GONE);
        }
        holder.tv_content.setText(bean.getItemName());
        holder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast throws if the adapter was built with a context that is not an Activity.
                RubSubDetailActivity.start((Activity)context,bean.getItemCategory(),bean.getItemName());
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_all_data, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title;
        private View v_line;
        private TextView tv_content;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            v_line = itemView.findViewById(R.id.v_line);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

}
