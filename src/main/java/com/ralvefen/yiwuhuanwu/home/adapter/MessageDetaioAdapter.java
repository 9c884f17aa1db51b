/*
 * A plain RecyclerView.Adapter over a List<MessageDetailBean> passed to its constructor. Each row
 * of item_detail_info_layout shows the bean's dynamic text and its time text. The ViewHolder looks
 * up its two TextViews once, when it is created, so each bind only sets text.
 */
package com.ralvefen.yiwuhuanwu.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.home.bean.MessageDetailBean;

import java.util.List;

public class MessageDetaioAdapter extends RecyclerView.Adapter<MessageDetaioAdapter.ViewHolder> {
    /**
     * The list is stored by reference rather than copied, so changes made through the caller's
     * list appear once the adapter is notified. A null list makes getItemCount throw
     * NullPointerException.
     */
    private List<MessageDetailBean> mMessageDetailBean;

    @Override
    public MessageDetaioAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_info_layout,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MessageDetaioAdapter.ViewHolder holder, int position) {
        MessageDetailBean messageDetail = mMessageDetailBean.get(position);
        holder.dynamic.setText(messageDetail.getDynamic());
        holder.detaioTime.setText(messageDetail.getMessageDetaioTime());

    }

    public MessageDetaioAdapter(List<MessageDetailBean> messageDetailBean) {
        mMessageDetailBean = messageDetailBean;
    }


    @Override
    public int getItemCount() {
        return mMessageDetailBean.size();
    }

    /**
     * The holder class is static, so holders keep no reference to the adapter and just cache the
     * two TextViews found in itemView.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView dynamic,detaioTime;

        public ViewHolder(View itemView) {
            super(itemView);
            dynamic= (TextView) itemView.findViewById(R.id.message_detaio_dynamic);
            detaioTime= (TextView) itemView.findViewById(R.id.message_detaio_time);
        }
    }

}
