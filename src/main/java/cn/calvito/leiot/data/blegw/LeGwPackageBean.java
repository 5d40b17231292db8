/*
 * Holds one gateway packet split into fixed-width string fields, either parsed from a 54-character
 * message by the first constructor or filled field by field through the setters, and stored as a
 * Room entity. Rows are keyed by srcMac (column mac) together with belongMac (column parent_mac).
 * The parsing constructor never sets belongMac, so it has to be given with setBelongMac before the
 * bean is saved.
 */
package cn.calvito.leiot.data.blegw;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

@Entity(primaryKeys = {"mac", "parent_mac"})
public class LeGwPackageBean {
    public LeGwPackageBean(String message) {
        // A message whose length is not exactly 54 leaves every field null, and a null message
        // throws NullPointerException at length().
        if (message.length() != 54) {
            return;
        }
        // Characters 0 and 1 are skipped. The slices are contiguous: the destination type, an
        // 8-character destination MAC and its layer take indices 2 to 13, the same three source
        // fields take 14 to 25, and op takes 26 and 27.
        desType = message.substring(2, 4);
        desMac = message.substring(4, 12);
        desLayer = message.substring(12, 14);
        srcType = message.substring(14, 16);
        srcMac = message.substring(16, 24);
        srcLayer = message.substring(24, 26);
        op = message.substring(26, 28);
        // Params take 22 characters, indices 28 to 49, and characters 50 and 51 are not copied
        // into any field.
        params = message.substring(28, 50);
        // This takes the single character at index 52.
        packageId = message.substring(52, 53);
        // The flag is the single character at index 53, the last one.
        flag = message.substring(53, 54);
    }

    // Leaves every field null, so each value must come through the setters.
    public LeGwPackageBean() {
    }

    public String srcType;
    // srcMac must be non-null because it is one half of the composite primary key.
    @NonNull
    @ColumnInfo(name = "mac")
    public String srcMac;
    public String srcLayer;
    public String desType;
    public String desMac;
    public String desLayer;
    public String op;
    public String params;
    public String packageId;
    public String flag;
    // belongMac is the other half of the key. It is private, so it is reached only through its
    // getter and setter.
    @NonNull
    @ColumnInfo(name = "parent_mac")
    private String belongMac;

    public String getBelongMac() {
        return belongMac;
    }

    public String getDesLayer() {
        return desLayer;
    }

    public String getDesMac() {
        return desMac;
    }

    public String getDesType() {
        return desType;
    }

    public String getFlag() {
        return flag;
    }

    public String getOp() {
        return op;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getParams() {
        return params;
    }

    public String getSrcLayer() {
        return srcLayer;
    }

    public String getSrcMac() {
        return srcMac;
    }

    public String getSrcType() {
        return srcType;
    }

    public void setBelongMac(String belongMac) {
        this.belongMac = belongMac;
    }

    public void setDesLayer(String desLayer) {
        this.desLayer = desLayer;
    }

    public void setDesMac(String desMac) {
        this.desMac = desMac;
    }

    public void setDesType(String desType) {
        this.desType = desType;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setSrcLayer(String srcLayer) {
        this.srcLayer = srcLayer;
    }

    public void setSrcMac(String srcMac) {
        this.srcMac = srcMac;
    }

    public void setSrcType(String srcType) {
        this.srcType = srcType;
    }

    @Override
    public String toString() {
        // belongMac is left out of this text, so two rows that differ only in belongMac print the
        // same.
        return "LeGwPackageBean{" +
                "srcType='" + srcType + '\'' +
                ", srcMac='" + srcMac + '\'' +
                ", srcLayer='" + srcLayer + '\'' +
                ", desType='" + desType + '\'' +
                ", desMac='" + desMac + '\'' +
                ", desLayer='" + desLayer + '\'' +
                ", op='" + op + '\'' +
                ", params='" + params + '\'' +
                ", packageId='" + packageId + '\'' +
                ", flag='" + flag + '\'' +
                '}';
    }
}
