/*
 * Converts a DevicePublicKeyExtension to and from a Parcel. The record holds one boolean field,
 * devicePublicKey, under id 1 inside an object header. Reading loops to the header's end position,
 * skips unknown ids and passes the last flag read to the constructor. Writing emits the flag under
 * id 1 and closes the header with finishObjectHeader.
 */
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcel;

import androidx.annotation.Keep;
import androidx.room.Room;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableCreatorAndWriter;
import com.google.android.gms.fido.fido2.Fido2PrivilegedApiClient$$ExternalSyntheticLambda2;
import com.sun.jna.Union$$ExternalSyntheticBUOutline0;

import kotlin.math.MathKt;

@Keep
public class DevicePublicKeyExtension$000Creator implements SafeParcelableCreatorAndWriter {
    @Override // com.google.android.gms.common.internal.safeparcel.SafeParcelableCreatorAndWriter
    public DevicePublicKeyExtension createFromParcel(Parcel parcel) {
        int readObjectHeader = Room.readObjectHeader(parcel);
        // Defaults to false when id 1 is missing from the record.
        boolean devicePublicKey = false;
        DevicePublicKeyExtension devicePublicKeyExtension;
        try {
            while (parcel.dataPosition() < readObjectHeader) {
                int readInt = parcel.readInt();
                // Only the low 16 bits count as the id. A header of 65542 masks to 6, which is
                // skipped here.
                if ((65535 & readInt) != 1) {
                    String.format("Unknown field id %d in %s, skipping.", Integer.valueOf(65535 & readInt), "com.google.android.gms.fido.fido2.api.common.DevicePublicKeyExtension");
                    Room.skip(parcel, readInt);
                } else {
                    devicePublicKey = Room.readBool(parcel, readInt);
                }
            }
            // Constructed only after every field up to the end position has been consumed.
            devicePublicKeyExtension = new DevicePublicKeyExtension(devicePublicKey);
        } catch (Exception e) {
            Union$$ExternalSyntheticBUOutline0.m("Error reading com.google.android.gms.fido.fido2.api.common.DevicePublicKeyExtension", e);
            return null;
        }
        // An overrun past the recorded end makes the method return null instead of the object.
        if (parcel.dataPosition() <= readObjectHeader) {
            return devicePublicKeyExtension;
        }
        Fido2PrivilegedApiClient$$ExternalSyntheticLambda2.m(new Object[]{Integer.valueOf(readObjectHeader)});
        return null;
    }

    public void writeToParcel(DevicePublicKeyExtension devicePublicKeyExtension, Parcel parcel, int i) {
        // An exception while writing returns without reaching finishObjectHeader.
        int writeObjectHeader = MathKt.writeObjectHeader(parcel);
        try {
            MathKt.write(parcel, 1, Boolean.valueOf(devicePublicKeyExtension.devicePublicKey));
        } catch (Exception e) {
            Union$$ExternalSyntheticBUOutline0.m("Error writing com.google.android.gms.fido.fido2.api.common.DevicePublicKeyExtension", e);
            return;
        }
        MathKt.finishObjectHeader(parcel, writeObjectHeader);
    }

    @Override // com.google.android.gms.common.internal.safeparcel.SafeParcelableCreatorAndWriter
    public DevicePublicKeyExtension[] newArray(int i) {
        return new DevicePublicKeyExtension[i];
    }

    @Override // com.google.android.gms.common.internal.safeparcel.SafeParcelableCreatorAndWriter
    public void writeToParcel(SafeParcelable parcelable, Parcel parcel, int i) {
        // Casts the generic record, and throws ClassCastException if it is another type.
        writeToParcel((DevicePublicKeyExtension) parcelable, parcel, i);
    }
}
