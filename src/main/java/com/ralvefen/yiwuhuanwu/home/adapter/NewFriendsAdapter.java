/*
 * Binds friend-request entries into rows: the nickname, a circle-cropped avatar loaded by Glide, a
 * sex icon, and one of two status views chosen by the pass flag. Only the tv2 view reacts to taps.
 * It reports the row position through the callback set with setCallBack, so that callback has to
 * be registered before rows are tapped.
 */
package com.ralvefen.yiwuhuanwu.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.home.bean.NewFriendsBean;

public class NewFriendsAdapter extends BaseRecyclerAdapter<NewFriendsBean> {

    private Context mContext;

    public NewFriendsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_newfriends;
    }

    /**
     * Receives tv2 taps. It stays null until setCallBack is called.
     */
    private AdapterCallBack callBack;

    public void setCallBack(AdapterCallBack callBack){
        this.callBack=callBack;
    }



    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        NewFriendsBean item = getItem(position);
        holder.setText(R.id.new_tv1,item.getNickname());

        ImageView newImg1 = (ImageView) holder.getView(R.id.new_img1);
        ImageView newImg2 = (ImageView) holder.getView(R.id.new_img2);
        TextView tv2 = (TextView) holder.getView(R.id.new_tv2);
        TextView tv3 = (TextView) holder.getView(R.id.new_tv3);

        // DiskCacheStrategy.ALL keeps both the fetched image and the circle-cropped result in
        // Glide's disk cache, so a rebound row can reuse the cropped avatar.
        Glide.with(mContext)
                .load(item.getHead_img())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleCrop()))
                .into(newImg1);
        // Sex "1" shows the male icon and "2" the female icon. Any other value, null included,
        // hides the icon. Each branch sets visibility explicitly because a reused row still holds
        // the state left by the item it showed before.
        if ("1".equals(item.getSex())) {
            newImg2.setVisibility(View.VISIBLE);
            newImg2.setImageResource(R.mipmap.ic_male);
        }else if ("2".equals(item.getSex())){
            newImg2.setVisibility(View.VISIBLE);
            newImg2.setImageResource(R.mipmap.ic_female);
        }else {
            newImg2.setVisibility(View.GONE);
        }
        // Exactly one of tv2 and tv3 is visible: is_pass "1" shows tv3, and anything else shows
        // the tappable tv2.
        if ("1".equals(item.getIs_pass())){
            tv3.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.GONE);
        }else {
            tv2.setVisibility(View.VISIBLE);
            tv3.setVisibility(View.GONE);
        }


        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position passed is the one captured when the row was bound.
                callBack.callback(position);
            }
        });

    }

    public interface AdapterCallBack{
        void callback(int position);
    }
}
