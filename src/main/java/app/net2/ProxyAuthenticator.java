package app.net2;

import config.ProxyConfig;

import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class ProxyAuthenticator
implements Authenticator {
    public final ProxyConfig credentials;

    @Override
    public Request authenticate(Route route, Response response) {
        // Builds a Basic credential from the configured proxy user and password and retries the
        // request with it. A null return stops retries; if the request already carried this
        // header, the credentials were rejected, so null is returned.
        String string = Credentials.basic(this.credentials.username, this.credentials.password);
        if (string.equals(response.request().header("Proxy-Authorization"))) {
            return null;
        }
        return response.request().newBuilder().header("Proxy-Authorization", string).build();
    }

    public ProxyAuthenticator(ProxyConfig proxyConfig) {
        this.credentials = proxyConfig;
    }
}
