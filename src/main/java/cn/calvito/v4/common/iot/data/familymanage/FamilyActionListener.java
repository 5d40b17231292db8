/*
 * Callbacks for the start and end of a family load, for changes to the family, member and invite
 * lists, and for a family being joined, selected or updated.
 */
package cn.calvito.v4.common.iot.data.familymanage;

import cn.calvito.v4.common.iot.data.bean.LeFamily;

public interface FamilyActionListener {
    void onLoadStarted();
    void onLoadFinished();
    void onFamilyListChanged();
    void onMemberListChanged();
    void onFamilyJoined(LeFamily family);

    void onFamilySelected(LeFamily family);

    void onFamilyUpdated(LeFamily family);

    void onInviteListChanged();
}
