/*
 * Shows a shop's name, logo and QR code image from a BsShopInfo passed in the launching intent,
 * and lets the user save the QR image or share the logo. onCreate binds the views, reads the shop
 * into shopInfo, then builds the toolbar and calls initView, which fills the views and wires the
 * five action buttons to onClick. onClick sends the save button to a background download-and-save
 * and each share button to share with its platform; all of these read the same shopInfo. Share
 * outcomes come back through shareListener as toasts.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.protocol.BsShopInfo;
import com.cybelor.aoshopingbs.util.GlideUtil;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.util.ViewUtils;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

/**
 * 店铺二维码
 */
public class QrCodeAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_logo)
    ImageView iv_logo;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;

    @BindView(R.id.tv_bctp)
    TextView tv_bctp;

    @BindView(R.id.tv_wechat)
    TextView tv_wechat;

    @BindView(R.id.tv_wecircle)
    TextView tv_wecircle;

    @BindView(R.id.tv_qq)
    TextView tv_qq;

    @BindView(R.id.tv_qqzone)
    TextView tv_qqzone;

    private BsShopInfo shopInfo;

    /**
     * Receives the result of every share started by share; success, error and cancel each show a
     * toast, while the start event is ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.showToastMsg(QrCodeAct.this, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.showToastMsg(QrCodeAct.this, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showToastMsg(QrCodeAct.this, "取消分享");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_qrcode);
        // Binding must come before initView so the annotated view fields are set when data is
        // shown and listeners are attached.
        ButterKnife.bind(this);
        // Expects the extras to hold a BsShopInfo under the key "bean"; this must run before
        // initView, because initData dereferences shopInfo.
        shopInfo = (BsShopInfo) getIntent().getExtras().getSerializable("bean");
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        // The builder is given the toolbar's parent view group as its container, and the left
        // arrow simply finishes this screen.
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(QrCodeAct.this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white)
                .setCenterText("店铺二维码");
        builder.setLeftImageRes(R.drawable.icon_arrow_left).setLeftOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        builder.create();
    }

    @Override
    protected void initView() {
        initData();
        tv_bctp.setOnClickListener(this);
        tv_qq.setOnClickListener(this);
        tv_qqzone.setOnClickListener(this);
        tv_wechat.setOnClickListener(this);
        tv_wecircle.setOnClickListener(this);
    }

    private void initData() {
        tv_name.setText(shopInfo.getName());
        GlideUtil.loadImage(QrCodeAct.this, shopInfo.getLogo(), iv_logo);
        // The code value is handed to the image loader like the logo, and getBitmapByUrl loads the
        // same value again when saving.
        GlideUtil.loadImage(QrCodeAct.this, shopInfo.getCode(), iv_qrcode);
    }

    private void share(SHARE_MEDIA share_media) {
        // Only the logo image is attached to the share; the platform chosen in onClick decides
        // where it goes.
        UMImage image = new UMImage(this, shopInfo.getLogo());
        new ShareAction(QrCodeAct.this).withMedia(image)
                .setPlatform(share_media)
                .setCallback(shareListener)
                .share();
    }

    @Override
    public void onClick(View v) {
        // Each of the five bound buttons maps to one action, and views with any other id fall
        // through and do nothing.
        switch (v.getId()) {
            case R.id.tv_bctp:
                getBitmapByUrl(QrCodeAct.this, shopInfo.getCode());
                break;
            case R.id.tv_wechat:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_wecircle:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_qq:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_qqzone:
                share(SHARE_MEDIA.QZONE);
                break;
        }
    }

    /**
     * 加载网络图片，并保存
     */
    private void getBitmapByUrl(final Context context, String imageurl) {
        // A separate thread is used because submit().get() blocks until Glide delivers the bitmap,
        // which must not happen on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RequestOptions requestOptions = new RequestOptions()
                            .centerInside()
                            .placeholder(R.drawable.ic_placeholder)
                            .error(R.drawable.ic_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).fallback(R.drawable.ic_placeholder).dontAnimate();
                    // Blocks this worker thread until the image is ready; if loading fails, get()
                    // throws into the catch below.
                    Bitmap resource = Glide.with(QrCodeAct.this)
                            .asBitmap()
                            .load(imageurl)
                            .submit().get();
                    // The file name is the current time in milliseconds plus ".PNG", so repeated
                    // saves get distinct names unless two fall in the same millisecond.
                    ViewUtils.saveView(QrCodeAct.this, resource, System.currentTimeMillis() + ".PNG");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from the download or the save ends here with a failure toast;
                    // this method itself shows no success message.
                    ToastUtil.showToastMsg(QrCodeAct.this, "保存失败");
                }
            }
        }).start();

    }
}
