// Stand-in for the Fragmentation library's SupportFragment (not served by any registry):
// an androidx Fragment with its host activity in _mActivity, a back-key hook, the soft-keyboard
// helper, and the child-fragment calls a tab host makes (several root fragments in one container,
// one shown at a time).
package me.yokeyword.fragmentation;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class SupportFragment extends Fragment {
    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _mActivity = requireActivity();
    }

    /** Back key reached this fragment; return true to consume it. */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Hides the soft keyboard of this fragment's window. */
    protected void hideSoftInput() {
        if (_mActivity == null) {
            return;
        }
        View view = _mActivity.getCurrentFocus();
        if (view == null) {
            view = getView();
        }
        if (view == null) {
            view = _mActivity.getWindow().getDecorView();
        }
        SupportHelper.hideSoftInput(view);
    }

    /**
     * Adds all fragments into the container as children of this fragment (tagged with their class
     * names) and hides all but the one at showPosition.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            SupportFragment f = toFragments[i];
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        ft.commit();
    }

    /** Shows one child fragment and hides another (or, if hideFragment is null, all others). */
    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().show(showFragment);
        if (hideFragment != null) {
            ft.hide(hideFragment);
        } else {
            for (Fragment f : fm.getFragments()) {
                if (f != showFragment) {
                    ft.hide(f);
                }
            }
        }
        ft.commit();
    }
}
