/*
 * Binds the registration screen's views to the fields of a RegisterFT and routes their clicks to
 * its handlers. The constructor first lets the base binding attach the shared fragment views. It
 * then looks up each required view by id, stores it on the target and, for clickable ones,
 * attaches a debounced listener that calls onClick, modeClick or provisionClick with the clicked
 * view. unbind reverses all of this once. It clears the target's fields, detaches every listener
 * this class set, and finally hands over to the base unbind.
 */
package com.renmetix.settv.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmetix.settv.R;
import com.renmetix.settv.ui.basic.BaseFragment_ViewBinding;

public class RegisterFT_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private RegisterFT target;

  /**
   * These views are kept only so unbind can remove the click listeners set on them, including
   * views that never become fields of the target.
   */
  private View fbloginView;

  private View createView;

  private View phoneRegistView;

  private View emailRegistView;

  private View memberProvisionView;

  private View privacyProvisionView;

  private View phoneCountineView;

  public RegisterFT_ViewBinding(final RegisterFT target, View source) {
    // The base fragment's views are bound before this class touches the same source view.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has another
    // type; the quoted text only names the member in that error.
    target.inputMail = Utils.findRequiredViewAsType(source, R.id.edit_txt_email, "field 'inputMail'", EditText.class);
    target.inputPwd = Utils.findRequiredViewAsType(source, R.id.edit_txt_pwd, "field 'inputPwd'", EditText.class);
    target.inputconfirmPwd = Utils.findRequiredViewAsType(source, R.id.edit_txt_confirmpwd, "field 'inputconfirmPwd'", EditText.class);
    // One lookup serves both the target field and the click listener, so the same view object is
    // stored and listened to.
    view = Utils.findRequiredView(source, R.id.fbloginbtn, "field 'fblogin' and method 'onClick'");
    target.fblogin = Utils.castView(view, R.id.fbloginbtn, "field 'fblogin'", Button.class);
    fbloginView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before they reach the target's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.createbtn, "field 'createbtn' and method 'onClick'");
    // createbtn is stored as a plain View, with no cast, unlike the other buttons.
    target.createbtn = view;
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Both mode buttons and the continue button share modeClick, so that handler must tell them
    // apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.phoneRegistBtn, "field 'phoneRegistBtn' and method 'modeClick'");
    target.phoneRegistBtn = Utils.castView(view, R.id.phoneRegistBtn, "field 'phoneRegistBtn'", Button.class);
    phoneRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.modeClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.emailRegistBtn, "field 'emailRegistBtn' and method 'modeClick'");
    target.emailRegistBtn = Utils.castView(view, R.id.emailRegistBtn, "field 'emailRegistBtn'", Button.class);
    emailRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.modeClick(clicked);
      }
    });
    target.registModeLayout = Utils.findRequiredViewAsType(source, R.id.registModeLayout, "field 'registModeLayout'", LinearLayout.class);
    target.phoneLoginLayout = Utils.findRequiredViewAsType(source, R.id.phoneLoginLayout, "field 'phoneLoginLayout'", RelativeLayout.class);
    target.verificationCodeLayout = Utils.findRequiredViewAsType(source, R.id.verificationCodeLayout, "field 'verificationCodeLayout'", RelativeLayout.class);
    target.emailRegistLayout = Utils.findRequiredViewAsType(source, R.id.emailRegistLayout, "field 'emailRegistLayout'", RelativeLayout.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phoneEdt, "field 'phoneEdt'", EditText.class);
    // The two provision views get listeners but no target field; only the local fields here keep
    // hold of them.
    view = Utils.findRequiredView(source, R.id.memberProvision, "method 'provisionClick'");
    memberProvisionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.provisionClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyProvision, "method 'provisionClick'");
    privacyProvisionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.provisionClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneCountineBtn, "method 'modeClick'");
    phoneCountineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.modeClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFT target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputMail = null;
    target.inputPwd = null;
    target.inputconfirmPwd = null;
    target.fblogin = null;
    target.createbtn = null;
    target.phoneRegistBtn = null;
    target.emailRegistBtn = null;
    target.registModeLayout = null;
    target.phoneLoginLayout = null;
    target.verificationCodeLayout = null;
    target.emailRegistLayout = null;
    target.phoneEdt = null;

    // The anonymous listeners hold the target, so removing them stops the views from keeping the
    // fragment reachable after unbind.
    fbloginView.setOnClickListener(null);
    fbloginView = null;
    createView.setOnClickListener(null);
    createView = null;
    phoneRegistView.setOnClickListener(null);
    phoneRegistView = null;
    emailRegistView.setOnClickListener(null);
    emailRegistView = null;
    memberProvisionView.setOnClickListener(null);
    memberProvisionView = null;
    privacyProvisionView.setOnClickListener(null);
    privacyProvisionView = null;
    phoneCountineView.setOnClickListener(null);
    phoneCountineView = null;

    // Base fields are released last, mirroring the constructor, which bound them first.
    super.unbind();
  }
}
