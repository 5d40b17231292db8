/*
 * Rebuilds a PolygonOptions from a SafeParcel-encoded Parcel by reading field headers until the
 * end position given by the object header, storing ids 2 to 12 into locals and skipping any other
 * id. Absent fields keep the defaults set before the loop, and the constructor receives the values
 * in field-id order.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class PolygonOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Starts as an empty list rather than null because readList fills an existing list; with
        // no id 3 the constructor gets an empty list, whereas absent ids 2 and 12 give null.
        ArrayList field3 = new ArrayList();
        ArrayList field2 = null;
        ArrayList field12 = null;
        int field5 = 0;
        int field6 = 0;
        float field4 = 0.0f;
        float field7 = 0.0f;
        boolean field8 = false;
        boolean field9 = false;
        int field11 = 0;
        boolean field10 = false;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 2:
                    field2 = SafeParcelReader.createTypedList(parcel, readHeader, LatLng.CREATOR);
                    break;
                case 3:
                    // Elements are resolved with this creator's class loader.
                    SafeParcelReader.readList(parcel, readHeader, field3, PolygonOptionsCreator.class.getClassLoader());
                    break;
                case 4:
                    field4 = SafeParcelReader.readFloat(parcel, readHeader);
                    break;
                case 5:
                    field5 = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 6:
                    field6 = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 7:
                    field7 = SafeParcelReader.readFloat(parcel, readHeader);
                    break;
                case 8:
                    field8 = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 9:
                    field9 = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 10:
                    field10 = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 11:
                    field11 = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 12:
                    field12 = SafeParcelReader.createTypedList(parcel, readHeader, PatternItem.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Throws unless reading stopped exactly at the end position, catching a field whose size
        // ran past the object.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // For a parcel holding only ids 2 and 5, this gets the LatLng list, the int, an empty
        // list, 0.0f floats, false booleans, 0 for id 11 and null patterns.
        return new PolygonOptions(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PolygonOptions[size];
    }
}
