/*
 * Carries whether the current city is open, as an int, and its list of AreaAgent entries, both
 * passed through unchanged; toString prints them together.
 */
package com.bb.bang.model;

import java.io.Serializable;
import java.util.List;

//接收区域信息CityAreaInfo
public class CityAreaInfo implements Serializable {
    //当前城市是否开通
    private int cityStatus;
    /**
     * Java serialization of a non-empty list also requires AreaAgent to be Serializable.
     */
    private List<AreaAgent> areaList;

    public int getCityStatus() {
        return cityStatus;
    }

    public void setCityStatus(int cityStatus) {
        this.cityStatus = cityStatus;
    }

    public List<AreaAgent> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<AreaAgent> areaList) {
        this.areaList = areaList;
    }

    @Override
    public String toString() {
        return "CityAreaInfo{" +
                "cityStatus=" + cityStatus +
                ", areaList=" + areaList +
                '}';
    }
}
