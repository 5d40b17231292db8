/*
 * Rebuilds a BodyHandlerEntry from a Parcel by reading one strong binder and wrapping it as a
 * ParcelableBodyHandler through its AIDL Stub; newArray supplies typed arrays for the Parcelable
 * machinery.
 */
package anetwork.channel.entity;

import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.aidl.ParcelableBodyHandler;

final class BodyHandlerEntryCreator implements Parcelable.Creator<BodyHandlerEntry> {
    @Override
    public BodyHandlerEntry createFromParcel(Parcel parcel) {
        BodyHandlerEntry bodyHandlerEntry = new BodyHandlerEntry((anetwork.channel.IBodyHandler) null); // the no-argument constructor is private; the handler is set below
        // asInterface gives a local object for an in-process binder, a proxy otherwise, and null
        // for a null binder.
        bodyHandlerEntry.bodyHandler = ParcelableBodyHandler.Stub.asInterface(parcel.readStrongBinder());
        return bodyHandlerEntry;
    }

    @Override
    public BodyHandlerEntry[] newArray(int i) {
        return new BodyHandlerEntry[i];
    }
}
