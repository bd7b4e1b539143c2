/*
 * Shows one comment row: the sender's round avatar, one styled text line, and a button that
 * appears only for type 4 comments. bind sets up the avatar and button, then calls fillContent,
 * which builds the line as a SpannableString with separate text appearances for the name, the time
 * and the content. Clicks on the avatar and the button go through one shared listener that posts
 * the clicked view on the default EventBus. The view's tag tells subscribers what was clicked: the
 * user id for the avatar, the LiveComment for the button.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.event.ViewEvent;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.model.LiveComment;
import com.bb.bang.model.User;

import org.greenrobot.eventbus.EventBus;

public class ReviewItemViewHolder extends ClickableViewHolder {

  @BindView(R.id.from_user_img)  ImageView mFromUserImg;
  @BindView(R.id.review_content) TextView mReviewContent;
  @BindView(R.id.get_packet_btn) ImageView mRedPacketBtn;

  /**
   * One listener instance is shared by the avatar and the button, so the posted ViewEvent differs
   * only in the view it carries.
   */
  private View.OnClickListener mOnClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      EventBus.getDefault().post(new ViewEvent(view));
    }
  };

  public ReviewItemViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public void bind(Context context, LiveComment comment, String url,
                   int position, OnRecyclerItemClickListener clickListener) {
    super.bind(position, clickListener);
    User fromUser = comment.getFromUser();
    if (fromUser != null) {
      String str = fromUser.getPhoto();
      if (str != null) {
        // The photo path gets the url prefix only if it does not already contain it; for example,
        // url "img/" and photo "a.png" give "img/a.png".
        str = !str.contains(url) ? url + str : str;
        ImageLoader.loadCircleImage(context, str, mFromUserImg);
      }
      mFromUserImg.setTag(R.id.tag_key_user_id, fromUser.getUid());
      mFromUserImg.setOnClickListener(mOnClickListener);
    } else {
      // Holders are recycled, so with no sender the image, user-id tag and click listener are
      // cleared and nothing from the previous row stays.
      mFromUserImg.setImageDrawable(null);
      mFromUserImg.setTag(R.id.tag_key_user_id, null);
      mFromUserImg.setOnClickListener(null);
    }
    fillContent(context, comment);
    // Only type 4 shows the button and stores the comment in its tag; for every other type it is
    // hidden.
    if (comment.getType() == 4) {
      mRedPacketBtn.setVisibility(View.VISIBLE);
      mRedPacketBtn.setTag(comment);
      mRedPacketBtn.setOnClickListener(mOnClickListener);
    } else {
      mRedPacketBtn.setVisibility(View.GONE);
    }
  }

  /**
   * Builds name, two \b characters, time, \b and ":", then the content. Types 1 and 2 add a \b and
   * the raw value. Type 3 adds the value formatted as a reward text. Any other type adds no
   * content.
   */
  private void fillContent(Context context, LiveComment comment) {
    StringBuffer sb = new StringBuffer();
    String userName = "";
    if (comment.getFromUser() != null && comment.getFromUser().getName() != null) {
      userName = comment.getFromUser().getName();
    }
    String time = comment.getHowLong();
    String content = "";
    sb.append(userName).append("\b").append("\b").append(time).append("\b").append(":");
    if (comment.getType() == 1 || comment.getType() == 2) {
      content = comment.getInfo().getValue().toString();
      sb.append("\b").append(content);
    } else if (comment.getType() == 3) {
      content = comment.getInfo().getValue().toString();
      try {
        // The value is parsed as a float and truncated, so "12.7" becomes 12 before formatting; if
        // parsing fails the exception is caught and the raw value text is appended instead.
        int temp = (int) Float.parseFloat(content);
        content = String.format(context.getString(R.string.live_reward_str), temp);
      } catch (Exception e) {
        e.printStackTrace();
      }
      sb.append(content);
    }

    SpannableString spannableString = new SpannableString(sb);
    int start = 0;
    // The name span covers the first name-length characters; for an empty name it is zero length.
    int end = userName != null ? userName.length() : 0;
    spannableString.setSpan(new TextAppearanceSpan(context, R.style.review_content_style),
        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    // Worked example: name "Ann", time "2m", type 1 content "hi" gives "Ann\b\b2m\b:\bhi", so the
    // time span is 5 to 7 and the content span is 10 to 12. indexOf finds the first match, so text
    // equal to the time earlier in the string would move the span.
    start = sb.indexOf(time);
    end = time.length() + start;
    spannableString.setSpan(new TextAppearanceSpan(context, R.style.review_time_style),
        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    // For types other than 1, 2 and 3 the content is empty, indexOf returns 0, and no content span
    // is set below.
    start = sb.indexOf(content);
    end = content.length() + start;
    if (comment.getType() == 1
        || comment.getType() == 2) {
      spannableString.setSpan(new TextAppearanceSpan(context, R.style.review_content_style),
          start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    } else if (comment.getType() == 3) {
      spannableString.setSpan(new TextAppearanceSpan(context, R.style.review_reward_style),
          start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    mReviewContent.setText(spannableString, TextView.BufferType.SPANNABLE);
  }
}
