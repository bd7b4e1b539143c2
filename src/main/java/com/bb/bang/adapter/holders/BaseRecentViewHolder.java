/*
 * Fills one feed item from a RecentInfo post: the avatar, name, job, circle, verification mark,
 * time/distance/address line, collect and like state with up to six liker avatars, and the text
 * with clickable @mentions. The row index i then picks between showing comments and showing a
 * follow button. Every clickable view gets the same listener, which only posts a ViewEvent on
 * EventBus. The views' tags carry the RecentInfo and, for like, collect and comment input, this
 * holder too, so a subscriber can call praise, collect or addComment back. Those three methods
 * update what is on screen, and praise and addComment read their starting counts as digits from
 * the current text, so all three assume bind has already run on this holder.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.AppState;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.activity.CircleDetailActivity;
import com.bb.bang.activity.MyCollectionActivity;
import com.bb.bang.activity.MyDynamicActivity;
import com.bb.bang.model.ListUserBean;
import com.bb.bang.model.RecentComment;
import com.bb.bang.model.RecentInfo;
import com.bb.bang.model.User;
import com.bb.bang.utils.AnimatorUtil;
import com.bb.bang.utils.Converter;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.RemindClickableSpan;
import com.bb.bang.event.ToggleIntEvent;
import com.bb.bang.event.ViewEvent;
import com.bb.bang.net.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BaseRecentViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.head_img)
    ImageView mHeadImg;
    @BindView(R.id.username)
    TextView mUserNameTxt;
    @BindView(R.id.industry)
    TextView mIndustryTxt;
    @BindView(R.id.follow_btn)
    TextView mFollowBtn;
    @BindView(R.id.user_job)
    TextView mJobTxt;
    @BindView(R.id.vip_tips)
    ImageView mVipImg;
    @BindView(R.id.option_btn)
    ImageView mOptionBtn;
    @BindView(R.id.time_address)
    TextView mTimeAddrTxt;
    @BindView(R.id.reward_container)
    LinearLayout mPraiseContainer;//点赞头像
    @BindView(R.id.praise_btn)
    ImageButton mPraiseBtn;
    @BindView(R.id.collect_btn)
    ImageButton mCollectBtn;
    @BindView(R.id.share_btn)
    ImageButton mShareBtn;
    @BindView(R.id.get_packet_container)
    LinearLayout mGetPacketContainer;
    @BindView(R.id.get_packet_btn)
    LinearLayout mGetPacketBtn;
    @BindView(R.id.praise_num_txt)
    TextView mPraiseNumTxt;
    @BindView(R.id.content_txt)
    TextView mContentTxt;
    @BindView(R.id.all_comment_btn)
    TextView mAllCommentBtn;
    @BindView(R.id.comment_container) //评论
            LinearLayout mCommentContainer;
    @BindView(R.id.comment_edt) //评论输入框
            LinearLayout mCommentEdt;
    @BindView(R.id.reward_btn)
    ImageView mRewardBtn;
    @BindView(R.id.bottom)
    LinearLayout mBottomView;//底部view
    @BindView(R.id.circle_from)
    TextView mCircleFromTxt; //来自哪个圈子

    /**
     * Cap on liker avatars drawn in mPraiseContainer, applied by both bindLike and praise.
     */
    private static final int MAX_LIKE_SHOW_NUM = 6;

    public BaseRecentViewHolder(View itemView) {
        super(itemView);
        // Fills every @BindView field from itemView; bind and the other methods touch these
        // fields, so they rely on this having run.
        ButterKnife.bind(this, itemView);
    }

    /**
     * mContext doubles as the screen type, because its activity class changes which buttons show.
     * url is a prefix put before the avatar path and the liker photo paths. An i of 0 selects the
     * comments layout; any other value selects the follow-button layout.
     */
    public void bind(Context mContext, RecentInfo recent, int i, int avaWidth, String url) {
        ImageLoader.loadCircleImage(mContext, url + recent.getAvatar(), mHeadImg);
        // Only 1, 2 or 3 show the option button; the activity checks below run afterwards and
        // override this on the collection and own-post screens.
        if (avaWidth == 1 || avaWidth == 2 || avaWidth == 3) {
            mOptionBtn.setVisibility(View.VISIBLE);
        } else {
            mOptionBtn.setVisibility(View.GONE);
        }
        //选项按钮的显示
        if (mContext instanceof MyCollectionActivity) {
            mOptionBtn.setVisibility(View.GONE);
        } else if (mContext instanceof MyDynamicActivity) {
            mOptionBtn.setVisibility(View.VISIBLE);
        }
        mUserNameTxt.setText(recent.getRealname());
        mIndustryTxt.setText(recent.getIndustry());
        /******** 设置用户职位************/
        User user = new User();
        user.setCompany(recent.getCompany());
        user.setPosition(recent.getPosition());
        Converter.setCompanyAndPosition(user, mJobTxt); //设置用户职位
        //来自 哪个圈子
        String circleName = recent.getCircleName();
        if (!TextUtils.isEmpty(circleName)) {
            mCircleFromTxt.setText(String.format(mContext.getString(R.string.circle_from_txt), circleName));
            mCircleFromTxt.setVisibility(View.VISIBLE);
        } else {
            mCircleFromTxt.setVisibility(View.GONE);
        }

        //v认证
        if (recent.getPosAuth() == 0) {
            mVipImg.setVisibility(View.INVISIBLE);
        } else {
            mVipImg.setVisibility(View.VISIBLE);
        }
        //时间和地址
        mTimeAddrTxt.setText(recent.getHowLong() + "·" + Converter.convertDis(recent.getDis()) + "km·" + recent.getAddr());
        //领取红包
        mGetPacketContainer.setVisibility(View.GONE);

        //收藏
        if (recent.getUid().equals(BangApplication.getAppContext().getCurrentUser().getUid())) {
            mCollectBtn.setVisibility(View.GONE);
        } else {
            mCollectBtn.setVisibility(View.VISIBLE);
            // On the collection screen every item is shown as collected, whatever isFollowMsg
            // says.
            if (mContext instanceof MyCollectionActivity) {
                setCollectChecked(true);
            } else {
                setCollectChecked(recent.isFollowMsg());
            }

        }
        //喜欢
        bindLike(mContext, recent, url);

        //正文内容
        mContentTxt.setText("");
        //带@用户
        ListUserBean callInfo = recent.getCall();
        if (callInfo != null) {
            // getUid and getUname are read as parallel lists, so uname needs at least as many
            // entries as uid. Each name becomes "@name" in blue_link colour, with a
            // RemindClickableSpan over the whole string. For example, names a and b give "@a@b",
            // with no separator, ahead of the text.
            for (int j = 0; j < callInfo.getUid().size(); j++) {
                User mUser = new User();
                mUser.setId(callInfo.getUid().get(j));
                mUser.setName(callInfo.getUname().get(j));
                String username = "@" + callInfo.getUname().get(j);
                SpannableString stringUtil = new SpannableString(username);
                stringUtil.setSpan(new RemindClickableSpan(mUser, mContext.getResources().getColor(R.color.blue_link), null), 0, username.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mContentTxt.append(stringUtil);
            }
        }
        //文字内容
        String content = recent.getText();
        // Blank or whitespace-only text adds nothing after the mentions.
        if (!TextUtils.isEmpty(content) && content.trim().length() != 0) {
            mContentTxt.append(content);
        }
        // In the comments layout the follow button is reused as a "stick" label, shown only inside
        // CircleDetailActivity when sort is below 5.
        if (i == 0) {
            bindComment(mContext, recent);
            if (mContext instanceof CircleDetailActivity && recent.getSort() < 5) {
                mFollowBtn.setText(R.string.stick);
                mFollowBtn.setVisibility(View.VISIBLE);
            }else{
                mFollowBtn.setVisibility(View.GONE);
            }
        } else {
            // The tag hands the post to whoever handles the ViewEvent for this button.
            mFollowBtn.setTag(recent);
            mFollowBtn.setOnClickListener(mOnClickListener);
            mCommentContainer.setVisibility(View.GONE);
            mAllCommentBtn.setVisibility(View.GONE);
            //评论输入框
            mCommentEdt.setVisibility(View.GONE);

            if (recent.getUid().equals(BangApplication.getAppContext().getCurrentUser().getUid())) {
                mFollowBtn.setVisibility(View.GONE);
            } else {
                mFollowBtn.setVisibility(View.VISIBLE);
                // The label follows isFollowUser: attened when the user is already followed, atten
                // otherwise.
                if (recent.isFollowUser()) {
                    mFollowBtn.setText(R.string.attened);
                } else {
                    mFollowBtn.setText(R.string.atten);
                }
            }
        }

        // Runs last so every tag points at this post, replacing tags left from the item the holder
        // showed before.
        bindListener(recent);

    }

    /**
     * Shared by all clickable views. It does no work itself and only posts the clicked view, so
     * the subscriber must read the view's id and tags to know which action and which post were
     * meant.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventBus.getDefault().post(new ViewEvent(v));
        }
    };

    //点赞
    public void praise(Context context, RecentInfo recent, boolean isLike) {
        //点赞数
        String count = Toolkit.getNumbers(mPraiseNumTxt.getText().toString());
        // isLike is the state before the tap, so true means an un-like and the number goes down.
        // The current number is the digits that Toolkit.getNumbers pulls from mPraiseNumTxt. For
        // example, text showing 3 with isLike false becomes 4 and stays visible, while 1 with
        // isLike true becomes 0 and is hidden. With no digits in the text, the number is left
        // unchanged.
        if (!TextUtils.isEmpty(count)) {
            int countInt = Integer.parseInt(count);
            if (isLike) {
                countInt -= 1;
            } else {
                countInt += 1;
            }
            mPraiseNumTxt.setText(String.format(BangApplication.getAppResources().getString(R.string.praise_num_text), countInt));

            if (countInt > 0) {
                mPraiseNumTxt.setVisibility(View.VISIBLE);
            } else {
                mPraiseNumTxt.setVisibility(View.GONE);
            }

        }
        //设置点赞状态
        setPraiseChecked(!isLike);
        // Scale animation on the like button as tap feedback.
        AnimatorUtil.scaleAnimator(mPraiseBtn);
        List<User> reward = recent.getLikeUsers();
        User user = BangApplication.getAppContext().getCurrentUser();
        //点赞用户头像
        if (isLike) {//取消点赞
            if (reward != null) {
                // Walks backwards so removing an entry does not shift indexes still to be checked.
                // The avatar at the same index is removed too, which assumes avatars were added in
                // list order.
                for (int i = reward.size() - 1; i >= 0; i--) {
                    if (reward.get(i).getUid().equals(user.getUid())) {
                        reward.remove(i);
                        View rewardView = mPraiseContainer.getChildAt(i);
                        if (rewardView != null) {
                            mPraiseContainer.removeView(rewardView);
                        }
                    }
                }
            }
        } else {
            // A missing list is created and stored back into the post, so later binds of this post
            // see the new liker.
            if (reward == null) {
                reward = new ArrayList<>();
            }
            reward.add(user);
            recent.setLikeUsers(reward);
            //显示头像
            if (reward.size() <= MAX_LIKE_SHOW_NUM) {
                View rewardView = buildLikeView(context, user);
                mPraiseContainer.addView(rewardView);
            }

        }

    }

    //设置点赞状态
    private void setPraiseChecked(boolean isPraise) {
        if (isPraise) {
            mPraiseBtn.setImageResource(R.drawable.praise_already_img);
        } else {
            mPraiseBtn.setImageResource(R.drawable.praise_img);
        }
        // Posted on every call, including each bind, not only on taps.
        EventBus.getDefault().post(new ToggleIntEvent(true));
    }

    /**
     * isCollect is the state before the tap, so the icon flips to the opposite; the post itself is
     * not changed here.
     */
    public void collect(boolean isCollect) {
        setCollectChecked(!isCollect);
        AnimatorUtil.scaleAnimator(mCollectBtn);
    }

    private void setCollectChecked(boolean isCollect) {
        if (isCollect) {
            mCollectBtn.setImageResource(R.drawable.collect_already_img);
        } else {
            mCollectBtn.setImageResource(R.drawable.collect_nor_btn);
        }
    }

    /**
     * 获取蓝色显示文字
     */
    private String getBlueText(String userName) {
       return Toolkit.getBlueText(userName);
    }

    //点赞头像显示
    private void bindLike(Context context, RecentInfo recent, String photoPath) {
        // 设置是否点赞
        setPraiseChecked(recent.isLike());
        // The count text comes from getlCount, while avatars come from getLikeUsers capped at the
        // first 6, so the two can differ.
        int lCount = recent.getlCount();//点赞 次数
        if (lCount > 0) {//显示点赞头像集合
            mPraiseNumTxt.setText(String.format(context.getResources().getString(R.string.praise_num_text), lCount));
            mPraiseNumTxt.setVisibility(View.VISIBLE);
            List<User> userList = recent.getLikeUsers();
            mPraiseContainer.removeAllViews();
            if (userList != null) {
                for (int i = 0; i < userList.size(); i++) {
                    if (i < MAX_LIKE_SHOW_NUM) {
                        User user = userList.get(i);
                        String url = user.getPhoto();
                        // Writes the photoPath prefix into the User object itself; the contains
                        // check stops a second bind of the same post from adding it twice, so
                        // photo a.jpg with prefix P becomes Pa.jpg only once. A null photo would
                        // throw here.
                        if (!url.contains(photoPath)) {
                            url = photoPath + url;
                            user.setPhoto(url);
                        }
                        View likeView = buildLikeView(context, user);
                        mPraiseContainer.addView(likeView);
                    }
                }
            }
        } else {
            // The zero text is set even though the view is then hidden, which leaves a number in
            // it for praise to read on the first like.
            mPraiseNumTxt.setText(String.format(context.getResources().getString(R.string.praise_num_text), 0));
            mPraiseNumTxt.setVisibility(View.GONE);
            mPraiseContainer.removeAllViews();
        }
    }

    private View buildLikeView(Context context, User user) {

        // Inflated against the container to get its layout params but not attached; the caller
        // adds it. The layout's root must be an ImageView because of the cast below.
        View mRewardItemView = LayoutInflater.from(context).inflate(R.layout.item_reward, mPraiseContainer, false);
        ImageView iconView = (ImageView) mRewardItemView;
        ImageLoader.loadCircleImage(context, user.getPhoto(), iconView);
        return mRewardItemView;
    }

    //评论
    private void bindComment(Context context, RecentInfo recent) {
        int commentCount = recent.getCommsCount();//评论的总条数
        // The container is cleared and then refilled from the comment list. A zero count clears
        // it.
        if (commentCount != 0) {
            // The heading uses the total from getCommsCount, while only the comments in getComms
            // are drawn, so the total can exceed the number of rows shown.
            mAllCommentBtn.setText(String.format(context.getResources().getString(R.string.comment_num_txt), commentCount));
            List<RecentComment> commentList = recent.getComms();//评论的内容
            mCommentContainer.removeAllViews();
            if (!Toolkit.isEmpty(commentList)) {
                for (RecentComment comment : commentList) {
                    View view = buildCommentItem(context, comment);
                    mCommentContainer.addView(view);
                }
            }
        } else {
            mAllCommentBtn.setText(R.string.have_no_comment);
            mCommentContainer.removeAllViews();
        }
    }

    public void addComment(Context context, RecentComment comment) {
        // The count is the digits in the current heading; when there are none, for example after
        // have_no_comment was shown, the count starts at 1.
        String allCommentStr = Toolkit.getNumbers(mAllCommentBtn.getText().toString());
        if (!TextUtils.isEmpty(allCommentStr)) {
            int commentCount = Integer.parseInt(allCommentStr);
            commentCount += 1;
            mAllCommentBtn.setText(String.format(context.getResources().getString(R.string.comment_num_txt), commentCount));
        } else {
            mAllCommentBtn.setText(String.format(context.getResources().getString(R.string.comment_num_txt), 1));
        }

        // With two or more rows shown, the first is dropped before the new one is appended, so the
        // row count stays the same; with zero or one row it grows by one.
        if (mCommentContainer.getChildCount() > 1) {
            mCommentContainer.removeViewAt(0);
        }
        View newView = buildCommentItem(context, comment);
        mCommentContainer.addView(newView);
    }

    //具体评论
    private View buildCommentItem(Context context, RecentComment comment) {
        View commentItem = LayoutInflater.from(context).inflate(R.layout.item_comment, mCommentContainer, false);
        StringBuffer commentBuf = new StringBuffer();

        // Names and text are HTML-encoded before getBlueText wraps the names and Html.fromHtml
        // parses the whole string, so markup typed by users shows as plain characters. Type 2 adds
        // the reply target, giving from, "\b回复\b", to, then "：" and the text.
        commentBuf.append(getBlueText(htmlEncode(comment.getFrom().getName())));
        if (comment.getType() == 2) {
            commentBuf.append("\b").append("回复").append("\b").append(getBlueText(htmlEncode(comment.getTo().getName())));
        }
        commentBuf.append("：").append(htmlEncode(comment.getText()));
        //文字显示
        TextView textView = (TextView) commentItem;
        String commentStr = commentBuf.toString();
        Spanned spanned = Html.fromHtml(commentStr);
        textView.setText(spanned);
        return commentItem;
    }

    private static String htmlEncode(String text) {
        // A null string passes through as null instead of being encoded.
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    //控件点击事件
    private void bindListener(RecentInfo recent) {
        // The head image carries only the user id, under its own key. Like, collect and comment
        // input carry the post and this holder under separate keys, so the subscriber can call
        // praise, collect or addComment on the right row. The other views carry just the post.
        mHeadImg.setTag(R.id.tag_key_user_id, recent.getUid());
        mHeadImg.setOnClickListener(mOnClickListener);
        mOptionBtn.setTag(recent);
        mOptionBtn.setOnClickListener(mOnClickListener);
        mPraiseBtn.setTag(R.id.tag_key_recent_new, recent);
        mPraiseBtn.setTag(R.id.tag_key_curr_item, this);
        mPraiseBtn.setOnClickListener(mOnClickListener);
        mCollectBtn.setTag(R.id.tag_key_recent_new, recent);
        mCollectBtn.setTag(R.id.tag_key_curr_item, this);
        mCollectBtn.setOnClickListener(mOnClickListener);
        mShareBtn.setTag(recent);
        mShareBtn.setOnClickListener(mOnClickListener);
        mCommentEdt.setTag(R.id.tag_key_recent_new, recent);
        mCommentEdt.setTag(R.id.tag_key_curr_item, this);
        mCommentEdt.setOnClickListener(mOnClickListener);
        mGetPacketBtn.setTag(recent);
        mGetPacketBtn.setOnClickListener(mOnClickListener);
        mAllCommentBtn.setTag(recent);
        mAllCommentBtn.setOnClickListener(mOnClickListener);
        mCommentContainer.setTag(recent);
        mCommentContainer.setOnClickListener(mOnClickListener);
        mContentTxt.setTag(recent);
        mContentTxt.setOnClickListener(mOnClickListener);
        mPraiseContainer.setTag(recent);
        mPraiseContainer.setOnClickListener(mOnClickListener);
        mPraiseNumTxt.setTag(recent);
        mPraiseNumTxt.setOnClickListener(mOnClickListener);
    }

    public int calcOffset(int offset){
        // Subtracts the item's height plus AppState.adIndex from offset; for example, offset 500,
        // height 300 and adIndex 2 give 198. The height is 0 until the item has been laid out.
        int topOffset = itemView.getHeight() + AppState.adIndex;
        return  offset - topOffset;
    }
}
