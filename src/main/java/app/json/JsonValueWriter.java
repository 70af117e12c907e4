/*
 * Writes values as JSON to the given Writer through android.util.JsonWriter. Methods a to e write
 * a named member whose name is the descriptor's a field, and f and g write bare values.
 * writeObject picks an encoding by runtime type and recurses into arrays, collections and maps.
 * Other objects go to the serializers map, the typeAdapters map or the fallback encoder, each of
 * which receives this writer to call back into. skipNulls decides whether null members are dropped
 * or written as null.
 */
package app.json;

import R5.g_2;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonValueWriter implements R5.e_2, g_2 {
    public final JsonWriter writer;
    public final HashMap serializers;
    public final HashMap typeAdapters;
    public final boolean skipNulls;
    public final boolean open;
    public final DefaultObjectEncoder fallback;

    public JsonValueWriter(Writer writer, HashMap hashMap, HashMap hashMap2, DefaultObjectEncoder fallback, boolean z) {
        this.open = true;
        this.writer = new JsonWriter(writer);
        this.serializers = hashMap;
        this.typeAdapters = hashMap2;
        this.fallback = fallback;
        this.skipNulls = z;
    }

    /**
     * Object members go through writeNamedValue so that the skipNulls rule applies to them.
     */
    @Override
    public final R5.e_2 a(R5.c_2 descriptor, Object obj) throws IOException {
        writeNamedValue(obj, descriptor.a);
        return this;
    }

    /**
     * Methods b to e write the name and then the primitive directly. Primitives cannot be null, so
     * skipNulls never affects them.
     */
    @Override
    public final R5.e_2 b(R5.c_2 descriptor, boolean z) throws IOException {
        String name = descriptor.a;
        checkNotClosed();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(name);
        checkNotClosed();
        jsonWriter.value(z);
        return this;
    }

    @Override
    public final R5.e_2 c(R5.c_2 descriptor, double d) throws IOException {
        String name = descriptor.a;
        checkNotClosed();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(name);
        checkNotClosed();
        jsonWriter.value(d);
        return this;
    }

    @Override
    public final R5.e_2 d(R5.c_2 descriptor, int i) throws IOException {
        String name = descriptor.a;
        checkNotClosed();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(name);
        checkNotClosed();
        jsonWriter.value(i);
        return this;
    }

    @Override
    public final R5.e_2 e(R5.c_2 descriptor, long j) throws IOException {
        String name = descriptor.a;
        checkNotClosed();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(name);
        checkNotClosed();
        jsonWriter.value(j);
        return this;
    }

    /**
     * f and g write a bare value with no name. JsonWriter accepts that only where a value is
     * expected, such as inside an array or right after a name.
     */
    @Override
    public final g_2 f(String str) throws IOException {
        checkNotClosed();
        this.writer.value(str);
        return this;
    }

    @Override
    public final g_2 g(boolean z) throws IOException {
        checkNotClosed();
        this.writer.value(z);
        return this;
    }

    /**
     * Checks run in a fixed order: null, Number, arrays, Collection, Map, registered serializer,
     * type adapter, then enum or fallback. Number, Collection and Map are tested first, so a
     * serializers or typeAdapters entry for such a class is never reached.
     */
    public final JsonValueWriter writeObject(Object obj) {
        try {
            JsonWriter jsonWriter = this.writer;
            if (obj == null) {
                jsonWriter.nullValue();
                return this;
            }
            if (obj instanceof Number) {
                jsonWriter.value((Number) obj);
                return this;
            }
            if (obj.getClass().isArray()) {
                // A byte array becomes one Base64 string rather than a JSON array of numbers. Flag
                // 2 is NO_WRAP, so the string contains no line breaks.
                if (obj instanceof byte[]) {
                    byte[] bArr = (byte[]) obj;
                    checkNotClosed();
                    jsonWriter.value(Base64.encodeToString(bArr, 2));
                    return this;
                }
                jsonWriter.beginArray();
                if (obj instanceof int[]) {
                    for (int i : (int[]) obj) {
                        jsonWriter.value(i);
                    }
                } else if (obj instanceof long[]) {
                    for (long j : (long[]) obj) {
                        checkNotClosed();
                        jsonWriter.value(j);
                    }
                } else if (obj instanceof double[]) {
                    for (double d : (double[]) obj) {
                        jsonWriter.value(d);
                    }
                } else if (obj instanceof boolean[]) {
                    for (boolean z : (boolean[]) obj) {
                        jsonWriter.value(z);
                    }
                } else if (obj instanceof Number[]) {
                    for (Number number : (Number[]) obj) {
                        writeObject(number);
                    }
                } else {
                    for (Object obj2 : (Object[]) obj) {
                        writeObject(obj2);
                    }
                }
                jsonWriter.endArray();
                return this;
            }
            if (obj instanceof Collection) {
                Collection collection = (Collection) obj;
                jsonWriter.beginArray();
                for (Object obj3 : collection) {
                    writeObject(obj3);
                }
                jsonWriter.endArray();
                return this;
            }
            if (obj instanceof Map) {
                Map map = (Map) obj;
                jsonWriter.beginObject();
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    Object key = entry.getKey();
                    // Keys must be Strings. Any other key type fails this cast and is rethrown as
                    // R5.b_2 naming the key and its class. Values go through writeNamedValue, so
                    // skipNulls drops entries whose value is null.
                    try {
                        writeNamedValue(entry.getValue(), (String) key);
                    } catch (ClassCastException e) {
                        throw new R5.b_2(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                    }
                }
                jsonWriter.endObject();
                return this;
            }
            // The lookup uses the exact runtime class, so a subclass of a registered class does
            // not match. A serializer's output is wrapped in braces, and the serializer gets this
            // writer as its second argument.
            Class<?> cls = obj.getClass();
            R5.a_2 encoder = (R5.d_2) this.serializers.get(cls);
            if (encoder != null) {
                jsonWriter.beginObject();
                encoder.a(obj, this);
                jsonWriter.endObject();
                return this;
            }
            // A type adapter gets no surrounding braces, so whatever it writes through this writer
            // stands as the value itself.
            Class<?> cls2 = obj.getClass();
            R5.a_2 valueEncoder = (R5.f_2) this.typeAdapters.get(cls2);
            if (valueEncoder != null) {
                valueEncoder.a(obj, this);
                return this;
            }
            if (!(obj instanceof Enum)) {
                jsonWriter.beginObject();
                // the fallback encoder does not return normally
                this.fallback.a(obj, this);
                throw null;
            }
            // Enums implementing EnumWithNumber are written as their number. Other enums are
            // written as their constant name, so a constant RED becomes "RED".
            if (obj instanceof EnumWithNumber) {
                int number2 = ((EnumWithNumber) obj).getNumber();
                checkNotClosed();
                jsonWriter.value(number2);
                return this;
            }
            String name = ((Enum) obj).name();
            checkNotClosed();
            jsonWriter.value(name);
            return this;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * With skipNulls true, a null value writes nothing, not even the name. With skipNulls false, a
     * null value is written as "name": null. A non-null value is written as the name followed by
     * writeObject.
     */
    public final JsonValueWriter writeNamedValue(Object obj, String str) throws IOException {
        boolean z = this.skipNulls;
        JsonWriter jsonWriter = this.writer;
        if (z) {
            if (obj == null) {
                return this;
            }
            checkNotClosed();
            jsonWriter.name(str);
            writeObject(obj);
            return this;
        }
        checkNotClosed();
        jsonWriter.name(str);
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        writeObject(obj);
        return this;
    }

    public final void checkNotClosed() {
        if (!this.open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
