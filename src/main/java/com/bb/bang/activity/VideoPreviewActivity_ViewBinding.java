/*
 * Wires VideoPreviewActivity to its layout. The constructor finds each required view by id in
 * source, casts it, and stores it in the activity's fields; it also sends clicks on the back
 * button, the title's right text and the play button to onViewClicked. The three clickable views
 * are kept here as well, so unbind can detach their listeners and then null the activity's fields;
 * a second unbind throws IllegalStateException.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.DoubleSlideSeekBar;
import com.bb.bang.widget.TextureVideoView;

public class VideoPreviewActivity_ViewBinding<T extends VideoPreviewActivity> implements Unbinder {
  protected T target;

  private View backBtnView;

  private View titleRightView;

  private View previewPlayView;

  @UiThread
  public VideoPreviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
    // DebouncingOnClickListener drops a click that comes in before the previous one has been
    // handled, so a rapid double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'mTitleRight' and method 'onViewClicked'");
    target.mTitleRight = Utils.castView(view, R.id.title_right, "field 'mTitleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", TextureVideoView.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'mVideoLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.preview_play, "field 'mPreviewPlay' and method 'onViewClicked'");
    target.mPreviewPlay = Utils.castView(view, R.id.preview_play, "field 'mPreviewPlay'", ImageView.class);
    previewPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mDb is bound like the other views but gets no listener here.
    target.mDb = Utils.findRequiredViewAsType(source, R.id.db, "field 'mDb'", DoubleSlideSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target also serves as the bound flag; clearing it first makes any later call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mTitleRight = null;
    target.mVideoView = null;
    target.mVideoLayout = null;
    target.mPreviewPlay = null;
    target.mDb = null;

    // Listeners are removed so that the detached views no longer call into the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    previewPlayView.setOnClickListener(null);
    previewPlayView = null;
  }
}
