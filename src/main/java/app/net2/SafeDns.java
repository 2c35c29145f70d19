/*
 * OkHttp DNS adapter that resolves through the holder's resolver. A null or empty result is
 * rejected with UnknownHostException, and results with several addresses are returned in shuffled
 * order. Any RuntimeException from resolving is rethrown as UnknownHostException with the original
 * as its cause.
 */
package app.net2;

import com.privatro.baselib.mgr.TextUtils2;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Dns;

public final class SafeDns implements Dns {
    public final DnsHolder dnsCache;

    public SafeDns(DnsHolder dnsHolder) {
        this.dnsCache = dnsHolder;
    }

    @Override
    public List<InetAddress> lookup(String str) throws UnknownHostException {
        try {
            List<InetAddress> list = this.dnsCache.resolver.resolve(str);
            if (list == null || list.size() == 0) {
                // UnknownHostException is not a RuntimeException, so the catch below does not wrap
                // this one.
                throw new UnknownHostException("Broken system behaviour for dns lookup of " + str);
            }
            // A single address needs no shuffling and is returned as is.
            if (list.size() == 1) {
                return list;
            }
            // Returns the addresses in random order to spread connections.
            ArrayList<InetAddress> arrayList = new ArrayList<>(list.size());
            // The addresses are copied first, so shuffling does not reorder the resolver's own
            // list.
            for (InetAddress inetAddress : list) {
                arrayList.add(inetAddress);
            }
            Collections.shuffle(arrayList);
            return arrayList;
        } catch (RuntimeException runtimeException) {
            // Rewrapped so callers of lookup only ever see the UnknownHostException that the
            // method declares.
            UnknownHostException unknownHostException = new UnknownHostException(TextUtils2.concat("Broken system behaviour for dns lookup of ", str));
            unknownHostException.initCause(runtimeException);
            throw unknownHostException;
        }
    }
}
