/*
 * Builds GsonBuilder instances for JSON conversion. The six-argument method applies each option
 * only when its flag is true or its argument is non-null. The two shorter overloads pass defaults
 * to it. Callers get a builder rather than a Gson, so they must call create() themselves and can
 * still add settings before that.
 */
package com.bb.bang.json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.Map;

public class GsonFactory {
    public static final String EMPTY_OBJECT = "{}";
    public static final String EMPTY_ARRAY = "[]";

    public static GsonBuilder createGson(boolean enableComplexMapKey, Double version, String dateFormatter,
                               Map<Type, Object> typeAdapters, boolean prettyPrint, ExclusionStrategy excludeFieldsWithoutExposeAnnotation) {
        GsonBuilder builder = new GsonBuilder();
        if (enableComplexMapKey)
            builder.enableComplexMapKeySerialization();
        if (version != null)
            builder.setVersion(version);
        // A null or empty pattern falls back to "yyyy-MM-dd HH:mm:ss", so every builder gets a
        // date pattern, including those from the no-argument overload.
        builder.setDateFormat(dateFormatter == null || dateFormatter.equals("") ? "yyyy-MM-dd HH:mm:ss" : dateFormatter);
        if (prettyPrint)
            builder.setPrettyPrinting();
        if (excludeFieldsWithoutExposeAnnotation != null)
            builder.setExclusionStrategies(excludeFieldsWithoutExposeAnnotation);
        // Each entry registers its value as the adapter for its key type; a null or empty map
        // skips registration entirely.
        if (typeAdapters != null && typeAdapters.size() > 0) {
            for (Map.Entry<Type, Object> entry : typeAdapters.entrySet()) {
                builder.registerTypeAdapter(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }

    public static GsonBuilder createGson(Map<Type, Object> typeAdapters) {
        return createGson(false, null, null, typeAdapters, false, null);
    }

    public static GsonBuilder createGson() {
        return createGson(false, null, null, null, false, null);
    }


}
