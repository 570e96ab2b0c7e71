// Stand-in for an obfuscated owner type (t6.c) that IdentityTranscoder accepts and does not read.
package t6;

public class c_2 {
}
