/*
 * Serves as the base for the app's fragments. onCreateView inflates the subclass's layout once,
 * binds its annotated views and runs initWidget, then returns that same cached root on every later
 * call. Around this sit helpers that start activities by class, show and hide one lazily created
 * loading dialog, and show toasts. Further helpers switch a content view between loading, network
 * error, empty, login and content states. The state helpers require initLoadingView to have been
 * called first, and onDestroy dismisses the dialog.
 */
package com.bb.bang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.bb.bang.dialog.LoadingDialog;
import com.bb.bang.utils.ToastUitl;
import com.bb.bang.widget.loading.VaryViewHelperController;

public abstract class BaseFragment extends Fragment {
    protected View mRootView;
    private LoadingDialog mLoadingDlg;
    protected VaryViewHelperController mVaryViewHelperController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, binding and initWidget run only the first time. When the view is recreated
        // later, such as on return from the back stack, the same root and its widget state are
        // reused.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutResource(), container, false);
            //绑定到该Fragment
            ButterKnife.bind(this, mRootView);
            initWidget();
        }
        // A view can have only one parent. A cached root still attached to the previous container
        // is therefore detached first; otherwise adding it to the new container would throw.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }

        return mRootView;
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    /**
     * Builds an explicit intent from the host activity to cls; a null bundle adds no extras. The
     * result for requestCode comes back to this fragment's onActivityResult.
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    //弹出进度框
    public void startProgressDialog() {
        // One dialog is created on first use and shared by all three overloads, so repeated calls
        // show the same dialog instead of stacking new ones.
        if (mLoadingDlg == null) {
            mLoadingDlg = new LoadingDialog(getContext());
        }
        mLoadingDlg.show();
    }

    public void startProgressDialog(int msgId) {
        if (mLoadingDlg == null) {
            mLoadingDlg = new LoadingDialog(getContext());
        }
        mLoadingDlg.show(msgId);
    }

    public void startProgressDialog(String msg) {
        if (mLoadingDlg == null) {
            mLoadingDlg = new LoadingDialog(getContext());
        }
        mLoadingDlg.show(msg);
    }

    public void stopProgressDialog() {
        // Does nothing if no progress dialog was ever shown.
        if (mLoadingDlg != null) {
            mLoadingDlg.dismiss();
        }
    }

    public void showShortToast(String msg) {
        ToastUitl.showShort(msg);
    }

    public void showShortToast(int strId) {
        ToastUitl.showShort(strId);
    }

    public void showLongToast(int strId) {
        ToastUitl.showLong(strId);
    }

    public void showLongToast(String msg) {
        ToastUitl.showLong(msg);
    }

    /**
     * 获取布局layout的ID
     */
    protected abstract int getLayoutResource();

    protected abstract void initWidget();


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps a dialog that is still showing from outliving the fragment.
        stopProgressDialog();
        super.onDestroy();
    }

    public void initLoadingView(View contentView) {
        mVaryViewHelperController = new VaryViewHelperController(contentView);
    }

    /**
     * This and every state helper below throw IllegalStateException unless initLoadingView has
     * already created the controller.
     */
    public void showNetWorkError(View.OnClickListener onClickListener) {
        if (mVaryViewHelperController != null) {
            mVaryViewHelperController.showNetworkError(onClickListener);
        } else {
            throw new IllegalStateException("no ViewHelperController");
        }
    }

    public void showLoading() {
        if (mVaryViewHelperController != null) {
            mVaryViewHelperController.showLoading();
        } else {
            throw new IllegalStateException("no ViewHelperController");
        }
    }

    public void showLoginTips(View.OnClickListener onClickListener) {
        if (mVaryViewHelperController != null) {
            mVaryViewHelperController.showLoginTips(onClickListener);
        } else {
            throw new IllegalStateException("no ViewHelperController");
        }
    }

    public void showContent() {
        if (mVaryViewHelperController != null) {
            mVaryViewHelperController.restore();
        } else {
            throw new IllegalStateException("no ViewHelperController");
        }
    }


    public void showEmptyView(String msg) {
        if (mVaryViewHelperController != null) {
            mVaryViewHelperController.showEmpty(msg);
        } else {
            throw new IllegalStateException("no ViewHelperController");
        }
    }

    public void showEmptyView(String msg, View.OnClickListener onClickListener) {
        if (mVaryViewHelperController != null) {
            mVaryViewHelperController.showEmpty(msg, onClickListener);
        } else {
            throw new IllegalStateException("no ViewHelperController");
        }
    }
}
