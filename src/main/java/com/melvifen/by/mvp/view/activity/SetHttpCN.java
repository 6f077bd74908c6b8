/*
 * Edits the "httpCN" value kept in common preferences: the screen shows the stored value, or a
 * hint when none is stored, and then either saves the trimmed text or saves an empty string,
 * closing itself in both cases.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.utils.SPCommenUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.base.BaseActivity;

public class SetHttpCN extends BaseActivity {

    private Button mBtnClear, mBtnConfirm;
    private EditText mEdHttpCN;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.set_http_cn;
    }

    @Override
    protected void initView() {
        mEdHttpCN = findViewById(R.id.set_cn_ed);
        mBtnConfirm = findViewById(R.id.set_cn_confirm);
        mBtnClear = findViewById(R.id.set_cn_clear);
    }

    @Override
    protected void initData() {
        String httpCN = SPCommenUtils.getString("httpCN");
        // An empty stored value leaves the field empty with only a hint, so confirming without
        // typing saves an empty string just as clear does.
        if (TextUtils.isEmpty(httpCN)) {
            mEdHttpCN.setHint("https://api.example/");
        } else {
            mEdHttpCN.setText(httpCN);
        }
    }

    @Override
    protected void setListener() {
        addDisPosable(RxView.clicks(mBtnConfirm).subscribe(unit -> confirm()));
        addDisPosable(RxView.clicks(mBtnClear).subscribe(unit -> clear()));
    }

    private void clear() {
        SPCommenUtils.putString("httpCN", "");
        finish();
    }

    private void confirm() {
        SPCommenUtils.putString("httpCN", mEdHttpCN.getText().toString().trim());
        finish();
    }
}
