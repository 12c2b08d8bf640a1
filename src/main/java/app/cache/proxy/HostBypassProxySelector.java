/*
 * A ProxySelector that connects to one host and port directly, with no proxy, and passes every
 * other URI and every failure report to the selector it wraps. install() wraps the current default
 * selector and sets the result as the new default.
 */
package app.cache.proxy;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.List;

public class HostBypassProxySelector
        extends java.net.ProxySelector {

    public final ProxySelector delegate;
    public final String        host;
    public final int           port;

    public HostBypassProxySelector(ProxySelector delegate, String host, int port) {
        this.delegate = Checks.requireNonNull(delegate);
        this.host = Checks.requireNonNull(host);
        this.port = port;
    }

    public static void install(String host, int port) {
        ProxySelector ps = getDefault();
        java.net.ProxySelector.setDefault(new HostBypassProxySelector(ps, host, port));
    }

    public final static List<Proxy> DIRECT_PROXIES = Arrays.asList(Proxy.NO_PROXY);

    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        delegate.connectFailed(uri, sa, ioe);
    }

    @Override
    public List<Proxy> select(URI uri) {
        return (host.equals(uri.getHost()) && port == uri.getPort())
                ? DIRECT_PROXIES
                : delegate.select(uri);
    }

}
