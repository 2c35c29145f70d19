package dns;

import java.net.InetAddress;
import java.util.List;

/** Resolves a host name to its addresses (DnsCache keeps them for a while); null when unknown. */
public interface DnsResolver {
    List<InetAddress> resolve(String host);
}
