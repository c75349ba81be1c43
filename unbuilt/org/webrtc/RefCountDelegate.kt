/*
 * Bundles several unrelated roles into one class, selected by the classId byte that each
 * constructor sets. The two untyped fields, refCount and releaseCallback, hold whatever objects
 * that role needs, and every method casts them back. The roles include a reference counter that
 * runs a callback at zero, a SharedPreferences key-value store with optional migration, a barcode
 * callback feeding a QR view channel, a socket over exchange body streams, a GeckoView
 * notification adapter, a media notification builder, and a Web Push key loader. The loader
 * decrypts a stored EC private key with an AES-GCM key kept in the Android keystore. Methods that
 * read the fields only work on instances built by the matching constructor; on any other instance
 * they fail with a ClassCastException.
 */
package org.webrtc

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import android.util.LruCache
import androidx.cardview.widget.`CardView$1`
import androidx.compose.runtime.Latch
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.sqlite.SQLite
import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import eu.pelnotra.flutter_mozilla_components.services.MediaSessionService
import java.io.IOException
import java.lang.ref.WeakReference
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableEntryException
import java.security.cert.CertificateException
import java.security.interfaces.ECPublicKey
import java.security.spec.ECPublicKeySpec
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.`BufferedChannel$$ExternalSyntheticLambda0`
import kotlinx.coroutines.launch
import mozilla.components.browser.icons.utils.`IconMemoryCache$iconBitmapCache$1`
import mozilla.components.browser.session.storage.AutoSave
import mozilla.components.browser.state.state.CustomTabSessionState
import mozilla.components.browser.state.state.SessionState
import mozilla.components.concept.engine.permission.SitePermissions
import mozilla.components.concept.engine.webnotifications.WebNotification
import mozilla.components.feature.media.R
import mozilla.components.feature.media.notification.NotificationData
import mozilla.components.feature.prompts.dialog.SaveLoginDialogFragment
import mozilla.components.feature.pwa.feature.WebAppHideToolbarFeature
import mozilla.components.lib.dataprotect.KeyValuePreferences
import mozilla.components.support.base.log.logger.Logger
import net.touchcapture.qr.flutterqrplus.QRView
import okhttp3.internal.connection.Exchange
import okhttp3.internal.http.ExchangeCodec
import okio.Sink
import okio.Socket
import okio.Source
import okio._SegmentedByteString
import org.mozilla.gecko.media.SamplePool
import org.mozilla.geckoview.WebNotificationDelegate
import org.unifiedpush.android.connector.internal.DBStore
import org.yaml.snakeyaml.DumperOptions

/**
 * Implements four interfaces at once, but each interface's methods only work on the instance kind
 * whose constructor filled the fields they cast.
 */
class RefCountDelegate : WebNotificationDelegate, KeyValuePreferences, BarcodeCallback, Socket {
    // Selects which of the merged behaviours this instance provides
    @JvmField
    val classId: Byte

    /**
     * Its meaning depends on classId: for example, an AtomicInteger count for 0, a format filter
     * list for the barcode role, a Logger for 9 and a request sink for 14.
     */
    @JvmField
    var refCount: Any? = null

    /**
     * Paired with refCount per role: a Runnable for 0, SharedPreferences for 9, a QR view for the
     * barcode role and a response source for 14.
     */
    @JvmField
    var releaseCallback: Any? = null

    /**
     * Key-value store role (classId 9), backed by the private "fxaStateAC_kp_pre_m" preferences
     * file, with the Logger kept in refCount for migration errors.
     */
    constructor(context: Context, migrateFromSecureStorage: Boolean) {
        classId = 9
        refCount = Logger("mozac/InsecurePreferencesImpl21")
        releaseCallback = context.getSharedPreferences("fxaStateAC_kp_pre_m", Context.MODE_PRIVATE)
        // Migration only runs when the caller asks for it and the preferences are still empty, so
        // existing entries are never overwritten by older secure-storage data.
        if (migrateFromSecureStorage && (releaseCallback as SharedPreferences).all.isEmpty()) {
            val secureStorage = YuvConverter(context, 8)

            try {
                // Each key and value is cast to String; a non-String entry throws, the catch below
                // logs it, and entries already copied stay in place.
                for ((key, value) in secureStorage.all()) {
                    putString(key as String, value as String)
                }
            } catch (e: Exception) {
                (refCount as Logger).error("Migrating from secure storage failed", e)
            }

            // Runs outside the try, so secure storage is cleared whether or not every entry was
            // copied.
            secureStorage.clear()
        }
    }

    /**
     * classId 1 keeps the channel and its lambda exactly as given.
     */
    constructor(refCount: BufferedChannel<*>, releaseCallback: `BufferedChannel$$ExternalSyntheticLambda0`) {
        classId = 1
        this.refCount = refCount
        this.releaseCallback = releaseCallback
    }

