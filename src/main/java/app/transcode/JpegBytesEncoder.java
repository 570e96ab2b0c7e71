package app.transcode;

import android.graphics.Bitmap;

import b3.h_2;

import d3.u_2;

import java.io.ByteArrayOutputStream;

/**
 * Transcoder that encodes a {@link Bitmap} to a JPEG-compressed byte array.
 */
public class JpegBytesEncoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format;
    public final int quality;

    /**
     * Quality 100 is the top of the 0 to 100 range that Bitmap.compress accepts.
     */
    public JpegBytesEncoder() {
        this.format = Bitmap.CompressFormat.JPEG;
        this.quality = 100;
    }

    @Override
    public u_2<byte[]> transcode(u_2<Bitmap> input, h_2 options) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        Bitmap bitmap = input.get();
        // The whole JPEG is held in memory and then copied out by toByteArray.
        bitmap.compress(format, quality, output);
        // This runs only after compress has finished reading the bitmap.
        input.e();
        return new l3.b_2(output.toByteArray());
    }
}
