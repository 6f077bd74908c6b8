/*
 * Checks the result of a real-name verification once the user comes back from the external
 * verification flow. It reads the certificate id that IdentityIdCardActivity stored under
 * "user_cert_id", sends it to IdentityCheckPresenter as "certifyId", and finishes in every
 * outcome. On success it posts a sticky IdentitySuccseEvent so other screens can learn that
 * verification passed.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.BaseObject;
import com.melvifen.by.R;
import com.melvifen.by.mvp.contract.IdentityCheckContract;
import com.melvifen.by.mvp.presenter.IdentityCheckPresenter;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.mvvm.event.IdentitySuccseEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description   第三方实名认证完成后，跳转回来后调用此接口查询认证结果
 */
public class IdentityCheckActivity extends BaseActivity implements IdentityCheckContract.IdentityCheckView {

    private String mCertId;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.layout_identity_check;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        mCertId = SPUserUtils.getString("user_cert_id");
        // With no stored certificate id there is nothing to query, so the screen closes without
        // sending a request.
        if(TextUtils.isEmpty(mCertId)){
            finish();
            return;
        }

        http();
    }

    private void http() {
        // A new presenter is built for each call, bound to this view so that identityCheck or
        // identityCheckError is called back.
        IdentityCheckPresenter identityCheckPresenter = new IdentityCheckPresenter(this);
        Map<String,Object> params = new HashMap<>();
        params.put("certifyId", mCertId);
        identityCheckPresenter.requestIdentityCheck(params);
    }


    /**
     * @Description 查询结果
     */
    @Override
    public void identityCheck(BaseObject objectBean) {
        // A non-zero code shows the server's own msg text; only code 0 counts as a passed check.
        if(objectBean.code != 0){
            ToastUtils.showToastShort(objectBean.msg);
        } else {
            ToastUtils.showToastShort("认证成功");
            // The event is posted as sticky so a subscriber that registers after this point still
            // receives the latest one.
            EventBus.getDefault().postSticky(new IdentitySuccseEvent());
        }
        finish();
    }

    @Override
    public void identityCheckError(BaseObject baseObject) {
        // A failed request closes the screen without showing a message.
        finish();
    }
}