    /**
     * Field order is reversed compared with the parameter names: the fragment goes into
     * releaseCallback and the session id into refCount.
     */
    constructor(saveLoginDialogFragment: SaveLoginDialogFragment, sessionId: String) {
        classId = 6
        this.releaseCallback = saveLoginDialogFragment
        this.refCount = sessionId
    }

    /**
     * classId 2: onShowNotification launches awaits in this scope. SupervisorJob keeps one failed
     * await from cancelling the scope for later notifications.
     */
    constructor(refCount: mozilla.components.concept.engine.webnotifications.WebNotificationDelegate) {
        classId = 2
        this.refCount = refCount
        this.releaseCallback = CoroutineScope(Dispatchers.Main + SupervisorJob())
    }

    /**
     * classId 4 leaves releaseCallback null.
     */
    constructor(icons: AutoSave) {
        classId = 4
        this.refCount = icons
    }

    /**
     * Lets the caller choose classId directly; getWebPushKeys uses it with 16 to return the auth
     * bytes and the KeyPair.
     */
    constructor(refCount: Any?, releaseCallback: Any?, classId: Byte) {
        this.classId = classId
        this.refCount = refCount
        this.releaseCallback = releaseCallback
    }

    /**
     * classId 7 starts with the value false, so toString gives "ObservableProperty(value=false)"
     * until refCount changes.
     */
    constructor(webAppHideToolbarFeature: WebAppHideToolbarFeature) {
        classId = 7
        releaseCallback = webAppHideToolbarFeature
        refCount = false
    }

    /**
     * classId 17 holds what getWebPushKeys needs: the device id to look up and the store to read
     * from.
     */
    constructor(deviceId: String, keyStore: DBStore.KeyStore) {
        classId = 17
        this.refCount = deviceId
        this.releaseCallback = keyStore
    }

    /**
     * The first SamplePool.Impl is always built with false; only the second takes the enabled
     * flag.
     */
    constructor(logTag: String?, enabled: Boolean) {
        classId = 15
        this.refCount = SamplePool.Impl(false)
        this.releaseCallback = SamplePool.Impl(enabled)
    }

    constructor(refCount: WeakReference<*>) {
        classId = 10
        this.refCount = refCount
        this.releaseCallback = Logger("FxaStatePersistenceCallback")
    }

    /**
     * Value 8 builds the lookup arrays that toStatus searches. Any other value builds a 1000-entry
     * LruCache and a bitmap cache limited to 26214400.
     */
    constructor(classId: Byte) {
        this.classId = classId
        when (classId.toInt()) {
            8 -> {
                refCount = SitePermissions.AutoplayStatus.entries.toTypedArray()
                releaseCallback = SitePermissions.Status.entries.toTypedArray()
            }
            else -> {
                refCount = LruCache<Any, Any>(1000)
                // 25 MiB
                releaseCallback = `IconMemoryCache$iconBitmapCache$1`(26214400)
            }
        }
    }

    /**
     * Must be called on a classId 17 instance. It returns null when no record exists, when the
     * record has no iv, or when GCM authentication fails; otherwise it returns a classId 16
     * instance holding the auth bytes and the reconstructed KeyPair.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun getWebPushKeys(): RefCountDelegate? {
        val keyStore = releaseCallback as DBStore.KeyStore
        val deviceId = refCount as String
        val keyRecord = keyStore.get(deviceId)

        if (keyRecord == null) {
            return null
        }

        val auth = _SegmentedByteString.b64decode(keyRecord.auth)

        val salt = keyRecord.iv
        if (salt === null) {
            return null
        }
        val saltBytes = _SegmentedByteString.b64decode(salt)
        val ciphertextBytes = _SegmentedByteString.b64decode(keyRecord.privKey)

        val fullPubBytes = _SegmentedByteString.b64decode(keyRecord.pubKey)
        // Rebuilds the public key from the stored point bytes rather than from any encrypted form;
        // only the private key is encrypted.
        val point = SQLite.pointDecode(fullPubBytes, 1, 1)
        val pubSpec = ECPublicKeySpec(point, SQLite.getCurveSpec(1))
        val pub = KeyFactory.getInstance("EC").generatePublic(pubSpec) as ECPublicKey

        val keyStoreName = "AndroidKeyStore"
        val alias = "UnifiedPush"
        val ks = KeyStore.getInstance(keyStoreName)
        ks.load(null)
        ks.containsAlias(alias)
        // If the keystore alias is missing, getSecretKey creates a fresh key. Decrypting an older
        // record with that key then fails the tag check and yields null below.
        val secret = getSecretKey()
        val c = Cipher.getInstance("AES/GCM/NoPadding")

        // A 16 byte tag is appended to the ciphertext
        val tLen = 128
        // The record's iv is used as the GCM nonce, and it must be the same one used at encryption
        // time.
        val spec = GCMParameterSpec(tLen, saltBytes)
        c.init(Cipher.DECRYPT_MODE, secret, spec)
        // A wrong key or altered ciphertext makes doFinal throw AEADBadTagException, which becomes
        // null so the caller can generate a new pair. Other security exceptions still propagate.
        val privBytes = try {
            c.doFinal(ciphertextBytes)
        } catch (e: AEADBadTagException) {
            Log.e("UnifiedPush", "AEADBadTagException caught for $deviceId, a new keypair must be generated.", e)
            return null
        }
        // The decrypted bytes are expected to be a PKCS#8 encoding of the EC private key.
        val privSpec = PKCS8EncodedKeySpec(privBytes)
        val priv = KeyFactory.getInstance("EC").generatePrivate(privSpec)

        return RefCountDelegate(auth, KeyPair(pub, priv), 16.toByte())
    }

    /**
     * classId 14: wraps the socket of the latch's exchange codec so that getSink and getSource
     * return the request and response body wrappers.
     */
    constructor(latch: Latch) {
        classId = 14
        val spareList = latch.spareList as ExchangeCodec
        refCount = Exchange.RequestBodySink(latch, spareList.socket.getSink(), -1L, true)
        releaseCallback = Exchange.ResponseBodySource(latch, spareList.socket.getSource(), -1L, true)
    }

