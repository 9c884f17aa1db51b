/*
 * Builds and shows a bottom-aligned share dialog whose targets are listed in a RecyclerView.
 * Builder collects the items, layout, adapter, layout style and listeners. build() then sets
 * either the default layout or a custom one, fills in a default adapter, grid and item set where
 * none were given, and binds the adapter to the new ShareDialog. ShareDialog keeps the item-click
 * listener and a tag, and every show() stores the tag before showing. When a row is clicked, the
 * adapter reads both back and passes the item, its position and the tag to the listener.
 */
package cn.ralvefen.dlcsharemodule;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog {
    /**
     * Created by Builder.build() with its content and list already configured; show and dismiss
     * only delegate to it.
     */
    private final Dialog mDialog;
    private OnClickShareItemListener mListener;
    /**
     * Starts empty and is overwritten by every show call, so a click always reports the tag of the
     * most recent show.
     */
    private String mTag = "";

    /**
     * Private so that instances come only from Builder.build(), which binds the adapter to the
     * instance.
     */
    private ShareDialog(Dialog dialog) {
        mDialog = dialog;
    }

    /**
     * 获得一个分享框Builder,参考默认分享框已经实现了，只需addShareItems即可
     *
     * @param context
     * @return
     */
    public static ShareDialog.Builder newBuilder(Context context) {
        return new ShareDialog.Builder(context);
    }

    /**
     * 设置监听器
     *
     * @param listener
     */
    public void setShareItemListener(OnClickShareItemListener listener) {
        mListener = listener;
    }

    /**
     * Read at click time rather than captured at build, so a listener set later through
     * setShareItemListener or show(listener) affects the next click.
     */
    private OnClickShareItemListener getListener() {
        return mListener;
    }

    public String getTag() {
        return mTag;
    }

    public void show(@NonNull String tag) {
        mTag = tag;
        mDialog.show();
    }

    /**
     * Replaces the builder's listener, and it stays in effect for later show() calls that pass no
     * listener.
     */
    public void show(OnClickShareItemListener listener, @NonNull String tag) {
        mListener = listener;
        mTag = tag;
        mDialog.show();
    }

    /**
     * Passes an empty tag, which clears any tag left by an earlier show(tag).
     */
    public void show() {
        show("");
    }

    public void show(OnClickShareItemListener listener) {
        show(listener, "");
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Subclasses supply only the row layout and the binding. The item list and owning dialog are
     * injected by Builder.build() through bindShareDialog, which must run before the adapter is
     * attached, because getItemCount and the click handler read both.
     */
    public static abstract class ShareAdapter extends RecyclerView.Adapter<ShareHolder> {
        /**
         * Receives the Builder's own list object, not a copy, so it holds exactly the items
         * collected by the builder.
         */
        ArrayList<ShareItem> mShareItems;
        private ShareDialog mShareDialog;

        private void bindShareDialog(ShareDialog shareDialog, ArrayList<ShareItem> shareItems) {
            mShareDialog = shareDialog;
            mShareItems = shareItems;
        }

        @LayoutRes
        public abstract int getItemLayoutId();

        @Override
        public ShareHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent for layout params but not attached, because RecyclerView
            // attaches the row itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
            final ShareHolder holder = new ShareHolder(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up on each click, so a dialog without a listener
                    // simply ignores row clicks.
                    if (mShareDialog.getListener() != null) {

                        // The position is read when the click happens, not when the holder is
                        // created, because holders are recycled across different positions.
                        int position = holder.getAdapterPosition();

                        mShareDialog.getListener().onClickShareItem(mShareDialog, mShareItems.get(position), position,
                                mShareDialog.getTag());
                    }
                }
            });
            return holder;
        }

        /**
         * Binding hook that receives the item already looked up for this position.
         */
        public abstract void onBindShareMenu(ShareHolder holder, ShareItem shareItem, int position);

        @Override
        public void onBindViewHolder(ShareHolder holder, int position) {
            onBindShareMenu(holder, mShareItems.get(position), position);
        }

        @Override
        public int getItemCount() {
            return mShareItems.size();
        }
    }

    /**
     * Caches child views by id, so findViewById runs once per id for each row instead of on every
     * bind.
     */
    public static class ShareHolder extends RecyclerView.ViewHolder {

        private SparseArray<View> mViews;

        public ShareHolder(View itemView) {
            super(itemView);
            mViews = new SparseArray<>();
        }

        /**
         * The cast is unchecked, so asking for the wrong view type fails with ClassCastException
         * where the caller assigns the result.
         */
        public <V extends View> V getView(int id) {
            View view = mViews.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                mViews.put(id, view);
            }
            return (V) view;
        }

        public void setText(int viewId, String text) {
            TextView view = getView(viewId);
            view.setText(text);
        }

        /**
         * The int is resolved as a string resource id, not shown as a number.
         */
        public void setText(int viewId, int stringId) {
            TextView view = getView(viewId);
            view.setText(stringId);
        }

        /**
         * drawableId must be a drawable resource id, such as ShareItem.getIcon().
         */
        public void setImage(int viewId, int drawableId) {
            ImageView view = getView(viewId);
            view.setImageResource(drawableId);
        }
    }

    public interface OnClickShareItemListener {
        /**
         * 点击分享item触发的回调
         *
         * @param shareDialog
         * @param shareItem
         * @param position
         * @param tag
         */
        void onClickShareItem(ShareDialog shareDialog, ShareItem shareItem, int position, String tag);
    }

    /**
     * Used only for views inside a custom dialog layout, which are wired in build().
     */
    public interface OnViewClickedListener {
        /**
         * 当view被点击得到分享框与View
         *
         * @param shareDialog
         * @param clickedView
         */
        void onViewClicked(ShareDialog shareDialog, View clickedView);
    }

    public static class Builder {
        /**
         * Keyed by view id, so registering the same id again replaces its earlier listener.
         */
        private SparseArray<OnViewClickedListener> mViewClickedListeners;
        private Context mContext;
        private ArrayList<ShareItem> mShareItems;
        /**
         * 布局管理器
         */
        private RecyclerView.LayoutManager mLayoutManager;
        private RecyclerView.ItemDecoration mItemDecoration;
        /**
         * Zero means no custom layout was given and the default share layout is used.
         */
        private int mLayoutId;
        private ShareAdapter mAdapter;
        private OnClickShareItemListener mListener;
        /**
         * Zero is replaced by R.id.recycler_view in build().
         */
        private int mRecyclerViewId;

        private Builder(Context context) {
            mContext = context;
            mShareItems = new ArrayList<>();
            mViewClickedListeners = new SparseArray<>();
        }

        /**
         * 自定义分享布局文件
         *
         * @param layoutId       布局文件
         * @param recyclerViewId 分享列表显示控件Id(当前未使用)
         * @return
         */
        public Builder customDialogLayout(@LayoutRes int layoutId, @IdRes int recyclerViewId) {
            mLayoutId = layoutId;
            return this;
        }

        /**
         * 传入自定义Adapter
         *
         * @param adapter
         * @return
         */
        public Builder customShareAdapter(ShareAdapter adapter) {
            mAdapter = adapter;
            return this;
        }

        /**
         * A null manager falls back to a 4-column grid. The decoration given here is kept only
         * when a custom adapter was also supplied, because the default adapter path replaces it
         * with HorizontalSpace.
         */
        public Builder customShareLayoutStyle(@Nullable RecyclerView.LayoutManager layoutManager,
                                              @Nullable RecyclerView.ItemDecoration itemDecoration) {
            mLayoutManager = layoutManager;
            mItemDecoration = itemDecoration;
            return this;
        }

        /**
         * 可以传入多个viewId,自定义需要点击的对话框Widget,点击后回调
         *
         * @param listener
         * @param viewId
         * @param otherViewId
         * @return
         */
        public Builder customViewClicked(OnViewClickedListener listener, int viewId, int... otherViewId) {
            // The same listener is stored under every id passed, for example ids 5, 7 and 9 give
            // three entries.
            mViewClickedListeners.put(viewId, listener);
            // Varargs can still arrive as null when a caller passes an explicit null array.
            if (otherViewId != null) {
                for (int id : otherViewId) {
                    mViewClickedListeners.put(id, listener);
                }
            }
            return this;
        }

        public Builder addShareItem(ShareItem shareItem) {
            mShareItems.add(shareItem);
            return this;
        }

        public Builder addShareItem(SHARE_MEDIA shareMedia, int icon, String title) {
            addShareItem(new ShareItem(shareMedia, icon, title));
            return this;
        }

        public Builder addShareItem(SHARE_MEDIA shareMedia, int icon, int titleStringId) {
            // The title is resolved to text now, using the builder's context.
            addShareItem(new ShareItem(shareMedia, icon, mContext.getString(titleStringId)));
            return this;
        }

        /**
         * A null list is ignored, and items are appended after any already added, in list order.
         */
        public Builder addShareItems(List<ShareItem> shareItems) {
            if (shareItems != null) {
                mShareItems.addAll(shareItems);
            }
            return this;
        }

        /**
         * 多个监听器共存的时候,谁靠后设置谁生效
         *
         * @param listener
         * @return
         */
        public Builder setShareItemListener(OnClickShareItemListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Order matters here. The content view must be set before any findViewById, and the
         * adapter must be bound before setAdapter, because the RecyclerView queries getItemCount.
         */
        public ShareDialog build() {
            Dialog dialog = new Dialog(mContext, R.style.ShareDialog);
            dialog.setCanceledOnTouchOutside(true);//点击外部可消失
            dialog.getWindow().setGravity(Gravity.BOTTOM);//对齐底部
            // Together with the bottom gravity, this gives a full-width sheet whose height follows
            // its content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);


            final ShareDialog shareDialog = new ShareDialog(dialog);

            //开始配置对话框
            if (mLayoutId == 0) {
                dialog.setContentView(R.layout.dialog_default_share);
                View cancel = dialog.findViewById(R.id.btn_cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialog.dismiss();
                    }
                });
            } else {
                dialog.setContentView(mLayoutId);
                //自定义布局时为指定的控件设置点击事件
                int size = mViewClickedListeners.size();
                // Each registered id must exist in the custom layout. Otherwise build() throws
                // NullPointerException instead of returning a dialog.
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        int viewId = mViewClickedListeners.keyAt(i);
                        final OnViewClickedListener listener = mViewClickedListeners.valueAt(i);
                        View view = dialog.findViewById(viewId);
                        if (view != null) {
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    listener.onViewClicked(shareDialog, v);
                                }
                            });
                        } else {
                            throw new NullPointerException("请确保 ShareDialog.Builder.customViewClicked()参数中id有效");
                        }
                    }
                }
            }

            if (mRecyclerViewId == 0) {
                mRecyclerViewId = R.id.recycler_view;
            }

            RecyclerView recyclerView = (RecyclerView) dialog.findViewById(mRecyclerViewId);

            // Without a custom adapter, rows use the default item layout with an icon and a title,
            // and spacing comes from the share_item_space dimension.
            if (mAdapter == null) {
                mAdapter = new ShareAdapter() {
                    @Override
                    public int getItemLayoutId() {
                        return R.layout.item_default_share_menu;
                    }

                    @Override
                    public void onBindShareMenu(ShareHolder holder, ShareItem shareItem, int position) {
                        holder.setImage(R.id.iv_icon, shareItem.getIcon());
                        holder.setText(R.id.tv_title, shareItem.getTitle());
                    }
                };

                mItemDecoration = new HorizontalSpace(mContext.getResources(), R.dimen.share_item_space);
            }

            if (mLayoutManager == null) {
                // Four columns, so the five default items lay out as a row of 4 followed by a row
                // of 1.
                mLayoutManager = new GridLayoutManager(mContext, 4);
            }

            // Only when no item was added does the builder fall back to the default set.
            if (mShareItems.size() == 0) {
                addDefaultShareItems();
            }

            // Binds the dialog and the very list filled above, so default items added just before
            // are included.
            mAdapter.bindShareDialog(shareDialog, mShareItems);//给Adapter放置数据

            //给列表布局进行配置
            recyclerView.setLayoutManager(mLayoutManager);
            if (mItemDecoration != null) {
                recyclerView.addItemDecoration(mItemDecoration);
            }

            recyclerView.setAdapter(mAdapter);

            // Copies the builder's listener into the dialog. A later setShareItemListener on the
            // dialog, or show(listener), replaces it.
            shareDialog.setShareItemListener(mListener);
            return shareDialog;
        }

        /**
         * Adds five platform items in a fixed order with literal titles, and they appear in the
         * grid in that order.
         */
        private void addDefaultShareItems() {
            addShareItem(SHARE_MEDIA.WEIXIN, R.drawable.umeng_socialize_wechat, "微信");
            addShareItem(SHARE_MEDIA.WEIXIN_CIRCLE, R.drawable.umeng_socialize_wxcircle, "朋友圈");
            addShareItem(SHARE_MEDIA.QQ, R.drawable.umeng_socialize_qq, "QQ");
            addShareItem(SHARE_MEDIA.QZONE, R.drawable.umeng_socialize_qzone, "QQ空间");
            addShareItem(SHARE_MEDIA.SINA, R.drawable.umeng_socialize_sina, "新浪微博");
        }
    }
}
