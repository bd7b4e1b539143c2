/*
 * Groups circles for a city view into three lists, near, far and hot, plus a urlPrefix string.
 * Getters and setters pass each list through unchanged, and a list is null when its key is absent.
 */
package com.bb.bang.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * near reads "nearList" or "nearCircle", and hot reads "offList" or "nearCircleOffice", so two
 * response shapes fill the same fields. far matches by name, and output uses the primary keys.
 */
public class FindCityData  implements Serializable {
    private String urlPrefix;
    //附近
    @SerializedName(value = "nearList", alternate = "nearCircle")
    private List<Circle> near;
    //更远
    private List<Circle> far;
    //热门办公室
    @SerializedName(value = "offList", alternate = "nearCircleOffice")
    private List<Circle> hot;

    public String getUrlPrefix() {
        return urlPrefix;
    }

    public void setUrlPrefix(String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }

    public List<Circle> getNear() {
        return near;
    }

    public void setNear(List<Circle> near) {
        this.near = near;
    }

    public List<Circle> getFar() {
        return far;
    }

    public void setFar(List<Circle> far) {
        this.far = far;
    }

    public List<Circle> getHot() {
        return hot;
    }

    public void setHot(List<Circle> hot) {
        this.hot = hot;
    }

    @Override
    public String toString() {
        return "FindCityData{" +
                "urlPrefix='" + urlPrefix + '\'' +
                ", near=" + near +
                ", far=" + far +
                ", hot=" + hot +
                '}';
    }
}
