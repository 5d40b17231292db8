/*
 * Rebuilds a PolylineOptions from a SafeParcel-encoded Parcel: field headers are read until the
 * end position from the object header, ids 2 to 12 are stored in locals by type and any other id
 * is skipped. Absent fields keep their defaults, and the constructor takes the values in field-id
 * order.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class PolylineOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList field2 = null;
        // Both caps stay null when ids 9 and 10 are absent; the two ids are parsed the same way
        // with Cap.CREATOR and differ only in which argument they feed.
        Cap field9 = null;
        Cap field10 = null;
        ArrayList field12 = null;
        float field3 = 0.0f;
        int field4 = 0;
        float field5 = 0.0f;
        boolean field6 = false;
        boolean field7 = false;
        boolean field8 = false;
        int field11 = 0;
        // Fields may come in any order; a repeated id overwrites the earlier value.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 2:
                    field2 = SafeParcelReader.createTypedList(parcel, readHeader, LatLng.CREATOR);
                    break;
                case 3:
                    field3 = SafeParcelReader.readFloat(parcel, readHeader);
                    break;
                case 4:
                    field4 = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 5:
                    field5 = SafeParcelReader.readFloat(parcel, readHeader);
                    break;
                case 6:
                    field6 = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 7:
                    field7 = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 8:
                    field8 = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 9:
                    field9 = SafeParcelReader.createParcelable(parcel, readHeader, Cap.CREATOR);
                    break;
                case 10:
                    field10 = SafeParcelReader.createParcelable(parcel, readHeader, Cap.CREATOR);
                    break;
                case 11:
                    field11 = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 12:
                    field12 = SafeParcelReader.createTypedList(parcel, readHeader, PatternItem.CREATOR);
                    break;
                default:
                    // Advances past the field using the size in its header.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // A parcel with only id 4 set to 7 yields a null point list, 0.0f for ids 3 and 5, false
        // for ids 6 to 8, null caps, 0 for id 11 and null patterns, with 7 as the third argument.
        return new PolylineOptions(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PolylineOptions[size];
    }
}
