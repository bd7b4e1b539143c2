/*
 * Stand-in for the AMap search SDK (com.amap.api.services), whose served jars need the vendor's
 * servers: a place found by a POI search.
 */
package com.amap.api.services.core;

public class PoiItem {
}
