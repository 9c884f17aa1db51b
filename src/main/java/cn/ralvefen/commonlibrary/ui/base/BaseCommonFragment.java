/*
 * Base fragment that inflates the layout the subclass names and binds ButterKnife to it. A view
 * created once is kept until onDestroyView clears it, and the next creation inflates and binds
 * again. The toast and waiting-dialog helpers go through the host activity and do nothing when
 * there is no suitable host.
 */
package cn.ralvefen.commonlibrary.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import cn.ralvefen.commonlibrary.utils.ToastUtil;

/**
 * The common base of the app's fragments: inflates the layout it names once per view creation
 * (a second call within the same creation hands back the same root) and binds ButterKnife.
 */
public abstract class BaseCommonFragment extends Fragment {
    private View mRootView;

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A repeat call while the view exists returns the same root, without inflating or binding
        // twice.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, mRootView);
        }
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that the next onCreateView inflates a fresh root instead of returning the old
        // detached one.
        mRootView = null;
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    public void showOneToast(String text) {
        // getActivity is null once the fragment is detached, and then no toast is shown.
        if (getActivity() != null) {
            ToastUtil.showOne(getActivity(), text);
        }
    }

    public void showWaitingDialog(String text, boolean cancelable) {
        // instanceof is false for null, so a detached fragment, or one whose host is not a
        // BaseCommonActivity, shows no dialog.
        if (getActivity() instanceof BaseCommonActivity) {
            ((BaseCommonActivity) getActivity()).showWaitingDialog(text, cancelable);
        }
    }

    public void dismissWaitingDialog() {
        if (getActivity() instanceof BaseCommonActivity) {
            ((BaseCommonActivity) getActivity()).dismissWaitingDialog();
        }
    }
}
