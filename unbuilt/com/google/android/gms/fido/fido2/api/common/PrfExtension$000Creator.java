/*
 * Converts a PrfExtension, whose state is an array of byte arrays, to and from a header-framed
 * parcel record with one field, id 1. createFromParcel reads tagged fields until the position
 * reaches the end from the header, then builds the extension. It returns that extension only if
 * reading did not run past the end. writeToParcel writes the array as field 1 inside a header it
 * opens and then finishes, and exceptions are passed to Union$$ExternalSyntheticBUOutline0.m,
 * ending the call with null or an early return.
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
public class PrfExtension$000Creator implements SafeParcelableCreatorAndWriter {

    @Override
	public com.google.android.gms.fido.fido2.api.common.PrfExtension createFromParcel(android.os.Parcel parcel) {
		int end = Room.readObjectHeader(parcel);
		// The extension receives null when the record has no field 1.
		byte[][] entries = null;
		com.google.android.gms.fido.fido2.api.common.PrfExtension extension;
		try {
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				int fieldId = (65535 & header);
				switch (fieldId) {
					case 1: {
						entries = Room.readByteArrayArray(parcel, header);
						break; }
					default: {
						String.format("Unknown field id %d in %s, skipping.", fieldId, "com.google.android.gms.fido.fido2.api.common.PrfExtension");
						// Skipping lets records with ids other than 1 still be read.
						Room.skip(parcel, header);
					}
				}
			}
			extension = new com.google.android.gms.fido.fido2.api.common.PrfExtension(entries);
		} catch (Exception e) {
			Union$$ExternalSyntheticBUOutline0.m("Error reading com.google.android.gms.fido.fido2.api.common.PrfExtension", e);
			return null;
		}
		if (parcel.dataPosition() <= end) {
			return extension; }
		// Reading ran past the end of the object
		Fido2PrivilegedApiClient$$ExternalSyntheticLambda2.m(new Object[]{Integer.valueOf(end)});
		return null; }

    @Override
	public com.google.android.gms.fido.fido2.api.common.PrfExtension[] newArray(int size) {
		// Elements start as null; a negative size throws NegativeArraySizeException.
		return ((com.google.android.gms.fido.fido2.api.common.PrfExtension[])new com.google.android.gms.fido.fido2.api.common.PrfExtension[size]); }

    public void writeToParcel(com.google.android.gms.fido.fido2.api.common.PrfExtension extension, android.os.Parcel parcel, int flags) {
		int headerPosition = MathKt.writeObjectHeader(parcel);
		try {
			MathKt.write(parcel, 1, extension.entries, false);
		} catch (Exception e) {
			Union$$ExternalSyntheticBUOutline0.m("Error writing com.google.android.gms.fido.fido2.api.common.PrfExtension", e);
			return;
		}
		// This is not reached after a failed write, since the catch returns first.
		MathKt.finishObjectHeader(parcel, headerPosition); }

    @Override
	public void writeToParcel(SafeParcelable parcelable, Parcel parcel, int flags) {
		writeToParcel((com.google.android.gms.fido.fido2.api.common.PrfExtension) parcelable, parcel, flags); }
}
