package anetwork.channel.aidl.remote;

/**
 * Binding state of the remote network service; BindingResetTask clears a bind that timed out.
 */
final class RemoteGetter {
    static volatile boolean isBinding = false;

    private RemoteGetter() {
    }
}
