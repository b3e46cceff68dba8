/*
 * Lets a user bind a bank card, or edit one passed in the launching Intent under "bean", by
 * entering name, ID number, card number, bank, phone and SMS code and sending them to the server.
 * onCreate binds the views, reads the optional bean, builds the toolbar and calls initView.
 * initView prefills the form, starts the bank-name request, builds the bank picker and wires the
 * click listeners. bankList is shared between loadBankList, which fills it asynchronously, and the
 * picker callback, which reads it. tv_cardtype holds the chosen bank that submit sends, and a
 * successful submit posts an update-bank-list event on EventBus and closes the screen.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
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
import com.cybelor.aoshopingbs.util.TimeCount;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportHelper;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Acts as its own click listener; onClick dispatches on view id for the verify, bank and submit
 * views.
 */
public class AddBankCardAct extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_idcard)
    EditText et_idcard;
    @BindView(R.id.et_cardno)
    EditText et_cardno;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_verifycode)
    EditText et_verifycode;
    @BindView(R.id.tv_cardtype)
    TextView tv_cardtype;
    @BindView(R.id.tv_getVerify)
    TextView tv_getVerify;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    /**
     * Created in initView and handed tv_getVerify; it is started only after a successful code
     * request and cancelled in onDestroy.
     */
    private TimeCount timeCount;

    /**
     * Built once in initSelectCardType with bankList as its single-level data; initView builds it
     * before tv_cardtype gets its listener, so it exists whenever onClick shows it.
     */
    private OptionsPickerView pvOptions;
    /**
     * Non-null only when the launching Intent carries a BsBankCardItem under "bean"; then initdata
     * prefills the form and submit adds the card's id.
     */
    private BsBankCardItem bean=null;

    /**
     * One list instance used by both the picker and the network callback: loadBankList appends to
     * it rather than assigning a new list, so the reference given to setPicker stays the same.
     */
    List<String>  bankList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bs_addcard);
        ButterKnife.bind(this);
        // Read before initView so initdata can see it; a missing extra leaves bean null and the
        // form empty.
        bean= (BsBankCardItem) getIntent().getSerializableExtra("bean");
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        // The navigation is attached to the parent of the layout's ll_toolbar view, so
        // setContentView must already have run.
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white).setCenterText("绑定银行卡");
        builder.setLeftImageRes(R.drawable.icon_arrow_left).setLeftOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddBankCardAct.this.finish();
            }
        });
        builder.create();
    }

    /**
     * Requests an SMS code for the entered phone with the bank-card-change SMS type. The phone is
     * trimmed, matching the check in onClick, and the signature is added last so the map passed to
     * getSignature already holds phone, token and type.
     */
    private void getVerify(){
        Map<String, Object> params = new HashMap<>();
        params.put("phone",et_phone.getText().toString().trim());
        params.put("token", SignUtil.getToken());
        params.put("type",Constant.SMS_TYPE.MODIFY_BANKCARD);
        params.put("signature", SignUtil.getSignature(params));
        showLoading();
        RetrofitUtils.getInstance(this,  null).getService().bsGetVerufy(params).enqueue(new ResultCallBack<BaseResp>() {
            @Override
            protected void onSuccess(Response<BaseResp> response) {
                stopLoading();
                // Only status 1 starts timeCount; the server message is shown for any status.
                if(response.body().getStatus()==1){
                    timeCount.start();
                }
                ToastUtil.showToastMsg(mActivity,response.body().getMsg());
            }

            @Override
            protected void onFailed(String message) {
                super.onFailed(message);
                stopLoading();
            }
        });
    }

    /**
     * Copies the bean's name, card number, phone, ID number and bank name into the form; with no
     * bean it does nothing. The verification code is never prefilled, so an edit still needs a
     * fresh SMS code to pass the submit checks.
     */
    private void initdata(){
        if(bean!=null){
            et_username.setText(bean.getRealname());
            et_cardno.setText(bean.getNumber());
            et_phone.setText(bean.getPhone());
            et_idcard.setText(bean.getIdcard());
            tv_cardtype.setText(bean.getBankName());

        }
    }


    @Override
    protected void initView() {
        // Prefill runs first, then the bank request starts, then the picker is built, so pvOptions
        // exists before tv_cardtype's click listener is set.
        initdata();
        loadBankList();
        initSelectCardType();
        tv_submit.setOnClickListener(this);
        tv_getVerify.setOnClickListener(this);
        timeCount = new TimeCount(60000, 1000);
        timeCount.setView(tv_getVerify);
        tv_cardtype.setOnClickListener(this);
    }

    /**
     * Fetches the bank names using the token and the logged-in user's access token. On status 1
     * the returned names are appended to bankList; any other status leaves the list as it was, and
     * the server message is toasted either way.
     */
    private void loadBankList(){
        Map<String, Object> params = new HashMap<>();
        params.put("token", SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN,LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put("signature", SignUtil.getSignature(params));
        showLoading();
        RetrofitUtils.getInstance(this,  null).getService().getBankList(params).enqueue(new ResultCallBack<BaseResp<List<String>>>() {
            @Override
            protected void onSuccess(Response<BaseResp<List<String>>> response) {
                stopLoading();
                if(response.body().getStatus()==1){
                    bankList.addAll(response.body().getData());
                }
                ToastUtil.showToastMsg(mActivity,response.body().getMsg());
            }

            @Override
            protected void onFailed(String message) {
                super.onFailed(message);
                stopLoading();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_getVerify:
                // The trimmed text is checked, as getVerify sends it.
                if(TextUtils.isEmpty(et_phone.getText().toString().trim())){
                    ToastUtil.showToastMsg(this,"请输入手机号");
                    return;
                }
                getVerify();
                break;
            case R.id.tv_cardtype:
                // Hides the soft keyboard before the picker is shown over the form.
                SupportHelper.hideSoftInput(tv_cardtype);
                pvOptions.show();
                break;
            case R.id.tv_submit:
                // Checks run in form order and stop at the first empty field with a prompt. Unlike
                // the verify check, these read the untrimmed text.
                if(TextUtils.isEmpty(et_username.getText().toString())){
                    ToastUtil.showToastMsg(this,"请输入姓名");
                    return;
                }
                if(TextUtils.isEmpty(et_idcard.getText().toString())){
                    ToastUtil.showToastMsg(this,"请输入身份证号");
                    return;
                }
                // tv_cardtype is filled only by the picker or by initdata, so this is the check
                // that a bank was chosen.
                if(TextUtils.isEmpty(tv_cardtype.getText().toString())){
                    ToastUtil.showToastMsg(this,"请选择开户行");
                    return;
                }
                if(TextUtils.isEmpty(et_phone.getText().toString())){
                    ToastUtil.showToastMsg(this,"请输入手机号");
                    return;
                }
                if(TextUtils.isEmpty(et_verifycode.getText().toString())){
                    ToastUtil.showToastMsg(this,"请输入验证码");
                    return;
                }
                submit();
                break;
        }
    }

    /**
     * Sends the form as an add or an update: the id key is present only when editing an existing
     * bean. Field values go untrimmed, and the signature is added after every other key.
     */
    private void submit(){
        Map<String, Object> params = new HashMap<>();
        if(bean!=null){
            params.put("id",bean.getId());
        }
        params.put("realname",et_username.getText().toString());
        params.put("token", SignUtil.getToken());
        params.put("idcard",et_idcard.getText().toString());
        params.put("number",et_cardno.getText().toString());
        params.put("bankName",tv_cardtype.getText().toString());
        params.put("phone",et_phone.getText().toString());
        params.put("code",et_verifycode.getText().toString());
        params.put(Constant.USER_ACCESSTOKEN,LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put("signature", SignUtil.getSignature(params));
        showLoading();
        RetrofitUtils.getInstance(this,  null).getService().bsUpdateBankCard(params).enqueue(new ResultCallBack<BaseResp>() {
            @Override
            protected void onSuccess(Response<BaseResp> response) {
                stopLoading();
                // On status 1 the update-bank-list event is posted with an empty message before
                // the screen finishes; the server message is toasted in every case.
                if(response.body().getStatus()==1){
                    EventBus.getDefault().post(new MessageEvent(MessageCode.MESSAGE_CODE_UPDATE_BANKLIST,""));
                    finish();
                }
                ToastUtil.showToastMsg(mActivity,response.body().getMsg());
            }

            @Override
            protected void onFailed(String message) {
                super.onFailed(message);
                stopLoading();
            }
        });
    }

    /**
     * Replaces bankList's contents with a fixed set of ten bank names.
     */
    private void initBankList(){
        bankList.clear();
        bankList.add("中国银行");
        bankList.add("中国建设银行");
        bankList.add("中国工商银行");
        bankList.add("中国农业银行");
        bankList.add("中国邮政储蓄银行");
        bankList.add("上海浦东发展银行");
        bankList.add("招商银行");
        bankList.add("兴业银行");
        bankList.add("交通银行");
        bankList.add("光大银行");
    }

    private void initSelectCardType(){
        // Builds the single-column bank picker whose confirm writes the chosen name into
        // tv_cardtype; setSelectOptions(0) starts the wheel at the first entry.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is read as an index into bankList as it stands at selection time; before
                // the list has loaded there is nothing to pick.
                if (bankList.isEmpty()) {
                    return;
                }
                tv_cardtype.setText(bankList.get(options1));
            }
        })

                .setSelectOptions(0)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(16)
                .setTitleSize(16)
                .setTitleText("选择开户行")
                .setOutSideCancelable(true)
                .setTitleColor(getResources().getColor(R.color.black_color_333333))
                .setSubmitColor(getResources().getColor(R.color.main_theme_color))
                .setCancelColor(getResources().getColor(R.color.black_color_666666))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white))
                .build();
        // bankList itself is handed to the picker, the same instance loadBankList appends to.
        pvOptions.setPicker(bankList);//一级选择器
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops timeCount as the screen is destroyed; it is always set by then because initView
        // runs inside onCreate.
        timeCount.cancel();
    }
}
