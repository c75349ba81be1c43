/*
 * Reads and writes an AuthenticationExtensionsDevicePublicKeyOutputs as a tagged record in a
 * Parcel. The record has a header, field 1 holding the devicePublicKey bytes and field 2 holding
 * the signature bytes. createFromParcel walks the record and dispatches on field id. The ids
 * written in writeToParcel must therefore stay the same as the ids matched when reading, or values
 * land in the wrong field or get skipped. The typed writeToParcel does the work, and the
 * SafeParcelable overload only casts and forwards to it.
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
public class AuthenticationExtensionsDevicePublicKeyOutputs$000Creator implements SafeParcelableCreatorAndWriter {
    @Override // com.google.android.gms.common.internal.safeparcel.SafeParcelableCreatorAndWriter
    public AuthenticationExtensionsDevicePublicKeyOutputs createFromParcel(Parcel parcel) {
        // The returned value is used as the end position of this object's data, and the loop below
        // stops once the parcel position reaches it.
        int readObjectHeader = Room.readObjectHeader(parcel);
        byte[] devicePublicKey = null;
        byte[] signature = null;
        AuthenticationExtensionsDevicePublicKeyOutputs authenticationExtensionsDevicePublicKeyOutputs;
        try {
            while (parcel.dataPosition() < readObjectHeader) {
                int readInt = parcel.readInt();
                // Only the low 16 bits choose the field. For example, a header of 65538 gives
                // 65538 & 65535 = 2, which selects the signature branch. The full header is still
                // handed to the reader.
                int i = 65535 & readInt;
                if (i == 1) {
                    devicePublicKey = Room.readByteArray(parcel, readInt);
                } else if (i != 2) {
                    String.format("Unknown field id %d in %s, skipping.", Integer.valueOf(i), "com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsDevicePublicKeyOutputs");
                    Room.skip(parcel, readInt);
                } else {
                    signature = Room.readByteArray(parcel, readInt);
                }
            }
            authenticationExtensionsDevicePublicKeyOutputs = new AuthenticationExtensionsDevicePublicKeyOutputs(devicePublicKey, signature);
        } catch (Exception e) {
            Union$$ExternalSyntheticBUOutline0.m("Error reading com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsDevicePublicKeyOutputs", e);
            return null;
        }
        // If a field read ran past the recorded end position, the built object is dropped and null
        // is returned instead.
        if (parcel.dataPosition() <= readObjectHeader) {
            return authenticationExtensionsDevicePublicKeyOutputs;
        }
        Fido2PrivilegedApiClient$$ExternalSyntheticLambda2.m(new Object[]{Integer.valueOf(readObjectHeader)});
        return null;
    }

    public void writeToParcel(AuthenticationExtensionsDevicePublicKeyOutputs authenticationExtensionsDevicePublicKeyOutputs, Parcel parcel, int i) {
        // The position returned here must reach finishObjectHeader. An exception returns before
        // that call, so the header is then left unfinished.
        int writeObjectHeader = MathKt.writeObjectHeader(parcel);
        try {
            byte[] devicePublicKey = authenticationExtensionsDevicePublicKeyOutputs.devicePublicKey;
            byte[] signature = authenticationExtensionsDevicePublicKeyOutputs.signature;
            MathKt.write(parcel, 1, devicePublicKey, false);
            MathKt.write(parcel, 2, signature, false);
        } catch (Exception e) {
            Union$$ExternalSyntheticBUOutline0.m("Error writing com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsDevicePublicKeyOutputs", e);
            return;
        }
        MathKt.finishObjectHeader(parcel, writeObjectHeader);
    }

    @Override // com.google.android.gms.common.internal.safeparcel.SafeParcelableCreatorAndWriter
    public AuthenticationExtensionsDevicePublicKeyOutputs[] newArray(int i) {
        return new AuthenticationExtensionsDevicePublicKeyOutputs[i];
    }

    @Override // com.google.android.gms.common.internal.safeparcel.SafeParcelableCreatorAndWriter
    public void writeToParcel(SafeParcelable parcelable, Parcel parcel, int i) {
        // A record of any other type fails this cast with ClassCastException before anything is
        // written.
        writeToParcel((AuthenticationExtensionsDevicePublicKeyOutputs) parcelable, parcel, i);
    }
}
