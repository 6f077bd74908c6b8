/*
 * Copies the className and result extras from a BaseActivity's launching Intent into its public
 * fields whenever ARouter injects that activity.
 */
package com.melvifen.by.mvvm.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BaseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BaseActivity substitute = (BaseActivity)target;
    substitute.className = substitute.getIntent().getStringExtra("className");
    // The field's current value is passed as the default, so result keeps its value when the
    // Intent has no "result" extra.
    substitute.result = substitute.getIntent().getIntExtra("result", substitute.result);
  }
}
