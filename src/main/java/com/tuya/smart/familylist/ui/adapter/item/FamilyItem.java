package com.tuya.smart.familylist.ui.adapter.item;

/** A family row: its name, id, whether the user still has to accept joining (deal status 1), who invited, and whether it is the current family. */
public class FamilyItem implements IHomeFuncItem {

    private String title;
    private long id;
    private int dealStatus;
    private String inviteName;
    private boolean choosed;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(int dealStatus) {
        this.dealStatus = dealStatus;
    }

    public String getInviteName() {
        return inviteName;
    }

    public void setInviteName(String inviteName) {
        this.inviteName = inviteName;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
