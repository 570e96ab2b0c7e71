package app.transcode;

import b3.h_2;

import d3.u_2;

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
    u_2<R> transcode(u_2<Z> resource, h_2 options);
}
