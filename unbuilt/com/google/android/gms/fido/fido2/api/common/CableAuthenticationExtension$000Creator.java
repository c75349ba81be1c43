/*
 * Parcels a CableAuthenticationExtension. Its only field is id 1, a list of
 * CableAuthenticationData records. Reading collects the list through
 * CableAuthenticationData.CREATOR, so each element is decoded by that creator within this record's
 * header. Writing puts the list under id 1 inside a header that finishObjectHeader closes.
 * Changing the element record's layout therefore changes what this record reads and writes.
 */
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcel;

import androidx.annotation.Keep;
import androidx.room.Room;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableCreatorAndWriter;
import com.google.android.gms.fido.fido2.Fido2PrivilegedApiClient$$ExternalSyntheticLambda2;
import com.sun.jna.Union$$ExternalSyntheticBUOutline0;

import java.util.ArrayList;

import kotlin.math.MathKt;

@Keep
public class CableAuthenticationExtension$000Creator implements SafeParcelableCreatorAndWriter {
    @Override // com.google.android.gms.common.internal.safeparcel.SafeParcelableCreatorAndWriter
    public CableAuthenticationExtension createFromParcel(Parcel parcel) {
        int readObjectHeader = Room.readObjectHeader(parcel);
        // Stays null when field 1 never appears, which is different from an empty list.
        ArrayList cableAuthentication = null;
        CableAuthenticationExtension cableAuthenticationExtension;
        try {
            while (parcel.dataPosition() < readObjectHeader) {
                int readInt = parcel.readInt();
                // Only id 1 is recognised, and every other id is skipped by its header so the loop
                // keeps its place.
                if ((65535 & readInt) != 1) {
                    String.format("Unknown field id %d in %s, skipping.", Integer.valueOf(65535 & readInt), "com.google.android.gms.fido.fido2.api.common.CableAuthenticationExtension");
                    Room.skip(parcel, readInt);
                } else {
                    // Each list element is rebuilt by CableAuthenticationData.CREATOR. A repeated
                    // id 1 replaces the earlier list rather than appending to it.
                    cableAuthentication = Room.readParcelableList(parcel, readInt, CableAuthenticationData.CREATOR);
                }
            }
            cableAuthenticationExtension = new CableAuthenticationExtension();
            cableAuthenticationExtension.cableAuthentication = cableAuthentication;
        } catch (Exception e) {
            Union$$ExternalSyntheticBUOutline0.m("Error reading com.google.android.gms.fido.fido2.api.common.CableAuthenticationExtension", e);
            return null;
        }
        // An overrun past the header's end position makes the method return null instead of the
        // object.
        if (parcel.dataPosition() <= readObjectHeader) {
            return cableAuthenticationExtension;
        }
        Fido2PrivilegedApiClient$$ExternalSyntheticLambda2.m(new Object[]{Integer.valueOf(readObjectHeader)});
        return null;
    }

    public void writeToParcel(CableAuthenticationExtension cableAuthenticationExtension, Parcel parcel, int i) {
        int writeObjectHeader = MathKt.writeObjectHeader(parcel);
        try {
            // The flags i are passed on because the list elements are themselves parcelables
            // written with those flags.
            MathKt.write(parcel, 1, cableAuthenticationExtension.cableAuthentication, i, false);
        } catch (Exception e) {
            Union$$ExternalSyntheticBUOutline0.m("Error writing com.google.android.gms.fido.fido2.api.common.CableAuthenticationExtension", e);
            return;
        }
        MathKt.finishObjectHeader(parcel, writeObjectHeader);
    }

    @Override // com.google.android.gms.common.internal.safeparcel.SafeParcelableCreatorAndWriter
    public CableAuthenticationExtension[] newArray(int i) {
        return new CableAuthenticationExtension[i];
    }

    @Override // com.google.android.gms.common.internal.safeparcel.SafeParcelableCreatorAndWriter
    public void writeToParcel(SafeParcelable parcelable, Parcel parcel, int i) {
        // Casts and forwards, and throws ClassCastException for any other record type.
        writeToParcel((CableAuthenticationExtension) parcelable, parcel, i);
    }
}
