package app.transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * Transcodes a resource of one type to a resource of another.
 *
 * Type parameters:
 *   Z - The source type.
 *   R - The target type.
 */
public interface ResourceTranscoder<Z, R> {

    /**
     * Transcodes a resource from type Z to type R.
     *
     * @param resource The resource to transcode.
     * @param options  Decode/encode options.
     * @return The transcoded resource.
     */
    Resource<R> transcode(Resource<Z> resource, Options options);
}
