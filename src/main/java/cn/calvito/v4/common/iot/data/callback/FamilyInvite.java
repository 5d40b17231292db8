package cn.calvito.v4.common.iot.data.callback;

/**
 * The answer to a family invitation, or to rejecting one.
 */
public interface FamilyInvite {
    void onSuccess(boolean isAccept);

    void onError(String msg);
}
