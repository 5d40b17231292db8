/*
 * Rebuilds a Tile from a SafeParcel-encoded Parcel: two ints at ids 2 and 3 and a byte array at id
 * 4, read in any order until the object header's end position, with other ids skipped.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TileCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int field2 = 0;
        int field3 = 0;
        byte[] field4 = null;
        // Declaring the defaults first does not matter, since nothing before this call touches the
        // parcel.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId == 2) {
                field2 = SafeParcelReader.readInt(parcel, readHeader);
            } else if (fieldId == 3) {
                field3 = SafeParcelReader.readInt(parcel, readHeader);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                // Without id 4 the byte array stays null.
                field4 = SafeParcelReader.createByteArray(parcel, readHeader);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new Tile(field2, field3, field4);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Tile[size];
    }
}
