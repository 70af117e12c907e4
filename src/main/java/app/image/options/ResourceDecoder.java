/*
 * handles checks a source under given options, and decode turns a source into a DecodedResource at
 * the requested width and height.
 */
package app.image.options;

import app.image.resource.DecodedResource;

import java.io.IOException;

public interface ResourceDecoder {

    boolean handles(Object obj, Options options) throws IOException;

    DecodedResource decode(Object obj, int width, int height, Options options) throws IOException;
}
