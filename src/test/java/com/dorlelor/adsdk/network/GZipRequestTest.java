/*
 * Checks how GZipRequest turns a raw network body into text. A body marked with the gzip
 * Content-Encoding is unzipped, any other body is decoded as UTF-8 when no charset is given, and a
 * body that claims gzip but cannot be unzipped fails with a ParseError. The response listener
 * writes into delivered, so each test can see whether anything reached it.
 */
package com.dorlelor.adsdk.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GZipRequestTest {
    /**
     * This stays null until the response listener runs, so null after a parse means nothing was
     * delivered.
     */
    private final String[] delivered = new String[1];

    private Response<String> parse(byte[] body, Map<String, String> headers) {
        GZipRequest request = new GZipRequest(RuntimeEnvironment.getApplication(), Request.Method.GET,
                "https://t.example/gzip", response -> delivered[0] = response, null);
        return QueueProbe.respond(request, body, headers);
    }

    @Test
    public void gzippedBodyIsUnzippedAndDeliveredAsText() throws Exception {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        // Closing the stream, which try-with-resources does, writes the gzip trailer. Without the
        // close the bytes would not be a complete gzip body.
        try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
            out.write("{\"title\":\"gz\"}".getBytes(StandardCharsets.UTF_8));
        }
        parse(zipped.toByteArray(), Collections.singletonMap("Content-Encoding", "gzip"));
        assertEquals("{\"title\":\"gz\"}", delivered[0]);
    }

    @Test
    public void plainBodyIsReadAsUtf8WhenNoCharsetIsGiven() {
        // "é" is two bytes in UTF-8, so reading the body in a single-byte charset would give
        // different text.
        parse("café".getBytes(StandardCharsets.UTF_8), Collections.<String, String>emptyMap());
        assertEquals("café", delivered[0]);
    }

    @Test
    public void bodyThatClaimsGzipButIsNotEndsInParseError() {
        Response<String> response = parse("plain".getBytes(StandardCharsets.UTF_8),
                Collections.singletonMap("Content-Encoding", "gzip"));
        // An unzip failure has to come back as an unsuccessful Response carrying a ParseError, and
        // not be thrown. The listener must not be called.
        assertFalse(response.isSuccess());
        assertEquals(ParseError.class, response.error.getClass());
        assertNull(delivered[0]);
    }
}