    /**
     * The three preference methods need a classId 9 instance. apply() queues the write
     * asynchronously instead of blocking on disk.
     */
    override fun clear() {
        val editor = (releaseCallback as SharedPreferences).edit()
        editor.clear()
        editor.apply()
    }

    /**
     * Returns null when the key is absent.
     */
    override fun getString(key: String?): String? {
        return (releaseCallback as SharedPreferences).getString(key, null)
    }

    override fun putString(key: String, value: String) {
        val editor = (releaseCallback as SharedPreferences).edit()
        editor.putString(key, value)
        editor.apply()
    }

    /**
     * Example: created at 1, retain gives 2, release gives 1, release gives 0 and runs the
     * callback once, and a further release gives -1 and throws; the counter stays decremented.
     */
    fun release() {
        val refCount = (refCount as AtomicInteger).decrementAndGet()

        when {
            refCount < 0 -> throw IllegalStateException("release() called on an object with refcount < 1")
            refCount == 0 -> (releaseCallback as Runnable).run()
        }
    }

    /**
     * A result below 2 means the count was already 0 or negative, so the object had been released;
     * the increment is not undone before throwing.
     */
    fun retain() {
        val refCount = (refCount as AtomicInteger).incrementAndGet()

        if (refCount < 2) {
            throw IllegalStateException("retain() called on an object with refcount < 1")
        }
    }

    /**
     * classId 0: the count starts at 1, for the reference held by the creator.
     */
    constructor(refCount: Runnable) {
        classId = 0
        this.refCount = AtomicInteger(1)
        this.releaseCallback = refCount
    }

    override fun barcodeResult(barcodeResult: BarcodeResult) {
        val resultBarCode = barcodeResult.mResult
        val format = resultBarCode.format
        // format filter checking...
        @Suppress("UNCHECKED_CAST")
        val formatFilter = refCount as List<BarcodeFormat>
        // An empty filter accepts every format; otherwise a format not in the list is dropped
        // silently.
        if (!formatFilter.isEmpty() && !formatFilter.contains(format)) {
            return
        }

        // Sent through the QR view's channel as "onRecognizeQR", with no result callback.
        val results: Map<String, Any?> = mapOf(
            "code" to resultBarCode.text,
            "type" to format.name,
            "rawBytes" to resultBarCode.rawBytes
        )

        (releaseCallback as QRView)
            .channel
            .invokeMethod("onRecognizeQR", results, null)
    }

    override fun possibleResultPoints(resultPoints: List<ResultPoint>) {
        // nothing
    }

    /**
     * Returns the first Status whose id equals value, or null if none does; this needs the classId
     * 8 instance.
     */
    fun toStatus(value: Int): SitePermissions.Status? {
        return (releaseCallback as Array<SitePermissions.Status>).find { status -> status.id == value }
    }

    /**
     * Both stream accessors need a classId 14 instance.
     */
    override fun getSource(): Source {
        return releaseCallback as Exchange.ResponseBodySource
    }

    override fun getSink(): Sink {
        return refCount as Exchange.RequestBodySink
    }

