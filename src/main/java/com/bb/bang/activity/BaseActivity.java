/*
 * An abstract base activity that runs a fixed start-up order in onCreate. It first registers the
 * activity with AppManager and colors the status bar, then inflates the subclass layout and binds
 * views with ButterKnife, then runs the subclass hooks and the analytics and push setup, creates
 * the swipe-back helper, and finally calls initWidget. It also routes touch events through the
 * swipe-back helper when that is enabled, and wraps the loading, empty and error overlay
 * controller that initLoadingView creates. It keeps one lazily created loading dialog. On destroy
 * it dismisses that dialog, removes the activity from AppManager and cancels OkGo requests tagged
 * with this activity.
 */
package com.bb.bang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.dialog.LoadingDialog;
import com.bb.bang.utils.AppManager;
import com.bb.bang.utils.InitHelper;
import com.bb.bang.utils.SwipeBackHelper;
import com.bb.bang.utils.ToastUitl;
import com.bb.bang.widget.StatusBarCompat;
import com.bb.bang.widget.loading.VaryViewHelperController;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * 带侧滑返回功能的Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 封装进度条对话框
     */
    private LoadingDialog mLoadingDlg;

    /**
     * 界面数据加载loadingview控制
     */
    protected VaryViewHelperController mVaryViewHelperController = null;

    /**
     * 侧滑返回
     */
    private SwipeBackHelper mSwipeBackHelper;
    /**
     * Off by default, so dispatchTouchEvent skips the swipe-back helper until a subclass calls
     * setMoveBackAble(true).
     */
    private boolean mMoveBackAble = false;


    /**
     * 初始化加载视图
     */
    public void initLoadingView(View contentView) {
        // Must run before any show* method or showContent, because each of them throws
        // IllegalStateException while this controller is null; calling it again replaces the
        // earlier controller.
        mVaryViewHelperController = new VaryViewHelperController(contentView);
    }

    /**
     * 无网络界面展示
     *
     * @param listener
     */
    public void showNetWorkError(View.OnClickListener listener) {
        // Every overlay method below has the same guard, so a subclass that never called
        // initLoadingView fails loudly here instead of silently showing nothing.
        if (mVaryViewHelperController != null) {
            mVaryViewHelperController.showNetworkError(listener);
        } else {
            throw new IllegalStateException(
                    "no ViewHelperController");
        }
    }

    public void showLoading() {
        if (mVaryViewHelperController != null) {
            mVaryViewHelperController.showLoading();
        } else {
            throw new IllegalStateException(
                    "no ViewHelperController");
        }
    }

    public void showLoginTips(View.OnClickListener listener) {
        if (mVaryViewHelperController != null) {
            mVaryViewHelperController.showLoginTips(listener);
        } else {
            throw new IllegalStateException(
                    "no ViewHelperController");
        }
    }

    public void showContent() {
        if (mVaryViewHelperController != null) {
            // restore is the counterpart of the show* calls and takes the screen out of the
            // loading, empty, error or login overlay state.
            mVaryViewHelperController.restore();
        } else {
            throw new IllegalStateException(
                    "no ViewHelperController");
        }
    }

    /**
     * 展示没有数据提示界面
     *
     * @param emptyMsg
     */
    public void showEmptyView(String emptyMsg) {
        if (mVaryViewHelperController != null) {
            mVaryViewHelperController.showEmpty(emptyMsg);
        } else {
            throw new IllegalStateException(
                    "no ViewHelperController");
        }
    }

    public void showEmptyView(String emptyMsg, View.OnClickListener listener) {
        if (mVaryViewHelperController != null) {
            mVaryViewHelperController.showEmpty(emptyMsg, listener);
        } else {
            throw new IllegalStateException(
                    "no ViewHelperController");
        }
    }

    /**
     * Read on each touch event, so a change takes effect from the next event.
     */
    protected void setMoveBackAble(boolean moveBackAble) {
        mMoveBackAble = moveBackAble;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // The || short-circuits, so when swipe-back is enabled and the helper consumes the
            // event, super.dispatchTouchEvent never runs and child views do not see it; otherwise
            // normal dispatch decides the result.
            if ((mMoveBackAble && mSwipeBackHelper.handleTouchEvent(ev)) || super.dispatchTouchEvent(ev)) {
                return true;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the activity is already on the AppManager stack and the
        // status bar is colored before the layout appears.
        doBeforeSetContentView();

        setContentView(getLayoutId());
        // Binding needs the content view in place, so @BindView fields are usable from onCreateMap
        // onward but not in doBeforeSetContentView.
        ButterKnife.bind(this);

        // Empty hook that receives the saved state; it runs before the push and analytics setup
        // and before doAfterSetContentView.
        onCreateMap(savedInstanceState);
        //友盟——推送统计
        PushAgent.getInstance(this).onAppStart();
        //友盟——统计初始化
        InitHelper.initUMAnalytics(this);

        doAfterSetContentView(savedInstanceState);
        //init swipe helper
        mSwipeBackHelper = new SwipeBackHelper(this);

        // Called last, so subclass widget setup can rely on bound views, every earlier hook and
        // the swipe-back helper.
        initWidget();
    }

    protected void onCreateMap(Bundle savedInstanceState) {
    }

    /**
     * 在setContentView()之前执行
     */
    protected void doBeforeSetContentView() {
        // 把当前Activity放入栈中
        AppManager.getAppManager().addActivity(this);
        //初始化status bar背景
        setStatusBarColor();
    }

    protected void doAfterSetContentView(Bundle savedInstanceState) {
    }

    /**
     * 设置status bar背景颜色
     */
    protected void setStatusBarColor() {
        // Subclasses override setStatusBarColor to change the color; the default is title_red.
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.title_red));
    }

    /**
     * 加载布局
     */
    protected abstract int getLayoutId();

    /**
     * 初始化相关数据
     */
    protected abstract void initWidget();

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window does not outlive the
        // activity. After super, the activity leaves the AppManager stack, and OkGo requests
        // tagged with this activity are canceled so their callbacks do not reach a destroyed
        // screen.
        stopProgressDialog();
        super.onDestroy();

        // 把当前Activity退栈
        AppManager.getAppManager().finishActivity(this);

        //取消任务
        OkGo.getInstance().cancelTag(this);
    }


    /**
     * The class-based helpers build an explicit Intent for the given activity class; a null bundle
     * means the Intent carries no extras.
     */
    protected void startActivity(Class<?> calss) {
        startActivity(calss, null);
    }

    protected void startActivityForResult(Class<?> calss, int requestCode) {
        startActivityForResult(calss, null, requestCode);
    }

    protected void startActivityForResult(Class<?> calss, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, (Class) calss);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void startActivity(Class<?> calss, Bundle bdl) {
        Intent intent = new Intent();
        intent.setClass(this, (Class) calss);
        if (bdl != null) {
            intent.putExtras(bdl);
        }
        startActivity(intent);
    }

    /**
     * All three overloads share one LoadingDialog, created on first use and reused afterwards;
     * they differ only in the show variant (default, string resource or text).
     */
    public void startProgressDialog() {
        if (mLoadingDlg == null) {
            mLoadingDlg = new LoadingDialog(this);
        }
        mLoadingDlg.show();
    }

    public void startProgressDialog(int resId) {
        if (mLoadingDlg == null) {
            mLoadingDlg = new LoadingDialog(this);
        }
        mLoadingDlg.show(resId);
    }

    public void startProgressDialog(String message) {
        if (mLoadingDlg == null) {
            mLoadingDlg = new LoadingDialog(this);
        }
        mLoadingDlg.show(message);
    }

    /**
     * Safe to call even when no dialog was ever shown, which onDestroy relies on.
     */
    public void stopProgressDialog() {
        if (mLoadingDlg != null) {
            mLoadingDlg.dismiss();
        }
    }

    protected void showShortToast(String msg) {
        ToastUitl.showShort(msg);
    }

    protected void showShortToast(int resId) {
        ToastUitl.showShort(resId);
    }

    protected void showLongToast(int resId) {
        ToastUitl.showLong(resId);
    }

    protected void showLongToast(String msg) {
        ToastUitl.showLong(msg);
    }

    @Override
    protected void onResume() {
        // MobclickAgent.onResume and onPause are paired with the activity lifecycle so the
        // analytics SDK can track page sessions.
        super.onResume();
        //友盟——统计相关
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟——统计相关
        MobclickAgent.onPause(this);
    }
}
