/*
 * Base for top-level fragments. It treats the user as logged in when the stored user id is
 * non-empty, needs two back presses within two seconds to finish the host activity, and forwards
 * permission results to PermissionGen.
 */
package com.cybelor.aoshopingbs.base;

import android.view.View;
import android.widget.Toast;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.common.AppInfo;
import com.cybelor.aoshopingbs.util.StringUtil;

import kr.co.namee.permissiongen.PermissionGen;
import me.yokeyword.fragmentation.SupportFragment;

public class BaseMainFragment extends SupportFragment {
    protected View view;

    private long lastBackPressTime = 0;
    private static final long WAIT_TIME = 2000L;


    /**
     * 判断用户是否登录
     */
    public boolean isLogin() {
        if (StringUtil.isEmpty(AppInfo.getInstance(getContext()).getUserId())) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Example: a first press at time t records t and shows the exit toast; a second press
        // before t + 2000 ms finishes the activity, while a later one only restarts the window.
        // The event is consumed in both cases.
        if (System.currentTimeMillis() - lastBackPressTime < WAIT_TIME) {
            _mActivity.finish();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(_mActivity, R.string.exit_app, Toast.LENGTH_SHORT).show();
        }
        return true;    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
