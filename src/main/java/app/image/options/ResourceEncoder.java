/*
 * An Encoder that also gives an int encode strategy for the given options.
 */
package app.image.options;

public interface ResourceEncoder extends Encoder {

    int getEncodeStrategy(Options options);
}
