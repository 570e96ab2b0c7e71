package app.transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.LinkedHashSet;

import lottie.FloatParser;
import lottie.JsonReader;
import lottie.ParseException;
import lottie.ValueParser;

/**
 * A no-op transcoder that returns the input resource unchanged.
 * It also delegates value reading to {@link FloatParser} and supplies
 * empty {@link LinkedHashSet} instances.
 */
public class IdentityTranscoder implements ResourceTranscoder, ValueParser, ObjectConstructor {
    public static final IdentityTranscoder INSTANCE = new IdentityTranscoder();
    public static final IdentityTranscoder SECOND_INSTANCE = new IdentityTranscoder();

    public IdentityTranscoder() {}

    @Override
    public Object parse(JsonReader reader, float scale) throws ParseException {
        return FloatParser.parse(reader, scale);
    }

    public IdentityTranscoder(ConstructorConstructor owner) {}

    @Override
    public Resource transcode(Resource resource, Options options) {
        // Returns the same resource object, so the caller keeps ownership of it.
        return resource;
    }

    @Override
    public Object construct() {
        // Each call returns a new empty set, so callers never share one instance.
        return new LinkedHashSet<>();
    }
}
