/*
 * Caches DNS results per host name behind a read-write lock and resolves misses through
 * InetAddress.getAllByName. resolve first looks under the read lock, then looks again under the
 * write lock and runs the lookup there if the entry is still missing. The constructor starts a
 * CleanupThread that calls evictExpired every 30 seconds, and evictExpired refreshes aged entries
 * in place. close interrupts that thread to stop it.
 */
package dns;

import android.text.TextUtils;

import java.io.Closeable;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class DnsCache implements DnsResolver, Closeable {

    /**
     * The time-to-live in minutes, converted to nanoseconds when each Entry is created.
     */
    public final int ttlMinutes;

    /**
     * A raw map from host string to Entry. It is read under the read lock and written only under
     * the write lock.
     */
    public final HashMap entries;

    public final ReentrantReadWriteLock lock;

    public final CleanupThread cleanupThread;

    public DnsCache(int ttlMinutes) {
        this.ttlMinutes = ttlMinutes;
        this.entries = new HashMap<>(16);
        this.lock = new ReentrantReadWriteLock();
        this.cleanupThread = new CleanupThread(this, 30);
        this.cleanupThread.start();
    }

    @Override
    public List<InetAddress> resolve(String host) {
        // A null or empty host returns null without touching the cache.
        if (TextUtils.isEmpty(host)) return null;

        lock.readLock().lock();
        try {
            Entry entry = (Entry) entries.get(host);
            List<InetAddress> addresses = (entry != null && entry.result.isValid()) ? entry.result.addresses : null;
            if (addresses != null) {
                return addresses;
            }
        } finally {
            lock.readLock().unlock();
        }

        // The read lock must be released first, because ReentrantReadWriteLock cannot upgrade a
        // held read lock. The recheck covers another thread filling the entry in between.
        lock.writeLock().lock();
        try {
            Entry entry = (Entry) entries.get(host);
            List<InetAddress> addresses = (entry != null && entry.result.isValid()) ? entry.result.addresses : null;
            if (addresses != null) {
                return addresses;
            }

            // For example, 5 minutes gives 5*60*1e9 = 3.0e11 nanoseconds, which isValid compares
            // against System.nanoTime differences.
            Entry newEntry = new Entry(host, ttlMinutes * 60 * 1_000_000_000.0);
            // The lookup runs while the write lock is held, so other resolve calls wait for it. A
            // failed lookup still stores the entry and returns null, and the next call looks it up
            // again.
            newEntry.refresh();
            entries.put(host, newEntry);
            return newEntry.result.isValid() ? newEntry.result.addresses : null;
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void close() {
        cleanupThread.interrupt();
    }

    public static final class Entry {
        public final String host;
        public final double ttl;
        public volatile CachedAddresses result;

        public Entry(String host, double ttl) {
            this.host = host;
            this.ttl = ttl;
            this.result = new CachedAddresses();
        }

        public final void refresh() {
            try {
                InetAddress[] newAddrs = InetAddress.getAllByName(host);
                ArrayList addressList = new ArrayList(Arrays.asList(newAddrs));
                if (!addressList.isEmpty()) {
                    this.result = new CachedAddresses(addressList, System.nanoTime(), ttl);
                } else {
                    // Keeps the previous addresses and marks the result as failed; isValid then
                    // treats it as usable whatever its age.
                    result.failed = true;
                }
            } catch (Exception e) {
                result.failed = true;
            }
        }
    }

    public static final class CachedAddresses {
        public List<InetAddress> addresses;
        public long timestamp;
        public double ttl;
        public boolean failed;

        /**
         * Requires a non-empty address list. After that, a failed result stays valid regardless of
         * age, and any other result must be younger than ttl.
         */
        public final boolean isValid() {
            return addresses != null && addresses.size() > 0 &&
                    (failed || (System.nanoTime() - timestamp) < ttl);
        }

        public CachedAddresses(ArrayList addresses, long timestamp, double ttl) {
            this.addresses = addresses;
            this.timestamp = timestamp;
            this.ttl = ttl;
        }

        /**
         * With no address list set, isValid returns false until refresh succeeds.
         */
        public CachedAddresses() {
        }
    }

    public final void evictExpired() {
        lock.readLock().lock();
        // Entries are copied under the read lock and refreshed outside it, so slow lookups do not
        // block resolve. The volatile result field carries those writes across threads.
        final ArrayList<Entry> entriesCopy = new ArrayList<>(entries.size());
        try {
            for (Iterator it = entries.values().iterator(); it.hasNext(); ) {
                entriesCopy.add((Entry) it.next());
            }
        } finally {
            lock.readLock().unlock();
        }

        for (final Entry entry : entriesCopy) {
            // The threshold here is one second (1e9 ns), not ttl. A result that was never filled
            // has timestamp 0, so it always qualifies.
            if (System.nanoTime() - entry.result.timestamp > 1_000_000_000) {
                entry.refresh();
            }
        }
    }
}
