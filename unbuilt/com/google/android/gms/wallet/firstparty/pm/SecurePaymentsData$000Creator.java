/*
 * Reads and writes SecurePaymentsData as a tagged parcel record: field 2 holds the int key and
 * field 3 the string value, and each field starts with a header int whose low 16 bits give its id.
 * createFromParcel reads headers until the position reaches the object end returned by
 * Room.readObjectHeader. writeToParcel opens a header, writes both fields and closes it with
 * MathKt.finishObjectHeader.
 */
package com.google.android.gms.wallet.firstparty.pm;

import android.os.Parcel;

import androidx.annotation.Keep;
import androidx.room.Room;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableCreatorAndWriter;
import com.google.android.gms.fido.fido2.Fido2PrivilegedApiClient$$ExternalSyntheticLambda2;
import com.sun.jna.Union$$ExternalSyntheticBUOutline0;

import kotlin.math.MathKt;

@Keep
public class SecurePaymentsData$000Creator implements SafeParcelableCreatorAndWriter {
    @Override // android.os.Parcelable.Creator
    public SecurePaymentsData createFromParcel(Parcel parcel) {
        // Defaults used when a field is absent from the parcel: key 0 and value null.
        int key = 0;
        int objectEnd = Room.readObjectHeader(parcel);
        String value = null;
        SecurePaymentsData securePaymentsData;
        try {
            while (parcel.dataPosition() < objectEnd) {
                int readInt = parcel.readInt();
                // Masking keeps the low 16 bits, so header 0x00080003 gives field id 3; the whole
                // header int is still passed to the read and skip calls.
                int fieldId = 65535 & readInt;
                if (fieldId == 2) {
                    key = Room.readInt(parcel, readInt);
                } else if (fieldId != 3) {
                    String.format("Unknown field id %d in %s, skipping.", Integer.valueOf(fieldId), "com.google.android.gms.wallet.firstparty.pm.SecurePaymentsData");
                    // Unknown ids are skipped rather than rejected, so a record carrying extra
                    // fields still reads.
                    Room.skip(parcel, readInt);
                } else {
                    value = Room.readString(parcel, readInt);
                }
            }
            securePaymentsData = new SecurePaymentsData(key, value);
        } catch (Exception e) {
            Union$$ExternalSyntheticBUOutline0.m("Error reading com.google.android.gms.wallet.firstparty.pm.SecurePaymentsData", e);
            return null;
        }
        // A position beyond objectEnd means the last field ran past the record's end, so null is
        // returned instead of the built object.
        if (parcel.dataPosition() > objectEnd) {
            Fido2PrivilegedApiClient$$ExternalSyntheticLambda2.m(new Object[]{Integer.valueOf(objectEnd)});
            return null;
        }
        return securePaymentsData;
    }

    public void writeToParcel(SecurePaymentsData securePaymentsData, Parcel parcel, int flags) {
        int writeObjectHeader = MathKt.writeObjectHeader(parcel);
        try {
            int key = securePaymentsData.key;
            String value = securePaymentsData.value;
            MathKt.write(parcel, 2, Integer.valueOf(key));
            MathKt.write(parcel, 3, value, false);
        } catch (Exception e) {
            Union$$ExternalSyntheticBUOutline0.m("Error writing com.google.android.gms.wallet.firstparty.pm.SecurePaymentsData", e);
            return;
        }
        MathKt.finishObjectHeader(parcel, writeObjectHeader);
    }

    @Override // android.os.Parcelable.Creator
    public SecurePaymentsData[] newArray(int size) {
        // Elements of the new array start as null.
        return new SecurePaymentsData[size];
    }

    @Override // com.google.android.gms.common.internal.safeparcel.SafeParcelableCreatorAndWriter
    public void writeToParcel(SafeParcelable parcelable, Parcel parcel, int flags) {
        // Lets generic SafeParcel code write this type; a parcelable of any other class fails the
        // cast with ClassCastException.
        writeToParcel((SecurePaymentsData) parcelable, parcel, flags);
    }
}
