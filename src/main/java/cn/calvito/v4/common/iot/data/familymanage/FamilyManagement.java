/*
 * Declares family actions: rejecting an invite, deleting, renaming, querying members, resetting
 * the city, and showing an invite dialog in a given Context.
 */
package cn.calvito.v4.common.iot.data.familymanage;

import android.content.Context;

import cn.calvito.v4.common.iot.data.callback.FamilyInvite;

public interface FamilyManagement {

    void reject(FamilyInvite familyInvite);

    void delete();

    void reName(String s);

    void queryMember();

    void reSetLocation(String city);

    void showInviteDilaog(Context context, FamilyInvite familyInvite);
}
