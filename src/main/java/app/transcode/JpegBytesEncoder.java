/*
 * Turns a Glide bitmap resource into a byte resource holding its JPEG encoding at quality 100, the
 * top of the 0 to 100 scale.
 */
package app.transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;

import java.io.ByteArrayOutputStream;

/**
 * Transcoder that encodes a {@link Bitmap} to a JPEG-compressed byte array.
 */
public class JpegBytesEncoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format;
    public final int quality;

    public JpegBytesEncoder() {
        this.format = Bitmap.CompressFormat.JPEG;
        this.quality = 100;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> input, Options options) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        Bitmap bitmap = input.get();
        bitmap.compress(format, quality, output);
        // The input is recycled once its pixels are encoded, so callers must not use it after
        // transcode returns.
        input.recycle();
        return new BytesResource(output.toByteArray());
    }
}
