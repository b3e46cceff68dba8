/*
 * Screen where the merchant settles an after-sales refund request: it shows the order passed in
 * the "bean" extra, lets the merchant attach photos and a note, then sends an agree or reject
 * decision. Picked images are uploaded one at a time by uploadPic, which adds the server URL to
 * listimages and the local path to imagePaths, the list the ImageAdapter strip draws from.
 * onViewClicked calls handleApply, which signs and posts the decision. On status 1 it opens
 * RefundResultAct, and when that returns RESULT_OK this screen passes RESULT_OK to its caller and
 * closes.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsOrderItem;
import com.cybelor.aoshopingbs.protocol.UploadBean;
import com.cybelor.aoshopingbs.util.GlideUtil;
import com.cybelor.aoshopingbs.util.LogUtil;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.PictureFileUtil;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HandleRefundAct extends BaseActivity {

    @BindView(R.id.tv_refund_type)
    TextView tvRefundType;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.tv_refund_amount)
    TextView tvRefundAmount;
    @BindView(R.id.tv_refund_skdw)
    TextView tvRefundSkdw;
    @BindView(R.id.tv_refund_skzh)
    TextView tvRefundSkzh;
    @BindView(R.id.tv_sjbh)
    TextView tvSjbh;
    @BindView(R.id.tv_tysh)
    TextView tvTysh;
    @BindView(R.id.gv_images)
    RecyclerView gvImages;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Backs the image strip. The same list object is handed to ImageAdapter, so changes made here
     * show up after notifyDataSetChanged. It keeps the "paizhao" placeholder as its last entry,
     * because uploadPic inserts before it and the placeholder tile hides its delete button.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private ImageAdapter imageAdapter;
    /**
     * Order read from the "bean" extra. initView and handleApply use it with no null check, so the
     * extra must be present.
     */
    private BsOrderItem bean;
    /**
     * Only the uploaded images' URLs, without the "paizhao" entry. Index i here matches index i in
     * imagePaths, which the delete button relies on.
     */
    private ArrayList<String> listimages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_refund_handle);
        ButterKnife.bind(this);
        bean = (BsOrderItem) getIntent().getSerializableExtra("bean");
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, ((ViewGroup) this.findViewById(R.id.ll_toolbar).getParent()));
        builder.setCenterColor(R.color.white).setCenterText("售后处理");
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
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gvImages.setLayoutManager(linearLayoutManager);
        imageAdapter = new ImageAdapter(imagePaths);
        gvImages.setAdapter(imageAdapter);
        // The placeholder is added after setAdapter. The adapter holds this same list, so the add
        // tile shows as the only item until an upload succeeds.
        imagePaths.add("paizhao");
        tvRefundType.setText("售后类型：退货退款");
        tvRefundReason.setText("售后原因：" + bean.getReason());
        tvRefundAmount.setText("退款金额：" + bean.getAmount());
        //1支付宝，2微信，3银联，4线下支付
        String payName = "未选择";
        payName = bean.getPayType() == 1 ? "支付宝" : payName;
        payName = bean.getPayType() == 2 ? "微信" : payName;
        payName = bean.getPayType() == 3 ? "银联" : payName;
        payName = bean.getPayType() == 4 ? "线下支付" : payName;
        tvRefundSkzh.setText("收款账户：" + payName);
    }

    @OnClick({R.id.tv_sjbh, R.id.tv_tysh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sjbh:
                //商家驳回
                handleApply(2);
                break;
            case R.id.tv_tysh:
                //同意售后
                handleApply(1);
                break;
        }
    }

    /**
     * status is 1 to agree or 2 to reject. Sends the decision, the note and the comma-joined image
     * URLs in one signed request.
     */
    private void handleApply(int status) {
        // Joins the URLs with commas. For example, listimages ["u1","u2"] gives "u1,u2," here, and
        // the trim below turns it into "u1,u2".
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < listimages.size(); i++) {
            stringBuffer.append(listimages.get(i));
            stringBuffer.append(",");
        }
        //去掉最后一个,号
        if (stringBuffer.length() > 1) { // 验证字符串是否为空，防止程序报错
            stringBuffer.deleteCharAt(stringBuffer.length() - 1); // 去掉最后一位
        }
        Map<String, Object> map = new HashMap();
        map.put(Constant.TOKEN, SignUtil.getToken());
        map.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        map.put("refundSn", bean.getRefundSn());
        /* 商家处理结果 1：同意，2：驳回 */
        map.put("status", status);
        map.put("dealContext", etContent.getText().toString());
        // With no uploaded images the buffer stays empty, so dealImg is sent as an empty string.
        map.put("dealImg", stringBuffer.toString());
        // Signed last, over the map as it stands, so any entry put after this call is not included
        // in what getSignature receives.
        map.put(Constant.SIGNATURE, SignUtil.getSignature(map));
        // The loading indicator is cleared in both onSuccess and onFailed.
        showLoading();
        RetrofitUtils.getInstance(mActivity, null).getService().bsHandleRefund(map)
                .enqueue(new ResultCallBack<BaseResp>() {
                    @Override
                    protected void onSuccess(Response<BaseResp> response) {
                        stopLoading();
                        // Only status 1 moves on to the result screen. The server message is
                        // toasted in every successful response, whether or not the status is 1.
                        if (response.body().getStatus() == 1) {
                            Intent intent = new Intent(HandleRefundAct.this, RefundResultAct.class);
                            intent.putExtra("bean", bean);
                            intent.putExtra("content", etContent.getText().toString());
                            intent.putExtra("type", status);
                            // Request code 1111 is matched in onActivityResult, which closes this
                            // screen once the result screen reports RESULT_OK.
                            startActivityForResult(intent, 1111);
                        }
                        ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                    }

                    @Override
                    protected void onFailed(String errorMsg) {
                        super.onFailed(errorMsg);
                        stopLoading();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled gallery pick or result screen leaves everything unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Code 1000 is the request code the add tile passes to openRefundGalleryPic.
            case 1000:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Each selected image is sent as its own request, so listimages grows in the order
                // the successful responses arrive.
                for (LocalMedia media : selectList) {
                    LogUtil.e("获取图片路径成功:" + media.getPath());
                    uploadPic(media.getPath());
                }
                break;
            case 1111:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    private void uploadPic(String filePath) {
        showLoading();
        File file = new File(filePath);
        // Each file goes up as an image/jpeg multipart part in the "file" form field, keeping the
        // file's own name.
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part photo = MultipartBody.Part.createFormData("file", file.getName(), photoRequestBody);
        RetrofitUtils.getInstance(mActivity, mdialog).getService()
                .uploadPic(photo)
                .enqueue(new Callback<BaseResp<UploadBean>>() {
                    @Override
                    public void onResponse(Call<BaseResp<UploadBean>> call, Response<BaseResp<UploadBean>> response) {
                        stopLoading();
                        // A null body shows SERVER_ERROR. A status other than 1 only shows the
                        // server message and leaves both lists unchanged.
                        if (response.body() != null) {
                            if (response.body().getStatus() == 1) {
                                // The URL the server answered is what handleApply sends; the strip
                                // shows the local file.
                                listimages.add(response.body().getData().getUrl());
                                // Swaps the placeholder for the new path and puts it back at the
                                // end. For example, ["a.jpg","paizhao"] becomes
                                // ["a.jpg","b.jpg","paizhao"] while listimages grows from one URL
                                // to two.
                                imagePaths.remove(imagePaths.size() - 1);
                                imagePaths.add(filePath);
                                imagePaths.add("paizhao");
                                imageAdapter.notifyDataSetChanged();
                            }
                            ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                        } else {
                            ToastUtil.showToastMsg(mActivity, Constant.SERVER_ERROR);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResp<UploadBean>> call, Throwable t) {
                        stopLoading();
                        ToastUtil.showToastMsg(mActivity, Constant.NET_ERROR);
                    }
                });
    }

    /**
     * Draws imagePaths as a horizontal strip. The "paizhao" entry becomes the add-picture tile,
     * and every other entry is an image with a delete button.
     */
    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<String> listUrls;

        public ImageAdapter(ArrayList<String> listUrls) {
            this.listUrls = listUrls;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_gridview_image, parent, false);
            ImageHolder holder = new ImageHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String url = listUrls.get(position);
            if (holder instanceof ImageHolder) {
                ImageHolder imageHolder = (ImageHolder) holder;
                // The placeholder gets the add icon and no delete button, so it can't be removed.
                if (url.equals("paizhao")) {
                    imageHolder.image.setImageResource(R.drawable.ic_add_pic);
                    imageHolder.iv_delete.setVisibility(View.GONE);
                } else {
                    imageHolder.iv_delete.setVisibility(View.VISIBLE);
                    GlideUtil.loadImage(mActivity, url, imageHolder.image);
                }
                imageHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is captured when the row is bound. notifyDataSetChanged rebinds
                        // every row, so the remaining rows pick up their new positions before the
                        // next tap.
                        listUrls.remove(position);
                        listimages.remove(position);
                        imageAdapter.notifyDataSetChanged();
                    }
                });
                imageHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the placeholder tile opens the gallery. Tapping an uploaded image
                        // does nothing.
                        if (listUrls.get(position).equals("paizhao")) {
                            PictureFileUtil.openRefundGalleryPic(HandleRefundAct.this, 1000);
                        }
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            return listUrls.size();
        }


        public class ImageHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public ImageView iv_delete;
            public RelativeLayout layout;

            public ImageHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.imageView);
                iv_delete = itemView.findViewById(R.id.iv_delete);
                layout = itemView.findViewById(R.id.layout);
            }
        }

    }

}
