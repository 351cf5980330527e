/*
 * Wires SetTVPlayer's view fields to views found in a source by resource id, and clears them again
 * on unbind. The constructor does all sixteen lookups once, in order. unbind nulls the same
 * sixteen fields and then drops the target reference, so each binding can be unbound only once.
 */
package com.renmetix.settv.settvplayer;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetix.settv.vidol.R;

public class SetTVPlayer_ViewBinding<T extends SetTVPlayer> implements Unbinder {
  /**
   * Holds the bound player until unbind sets it to null, which marks this binding as cleared.
   */
  protected T target;

  public SetTVPlayer_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent from the source or the view is
    // not of the given class. The quoted text names the field in that error.
    target.currentTimeTxtView = finder.findRequiredViewAsType(source, R.id.current_time_text, "field 'currentTimeTxtView'", TextView.class);
    target.durationTimeTxtView = finder.findRequiredViewAsType(source, R.id.duration_text, "field 'durationTimeTxtView'", TextView.class);
    target.playImgBtn = finder.findRequiredViewAsType(source, R.id.imgbtn_play, "field 'playImgBtn'", ImageView.class);
    target.forwardImgBtn = finder.findRequiredViewAsType(source, R.id.imgbtn_forward, "field 'forwardImgBtn'", ImageView.class);
    target.replayImgBtn = finder.findRequiredViewAsType(source, R.id.imgbtn_replay, "field 'replayImgBtn'", ImageView.class);
    target.imgbtn_playPrevious = finder.findRequiredViewAsType(source, R.id.imgbtn_playPrevious, "field 'imgbtn_playPrevious'", ImageView.class);
    target.imgbtn_playNext = finder.findRequiredViewAsType(source, R.id.imgbtn_playNext, "field 'imgbtn_playNext'", ImageView.class);
    target.expandImgBtn = finder.findRequiredViewAsType(source, R.id.imgbtn_expand_more, "field 'expandImgBtn'", ImageView.class);
    target.watchLaterImgBtn = finder.findRequiredViewAsType(source, R.id.imgbtn_watchLater, "field 'watchLaterImgBtn'", ImageView.class);
    target.sharedImgBtn = finder.findRequiredViewAsType(source, R.id.imgbtn_shared, "field 'sharedImgBtn'", ImageView.class);
    target.fullScreenImgBtn = finder.findRequiredViewAsType(source, R.id.imgbtn_fullscreen, "field 'fullScreenImgBtn'", ImageView.class);
    target.logo = finder.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.timeSeekBar = finder.findRequiredViewAsType(source, R.id.seek_bar_time, "field 'timeSeekBar'", SeekBar.class);
    target.loadingPrgBar = finder.findRequiredViewAsType(source, R.id.prgbr_video_loading, "field 'loadingPrgBar'", ProgressBar.class);
    // This view is looked up without a type check, so any view with this id is accepted as long as
    // it exists.
    target.mediaControllerView = finder.findRequiredView(source, R.id.tag_media_controller, "field 'mediaControllerView'");
    target.switch360Btn = finder.findRequiredViewAsType(source, R.id.imgbtn_360, "field 'switch360Btn'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here and throws, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the player's references to its views so they are not held after
    // unbinding.
    target.currentTimeTxtView = null;
    target.durationTimeTxtView = null;
    target.playImgBtn = null;
    target.forwardImgBtn = null;
    target.replayImgBtn = null;
    target.imgbtn_playPrevious = null;
    target.imgbtn_playNext = null;
    target.expandImgBtn = null;
    target.watchLaterImgBtn = null;
    target.sharedImgBtn = null;
    target.fullScreenImgBtn = null;
    target.logo = null;
    target.timeSeekBar = null;
    target.loadingPrgBar = null;
    target.mediaControllerView = null;
    target.switch360Btn = null;

    this.target = null;
  }
}
