/*
 * Binds each DynamicBean post to adapter_dynamicn. Each row gets the poster's name, price, time
 * text, content, a round avatar, a sex icon and a nested horizontal list of the post's images. The
 * want button opens WantActivity with the poster's ids. The avatar opens MaterialActivity with the
 * poster's user_id. A tapped thumbnail has the post's image paths wrapped into ImageItems and
 * opens MyImagePreviewDelActivity at that index. mContext is used both for Glide and to start each
 * Activity.
 */
package com.ralvefen.yiwuhuanwu.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.home.Activity.MaterialActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.MyImagePreviewDelActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.WantActivity;
import com.ralvefen.yiwuhuanwu.home.bean.DynamicBean;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class DynamicnAdapter extends BaseRecyclerAdapter<DynamicBean> {

    private Context mContext;

    public DynamicnAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_dynamicn;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        final DynamicBean bean = getItem(position);
        holder.setText(R.id.day_tv1, bean.nickname);
        // The price follows a yen sign and a space, so a price of 25 shows as "¥ 25".
        holder.setText(R.id.day_tv3,  "¥ "+bean.price);
        holder.setText(R.id.day_tv2, bean.time_name);
        holder.setText(R.id.day_tv4, bean.content);
        ImageView img1 = (ImageView) holder.getView(R.id.day_img1);
        ImageView img2 = (ImageView) holder.getView(R.id.day_img2);
        TextView textView = (TextView) holder.getView(R.id.tv_want);
        // bean is final, so the listener captures this row's post. The listener is replaced on
        // every bind, so a recycled view never opens the post it showed before.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WantActivity.start(mContext,bean.hx_name, bean.id,bean.user_id);
            }
        });

        // The avatar is cropped to a circle, and DiskCacheStrategy.ALL keeps both the source and
        // the transformed image on disk.
        Glide.with(mContext).load(bean.head_img).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleCrop())).into(img1);
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MaterialActivity.class);
                intent.putExtra("friendId",bean.user_id);
                mContext.startActivity(intent);

            }
        });
        // Only the string "1" selects the male icon, and any other value, null included, shows the
        // female icon. Putting the constant first keeps a null sex from throwing.
        if ("1".equals(bean.sex)) {
            img2.setImageResource(R.mipmap.ic_male);
        } else {
            img2.setImageResource(R.mipmap.ic_female);
        }

        // A new DynamicItenAdapter is built on each bind, so the nested list never shows images
        // from a post this view held earlier. Nested scrolling is turned off so that the outer
        // list handles the scroll gestures.
        RecyclerView recycleview = (RecyclerView) holder.getView(R.id.recycleview);
        recycleview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        DynamicItenAdapter adapter = new DynamicItenAdapter(mContext);
        recycleview.setNestedScrollingEnabled(false);
        recycleview.setAdapter(adapter);
        // images is final so that the click listener below previews this post's own list. The
        // position passed to onItemClick is an index into this nested list, not the outer row's
        // position.
        final ArrayList<String> images = bean.img;
        adapter.setNewData(images);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, CommonHolder holder, int position) {
                previewImage(images, position);
            }
        });
    }


    /**
     * Wraps each path in an ImageItem in the same order, so position still points at the tapped
     * image.
     */
    private void previewImage(List<String> path, int position) {
        List<ImageItem> imageItems = new ArrayList<>();

        for (int i = 0; i < path.size(); i++) {
            ImageItem imageItem = new ImageItem();
            imageItem.path = path.get(i);
            imageItems.add(imageItem);
        }

        // The cast holds because imageItems is created as an ArrayList above.
        imageSinglePreview((ArrayList<ImageItem>) imageItems, position);
    }

    /**
     * 图片预览页面
     *
     * @param selectionData 选中的图片
     */
    private void imageSinglePreview(ArrayList<ImageItem> selectionData, int position) {
        // The preview gets the whole list and the tapped index under fixed extra keys, so the
        // receiving activity must read exactly these key names. extra_from_items is always sent as
        // true.
        Intent intentPreview = new Intent(mContext, MyImagePreviewDelActivity.class);
        intentPreview.putExtra("extra_image_items", selectionData);
        intentPreview.putExtra("selected_image_position", position);
        intentPreview.putExtra("extra_from_items", true);
        mContext.startActivity(intentPreview);
    }

}
