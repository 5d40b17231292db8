// Stand-in for the cloud SDK (not served): GroupCreateBuilder, written from its callers: a group to
// create in a home (product, name, category and group type).
package com.tuya.smart.home.sdk.builder;

public class GroupCreateBuilder {
    private String category;
    private long homeId;
    private String productId;
    private String name;
    private int groupType;

    public GroupCreateBuilder setCategory(String category) { this.category = category; return this; }
    public GroupCreateBuilder setHomeId(long homeId) { this.homeId = homeId; return this; }
    public GroupCreateBuilder setProductId(String productId) { this.productId = productId; return this; }
    public GroupCreateBuilder setName(String name) { this.name = name; return this; }
    public GroupCreateBuilder setGroupType(int groupType) { this.groupType = groupType; return this; }

    public String getCategory() { return category; }
    public long getHomeId() { return homeId; }
    public String getProductId() { return productId; }
    public String getName() { return name; }
    public int getGroupType() { return groupType; }
}
