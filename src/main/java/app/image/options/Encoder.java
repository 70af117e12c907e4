/*
 * Writes an object to a file under the given options and returns a boolean outcome.
 */
package app.image.options;

import java.io.File;

public interface Encoder {
    boolean encode(Object obj, File file, Options options);
}
