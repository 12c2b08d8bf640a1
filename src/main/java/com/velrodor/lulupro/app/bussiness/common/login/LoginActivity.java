/*
 * A login screen that only supplies its layout to the base activity; data setup and click handling
 * are empty, and view setup defers to the base class.
 */
package com.velrodor.lulupro.app.bussiness.common.login;

import android.view.View;

import app.activity.stack.BaseActivity;

import com.velrodor.lulupro.R;

public class LoginActivity extends BaseActivity {


  @Override
  public int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override
  public void initData() {
  }

  @Override
  public void initView() {
    super.initView();
  }

  @Override
  public void widgetClick(View v) {

  }
}
