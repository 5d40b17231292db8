/*
 * Rebuilds a TileOverlayOptions from a SafeParcel-encoded Parcel: id 2 is a raw IBinder, ids 3 and
 * 5 booleans, ids 4 and 6 floats, read until the object header's end position with other ids
 * skipped, then passed to the constructor.
 */
package com.google.android.gms.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TileOverlayOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        IBinder field2 = null;
        boolean field3 = false;
        float field4 = 0.0f;
        float field6 = 0.0f;
        // Unlike the other booleans, id 5 defaults to true, so a parcel that omits it yields true
        // rather than false.
        boolean field5 = true;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId == 2) {
                // Kept as a raw binder; null when id 2 is absent.
                field2 = SafeParcelReader.readIBinder(parcel, readHeader);
            } else if (fieldId == 3) {
                field3 = SafeParcelReader.readBoolean(parcel, readHeader);
            } else if (fieldId == 4) {
                field4 = SafeParcelReader.readFloat(parcel, readHeader);
            } else if (fieldId == 5) {
                field5 = SafeParcelReader.readBoolean(parcel, readHeader);
            } else if (fieldId != 6) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                field6 = SafeParcelReader.readFloat(parcel, readHeader);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // Arguments follow field-id order, so id 6 comes last even though its local is declared
        // before id 5's.
        return new TileOverlayOptions(field2, field3, field4, field5, field6);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TileOverlayOptions[size];
    }
}
