/*
 * Connects LoginFT's three buttons to its fields and routes their clicks to LoginFT.onClick, then
 * undoes both on unbind. The three views are also kept here so their listeners can be removed
 * later.
 */
package com.renmetix.settv.ui.setting;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmetix.settv.R;
import com.renmetix.settv.ui.basic.BaseFragment_ViewBinding;

public class LoginFT_ViewBinding extends BaseFragment_ViewBinding {
  private LoginFT target;

  /**
   * Kept only so that unbind can remove the click listener from each view.
   */
  private View fbloginbtnView;
  private View emailLoginBtnView;
  private View vKeycloakBtnView;

  public LoginFT_ViewBinding(final LoginFT target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no view with this id; castView then throws if the view is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.fbloginbtn, "field 'fblogin' and method 'onClick'");
    target.fblogin = Utils.castView(view, R.id.fbloginbtn, "field 'fblogin'", Button.class);
    fbloginbtnView = view;
    // The debouncing listener ignores a second click that follows too quickly, so one tap cannot
    // start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.emailLoginBtn, "field 'emailLoginBtn' and method 'onClick'");
    // No cast is needed because the field is declared as a plain View.
    target.emailLoginBtn = view;
    emailLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vKeycloakBtn, "field 'vKeycloakBtn' and method 'onClick'");
    target.vKeycloakBtn = Utils.castView(view, R.id.vKeycloakBtn, "field 'vKeycloakBtn'", Button.class);
    vKeycloakBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFT target = this.target;
    // Fails on a second call because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fblogin = null;
    target.emailLoginBtn = null;
    target.vKeycloakBtn = null;

    // Removing the listeners stops the views from calling back into a fragment whose fields are
    // already null.
    fbloginbtnView.setOnClickListener(null);
    fbloginbtnView = null;
    emailLoginBtnView.setOnClickListener(null);
    emailLoginBtnView = null;
    vKeycloakBtnView.setOnClickListener(null);
    vKeycloakBtnView = null;

    super.unbind();
  }
}
