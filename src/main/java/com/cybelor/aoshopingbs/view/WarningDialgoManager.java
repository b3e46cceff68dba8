/*
 * Builds and shows modal dialogs for an Android shopping app. Each static method inflates a layout
 * into a translucent, title-less Dialog, dims the window behind it, fills in its views and wires
 * click listeners. Results reach the caller asynchronously. A click dismisses the dialog and posts
 * a Message to the Handler passed in, with a MessageCode or MessageWhat constant as what and a
 * string as obj. Every method stores its dialog in one shared static field that the listeners read
 * when they fire. The agent-type dialog also keeps its current choice in a second static field.
 * The privacy dialog builds clickable text whose links open WebActivity.
 */
package com.cybelor.aoshopingbs.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.adapter.BankCardAdapter;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.common.MessageCode;
import com.cybelor.aoshopingbs.common.MessageWhat;
import com.cybelor.aoshopingbs.protocol.BsBankCardItem;
import com.cybelor.aoshopingbs.protocol.QxShInfo;
import com.cybelor.aoshopingbs.protocol.UpdateBean;
import com.cybelor.aoshopingbs.ui.WebActivity;
import com.cybelor.aoshopingbs.ui.bsact.AddBankCardAct;
import com.cybelor.aoshopingbs.util.GlideUtil;
import com.cybelor.aoshopingbs.util.StringUtil;
import com.cybelor.aoshopingbs.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import static android.graphics.Typeface.BOLD;

/**
 * Never instantiated; all state is static and shared by every method, so opening a dialog from one
 * screen replaces the reference held for a dialog opened earlier from another.
 */
public class WarningDialgoManager {

    /**
     * Assigned by every create method before show(). The listeners dismiss through this field, not
     * a local variable, so each dismisses whichever dialog was created last when the click
     * happens.
     */
    private static Dialog dialog;
    /**
     * The agent type createSelectAgentApply submits: the highlighted one, set when the dialog opens
     * (empty if none is) and again when an agent image is tapped.
     */
    private static String selectStr = "";



    /**
     * Shows content with a confirm button labelled ok and a cancel button. Either click dismisses
     * the dialog and posts content back as obj: DIALOG_HANDLE for confirm, DIALOG_DISMISS for
     * cancel. A handler serving several warnings can tell which one answered by comparing that
     * string.
     */
    public static void createWarningDialog(Context context, String content, String ok, final Handler handler) {

        // Theme_Translucent_NoTitleBar gives a transparent dialog window with no title bar, so the
        // layout itself draws any card or background the user sees.
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_warning);


        Window dialogWindow = dialog.getWindow();
        // dimAmount 0.3 darkens the screen behind by 30 percent. It only has an effect because
        // FLAG_DIM_BEHIND is added two lines below; every method here repeats this pair.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.3f;
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


