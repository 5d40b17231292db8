package cn.calvito.v4.common.iot.data.bean;

/**
 * What of a family is kept on the phone between starts (the cloud module's family cache): its
 * identity, admin flag, state and location.
 */
public class LeFamilyLocalBean {
    private long familyId;
    private String name;
    private boolean admin;
    private int familyState;
    private double lat;
    private double lon;
    private String location;

    public long getFamilyId() {
        return familyId;
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public int getFamilyState() {
        return familyState;
    }

    public void setFamilyState(int familyState) {
        this.familyState = familyState;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
