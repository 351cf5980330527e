/*
 * Fills the row holder's title and icon fields from a row view and clears both on unbind. unbind
 * may run only once, and a second call throws.
 */
package com.renmetix.settv.ui.setting.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetix.settv.R;

public class FreqAskQuestionViewHolder_ViewBinding implements Unbinder {
  private FreqAskQuestionViewHolder target;

  public FreqAskQuestionViewHolder_ViewBinding(FreqAskQuestionViewHolder target, View source) {
    this.target = target;

    // Either lookup throws if its id is missing from the row layout or has the wrong view type.
    target.questionTxtView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'questionTxtView'", TextView.class);
    target.expendImgView = Utils.findRequiredViewAsType(source, R.id.btn_expand_toggle, "field 'expendImgView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FreqAskQuestionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionTxtView = null;
    target.expendImgView = null;
  }
}
