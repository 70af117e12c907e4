/*
 * Holds the values chosen for Option keys and turns them into digest input for a cache key.
 * getValue falls back to the option's own default when no value was stored. Equality and hash
 * follow the stored map only.
 */
package app.image.options;

import app.collection.IndexedArrayMap;
import app.image.util.HashCachingArrayMap;

import java.security.MessageDigest;

public final class Options implements DigestKey {

    public final HashCachingArrayMap values;

    public Options() {
        this.values = new HashCachingArrayMap(0);
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Walks the map by index and passes each option's key bytes and stored value to that
        // option's own updater. The key bytes are encoded once with DigestKey.CHARSET and kept on
        // the Option.
        IndexedArrayMap map;
        int i = 0;
        while (true) {
            map = this.values;
            if (i >= map.size) {
                break;
            }
            Option option = (Option) map.keyAt(i);
            Object value = this.values.valueAt(i);
            DigestUpdater digestUpdater = option.updater;
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(DigestKey.CHARSET);
            }
            digestUpdater.updateDigest(option.keyBytes, value, messageDigest);
            i++;
        }
    }

    public Object getValue(Option option) {
        IndexedArrayMap map = this.values;
        // Checks containsKey rather than testing for null, so a value explicitly stored as null is
        // returned instead of the default.
        return map.containsKey(option) ? map.get(option) : option.value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return this.values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + this.values + '}';
    }
}
