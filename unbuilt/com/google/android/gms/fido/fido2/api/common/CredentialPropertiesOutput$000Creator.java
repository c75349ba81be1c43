/*
 * Reads and writes a CredentialPropertiesOutput as a header-delimited Parcel record with a single
 * boolean field, residentKey, under id 1. createFromParcel skips any other id and builds the
 * object through its one-argument constructor once the end position is reached. writeToParcel
 * writes the flag under the same id and then closes the header.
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
public class CredentialPropertiesOutput$000Creator implements SafeParcelableCreatorAndWriter {
    @Override // com.google.android.gms.common.internal.safeparcel.SafeParcelableCreatorAndWriter
    public CredentialPropertiesOutput createFromParcel(Parcel parcel) {
        int readObjectHeader = Room.readObjectHeader(parcel);
        // Stays false if id 1 is absent, so a record with no fields reads as false.
        boolean residentKey = false;
        CredentialPropertiesOutput credentialPropertiesOutput;
        try {
            while (parcel.dataPosition() < readObjectHeader) {
                int readInt = parcel.readInt();
                // The id is the low 16 bits of the header. For example, 65537 masks to 1 and is
                // read as residentKey.
                if ((65535 & readInt) != 1) {
                    String.format("Unknown field id %d in %s, skipping.", Integer.valueOf(65535 & readInt), "com.google.android.gms.fido.fido2.api.common.CredentialPropertiesOutput");
                    Room.skip(parcel, readInt);
                } else {
                    residentKey = Room.readBool(parcel, readInt);
                }
            }
            // If an id repeats, the last flag read is the one passed here.
            credentialPropertiesOutput = new CredentialPropertiesOutput(residentKey);
        } catch (Exception e) {
            Union$$ExternalSyntheticBUOutline0.m("Error reading com.google.android.gms.fido.fido2.api.common.CredentialPropertiesOutput", e);
            return null;
        }
        // Returns null instead of the object if reading ran beyond the end recorded in the header.
        if (parcel.dataPosition() <= readObjectHeader) {
            return credentialPropertiesOutput;
        }
        Fido2PrivilegedApiClient$$ExternalSyntheticLambda2.m(new Object[]{Integer.valueOf(readObjectHeader)});
        return null;
    }

    public void writeToParcel(CredentialPropertiesOutput credentialPropertiesOutput, Parcel parcel, int i) {
        // finishObjectHeader below needs this start position, and an exception in the try block
        // returns before it is used.
        int writeObjectHeader = MathKt.writeObjectHeader(parcel);
        try {
            MathKt.write(parcel, 1, Boolean.valueOf(credentialPropertiesOutput.residentKey));
        } catch (Exception e) {
            Union$$ExternalSyntheticBUOutline0.m("Error writing com.google.android.gms.fido.fido2.api.common.CredentialPropertiesOutput", e);
            return;
        }
        MathKt.finishObjectHeader(parcel, writeObjectHeader);
    }

    @Override // com.google.android.gms.common.internal.safeparcel.SafeParcelableCreatorAndWriter
    public CredentialPropertiesOutput[] newArray(int i) {
        return new CredentialPropertiesOutput[i];
    }

    @Override // com.google.android.gms.common.internal.safeparcel.SafeParcelableCreatorAndWriter
    public void writeToParcel(SafeParcelable parcelable, Parcel parcel, int i) {
        // Throws ClassCastException for a record of any other type.
        writeToParcel((CredentialPropertiesOutput) parcelable, parcel, i);
    }
}
