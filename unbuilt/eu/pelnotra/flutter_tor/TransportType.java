/*
 * Lists transport kinds as plain constants without wire values and exposes one static Companion
 * instance.
 */
package eu.pelnotra.flutter_tor;

import kotlin.time.Duration$Companion;

/** Pluggable transport kind. */
public enum TransportType {
    NONE, OBFS4, SNOWFLAKE, SNOWFLAKE_AMP, MEEK, MEEK_AZURE, WEBTUNNEL, CUSTOM;

    public static final Duration$Companion Companion = new Duration$Companion((byte) 12);
}
