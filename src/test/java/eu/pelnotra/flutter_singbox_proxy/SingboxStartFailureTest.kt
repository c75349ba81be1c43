/*
 * Checks how SingboxStartFailure.from turns a start exception into a FlutterError. A FlutterError
 * that is passed in comes back unchanged. Any other exception gets code "start_failed" and a
 * message taken from the text after a component tag. When the tag names a given profile's
 * outbound, the details carry that profile's id and name.
 */
package eu.pelnotra.flutter_singbox_proxy

import eu.pelnotra.flutter_singbox_proxy.generated.FlutterError
import eu.pelnotra.flutter_singbox_proxy.generated.SingboxProxyProfile
import eu.pelnotra.flutter_singbox_proxy.generated.SingboxProxyProfileType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class SingboxStartFailureTest {
    /**
     * The profile whose id appears in the tag "out-e42970af90b3" in the failing component below.
     */
    private val profile = SingboxProxyProfile("e42970af90b3", "Work", SingboxProxyProfileType.VMESS, "{}", "{}")

    @Test
    fun startFailureNamesTheProfileBehindTheFailingComponent() {
        // The text before the tag is dropped, the repeated space collapses and the "code=7" line
        // after the newline is cut, leaving "dial failed". The outbound tag's id matches the
        // profile, so its id and name go into the details.
        val error = SingboxStartFailure.from(
            RuntimeException("start or reload service: outbound/vmess[out-e42970af90b3]: dial  failed\n  code=7"),
            listOf(profile),
        )
        assertEquals("start_failed", error.code)
        assertEquals("dial failed", error.message)
        assertEquals(mapOf("profileId" to "e42970af90b3", "profileName" to "Work"), error.details)
    }

    @Test
    fun failuresWithoutAKnownComponentKeepTheirText() {
        val given = FlutterError("bad_profile", "shown as is", null)
        assertSame(given, SingboxStartFailure.from(given, listOf(profile)))

        // With no component tag, the message is just the exception's class name, so "token=abc" is
        // not passed on, and there are no details.
        val noPrefix = SingboxStartFailure.from(IllegalStateException("token=abc"), listOf(profile))
        assertEquals("IllegalStateException", noPrefix.message)
        assertNull(noPrefix.details)

        // A tag that matches no profile still trims the message to the text after it, but adds no
        // details.
        val otherTag = SingboxStartFailure.from(RuntimeException("dns/https[browser-doh-zzz]: timeout"), listOf(profile))
        assertEquals("timeout", otherTag.message)
        assertNull(otherTag.details)
    }
}
