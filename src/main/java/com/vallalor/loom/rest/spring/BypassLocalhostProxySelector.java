package com.vallalor.loom.rest.spring;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * The process-wide proxy selector: calls to this machine never go through a proxy; every other
 * call goes the way the selector that was the default before this one says.
 */
@Component
public class BypassLocalhostProxySelector extends ProxySelector {

    private final ProxySelector delegate = ProxySelector.getDefault();

    @Override
    public List<Proxy> select(URI uri) {
        if (isLocalhost(uri.getHost()) || delegate == null) {
            return Collections.singletonList(Proxy.NO_PROXY);
        }
        return delegate.select(uri);
    }

    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        if (delegate != null) {
            delegate.connectFailed(uri, sa, ioe);
        }
    }

    private static boolean isLocalhost(String host) {
        return host != null && ("localhost".equalsIgnoreCase(host) || host.startsWith("127.")
                || host.equals("::1") || host.equals("[::1]"));
    }
}
