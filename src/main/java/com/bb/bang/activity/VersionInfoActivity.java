/*
 * Sets up an about screen. The header title is set, a version label is built from a format string
 * and the fixed text "3.74", and one string resource is split into three clickable link regions.
 * back_btn and req_help go through onClick. req_help opens ShowWebViewActivity with webview_type
 * 2. The three spans open a browser at LIVE_SERVER_URL, or ShowWebViewActivity with webview_type 4
 * or 3.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.config.ApiUrls;
import com.bb.bang.utils.Toolkit;

public class VersionInfoActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.req_help)
    TextView mReqHelp;
    @BindView(R.id.web_rule)
    TextView mWebRule;
    @BindView(R.id.app_logo)
    ImageView mAppLogo;
    @BindView(R.id.version_name_txt)
    TextView mVersionNameTxt;
    /**
     * Replaced with a new Bundle on each use, so no extras carry over between clicks.
     */
    private Bundle mBundle;

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version_info;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.about_around_me);
        String versionNameStr = String.format(getString(R.string.version_name_txt), "3.74");
        mVersionNameTxt.setText(versionNameStr);

        String htmlString = getResources().getString(R.string.website_and_rule);
        SpannableStringBuilder stylesBuilder = new SpannableStringBuilder(htmlString);
        // LinkMovementMethod is what passes taps on the text to the ClickableSpans; without it the
        // spans are drawn but never clicked.
        mWebRule.setMovementMethod(LinkMovementMethod.getInstance());
        // The offsets are fixed character positions with an exclusive end. 0 to 4 covers
        // characters 0 through 3, 7 to 11 covers 7 through 10, and the last span runs from 14 to
        // the end. A string shorter than 14 characters makes setSpan throw
        // IndexOutOfBoundsException.
        stylesBuilder.setSpan(new WebsiteLinkSpan(), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stylesBuilder.setSpan(new AgreementLinkSpan(), 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stylesBuilder.setSpan(new PrivacyLinkSpan(), 14, htmlString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mWebRule.setText(stylesBuilder);
    }

    @OnClick({R.id.back_btn, R.id.req_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.req_help:
                mBundle = new Bundle();
                mBundle.putInt("webview_type", 2);
                startActivity(ShowWebViewActivity.class, mBundle);
                break;
        }
    }

    /**
     * Each span draws in the accent colour with an underline, set in updateDrawState.
     */
    private class WebsiteLinkSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            // The trailing slash is appended to the base URL before it is opened.
            Toolkit.openBrowser(VersionInfoActivity.this, ApiUrls.LIVE_SERVER_URL + "/");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.colorAccent));
            ds.setUnderlineText(true);
        }
    }

    private class AgreementLinkSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            // Uses a local bundle, unlike the other two handlers, which reuse mBundle.
            Bundle bundle = new Bundle();
            bundle.putInt("webview_type", 4);
            startActivity(ShowWebViewActivity.class, bundle);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.colorAccent));
            ds.setUnderlineText(true);
        }
    }

    private class PrivacyLinkSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            mBundle = new Bundle();
            mBundle.putInt("webview_type", 3);
            startActivity(ShowWebViewActivity.class, mBundle);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.colorAccent));
            ds.setUnderlineText(true);
        }
    }
}
