package anetwork.channel.aidl.remote;

/**
 * Hands a network callback, named by its command byte, to the listener on the caller's thread.
 */
interface CallbackDispatcher {
    void dispatch(byte cmd, Object data);
}
