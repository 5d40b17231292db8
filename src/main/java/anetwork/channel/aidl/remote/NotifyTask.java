/*
 * Holds a dispatcher, a command byte and a payload, and passes them to the dispatcher's dispatch
 * method when run, so the call can be deferred to whatever executes this Runnable.
 */
package anetwork.channel.aidl.remote;

class NotifyTask implements Runnable {
    final CallbackDispatcher owner;
    final byte cmd;
    final Object data;

    NotifyTask(CallbackDispatcher adaptee, byte cmd, Object data) {
        this.owner = adaptee;
        this.cmd = cmd;
        this.data = data;
    }

    @Override
    public void run() {
        owner.dispatch(cmd, data);
    }
}
