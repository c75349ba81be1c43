/*
 * Moves a CableAuthenticationData through a Parcel as a tagged record. Field 1 holds version as a
 * long, field 2 clientEid, field 3 authenticatorEid and field 4 sessionPreKey, all three as byte
 * arrays. createFromParcel reads fields by id until the end position from the object header. It
 * then builds the object with the no-arg constructor and assigns the four fields directly.
 * writeToParcel writes them with the same ids in a header closed by finishObjectHeader. A mismatch
 * between these ids and the read branches silently drops values.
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
public class CableAuthenticationData$000Creator implements SafeParcelableCreatorAndWriter {
    @Override // com.google.android.gms.common.internal.safeparcel.SafeParcelableCreatorAndWriter
    public CableAuthenticationData createFromParcel(Parcel parcel) {
        int readObjectHeader = Room.readObjectHeader(parcel);
        byte[] sessionPreKey = null;
        byte[] authenticatorEid = null;
        byte[] clientEid = null;
        // Stays 0 when field 1 is missing, and the three arrays stay null when their ids are
        // missing.
        long version = 0;
        CableAuthenticationData cableAuthenticationData;
        try {
            while (parcel.dataPosition() < readObjectHeader) {
                int readInt = parcel.readInt();
                // Masking keeps the low 16 bits. For example, 65537 & 65535 = 1 selects version,
                // and 65540 & 65535 = 4 selects sessionPreKey.
                int i = 65535 & readInt;
                if (i == 1) {
                    version = Room.readLong(parcel, readInt);
                } else if (i == 2) {
                    clientEid = Room.readByteArray(parcel, readInt);
                } else if (i == 3) {
                    authenticatorEid = Room.readByteArray(parcel, readInt);
                } else if (i != 4) {
                    String.format("Unknown field id %d in %s, skipping.", Integer.valueOf(i), "com.google.android.gms.fido.fido2.api.common.CableAuthenticationData");
                    // Unknown ids are skipped using their header, so the loop continues with the
                    // next field.
                    Room.skip(parcel, readInt);
                } else {
                    sessionPreKey = Room.readByteArray(parcel, readInt);
                }
            }
            // Every field is assigned after the whole record has been read, so a repeated id
            // leaves only its last value.
            cableAuthenticationData = new CableAuthenticationData();
            cableAuthenticationData.version = version;
            cableAuthenticationData.clientEid = clientEid;
            cableAuthenticationData.authenticatorEid = authenticatorEid;
            cableAuthenticationData.sessionPreKey = sessionPreKey;
        } catch (Exception e) {
            Union$$ExternalSyntheticBUOutline0.m("Error reading com.google.android.gms.fido.fido2.api.common.CableAuthenticationData", e);
            return null;
        }
        // Returns the object only if reading stopped at or before the recorded end. An overrun
        // gives null.
        if (parcel.dataPosition() <= readObjectHeader) {
            return cableAuthenticationData;
        }
        Fido2PrivilegedApiClient$$ExternalSyntheticLambda2.m(new Object[]{Integer.valueOf(readObjectHeader)});
        return null;
    }

    public void writeToParcel(CableAuthenticationData cableAuthenticationData, Parcel parcel, int i) {
        // Any exception below skips finishObjectHeader and returns early.
        int writeObjectHeader = MathKt.writeObjectHeader(parcel);
        try {
            long version = cableAuthenticationData.version;
            byte[] clientEid = cableAuthenticationData.clientEid;
            byte[] authenticatorEid = cableAuthenticationData.authenticatorEid;
            byte[] sessionPreKey = cableAuthenticationData.sessionPreKey;
            // Id 1 carries the long version and must match the readLong branch when reading.
            MathKt.write(parcel, 1, Long.valueOf(version));
            MathKt.write(parcel, 2, clientEid, false);
            MathKt.write(parcel, 3, authenticatorEid, false);
            MathKt.write(parcel, 4, sessionPreKey, false);
        } catch (Exception e) {
            Union$$ExternalSyntheticBUOutline0.m("Error writing com.google.android.gms.fido.fido2.api.common.CableAuthenticationData", e);
            return;
        }
        MathKt.finishObjectHeader(parcel, writeObjectHeader);
    }

    @Override // com.google.android.gms.common.internal.safeparcel.SafeParcelableCreatorAndWriter
    public CableAuthenticationData[] newArray(int i) {
        return new CableAuthenticationData[i];
    }

    @Override // com.google.android.gms.common.internal.safeparcel.SafeParcelableCreatorAndWriter
    public void writeToParcel(SafeParcelable parcelable, Parcel parcel, int i) {
        // Throws ClassCastException before writing if given a record of another type.
        writeToParcel((CableAuthenticationData) parcelable, parcel, i);
    }
}
