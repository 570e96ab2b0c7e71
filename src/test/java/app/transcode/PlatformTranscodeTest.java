/*
 * Checks three Glide transcoding pieces under Robolectric's native graphics, so that bitmaps
 * really encode and decode. JpegBytesEncoder turns a bitmap resource into JPEG bytes and recycles
 * its input. TranscoderRegistry.findTranscodeClasses picks the target classes reachable from a
 * source class. IdentityTranscoder passes resources through unchanged, scales a parsed JSON number
 * and builds a new instance on each construct call.
 */
package app.transcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;

import java.io.StringReader;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlatformTranscodeTest {

    @Test
    public void jpegEncoderGivesDecodableJpegAndRecyclesInput() {
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Wraps the bitmap in a hand-written Resource so that the test can see whether the encoder
        // calls recycle.
        Resource<Bitmap> input = new Resource<Bitmap>() {
            @Override
            public Class<Bitmap> getResourceClass() {
                return Bitmap.class;
            }

            @Override
            public Bitmap get() {
                return bitmap;
            }

            @Override
            public int getSize() {
                return bitmap.getAllocationByteCount();
            }

            @Override
            public void recycle() {
                bitmap.recycle();
            }
        };
        byte[] jpeg = new JpegBytesEncoder().transcode(input, new Options()).get();
        // The encoder must release its input once the bytes are written.
        assertTrue(bitmap.isRecycled());
        // Every JPEG stream starts with the start-of-image marker 0xFF 0xD8.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(jpeg, 2));
        Bitmap decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(8, decoded.getWidth());
        assertEquals(6, decoded.getHeight());
        // JPEG is lossy, so the centre pixel only has to stay close to pure red and need not be
        // exactly 255.
        assertTrue(Color.red(decoded.getPixel(4, 3)) > 240);
    }

    @Test
    public void registryMatchesSourceSupertypesAndTargetSubtypesOnce() {
        TranscoderRegistry registry = new TranscoderRegistry();
        // Null transcoders suffice because only the source and target classes of each entry are
        // matched.
        registry.transcoders.add(new TranscoderRegistry.TranscoderEntry<>(Object.class, String.class, null));
        registry.transcoders.add(new TranscoderRegistry.TranscoderEntry<>(String.class, StringBuilder.class, null));
        registry.transcoders.add(new TranscoderRegistry.TranscoderEntry<>(Number.class, StringBuilder.class, null));
        registry.transcoders.add(new TranscoderRegistry.TranscoderEntry<>(Integer.class, String.class, null));
        registry.transcoders.add(new TranscoderRegistry.TranscoderEntry<>(Integer.class, Long.class, null));
        // For Integer to CharSequence, entries qualify when their source is a supertype of Integer
        // (Object, Number, Integer) and their target is a subtype of CharSequence. That gives
        // Object to String, Number to StringBuilder and Integer to String. String comes up twice
        // but is listed once, in order of first match; String to StringBuilder and Integer to Long
        // do not qualify.
        assertEquals(Arrays.asList(String.class, StringBuilder.class), registry.findTranscodeClasses(Integer.class, CharSequence.class));
        // A source that already is the target needs no transcoder.
        assertEquals(Collections.singletonList(Number.class), registry.findTranscodeClasses(Integer.class, Number.class));
    }

    @Test
    public void identityTranscoder() throws Exception {
        Resource<?> resource = new BytesResource(new byte[]{1});
        // The same resource object comes back, not a copy.
        assertSame(resource, IdentityTranscoder.INSTANCE.transcode(resource, new Options()));
        lottie.JsonReader reader = new lottie.JsonReader(new StringReader("[2.5]"));
        // The inner reader is stepped into the array so parse starts at the value 2.5.
        reader.reader.beginArray();
        // 2.5 read with scale 2 gives 5.0.
        assertEquals(5.0f, (Float) IdentityTranscoder.INSTANCE.parse(reader, 2f), 0f);
        // construct builds a new object on every call.
        assertNotSame(IdentityTranscoder.INSTANCE.construct(), IdentityTranscoder.INSTANCE.construct());
    }
}
