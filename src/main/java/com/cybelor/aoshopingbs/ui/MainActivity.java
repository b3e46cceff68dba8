/*
 * The host activity for the app's main fragments. onCreate chooses the root fragment from the
 * stored "login_from" value: FcMainFragment for "1" and BsMainFragment for anything else. Fragment
 * transitions slide horizontally. Activity results and saved state are forwarded to UMShareAPI,
 * which is released when the activity is destroyed.
 */
package com.cybelor.aoshopingbs.ui;

import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.ui.bsfragment.BsMainFragment;
import com.cybelor.aoshopingbs.ui.bsfragment.FcMainFragment;
import com.cybelor.aoshopingbs.util.StatusBarUtil;
import com.cybelor.aoshopingbs.util.StoreUtil;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 *
 * 主界面
 */
public class MainActivity extends SupportActivity {
    /**
     * Holds the stored "login_from" value, on which doNext calls equals.
     */
    String type = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusBarUtil.setImmersiveStatusBar(this, true, true);
        type = StoreUtil.get(this, "login_from");
        doNext(type);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Every fragment transition hosted here uses horizontal slide animations.
        return new DefaultHorizontalAnimator();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets UMShareAPI complete share or login flows that returned to
        // this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // UMShareAPI gets its own copy of the saved-state bundle, next to the fragments' state.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    private void doNext(String type) {
        if (type.equals("1")) {
            // After the activity is recreated the restored root fragment already exists, and this
            // check keeps a second root from being loaded on top of it.
            if (findFragment(FcMainFragment.class) == null) {
                loadRootFragment(R.id.fl_container, FcMainFragment.newInstance());
            }
        } else {
            if (findFragment(BsMainFragment.class) == null) {
                loadRootFragment(R.id.fl_container, BsMainFragment.newInstance());
            }
        }
    }
}
