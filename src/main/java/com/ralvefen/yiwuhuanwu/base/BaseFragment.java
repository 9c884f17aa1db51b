/*
 * Base fragment that creates a PromptDialog for subclasses in onCreate, so promptDialog stays null
 * until super.onCreate has run.
 */
package com.ralvefen.yiwuhuanwu.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.ralvefen.commonlibrary.ui.base.BaseCommonFragment;

import me.leefeng.promptlibrary.PromptDialog;

public abstract class BaseFragment extends BaseCommonFragment {
    protected PromptDialog promptDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        promptDialog = new PromptDialog(getActivity());
    }
}
