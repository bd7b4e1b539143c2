/*
 * Data of the AMap stand-ins (not an AMap class): the small set of places that the location
 * client, the geocoder and the POI search answer from, in place of the vendor's servers, read
 * from the data file places.txt beside this class (one place a line).
 */
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Places {

    private static List<PoiItem> all;

    private Places() {
    }

    /** Every place, in the order of the rows. */
    public static synchronized List<PoiItem> all() {
        if (all == null) {
            List<PoiItem> list = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    Places.class.getResourceAsStream("places.txt"), "UTF-8"))) {
                String line;
                while ((line = in.readLine()) != null) {
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] f = line.split("\\|");
                    list.add(new PoiItem("P" + (list.size() + 1),
                            new LatLonPoint(Double.parseDouble(f[6]), Double.parseDouble(f[7])),
                            f[0], f[1], f[2], f[3], f[4], f[5], -1));
                }
            } catch (IOException e) {
                throw new IllegalStateException("places.txt", e);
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
