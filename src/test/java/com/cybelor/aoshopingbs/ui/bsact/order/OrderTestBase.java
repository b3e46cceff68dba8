package com.cybelor.aoshopingbs.ui.bsact.order;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.RuntimeApplication;
import com.cybelor.aoshopingbs.protocol.BsOrderItem;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.StoreUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The seeded retailer logged in, and the order screens opened as the app opens them. */
public abstract class OrderTestBase extends AppTestBase {

    @Before
    public void logInTheRetailer() {
        LoginDataUtils.getInstance().saveLoginData(server.loginData("13800000003"));
        StoreUtil.save(RuntimeApplication.instance(), "login_from", "3");
    }

    /** 订单管理 opened on the tab as the home counters open it; the tab's fragment once its first load is due. */
    static Fragment openTab(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderManageAct.class).putExtra("type", tab);
        OrderManageAct act = Robolectric.buildActivity(OrderManageAct.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Fragment shown = null;
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && (f.getArguments() != null ? f.getArguments().getInt("type") : tab == 6 ? 6 : 4) == tab
                    && (tab == 4) == (f instanceof OrderDztFragment)) {
                shown = f;
            }
        }
        return shown;
    }

    static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.rv);
    }

    /** The rows the tab's list holds. */
    static List<BsOrderItem> rows(Fragment f) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list(f).getAdapter();
        List<BsOrderItem> out = new ArrayList<>();
        for (int i = 0; adapter.getItem(i) != null; i++) {
            out.add((BsOrderItem) adapter.getItem(i));
        }
        return out;
    }

    /** Scrolls the list to the position as a finger would; its view once laid out. */
    static View scrollTo(Fragment f, int position) {
        RecyclerView rv = list(f);
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        View view = rv.findViewHolderForAdapterPosition(position).itemView;
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /** The shown row of the order. */
    static View row(Fragment f, String orderSn) {
        List<BsOrderItem> rows = rows(f);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getOrderSn().equals(orderSn)) return scrollTo(f, i);
        }
        throw new AssertionError("no row for " + orderSn);
    }

    /** The stand-in's stored order. */
    static JsonObject stored(String orderSn) {
        return new JsonParser().parse(server.order(orderSn)).getAsJsonObject();
    }
}
