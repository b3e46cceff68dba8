/*
 * Base activity that, when created, makes the status bar immersive, registers itself with
 * AppManager, becomes the static network-change listener and checks connectivity once. The network
 * state is cached in netState by inspectNet at startup and by onNetChange callbacks, and
 * isNetConnect turns that cached value into a boolean, showing a toast when it is -1. showLoading
 * and stopLoading share the single mdialog field, so at most one progress dialog is open per
 * activity. setTitle builds the navigation bar inside the parent of R.id.ll_toolbar, so a subclass
 * layout that calls it must contain that view.
 */
package com.cybelor.aoshopingbs.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.receiver.NetWorkReceiver;
import com.cybelor.aoshopingbs.util.AppManager;
import com.cybelor.aoshopingbs.util.NetWorkUtil;
import com.cybelor.aoshopingbs.util.StatusBarUtil;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.ProgressLoadingDialog;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import kr.co.namee.permissiongen.PermissionGen;
import me.yokeyword.fragmentation_swipeback.SwipeBackActivity;

import org.greenrobot.eventbus.EventBus;

public class BaseActivity extends SwipeBackActivity implements NetWorkReceiver.NetWorkEvent {
    public Context mActivity;

    public Dialog mdialog = null;
    private int netState;
    protected boolean canLoadMore;
    protected int page = 0;
    /**
     * Static, so it holds whichever activity ran onCreate most recently; each new activity
     * overwrites it.
     */
    public static NetWorkReceiver.NetWorkEvent evevt;

    public View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setImmersiveStatusBar(this, true, true);
        AppManager.getAppManager().addActivity(this);
        mActivity = this;
        evevt =this;
        inspectNet();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Reads the current state from NetWorkUtil into netState and returns the isNetConnect verdict,
     * so a disconnected result also shows the toast.
     */
    public boolean inspectNet() {
        this.netState = NetWorkUtil.getNetWorkState(this);
        return isNetConnect();
    }

    /**
     * States 1 and 0 both count as connected, -1 shows the toast and returns false, and any other
     * value returns false without a toast.
     */
    public boolean isNetConnect() {
        if (netState == 1) {
            return true;
        } else if (netState == 0) {
            return true;
        } else if (netState == -1) {
            ToastUtil.showToastMsg(this, "网络未连接，请检查");
            return false;
        }
        return false;
    }

    public void showLoading() {
        // Does nothing while mdialog is non-null, so repeated calls do not stack dialogs;
        // stopLoading must run before a new one can be shown.
        if (mdialog == null) {
            mdialog = ProgressLoadingDialog.createDialog(this);
            mdialog.show();
        }
    }

    public void stopLoading() {
        if (mdialog != null && mdialog.isShowing()) {
            mdialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so the next showLoading always creates
        // a fresh dialog.
        mdialog = null;
    }

    @Override
    public void onNetChange(int netState) {
        this.netState = netState;
        // Called only for its toast side effect; the boolean result is ignored here.
        isNetConnect();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    protected void setTitle(String title, boolean hasBack) {
        // The parent of the toolbar view is cast to ViewGroup; if the layout lacks
        // R.id.ll_toolbar, findViewById returns null and this line throws.
        ViewGroup rootView = (ViewGroup) findViewById(R.id.ll_toolbar).getParent();
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, rootView);
        builder.setCenterColor(R.color.white)
                .setCenterText(title);
        // The left arrow appears only when hasBack is set, and tapping it finishes this activity.
        if (hasBack) {
            builder.setLeftImageRes(R.drawable.icon_arrow_left)
                    .setLeftOnClicklistener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
        }
        builder.create();
    }


    //使用默认空stub
    protected View setEmptyView() {
        // Inflated with a null parent, so layout params from the root of layout_empty take effect
        // only once the caller adds the view to a container.
        return getLayoutInflater().inflate(R.layout.layout_empty, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handled by the framework first, then forwarded so PermissionGen can dispatch the result
        // for this activity.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void initToolBar(){};
    protected void initView(){};
}
