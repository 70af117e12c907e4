/*
 * Reads an image's type, orientation and alpha flag, each query offered for both a ByteBuffer and
 * an InputStream. The orientation and alpha queries also take a BufferPool, and every method
 * declares IOException.
 */
package app.image.options;

import app.image.buffer.BufferPool;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageFormatParser {

    ImageHeaderParser$ImageType getImageType(ByteBuffer buffer) throws IOException;

    ImageHeaderParser$ImageType getImageType(InputStream stream) throws IOException;

    int getOrientation(InputStream stream, BufferPool bufferPool) throws IOException;

    int getOrientation(ByteBuffer buffer, BufferPool bufferPool) throws IOException;

    boolean hasAlpha(InputStream stream, BufferPool bufferPool) throws IOException;

    boolean hasAlpha(ByteBuffer buffer, BufferPool bufferPool) throws IOException;
}
