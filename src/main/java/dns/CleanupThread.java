/*
 * Runs a background loop that calls evictExpired on its DnsCache once every intervalSeconds until
 * the thread is interrupted.
 */
package dns;

public final class CleanupThread extends Thread {
    public final DnsCache owner;
    public final int intervalSeconds;

    public CleanupThread(DnsCache owner, int intervalSeconds) {
        this.owner = owner;
        this.intervalSeconds = intervalSeconds;
    }

    @Override
    public void run() {
        while (!Thread.interrupted()) {
            try {
                // Converts seconds to milliseconds, so 30 gives 30000. An interrupt during the
                // sleep ends the loop through the catch.
                Thread.sleep(intervalSeconds * 1000);
                owner.evictExpired();
            } catch (InterruptedException e) {
                break;
            }
        }
    }
}
