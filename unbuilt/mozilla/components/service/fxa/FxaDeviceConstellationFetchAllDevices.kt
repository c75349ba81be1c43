/*
 * Runs one of two suspend reads against the device constellation's account, chosen by classId. Id
 * 0 fetches the account's devices and converts each one with into(). Any other id polls pending
 * device commands and wraps each as an AccountEvent.DeviceCommandIncoming. TabReceived entries
 * become TabData with a privacy marker, and TabsClosed carries its URL list. A command of any
 * other kind ends the poll with null.
 */
package mozilla.components.service.fxa

import mozilla.appservices.fxaclient.IncomingDeviceCommand
import mozilla.components.concept.sync.AccountEvent
import mozilla.components.concept.sync.DeviceCommandIncoming
import mozilla.components.concept.sync.TabData
import mozilla.components.concept.sync.TabPrivacy
import mozilla.components.support.images.decoder.`AndroidImageDecoder$$ExternalSyntheticLambda0`

/* synthetic-lambda */
class FxaDeviceConstellationFetchAllDevices(
    private val classId: Byte,
    private val constellation: FxaDeviceConstellation,
) {
    suspend fun run(): Any? {
        when (this.classId) {
            0.toByte() -> {
                val account = constellation.account
                // The device list keeps the order getDevices returns, and each device is converted
                // one by one.
                return account.getDevices().map { device -> device.into() }
            }
            else -> {
                val events = constellation.account.pollDeviceCommands()
                val incomingEvents = mutableListOf<AccountEvent.DeviceCommandIncoming>()
                // Commands are converted in the order pollDeviceCommands returned them, and that
                // order is kept in the result list.
                events.forEach {
                    val command = when (it) {
                        is IncomingDeviceCommand.TabReceived -> {
                            val tab = it
                            // A missing sender stays null. Each entry's isPrivate picks the
                            // privacy, so a private entry with title T and url U becomes
                            // TabData(T, U, TabPrivacy.Private).
                            DeviceCommandIncoming.TabReceived(
                                tab.sender?.into(),
                                tab.payload.entries.map { entry ->
                                    TabData(entry.title, entry.url, if (entry.isPrivate) TabPrivacy.Private else TabPrivacy.Normal)
                                },
                            )
                        }
                        is IncomingDeviceCommand.TabsClosed -> {
                            val tab = it
                            tab.sender?.into()
                            DeviceCommandIncoming.TabsClosed(tab.payload.urls)
                        }
                        else -> {
                            // A command of any other kind stops the whole poll. run() returns
                            // null, and events already collected in this call are not returned.
                            `AndroidImageDecoder$$ExternalSyntheticLambda0`.m()
                            return null
                        }
                    }
                    incomingEvents.add(AccountEvent.DeviceCommandIncoming(command))
                }
                // An empty poll gives an empty list, not null.
                return incomingEvents
            }
        }
    }
}
