// Stand-in for the datatransport CCT backend (obfuscated cct.d in the library): holds the encoder
// and read timeout that CallbackDispatcher kind 1 uses to send a request, and its request and
// response values.
package datatransport;

import com.google.firebase.encoders.DataEncoder;

import java.net.URL;

public final class CctTransportBackend {
    public final DataEncoder a;
    public final int g;

    public CctTransportBackend(DataEncoder encoder, int readTimeout) {
        this.a = encoder;
        this.g = readTimeout;
    }

    /** One send: target URL, the batch to encode, and the API key (null for none). */
    public static final class a_2 {
        public final URL a;
        public final Object b;
        public final String c;

        public a_2(URL url, Object batch, String apiKey) {
            this.a = url;
            this.b = batch;
            this.c = apiKey;
        }
    }

    /** Outcome of a send: status code, redirect target (or null) and the next-request wait. */
    public static final class b_2 {
        public final int a;
        public final URL b;
        public final long c;

        public b_2(int code, URL redirect, long nextRequestMillis) {
            this.a = code;
            this.b = redirect;
            this.c = nextRequestMillis;
        }
    }
}
