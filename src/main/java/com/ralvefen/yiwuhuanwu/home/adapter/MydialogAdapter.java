/*
 * Shows comment options as a single-choice list. Each row shows the comment title. The row at the
 * stored selected position is drawn selected with white text, and the others use the grey color.
 * Tapping a row records its position, hands that row's comment id to the registered callback, and
 * redraws every row so only the new choice stays highlighted.
 */
package com.ralvefen.yiwuhuanwu.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.home.bean.CommentBean;

public class MydialogAdapter extends BaseRecyclerAdapter<CommentBean.Comment> {

    private Context mContext;

    public MydialogAdapter(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.dialog_qinjia_item;
    }

    /**
     * Position of the highlighted row. -1 means no row is selected, since no adapter position is
     * negative.
     */
    int isSelect = -1;

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        final CommentBean.Comment item = getItem(position);
        TextView dialogTv = (TextView) holder.getView(R.id.dialog_tv);
        dialogTv.setText(item.title);

        if (isSelect == position){
            dialogTv.setSelected(true);
            dialogTv.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            dialogTv.setSelected(false);
            dialogTv.setTextColor(mContext.getResources().getColor(R.color.f9999));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isSelect = position;
                // setDialogCallback must be called before any row can be tapped. The id passed is
                // the one captured when the row was bound.
                mDialogCallback.getString(item.comment_id);
                // Rebinding every row is what clears the highlight from the row that was selected
                // before.
                notifyDataSetChanged();
            }
        });


    }

    public interface DialogCallback{
        void getString(String s);
    }

    private DialogCallback mDialogCallback;

    public void setDialogCallback(DialogCallback dialogCallback){
        this.mDialogCallback=dialogCallback;
    }

}
