/*
 * Holds one cell observation as public mutable fields, with a type code that selects which
 * identifiers count. Type 2 uses sid, nid and bid, while types 1, 3 and 4 use lac, cid and mnc.
 * equals and hashCode follow the same split, so two readings of one cell with different signal or
 * timestamp are equal. CellCache reads signal and writes timestamp to track how long a cell's
 * signal has stayed constant.
 */
package com.amap.api.mapcore2d;

import java.util.Locale;

public final class CellInfo {

    public int mcc = 0;
    public int mnc = 0;
    public int lac = 0;
    public int cid = 0;
    public int psc = 0;
    public int tac = 0;
    public int sid = 0;
    public int nid = 0;
    public int bid = 0;
    /**
     * Starting value until a caller sets one; CellCache compares signals exactly, so any change
     * restarts the age.
     */
    public int signal = -113;
    /**
     * Codes as toString labels them: 1 GSM, 2 CDMA, 3 LTE, 4 WCDMA; the default 0 prints
     * "unknown".
     */
    public int type = 0;
    public short age = 0;
    /**
     * Set by CellCache to the time the current signal value was first seen.
     */
    public long timestamp = 0;
    public boolean registered = false;
    public int pci = 32767;
    /**
     * CellCache skips cells with false here, and getCellAge returns 0 for them.
     */
    public boolean valid = true;

    public CellInfo(int type_, boolean registered_) {
        this.type = type_;
        this.registered = registered_;
    }

    public final int getLac() {
        return this.lac;
    }

    public final int getCid() {
        return this.cid;
    }

    public final int getNid() {
        return this.nid;
    }

    public final int getBid() {
        return this.bid;
    }

    public final int getSignal() {
        return this.signal;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof CellInfo) {
            CellInfo target = (CellInfo) obj;
            // Both objects must carry the same type from 1 to 4; mcc, signal, pci and registration
            // are ignored, and other types never compare equal.
            switch (target.type) {
                case 1:
                    if (this.type != 1) {
                        return false;
                    }
                    return target.lac == this.lac && target.cid == this.cid && target.mnc == this.mnc;
                case 2:
                    if (this.type != 2) {
                        return false;
                    }
                    return target.bid == this.bid && target.nid == this.nid && target.sid == this.sid;
                case 3:
                    if (this.type != 3) {
                        return false;
                    }
                    return target.lac == this.lac && target.cid == this.cid && target.mnc == this.mnc;
                case 4:
                    if (this.type != 4) {
                        return false;
                    }
                    return target.lac == this.lac && target.cid == this.cid && target.mnc == this.mnc;
                default:
                    return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Sums the string hashes of exactly the fields that equals compares, so equal cells hash
        // alike; a type 2 cell ignores lac and cid here.
        return String.valueOf(this.type).hashCode()
                + (this.type == 2 ? String.valueOf(this.bid).hashCode() + String.valueOf(this.nid).hashCode() + String.valueOf(this.sid).hashCode() : String.valueOf(this.lac).hashCode() + String.valueOf(this.cid).hashCode() + String.valueOf(this.mnc).hashCode());
    }

    @Override
    public final String toString() {
        // Locale.CHINA fixes number formatting whatever the device locale; pci is printed only for
        // types 3 and 4.
        switch (this.type) {
            case 1:
                return String.format(Locale.CHINA, "GSM lac=%d, cid=%d, mnc=%s, valid=%b, sig=%d, age=%d, reg=%b", new Object[]{Integer.valueOf(this.lac), Integer.valueOf(this.cid), Integer.valueOf(this.mnc), Boolean.valueOf(this.valid), Integer.valueOf(this.signal), Short.valueOf(this.age), Boolean.valueOf(this.registered)});
            case 2:
                return String.format(Locale.CHINA, "CDMA bid=%d, nid=%d, sid=%d, valid=%b, sig=%d, age=%d, reg=%b", new Object[]{Integer.valueOf(this.bid), Integer.valueOf(this.nid), Integer.valueOf(this.sid), Boolean.valueOf(this.valid), Integer.valueOf(this.signal), Short.valueOf(this.age), Boolean.valueOf(this.registered)});
            case 3:
                return String.format(Locale.CHINA, "LTE lac=%d, cid=%d, mnc=%s, valid=%b, sig=%d, age=%d, reg=%b, pci=%d", new Object[]{Integer.valueOf(this.lac), Integer.valueOf(this.cid), Integer.valueOf(this.mnc), Boolean.valueOf(this.valid), Integer.valueOf(this.signal), Short.valueOf(this.age), Boolean.valueOf(this.registered), Integer.valueOf(this.pci)});
            case 4:
                return String.format(Locale.CHINA, "WCDMA lac=%d, cid=%d, mnc=%s, valid=%b, sig=%d, age=%d, reg=%b, pci=%d", new Object[]{Integer.valueOf(this.lac), Integer.valueOf(this.cid), Integer.valueOf(this.mnc), Boolean.valueOf(this.valid), Integer.valueOf(this.signal), Short.valueOf(this.age), Boolean.valueOf(this.registered), Integer.valueOf(this.pci)});
            default:
                return "unknown";
        }
    }

}
