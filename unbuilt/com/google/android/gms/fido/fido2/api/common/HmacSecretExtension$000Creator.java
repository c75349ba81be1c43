/*
 * Converts an HmacSecretExtension to and from a header-framed parcel record with four fields:
 * three byte arrays under ids 1 to 3 and an int under id 4. createFromParcel dispatches on each
 * field id until the parcel position reaches the end from the header, so fields may arrive in any
 * order. It then passes the collected values to the constructor. writeToParcel writes the ids in
 * ascending order between writeObjectHeader and finishObjectHeader, and exceptions go to
 * Union$$ExternalSyntheticBUOutline0.m, ending the call with null or an early return.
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
public class HmacSecretExtension$000Creator implements SafeParcelableCreatorAndWriter {

    @Override
	public com.google.android.gms.fido.fido2.api.common.HmacSecretExtension createFromParcel(android.os.Parcel parcel) {
		int end = Room.readObjectHeader(parcel);
		// These are the defaults for any field absent from the record: 0 for the int and null for
		// each array.
		int pinUvAuthProtocol = 0;
		byte[] coseKeyAgreement = null;
		byte[] saltEnc = null;
		byte[] saltAuth = null;
		com.google.android.gms.fido.fido2.api.common.HmacSecretExtension extension;
		try {
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				// This is the low 16 bits of the header; for example, 0x00100004 gives id 4, which
				// selects pinUvAuthProtocol.
				int fieldId = (65535 & header);
				switch (fieldId) {
					case 1: {
						coseKeyAgreement = Room.readByteArray(parcel, header);
						break; }
					case 2: {
						saltEnc = Room.readByteArray(parcel, header);
						break; }
					case 3: {
						saltAuth = Room.readByteArray(parcel, header);
						break; }
					case 4: {
						pinUvAuthProtocol = Room.readInt(parcel, header);
						break; }
					default: {
						String.format("Unknown field id %d in %s, skipping.", fieldId, "com.google.android.gms.fido.fido2.api.common.HmacSecretExtension");
						Room.skip(parcel, header);
					}
				}
			}
			// Argument order matches field ids 1 to 4, the same mapping writeToParcel uses.
			extension = new com.google.android.gms.fido.fido2.api.common.HmacSecretExtension(coseKeyAgreement, saltEnc, saltAuth, pinUvAuthProtocol);
		} catch (Exception e) {
			Union$$ExternalSyntheticBUOutline0.m("Error reading com.google.android.gms.fido.fido2.api.common.HmacSecretExtension", e);
			return null;
		}
		if (parcel.dataPosition() <= end) {
			return extension; }
		// Reading ran past the end of the object
		Fido2PrivilegedApiClient$$ExternalSyntheticLambda2.m(new Object[]{Integer.valueOf(end)});
		return null; }

    @Override
	public com.google.android.gms.fido.fido2.api.common.HmacSecretExtension[] newArray(int size) {
		return ((com.google.android.gms.fido.fido2.api.common.HmacSecretExtension[])new com.google.android.gms.fido.fido2.api.common.HmacSecretExtension[size]); }

    public void writeToParcel(com.google.android.gms.fido.fido2.api.common.HmacSecretExtension extension, android.os.Parcel parcel, int flags) {
		int headerPosition = MathKt.writeObjectHeader(parcel);
		try {
			byte[] coseKeyAgreement = extension.coseKeyAgreement;
			byte[] saltEnc = extension.saltEnc;
			byte[] saltAuth = extension.saltAuth;
			int pinUvAuthProtocol = extension.pinUvAuthProtocol;
			// Each id here must equal the case that reads the same value, or a round trip would
			// swap the fields.
			MathKt.write(parcel, 1, coseKeyAgreement, false);
			MathKt.write(parcel, 2, saltEnc, false);
			MathKt.write(parcel, 3, saltAuth, false);
			MathKt.write(parcel, 4, Integer.valueOf(pinUvAuthProtocol));
		} catch (Exception e) {
			Union$$ExternalSyntheticBUOutline0.m("Error writing com.google.android.gms.fido.fido2.api.common.HmacSecretExtension", e);
			return;
		}
		MathKt.finishObjectHeader(parcel, headerPosition); }

    @Override
	public void writeToParcel(SafeParcelable parcelable, Parcel parcel, int flags) {
		// Casts and delegates; another SafeParcelable type throws ClassCastException.
		writeToParcel((com.google.android.gms.fido.fido2.api.common.HmacSecretExtension) parcelable, parcel, flags); }
}
