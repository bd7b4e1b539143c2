/*
 * Holds a set of bit flags that place a PopupWindow relative to an anchor view, and turns them
 * into x/y offsets. The horizontal flags use bits 0, 2, 4, 6 and 8 and the vertical flags bits 1,
 * 3, 5, 7 and 9, so each axis can be cleared with a mask. getOffset picks one flag per axis in a
 * fixed priority order. It returns offsets measured from the anchor's bottom-left corner, as the
 * vertical cases show (TO_BOTTOM gives 0).
 */
package com.bb.bang.widget;

import android.view.View;
import android.widget.PopupWindow;

public class LayoutGravity {
    private int layoutGravity;
    public static final int ALIGN_LEFT=1<<0;
    public static final int ALIGN_RIGHT=1<<2;
    public static final int ALIGN_ABOVE=1<<1;
    public static final int ALIGN_BOTTOM=1<<3;
    public static final int TO_LEFT=1<<4;
    public static final int TO_RIGHT=1<<6;
    public static final int TO_ABOVE=1<<5;
    public static final int TO_BOTTOM=1<<7;
    public static final int CENTER_HORI=1<<8;
    public static final int CENTER_VERT=1<<9;


    public LayoutGravity(int layoutGravity){
        this.layoutGravity=layoutGravity;
    }

    public int getLayoutGravity(){
        return layoutGravity;
    }

    public void setLayoutGravity(int newGravity){
        layoutGravity=newGravity;
    }

    public void setHoriGravity(int horiGravity){
        // 0x2AA keeps only bits 1, 3, 5, 7 and 9, the vertical flags, so the old horizontal choice
        // is cleared before the new one is added.
        layoutGravity &=0x2AA;
        layoutGravity|=horiGravity;
    }

    public void setVertGravity(int vertGravity){
        // 0x155 keeps bits 0, 2, 4, 6 and 8, the horizontal flags, and clears the vertical ones.
        layoutGravity &=0x155;
        layoutGravity|=vertGravity;

    }

    public boolean isParamFit(int LayoutParam){
        return (layoutGravity & LayoutParam)>0;
    }

    /**
     * If several horizontal bits are set, the first one in this array wins. With none set it
     * returns 1, which equals ALIGN_LEFT.
     */
    public int getHoriParam(){
        int[] params={ALIGN_LEFT,ALIGN_RIGHT,TO_LEFT,TO_RIGHT,CENTER_HORI};
        for(int param:params){
            if(isParamFit(param)){
                return param;
            }
        }
        return 1;
    }

    /**
     * With no vertical bit set it falls back to TO_BOTTOM.
     */
    public int getVertParam(){
        int[] params={ALIGN_ABOVE,ALIGN_BOTTOM,TO_ABOVE,TO_BOTTOM,CENTER_VERT};
        for(int param:params){
            if(isParamFit(param)){
                return param;
            }
        }
        return TO_BOTTOM;
    }

    public int[] getOffset(View anchor,PopupWindow popupWindow){
        int x=anchor.getWidth(),y=anchor.getHeight();
        int p_width=popupWindow.getWidth(),p_height=popupWindow.getHeight();
        View mContentView=popupWindow.getContentView();
        // The content is measured only when a size is known neither from the window nor from an
        // existing layout, so that measured sizes can fill the gap below.
        if((p_width<=0 && mContentView.getWidth()<=0) || (p_height<=0 && mContentView.getHeight()<=0)){
            int unspecified=View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
            mContentView.measure(unspecified,unspecified);
        }
        if(p_width<=0){
            p_width=mContentView.getWidth()>0?mContentView.getWidth():mContentView.getMeasuredWidth();
        }
        if(p_height<=0){
            p_height=mContentView.getHeight()>0?mContentView.getHeight():mContentView.getMeasuredHeight();
        }

        switch (getHoriParam()){
            case CENTER_HORI:
                // Example: anchor width 200 and popup width 120 give x=40.
                x=(x-p_width)/2;
                break;
            case ALIGN_LEFT:
                x=0;
                break;
            case ALIGN_RIGHT:
                x=x-p_width;
                break;
            case TO_LEFT:
                x=-p_width;
                break;
            case TO_RIGHT:
                break;
            default:
                x=0;
        }

        switch (getVertParam()){
            case TO_ABOVE:
                // Example: anchor height 50 and popup height 80 give y=-130, so the popup's bottom
                // meets the anchor's top.
                y=-y-p_height;
                break;
            case TO_BOTTOM:
                y=0;
                break;
            case ALIGN_ABOVE:
                y=-y;
                break;
            case ALIGN_BOTTOM:
                y=-p_height;
                break;
            case CENTER_VERT:
                // With the same numbers, (-50-80)/2 gives -65, since integer division truncates
                // toward zero.
                y=(-y-p_height)/2;
                break;
            default:
                y=0;
        }
        return new int[]{x,y};
    }
}
