/*
 * Runs b.a().d() at most once; the flag never resets, so later start calls do nothing.
 */
package app.net.monitor;

import anet.channel.monitor.b;

import java.util.concurrent.atomic.AtomicBoolean;

public class MonitorStarter {
    static AtomicBoolean started = new AtomicBoolean(false);

    public static synchronized void start() {
        if (started.compareAndSet(false, true)) {
            b.a().d();
        }
    }
}
