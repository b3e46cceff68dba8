/*
 * Builds one sale order, identified by the "orderSn" intent extra, whose goods lines live on the
 * server and are pulled into mData after each change. The customer name, address and contact must
 * be filled in before goods can be added or the order confirmed; a dialog collects them and saves
 * them to the server. A picked customer, chosen goods and quantity changes arrive as EventBus
 * events. Goods and quantity events each send a signed request, and its success reloads the list
 * or patches one count and then recomputes the totals. The inFront flag gates those events so
 * that, once this screen opens another copy of itself or the draft box, the screen now on top
 * handles them. Confirming passes a BsOrderInfo snapshot to the confirm screen, and a RESULT_OK
 * from that screen closes this one with RESULT_OK as well.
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
import com.cybelor.aoshopingbs.protocol.BsShopInfo;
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

public class CreateSaleOrderInfoAct extends BaseActivity {
    /**
     * Views bound by ButterKnife.bind in onCreate; they are null before that call.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.tv_orderno)
    TextView tvOrderno;
    @BindView(R.id.tv_ordertime)
    TextView tvOrdertime;
    @BindView(R.id.iv_bar_caidan)
    ImageView ivBarCaidan;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.et_orderaddr)
    EditText etOrderaddr;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.tv_totalamount)
    TextView tvTotalamount;
    @BindView(R.id.tv_qrdd)
    TextView tvQrdd;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_yrcgx)
    TextView tvYrcgx;
    @BindView(R.id.tv_scdd)
    TextView tvScdd;
    /**
     * Built over the mData list object, so changes made in place through mData appear once
     * notifyDataSetChanged runs.
     */
    private BsEditSaleGoodsAdapter adapter;

    /**
     * Goods lines of the order as last loaded from the server. Adapter and event positions index
     * straight into this list, and updateNum relies on that.
     */
    private List<BsGoodsInfo> mData = new ArrayList<>();
    private CustomPopWindow caidanDialog;
    /**
     * Order number sent with the goods, delete, load, customer and draft requests, and shown in
     * the header.
     */
    private String orderSn;
    /**
     * While false, the cbAll listener does nothing, so code can change cbAll's state without
     * updateCheckState rewriting the items' check flags.
     */
    private boolean isHandle = true;
    /**
     * False while an editor that this one opened (a new sale or a draft) is on top, so the events
     * of that editor's pickers reach that editor alone; set again when this one resumes.
     */
    private boolean inFront;

    /**
     * Fields of the customer dialog, assigned by createCustomInfo. handle writes a picked customer
     * into them, so they stay null until that dialog has been built once.
     */
    private EditText et_dlusername, et_dlphone, et_dladdr;
    /**
     * Customer dialog last built by createCustomInfo. saveCustomUserInfo copies the saved values
     * onto the page only while this dialog is still showing.
     */
    private Dialog dialog;
    /**
     * Id of the customer picked from the customer list, 0 until one is picked. It is sent as uid
     * with the customer and draft saves and is not reset when the fields are typed by hand.
     */
    private int currentUid = 0;

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.tv_kpr)
    TextView tvKpr;
    private SnappingStepper stepper;
    @BindView(R.id.et_userContact)
    EditText etUserContact;
    /**
     * Request code for the scanner. onActivityResult treats a RESULT_OK from any other request
     * code as the confirm screen finishing.
     */
    public static final int REQUEST_CODE_SCAN = 1111;

    /**
     * Registers with EventBus so picker events can be received. The order number must be read
     * before initView, because initData shows it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_create_sale_order);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        orderSn = getIntent().getStringExtra("orderSn");
        initView();
    }


    @Override
    protected void initView() {
        adapter = new BsEditSaleGoodsAdapter(mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider=new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp_white));
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);
        // Tapping a row flips its check flag, which deleteGoods later reads to pick the rows to
        // remove; the whole list is redrawn, not just that row.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                boolean check = mData.get(position).isCheck();
                mData.get(position).setCheck(!check);
                adapter.notifyDataSetChanged();
            }
        });

        // Checking or unchecking cbAll sets the same flag on all loaded goods, unless isHandle is
        // off.
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isHandle) updateCheckState(isChecked);
            }
        });
        // Only the shop name and the header load on open; mData stays empty until a goods change
        // or a deletion calls loadOrderInfo.
        loadShopData();
        initData();
    }

    /**
     * Shows the shop record's name in tvKpr when the status is 1; any other status leaves tvKpr
     * unchanged.
     */
    private void loadShopData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // The signature is computed over the map as filled so far and put last, so a parameter
        // added after this call would not be part of it; every request in this class follows that
        // order.
        params.put("signature", SignUtil.getSignature(params));
        RetrofitUtils.getInstance(mActivity, null).getService().bsShopInfo(params).enqueue(new ResultCallBack<BaseResp<BsShopInfo>>() {
            @Override
            protected void onSuccess(Response<BaseResp<BsShopInfo>> response) {
                if (response.body().getStatus() == 1) {
                    tvKpr.setText(response.body().getData().getName());
                }
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
            }
        });
    }

    /**
     * Sets one flag on the whole list; with an empty list it only redraws.
     */
    private void updateCheckState(boolean ischeck) {

        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setCheck(ischeck);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The time shown is taken when the screen opens, while confirmation stamps its own time
     * through DateUtil.getCurDateStr().
     */
    private void initData() {

        tvOrderno.setText("订单编号：" + orderSn);
        tvOrdertime.setText("订单时间：" + DateUtil.getCurrentDay());

    }

    /**
     * Adding goods and confirming both require the three customer fields to be non-empty and open
     * the customer dialog when one is empty; moving to drafts shows a toast instead.
     */
    @OnClick({R.id.iv_scan, R.id.tv_qrdd, R.id.iv_back, R.id.iv_bar_caidan, R.id.iv_add, R.id.tv_yrcgx, R.id.tv_scdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_bar_caidan:
                showCaidanPopWindow();
                break;
            case R.id.iv_add:
                if (TextUtils.isEmpty(etUsername.getText().toString()) || TextUtils.isEmpty(etOrderaddr.getText().toString()) || TextUtils.isEmpty(etUserContact.getText().toString())) {
                    createCustomInfo(mActivity, null);
                    return;
                }
                // No result is read back from this screen. New lines reach mData only through
                // loadOrderInfo, which runs after a goods event or a deletion succeeds.
                startActivity(new Intent(this, BsSaleSelectGoodsAct.class));
                break;
            case R.id.iv_scan:

                // Request code 100 ties this request to permissionSuccess, so the scanner opens
                // once both permissions are granted.
                PermissionGen.needPermission(this, 100, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE});
                break;
            case R.id.tv_qrdd:
                if (TextUtils.isEmpty(etUsername.getText().toString()) || TextUtils.isEmpty(etOrderaddr.getText().toString()) || TextUtils.isEmpty(etUserContact.getText().toString())) {
                    createCustomInfo(mActivity, null);
                    return;
                }
                // Checked after the customer fields, so with no goods and no customer, the dialog
                // opens first.
                if(mData.size()==0){
                    ToastUtil.showToastMsg(mActivity,"请选择商品");
                    return;
                }
                // Amount and count are recomputed from mData. For example, lines priced "10" x2
                // and "5.5" x1 give amount "25.5" and goods_num 3.
                BsOrderInfo bsOrderInfo = new BsOrderInfo();
                bsOrderInfo.setOrderSn(orderSn);
                bsOrderInfo.setCreateTime(DateUtil.getCurDateStr());
                bsOrderInfo.setPhone(etUserContact.getText().toString());
                bsOrderInfo.setAddress(etOrderaddr.getText().toString());
                bsOrderInfo.setRealname(etUsername.getText().toString());
                bsOrderInfo.setRemark(etRemark.getText().toString());
                bsOrderInfo.setAmount(getTotalAmount());
                bsOrderInfo.setGoods_num(getTotalNum());
                bsOrderInfo.setGoods(mData);
                Intent intent = new Intent(mActivity, ConfirmSaleOrderInfoAct.class);
                intent.putExtra("bean", bsOrderInfo);
                // Request 100 has no case of its own in onActivityResult: any RESULT_OK it returns
                // closes this screen with RESULT_OK too.
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_yrcgx:
                if (TextUtils.isEmpty(etUsername.getText().toString()) || TextUtils.isEmpty(etOrderaddr.getText().toString()) || TextUtils.isEmpty(etUserContact.getText().toString())) {
                    ToastUtil.showToastMsg(mActivity, "请输入用户信息");
                    return;
                }
                removeToDraft();
                break;
            case R.id.tv_scdd:
                deleteGoods();
                break;

        }
    }

    /**
     * Sends the ids of checked goods as one comma-joined string, e.g. checked ids 7 and 12 become
     * "7,12" once the trailing comma is cut. With nothing checked it shows a toast and sends
     * nothing, which also keeps deleteCharAt from running on an empty buffer.
     */
    private void deleteGoods() {
        StringBuffer goodIds = new StringBuffer();
        StringBuffer positions = new StringBuffer();

        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isCheck()) {
                goodIds.append(mData.get(i).getId()).append(",");
                positions.append(i).append(",");
            }
        }
        if(goodIds.length()==0){
            ToastUtil.showToastMsg(mActivity,"请选择商品");
            return;
        }

        positions.deleteCharAt(positions.length() - 1);
        goodIds.deleteCharAt(goodIds.length() - 1);

        Map<String, Object> params = new HashMap<>();
        params.put("token", SignUtil.getToken());
        params.put("orderSn", orderSn);
        params.put("goodsIds", goodIds.toString());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put("signature", SignUtil.getSignature(params));
        RetrofitUtils.getInstance(mActivity, null).getService().bsDeleteGoods(params).enqueue(new ResultCallBack<BaseResp>() {
            @Override
            protected void onSuccess(Response<BaseResp> response) {
                if (response.body().getStatus() == 1) {
                    // isHandle is cleared around the uncheck so the listener does not reset the
                    // item flags. The list is then replaced as a whole by loadOrderInfo.
                    isHandle = false;
                    cbAll.setChecked(false);
                    isHandle = true;
                    loadOrderInfo(orderSn);
                } else {
                    ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                }
            }
        });

    }

    /**
     * Runs after the camera and storage permissions asked for in onViewClicked are granted; the
     * scan text comes back in onActivityResult.
     */
    @PermissionSuccess(requestCode = 100)
    public void permissionSuccess() {
        startActivityForResult(new Intent(CreateSaleOrderInfoAct.this, CaptureActivity.class), REQUEST_CODE_SCAN);
    }

    /**
     * Results other than RESULT_OK are ignored, including a cancelled scan or a cancelled
     * confirmation.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (reqCode != REQUEST_CODE_SCAN) {
                setResult(RESULT_OK);
                finish();
            } else {

                if (data != null) {
                    // The scanner returns its text under "codedContent", which is passed as is to
                    // the code lookup.
                    String codeStr = data.getStringExtra("codedContent");
                    LogUtil.e("扫描结果：" + codeStr);
                    getGoodsInfo(codeStr);
                }
            }
        }
    }

    /**
     * A new popup is built on each tap. caidanDialog holds the latest one, which the draft and
     * help entries dismiss before leaving.
     */
    private void showCaidanPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_create_sale, null);
        contentView.findViewById(R.id.tv_cjxsd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createSale();
            }
        });
        contentView.findViewById(R.id.tv_cgx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                caidanDialog.dissmiss();
                inFront = false;
                startActivity(new Intent(mActivity, DraftBoxAct.class));
            }
        });
        contentView.findViewById(R.id.tv_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                caidanDialog.dissmiss();
                Intent intent = new Intent(CreateSaleOrderInfoAct.this, HelpAct.class);
                startActivity(intent);
            }
        });
        caidanDialog = new CustomPopWindow.PopupWindowBuilder(this).setView(contentView).setOutsideTouchable(true).create();
        // The x offset is minus half the popup's width, e.g. -150 for a width of 300, so the popup
        // shifts left relative to the menu icon.
        caidanDialog.showAsDropDown(ivBarCaidan, -caidanDialog.getWidth() / 2, 0);
    }

    /**
     * Event codes are tested one after another rather than as alternatives. Each message body is
     * JSON that GsonUtil parses into the type belonging to its code.
     */
    @Subscribe
    public void handle(MessageEvent event) {
        if (!inFront) return;
        if (event.code == MessageCode.MESSAGE_CODE_SELECT_CUSTOM) {
            CustomItem bean = GsonUtil.fromJson(event.message, CustomItem.class);
            // A customer picked from the list is written only into the dialog fields. It reaches
            // the page when the dialog's OK saves it, and currentUid is kept for that save.
            currentUid = bean.getUid();
            et_dlusername.setText(bean.getRealname());
            et_dladdr.setText(bean.getAddress());
            et_dlphone.setText(bean.getPhone());
        }

        if (event.code == MessageCode.MESSAGE_CODE_SALE_SELECT_GOODS) {
            SelectGoodsResult selectGoodsResult = GsonUtil.fromJson(event.message, SelectGoodsResult.class);
            saveGoods(selectGoodsResult);
        }
        if (event.code == MessageCode.MESSAGE_CODE_UPDATE_GOODS_NUM) {
            CurrentUpdateNumData data = GsonUtil.fromJson(event.message, CurrentUpdateNumData.class);
            updateNum(data);
        }
    }

    /**
     * Sends the chosen goods and its spec quantities, serialized as JSON under spec_num. On status
     * 1 the whole list is reloaded, and the server's message is shown as a toast in both cases.
     */
    private void saveGoods(SelectGoodsResult bean) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(Constant.TOKEN, SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put("goodsId", bean.getGoodsId());
        params.put("spec_num", GsonUtil.toJson(bean.getSelectGoodsSpec()));
        params.put("orderSn", orderSn);
        params.put(Constant.SIGNATURE, SignUtil.getSignature(params));

        RetrofitUtils.getInstance(mActivity, null).getService().bsConfirmGoodsNum(params).enqueue(new ResultCallBack<BaseResp>() {
            @Override
            protected void onSuccess(Response<BaseResp> response) {
                if (response.body().getStatus() == 1) {

                    loadOrderInfo(orderSn);
                }

                ToastUtil.showToastMsg(mActivity, response.body().getMsg());
            }


        });

    }

    /**
     * Fetches the order's current goods and replaces mData's contents in place, keeping the list
     * object the adapter holds, then redraws and recomputes the totals line.
     */
    private void loadOrderInfo(String orderSn) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(Constant.TOKEN, SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put("orderSn", orderSn);
        params.put(Constant.SIGNATURE, SignUtil.getSignature(params));

        RetrofitUtils.getInstance(mActivity, null).getService().bsDraftOrderInfo(params).enqueue(new ResultCallBack<BaseResp<BsOrderInfo>>() {
            @Override
            protected void onSuccess(Response<BaseResp<BsOrderInfo>> response) {
                if (response.body().getStatus() == 1) {
                    BsOrderInfo order = response.body().getData();
                    mData.clear();
                    mData.addAll(order.getGoods());
                    adapter.notifyDataSetChanged();
                    updateTotalAmount();
                } else {
                    ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                }
            }
        });

    }


    /**
     * Saves the customer fields, plus the remark as memo, through the same endpoint as the
     * dialog's customer save; goods lines are not part of this request.
     */
    private void removeToDraft() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", SignUtil.getToken());
        params.put("orderSn", orderSn);
        params.put("realname", etUsername.getText().toString());
        params.put("addr", etOrderaddr.getText().toString());
        params.put("phone", etUserContact.getText().toString());
        params.put("uid", currentUid);
        params.put("memo", etRemark.getText().toString());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put("signature", SignUtil.getSignature(params));
        RetrofitUtils.getInstance(mActivity, null).getService().bsSaveCustomInfo(params).enqueue(new ResultCallBack<BaseResp>() {
            @Override
            protected void onSuccess(Response<BaseResp> response) {
                if (response.body().getStatus() == 1) {
                    ToastUtil.showToastMsg(mActivity, "已移入草稿箱");
                } else {
                    ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                }
            }
        });
    }

    /**
     * Finds the line's id by the event's position in mData, so the position must be valid for the
     * current list. The local count and totals change only after the server accepts the new
     * number.
     */
    private void updateNum(CurrentUpdateNumData bean) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(Constant.TOKEN, SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put("id", mData.get(bean.getPosition()).getId());
        params.put("num", bean.getValue());
        params.put(Constant.SIGNATURE, SignUtil.getSignature(params));

        RetrofitUtils.getInstance(mActivity, null).getService().modifyGoodsNum(params).enqueue(new ResultCallBack<BaseResp>() {
            @Override
            protected void onSuccess(Response<BaseResp> response) {
                if (response.body().getStatus() == 1) {
                    ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                    mData.get(bean.getPosition()).setNum(bean.getValue());
                    updateTotalAmount();
                }
                ToastUtil.showToastMsg(mActivity, response.body().getMsg());
            }
        });
    }

    /**
     * 创建客户信息
     */
    private void createCustomInfo(Context context, Handler handler) {
        // Builds a new dialog on each call and points the et_dl fields at it. A dimAmount of 0.3
        // together with FLAG_DIM_BEHIND darkens the page behind it by 30 percent.
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_input_custominfo);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.3f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        et_dlusername = dialog.findViewById(R.id.et_dlusername);
        et_dladdr = dialog.findViewById(R.id.et_dladdr);
        et_dlphone = dialog.findViewById(R.id.et_dlphone);
        dialog.findViewById(R.id.iv_select_custom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CreateSaleOrderInfoAct.this, CustomUserListAct.class));
            }
        });
        dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in the order name, address, phone. The first empty one is
                // reported as a toast and nothing is saved.
                if (TextUtils.isEmpty(et_dlusername.getText().toString())) {
                    ToastUtil.showToastMsg(mActivity, "请输入客户名称");
                    return;
                }
                if (TextUtils.isEmpty(et_dladdr.getText().toString())) {
                    ToastUtil.showToastMsg(mActivity, "请输入客户地址");
                    return;
                }
                if (TextUtils.isEmpty(et_dlphone.getText().toString())) {
                    ToastUtil.showToastMsg(mActivity, "请输入联系方式");
                    return;
                }
                saveCustomUserInfo(et_dlusername.getText().toString(), et_dladdr.getText().toString(), et_dlphone.getText().toString());
            }
        });
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Stores the customer details against this order together with currentUid, and copies them
     * onto the page once the server returns status 1.
     */
    private void saveCustomUserInfo(String realname, String addr, String phone) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", SignUtil.getToken());
        params.put("orderSn", orderSn);
        params.put("realname", realname);
        params.put("addr", addr);
        params.put("phone", phone);
        params.put("uid", currentUid);
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put("signature", SignUtil.getSignature(params));
        RetrofitUtils.getInstance(mActivity, null).getService().bsSaveCustomInfo(params).enqueue(new ResultCallBack<BaseResp>() {
            @Override
            protected void onSuccess(Response<BaseResp> response) {
                if (response.body().getStatus() == 1) {
                    // If the dialog was closed before the reply came, the page fields stay
                    // unchanged even though the server accepted the values.
                    if (dialog != null && dialog.isShowing()) {
                        etUsername.setText(realname);
                        etOrderaddr.setText(addr);
                        etUserContact.setText(phone);
                        dialog.dismiss();
                    }
                } else {
                    ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                }
            }
        });
    }


    /**
     * Sums price times count, with each price parsed from its string form, so a non-numeric price
     * throws NumberFormatException. The result is the double's string, e.g. "12.5" x2 plus "3" x1
     * gives "28.0".
     */
    private String getTotalAmount() {
        double total = 0;
        for (int i = 0; i < mData.size(); i++) {
            total += Double.parseDouble(mData.get(i).getPrice()) * mData.get(i).getNum();
        }
        return String.valueOf(total);
    }

    /**
     * Total pieces across all lines, e.g. counts 2 and 1 give 3; an empty list gives 0.
     */
    private int getTotalNum() {
        int total = 0;
        for (int i = 0; i < mData.size(); i++) {
            total += mData.get(i).getNum();
        }
        return total;
    }

    /**
     * The number of kinds is the number of lines, and the pieces are the sum of the counts, so
     * lines with counts 2 and 1 read as 2 kinds and 3 pieces. Only this display total goes through
     * Utility.formatPrice.
     */
    private void updateTotalAmount() {
        double total = 0;
        int totalnum = 0;
        for (int i = 0; i < mData.size(); i++) {
            total += Double.parseDouble(mData.get(i).getPrice()) * mData.get(i).getNum();
            totalnum += mData.get(i).getNum();
        }
        tvTotalamount.setText("应付金额：¥" + Utility.formatPrice(total) + "共" + mData.size() + "种" + totalnum + "件");
    }

    /**
     * Ends the EventBus registration made in onCreate, which would otherwise keep this instance
     * receiving events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Asks the server for a new order number and opens another copy of this screen for it, leaving
     * the popup and this order in place underneath.
     */
    private void createSale() {

        Map<String, Object> params = new HashMap<String, Object>();
        params.put(Constant.TOKEN, SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put(Constant.SIGNATURE, SignUtil.getSignature(params));

        RetrofitUtils.getInstance(mActivity, null).getService().bsCjxsd(params).enqueue(new ResultCallBack<BaseResp<CreateSaleResult>>() {
            @Override
            protected void onSuccess(Response<BaseResp<CreateSaleResult>> response) {
                if (response.body().getStatus() == 1) {
                    Intent intent = new Intent(mActivity, CreateSaleOrderInfoAct.class);
                    intent.putExtra("orderSn", response.body().getData().getOrderSn());
                    inFront = false;
                    startActivity(intent);
                } else {
                    ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                }
            }
        });
    }

    /**
     * A reply with no body or no data counts as not found. Otherwise the goods detail screen opens
     * for the found id, with no check of the status field.
     */
    private void getGoodsInfo(String code) {

        Map<String, Object> params = new HashMap<String, Object>();
        params.put(Constant.TOKEN, SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put("code", code);
        params.put(Constant.SIGNATURE, SignUtil.getSignature(params));
        RetrofitUtils.getInstance(mActivity, null).getService().searchGoodsByCode(params).enqueue(new ResultCallBack<BaseResp<SearchCodeResult>>() {
            @Override
            protected void onSuccess(Response<BaseResp<SearchCodeResult>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    Intent intent = new Intent(mActivity, BsSaleSelectGoosInfoAct.class);
                    intent.putExtra("goodsId", response.body().getData().getId());
                    startActivity(intent);
                } else {
                    ToastUtil.showToastMsg(mActivity, "未查询到商品");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes cbAll drive the item check states again on return to this page, and this page
        // take the pickers' events again.
        isHandle = true;
        inFront = true;
    }

}
