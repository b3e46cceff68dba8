/*
 * Base for swipe-back fragments. It sets a parallax offset once the activity is created, checks
 * login by the stored user id, and shows or hides a single progress dialog through the shared
 * mdialog field.
 */
package com.cybelor.aoshopingbs.base;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.cybelor.aoshopingbs.common.AppInfo;
import com.cybelor.aoshopingbs.util.StringUtil;
import com.cybelor.aoshopingbs.view.ProgressLoadingDialog;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

public class BaseSwipeFragment extends SwipeBackFragment{
    public View view;
    public Dialog mdialog = null;
    public Handler mHandler;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applied in onActivityCreated, after the host activity exists.
        setParallaxOffset(0.5f);
    }

    /**
     * 判断用户是否登录
     */
    public boolean isLogin() {
        if (StringUtil.isEmpty(AppInfo.getInstance(getContext()).getUserId())) {
            return false;
        }
        return true;
    }

    public void showLoading(){

        // A second call while mdialog is set does nothing, so dialogs never stack.
        if (mdialog == null) {
            mdialog = ProgressLoadingDialog.createDialog(_mActivity);
            mdialog.show();
        }
    }
    public void stopLoading(){
        if (mdialog != null && mdialog.isShowing()) {
            mdialog.dismiss();
            // The soft keyboard is hidden only when a dialog that was showing gets dismissed.
            hideSoftInput();
        }
        mdialog = null;
    }
    public void initView(View view){

    }
    public void initToolBar(View view){

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
