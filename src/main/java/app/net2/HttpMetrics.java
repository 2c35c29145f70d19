/*
 * OkHttp event listener that records a wall-clock timestamp for each phase of one call (DNS,
 * connect, TLS, sending, response) in its fields. callEnd or callFailed turns those timestamps
 * into per-phase costs, logs them at debug level and may log a slow-upload warning. On a failed
 * connect it removes the failed address from the cached DNS entry for that host. The fields hold
 * the state of a single call, so the nested Factory creates one instance per call and copies the
 * slow threshold and DNS resolver into it.
 */
package app.net2;

import com.privatro.baselib.utils.ToastUtils;

import dns.DnsCache;
import dns.DnsResolver;
import logging.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpMetrics
extends EventListener {
    public Logger logger;
    /**
     * -1 means a phase has not happened yet; if neither end of a phase ran, its logged cost is 0,
     * and if only the start ran, the cost comes out negative.
     */
    public long callStartMillis = -1;
    public long dnsStartMillis = -1;
    public long dnsEndMillis = -1;
    public long connectStartMillis = -1;
    public long connectEndMillis = -1;
    public long secureConnectStartMillis = -1;
    public long secureConnectEndMillis = -1;
    public long requestStartMillis = -1;
    /**
     * Set by both requestHeadersEnd and requestBodyEnd, so it keeps whichever ran last: the body
     * end when a body was sent.
     */
    public long requestEndMillis = -1;
    /**
     * Set by responseHeadersStart and then responseBodyStart, and responseEndMillis likewise by
     * headers end and then body end. The "wait response" cost is therefore body-only once a body
     * is read, and headers-only if it is not.
     */
    public long responseStartMillis = -1;
    public long responseEndMillis = -1;
    public String host;
    public String path;
    public String method;
    /**
     * Unit is KB per second; 0 or a negative value turns off the slow-request warning.
     */
    public int slowThreshold;
    /**
     * Used only in connectFailed, where it is cast to DnsCache.
     */
    public DnsResolver traceFactory;
    /**
     * Stays null until response headers arrive, and is null if the X-Tos-Request-Id header is
     * missing.
     */
    public String requestId;

    // Warns when the upload rate (KB per second) of a request falls below the threshold.
    public final void logSlowRequest(Call call, long l) {
        // Bytes come from contentLength (at least 1024) when the body is a ViewModelCallback, and
        // are 1024 otherwise. Example: 2048 bytes over 4000 ms is 2 KB / 4 s = 0.5 KB/s, which
        // warns with threshold 1. Calls of 500 ms or less, or without a body, are never flagged.
        if (this.slowThreshold > 0 && call.request().body() != null && l > 500L && (call.request().body() instanceof ViewModelCallback ? Math.max(1024L, ((ViewModelCallback)call.request().body()).contentLength) : 1024L) / 1024.0f / (l / 1000.0f) < this.slowThreshold) {
            this.logger.warn("[high latency request] requestId: {}, method: {}, host: {}, request uri: {}, dns cost: {} ms, connect cost: {} ms, tls handshake cost: {} ms, send headers and body cost: {} ms, wait response cost: {} ms, request cost: {} ms\n", this.requestId, this.method, this.host, this.path, this.dnsEndMillis - this.dnsStartMillis, this.connectEndMillis - this.connectStartMillis, this.secureConnectEndMillis - this.secureConnectStartMillis, this.requestEndMillis - this.requestStartMillis, this.responseEndMillis - this.responseStartMillis, l);
        }
    }

    /**
     * Only the logger is set here; Factory.create fills in slowThreshold and traceFactory
     * afterwards.
     */
    public HttpMetrics(Logger logger) {
        this.logger = logger;
    }

    @Override
    public void callEnd(Call call) {
        // Total cost runs from callStart up to now.
        long l = System.currentTimeMillis() - this.callStartMillis;
        this.logger.debug("requestId: {}, method: {}, host: {}, request uri: {}, dns cost: {} ms, connect cost: {} ms, tls handshake cost: {} ms, send headers and body cost: {} ms, wait response cost: {} ms, request cost: {} ms\n", this.requestId, this.method, this.host, this.path, this.dnsEndMillis - this.dnsStartMillis, this.connectEndMillis - this.connectStartMillis, this.secureConnectEndMillis - this.secureConnectStartMillis, this.requestEndMillis - this.requestStartMillis, this.responseEndMillis - this.responseStartMillis, l);
        // callEnd and callFailed log the same line and run the same slow check, so slow failed
        // calls also get a warning.
        this.logSlowRequest(call, l);
    }

    @Override
    public void callFailed(Call call, IOException e) {
        long l = System.currentTimeMillis() - this.callStartMillis;
        this.logger.debug("requestId: {}, method: {}, host: {}, request uri: {}, dns cost: {} ms, connect cost: {} ms, tls handshake cost: {} ms, send headers and body cost: {} ms, wait response cost: {} ms, request cost: {} ms\n", this.requestId, this.method, this.host, this.path, this.dnsEndMillis - this.dnsStartMillis, this.connectEndMillis - this.connectStartMillis, this.secureConnectEndMillis - this.secureConnectStartMillis, this.requestEndMillis - this.requestStartMillis, this.responseEndMillis - this.responseStartMillis, l);
        this.logSlowRequest(call, l);
    }

    @Override
    public void callStart(Call call) {
        this.callStartMillis = System.currentTimeMillis();
        // If call is null, method, host and path stay null and are logged as such.
        if (call != null) {
            this.method = call.request().method();
            this.host = call.request().url().host();
            // encodedPath is the URL path without the query string.
            this.path = call.request().url().encodedPath();
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        this.connectEndMillis = System.currentTimeMillis();
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException e) {
        // A failed connect still closes the connect timing.
        this.connectEndMillis = System.currentTimeMillis();
        // Pruning runs only when a resolver is configured and the failed socket address has a
        // resolved host address.
        if (this.traceFactory != null && inetSocketAddress != null && inetSocketAddress.getAddress() != null && inetSocketAddress.getAddress().getHostAddress() != null) {
            DnsResolver dnsResolver = this.traceFactory;
            String callHost = call.request().url().host();
            String hostAddress = inetSocketAddress.getAddress().getHostAddress();
            // The resolver must actually be a DnsCache; any other DnsResolver makes this cast
            // throw ClassCastException.
            DnsCache dnsCache = (DnsCache)dnsResolver;
            ((ReadWriteLock)dnsCache.lock).readLock().lock();
            // The finally block releases the read lock even if the lookup or the filtering throws.
            try {
                DnsCache.CachedAddresses cachedAddresses;
                // Entries are keyed by the request host; if there is no entry, the cache is left
                // as it is.
                DnsCache.Entry entry = (DnsCache.Entry)dnsCache.entries.get(callHost);
                // Drops the address that failed to connect from the cached lookup result.
                if (entry != null && (cachedAddresses = entry.result).isValid()) {
                    // A new list is built and assigned, so the old list object is not modified in
                    // place.
                    ArrayList<InetAddress> arrayList = new ArrayList<InetAddress>(cachedAddresses.addresses.size());
                    for (InetAddress inetAddress : cachedAddresses.addresses) {
                        // Every address that matches the failed one by ToastUtils.isSameAddress is
                        // dropped; if it was the only address, the cached list becomes empty.
                        if (ToastUtils.isSameAddress(inetAddress.getHostAddress(), hostAddress)) continue;
                        arrayList.add(inetAddress);
                    }
                    cachedAddresses.addresses = arrayList;
                }
            } finally {
                ((ReadWriteLock)dnsCache.lock).readLock().unlock();
            }
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        this.connectStartMillis = System.currentTimeMillis();
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> list) {
        this.dnsEndMillis = System.currentTimeMillis();
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        this.dnsStartMillis = System.currentTimeMillis();
    }

    @Override
    public void requestBodyEnd(Call call, long l) {
        this.requestEndMillis = System.currentTimeMillis();
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        this.requestEndMillis = System.currentTimeMillis();
    }

    @Override
    public void requestHeadersStart(Call call) {
        this.requestStartMillis = System.currentTimeMillis();
    }

    @Override
    public void responseBodyEnd(Call call, long l) {
        this.responseEndMillis = System.currentTimeMillis();
    }

    @Override
    public void responseBodyStart(Call call) {
        this.responseStartMillis = System.currentTimeMillis();
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        this.responseEndMillis = System.currentTimeMillis();
        if (response != null) {
            // Overwritten for each response received on this call.
            this.requestId = response.header("X-Tos-Request-Id");
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        this.responseStartMillis = System.currentTimeMillis();
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        this.secureConnectEndMillis = System.currentTimeMillis();
    }

    @Override
    public void secureConnectStart(Call call) {
        this.secureConnectStartMillis = System.currentTimeMillis();
    }

    /**
     * Configure slowThreshold and traceFactory before calls start, because create copies their
     * values at the moment each call begins.
     */
    public static final class Factory
    implements EventListener.Factory {
        public final Logger logger;
        public int slowThreshold;
        public DnsResolver traceFactory;

        @Override
        public EventListener create(Call call) {
            HttpMetrics httpMetrics = new HttpMetrics(this.logger);
            httpMetrics.traceFactory = this.traceFactory;
            httpMetrics.slowThreshold = this.slowThreshold;
            return httpMetrics;
        }

        public Factory(Logger logger) {
            this.logger = logger;
        }
    }
}
