/*
 * Serializes AuthenticationExtensionsPrfOutputs to and from a Parcel as a header-delimited record
 * with three fields. Field 1 holds the enabled flag, field 2 the first byte array and field 3 the
 * second byte array. Reading loops over field headers up to the end position taken from the object
 * header, stores each known field in a local, and only then calls the constructor. Writing emits
 * the same ids inside a header that finishObjectHeader closes, so both sides must keep the
 * id-to-field mapping in step.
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
public class AuthenticationExtensionsPrfOutputs$000Creator implements SafeParcelableCreatorAndWriter {
    @Override // com.google.android.gms.common.internal.safeparcel.SafeParcelableCreatorAndWriter
    public AuthenticationExtensionsPrfOutputs createFromParcel(Parcel parcel) {
        int readObjectHeader = Room.readObjectHeader(parcel);
        byte[] first = null;
        // Stays false when field 1 is absent, and first and second likewise stay null when their
        // ids are missing.
        boolean enabled = false;
        byte[] second = null;
        AuthenticationExtensionsPrfOutputs authenticationExtensionsPrfOutputs;
        try {
            while (parcel.dataPosition() < readObjectHeader) {
                int readInt = parcel.readInt();
                // The low 16 bits are the field id. A header of 65539 masks to 3 and is read as
                // second, whatever order the fields arrive in.
                int i = 65535 & readInt;
                if (i != 1) {
                    if (i == 2) {
                        first = Room.readByteArray(parcel, readInt);
                    } else if (i != 3) {
                        // Any id other than 1, 2 or 3 is passed over using its own header, so
                        // later fields still line up.
                        String.format("Unknown field id %d in %s, skipping.", Integer.valueOf(i), "com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsPrfOutputs");
                        Room.skip(parcel, readInt);
                    } else {
                        second = Room.readByteArray(parcel, readInt);
                    }
                } else {
                    enabled = Room.readBool(parcel, readInt);
                }
            }
            // Built only after the loop ends, so if an id appears twice the last value read is the
            // one kept.
            authenticationExtensionsPrfOutputs = new AuthenticationExtensionsPrfOutputs(enabled, first, second);
        } catch (Exception e) {
            Union$$ExternalSyntheticBUOutline0.m("Error reading com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsPrfOutputs", e);
            return null;
        }
        // A position beyond the header's end means a field overran this object, and the method
        // then returns null rather than the object.
        if (parcel.dataPosition() <= readObjectHeader) {
            return authenticationExtensionsPrfOutputs;
        }
        Fido2PrivilegedApiClient$$ExternalSyntheticLambda2.m(new Object[]{Integer.valueOf(readObjectHeader)});
        return null;
    }

    public void writeToParcel(AuthenticationExtensionsPrfOutputs authenticationExtensionsPrfOutputs, Parcel parcel, int i) {
        int writeObjectHeader = MathKt.writeObjectHeader(parcel);
        try {
            boolean enabled = authenticationExtensionsPrfOutputs.enabled;
            byte[] first = authenticationExtensionsPrfOutputs.first;
            byte[] second = authenticationExtensionsPrfOutputs.second;
            // The flag is boxed for this write overload. Id 1 here pairs with the readBool branch
            // in createFromParcel.
            MathKt.write(parcel, 1, Boolean.valueOf(enabled));
            MathKt.write(parcel, 2, first, false);
            MathKt.write(parcel, 3, second, false);
        } catch (Exception e) {
            Union$$ExternalSyntheticBUOutline0.m("Error writing com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsPrfOutputs", e);
            return;
        }
        MathKt.finishObjectHeader(parcel, writeObjectHeader);
    }

    @Override // com.google.android.gms.common.internal.safeparcel.SafeParcelableCreatorAndWriter
    public AuthenticationExtensionsPrfOutputs[] newArray(int i) {
        return new AuthenticationExtensionsPrfOutputs[i];
    }

    @Override // com.google.android.gms.common.internal.safeparcel.SafeParcelableCreatorAndWriter
    public void writeToParcel(SafeParcelable parcelable, Parcel parcel, int i) {
        // Casts and forwards to the typed overload, and throws ClassCastException for any other
        // record type.
        writeToParcel((AuthenticationExtensionsPrfOutputs) parcelable, parcel, i);
    }
}
