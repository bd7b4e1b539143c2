/*
 * Wraps the search input row and turns typing into TextEvents on the default EventBus. Each text
 * change cancels the pending post and schedules a new one SEARCH_DELAY ms later, so only the text
 * present after a one-second pause is sent. A search IME action or an Enter key-down sends the
 * current text at once and cancels any pending post.
 */
package com.bb.bang.adapter.holders;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.event.TextEvent;
import com.bb.bang.widget.SimpleTextWatcher;

import org.greenrobot.eventbus.EventBus;

public class SearchFocusViewHolder extends RecyclerView.ViewHolder {
  /**
   * Created without an explicit looper, so it posts to the thread that constructs the holder;
   * removeCallbacksAndMessages(null) clears only this handler's queue.
   */
  private Handler mHandler = new Handler();
  private final static long SEARCH_DELAY = 1000L;
  @BindView(R.id.edt_search) EditText mSearchEdt;
  private SimpleTextWatcher mSearchWatcher;

  public SearchFocusViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    // Storing the holder as the item view's tag lets code holding only the view get back to it.
    itemView.setTag(this);
  }

  public void bind() {
    // bind can run more than once, and without removing the old watcher each added watcher would
    // schedule its own post per keystroke.
    if (mSearchWatcher != null) {
      mSearchEdt.removeTextChangedListener(mSearchWatcher);
    }
    mSearchWatcher = new SimpleTextWatcher() {
      @Override
      public void onTextChanged(final CharSequence text, int start, int before, int count) {
        // Typing "a", "b", "c" within a second leaves only the last runnable, which posts "abc".
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
          @Override
          public void run() {
            EventBus.getDefault().post(new TextEvent(text.toString()));
          }
        }, SEARCH_DELAY);
      }
    };
    mSearchEdt.addTextChangedListener(mSearchWatcher);

    mSearchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
            || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
          String result = v.getText().toString();
          // Cancelling the delayed post stops the same text from being sent a second time one
          // second later.
          mHandler.removeCallbacksAndMessages(null);
          EventBus.getDefault().post(new TextEvent(result));
          // Returning true consumes the action, so the editor does not handle it further.
          return true;
        }
        return false;
      }
    });
  }

  public EditText getSearchEdt() {
    return mSearchEdt;
  }
}
