/*
 * Shows one of several server-hosted web pages in a WebView built in code, chosen by the integer
 * extra "webview_type". initWidget reads the type, and initHeaderAndUrl then sets the header title
 * and picks mUrl. initWebView creates the WebView and adds it to the layout container, and loadUrl
 * starts loading and shows a progress dialog that the client's onPageFinished dismisses. The back
 * key walks back through page history before leaving, the header's back button finishes the
 * activity, and onDestroy tears the WebView down.
 */
package com.bb.bang.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.config.ApiUrls;
import com.orhanobut.logger.Logger;

public class ShowWebViewActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.web_view_container)
    LinearLayout mWebViewContainer;
    private WebView mWebView;
    private String mUrl;
    /**
     * URLs are built on top of the server base; a fresh buffer is made in initWidget, so appends
     * from earlier runs do not pile up.
     */
    private StringBuffer mBuffer;
    /**
     * Stays 0 when no extras were passed, which matches no case in initHeaderAndUrl.
     */
    private int mType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_webview;
    }

    @Override
    protected void initWidget() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mBuffer = new StringBuffer();
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            mType = extras.getInt("webview_type");
        }
        // Order matters: the header and URL come first because loadUrl reads mUrl, and the WebView
        // must exist because loadUrl does nothing while it is null.
        initHeaderAndUrl();
        initWebView();
        loadUrl(mUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mWebView) {
            // The WebView is detached from its container, stopped and blanked before destroy, so
            // it leaves the view tree first.
            mWebViewContainer.removeView(mWebView);
            mWebView.stopLoading();
            mWebView.clearHistory();
            mWebView.loadUrl("about:blank");
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    private void initHeaderAndUrl() {
        // Every buffer URL starts from the base plus a slash. For example, case 5 yields base +
        // "/NewsShare/Protocol?type=3", while case 2 loads the bare base with its trailing slash.
        mBuffer.append(ApiUrls.LIVE_SERVER_URL + "/");
        // Types outside 1 to 8 leave the title unchanged and mUrl unset.
        switch (mType) {
            case 1:
                mHeaderTitle.setText(R.string.user_rule);
                mUrl = mBuffer.append("NewsShare/Protocol?type=1").toString();
                mUrl = ApiUrls.LIVE_SERVER_URL + "/agreement/user.html";
                Logger.d((Object) mBuffer.toString());
                break;
            case 2:
                mHeaderTitle.setText(R.string.frequence_question);
                mUrl = mBuffer.toString();
                break;
            case 3:
                mHeaderTitle.setText(R.string.private_rule);
                mUrl = ApiUrls.LIVE_SERVER_URL + "/agreement/privacy.html";
                break;
            case 4:
                mHeaderTitle.setText(R.string.service_rule);
                mUrl = ApiUrls.LIVE_SERVER_URL + "/agreement/server.html";
                break;
            case 5:
                mHeaderTitle.setText(R.string.channel_rule);
                mUrl = mBuffer.append("NewsShare/Protocol?type=3").toString();
                break;
            case 6:
                mHeaderTitle.setText(R.string.quan_owner_rule);
                mUrl = mBuffer.append("NewsShare/Protocol?type=2").toString();
                break;
            case 7:
                mHeaderTitle.setText(R.string.mass_fee_intro);
                mUrl = mBuffer.append("NewsShare/Protocol?type=4").toString();
                break;
            case 8:
                mHeaderTitle.setText(R.string.point_rule);
                mUrl = mBuffer.append("NewsShare/Protocol?type=5").toString();
                break;
        }

    }

    private void initWebView() {
        mWebView = new WebView(this);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the dialog that loadUrl showed, once the page has finished.
                stopProgressDialog();
            }
        });
        mWebViewContainer.addView(mWebView);
    }

    private void loadUrl(String url) {
        if (null != mWebView) {
            mWebView.loadUrl(url);
            // The dialog is started only when a load was actually issued, so it always has a
            // matching onPageFinished.
            startProgressDialog();
        }
    }

    /**
     * 返回前一个页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps to the previous page while history exists; otherwise it falls through to the
        // superclass handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.back_btn})
    public void onClick() {
        finish();
    }
}
