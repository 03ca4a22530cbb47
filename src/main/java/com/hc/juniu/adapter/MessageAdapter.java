/*
 * Shows each message as one row, putting its title, creation time and content into the row's three
 * text views.
 */
package com.hc.juniu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.juniu.R;
import com.hc.juniu.entity.MessageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's messages: title, time and text.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyViewHolder> {
    /**
     * The adapter's own copy of the messages, filled at construction; later changes to the
     * caller's list do not reach it.
     */
    private final List<MessageModel> mList = new ArrayList<>();
    private final Context context;

    public MessageAdapter(List<MessageModel> list, Context context) {
        mList.addAll(list);
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(View.inflate(context, R.layout.item_message, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // RecyclerView passes a position below getItemCount, which is the size of this copy.
        MessageModel model = mList.get(position);
        holder.tv_title.setText(model.getTitle());
        holder.tv_time.setText(model.getCreated_at());
        holder.tv_content.setText(model.getContent());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the three text views once per row view, so binding only sets text.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_title;
        private final TextView tv_time;
        private final TextView tv_content;

        public MyViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_time = view.findViewById(R.id.tv_time);
            tv_content = view.findViewById(R.id.tv_content);
        }
    }
}
