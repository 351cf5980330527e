/*
 * Connects the fragment's layout to its fields and click handlers. The constructor looks up each
 * view by id and assigns it to the matching field. It routes clicks on load-more to seeMore and on
 * send to sendBtn. unbind clears those fields and listeners and may be called only once.
 */
package com.renmetix.settv.ui.player;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmetix.settv.R;
import com.renmetix.settv.ui.InteractiveScrollView;

public class MessageFT_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private MessageFT target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View loadMoreView;

  private View sendBtnView;

  public MessageFT_ViewBinding(final MessageFT target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view is not of the
    // requested type.
    target.message_sv = Utils.findRequiredViewAsType(source, R.id.message_sv, "field 'message_sv'", InteractiveScrollView.class);
    view = Utils.findRequiredView(source, R.id.message_loadMore, "field 'message_loadMore' and method 'seeMore'");
    target.message_loadMore = Utils.castView(view, R.id.message_loadMore, "field 'message_loadMore'", TextView.class);
    loadMoreView = view;
    // Debouncing drops a second click that arrives before the first has been handled on the main
    // thread, so one quick double tap does not trigger the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.seeMore(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_sendBtn, "field 'message_sendBtn' and method 'sendBtn'");
    target.message_sendBtn = Utils.castView(view, R.id.message_sendBtn, "field 'message_sendBtn'", Button.class);
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendBtn(clicked);
      }
    });
    target.message_edt = Utils.findRequiredViewAsType(source, R.id.message_edt, "field 'message_edt'", EditText.class);
    target.message_RecView = Utils.findRequiredViewAsType(source, R.id.message_RecView, "field 'message_RecView'", RecyclerView.class);
    target.message_nullTips = Utils.findRequiredViewAsType(source, R.id.message_nullTips, "field 'message_nullTips'", TextView.class);
    // This id comes from a different R class than the other views.
    target.progressBar = Utils.findRequiredViewAsType(source, com.renmetix.settv.vidol.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.message_sv_layout = Utils.findRequiredViewAsType(source, R.id.message_sv_layout, "field 'message_sv_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MessageFT target = this.target;
    // A second call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_sv = null;
    target.message_loadMore = null;
    target.message_sendBtn = null;
    target.message_edt = null;
    target.message_RecView = null;
    target.message_nullTips = null;
    target.progressBar = null;
    target.message_sv_layout = null;

    // Removing the listeners stops clicks from reaching a fragment whose views are gone.
    loadMoreView.setOnClickListener(null);
    loadMoreView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
  }
}
