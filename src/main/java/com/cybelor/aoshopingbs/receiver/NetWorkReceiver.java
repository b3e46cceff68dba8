package com.cybelor.aoshopingbs.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.util.NetWorkUtil;

/**
 * On a connectivity change, tells the latest BaseActivity the new network state.
 */
public class NetWorkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && BaseActivity.evevt != null) {
            BaseActivity.evevt.onNetChange(NetWorkUtil.getNetWorkState(context));
        }
    }

    public interface NetWorkEvent {
        /**
         * netState: 1 wifi, 0 mobile, -1 none, as NetWorkUtil.getNetWorkState.
         */
        void onNetChange(int netState);
    }
}
