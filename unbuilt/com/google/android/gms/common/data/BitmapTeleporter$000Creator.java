/*
 * Reads and writes BitmapTeleporter objects as tagged parcel fields: id 1 is versionCode, id 2 is
 * a ParcelFileDescriptor and id 3 is status. Reading loops until the end position from
 * Room.readObjectHeader, dispatching on each field's id, then builds the object. Writing opens an
 * object header, writes the three fields and finishes the header. Errors on either path go to
 * Union$$ExternalSyntheticBUOutline0.m, and a failed read returns null.
 */
package com.google.android.gms.common.data;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;

import androidx.annotation.Keep;
import androidx.room.Room;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableCreatorAndWriter;
import com.google.android.gms.fido.fido2.Fido2PrivilegedApiClient$$ExternalSyntheticLambda2;
import com.sun.jna.Union$$ExternalSyntheticBUOutline0;

import kotlin.math.MathKt;

@Keep
public class BitmapTeleporter$000Creator implements SafeParcelableCreatorAndWriter
{

    @Override
    public BitmapTeleporter createFromParcel(Parcel parcel)
    {
        int end = Room.readObjectHeader(parcel);
        int versionCode = 0;
        int status = 0;
        ParcelFileDescriptor descriptor = null;
        BitmapTeleporter teleporter;
        try {
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // Only the low 16 bits select the field; for example, header 0x00080003 gives id 3
                // and is read as status.
                int fieldId = 0xffff & header;
                if (fieldId != 1) {
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            String.format("Unknown field id %d in %s, skipping.", Integer.valueOf(fieldId),
                                    "com.google.android.gms.common.data.BitmapTeleporter");
                            // Unknown ids are skipped using the full header, so unrecognised
                            // fields do not stop the read.
                            Room.skip(parcel, header);
                            continue;
                        }
                        status = Room.readInt(parcel, header);
                        continue;
                    }
                    // The descriptor is rebuilt through ParcelFileDescriptor.CREATOR.
                    descriptor = (ParcelFileDescriptor) Room.readParcelable(parcel, header,
                            ParcelFileDescriptor.CREATOR);
                    continue;
                }
                versionCode = Room.readInt(parcel, header);
            }
            // Fields absent from the parcel leave versionCode and status at 0 and the descriptor
            // null.
            teleporter = new BitmapTeleporter();
            teleporter.versionCode = versionCode;
            teleporter.fileDescriptor = descriptor;
            teleporter.status = status;
        } catch (Exception e) {
            Union$$ExternalSyntheticBUOutline0.m("Error reading com.google.android.gms.common.data.BitmapTeleporter", e);
            return null;
        }
        // Checked only when reading succeeded; finishing exactly at end is accepted, and anything
        // past it returns null.
        if (parcel.dataPosition() <= end) {
            return teleporter;
        }
        // Read past the end of the object
        Fido2PrivilegedApiClient$$ExternalSyntheticLambda2.m(new Object[]{Integer.valueOf(end)});
        return null;
    }

    public void writeToParcel(BitmapTeleporter teleporter, Parcel parcel, int flags)
    {
        int headerPosition = MathKt.writeObjectHeader(parcel);
        try {
            int versionCode = teleporter.versionCode;
            ParcelFileDescriptor fileDescriptor = teleporter.fileDescriptor;
            int status = teleporter.status;
            MathKt.write(parcel, 1, Integer.valueOf(versionCode));
            // flags are passed only to the descriptor write, the sole nested parcelable field.
            MathKt.write(parcel, 2, fileDescriptor, flags, false);
            MathKt.write(parcel, 3, Integer.valueOf(status));
        } catch (Exception e) {
            Union$$ExternalSyntheticBUOutline0.m("Error writing com.google.android.gms.common.data.BitmapTeleporter", e);
            return;
        }
        // Reached only when all three writes succeed; an exception returns before the header is
        // finished.
        MathKt.finishObjectHeader(parcel, headerPosition);
    }

    @Override
    public BitmapTeleporter[] newArray(int size)
    {
        // Every slot of the returned array starts as null.
        return new BitmapTeleporter[size];
    }

    @Override
    public void writeToParcel(SafeParcelable parcelable, Parcel parcel, int flags)
    {
        writeToParcel((BitmapTeleporter) parcelable, parcel, flags);
    }
}
