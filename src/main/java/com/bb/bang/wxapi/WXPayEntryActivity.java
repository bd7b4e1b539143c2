/*
 * Receives WeChat payment results. The SDK handle created in onCreate parses the launching intent,
 * and onNewIntent parses any later intent; both lead to a call to onResp. For pay responses,
 * onResp shows a toast for each of three known error codes. It then posts the raw code on the
 * default EventBus as a PositionEvent and closes the activity.
 */
package com.bb.bang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.app.bang.R;
import com.bb.bang.event.PositionEvent;
import com.bb.bang.utils.ToastUitl;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付返回页面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI mWxApi;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWxApi = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID");
        mWxApi.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		setIntent(intent);
		// setIntent above keeps getIntent in step with the intent now being handled when an
		// existing instance receives a new one.
		mWxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
        Logger.d("onPayFinish, errCode = " + resp.errCode);

        // Responses of any other type are ignored and leave the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				ToastUitl.showShort(R.string.wx_pay_success);
				break;
				
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				ToastUitl.showShort(R.string.wx_pay_cancel);
				break;
				
			case BaseResp.ErrCode.ERR_COMM:
				ToastUitl.showShort(R.string.wx_pay_faild);
				break;

			default:
				break;
			}

            EventBus.getDefault().post(new PositionEvent(resp.errCode));

            finish();
		}
	}
}
