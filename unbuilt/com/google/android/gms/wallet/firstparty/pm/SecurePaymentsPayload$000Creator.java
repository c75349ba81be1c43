/*
 * Reads and writes SecurePaymentsPayload as a tagged parcel record with a byte array in field 2
 * and an array of SecurePaymentsData in field 3. createFromParcel reads field headers up to the
 * object end and decodes field 3 element by element through SecurePaymentsData.CREATOR, so it
 * depends on that type's creator. writeToParcel writes both fields between
 * MathKt.writeObjectHeader and MathKt.finishObjectHeader. The SafeParcelable overload casts its
 * argument and forwards it to the typed writer.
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
public class SecurePaymentsPayload$000Creator implements SafeParcelableCreatorAndWriter {
    @Override // android.os.Parcelable.Creator
    public SecurePaymentsPayload createFromParcel(Parcel parcel) {
        int objectEnd = Room.readObjectHeader(parcel);
        // Both arrays stay null if their field is missing from the parcel, so the built object can
        // hold null arrays.
        SecurePaymentsData[] securePayments = null;
        byte[] securePayload = null;
        SecurePaymentsPayload securePaymentsPayload;
        try {
            while (parcel.dataPosition() < objectEnd) {
                int readInt = parcel.readInt();
                // The low 16 bits of the header give the id; for example, 0x00100002 yields field
                // 2, the byte payload.
                int fieldId = 65535 & readInt;
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        String.format("Unknown field id %d in %s, skipping.", Integer.valueOf(fieldId), "com.google.android.gms.wallet.firstparty.pm.SecurePaymentsPayload");
                        // Any id other than 2 or 3 is skipped, so newer records with extra fields
                        // still read.
                        Room.skip(parcel, readInt);
                    } else {
                        // Each element is built by SecurePaymentsData.CREATOR, so a change to that
                        // record's layout changes how this field reads.
                        securePayments = (SecurePaymentsData[]) Room.readParcelableArray(parcel, readInt, SecurePaymentsData.CREATOR);
                    }
                } else {
                    securePayload = Room.readByteArray(parcel, readInt);
                }
            }
            securePaymentsPayload = new SecurePaymentsPayload(securePayload, securePayments);
        } catch (Exception e) {
            Union$$ExternalSyntheticBUOutline0.m("Error reading com.google.android.gms.wallet.firstparty.pm.SecurePaymentsPayload", e);
            return null;
        }
        // Reading past objectEnd means a field overran the record, so null is returned and the
        // built object is dropped.
        if (parcel.dataPosition() > objectEnd) {
            Fido2PrivilegedApiClient$$ExternalSyntheticLambda2.m(new Object[]{Integer.valueOf(objectEnd)});
            return null;
        }
        return securePaymentsPayload;
    }

    public void writeToParcel(SecurePaymentsPayload securePaymentsPayload, Parcel parcel, int flags) {
        int writeObjectHeader = MathKt.writeObjectHeader(parcel);
        try {
            byte[] securePayload = securePaymentsPayload.securePayload;
            SecurePaymentsData[] securePayments = securePaymentsPayload.securePayments;
            MathKt.write(parcel, 2, securePayload, false);
            // Unlike the byte array write, the nested array write is given the caller's flags.
            MathKt.write(parcel, 3, securePayments, flags, false);
        } catch (Exception e) {
            Union$$ExternalSyntheticBUOutline0.m("Error writing com.google.android.gms.wallet.firstparty.pm.SecurePaymentsPayload", e);
            return;
        }
        MathKt.finishObjectHeader(parcel, writeObjectHeader);
    }

    @Override // android.os.Parcelable.Creator
    public SecurePaymentsPayload[] newArray(int size) {
        return new SecurePaymentsPayload[size];
    }

    @Override // com.google.android.gms.common.internal.safeparcel.SafeParcelableCreatorAndWriter
    public void writeToParcel(SafeParcelable parcelable, Parcel parcel, int flags) {
        // Lets generic SafeParcel code write this type; a parcelable of any other class fails the
        // cast with ClassCastException.
        writeToParcel((SecurePaymentsPayload) parcelable, parcel, flags);
    }
}
