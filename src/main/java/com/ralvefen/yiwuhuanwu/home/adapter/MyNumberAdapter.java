/*
 * Lists each MyCodeBean.codeList code in adapter_mynumber and highlights the code that matches the
 * winning code. setWinningCode stores that code; rows bound afterwards use it, and rows already on
 * screen change only when they are bound again.
 */
package com.ralvefen.yiwuhuanwu.home.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.home.bean.MyCodeBean;

public class MyNumberAdapter extends BaseRecyclerAdapter<MyCodeBean.codeList> {


   private Context mContext;
   /**
    * The comparison calls equalsIgnoreCase on this field, so passing null to setWinningCode makes
    * each later bind throw NullPointerException.
    */
   private String winningcode="";

    public MyNumberAdapter(Context context) {
        mContext = context;
    }

    public void setWinningCode(String winningcode){
       this.winningcode=winningcode;
    }
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_mynumber;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {

        MyCodeBean.codeList item = getItem(position);
        TextView tv=(TextView) holder.getView(R.id.iten_tv);
        tv.setText(item.code);
        // The match ignores letter case; the highlight background and white text are applied only
        // on a match, and any other code gets the plain look back.
        if(winningcode.equalsIgnoreCase(item.code)){
            // The highlight shape and colours are read from mContext's resources on every bind.
            tv.setBackground(mContext.getResources().getDrawable(R.drawable.shap_number_pingjia));
            tv.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tv.setBackground(null);
            tv.setTextColor(mContext.getResources().getColor(R.color.text_dark));
        }
    }
}
