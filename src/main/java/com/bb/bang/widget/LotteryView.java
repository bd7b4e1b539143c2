/*
 * Lays out exactly nine children in a 3x3 grid. Children 0-7 run clockwise around the ring from
 * the top-left, and child 8 sits in the centre as the start button. After setOnStartListener,
 * tapping the button disables it and calls onStart. start() then runs a worker thread that posts
 * one highlight step at a time around the ring to the UI thread, slowing down as laps add up.
 * stop(Lottery) sets an 8-lap limit and a stop index. Once both are reached, onStop receives that
 * lottery and initSetting resets the state shared by the two threads.
 */
package com.bb.bang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.app.bang.R;
import com.bb.bang.model.Lottery;

public class LotteryView extends ViewGroup {
    private static final int CHILD_COUNT = 9;
    private static final int MAX_TIMES = 8;
    private View[][] mChildren;
    /**
     * Index 0 is the normal cell background and index 1 the highlighted one.
     */
    private int[] mItemBgs={R.drawable.btn_bg_white,R.drawable.btn_bg_yellow};
    private float mLineSpace;
    private float mColumnSpace;
    private int mTimes;
    private int mMaxTimes;
    private int mIndex;
    private int mStopPos;
    private Long mDelay;
    private OnStartListener mOnStartListener;
    private OnStopListener mOnStopListener;
    private boolean mIsStarted;
    private LotteryThread mThread;

    private Lottery mLottery;

    public LotteryView(Context context) {
        super(context);
        initView();
    }

    public LotteryView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LotteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray arr=context.obtainStyledAttributes(attrs,R.styleable.LotteryView);
        // mLineSpace is the gap between columns and mColumnSpace the gap between rows, as their
        // use with i and j in onLayout shows.
        mLineSpace =arr.getDimension(0,0);
        mColumnSpace =arr.getDimension(1,0);
        arr.recycle();

        initView();
    }

    private void initView() {
        mChildren=new View[3][3];
        initSetting();
    }

    private void initSetting(){
        mTimes=0;
        mIndex=0;
        mMaxTimes=Integer.MAX_VALUE;
        mStopPos =0;
        mDelay =50L;
        mIsStarted =false;
        // Posted so that it runs after the children exist; it re-enables the last child, the start
        // button.
        post(new Runnable() {
            @Override
            public void run() {
                getChildAt(getChildCount()-1).setEnabled(true);
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Space left for three cells after two gaps and the padding. Example: a width of 330 with
        // a line space of 15 and no padding leaves 300, so column 1 spans 115 to 215.
        final int width=r-l-(int)mLineSpace*2-getPaddingLeft()-getPaddingRight();
        final int height=b-t-(int)mColumnSpace*2-getPaddingTop()-getPaddingBottom();
        if(getChildCount()!= CHILD_COUNT){
            throw new RuntimeException("子控件必须为9个！");
        }
        mChildren[0][0]=getChildAt(0);
        mChildren[0][1]=getChildAt(1);
        mChildren[0][2]=getChildAt(2);
        // This mapping makes child indexes 0-7 run clockwise around the border, with child 8 in
        // the middle.
        mChildren[1][0]=getChildAt(7);
        mChildren[1][1]=getChildAt(8);
        mChildren[1][2]=getChildAt(3);
        mChildren[2][0]=getChildAt(6);
        mChildren[2][1]=getChildAt(5);
        mChildren[2][2]=getChildAt(4);
        for(int j=0;j<mChildren.length;j++){
            View[] row=mChildren[j];
            for(int i=0;i<row.length;i++){
                View thisChild=row[i];
                thisChild.layout(getPaddingLeft()+width*i/3+(int)mLineSpace *i,getPaddingTop()+height*j/3+(int)mColumnSpace *j,
                        getPaddingLeft()+width*(i+1)/3+(int)mLineSpace *i,getPaddingTop()+height*(j+1)/3+(int)mColumnSpace *j);
            }
        }
    }

    public void start(){
        // Resets every ring cell but leaves the centre button's background alone.
        for(int i = 0; i< getChildCount()-1; i++){
            View child=getChildAt(i);
            if(child!=null){
                child.setBackgroundResource(mItemBgs[0]);
            }
        }
        mThread=new LotteryThread();
        mThread.start();
    }

    private class LotteryThread extends Thread{
        @Override
        public void run() {

            // Runs until mTimes reaches mMaxTimes and mIndex reaches mStopPos. mMaxTimes stays
            // Integer.MAX_VALUE until stop(Lottery) is called, so the spin continues until then.
            while (mTimes<mMaxTimes || mIndex<mStopPos){
                //这里使用post方法！！！
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Index 7 is the last ring cell, so the highlight wraps to 0 and the lap
                        // count goes up.
                        if (mIndex == 7) {
                            getChildAt(mIndex).setBackgroundResource(mItemBgs[0]);
                            mIndex = 0;
                            getChildAt(mIndex).setBackgroundResource(mItemBgs[1]);
                            mTimes++;
                        } else {
                            getChildAt(mIndex).setBackgroundResource(mItemBgs[0]);
                            getChildAt(++mIndex).setBackgroundResource(mItemBgs[1]);
                        }
                    }
                });

                // The delay rises from 50 to 100 ms at lap 5 and to 200 ms at lap 7; lap 6 keeps
                // 100.
                if(mTimes==5){
                    mDelay=100L;
                }else if(mTimes==7){
                    mDelay=200L;
                }

                SystemClock.sleep(mDelay);
            }

            post(new Runnable() {
                @Override
                public void run() {
                    if(mOnStopListener!=null && mLottery!=null){
                        mOnStopListener.onStop(mLottery);
                    }

                }
            });
            // Called on the worker thread; it clears mIsStarted so the button accepts a new tap,
            // and its posted step re-enables the button.
            initSetting();
        }
    }

    public void stop(Lottery lottery){
        if(lottery!=null){
            // Only takes effect when a lottery is given; a null argument leaves the spin
            // unchanged.
            mMaxTimes= MAX_TIMES;///8次后停止。

            mLottery=lottery;
            mStopPos=lottery.getIndex();
        }
    }

    public void stop(){
        // A spin already running keeps its result and finishes; its thread resets the state
        // when it ends.
        if(mThread==null || !mThread.isAlive()){
            initSetting();
        }
    }

    public void setOnStartListener(OnStartListener onStartListener){
        mOnStartListener=onStartListener;
        // The children must already be attached, since the last child is taken as the button.
        final View startBtn=getChildAt(getChildCount()-1);
        startBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // mIsStarted blocks repeated taps until initSetting clears it.
                if(!mIsStarted) {
                    startBtn.setEnabled(false);
                    mIsStarted =true;
                    if(mOnStartListener!=null){
                        mOnStartListener.onStart();
                    }
                }
            }
        });
    }

    public void setOnStopListener(OnStopListener stopListener){
        mOnStopListener=stopListener;
    }

    public float getLineSpace() {
        return mLineSpace;
    }

    public void setLineSpace(float lineSpace) {
        mLineSpace = lineSpace;
    }

    public float getColumnSpace() {
        return mColumnSpace;
    }

    public void setColumnSpace(float columnSpace) {
        mColumnSpace = columnSpace;
    }

    public int getMaxTimes() {
        return mMaxTimes;
    }

    public void setMaxTimes(int maxTimes) {
        mMaxTimes = maxTimes;
    }

    /*********
     *设置点击抽奖按钮后的回调接口
     */
    public interface OnStartListener{
        void onStart();
    }

    public interface OnStopListener{
        void onStop(Lottery lottery);
    }
}
