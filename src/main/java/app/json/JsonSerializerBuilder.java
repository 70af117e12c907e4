/*
 * Builder holding two class-keyed encoder maps. serializers is filled through registerSerializer,
 * and typeAdapters is preloaded with the static String, Boolean and Date adapters. It also holds
 * objectAdapter as a fallback and a serializeNulls flag that starts false.
 */
package app.json;

import java.util.Date;
import java.util.HashMap;

public final class JsonSerializerBuilder implements S5.a_2 {
    public static final DefaultObjectEncoder objectAdapter = new DefaultObjectEncoder();
    public static final PrimitiveEncoder stringAdapter = new PrimitiveEncoder(0);
    public static final PrimitiveEncoder booleanAdapter = new PrimitiveEncoder(1);
    public static final DownloadCallback dateAdapter = new DownloadCallback();
    public final HashMap serializers;
    public final HashMap typeAdapters;
    public final DefaultObjectEncoder fallbackAdapter;
    public boolean serializeNulls;

    public JsonSerializerBuilder() {
        HashMap hashMap = new HashMap();
        this.serializers = hashMap;
        HashMap hashMap2 = new HashMap();
        this.typeAdapters = hashMap2;
        this.fallbackAdapter = objectAdapter;
        this.serializeNulls = false;
        hashMap2.put(String.class, stringAdapter);
        hashMap.remove(String.class);
        hashMap2.put(Boolean.class, booleanAdapter);
        hashMap.remove(Boolean.class);
        hashMap2.put(Date.class, dateAdapter);
        hashMap.remove(Date.class);
    }

    /**
     * Putting cls in serializers removes it from typeAdapters, and the constructor does the
     * reverse, so a class sits in at most one map. For example, registering String drops its
     * preloaded adapter. Returns this for chaining.
     */
    public final S5.a_2 registerSerializer(Class cls, R5.d_2 encoder) {
        this.serializers.put(cls, encoder);
        this.typeAdapters.remove(cls);
        return this;
    }
}