    /**
     * Builds a low-priority media notification from refCount (the service) and releaseCallback (a
     * Class passed to GlUtil). A null session gives an empty NotificationData.
     */
    suspend fun create(
        session: SessionState?,
        notificationCompat: `CardView$1`,
    ): Notification {
        val context = refCount as MediaSessionService
        val notificationData = session?.let {
            GlUtil.toNotificationData(it, context, releaseCallback as Class<*>)
        } ?: NotificationData()

        // Custom tab sessions count as private, and private sessions get no content intent below.
        val isPrivate = session is CustomTabSessionState
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating the channel on every call is harmless for an existing id, and the older "Media"
        // channel is deleted each time.
        val channel = NotificationChannel(
            "mozac.feature.media.generic",
            context.getString(R.string.mozac_feature_media_notification_channel),
            NotificationManager.IMPORTANCE_LOW,
        ).apply {
            setShowBadge(false)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }
        notificationManager.createNotificationChannel(channel)
        @Suppress("DEPRECATION")
        notificationManager.deleteNotificationChannel("Media")

        // Links the style to the media session token taken from
        // notificationCompat.mCardBackground.
        val mediaStyle = MediaStyle()
            .setMediaSession((notificationCompat.mCardBackground as MediaSessionCompat.MediaSessionImplApi22).mToken)

        val builder = NotificationCompat.Builder(context, "mozac.feature.media.generic")
            .setSmallIcon(notificationData.icon)
            .setContentTitle(notificationData.title)
            .setContentText(notificationData.description)
            .setLargeIcon(notificationData.largeIcon)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        notificationData.actions.all.forEach {
            builder.addAction(it)
        }

        // Compact-view indices are only set when the list is non-empty.
        val compactIndices = notificationData.actions.compactIndices
        if (compactIndices.isNotEmpty()) {
            mediaStyle.setShowActionsInCompactView(*compactIndices)
        }

        builder.setStyle(mediaStyle)

        if (!isPrivate) {
            builder.setContentIntent(notificationData.contentIntent)
        }

        return builder.build()
    }

    /**
     * Needs a classId 2 instance and returns without waiting for the delegate's result.
     */
    override fun onShowNotification(notification: org.mozilla.geckoview.WebNotification) {
        // Await the result in the background so the caller is not blocked.
        val res = (refCount as mozilla.components.concept.engine.webnotifications.WebNotificationDelegate)
            .onShowNotification(toWebNotification(notification))
        (releaseCallback as CoroutineScope).launch { res.await() }
    }

    /**
     * Forwarded synchronously, without going through the scope.
     */
    override fun onCloseNotification(notification: org.mozilla.geckoview.WebNotification) {
        (refCount as mozilla.components.concept.engine.webnotifications.WebNotificationDelegate)
            .onCloseNotification(toWebNotification(notification))
    }

    /**
     * Only classIds 7 and 18 get custom text; every other value falls back to Object.toString.
     */
    override fun toString(): String {
        return when (classId.toInt()) {
            7 -> "ObservableProperty(value=" + (refCount as Boolean?) + ")"
            18 -> String.format(
                "VersionTagsTuple<%s, %s>",
                refCount as DumperOptions.Version?,
                releaseCallback as HashMap<*, *>?,
            )
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class, InvalidAlgorithmParameterException::class, KeyStoreException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class, UnrecoverableEntryException::class, CertificateException::class)
        fun getSecretKey(): SecretKey {
            val keyStoreName = "AndroidKeyStore"
            val alias = "UnifiedPush"
            val ks = KeyStore.getInstance(keyStoreName)
            ks.load(null)
            if (ks.containsAlias(alias)) {
                val keyEntry = ks.getEntry(alias, null) as KeyStore.SecretKeyEntry
                return keyEntry.secretKey
            }
            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, keyStoreName)
            val purposes = KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            val parameterSpec = KeyGenParameterSpec.Builder(alias, purposes)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build()
            keyGenerator.init(parameterSpec)
            return keyGenerator.generateKey()
        }

        @JvmStatic
        fun toWebNotification(notification: org.mozilla.geckoview.WebNotification): WebNotification {
            // Throws NullPointerException if the tag, or any action's name or title, is null. It
            // passes source == null as the flag after the original notification.
            return WebNotification(notification.title, notification.tag!!,
                notification.text, notification.source,
                notification.imageUrl, notification.textDirection, notification.lang,
                notification.requireInteraction, notification,
                notification.source == null,
                notification.privateBrowsing, notification.silent,
                notification.actions.map { action ->
                    mozilla.components.concept.engine.webnotifications.WebNotificationAction(
                        Objects.requireNonNull(action.name),
                        Objects.requireNonNull(action.title),
                    )
                }.toTypedArray()
            )
        }
    }
}
