/*
 * Shows the user's collected items as a vertical list that is filled from `NetApi.collectList`,
 * where each row can be swiped to reveal a right-hand delete button. Tapping a row opens
 * `SwopShoppingActivity` for that row's `goods_id`. Deleting a row calls `delCollect` with its
 * `collect_id` and then fetches the whole list again. `mLists` is the shared state: it feeds the
 * adapter, and both the tap listener and the delete listener index into it by adapter position.
 * `initData` starts its request before `initRecyclerView` runs, and its asynchronous success
 * handler uses the `adapter` that `initRecyclerView` creates.
 */
package com.ralvefen.yiwuhuanwu.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseFragment;
import com.ralvefen.yiwuhuanwu.home.Activity.SwopShoppingActivity;
import com.ralvefen.yiwuhuanwu.home.adapter.HuoDongAdapter;
import com.ralvefen.yiwuhuanwu.home.bean.CodeBean;
import com.ralvefen.yiwuhuanwu.home.bean.CollectListBean;
import com.ralvefen.yiwuhuanwu.net.NetApi;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;

public class HuoDongFragment extends BaseFragment {

    @BindView(R.id.rv_activity)
    SwipeMenuRecyclerView mRecycler;
    HuoDongAdapter adapter;
    /**
     * Backing rows for the list; the same instance is passed to the adapter each time, so a
     * position from the adapter maps directly to an entry here.
     */
    private ArrayList<CollectListBean.DataBean> mLists = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_huodong;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fetch is asynchronous, so `adapter` is already assigned by the next line by the time
        // the success handler calls `setNewData`.
        initData();
        initRecyclerView();
    }

    private void initRecyclerView() {
        //竖直方向的列表
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(manager);
        initMenu();
        adapter = new HuoDongAdapter(getActivity());
        mRecycler.setAdapter(adapter);
        // Binds the list as it stands now, which is empty until the first fetch succeeds.
        adapter.setNewData(mLists);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // The clicked position selects the entry in `mLists` whose `goods_id` goes to the
                // detail screen under the key "goodsId".
                startActivity(new Intent(getContext(), SwopShoppingActivity.class)
                        .putExtra("goodsId", mLists.get(position).goods_id));

            }
        });
    }

    private void initMenu() {
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setBackground(R.color.f4167B2);
                // The same pixel size is used for both width and height, so the delete button is
                // square.
                int height = getResources().getDimensionPixelSize(R.dimen.normal_160dp);

                deleteItem.setHeight(height).setWidth(height)
                        .setText("删除");
                rightMenu.addMenuItem(deleteItem); // 在Item右侧添加
            }
        };
        mRecycler.setSwipeMenuCreator(swipeMenuCreator);
        final SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {

            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The menu is closed before the request starts, so the row slides back even if the
                // deletion later fails.
                menuBridge.closeMenu();

                int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
                // The adapter position selects the entry in `mLists` whose `collect_id` identifies
                // the item to delete.
                final CollectListBean.DataBean itemData = mLists.get(adapterPosition);
                showWaitingDialog("删除中...!", false);
               NetApi.get().delCollect(itemData.collect_id, new Bean01Callback<CodeBean>() {
                   @Override
                   public void onSuccess(CodeBean codeBean) {
                       // On success the list is fetched again rather than the row being removed
                       // locally, so the screen shows what the server now holds.
                       dismissWaitingDialog();
                       showOneToast("删除成功!");
                        //从新添加数据
                       initData();

                   }

                   @Override
                   public void onFailure(String message, Throwable tr) {
                          // On failure the row stays in the list and the callback's message is
                          // shown as a toast.
                          dismissWaitingDialog();
                          showOneToast(message);
                   }
               });
            }
        };
        mRecycler.setSwipeMenuItemClickListener(menuItemClickListener);
    }

    private void initData() {

        // Requests with the fixed argument 1, so every refresh replaces the list with that single
        // response.
        NetApi.get().collectList(1, new Bean01Callback<CollectListBean>() {
            @Override
            public void onSuccess(CollectListBean collectListBean) {
                // Clearing and refilling the list, instead of assigning a new one, keeps the
                // instance that the listeners and the adapter read.
                mLists.clear();
                mLists.addAll(collectListBean.data);
                adapter.setNewData(mLists);
            }

            // A failed fetch leaves the current rows unchanged.
            @Override
            public void onFailure(String message, Throwable tr) {

            }
        });
    }


}
