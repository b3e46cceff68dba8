/*
 * Stand-in for the QR/bar code scanner library's CaptureActivity (the library is not served
 * here, and a camera is a device). The code is typed in a field in place of the camera;
 * "确定" returns RESULT_OK with the text in the extra "codedContent", as the scanner does.
 * Back leaves with RESULT_CANCELED.
 */
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    private static final String EXTRA_CODED_CONTENT = "codedContent";

    private EditText codeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);

        TextView hint = new TextView(this);
        hint.setText("输入二维码/条形码内容");
        codeInput = new EditText(this);
        codeInput.setSingleLine(true);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnCode();
            }
        });

        ViewGroup.LayoutParams wide = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(hint, wide);
        root.addView(codeInput, new LinearLayout.LayoutParams(wide));
        root.addView(confirm, new LinearLayout.LayoutParams(wide));
        setContentView(root);
    }

    /** Like a scan, an empty field gives no result: the screen stays open. */
    private void returnCode() {
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_CODED_CONTENT, code);
        setResult(RESULT_OK, data);
        finish();
    }
}
