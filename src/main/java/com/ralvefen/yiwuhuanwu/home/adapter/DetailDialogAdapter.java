/*
 * Shows coupon amounts as a single-choice list. Each row shows its num followed by a suffix, and
 * only the row at currPosition gets the chosen icon. Tapping a row stores its position, redraws
 * every row so that only one icon is marked, and reports the item's id to the ClickListener.
 */
package com.ralvefen.yiwuhuanwu.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.home.bean.isCouponBean;

public class DetailDialogAdapter extends BaseRecyclerAdapter<isCouponBean.isCoupon> {
    private Context mContext;
    private ClickListener mClickListener;
    /**
     * -1 means nothing is chosen yet. Positions start at 0, so no row is marked on the first draw.
     */
    private int currPosition;

    public DetailDialogAdapter(Context mContext) {
        this.mContext = mContext;
        currPosition = -1;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_detail_dialog;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        final isCouponBean.isCoupon item = getItem(position);
        TextView text = holder.getText(R.id.item_detail_dialog_tv);
        text.setText(item.num + "点券");
        ImageView image = holder.getImage(R.id.item_detail_dialog_iv);
        // Every bind resets the icon, so a recycled row never keeps the chosen mark of an earlier
        // item.
        if (currPosition == position) {
            image.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_choose));
        } else {
            image.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_cri));
        }
        holder.getView(R.id.item_detail_dialog_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with row 0 chosen, tapping row 2 sets currPosition to 2. The full
                // redraw then marks row 2 and unmarks row 0.
                currPosition = position;
                notifyDataSetChanged();
                // Requires setClickListener to have been called before the tap, because the
                // listener is called without a null check.
                mClickListener.click(item.id);
            }
        });
    }

    public void setClickListener(ClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public interface ClickListener {
        void click(String id);
    }
}