        // findViewById returns null when the layout lacks the id, so the setText calls below
        // depend on dialog_warning defining content, ok_btn and cancel_btn.
        TextView contentText = (TextView) dialog.findViewById(R.id.content);
        Button okBtn = (Button) dialog.findViewById(R.id.ok_btn);
        okBtn.setText(ok);
        Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_btn);
        contentText.setText(content);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before posting means the dialog is already closing when the handler
                // runs, so the handler may open another dialog without stacking it on this one.
                dialog.dismiss();
                // obtainMessage takes a pooled Message with what and obj set. sendMessage only
                // queues it, so the handler runs after this click callback has returned.
                Message message = handler.obtainMessage(MessageCode.DIALOG_HANDLE, content);
                handler.sendMessage(message);
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Message message = handler.obtainMessage(MessageCode.DIALOG_DISMISS, content);
                handler.sendMessage(message);
            }
        });

        dialog.show();
    }
    /**
     * Single-button variant: the one button dismisses and posts content. Its what comes from
     * MessageWhat, not MessageCode, so the receiving handler has to match
     * MessageWhat.DIALOG_DISMISS.
     */
    public static void createWarningDialogSimple(Context context, String content,final Handler handler) {

        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_warning_simple);


        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.3f;
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


        TextView contentText = (TextView) dialog.findViewById(R.id.content);
        Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_btn);
        contentText.setText(content);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Message message = handler.obtainMessage(MessageWhat.DIALOG_DISMISS, content);
                handler.sendMessage(message);
            }
        });

        dialog.show();
    }


    /**
     * Photo-source picker. Camera and album post GOTO_CAMARA and GOTO_ALBUM with an empty payload,
     * and the handler then starts the capture or gallery flow. Cancel posts
     * MessageWhat.DIALOG_DISMISS.
     */
    public static void uploadPicDialog(Activity activity, final Handler handler) {

        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_update_pic);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.3f;
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


        TextView camareText = dialog.findViewById(R.id.camare);
        camareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The payload is empty; only what carries the choice here.
                Message message = handler.obtainMessage(MessageCode.GOTO_CAMARA, "");
                handler.sendMessage(message);
            }
        });
        TextView albumText = dialog.findViewById(R.id.album);
        albumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Message message = handler.obtainMessage(MessageCode.GOTO_ALBUM, "");
                handler.sendMessage(message);
            }
        });
        TextView cancleText = dialog.findViewById(R.id.cancle);
        cancleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Message message = handler.obtainMessage(MessageWhat.DIALOG_DISMISS, "");
                handler.sendMessage(message);
            }
        });
        dialog.show();
    }

    /**
     * The two options post DIALOG_HANDLE with their literal label text as obj, so the handler
     * receives the chosen value itself rather than an index.
     */
    public static void createSexDialog(Activity activity, final Handler handler) {
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_select_sex);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.3f;
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        TextView manTextView = dialog.findViewById(R.id.tv_mail);
        manTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Message message = handler.obtainMessage(MessageCode.DIALOG_HANDLE, "男");
                handler.sendMessage(message);
            }
        });
        TextView femailTextView = dialog.findViewById(R.id.tv_femail);
        femailTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Message message = handler.obtainMessage(MessageCode.DIALOG_HANDLE, "女");
                handler.sendMessage(message);
            }
        });
        // Cancel only dismisses and posts nothing, so the handler hears nothing when the user
        // backs out.
        TextView cancleText = dialog.findViewById(R.id.cancle);
        cancleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Display only. It puts the two strings into their text views and closes on the icon, with no
     * handler and no message.
     */
    public static void createPeisongIntroDialog(Activity activity, String qkfw, String wlfw) {
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_peisong_intro);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.3f;
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        TextView tv_qkfw = (TextView) dialog.findViewById(R.id.tv_qkfw);
        TextView tv_wlfw = (TextView) dialog.findViewById(R.id.tv_wlfw);
        tv_qkfw.setText(qkfw);
        tv_wlfw.setText(wlfw);
        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Display-only dialog that shows intro as formatted text and closes on the icon without
     * notifying anyone.
     */
    public static void createChangjiaChengnuoIntroDialog(Activity activity, String intro) {
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_changjiachengnuo_intro);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.3f;
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        TextView tvIntro = (TextView) dialog.findViewById(R.id.tv_intro);

        // Html.fromHtml parses intro as HTML, so tags in it render as styling instead of appearing
        // as literal text.
        tvIntro.setText(Html.fromHtml(intro));

        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 提交商圈成功
     *
     * @param context
     */
    public static void createBusinessSubmitSuccess(Context context, final Handler handler) {
        // The done button dismisses and posts DIALOG_HANDLE with an empty payload; only what tells
        // the handler that the success notice was acknowledged.
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_business_submit_success);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.3f;
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        TextView sendText = dialog.findViewById(R.id.done);
        sendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Message message = handler.obtainMessage(MessageCode.DIALOG_HANDLE, "");
                handler.sendMessage(message);
            }
        });

        dialog.show();
    }

    /**
     * 提交商圈失败
     *
     * @param context
     */
    public static void createBusinessSubmitFail(Context context) {
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_business_submit_fail);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.3f;
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        TextView sendText = dialog.findViewById(R.id.todo);
        sendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView cancelText = dialog.findViewById(R.id.cancle);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Share-target picker. Each of the five targets dismisses and posts its own
     * MESSAGE_CODE_SHARE_* what with an empty payload. The dialog does no sharing itself, and the
     * handler carries it out. Cancel posts nothing.
     */
    public static void createShareDialog(Activity activity, final Handler mHandler) {
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_share);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.3f;
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        View wechatFriend = dialog.findViewById(R.id.tv_share_wechat_friend);
        wechatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Message message = mHandler.obtainMessage(MessageCode.MESSAGE_CODE_SHARE_WECHAT, "");
                mHandler.sendMessage(message);
            }
        });
        View qqFriend = dialog.findViewById(R.id.tv_share_qq_friend);
        qqFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Message message = mHandler.obtainMessage(MessageCode.MESSAGE_CODE_SHARE_QQ, "");
                mHandler.sendMessage(message);
            }
        });
        View wechatCircle = dialog.findViewById(R.id.tv_share_wechat_circle);
        wechatCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Message message = mHandler.obtainMessage(MessageCode.MESSAGE_CODE_SHARE_WECHAT_CIRCLE, "");
                mHandler.sendMessage(message);
            }
        });
        View qqCircle = dialog.findViewById(R.id.tv_share_qq_circle);
        qqCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Message message = mHandler.obtainMessage(MessageCode.MESSAGE_CODE_SHARE_QQ_ZONE, "");
                mHandler.sendMessage(message);
            }
        });
        View copy = dialog.findViewById(R.id.tv_share_copy_url);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Message message = mHandler.obtainMessage(MessageCode.MESSAGE_CODE_SHARE_COPY_URL, "");
                mHandler.sendMessage(message);
            }
        });


        TextView cancelText = dialog.findViewById(R.id.cancle);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 选择代理商类型
     *
     * @param context
     */
    public static void createSelectAgentApply(Context context, String imageUrl, String title, final Handler handler, String agentType) {
        // The agentType argument sets the initial highlight, and selectStr with it.
        selectStr = "";
        // The reset just above matters because selectStr is static and keeps the value from the
        // previous dialog. Without it, an agentType matching none of the three labels would submit
        // the old choice.
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_select_agent_apply);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.3f;
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // The three images act as a radio group by swapping red and gray drawables. No checked
        // state lives in the views; selectStr is the only record of the choice.
        final ImageView iv_qyagent = (ImageView) dialog.findViewById(R.id.iv_qyagent);//区域代理商
        final ImageView iv_dqagent = (ImageView) dialog.findViewById(R.id.iv_dqagent);//地区代理商
        final ImageView iv_xsagent = (ImageView) dialog.findViewById(R.id.iv_xsagent);//县市代理商
        final ImageView shopIcon = (ImageView) dialog.findViewById(R.id.iv_shop_icon);
        final TextView tvShopName = (TextView) dialog.findViewById(R.id.tv_shop_name);
        GlideUtil.loadImage(context, imageUrl, shopIcon);
        tvShopName.setText(title);
        // The three ifs are independent, and agentType can equal at most one literal, so at most
        // one image starts red. For example, agentType equal to the second label paints the middle
        // image red and the other two gray, and sets selectStr to that label. An unmatched value
        // leaves all three gray and selectStr empty.
        if ("区域代理商".equals(agentType)) {
            iv_qyagent.setImageResource(R.drawable.bg_corner_red);
            selectStr = agentType;
        } else {
            iv_qyagent.setImageResource(R.drawable.bg_corner_gray);
        }
        if ("地区代理商".equals(agentType)) {
            iv_dqagent.setImageResource(R.drawable.bg_corner_red);
            selectStr = agentType;
        } else {
            iv_dqagent.setImageResource(R.drawable.bg_corner_gray);

        }
        if ("县市代理商".equals(agentType)) {
            iv_xsagent.setImageResource(R.drawable.bg_corner_red);
            selectStr = agentType;

        } else {
            iv_xsagent.setImageResource(R.drawable.bg_corner_gray);

        }
        // Each tap listener sets selectStr and repaints all three images, keeping exactly one red.
        // Tapping the middle image and then the last leaves only the last red, with selectStr
        // holding the last label.
        iv_qyagent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStr = "区域代理商";
                iv_qyagent.setImageResource(R.drawable.bg_corner_red);
                iv_dqagent.setImageResource(R.drawable.bg_corner_gray);
                iv_xsagent.setImageResource(R.drawable.bg_corner_gray);

            }
        });
        iv_dqagent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStr = "地区代理商";
                iv_dqagent.setImageResource(R.drawable.bg_corner_red);
                iv_qyagent.setImageResource(R.drawable.bg_corner_gray);
                iv_xsagent.setImageResource(R.drawable.bg_corner_gray);

            }
        });
        iv_xsagent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStr = "县市代理商";
                iv_dqagent.setImageResource(R.drawable.bg_corner_gray);
                iv_qyagent.setImageResource(R.drawable.bg_corner_gray);
                iv_xsagent.setImageResource(R.drawable.bg_corner_red);

            }
        });
        dialog.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // This sends the highlighted type: the preselected one if the user submits without
                // tapping an image, or an empty string if none is highlighted.
                Message message = handler.obtainMessage(MessageCode.DIALOG_HANDLE, selectStr);
                handler.sendMessage(message);
            }
        });
        // Closing posts nothing and leaves selectStr as it is; the next call resets it.
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Confirmation for an agent request. The text is built by splicing code and goodsName into a
     * fixed sentence. With code 123 and goodsName 区域代理商 it reads
     * 您正在申请条码号123商品的区域代理商权限确定后本店将在5分钟内联系您。 Confirm posts DIALOG_HANDLE with an empty payload;
     * cancel posts nothing.
     */
    public static void createWarningAgentConfirmDialog(Context context, String code, String goodsName, final Handler handler) {

        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_select_agent_confirm);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.3f;
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


        TextView contentText = (TextView) dialog.findViewById(R.id.tv_content);
        // Button is a TextView subclass, so the cast result fits these TextView variables.
        TextView okBtn = (Button) dialog.findViewById(R.id.ok_btn);
        TextView cancelBtn = (Button) dialog.findViewById(R.id.cancel_btn);
        // StringBuffer.append writes a null argument as the text null, so a missing code or name
        // shows up literally in the sentence.
        StringBuffer sb = new StringBuffer();
        sb.append("您正在申请条码号")
                .append(code)
                .append("商品的")
                .append(goodsName)
                .append("权限确定后本店将在5分钟内联系您。");
        contentText.setText(sb.toString());

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Message message = handler.obtainMessage(MessageCode.DIALOG_HANDLE, "");
                handler.sendMessage(message);
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Reply dialog. The question is shown prefixed with 问：, and the typed answer is posted only
     * when it is non-empty.
     */
    public static void createQuestionAnswer(final Context context, String question, final Handler handler) {
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_reply_question);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.3f;
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        final EditText etContent = (EditText) dialog.findViewById(R.id.et_content);
        TextView tvQuestion = (TextView) dialog.findViewById(R.id.tv_question);
        tvQuestion.setText("问：" + question);
        Button okBtn = (Button) dialog.findViewById(R.id.ok_btn);
        Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_btn);


        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On empty input this shows a toast and returns before dismiss, leaving the dialog
                // open so the user can type and try again.
                if (StringUtil.isEmpty(etContent.getText().toString())) {
                    ToastUtil.showToastMsg(context, "请输入回复内容");
                    return;
                }
                dialog.dismiss();
                // The posted obj is the text read at the moment of the click, after the emptiness
                // check passed.
                Message message = handler.obtainMessage(MessageCode.DIALOG_HANDLE, etContent.getText().toString());
                handler.sendMessage(message);
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The whole ll_mj area is the tap target. It posts DIALOG_HANDLE with an empty payload; the
     * close icon posts nothing.
     */
    public static void createCouponMj(Context context, final Handler handler) {
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_fc_coupon);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.3f;
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        dialog.findViewById(R.id.ll_mj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Message message = handler.obtainMessage(MessageCode.DIALOG_HANDLE, "");
                handler.sendMessage(message);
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

    public static void selectBindCard(final Context context, final Handler handler, List<BsBankCardItem> bankCards) {
        // This is a new list, but its items are the caller's objects. The setCheck call below
        // therefore changes the caller's BsBankCardItem instances as well.
        final List<BsBankCardItem> mData = new ArrayList<>();
        mData.addAll(bankCards);
        BankCardAdapter adapter = new BankCardAdapter(mData);

        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_select_bandcard);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Dims the background to 0.5, darker than the 0.3 used by the other dialogs.
        lp.dimAmount = 0.5f;
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        RecyclerView rv = dialog.findViewById(R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Tapping a checked card only unchecks it and redraws that one row, and the dialog
                // stays open. Tapping an unchecked card dismisses the dialog and posts its adapter
                // position as a decimal string, so the third card posts "2". The handler must
                // parse it and index a list in the same order as bankCards.
                if (mData.get(i).isCheck()) {
                    mData.get(i).setCheck(false);
                    baseQuickAdapter.notifyItemChanged(i);
                } else {
                    dialog.dismiss();
                    Message message = handler.obtainMessage(MessageCode.DIALOG_HANDLE, i + "");
                    handler.sendMessage(message);
                }
            }
        });

        // Clicks that reach the root layout, not consumed by a child, dismiss the dialog without a
        // message.
        LinearLayout llRoot = dialog.findViewById(R.id.ll_root);
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Dismisses this dialog and opens AddBankCardAct directly, without going through the
        // handler.
        dialog.findViewById(R.id.tv_tobind_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                context.startActivity(new Intent(context, AddBankCardAct.class));
            }
        });

        dialog.show();
    }

    /**
     * Update prompt. memo is rendered as HTML, and is_force decides the button labels and what
     * cancel does. OK always posts DIALOG_HANDLE with an empty payload.
     */
    public static void checkVersion(final Context context, final Handler handler, final UpdateBean updateBean) {
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_check_version);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.3f;
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        TextView textView = dialog.findViewById(R.id.tv_update_info);
        textView.setText(Html.fromHtml(updateBean.getMemo()));

        TextView tvOk = dialog.findViewById(R.id.tv_ok);
        TextView tvCancle = dialog.findViewById(R.id.tv_cancle);

        // Only the value 1 counts as forced. It labels the buttons update-now and exit; any other
        // value gives update and not-now labels.
        if (updateBean.getIs_force() == 1) {
            tvOk.setText("立即更新");
            tvCancle.setText("退出");
        } else {
            tvOk.setText("更新");
            tvCancle.setText("暂不更新");
        }
        dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Message message = handler.obtainMessage(MessageCode.DIALOG_HANDLE, "");
                handler.sendMessage(message);
            }
        });
        dialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // On a forced update, cancel posts MESSAGE_CODE_EXIT_APP so the handler can close
                // the app. In the optional case it only dismisses and posts nothing.
                if (updateBean.getIs_force() == 1) {
                    Message message = handler.obtainMessage(MessageCode.MESSAGE_CODE_EXIT_APP, "");
                    handler.sendMessage(message);
                }
            }
        });
        dialog.show();
    }


    /**
     * Review dialog for an agent application. status chooses the buttons, info fills the icon,
     * title, barcode and time, and shopType chooses the heading.
     */
    public static void qxshDialog(final Context context, final Handler handler, int status, QxShInfo info) {
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_qxsh);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.3f;
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        TextView tvOk = dialog.findViewById(R.id.tv_ok);
        TextView tvCancle = dialog.findViewById(R.id.tv_cancle);

        // Status 0 shows both buttons, labelled reject and approve. Status 1 and 2 hide ok and
        // relabel cancel with the outcome. Any other status leaves the labels and visibility from
        // the layout.
        if (status == 0) {
            tvCancle.setText("拒绝审核");
            tvOk.setText("通过审核");
            tvOk.setVisibility(View.VISIBLE);
        }
        if (status == 1) {
            tvCancle.setText("审核通过");
            tvOk.setVisibility(View.GONE);
        }
        if (status == 2) {
            tvCancle.setText("审核未通过");
            tvOk.setVisibility(View.GONE);
        }
        ImageView ivIcon = dialog.findViewById(R.id.iv_icon);
        GlideUtil.loadImage(context, info.getImg(), ivIcon);
        TextView tvName = dialog.findViewById(R.id.tv_goods_name);
        tvName.setText(info.getTitle());
        TextView tvApplyTitle = dialog.findViewById(R.id.tv_apply_title);

        // shopType 1, 2 and 3 map to the three agent headings, in the same order as the three
        // options in createSelectAgentApply. Other values keep the layout's default heading.
        if (info.getShopType() == 1) {
            tvApplyTitle.setText("区域代理申请");
        }
        if (info.getShopType() == 2) {
            tvApplyTitle.setText("地区代理申请");
        }
        if (info.getShopType() == 3) {
            tvApplyTitle.setText("县市代理申请");
        }


        TextView tvBarcode = dialog.findViewById(R.id.tv_barcode);
        tvBarcode.setText(info.getBarcode());
        TextView tvTime = dialog.findViewById(R.id.tv_time);
        tvTime.setText(info.getCreateTime());

        dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Message message = handler.obtainMessage(MessageCode.DIALOG_HANDLE, "");
                handler.sendMessage(message);
            }
        });
        // In every status this button posts DIALOG_DISMISS when tapped, including when it only
        // shows the outcome label for status 1 or 2.
        dialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Message message = handler.obtainMessage(MessageCode.DIALOG_DISMISS, "");
                handler.sendMessage(message);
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
     * Privacy consent dialog. Agree dismisses and posts DIALOG_HANDLE with agreeValue as obj, so
     * the caller chooses what token comes back. Disagree posts DIALOG_DISMISS with an empty
     * payload.
     */
    public static void createPrivateProtocol(final Context context, final String agreeValue, final Handler handler) {
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_private_protocol);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.3f;
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        final TextView tvContent = dialog.findViewById(R.id.tv_content);
        final TextView tvAgree = dialog.findViewById(R.id.tv_agree);
        final TextView tvNo = dialog.findViewById(R.id.tv_no);

        // buildSpannableString appends to tvContent, so its output follows any text the layout
        // already gives that view. Since each call creates a fresh dialog, the text is built once
        // per dialog.
        buildSpannableString(context, tvContent);
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Message msg = handler.obtainMessage(MessageCode.DIALOG_HANDLE, agreeValue);
                handler.sendMessage(msg);
            }
        });

        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Message msg = handler.obtainMessage(MessageCode.DIALOG_DISMISS, "");
                handler.sendMessage(msg);
            }
        });

        dialog.show();
    }


    /**
     * Assembles the consent text by appending to tv in order: a plain introduction, a clickable
     * service-agreement title, the joining character, a clickable privacy-policy title, and then
     * the numbered list. Each title carries underline, bold, black and click spans over its whole
     * length.
     */
    private static void buildSpannableString(final Context context, TextView tv) {
        String msg = "亲爱的用户，欢迎您来到傲商，感谢您对我们的支持！为了更好地保护您的个人信息和隐私权利，依据最新的监管要求。我们制定并更新了傲商";
        tv.append(msg);
        String text = "《服务协议》";
        SpannableString spannableString = new SpannableString(text);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps a span from growing over text inserted at its edges, so
        // the plain text appended after each title stays unstyled.
        spannableString.setSpan(underlineSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(BOLD), 0, spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The click opens WebActivity with a title extra and a url extra taken from
                // Constant, using the context captured when the text was built.
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("title", "服务协议 ");
                intent.putExtra("url", Constant.PROTOCOL);
                context.startActivity(intent);
            }
        }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // These are set after the ClickableSpan, whose drawing step applies the link colour.
        // Character styles are applied in the order they were added, so this later black
        // ForegroundColorSpan is the one that keeps the title black.
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(BOLD), 0, spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.append(spannableString);
        tv.append("与");
        String textxy = "《隐私政策》";
        SpannableString spannableStringxy = new SpannableString(textxy);
        UnderlineSpan underlineSpanxy = new UnderlineSpan();
        spannableStringxy.setSpan(underlineSpanxy, 0, spannableStringxy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringxy.setSpan(new StyleSpan(BOLD), 0, spannableStringxy.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringxy.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannableStringxy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same structure as the first title, but it opens WebActivity with the privacy-policy
        // title and Constant.PRIVATE_PROTOCOL.
        spannableStringxy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", Constant.PRIVATE_PROTOCOL);
                context.startActivity(intent);
            }
        }, 0, spannableStringxy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringxy.setSpan(new UnderlineSpan(), 0, spannableStringxy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringxy.setSpan(new StyleSpan(BOLD), 0, spannableStringxy.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringxy.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannableStringxy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.append(spannableStringxy);
        // Without LinkMovementMethod, a TextView does not pass taps to ClickableSpan, and neither
        // title would respond. The method applies to the whole view, so setting it before the last
        // append still covers all the text.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.append("，特向您说明如下：\n" +
                "1、\u00a0 为向您提供相关服务，我们会遵循正当、合法、必要的原则收集和使用必要的信息；\n" +
                "2、\u00a0 基于您的授权我们可能会收集和使用您的位置信息（为您提供附近的商品店铺及相关的信息和咨询）和设备信息（以保障您账号与交易安全）等相关的信息，您有权拒绝或取消授权；\n" +
                "3、\u00a0 我们会不断得改进安全措施保护您的信息安全；\n" +
                "4、\u00a0 未经您同意，我们不会将您的信息共享给第三方或用于您未授权的其他用途；\n" +
                "5、\u00a0 您可以对上述信息进行访问、更正、删除，我们也提供账户注销的渠道。");

    }
}
