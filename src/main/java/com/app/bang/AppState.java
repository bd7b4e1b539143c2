/*
 * Static fields shared across the whole process: ad height and index, area agent, default area
 * code, two load flags and the IM kit.
 */
package com.app.bang;

import com.alibaba.mobileim.YWIMKit;
import com.bb.bang.model.AreaAgent;

/**
 * 应用运行时状态
 */
public class AppState {
    public static int adHeight;
    public static int adIndex;
    public static AreaAgent areaAgent;
    public static int defaultAreaCode;
    public static boolean hasLoadedAds;
    public static boolean hasLoadedArea;
    public static YWIMKit imKit;
}
