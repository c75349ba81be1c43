/*
 * Parcels a GoogleMultiAssertionExtension as a header-delimited record whose one field,
 * requestForMultiAssertion, is a boolean with id 1. createFromParcel reads field headers until the
 * object's end position, keeps the flag from id 1 and skips the rest. It then constructs the
 * object from that flag. writeToParcel writes the same id and closes the header, so the id used by
 * both sides must stay the same.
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
public class GoogleMultiAssertionExtension$000Creator implements SafeParcelableCreatorAndWriter {
    @Override // com.google.android.gms.common.internal.safeparcel.SafeParcelableCreatorAndWriter
    public GoogleMultiAssertionExtension createFromParcel(Parcel parcel) {
        int readObjectHeader = Room.readObjectHeader(parcel);
        // Left false if no id 1 field is present, for example when the record is empty.
        boolean requestForMultiAssertion = false;
        GoogleMultiAssertionExtension googleMultiAssertionExtension;
        try {
            while (parcel.dataPosition() < readObjectHeader) {
                int readInt = parcel.readInt();
                // The low 16 bits select the field. For example, 65537 & 65535 = 1 reads the flag,
                // and any other result is skipped.
                if ((65535 & readInt) != 1) {
                    String.format("Unknown field id %d in %s, skipping.", Integer.valueOf(65535 & readInt), "com.google.android.gms.fido.fido2.api.common.GoogleMultiAssertionExtension");
                    Room.skip(parcel, readInt);
                } else {
                    requestForMultiAssertion = Room.readBool(parcel, readInt);
                }
            }
            // A repeated id 1 leaves only the last value read for the constructor.
            googleMultiAssertionExtension = new GoogleMultiAssertionExtension(requestForMultiAssertion);
        } catch (Exception e) {
            Union$$ExternalSyntheticBUOutline0.m("Error reading com.google.android.gms.fido.fido2.api.common.GoogleMultiAssertionExtension", e);
            return null;
        }
        // A read that ended past the recorded end position yields null instead of this object.
        if (parcel.dataPosition() <= readObjectHeader) {
            return googleMultiAssertionExtension;
        }
        Fido2PrivilegedApiClient$$ExternalSyntheticLambda2.m(new Object[]{Integer.valueOf(readObjectHeader)});
        return null;
    }

    public void writeToParcel(GoogleMultiAssertionExtension googleMultiAssertionExtension, Parcel parcel, int i) {
        // finishObjectHeader runs only if the write below completes, because an exception returns
        // first.
        int writeObjectHeader = MathKt.writeObjectHeader(parcel);
        try {
            MathKt.write(parcel, 1, Boolean.valueOf(googleMultiAssertionExtension.requestForMultiAssertion));
        } catch (Exception e) {
            Union$$ExternalSyntheticBUOutline0.m("Error writing com.google.android.gms.fido.fido2.api.common.GoogleMultiAssertionExtension", e);
            return;
        }
        MathKt.finishObjectHeader(parcel, writeObjectHeader);
    }

    @Override // com.google.android.gms.common.internal.safeparcel.SafeParcelableCreatorAndWriter
    public GoogleMultiAssertionExtension[] newArray(int i) {
        return new GoogleMultiAssertionExtension[i];
    }

    @Override // com.google.android.gms.common.internal.safeparcel.SafeParcelableCreatorAndWriter
    public void writeToParcel(SafeParcelable parcelable, Parcel parcel, int i) {
        // Throws ClassCastException for any record that is not a GoogleMultiAssertionExtension.
        writeToParcel((GoogleMultiAssertionExtension) parcelable, parcel, i);
    }
}
