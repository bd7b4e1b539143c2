/*
 * Maps a FilterType to a GPUImage filter: null or NORMAL gives a pass-through filter, and every
 * other type loads a tone curve from an asset named after the type. A read failure falls back to
 * the pass-through filter, so callers always get a usable filter.
 */
package com.bb.bang.camera;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;

/**
 * 滤镜：原图，或读取 assets 中曲线文件（类型名去掉 ACV_ 的小写，如 ACV_AIMEI 读 aimei.acv）的色调曲线滤镜
 */
public class GPUImageFilterTools {

    public enum FilterType {
        NORMAL, ACV_AIMEI, ACV_DANLAN, ACV_DANHUANG, ACV_FUGU, ACV_GAOLENG, ACV_HUAIJIU, ACV_JIAOPIAN,
        ACV_KEAI, ACV_LOMO, ACV_MORENJIAQIANG, ACV_NUANXIN, ACV_QINGXIN, ACV_RIXI, ACV_WENNUAN
    }

    /**
     * 类型为空或 NORMAL、或曲线文件读不出时是不改变画面的滤镜
     */
    public static GPUImageFilter createFilterForType(Context context, FilterType type) {
        if (type == null || type == FilterType.NORMAL) {
            return new GPUImageFilter();
        }
        // ACV_FUGU becomes FUGU and then fugu.acv; Locale.US keeps the lower-casing the same
        // whatever the device language.
        String fileName = type.name().substring("ACV_".length()).toLowerCase(Locale.US) + ".acv";
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
            filter.setFromCurveFileInputStream(is);
            // The curve is read before returning; the finally block then closes the stream.
            return filter;
        } catch (IOException e) {
            e.printStackTrace();
            return new GPUImageFilter();
        } finally {
            // is stays null when open itself threw, so only a stream that was opened gets closed.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
