/*
 * Data of the AMap stand-ins (not an AMap class): the small set of places that the location
 * client, the geocoder and the POI search answer from, in place of the vendor's servers. One row
 * a place: name | street address | province | city | district | district code | latitude |
 * longitude. Kept as rows in this class so that it is on the class path with the stand-ins.
 */
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Places {

    private static final String[] ROWS = {
            "大十字|中华中路|贵州省|贵阳市|云岩区|520103|26.5800|106.7130",
            "小十字|中华南路|贵州省|贵阳市|南明区|520102|26.5780|106.7135",
            "喷水池|中华北路|贵州省|贵阳市|云岩区|520103|26.5838|106.7127",
            "贵州饭店|北京路66号|贵州省|贵阳市|云岩区|520103|26.5960|106.7160",
            "贵州师范大学|宝山北路116号|贵州省|贵阳市|云岩区|520103|26.5905|106.7240",
            "黔灵山公园|枣山路187号|贵州省|贵阳市|云岩区|520103|26.5960|106.6960",
            "贵州省人民医院|中山东路83号|贵州省|贵阳市|南明区|520102|26.5800|106.7200",
            "人民广场|遵义路|贵州省|贵阳市|南明区|520102|26.5719|106.7125",
            "甲秀楼|翠微巷8号|贵州省|贵阳市|南明区|520102|26.5748|106.7159",
            "河滨公园|河滨路|贵州省|贵阳市|南明区|520102|26.5720|106.7050",
            "青云市集|青云路|贵州省|贵阳市|南明区|520102|26.5690|106.7240",
            "贵阳火车站|遵义路|贵州省|贵阳市|南明区|520102|26.5630|106.7090",
            "花果园购物中心|花果园大街|贵州省|贵阳市|南明区|520102|26.5660|106.6950",
            "贵阳龙洞堡国际机场|机场路|贵州省|贵阳市|南明区|520102|26.5385|106.8010",
            "贵阳北站|北站路|贵州省|贵阳市|观山湖区|520115|26.6225|106.6765",
            "贵阳国际会议展览中心|长岭北路|贵州省|贵阳市|观山湖区|520115|26.6160|106.6330",
            "观山湖公园|长岭北路|贵州省|贵阳市|观山湖区|520115|26.6250|106.6230",
            "贵州省博物馆|林城东路|贵州省|贵阳市|观山湖区|520115|26.6480|106.6470",
            "贵州大学|花溪大道南段|贵州省|贵阳市|花溪区|520111|26.4460|106.6700",
            "花溪公园|花溪大道|贵州省|贵阳市|花溪区|520111|26.4270|106.6740",
    };

    private static List<PoiItem> all;

    private Places() {
    }

    /** Every place, in the order of the rows. */
    public static synchronized List<PoiItem> all() {
        if (all == null) {
            List<PoiItem> list = new ArrayList<>();
            for (int i = 0; i < ROWS.length; i++) {
                String[] f = ROWS[i].split("\\|");
                list.add(new PoiItem("P" + (i + 1),
                        new LatLonPoint(Double.parseDouble(f[6]), Double.parseDouble(f[7])),
                        f[0], f[1], f[2], f[3], f[4], f[5], -1));
            }
            all = Collections.unmodifiableList(list);
        }
        return all;
    }

    /** Metres between two points on the earth's surface (great-circle distance). */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The places within radius metres of the point, nearest first, each with its distance. */
    public static List<PoiItem> near(double latitude, double longitude, double radius) {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem item : all()) {
            double d = distance(latitude, longitude,
                    item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
            if (d <= radius) {
                found.add(item.withDistance((int) Math.round(d)));
            }
        }
        Collections.sort(found, new Comparator<PoiItem>() {
            @Override
            public int compare(PoiItem a, PoiItem b) {
                return Integer.compare(a.getDistance(), b.getDistance());
            }
        });
        return found;
    }

    /** The place nearest to the point, with its distance. */
    public static PoiItem nearest(double latitude, double longitude) {
        List<PoiItem> found = near(latitude, longitude, Double.MAX_VALUE);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * The places whose name or address holds the keyword, or whose name the keyword holds, in the
     * given city (name or code; null or empty for any city).
     */
    public static List<PoiItem> search(String keyword, String city) {
        List<PoiItem> found = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return found;
        }
        String k = keyword.trim();
        for (PoiItem item : all()) {
            boolean inCity = city == null || city.isEmpty() || item.getCityName().contains(city)
                    || city.contains(item.getCityName()) || item.getAdCode().equals(city);
            boolean matches = item.getTitle().contains(k) || item.getSnippet().contains(k)
                    || k.contains(item.getTitle());
            if (inCity && matches) {
                found.add(item);
            }
        }
        return found;
    }
}
