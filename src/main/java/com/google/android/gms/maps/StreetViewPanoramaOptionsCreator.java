/*
 * Rebuilds a StreetViewPanoramaOptions from a safe-parcel encoded Parcel. createFromParcel reads
 * the object header to find where the object ends, reads tagged fields in any order until that
 * point, and keeps each one in a local whose default stands when the field is absent. It then
 * passes all the locals to the constructor.
 */
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewSource;

public final class StreetViewPanoramaOptionsCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // The returned value is the parcel position where this object's data ends, and the loop
      // stops there.
      int end = SafeParcelReader.validateObjectHeader(parcel);
      StreetViewPanoramaCamera camera = null;
      String text = null;
      LatLng position = null;
      // An Integer rather than an int, so a missing field 5 reaches the constructor as null
      // instead of 0.
      Integer number = null;
      StreetViewSource source = null;
      byte firstFlag = 0;
      byte secondFlag = 0;
      byte thirdFlag = 0;
      byte fourthFlag = 0;
      byte fifthFlag = 0;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         // Each header packs a field id and its size; the id picks the target local, and a
         // repeated id overwrites the earlier value.
         switch(SafeParcelReader.getFieldId(header)) {
         case 2:
            camera = SafeParcelReader.createParcelable(parcel, header, StreetViewPanoramaCamera.CREATOR);
            break;
         case 3:
            text = SafeParcelReader.createString(parcel, header);
            break;
         case 4:
            position = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
            break;
         case 5:
            number = SafeParcelReader.readIntegerObject(parcel, header);
            break;
         case 6:
            firstFlag = SafeParcelReader.readByte(parcel, header);
            break;
         case 7:
            secondFlag = SafeParcelReader.readByte(parcel, header);
            break;
         case 8:
            thirdFlag = SafeParcelReader.readByte(parcel, header);
            break;
         case 9:
            fourthFlag = SafeParcelReader.readByte(parcel, header);
            break;
         case 10:
            fifthFlag = SafeParcelReader.readByte(parcel, header);
            break;
         case 11:
            source = SafeParcelReader.createParcelable(parcel, header, StreetViewSource.CREATOR);
            break;
         default:
            // Unknown ids are skipped by their recorded size, so parcels with extra fields still
            // parse.
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Throws if reading did not stop exactly at the end position.
      SafeParcelReader.ensureAtEnd(parcel, end);
      // Byte fields 6 to 10 are passed in id order, and any absent one stays 0.
      return new StreetViewPanoramaOptions(camera, text, position, number, firstFlag, secondFlag, thirdFlag, fourthFlag, fifthFlag, source);
   }

   @Override
   public final Object[] newArray(int size) {
      return new StreetViewPanoramaOptions[size];
   }
}
