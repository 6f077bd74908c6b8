/*
 * Runs identity verification in three linked steps, all through one HomeModelView. Tapping the
 * start button requests a verification token, and the token's LiveData starts RPVerify with it. A
 * passing audit makes HomeModelView fetch the certification result, and that result's arrival
 * shows a success toast and closes the screen. A failed audit only shows a toast. Any other
 * outcome, such as leaving verification midway, leaves the screen open with no message.
 */
package com.melvifen.by.mvvm.view.activity.user;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.security.realidentity.RPConfig;
import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityUserAttestationBinding;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.modelview.HomeModelView;

public class UserAttestationActivity extends MyBaseActivity {
    private HomeModelView homeModelView;
    private ActivityUserAttestationBinding binding;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        // Portrait is requested on every release except API 26 (Build.VERSION_CODES.O), where the
        // activity keeps the orientation its declaration gives. The request is made here, as a
        // side effect of supplying the layout id.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return R.layout.activity_user_attestation;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        homeModelView=new HomeModelView(getActivity().getApplication());
        // dataBinding comes from MyBaseActivity. The cast holds only while getContentView returns
        // activity_user_attestation, whose generated binding this is.
        binding= (ActivityUserAttestationBinding) dataBinding;
        homeModelView.getCertificationTokenMutableLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Every token emission builds a fresh config, with the verification skin read from
                // the assets directory given by setSkinPath.
                RPConfig config = new RPConfig.Builder()
                        .setSkinInAssets(true)
                        .setSkinPath("aliimg")
                        .build();

                RPVerify.start(UserAttestationActivity.this, s, config, new RPEventListener() {
                    @Override
                    public void onFinish(RPResult auditResult, String s1, String s2) {
                        // A pass does not finish the screen directly: it triggers a second
                        // request, and closing waits for that result's LiveData below.
                        if (auditResult == RPResult.AUDIT_PASS) {
                            //认证通过回调
                            homeModelView.getCertificationResult();
                        } else if (auditResult == RPResult.AUDIT_FAIL) {
                            //认证不通过回调
                            ToastUtil.toastShortMessage("认证不通过");
                        } else if (auditResult == RPResult.AUDIT_NOT) {
                            //未认证回调（中途退出）等其他情况
                        }
                    }
                });
            }
        });
        // The emitted string is not inspected, so any value posted on this channel counts as
        // success and closes the activity.
        homeModelView.getGetCertificationResultMutableLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtil.toastShortMessage("认证成功");
                finish();
            }
        });
    }

    @Override
    protected void setListener() {
        binding.backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.starTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap requests a new token, and every token that arrives starts one
                // verification run through the observer above.
                homeModelView.getCertificationToken();
            }
        });
    }


}
