/*
 * When run, clears RemoteGetter.isBinding if it is still set and logs a binding timeout warning;
 * otherwise it does nothing.
 */
package anetwork.channel.aidl.remote;

import anet.channel.util.ALog;

final class BindingResetTask implements Runnable {

    @Override
    public void run() {
        if (RemoteGetter.isBinding) {
            RemoteGetter.isBinding = false;
            ALog.w("anet.RemoteGetter", "binding service timeout. reset status!", null);
        }
    }
}
