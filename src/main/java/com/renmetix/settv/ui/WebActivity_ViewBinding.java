/*
 * Connects WebActivity's bound fields to its layout's views and its click method to the back
 * button. Each view is looked up by id in the source view, which is the window's decor view by
 * default. A missing view or one of the wrong type makes the lookup throw. unbind clears the
 * fields and the listener, and may run only once.
 */
package com.renmetix.settv.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmetix.settv.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View backBtnView;

  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.wvLogo = Utils.findRequiredViewAsType(source, R.id.wvLogo, "field 'wvLogo'", ImageView.class);
    target.wvTitle = Utils.findRequiredViewAsType(source, R.id.wvTitle, "field 'wvTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.wvProgressBar = Utils.findRequiredViewAsType(source, R.id.wvProgressBar, "field 'wvProgressBar'", ProgressBar.class);
    // One lookup serves both the field and the click method; it is kept in backBtnView so unbind
    // can remove the listener.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'click'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    // A debouncing listener drops a quick second tap before it reaches click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws instead of clearing again.
    this.target = null;

    target.wvLogo = null;
    target.wvTitle = null;
    target.webview = null;
    target.wvProgressBar = null;
    target.backBtn = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
