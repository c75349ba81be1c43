/*
 * Reads and writes Scope objects as id-tagged parcel fields, with id 1 for versionCode and id 2
 * for scopeUri. Reading dispatches on each field's id until the parcel reaches the object's end
 * position. Failures on either side go to Union$$ExternalSyntheticBUOutline0.m, and a failed read
 * returns null.
 */
package com.google.android.gms.common.api;

import android.os.Parcel;

import androidx.annotation.Keep;
import androidx.room.Room;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableCreatorAndWriter;
import com.google.android.gms.fido.fido2.Fido2PrivilegedApiClient$$ExternalSyntheticLambda2;
import com.sun.jna.Union$$ExternalSyntheticBUOutline0;

import kotlin.math.MathKt;

@Keep
public class Scope$000Creator implements SafeParcelableCreatorAndWriter
{

    @Override
    public Scope createFromParcel(Parcel parcel)
    {
        int end = Room.readObjectHeader(parcel);
        // Fields may arrive in any order or be absent; missing ones keep these defaults of 0 and
        // null.
        int versionCode = 0;
        String scopeUri = null;
        Scope scope;
        try {
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // The field id is the low 16 bits of the header; for example, header 0x00140002
                // gives id 2. The full header is what Room.readInt, Room.readString and Room.skip
                // receive.
                int fieldId = 0xffff & header;
                if (fieldId != 1) {
                    if (fieldId != 2) {
                        String.format("Unknown field id %d in %s, skipping.", Integer.valueOf(fieldId),
                                "com.google.android.gms.common.api.Scope");
                        Room.skip(parcel, header);
                        continue;
                    }
                    scopeUri = Room.readString(parcel, header);
                    continue;
                }
                versionCode = Room.readInt(parcel, header);
            }
            scope = new Scope(scopeUri);
            scope.versionCode = versionCode;
        } catch (Exception e) {
            Union$$ExternalSyntheticBUOutline0.m("Error reading com.google.android.gms.common.api.Scope", e);
            return null;
        }
        // Checked only after a successful read; ending exactly at end is accepted.
        if (parcel.dataPosition() <= end) {
            return scope;
        }
        // Read past the end of the object
        Fido2PrivilegedApiClient$$ExternalSyntheticLambda2.m(new Object[]{Integer.valueOf(end)});
        return null;
    }

    public void writeToParcel(Scope scope, Parcel parcel, int flags)
    {
        // The header position is kept so finishObjectHeader can complete the object after both
        // fields. An exception returns before that call.
        int headerPosition = MathKt.writeObjectHeader(parcel);
        try {
            int versionCode = scope.versionCode;
            String scopeUri = scope.scopeUri;
            MathKt.write(parcel, 1, Integer.valueOf(versionCode));
            MathKt.write(parcel, 2, scopeUri, false);
        } catch (Exception e) {
            Union$$ExternalSyntheticBUOutline0.m("Error writing com.google.android.gms.common.api.Scope", e);
            return;
        }
        MathKt.finishObjectHeader(parcel, headerPosition);
    }

    @Override
    public Scope[] newArray(int size)
    {
        return new Scope[size];
    }

    @Override
    public void writeToParcel(SafeParcelable parcelable, Parcel parcel, int flags)
    {
        // Casts and delegates; a non-Scope argument throws ClassCastException.
        writeToParcel((Scope) parcelable, parcel, flags);
    }
}
