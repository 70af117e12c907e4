/*
 * A named option with a default value and its own way of adding itself to a digest. Equality and
 * hash use the key alone, so two options with the same key match whatever their defaults or
 * updaters, which is how Options looks them up.
 */
package app.image.options;

import android.text.TextUtils;

public final class Option {

    public static final com.google.android.material.datepicker.c_2 DEFAULT_UPDATER = new com.google.android.material.datepicker.c_2(5);

    public final String key;

    public final Object value;

    public final DigestUpdater updater;

    /**
     * Filled lazily by Options.updateDigest and reused on later calls; volatile so other threads
     * see the stored array.
     */
    public volatile byte[] keyBytes;

    public Option(String key, Object value, DigestUpdater updater) {
        // Rejects null and empty keys, since equals, hashCode and the digest all depend on the
        // key.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    public static Option of(Object value, String key) {
        return new Option(key, value, DEFAULT_UPDATER);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option other = (Option) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{key='" + key + '\'' + '}';
    }
}
