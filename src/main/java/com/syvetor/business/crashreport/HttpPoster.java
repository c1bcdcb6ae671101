/*
 * Sends a map of string pairs as a URL-encoded form body to a URL and writes each line of the
 * reply to the debug log. post first gets a connection from openConnection, then builds the body,
 * writes it and reads the response to the end. For HTTPS URLs, openConnection installs a freshly
 * initialised SSL socket factory. It sets 3-second connect and read timeouts on every connection.
 */
package com.syvetor.business.crashreport;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

class HttpPoster {
    /**
     * Used for both the connect and the read timeout, so a stalled server makes post fail with an
     * IOException after about 3 seconds in either phase.
     */
    private static final int TIMEOUT_MS = 3000;
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    static void post(Map<?, ?> params, URL url) throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException {
        URLConnection c = openConnection(url);
        StringBuilder b = new StringBuilder();
        Iterator<?> iterator = params.keySet().iterator();

        while (iterator.hasNext()) {
            // The separator goes before every pair but the first; e.g. {a="x y", b="1&2"} becomes
            // "a=x+y&b=1%262", in keySet iteration order.
            if (b.length() != 0) {
                b.append('&');
            }

            // Keys and values are cast to String, so a non-String entry fails with
            // ClassCastException before anything is sent.
            String key = (String) iterator.next();
            b.append(URLEncoder.encode(key, Charset.defaultCharset().name())).append('=').append(
                    URLEncoder.encode((String) params.get(key), Charset.defaultCharset().name()));
        }

        // Must come before getOutputStream, which refuses to give an output stream on a connection
        // not marked for output.
        c.setDoOutput(true);
        OutputStreamWriter wr = new OutputStreamWriter(c.getOutputStream());
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        wr.write(b.toString());
        wr.flush();
        wr.close();
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reading the reply completes the exchange; for an HTTP connection an error status of 400
        // or above surfaces here as an IOException.
        BufferedReader reader = new BufferedReader(new InputStreamReader(c.getInputStream()));

        String line;
        while ((line = reader.readLine()) != null) {
            Logger.debug(TAG, line);
        }

        reader.close();
    }

    private static URLConnection openConnection(URL url) throws IOException, NoSuchAlgorithmException, KeyManagementException {
        URLConnection con = url.openConnection();
        if (con instanceof HttpsURLConnection) {
            HttpsURLConnection httpsCon = (HttpsURLConnection) con;
            SSLContext sc = null;
            sc = SSLContext.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Default trust managers and hostname verification are used
            sc.init(new KeyManager[0], null, new SecureRandom());
            SSLSocketFactory factory = sc.getSocketFactory();
            httpsCon.setSSLSocketFactory(factory);
        }

        con.setConnectTimeout(TIMEOUT_MS);
        con.setReadTimeout(TIMEOUT_MS);
        return con;
    }
}
