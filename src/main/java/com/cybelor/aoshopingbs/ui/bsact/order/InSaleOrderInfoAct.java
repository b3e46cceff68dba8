/*
 * Edits one pending sale order, identified by the orderSn extra, by sending signed requests to a
 * server; when goods are added or deleted, the order is fetched again and redrawn. loadOrderInfo
 * fills orderInfo and the shared mData list behind the goods list, and initData, the totals
 * methods, deletion and quantity changes all read or rewrite that list. Goods picks, quantity
 * changes and customer picks arrive as EventBus events, which handle() turns into requests only
 * while inFront is set. Goods can be added or the order confirmed only once the customer's name,
 * address and phone are filled, and a successful confirmation closes this screen too.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.snappingstepper.SnappingStepper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.adapter.BsEditSaleGoodsAdapter;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.common.MessageCode;
import com.cybelor.aoshopingbs.event.MessageEvent;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsGoodsInfo;
import com.cybelor.aoshopingbs.protocol.BsOrderInfo;
import com.cybelor.aoshopingbs.protocol.CreateSaleResult;
import com.cybelor.aoshopingbs.protocol.CurrentUpdateNumData;
import com.cybelor.aoshopingbs.protocol.CustomItem;
import com.cybelor.aoshopingbs.protocol.SearchCodeResult;
import com.cybelor.aoshopingbs.protocol.SelectGoodsResult;
import com.cybelor.aoshopingbs.ui.bsact.HelpAct;
import com.cybelor.aoshopingbs.util.DateUtil;
import com.cybelor.aoshopingbs.util.GsonUtil;
import com.cybelor.aoshopingbs.util.LogUtil;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.util.Utility;
import com.cybelor.aoshopingbs.view.CustomPopWindow;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class InSaleOrderInfoAct extends BaseActivity {
    /**
     * Request code for the barcode scanner; onActivityResult treats every other successful result,
     * such as the confirmation screen's, as a reason to close this screen.
     */
    public static final int REQUEST_CODE_SCAN = 1111;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_bar_caidan)
    ImageView ivBarCaidan;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_orderaddr)
    EditText etOrderaddr;
    @BindView(R.id.et_ordercontact)
    EditText etOrdercontact;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_ordertime)
    TextView tvOrdertime;
    @BindView(R.id.tv_orderno)
    TextView tvOrderno;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_totalamount)
    TextView tvTotalamount;
    @BindView(R.id.tv_scdd)
    TextView tvScdd;
    @BindView(R.id.tv_yrcgx)
    TextView tvYrcgx;
    @BindView(R.id.tv_qrdd)
    TextView tvQrdd;
    /**
     * Gate for the select-all listener: it is cleared around a programmatic setChecked, so
     * unticking the box after a deletion does not run updateCheckState over the list.
     */
    private boolean isHandle = true;
    /**
     * False while an editor that this one opened (a new sale or a draft) is on top, so the events
     * of that editor's pickers reach that editor alone; set again when this one resumes.
     */
    private boolean inFront;
    /**
     * Order last returned by bsDraftOrderInfo; null until the first load succeeds, and replaced
     * whole on every reload.
     */
    private BsOrderInfo orderInfo;

    /**
     * Goods rows shown by the adapter; the list is emptied and refilled in place rather than
     * reassigned, so the list object handed to the adapter in initView stays the one being
     * changed.
     */
    private List<BsGoodsInfo> mData = new ArrayList<>();
    private BsEditSaleGoodsAdapter adapter;
    /**
     * Only ever read as true, for the first load, which is the only load allowed to fill the
     * customer fields; later loads pass false so typed edits survive.
     */
    private boolean isFirst = true;
    private CustomPopWindow caidanDialog;
    /**
     * Order number from the launching intent, used for loading and for every customer and goods
     * save; deletion instead uses the number held in orderInfo.
     */
    private String orderSn;
    private SnappingStepper stepper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_in_sale_order);
        // The registration here is undone in onDestroy; binding must come before initView, which
        // touches the bound list and select-all box and starts the first load with the orderSn
        // read just before it.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        orderSn = getIntent().getStringExtra("orderSn");
        initView();
    }

    @Override
    protected void initView() {
        // The adapter is built on mData itself, so in-place changes to that list show after
        // notifyDataSetChanged.
        adapter = new BsEditSaleGoodsAdapter(mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp_white));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap flips only that row's check flag; the select-all box is left as it is.
                boolean checked = mData.get(position).isCheck();
                mData.get(position).setCheck(!checked);
                adapter.notifyDataSetChanged();
            }
        });

        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Runs only for taps by the user; see isHandle.
                if (isHandle)
                    updateCheckState(isChecked);
            }
        });
        // First fetch of the order; the reply reaches initData with isFirst true.
        loadOrderInfo(orderSn, isFirst);
    }

    /**
     * Sets every row to the select-all state; with an empty list only the redraw happens.
     */
    private void updateCheckState(boolean isChecked) {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setCheck(isChecked);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Redraws the order after any successful load. The order number comes from the reply, while
     * the time line shows the current day from DateUtil on each load. Customer fields are written
     * only on the first load and only for non-empty values, so a blank server value leaves
     * whatever the field already holds.
     */
    private void initData(boolean isFirst) {
        tvOrderno.setText("订单编号：" + orderInfo.getOrderSn());
        tvOrdertime.setText("订单时间：" + DateUtil.getCurrentDay());
        if (isFirst) {
            if (!TextUtils.isEmpty(orderInfo.getRealname())) {
                etUsername.setText(orderInfo.getRealname());
            }
            if (!TextUtils.isEmpty(orderInfo.getAddr())) {
                etOrderaddr.setText(orderInfo.getAddr());
            }
            if (!TextUtils.isEmpty(orderInfo.getPhone())) {
                etOrdercontact.setText(orderInfo.getPhone());
            }
            if (!TextUtils.isEmpty(orderInfo.getMemo())) {
                etRemark.setText(orderInfo.getMemo());
            }
        }

        // Server rows replace the local ones, so check marks set before a reload are not kept.
        mData.clear();
        mData.addAll(orderInfo.getGoods());
        evaluTotalAmount();
        adapter.notifyDataSetChanged();
    }

    /**
     * Sums quantity, and price times quantity, over all rows. For rows priced "12.50" with 2
     * pieces and "3" with 1 piece, amount is 28.0 and total is 3, so the label shows the formatted
     * 28.0, 2 kinds and 3 pieces. Each price must parse as a double, or parseDouble throws. An
     * empty list shows zero for each.
     */
    private void evaluTotalAmount() {
        double amount = 0;
        int total = 0;
        for (int i = 0; i < mData.size(); i++) {
            total = total + mData.get(i).getNum();
            amount = amount + Double.parseDouble(mData.get(i).getPrice()) * mData.get(i).getNum();
        }
        tvTotalamount.setText("应付金额：¥" + Utility.format2Double("" + amount) + "共" + mData.size() + "种" + total + "件");
    }

    /**
     * Same sum as evaluTotalAmount, used after a single quantity change, where no reload happens.
     */
    private void updateTotalAmount() {
        double amount = 0;
        int total = 0;
        for (int i = 0; i < mData.size(); i++) {
            amount = amount + Double.parseDouble(mData.get(i).getPrice()) * mData.get(i).getNum();
            total = total + mData.get(i).getNum();
        }
        tvTotalamount.setText("应付金额：¥" + Utility.format2Double("" + amount) + "共" + mData.size() + "种" + total + "件");
    }


    /**
     * Handles the toolbar, the add and scan icons and the three bottom actions; add, move-to-draft
     * and confirm each first require the three customer fields to be non-empty, while the remark
     * is optional.
     */
    @OnClick({R.id.iv_back, R.id.iv_bar_caidan, R.id.iv_add, R.id.iv_scan, R.id.tv_scdd,
            R.id.tv_yrcgx, R.id.tv_qrdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_bar_caidan:
                showCaidanPopWindow();
                break;
            case R.id.iv_add:
                // Without a full customer the dialog opens instead of the goods picker; picks from
                // that picker come back as MESSAGE_CODE_SALE_SELECT_GOODS events.
                if (TextUtils.isEmpty(etUsername.getText().toString())
                        || TextUtils.isEmpty(etOrderaddr.getText().toString())
                        || TextUtils.isEmpty(etOrdercontact.getText().toString())) {
                    createCustomInfo(mActivity, null);
                } else {
                    Intent intent = new Intent(InSaleOrderInfoAct.this, BsSaleSelectGoodsAct.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_scan:
                // The scanner opens from permissionSuccess once both permissions are granted under
                // request code 100.
                PermissionGen.needPermission(this, 100, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                });
                break;
            case R.id.tv_scdd:
                deleteGoods();
                break;
            case R.id.tv_yrcgx:
                // Here a missing customer only shows a toast, unlike add and confirm, which open
                // the dialog.
                if (TextUtils.isEmpty(etUsername.getText().toString())
                        || TextUtils.isEmpty(etOrderaddr.getText().toString())
                        || TextUtils.isEmpty(etOrdercontact.getText().toString())) {
                    ToastUtil.showToastMsg(mActivity, "请输入用户信息");
                    return;
                }
                removeToDraft();
                break;
            case R.id.tv_qrdd:
                if (TextUtils.isEmpty(etUsername.getText().toString())
                        || TextUtils.isEmpty(etOrderaddr.getText().toString())
                        || TextUtils.isEmpty(etOrdercontact.getText().toString())) {
                    createCustomInfo(mActivity, null);
                    return;
                }
                // Confirmation also needs at least one goods row.
                if (mData.size() == 0) {
                    ToastUtil.showToastMsg(mActivity, "请选择商品");
                    return;
                }
                Intent intent = new Intent(mActivity, ConfirmSaleOrderInfoAct.class);
                // The edited fields are copied into orderInfo before it goes out as the bean
                // extra; a RESULT_OK from that screen reaches the else branch of onActivityResult
                // and closes this screen with RESULT_OK.
                orderInfo.setAddress(etOrderaddr.getText().toString());
                orderInfo.setPhone(etOrdercontact.getText().toString());
                orderInfo.setRemark(etRemark.getText().toString());
                orderInfo.setRealname(etUsername.getText().toString());
                intent.putExtra("bean", orderInfo);
                startActivityForResult(intent, 100);
                break;
        }
    }

    /**
     * Sends the current customer fields and currentUid to bsSaveCustomInfo for this orderSn.
     * Unlike saveCustomUserInfo, it leaves out the memo and on success only shows a toast,
     * changing no fields or dialogs.
     */
    private void removeToDraft() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", SignUtil.getToken());
        paramsMap.put("orderSn", orderSn);
        paramsMap.put("realname", etUsername.getText().toString());
        paramsMap.put("addr", etOrderaddr.getText().toString());
        paramsMap.put("phone", etOrdercontact.getText().toString());
        paramsMap.put("uid", currentUid);
        paramsMap.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // The signature is computed over the map as filled so far, so it must stay the last entry
        // put; a parameter added after it is not part of the signed input.
        paramsMap.put("signature", SignUtil.getSignature(paramsMap));

        RetrofitUtils.getInstance(mActivity, null).getService().bsSaveCustomInfo(paramsMap)
                .enqueue(new ResultCallBack<BaseResp>() {
                    @Override
                    protected void onSuccess(Response<BaseResp> result) {
                        // Status 1 means success here, as in every other reply handler on this
                        // screen except the code lookup.
                        if (result.body().getStatus() == 1) {
                            ToastUtil.showToastMsg(mActivity, "已移入草稿箱");
                        } else {
                            ToastUtil.showToastMsg(mActivity, result.body().getMsg());
                        }
                    }
                });
    }

    /**
     * Latest customer dialog; each createCustomInfo call replaces it, and saveCustomUserInfo
     * checks it before filling the main form.
     */
    private Dialog dialog;

    /**
     * Opens a new dimmed, untitled dialog on every call and points the three dialog field
     * references at it, so handle() and saveCustomUserInfo work on the latest dialog.
     */
    private void createCustomInfo(Context context, Handler handler) {
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_input_custominfo);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Dims the screen behind the dialog to 30 percent; the flag added next is what turns the
        // dim on.
        lp.dimAmount = 0.3f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        et_dlusername = dialog.findViewById(R.id.et_dlusername);
        et_dladdr = dialog.findViewById(R.id.et_dladdr);
        et_dlphone = dialog.findViewById(R.id.et_dlphone);

        dialog.findViewById(R.id.iv_select_custom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen customer comes back as EventBus code MESSAGE_CODE_SELECT_CUSTOM and
                // is written into this dialog's fields in handle().
                Intent intent = new Intent(InSaleOrderInfoAct.this, CustomUserListAct.class);
                startActivity(intent);
            }
        });
        dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in the order name, address, phone, and only the first empty
                // one is reported; nothing is saved until all three are filled.
                String username_dl = et_dlusername.getText().toString();
                String addr_dl = et_dladdr.getText().toString();
                String phone_dl = et_dlphone.getText().toString();
                if (TextUtils.isEmpty(username_dl)) {
                    ToastUtil.showToastMsg(mActivity, "请输入客户名称");
                    return;
                }
                if (TextUtils.isEmpty(addr_dl)) {
                    ToastUtil.showToastMsg(mActivity, "请输入客户地址");
                    return;
                }
                if (TextUtils.isEmpty(phone_dl)) {
                    ToastUtil.showToastMsg(mActivity, "请输入联系方式");
                    return;
                }
                saveCustomUserInfo(username_dl, addr_dl, phone_dl);
            }
        });
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing drops the input; if a save is still in flight, its reply finds the
                // dialog not showing and leaves the main fields untouched.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Inputs of the latest customer dialog; null until createCustomInfo first runs.
     */
    private EditText et_dlusername;
    private EditText et_dladdr;
    private EditText et_dlphone;


    /**
     * Saves the dialog's customer, together with the current remark and currentUid, under this
     * orderSn. Only a successful reply that still finds the dialog showing copies the three values
     * into the main form and closes it; a failure shows the server message and keeps the dialog
     * open for another try.
     */
    private void saveCustomUserInfo(String realname, String address, String phone) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", SignUtil.getToken());
        paramsMap.put("orderSn", orderSn);
        paramsMap.put("realname", realname);
        paramsMap.put("addr", address);
        paramsMap.put("phone", phone);
        paramsMap.put("uid", currentUid);
        paramsMap.put("memo", etRemark.getText().toString());
        paramsMap.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        paramsMap.put("signature", SignUtil.getSignature(paramsMap));

        RetrofitUtils.getInstance(mActivity, null).getService().bsSaveCustomInfo(paramsMap)
                .enqueue(new ResultCallBack<BaseResp>() {
                    @Override
                    protected void onSuccess(Response<BaseResp> result) {
                        if (result.body().getStatus() == 1) {
                            if (dialog != null && dialog.isShowing()) {
                                etUsername.setText(realname);
                                etOrderaddr.setText(address);
                                etOrdercontact.setText(phone);
                                dialog.dismiss();
                            }
                        } else
                            ToastUtil.showToastMsg(mActivity, result.body().getMsg());
                    }
                });
    }


    /**
     * Deletes all checked rows in one request. Checked rows with ids 15 and 42 give goodsIds
     * "15,42": each id is followed by a comma, and the last comma is cut off. With nothing checked
     * it returns before that cut, which would otherwise be applied to an empty buffer.
     */
    private void deleteGoods() {
        StringBuffer ids = new StringBuffer();
        StringBuffer positions = new StringBuffer();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isCheck()) {
                ids.append(mData.get(i).getId());
                ids.append(",");
                positions.append(i);
                positions.append(",");
            }
        }

        if (ids.length() == 0) {
            ToastUtil.showToastMsg(mActivity, "请选择商品");
            return;
        }

        positions.deleteCharAt(positions.length() - 1);
        ids.deleteCharAt(ids.length() - 1);

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", SignUtil.getToken());
        paramsMap.put("orderSn", orderInfo.getOrderSn());
        paramsMap.put("goodsIds", ids.toString());
        paramsMap.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        paramsMap.put("signature", SignUtil.getSignature(paramsMap));

        RetrofitUtils.getInstance(mActivity, null).getService().bsDeleteGoods(paramsMap)
                .enqueue(new ResultCallBack<BaseResp>() {
                    @Override
                    protected void onSuccess(Response<BaseResp> result) {
                        // On success the select-all box is unticked with its listener held off,
                        // and the order is fetched again without touching the customer fields; the
                        // server message is shown whatever the status.
                        if (result.body().getStatus() == 1) {
                            try {
                                isHandle = false;
                                cbAll.setChecked(false);
                                isHandle = true;

                                loadOrderInfo(orderInfo.getOrderSn(), false);
                            } catch (Exception e) {
                            }
                        }
                        ToastUtil.showToastMsg(mActivity, result.body().getMsg());
                    }
                });
    }

    /**
     * PermissionGen calls this for request code 100 once the camera and storage permissions are
     * granted; it starts the scanner for a result under REQUEST_CODE_SCAN.
     */
    @PermissionSuccess(requestCode = 100)
    public void permissionSuccess() {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results of both kinds are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SCAN) {
                //返回的二维码信息
                if (data != null) {
                    String content = data.getStringExtra("codedContent");
                    LogUtil.e("扫描结果：" + content);
                    // The scanned text is sent to the server as a goods code.
                    getGoodsInfo(content);
                }
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }


    /**
     * Builds a new dropdown on each call, with three entries: a new sale, the draft box and help.
     * The x offset is minus half the popup's width, which moves it left of the menu icon.
     */
    private void showCaidanPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_create_sale, null);
        //新建订单
        contentView.findViewById(R.id.tv_cjxsd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createSale();
            }
        });
        // 草稿箱
        contentView.findViewById(R.id.tv_cgx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops event handling before the draft box opens; onResume turns it back on.
                inFront = false;
                startActivity(new Intent(mActivity, DraftBoxAct.class));
            }
        });
        //帮助中心
        contentView.findViewById(R.id.tv_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InSaleOrderInfoAct.this, HelpAct.class);
                startActivity(intent);
            }
        });
        caidanDialog = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setOutsideTouchable(true)
                .create();
        caidanDialog.showAsDropDown(ivBarCaidan, -caidanDialog.getWidth() / 2, 0);
    }

    /**
     * Customer uid sent with customer saves. It stays 0 until a customer is picked from the list
     * via event MESSAGE_CODE_SELECT_CUSTOM.
     */
    private int currentUid = 0;

    /**
     * Dispatches EventBus events by code; the codes are tested one after another, and any other
     * code is ignored. A customer pick fills the latest dialog's fields and sets currentUid, a
     * goods pick is saved to the order, and a quantity change is sent for the row at the event's
     * position.
     */
    @Subscribe
    public void handle(MessageEvent event) {
        if (!inFront) return;
        if (event.code == MessageCode.MESSAGE_CODE_SELECT_CUSTOM) {
            CustomItem customItem = GsonUtil.fromJson(event.message, CustomItem.class);
            currentUid = customItem.getUid();
            et_dlusername.setText(customItem.getRealname());
            et_dladdr.setText(customItem.getAddress());
            et_dlphone.setText(customItem.getPhone());
        }
        if (event.code == MessageCode.MESSAGE_CODE_SALE_SELECT_GOODS) {
            SelectGoodsResult result = GsonUtil.fromJson(event.message, SelectGoodsResult.class);
            //保存已选的商品至购物车
            saveGoods(result);
        }
        if (event.code == MessageCode.MESSAGE_CODE_UPDATE_GOODS_NUM) {
            CurrentUpdateNumData data = GsonUtil.fromJson(event.message, CurrentUpdateNumData.class);
            // 更新购物车里的商品数量
            updateNum(data);
        }
    }

    /**
     * Adds the picked goods to the order, with its chosen specs sent as JSON under spec_num. A
     * successful reply starts a reload that keeps the customer fields, and the server message is
     * shown either way.
     */
    private void saveGoods(SelectGoodsResult result) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(Constant.TOKEN, SignUtil.getToken());
        paramsMap.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        paramsMap.put("goodsId", result.getGoodsId());
        paramsMap.put("spec_num", GsonUtil.toJson(result.getSelectGoodsSpec()));
        // Uses the orderSn from the launching intent, as the customer saves do, so it works before
        // the order has loaded.
        paramsMap.put("orderSn", orderSn);
        paramsMap.put(Constant.SIGNATURE, SignUtil.getSignature(paramsMap));

        RetrofitUtils.getInstance(mActivity, null).getService().bsConfirmGoodsNum(paramsMap)
                .enqueue(new ResultCallBack<BaseResp>() {
                    @Override
                    protected void onSuccess(Response<BaseResp> result) {
                        if (result.body().getStatus() == 1) {
                            loadOrderInfo(orderSn, false);
                        }
                        ToastUtil.showToastMsg(mActivity, result.body().getMsg());
                    }
                });
    }

    /**
     * Fetches the order and, on status 1, stores it and redraws through initData; the isFirst
     * parameter shadows the field of the same name. Any other status only shows a toast.
     */
    private void loadOrderInfo(String orderSn, boolean isFirst) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(Constant.TOKEN, SignUtil.getToken());
        paramsMap.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        paramsMap.put("orderSn", orderSn);
        paramsMap.put(Constant.SIGNATURE, SignUtil.getSignature(paramsMap));

        RetrofitUtils.getInstance(mActivity, null).getService().bsDraftOrderInfo(paramsMap)
                .enqueue(new ResultCallBack<BaseResp<BsOrderInfo>>() {
                    @Override
                    protected void onSuccess(Response<BaseResp<BsOrderInfo>> result) {
                        if (result.body().getStatus() == 1) {
                            orderInfo = result.body().getData();
                            initData(isFirst);
                        } else
                            ToastUtil.showToastMsg(mActivity, result.body().getMsg());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends a new quantity for the row at data's position, taking the row's id from mData. Nothing
     * is reloaded: on success the local row gets the new value and the totals are recomputed, so
     * the position is read against mData both when sending and when the reply arrives.
     */
    private void updateNum(CurrentUpdateNumData data) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(Constant.TOKEN, SignUtil.getToken());
        paramsMap.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        paramsMap.put("id", mData.get(data.getPosition()).getId());
        paramsMap.put("num", data.getValue());
        paramsMap.put(Constant.SIGNATURE, SignUtil.getSignature(paramsMap));

        RetrofitUtils.getInstance(mActivity, null).getService().modifyGoodsNum(paramsMap)
                .enqueue(new ResultCallBack<BaseResp>() {
                    @Override
                    protected void onSuccess(Response<BaseResp> result) {
                        if (result.body().getStatus() == 1) {
                            mData.get(data.getPosition()).setNum(data.getValue());
                            updateTotalAmount();
                        }
                        ToastUtil.showToastMsg(mActivity, result.body().getMsg());
                    }
                });
    }

    /**
     * Asks the server for a new, empty sale order, signed with only the tokens, and opens its
     * editor with the returned orderSn.
     */
    private void createSale() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(Constant.TOKEN, SignUtil.getToken());
        paramsMap.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        paramsMap.put(Constant.SIGNATURE, SignUtil.getSignature(paramsMap));

        RetrofitUtils.getInstance(mActivity, null).getService().bsCjxsd(paramsMap)
                .enqueue(new ResultCallBack<BaseResp<CreateSaleResult>>() {
                    @Override
                    protected void onSuccess(Response<BaseResp<CreateSaleResult>> result) {
                        if (result.body().getStatus() == 1) {
                            Intent intent = new Intent(mActivity, CreateSaleOrderInfoAct.class);
                            intent.putExtra("orderSn", result.body().getData().getOrderSn());
                            // Set before the editor starts, so that its picker events are not also
                            // applied to this order.
                            inFront = false;
                            startActivity(intent);
                        } else
                            ToastUtil.showToastMsg(mActivity, result.body().getMsg());
                    }
                });
    }

    /**
     * Looks up goods by the scanned code. The reply's status is not checked: a body with data
     * opens the goods detail screen with that goods id, and anything else shows the not-found
     * toast.
     */
    private void getGoodsInfo(String content) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(Constant.TOKEN, SignUtil.getToken());
        paramsMap.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        paramsMap.put("code", content);
        paramsMap.put(Constant.SIGNATURE, SignUtil.getSignature(paramsMap));

        RetrofitUtils.getInstance(mActivity, null).getService().searchGoodsByCode(paramsMap)
                .enqueue(new ResultCallBack<BaseResp<SearchCodeResult>>() {
                    @Override
                    protected void onSuccess(Response<BaseResp<SearchCodeResult>> result) {
                        if (result.body() != null && result.body().getData() != null) {
                            Intent intent = new Intent(mActivity, BsSaleSelectGoosInfoAct.class);
                            intent.putExtra("goodsId", result.body().getData().getId());
                            startActivity(intent);
                        } else
                            ToastUtil.showToastMsg(mActivity, "未查询到商品");
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the select-all listener in case it was left disabled while another screen was
        // in front, and takes the pickers' events again.
        isHandle = true;
        inFront = true;
    }
}
