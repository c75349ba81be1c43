/*
 * Converts a GoogleTunnelServerIdExtension, whose state is one string, to and from a header-framed
 * parcel record with a single field, id 1. createFromParcel reads tagged fields while the parcel
 * position is below the end returned from the header. It then constructs the extension and rejects
 * it if reading overran that end. writeToParcel writes the string as field 1 between
 * writeObjectHeader and finishObjectHeader, and exceptions are handed to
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
public class GoogleTunnelServerIdExtension$000Creator implements SafeParcelableCreatorAndWriter {

    @Override
	public com.google.android.gms.fido.fido2.api.common.GoogleTunnelServerIdExtension createFromParcel(android.os.Parcel parcel) {
		int end = Room.readObjectHeader(parcel);
		// Null unless field 1 is present, so the constructor can receive null.
		java.lang.String tunnelServerId = null;
		com.google.android.gms.fido.fido2.api.common.GoogleTunnelServerIdExtension extension;
		try {
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				// Masking with 65535 drops the upper half of the header: 0x00070001 becomes 1.
				int fieldId = (65535 & header);
				switch (fieldId) {
					case 1: {
						tunnelServerId = Room.readString(parcel, header);
						break; }
					default: {
						String.format("Unknown field id %d in %s, skipping.", fieldId, "com.google.android.gms.fido.fido2.api.common.GoogleTunnelServerIdExtension");
						Room.skip(parcel, header);
					}
				}
			}
			extension = new com.google.android.gms.fido.fido2.api.common.GoogleTunnelServerIdExtension(tunnelServerId);
		} catch (Exception e) {
			Union$$ExternalSyntheticBUOutline0.m("Error reading com.google.android.gms.fido.fido2.api.common.GoogleTunnelServerIdExtension", e);
			return null;
		}
		// Reading that stops exactly at end passes; a field that runs beyond it makes the method
		// return null.
		if (parcel.dataPosition() <= end) {
			return extension; }
		// Reading ran past the end of the object
		Fido2PrivilegedApiClient$$ExternalSyntheticLambda2.m(new Object[]{Integer.valueOf(end)});
		return null; }

    @Override
	public com.google.android.gms.fido.fido2.api.common.GoogleTunnelServerIdExtension[] newArray(int size) {
		return ((com.google.android.gms.fido.fido2.api.common.GoogleTunnelServerIdExtension[])new com.google.android.gms.fido.fido2.api.common.GoogleTunnelServerIdExtension[size]); }

    public void writeToParcel(com.google.android.gms.fido.fido2.api.common.GoogleTunnelServerIdExtension extension, android.os.Parcel parcel, int flags) {
		// The returned position is what finishObjectHeader needs to close this record.
		int headerPosition = MathKt.writeObjectHeader(parcel);
		try {
			MathKt.write(parcel, 1, extension.tunnelServerId, false);
		} catch (Exception e) {
			Union$$ExternalSyntheticBUOutline0.m("Error writing com.google.android.gms.fido.fido2.api.common.GoogleTunnelServerIdExtension", e);
			return;
		}
		MathKt.finishObjectHeader(parcel, headerPosition); }

    @Override
	public void writeToParcel(SafeParcelable parcelable, Parcel parcel, int flags) {
		writeToParcel((com.google.android.gms.fido.fido2.api.common.GoogleTunnelServerIdExtension) parcelable, parcel, flags); }
}
