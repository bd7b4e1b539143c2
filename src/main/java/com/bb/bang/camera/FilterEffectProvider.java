/*
 * Supplies the lists of filter effects offered for the camera from one shared provider object.
 * getInstance creates that object lazily under a lock on the class. Each list method builds a new
 * ArrayList on every call, so a caller may change what it gets without affecting later calls. The
 * ACV list pairs display labels with GPUImageFilterTools filter types, while the basic list
 * carries only names.
 */
package com.bb.bang.camera;

import com.bb.bang.model.FilterEffect;

import java.util.ArrayList;
import java.util.List;

/**
 * Provide camera filter effects
 */
public class FilterEffectProvider {

    /**
     * The outer null check skips locking once the instance exists; the inner one stops two threads
     * that both saw null from each creating an instance.
     */
    public static FilterEffectProvider getInstance() {
        if (instance == null) {
            synchronized (FilterEffectProvider.class) {
                if (instance == null) {
                    instance = new FilterEffectProvider();
                }
            }
        }
        return instance;
    }

    private static FilterEffectProvider instance;


    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private FilterEffectProvider() {
    }

    /**
     * Get ACV filters
     */
    public List<FilterEffect> getAcvFilters() {
        // Fifteen entries in a fixed order with NORMAL first; every entry passes 0 as its third
        // argument.
        List<FilterEffect> filters = new ArrayList<FilterEffect>();
        filters.add(new FilterEffect("原始", GPUImageFilterTools.FilterType.NORMAL, 0));
        filters.add(new FilterEffect("暧昧", GPUImageFilterTools.FilterType.ACV_AIMEI, 0));
        filters.add(new FilterEffect("淡蓝", GPUImageFilterTools.FilterType.ACV_DANLAN, 0));
        filters.add(new FilterEffect("蛋黄", GPUImageFilterTools.FilterType.ACV_DANHUANG, 0));
        filters.add(new FilterEffect("复古", GPUImageFilterTools.FilterType.ACV_FUGU, 0));
        filters.add(new FilterEffect("高冷", GPUImageFilterTools.FilterType.ACV_GAOLENG, 0));
        filters.add(new FilterEffect("怀旧", GPUImageFilterTools.FilterType.ACV_HUAIJIU, 0));
        filters.add(new FilterEffect("胶片", GPUImageFilterTools.FilterType.ACV_JIAOPIAN, 0));
        filters.add(new FilterEffect("可爱", GPUImageFilterTools.FilterType.ACV_KEAI, 0));
        filters.add(new FilterEffect("落寞", GPUImageFilterTools.FilterType.ACV_LOMO, 0));
        filters.add(new FilterEffect("加强", GPUImageFilterTools.FilterType.ACV_MORENJIAQIANG, 0));
        filters.add(new FilterEffect("暖心", GPUImageFilterTools.FilterType.ACV_NUANXIN, 0));
        filters.add(new FilterEffect("清新", GPUImageFilterTools.FilterType.ACV_QINGXIN, 0));
        filters.add(new FilterEffect("日系", GPUImageFilterTools.FilterType.ACV_RIXI, 0));
        filters.add(new FilterEffect("温暖", GPUImageFilterTools.FilterType.ACV_WENNUAN, 0));
        return filters;
    }

    /**
     * Get basic filters
     */
    public List<FilterEffect> getBasicFilters() {
        // Nine entries that differ only by name; each passes null as the filter type and 0 as the
        // third argument, so the type cannot tell them apart.
        List<FilterEffect> filters = new ArrayList<FilterEffect>();
        filters.add(new FilterEffect("", null, 0));
        filters.add(new FilterEffect("blackWhite", null, 0));
        filters.add(new FilterEffect("pro", null, 0));
        filters.add(new FilterEffect("oldFilm", null, 0));
        filters.add(new FilterEffect("edge", null, 0));
        filters.add(new FilterEffect("antiColor", null, 0));
        filters.add(new FilterEffect("radial", null, 0));
        filters.add(new FilterEffect("earlyBird", null, 0));
        filters.add(new FilterEffect("lomo", null, 0));
        return filters;
    }


}
