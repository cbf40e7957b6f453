// Stand-in for the barcode SDK's licence server (which can't be had here): a JDK HttpServer on 127.0.0.1 that refuses every request.
package com.welvavik.licence;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Listens on 127.0.0.1 on a free port and answers every request, whatever its path, method or
 * query, with 403 and {"licensed":false}. The address that start() returns goes into SESDK's
 * setting SESDK.PREF_LICENSE_SERVER_ADDRESS (shared preferences SESDK.PREFS_NAME).
 */
public final class LicenceServerStandIn {

    private static final byte[] REFUSAL = "{\"licensed\":false}".getBytes(StandardCharsets.UTF_8);

    private static HttpServer sServer;
    private static String sAddress;
    private static final AtomicInteger sRequests = new AtomicInteger();

    private LicenceServerStandIn() {
    }

    /**
     * Starts the server and returns its address, e.g. "http://127.0.0.1:40123/". While it runs,
     * further calls return the same address.
     */
    public static synchronized String start() throws IOException {
        if (sServer != null) {
            return sAddress;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", LicenceServerStandIn::refuse);
        server.start();
        sServer = server;
        sAddress = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return sAddress;
    }

    public static synchronized void stop() {
        if (sServer != null) {
            sServer.stop(0);
            sServer = null;
            sAddress = null;
        }
    }

    /** How many requests it has refused since the process started. */
    public static int requestCount() {
        return sRequests.get();
    }

    private static void refuse(HttpExchange exchange) throws IOException {
        sRequests.incrementAndGet();
        try (InputStream in = exchange.getRequestBody()) {
            in.readAllBytes();
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(403, REFUSAL.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(REFUSAL);
        }
    }
}
