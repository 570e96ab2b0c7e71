// Stand-in for Glide's transcode options (obfuscated b3.h): the transcoders here read none.
package b3;

public final class h_2 {
}
