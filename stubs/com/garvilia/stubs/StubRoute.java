// Harness setting (test only): a URLStreamHandlerFactory, installed once per JVM, that sends the
// app's https placeholder hosts (*.example and api.mch.weixin.qq.com) to the stand-in at
// http://127.0.0.1:<port>. Any other https address is refused, so no run reaches outside.
package com.garvilia.stubs;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

final class StubRoute extends URLStreamHandler implements URLStreamHandlerFactory {
    /** JVM-wide, so the route (first class loader) follows the stand-in last started (any loader). */
    private static final String PORT = "stubs.port";

    static synchronized void install(int port) throws IOException {
        System.setProperty(PORT, Integer.toString(port));
        if (routed()) return;
        try {
            URL.setURLStreamHandlerFactory(new StubRoute());
        } catch (Error e) {
            throw new IllegalStateException("another URLStreamHandlerFactory is installed", e);
        }
        if (!routed()) throw new IllegalStateException("https is not routed to the stand-in");
    }

    private static boolean routed() throws IOException {
        return "127.0.0.1".equals(new URL("https://app.example/").openConnection().getURL().getHost());
    }

    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        return "https".equals(protocol) ? this : null;
    }

    @Override
    protected URLConnection openConnection(URL u) throws IOException {
        String host = u.getHost();
        if (!host.endsWith(".example") && !host.equals("api.mch.weixin.qq.com")) {
            throw new IOException("outside address refused in a run: " + u);
        }
        return new URL("http", "127.0.0.1", Integer.parseInt(System.getProperty(PORT)), u.getFile())
                .openConnection(Proxy.NO_PROXY);
    }

    @Override
    protected int getDefaultPort() {
        return 443;
    }
}
