package eu.pelnotra.flutter_singbox_proxy;

import kotlin.text.Regex;

public abstract class PeerHostProbe {
    // Matches dotted-quad IPv4 address literals.
    public static final Regex ipv4Literal = new Regex("^\\d{1,3}(\\.\\d{1,3}){3}$");
}
