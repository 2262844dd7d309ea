package com.dorlelor.adsdk.network;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Volley request that asks for a gzipped body and hands the body to its listener as text.
 */
public class GZipRequest extends Request<String> {
    private final Response.Listener<String> listener;

    /**
     * The context is taken for the callers' sake; the request itself does not use it.
     */
    public GZipRequest(Context context, int method, String url, Response.Listener<String> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        // The map is new on each call and holds only this header.
        headers.put("Accept-Encoding", "gzip");
        return headers;
    }

    /**
     * The body is unzipped only when the server says so in Content-Encoding. The text is read in
     * the charset of Content-Type, or UTF-8 when none is given. A body that cannot be unzipped
     * ends as a ParseError.
     */
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            byte[] body = response.data;
            // Headers may be null. A missing Content-Encoding leaves the body as it came.
            String encoding = response.headers == null ? null : response.headers.get("Content-Encoding");
            if ("gzip".equalsIgnoreCase(encoding)) {
                body = unzip(body);
            }
            String text = new String(body, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
        } catch (IOException e) {
            // An unknown charset name also lands here, because UnsupportedEncodingException is an
            // IOException.
            return Response.error(new ParseError(e));
        }
    }

    private static byte[] unzip(byte[] data) throws IOException {
        InputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // read gives -1 only at the end of the data. A cut-off gzip stream throws EOFException
            // instead.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            // Closing in finally releases the inflater even when reading fails.
            in.close();
        }
    }

    @Override
    protected void deliverResponse(String response) {
        // A null listener is allowed, and the text is then dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
