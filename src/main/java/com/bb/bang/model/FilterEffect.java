/*
 * Pairs a title with a GPUImageFilterTools filter type and an int degree. All three are fixed by
 * the constructor, and no setters exist, so a different effect needs a new instance.
 */
package com.bb.bang.model;

import com.bb.bang.camera.GPUImageFilterTools;

/**
 * 滤镜效果：标题与 GPUImage 滤镜类型
 */
public class FilterEffect {

    private String title;
    private GPUImageFilterTools.FilterType type;
    private int degree;

    public FilterEffect(String title, GPUImageFilterTools.FilterType type, int degree) {
        this.title = title;
        this.type = type;
        this.degree = degree;
    }

    public String getTitle() {
        return title;
    }

    public GPUImageFilterTools.FilterType getType() {
        return type;
    }
}
