/*
 * Runs CctTransportBackend's send through CallbackDispatcher kind 1 against an HttpServer on a
 * loopback port chosen by the system. The /log handler records the API key header, the content
 * encoding and the gunzipped body in seen, then answers 200 with a gzipped JSON body. The /moved
 * handler answers 302 pointing at /log. The tests cover a normal send, a missing key, a redirect,
 * a refused connection and a batch that cannot be encoded.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import datatransport.CctTransportBackend;

import com.google.firebase.encoders.json.JsonDataEncoder;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CallbackDispatcher kind 1: the CCT send against a server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class PlatformCctSendTest {
    private HttpServer server;
    /**
     * Synchronized because the server's handler threads write it while the test thread reads it.
     */
    private final Map<String, String> seen = Collections.synchronizedMap(new HashMap<>());
    private final CctTransportBackend backend = new CctTransportBackend(new JsonDataEncoder(), 5000);

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; url() reads the real port back from
        // server.getAddress().
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/log", exchange -> {
            seen.put("key", exchange.getRequestHeaders().getFirst("X-Goog-Api-Key"));
            seen.put("encoding", exchange.getRequestHeaders().getFirst("Content-Encoding"));
            // Reading through GZIPInputStream fails unless the request body was gzipped. It stores
            // the plain JSON for comparison.
            seen.put("body", read(new GZIPInputStream(exchange.getRequestBody())));
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (OutputStream gz = new GZIPOutputStream(zipped)) {
                // The extra "other" field has to be ignored. nextRequestWaitMillis arrives as a
                // string, and the test expects it back as the number 1234.
                gz.write("{\"other\":[1],\"nextRequestWaitMillis\":\"1234\"}".getBytes(StandardCharsets.UTF_8));
            }
            exchange.getResponseHeaders().add("Content-Encoding", "gzip");
            exchange.sendResponseHeaders(200, zipped.size());
            exchange.getResponseBody().write(zipped.toByteArray());
            exchange.close();
        });
        server.createContext("/moved", exchange -> {
            exchange.getResponseHeaders().add("Location", url("/log").toString());
            // Length -1 sends the 302 with no body, so the Location header is the only thing the
            // client gets.
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private URL url(String path) throws IOException {
        return new URL("http", InetAddress.getLoopbackAddress().getHostAddress(), server.getAddress().getPort(), path);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString("UTF-8");
    }

    private CctTransportBackend.HttpResponse send(URL url, Object batch, String key) {
        // Builds a CallbackDispatcher with the backend and kind 1, applies it to one request, and
        // casts the result to HttpResponse.
        return (CctTransportBackend.HttpResponse) new CallbackDispatcher(backend, 1).apply(new CctTransportBackend.HttpRequest(url, batch, key));
    }

    @Test
    public void okSendsGzipJsonWithKeyAndReadsWait() throws Exception {
        CctTransportBackend.HttpResponse response = send(url("/log"), Collections.singletonMap("logSource", 7), "secret");
        assertEquals(200, response.code);
        // A plain 200 reply carries no redirect URL.
        assertNull(response.redirectUrl);
        assertEquals(1234L, response.nextRequestMillis);
        assertEquals("{\"logSource\":7}", seen.get("body"));
        assertEquals("gzip", seen.get("encoding"));
        assertEquals("secret", seen.get("key"));
    }

    @Test
    public void noKeyHeaderWithoutKey() throws Exception {
        assertEquals(200, send(url("/log"), Collections.emptyMap(), null).code);
        // With a null key no header is sent, so getFirst finds nothing.
        assertNull(seen.get("key"));
    }

    @Test
    public void redirectReturnsLocation() throws Exception {
        CctTransportBackend.HttpResponse response = send(url("/moved"), Collections.emptyMap(), null);
        assertEquals(302, response.code);
        assertEquals(url("/log"), response.redirectUrl);
        // The redirect is reported, not followed: /log is never reached, so no body is recorded.
        assertNull(seen.get("body"));
    }

    @Test
    public void refusedConnectionGives500() throws Exception {
        int port;
        // Binding a ServerSocket to port 0 and then closing it yields a port with nothing
        // listening on it. The connection is refused, and the backend reports that as 500.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        URL closed = new URL("http", InetAddress.getLoopbackAddress().getHostAddress(), port, "/log");
        assertEquals(500, send(closed, Collections.emptyMap(), null).code);
    }

    @Test
    public void encodingFailureGives400() throws Exception {
        // A bare Object cannot be encoded as JSON, so the send fails before any request goes out
        // and reports 400. The empty body entry shows nothing reached the server.
        assertEquals(400, send(url("/log"), new Object(), null).code);
        assertNull(seen.get("body"));
    }
}
