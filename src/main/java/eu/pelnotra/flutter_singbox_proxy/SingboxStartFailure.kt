package eu.pelnotra.flutter_singbox_proxy

import eu.pelnotra.flutter_singbox_proxy.generated.FlutterError
import eu.pelnotra.flutter_singbox_proxy.generated.SingboxProxyProfile

/**
 * Converts failures raised while starting the service into user-facing
 * [FlutterError]s: drops IPC `key=value` lines from the message, and attaches
 * the profile id and name as details when the failure can be traced back to
 * one profile.
 *
 * The failing component is identified by its sing-box tag, e.g.
 * `outbound/vmess[out-e42970af90b3]`. The tags embed [sanitizeTag] of the
 * profile id, so the source profile is recovered by matching that tag against
 * sanitized ids.
 */
internal object SingboxStartFailure {

    // Failing-component prefix: "<kind>/<type>[<tag>]:" e.g.
    //   outbound/vmess[out-e42970af90b3]:
    //   dns/https[browser-doh-e42970af90b3]:
    //   route/custom[override-e42970af90b3]:
    val componentPrefix = Regex("""\b[a-z]+/[\w-]+\[([^\]]+)]:\s*""")

    fun from(e: Throwable, profiles: List<SingboxProxyProfile>): FlutterError {
        // Errors that are already user-facing pass through without redaction.
        if (e is FlutterError) return e

        // Falls back to the exception class name when the message is null or redacts to blank.
        val clean = redact(e.message.orEmpty()).ifBlank { e.javaClass.simpleName }

        // Extract the failing-component tag.
        val match = componentPrefix.find(clean) ?: return FlutterError("start_failed", clean, null)
        val tag = match.groupValues[1]

        // Match the tag back to a profile via its sanitized id.
        val profile = profiles.firstOrNull { p ->
            tag == "out-${sanitizeTag(p.id)}" ||
                tag == "in-${sanitizeTag(p.id)}" ||
                tag in setOf("browser-doh-${sanitizeTag(p.id.substringAfter(':'))}", "override-${sanitizeTag(p.id.substringAfter(':'))}")
        }

        // Keeps only the text after the first component prefix, so anything before it is dropped.
        // If the prefix ends the string, the whole cleaned message is used instead.
        val message = clean.substring(match.range.last + 1).ifBlank { clean }
        // Details stay null when no profile's sanitized id matches the tag.
        val details = profile?.let { mapOf("profileId" to it.id, "profileName" to it.name) }
        return FlutterError("start_failed", message, details)
    }

    // IPC "key=value" lines, dropped from the message.
    val ipcLine = Regex("""^[a-z_]+=.*$""")

    /** Drops IPC lines, collapses whitespace to a single line and strips the service prefix. */
    fun redact(raw: String): String {
        // Lines are trimmed before matching, so indented key=value lines are dropped too; e.g.
        // "dial failed\n  code=7" becomes "dial failed".
        val opaqueLines = raw.lines().filterNot { line -> ipcLine.matches(line.trim()) }
        return opaqueLines
            .joinToString(" ")
            .replace(Regex("""\s*:\s+:\s*"""), ": ")
            .replace(Regex("""\s+"""), " ")
            .trim()
            .removePrefix("start or reload service: ")
    }
}

/** Turns a profile id into the part of a sing-box tag that stands for it: letters, digits, '_' and '-'. */
internal fun sanitizeTag(id: String): String = id.replace(Regex("""[^A-Za-z0-9_-]"""), "")
