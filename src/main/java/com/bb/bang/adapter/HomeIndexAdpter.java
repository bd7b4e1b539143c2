/*
 * Drives the home page on BaseMultiItemQuickAdapter with two row types. Type 1006 is a top bar of
 * three shortcut buttons. Type 1007 is a tagged section holding a two-column grid of live
 * channels. convert registers the clickable child views, and the constructor installs this adapter
 * as its own child-click listener, so onItemChildClick opens the matching activity. Each section
 * row gets a fresh HomeIndexChannelAdatper whose item clicks go to Converter.homeToLiveRoom.
 * showGuideView starts a chain of three overlay guides, where dismissing one shows the next.
 */
package com.bb.bang.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.app.bang.R;
import com.bb.bang.activity.BaseActivity;
import com.bb.bang.activity.MoreLiveActivity;
import com.bb.bang.activity.MyFollowActivity;
import com.bb.bang.activity.MyLiveActivity;
import com.bb.bang.activity.NearMapActivity;
import com.bb.bang.model.HomeIndex;
import com.bb.bang.model.HomeItem;
import com.bb.bang.utils.Converter;
import com.bb.bang.widget.NoDoubleItemClickListener;
import com.bb.bang.widget.guideview.Guide;
import com.bb.bang.widget.guideview.GuideBuilder;
import com.bb.bang.widget.guideview.imComponent.GuideLikeComponent;
import com.bb.bang.widget.guideview.imComponent.GuideLiveComponent;
import com.bb.bang.widget.guideview.imComponent.GuideNearComponent;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeIndexAdpter extends BaseMultiItemQuickAdapter<HomeItem, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * The same list handed to the superclass. onItemChildClick indexes it by adapter position, so
     * it must be the list the adapter displays.
     */
    private final List<HomeItem> data;
    private String mAreaId;
    /**
     * Handed to each section's grid adapter, which uses it to load thumbnails.
     */
    BaseActivity baseActivity;

    public HomeIndexAdpter(BaseActivity activity, @Nullable List<HomeItem> data) {
        super(data);
        this.data = data;
        this.baseActivity= activity;
        // Registering this adapter here lets the ids added in convert reach onItemChildClick.
        setOnItemChildClickListener(this);
        // Each HomeItem's type picks its layout: 1006 for the top buttons and 1007 for a channel
        // section.
        addItemType(1006, R.layout.item_home_top );
        addItemType(1007, R.layout.item_home_channel );


    }

    /**
     * Called on every bind of a section row. It installs a new two-column GridLayoutManager and a
     * new adapter, so a recycled row's previous grid is replaced entirely.
     */
    private void initRC(RecyclerView channelList, final HomeIndex homeIndex) {
        channelList.setLayoutManager(new GridLayoutManager(mContext,2));

        HomeIndexChannelAdatper adatper =
                new HomeIndexChannelAdatper(baseActivity,homeIndex.lives);
        adatper.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void NoDoubleItemClickListener(BaseQuickAdapter adapter, View view, int position) {
                // The clicked grid position indexes homeIndex.lives, and that entry's circleId and
                // id identify the live room to open.
                Converter.homeToLiveRoom(mContext, homeIndex.lives.get(position).circleId, homeIndex.lives.get(position).id);
            }
        });
        channelList.setAdapter(adatper);

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        // Dispatches on the type registered in the constructor. Rows of any other type get no
        // click wiring.
        switch (helper.getItemViewType()) {
            case 1006:
                helper.addOnClickListener(R.id.near_ll);
                helper.addOnClickListener(R.id.live_ll);
                helper.addOnClickListener(R.id.like_ll);
                break;
            case 1007:
                helper.addOnClickListener(R.id.more_live_btn);
                TextView tagTv= helper.getView(R.id.tag_tv);
                // item.indexs must be non-null for a 1007 row, because both its tag name and its
                // channel list are read from it.
                initTag(tagTv, item.indexs.tagName);
                RecyclerView channelList= helper.getView(R.id.channel_list);
                initRC(channelList,item.indexs);
                break;
        }
    }

    /**
     * Checks keywords in this order and uses the first match. When nothing matches, the compound
     * drawables are cleared.
     */
    private void initTag(TextView tag_tv, String tagName) {
        // tagName must not be null, because contains is called on it right after.
        tag_tv.setText(tagName);
        if (tagName.contains("热门")){
            tag_tv.setCompoundDrawables(getDrawable(R.mipmap.icon_hot), null, null, null);
        }else  if (tagName.contains("附近")){
            tag_tv.setCompoundDrawables(getDrawable(R.mipmap.icon_near), null, null, null);
        }else  if (tagName.contains("农业")){
            tag_tv.setCompoundDrawables(getDrawable(R.mipmap.icon_nongye), null, null, null);
        }else  if (tagName.contains("明厨")){
            tag_tv.setCompoundDrawables(getDrawable(R.mipmap.icon_mingchu), null, null, null);
        }else  if (tagName.contains("交通")){
            tag_tv.setCompoundDrawables(getDrawable(R.mipmap.icon_zhihui), null, null, null);
        }else  if (tagName.contains("技能")){
            tag_tv.setCompoundDrawables(getDrawable(R.mipmap.icon_skill), null, null, null);
        }
        else  if (tagName.contains("扶贫")){
            tag_tv .setCompoundDrawables(getDrawable(R.mipmap.icon_fuping), null, null, null);
        }
        else  if (tagName.contains("社区")){
            tag_tv .setCompoundDrawables(getDrawable(R.mipmap.icon_shequ), null, null, null);
        }
        else  if (tagName.contains("工厂")){
            tag_tv .setCompoundDrawables(getDrawable(R.mipmap.ic_gongchang), null, null, null);
        }
        else  if (tagName.contains("政务")){
            tag_tv.setCompoundDrawables(getDrawable(R.mipmap.icon_zhengwu), null, null, null);
        }
        else  if (tagName.contains("旅游")){
            tag_tv .setCompoundDrawables(getDrawable(R.mipmap.icon_lvyou), null, null, null);
        }
        else {
            tag_tv.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * The bounds must be set because setCompoundDrawables draws nothing for a drawable without
     * bounds. Using the minimum width and height gives the drawable its natural size.
     */
    public Drawable getDrawable(int resId) {
        Drawable drawable = ContextCompat.getDrawable(mContext, resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the adapter and selects the row in data whose child view was
        // clicked.
        switch (view.getId()){
            case R.id.more_live_btn:
                // Tag 99 is the "hot" section
                if (data.get(position).indexs.tag==99){
                    Intent intent=new Intent(mContext, MoreLiveActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putBoolean("hot",true);
                    bundle.putString("tagname","热门");
                    bundle.putInt("moreLiveType", 1);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }else {
                    Log.e("TTTT", "more_live_btn" );
                    Intent intent=new Intent(mContext, MoreLiveActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putBoolean("index",true);
                    bundle.putString("tagname",data.get(position).indexs.tagName);
                    bundle.putInt("tag",data.get(position).indexs.tag);
                    bundle.putInt("moreLiveType", 1);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
                break;
            // The three top-bar buttons each open a fixed activity with no extras.
            case R.id.near_ll:
                mContext.startActivity(new Intent(mContext,NearMapActivity.class));
                break;
            case R.id.live_ll:
                mContext.startActivity(new Intent(mContext,MyLiveActivity.class));
                break;
            case R.id.like_ll:
                mContext.startActivity(new Intent(mContext,MyFollowActivity.class));
                break;
        }
    }

    public void setAreaId(String areaId){
        mAreaId = areaId;
    }

    /**
     * Highlights view with the first guide component on a semi-transparent overlay (alpha 150)
     * that blocks outside touches. Dismissing it calls showGuideView2, which then calls
     * showGuideView3, so the three targets appear one after another. mContext must be an Activity
     * for the cast in show.
     */
    public void showGuideView(View view, final View next2, final View next3) {

        final GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(view)
                .setAlpha(150)
                .setHighTargetPadding(0)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                    showGuideView2(next2,next3);

            }
        });
        builder.addComponent(new GuideNearComponent());

        Guide mNearGuide = builder.createGuide();
        mNearGuide.setShouldCheckLocInWindow(false);
        mNearGuide.show((Activity) mContext);
    }
    /**
     * Second step of the chain. It targets next2 and forwards next3 to the last step when
     * dismissed.
     */
    public void showGuideView2(final View next2, final View next3) {

        final GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(next2)
                .setAlpha(150)
                .setHighTargetPadding(0)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                showGuideView3(next3);

            }
        });
        builder.addComponent(new GuideLikeComponent(next2));

        Guide mLikeGuide = builder.createGuide();
        mLikeGuide.setShouldCheckLocInWindow(false);
        mLikeGuide.show((Activity) mContext);
    }
    /**
     * Final step of the chain. Its dismiss handler is empty, so the sequence ends here.
     */
    public void showGuideView3(View next3) {

        final GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(next3)
                .setAlpha(150)
                .setHighTargetPadding(0)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
            }
        });
        builder.addComponent(new GuideLiveComponent(next3));

        Guide mLiveGuide = builder.createGuide();
        mLiveGuide.setShouldCheckLocInWindow(false);
        mLiveGuide.show((Activity) mContext);
    }

}
