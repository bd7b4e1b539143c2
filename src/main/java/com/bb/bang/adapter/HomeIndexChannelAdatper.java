/*
 * Fills the cells of one home-page section's channel grid. Each LivesBean supplies a title, a
 * thumbnail loaded through ImageLoader with the owning activity, and a hot count.
 */
package com.bb.bang.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.app.bang.R;
import com.bb.bang.activity.BaseActivity;
import com.bb.bang.model.HomeIndex;
import com.bb.bang.net.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeIndexChannelAdatper extends BaseQuickAdapter<HomeIndex.LivesBean, BaseViewHolder> {

    private final List<HomeIndex.LivesBean> data;
    BaseActivity baseActivity;

    public HomeIndexChannelAdatper(BaseActivity activity, @Nullable List<HomeIndex.LivesBean> data) {
        super(R.layout.item_channel, data);
        this.data = data;
        this.baseActivity= activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeIndex.LivesBean livesBean) {
                helper.setText(R.id.channel_name,livesBean.title);
                ImageLoader.loadImage(baseActivity,livesBean.thumbnail,(ImageView)helper.getView(R.id.channel_img));

                // Appending "" makes the call use the CharSequence overload of setText. An int
                // alone would be read as a string resource id.
                helper.setText(R.id.hot_tv,livesBean.hot+"");

    }
}
