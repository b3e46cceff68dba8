/*
 * Runs the screen for withdrawing balance to a bank card. onCreate reads the balance and a type
 * code from the Intent, subscribes to EventBus and loads the user's cards, showing the first one.
 * Another card can be picked in a dialog, whose choice returns through bindCardHandler. The
 * withdraw button checks the amount against the balance and opens a code dialog. Finishing the
 * code calls onComplete, which sends the request using the shared currentBankCardItem and dialog
 * fields. A bank-list update event reloads the cards.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.common.MessageCode;
import com.cybelor.aoshopingbs.event.MessageEvent;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsBankCardItem;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.ClearEditText;
import com.cybelor.aoshopingbs.view.VerificationCodeView;
import com.cybelor.aoshopingbs.view.WarningDialgoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class WithDrawAct extends BaseActivity implements VerificationCodeView.OnCodeFinishListener {


    @BindView(R.id.tv_tobind_card)
    TextView tvTobindCard;
    @BindView(R.id.ll_empty_bank)
    LinearLayout llEmptyBank;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_no)
    TextView tvBankNo;
    @BindView(R.id.rl_bank_select)
    RelativeLayout rlBankSelect;
    @BindView(R.id.tv_withdraw_amount)
    TextView tvWithdrawAmount;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.ll_has_bank)
    LinearLayout llHasBank;
    @BindView(R.id.et_withdraw_amount)
    ClearEditText etWithdrawAmount;

    /**
     * Balance passed in by the caller as a string; it is parsed only when the withdraw button is
     * pressed.
     */
    private String totalAmount = "";
    private int type;
    /**
     * Card list shared by the loader, the select-card dialog and bindCardHandler, so dialog
     * positions index into this list.
     */
    private List<BsBankCardItem> mData=new ArrayList<>();
    private BsBankCardItem currentBankCardItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_withdraw);
        ButterKnife.bind(this);
        // Registration lets handle() reload the card list when another screen posts a bank-list
        // update.
        EventBus.getDefault().register(this);
        totalAmount=getIntent().getStringExtra("totalAmount");
        type = getIntent().getIntExtra("type", 0);
        setTitle("提现", true);
        initView();
    }

    @Override
    protected void initView() {
        loadBankCard();
    }

    private void loadBankCard() {
        Map<String,Object> params =new HashMap<>();
        params.put("token",SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // The signature is computed over the map after token and access token are added, so it
        // must stay the last entry put.
        params.put("signature",SignUtil.getSignature(params));
        showLoading();
        RetrofitUtils.getInstance(WithDrawAct.this,null).getService().bsBankCardList(params).enqueue(new ResultCallBack<BaseResp<List<BsBankCardItem>>>() {
            @Override
            protected void onSuccess(Response<BaseResp<List<BsBankCardItem>>> response) {
                stopLoading();
                // Only status 1 with a non-null list changes the UI; any other reply just hides
                // the loading indicator.
                if(response.body().getStatus()==1&&response.body().getData()!=null){
                    // Clearing first keeps a reload from duplicating cards already shown.
                    mData.clear();
                    mData.addAll(response.body().getData());
                    if(mData.size()==0){
                        llEmptyBank.setVisibility(View.VISIBLE);
                        llHasBank.setVisibility(View.GONE);
                    }else {
                        llEmptyBank.setVisibility(View.GONE);
                        llHasBank.setVisibility(View.VISIBLE);
                        // The first card becomes the default selection, which also sets
                        // currentBankCardItem for the withdraw request.
                        initData(mData.get(0));
                    }

                }
            }

            @Override
            protected void onFailed(String errorMsg) {
                super.onFailed(errorMsg);
                stopLoading();
            }
        });
    }

    private void initData(BsBankCardItem itemBankCard) {
        this.currentBankCardItem=itemBankCard;
        tvBankName.setText(itemBankCard.getBankName());
        // Keeps the last four characters, e.g. "6222021234567890" (length 16) gives substring(12,
        // 16) = "7890" and the label "尾号7890"; a number shorter than four characters would throw
        // StringIndexOutOfBoundsException.
        String cardNo=itemBankCard.getNumber().substring(itemBankCard.getNumber().length()-4,itemBankCard.getNumber().length());
        tvBankNo.setText("尾号" + cardNo);
    }



    @OnClick({R.id.tv_tobind_card, R.id.rl_bank_select, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tobind_card:
                startActivity(new Intent(mActivity, AddBankCardAct.class));
                break;
            case R.id.rl_bank_select:
                WarningDialgoManager.selectBindCard(mActivity,bindCardHandler,mData);
                break;
            case R.id.tv_withdraw:
                if (TextUtils.isEmpty(etWithdrawAmount.getText().toString()))
                {
                    ToastUtil.showToastMsg(mActivity,"请输入提现金额");
                    return;
                }
                // A non-numeric entry such as "." shows the same prompt as an empty field instead
                // of crashing.
                double amount;
                try {
                    amount = Double.parseDouble(etWithdrawAmount.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtil.showToastMsg(mActivity,"请输入提现金额");
                    return;
                }
                // Compares against the balance from the Intent, e.g. balance "100.50" and input
                // "120" gives 120 > 100.5, so the balance toast is shown and no dialog opens.
                if(amount>Double.parseDouble(totalAmount)){
                    ToastUtil.showToastMsg(mActivity,"余额不足");
                    return;
                }
                descryptLivePwd();
                break;
        }

    }

    // Receives the card position chosen in the select-card dialog
    private Handler bindCardHandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if(message.what==MessageCode.DIALOG_HANDLE){
                // The dialog sends the chosen index in message.obj, and it is read back through
                // toString().
                int position=Integer.parseInt(message.obj.toString());
                currentBankCardItem=mData.get(position);
                initData(currentBankCardItem);
                // Exactly one card ends up checked, so the dialog can mark the current choice the
                // next time it opens.
                for (int i = 0; i <mData.size() ; i++) {
                    if (position==i)
                    {
                        mData.get(i).setCheck(true);
                    }
                    else {
                        mData.get(i).setCheck(false);
                    }
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });



    @Override
    public void onTextChange(View view, String s) {

    }

    @Override
    public void onComplete(View view, String code) {
        dialog.dismiss();

        Map<String,Object> params = new HashMap<>();
        params.put(Constant.TOKEN,SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN,LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put("bankId",currentBankCardItem.getId());
        // Sends the raw text from the field, not the parsed double checked earlier.
        params.put("money",etWithdrawAmount.getText().toString());
        // The entered code travels under the "business" key.
        params.put("business",code);
        params.put("type",type);
        params.put(Constant.SIGNATURE,SignUtil.getSignature(params));
        showLoading();
        RetrofitUtils.getInstance(mActivity,null).getService().bsWithDraw(params).enqueue(new ResultCallBack<BaseResp>() {
            @Override
            protected void onSuccess(Response<BaseResp> response) {
                stopLoading();
                // Only status 1 closes the screen, but the server message is shown in a toast for
                // every reply.
                if(response.body().getStatus()==1){
                    finish();
                }
                ToastUtil.showToastMsg(mActivity,response.body().getMsg());
            }

            @Override
            protected void onFailed(String errorMsg) {
                super.onFailed(errorMsg);
                stopLoading();
            }
        });
    }

    @Subscribe
    public void handle(MessageEvent event) {
        if (event.code == MessageCode.MESSAGE_CODE_UPDATE_BANKLIST) {
            loadBankCard();
        }
    }
    private VerificationCodeView et_pwd_input;
    private Dialog dialog;
    private TextView tv_pwd_error;
    /**
     * Builds a new dim, non-cancelable dialog on each withdraw press and stores it in the dialog
     * field that onComplete later dismisses.
     */
    private void descryptLivePwd() {

        dialog = new Dialog(mActivity, android.R.style.Theme_Translucent_NoTitleBar);
        //填充对话框的布局
        dialog.setContentView(R.layout.dialog_decrypt_pwd);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Half-strength dimming takes effect only together with FLAG_DIM_BEHIND, added below.
        attributes.dimAmount = 0.5f;
        window.setAttributes(attributes);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        et_pwd_input=dialog.findViewById(R.id.et_pwd_input);
        et_pwd_input.setOnCodeFinishListener(this);
        dialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Back and outside taps do not close it, so the code entry or the cancel button is the
        // only way out.
        dialog.setCancelable(false);
        dialog.show();


    }
}
