/*
 * Lets the user pick up to ten circle members to remind. Users chosen earlier come in as a
 * RemindList extra and are shown as avatars in mRemindUserContainer. Typing in the search box
 * queries the circle's members after a one-second pause, or at once on the search key. Check and
 * uncheck arrive as UserHolderEvents while the activity is started, and they keep mSelectUsers and
 * the avatar row in the same order, index for index. Confirm posts the selection as a
 * RemindListEvent and closes.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.adapter.RemindAdapter;
import com.bb.bang.adapter.holders.RemindUserViewHolder;
import com.bb.bang.api.CircleApi;
import com.bb.bang.event.RemindListEvent;
import com.bb.bang.event.UserHolderEvent;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.model.RemindList;
import com.bb.bang.model.User;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.RecyclerViewDivider;
import com.bb.bang.widget.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择提醒某人
 */

public class SelectRemindActivity extends BaseActivity {

  /**
   * Delay in milliseconds before a typed search runs; each keystroke restarts it.
   */
  private static final long SEARCH_DELAY = 1000;

  @BindView(R.id.back_btn)
  TextView mBackBtn;
  @BindView(R.id.header_title)
  TextView mHeaderTitle;
  @BindView(R.id.title_right)
  TextView mTitleRight;
  @BindView(R.id.remind_user_container)
  LinearLayout mRemindUserContainer;
  @BindView(R.id.edt_search)
  EditText mEdtSearch;
  @BindView(R.id.contact_recycler)
  RecyclerView mContactRecycler;

  /**
   * Runs the delayed search on the main thread; onDestroy clears its queue so a pending search
   * cannot run after the activity is gone.
   */
  private Handler mHandler = new Handler();

  private RemindAdapter mAdapter;
  /**
   * Parallel to the avatars in mRemindUserContainer: entry i is shown by child i. Stays null if
   * the intent has no extras.
   */
  private List<User> mSelectUsers;
  private String mCircleId;
  /**
   * Prefix joined to each user's photo path for avatars; replaced by the server's prefix after
   * each search.
   */
  private String mUrlPrefix;

  @Override
  protected void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected void onDestroy() {
    mHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_select_remind;
  }

  @Override
  protected void initWidget() {
    mHeaderTitle.setText(R.string.remind_someone);
    mTitleRight.setText(R.string.confirm);
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      mCircleId = extras.getString("circle_id");
      mUrlPrefix = extras.getString("urlPrefix");
      RemindList remindList = (RemindList)extras.getSerializable("remindList");
      if (remindList != null) {
        // Uses the list from the extra directly and adds one avatar per user, so the index pairing
        // holds from the start.
        mSelectUsers = remindList.getUsers();
        for (User user : mSelectUsers) {
          addRemindUserView(user);
        }
      }else {
        mSelectUsers = new ArrayList<>();
      }
    }
    initRecycler();
    initEditor();
  }


  @OnClick({R.id.back_btn, R.id.title_right})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back_btn:
        onBackPressed();
        break;

      case R.id.title_right:
        confirm();
        break;

      default:
        break;
    }
  }

  /**
   * 选择@好友完毕
   */
  private void confirm() {
    // An empty selection posts nothing, but the screen still closes.
    if (!Toolkit.isEmpty(mSelectUsers)) {
      RemindList remindList = new RemindList(mSelectUsers);
      EventBus.getDefault().post(new RemindListEvent(remindList));
    }
    finish();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void userCheck(UserHolderEvent event) {
    User selectUser = event.user;
    boolean selected = event.selected;
    if (!selected) {
      //删除选择的@的好友
      int index = 0;
      for (int i = 0; i < mSelectUsers.size(); i++) {
        User mUser = mSelectUsers.get(i);
        if (selectUser.getUid().equals(mUser.getUid())) {
          index = i;
          break;
        }
      }
      mSelectUsers.remove(index);
      mRemindUserContainer.removeViewAt(index);
    }else {
      // Cap of ten: with 10 already chosen, size 10 is not below 10, so a toast is shown and the
      // sending holder is unchecked, leaving the list unchanged.
      if (mSelectUsers.size() < 10) {
        mSelectUsers.add(selectUser);
        addRemindUserView(selectUser);
      }else {
        showShortToast(getString(R.string.max_to_remind));
        RemindUserViewHolder holder = (RemindUserViewHolder)event.holder;
        holder.setChecked(false);
      }
    }

  }

  private void addRemindUserView(User selectUser) {
    ImageView imageView = (ImageView)LayoutInflater.from(this)
        .inflate(R.layout.item_remind_user, mRemindUserContainer, false);
    ImageLoader.loadCircleImage(this, mUrlPrefix + selectUser.getPhoto(), imageView);
    mRemindUserContainer.addView(imageView);
  }

  private void initRecycler() {
    LinearLayoutManager manager = new LinearLayoutManager(this);
    mContactRecycler.setLayoutManager(manager);
    mContactRecycler.setHasFixedSize(true);
    mAdapter = new RemindAdapter(this);
    mContactRecycler.setAdapter(mAdapter);
    mContactRecycler.addItemDecoration(new RecyclerViewDivider(this,
        1));
  }

  private void initEditor() {
    mEdtSearch.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void onTextChanged(final CharSequence s, int start, int before, int count) {
        // Each text change cancels the pending search and schedules a new one, so only the text
        // after the last 1000 ms pause is searched.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
          @Override
          public void run() {
            String searchText = s.toString().trim();
            search(searchText);
          }
        }, SEARCH_DELAY);
      }
    });
    mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Handles both the IME search action and a hardware Enter key down; cancelling the pending
        // delayed search keeps the same text from being searched twice.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
            || (event != null && event.getAction() == KeyEvent.ACTION_DOWN
            && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
          String searchText = v.getText().toString().trim();
          mHandler.removeCallbacksAndMessages(null);
          search(searchText);
          handled = true;
        }
        return handled;
      }
    });
  }

  private void search(String searchText) {
    // Empty or whitespace-only text clears the results instead of querying.
    if (!TextUtils.isEmpty(searchText)) {
      searchUser(searchText);
    }else {
      mAdapter.clearDatas();
      mAdapter.notifyDataSetChanged();
    }
  }


  private void searchUser(String searchText) {
    startProgressDialog();
    // Each result replaces the list, and extras[0] supplies the URL prefix used both by the
    // adapter and for later avatars.
    CircleApi.getCircleMembers(this, mCircleId, "", searchText, new DefaultManageCallBack<List<User>>() {
      @Override
      public void onResult(List<User> results, boolean hasMore, Object... extras) {
        stopProgressDialog();
        mAdapter.clearDatas();
        mAdapter.setUrlPrefix(extras[0].toString());
        mUrlPrefix = extras[0].toString();
        mAdapter.addDatas(results);
        mAdapter.notifyDataSetChanged();
      }

      @Override
      public void onError(Exception e) {
        stopProgressDialog();
        showShortToast(e.getMessage());
      }
    });

  }

  public List<User> getSelectUsers() {
    return mSelectUsers;
  }

}
