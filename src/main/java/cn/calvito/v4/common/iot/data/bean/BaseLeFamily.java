/*
 * Gives LeFamily concrete no-op bodies for its family operations, so a family can be instantiated
 * just to hold data; every method here, including addRoom, returns without doing anything.
 */
package cn.calvito.v4.common.iot.data.bean;

import android.content.Context;

import cn.calvito.v4.common.iot.data.callback.FamilyInvite;

public class BaseLeFamily extends LeFamily {
    public void addRoom() {
    }

    @Override
    public void delete() {
    }

    @Override
    public void queryMember() {
    }

    @Override
    public void reName(String str) {
    }

    @Override
    public void reSetLocation(String str) {
    }

    @Override
    public void reject(FamilyInvite callback) {
    }

    @Override
    public void showInviteDilaog(Context context, FamilyInvite callback) {
    }
}
