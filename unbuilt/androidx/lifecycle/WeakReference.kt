/*
 * Wraps one object of a varying type behind a single class, with each constructor fixing a classId
 * and storing the matching object in delegate. Methods cast delegate to the type they need, so
 * each method works only on instances built with a matching classId; on any other instance the
 * cast fails at run time. The covered roles include content info and its builder, a region, a
 * nested scroll fling target, DRM session accessors, an audio sink error hook and emoji font load
 * state.
 */
package androidx.lifecycle

import android.content.ClipData
import android.content.ComponentName
import android.content.Context
import android.graphics.Region
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.ContentInfo
import android.view.View
import android.view.WindowInsetsController
import android.widget.EditText
import android.widget.TextView
import androidx.collection.internal.Lock
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.text.platform.`DefaultImpl$getFontLoadState$initCallback$1`
import androidx.compose.ui.text.platform.ImmutableBool
import androidx.compose.ui.unit.IntRect
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.view.ContentInfoCompat
import androidx.core.view.DifferentialMotionFlingTarget
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat
import androidx.core.widget.NestedScrollView
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.viewsintegration.EmojiTextViewHelper
import androidx.fragment.app.FragmentActivity
import androidx.loader.app.LoaderManagerImpl
import androidx.media3.common.C
import androidx.media3.common.util.Log
import androidx.media3.exoplayer.audio.`AudioRendererEventListener$EventDispatcher$$ExternalSyntheticLambda0`
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.FrameworkCryptoConfig
import androidx.media3.exoplayer.hls.`FullSegmentEncryptionKeyCache$1`
import androidx.transition.GhostViewPlatform
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

public open class WeakReference :
  ContentInfoCompat.BuilderCompat,
  ContentInfoCompat.Compat,
  DifferentialMotionFlingTarget {
  // Selects which of the merged behaviours this instance provides.
  @JvmField
  public val classId: Byte

  /**
   * Holds the single wrapped object, whose type is set by the constructor used; it is public and
   * mutable, so code elsewhere can replace it after construction.
   */
  @JvmField
  public var delegate: Any? = null

  /**
   * classId 0 keeps the owner only through a java.lang.ref.WeakReference, so this wrapper does not
   * keep the owner reachable.
   */
  public constructor(owner: LifecycleOwner) {
    this.classId = 0
    this.delegate = java.lang.ref.WeakReference(owner)
  }

  /**
   * classId 9, with an Impl30 built from a null view and then given the controller directly.
   */
  public constructor(controller: WindowInsetsController?) {
    this.classId = 9
    val impl: SoftwareKeyboardControllerCompat.Impl30 = SoftwareKeyboardControllerCompat.Impl30(null)
    impl.mWindowInsetsController = controller
    this.delegate = impl
  }

  /**
   * This method and the two accessibility methods after it are fixed no-ops: no action is handled
   * and no node is produced.
   */
  public open fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
    return false
  }

  public open fun findFocus(focusType: Int): AccessibilityNodeInfoCompat? {
    return null
  }

  public open fun createAccessibilityNodeInfo(virtualViewId: Int): AccessibilityNodeInfoCompat? {
    return null
  }

  public open fun addExtraDataToAccessibilityNodeInfo(virtualViewId: Int, info: AccessibilityNodeInfoCompat?, extraDataKey: String?, arguments: Bundle?) {
  }

  public open fun release(dispatcher: DrmSessionEventListener.EventDispatcher?) {
  }

  public open fun acquire(dispatcher: DrmSessionEventListener.EventDispatcher?) {
  }

  /**
   * Returns delegate itself, so it is only meaningful when delegate holds a DrmSessionException or
   * is null; the DRM getters below return fixed values.
   */
  public open val error: DrmSession.DrmSessionException?
    get() {
      return this.delegate as DrmSession.DrmSessionException?
    }

  public open val cryptoConfig: FrameworkCryptoConfig?
    get() {
      return null
    }

  public open val schemeUuid: UUID
    get() {
      return C.UUID_NIL
    }

  public open val state: Int
    get() {
      return 1
    }

  /**
   * Logs first; the post happens only when the dispatcher's mLifecycleOwner is a non-null Handler,
   * so without one the error is only logged.
   */
  public open fun onAudioSinkError(e: Exception) {
    Log.e("MediaCodecAudioRenderer", "Audio sink error", e)
    val eventDispatcher: LoaderManagerImpl = (this.delegate as MediaCodecAudioRenderer).eventDispatcher
    val handler: Handler? = eventDispatcher.mLifecycleOwner as Handler?
    if (handler != null) {
      handler.post(`AudioRendererEventListener$EventDispatcher$$ExternalSyntheticLambda0`(eventDispatcher, e, 7.toByte()))
    }
  }

  /**
   * These getters read a built ContentInfo, the classId 8 form.
   */
  override fun getWrapped(): ContentInfo? {
    return this.delegate as ContentInfo?
  }

  override fun getClip(): ClipData {
    return (this.delegate as ContentInfo).clip
  }

  override fun getFlags(): Int {
    return (this.delegate as ContentInfo).flags
  }

  override fun getSource(): Int {
    return (this.delegate as ContentInfo).source
  }

  /**
   * Copies the IntRect's four edges into the Region that the classId constructor falls back to.
   */
  public open fun set(rect: IntRect) {
    (this.delegate as Region).set(rect.left, rect.top, rect.right, rect.bottom)
  }

  /**
   * A zero velocity returns false and leaves any running fling alone. Otherwise the running
   * animation stops first, then the fling starts with the velocity truncated toward zero: 1234.7
   * gives 1234, and -0.5 gives 0 but still returns true.
   */
  override fun startDifferentialMotionFling(velocity: Float): Boolean {
    if (velocity != 0.0F) {
      this.stopDifferentialMotionFling()
      (this.delegate as NestedScrollView).fling(velocity.toInt())
      return true
    } else {
      return false
    }
  }

  override fun stopDifferentialMotionFling() {
    (this.delegate as NestedScrollView).mScroller.abortAnimation()
  }

  /**
   * Negates the view's vertical scroll factor.
   */
  override fun getScaledScrollFactor(): Float {
    return -(this.delegate as NestedScrollView).getVerticalScrollFactorCompat()
  }

  public open fun noteStateNotSaved() {
    (this.delegate as FragmentActivity.HostCallbacks).fragmentManager.noteStateNotSaved()
  }

  public constructor(info: ContentInfo) {
    this.classId = 8
    this.delegate = info
  }

  /**
   * Builds from the classId 7 builder and wraps the result in a new classId 8 instance through the
   * ContentInfo constructor.
   */
  override fun build(): ContentInfoCompat {
    return ContentInfoCompat(WeakReference((this.delegate as ContentInfo.Builder).build()))
  }

  /**
   * Only classId 8 has its own text; every other id uses the default.
   */
  override fun toString(): String {
    return if (this.classId.toInt() == 8) "ContentInfoCompat{" + this.delegate + "}" else super.toString()
  }

  /**
   * These setters change the held builder in place, so they take effect only when called before
   * build.
   */
  override fun setFlags(flags: Int) {
    val builder: ContentInfo.Builder = this.delegate as ContentInfo.Builder
    builder.setFlags(flags)
  }

  override fun setExtras(extras: Bundle?) {
    val builder: ContentInfo.Builder = this.delegate as ContentInfo.Builder
    builder.setExtras(extras)
  }

  override fun setLinkUri(uri: Uri?) {
    val builder: ContentInfo.Builder = this.delegate as ContentInfo.Builder
    builder.setLinkUri(uri)
  }

  public constructor(text: EditText) {
    this.classId = 15
    this.delegate = LoaderManagerImpl(text)
  }

  /**
   * Shares classId 9 with the controller constructor. On API 30 and up delegate is an Impl30
   * holding the view; below that it is a GhostViewPlatform, so code that casts delegate must allow
   * for both types.
   */
  public constructor(view: View) {
    this.classId = 9
    if (Build.VERSION.SDK_INT >= 30) {
      val impl: SoftwareKeyboardControllerCompat.Impl30 = SoftwareKeyboardControllerCompat.Impl30(view)
      impl.mView = view
      this.delegate = impl
    } else {
      this.delegate = GhostViewPlatform(view)
    }
  }

  public constructor(view: TextView) {
    this.classId = 16
    this.delegate = EmojiTextViewHelper.SkippingHelper19(view)
  }

  /**
   * delegate is set before the fields are filled, but it is the same object, so the context and id
   * end up on it.
   */
  public constructor(context: Context, id: String) {
    this.classId = 5
    val shortcutInfo: ShortcutInfoCompat = ShortcutInfoCompat()
    this.delegate = shortcutInfo
    shortcutInfo.mContext = context
    shortcutInfo.mId = id
  }

  public constructor(data: ClipData, source: Int) {
    this.classId = 7
    this.delegate = ContentInfo.Builder(data, source)
  }

  /**
   * Picks the delegate by id: 3 picks a Lock argument by whether the SDK is at least 28; 10 passes
   * this, so the provider points back to this wrapper; any id not listed, such as 2, gets an empty
   * Region.
   */
  public constructor(classId: Byte) {
    this.classId = classId
    when (classId.toInt()) {
      3 -> {
        if (Build.VERSION.SDK_INT >= 28) {
          this.delegate = Lock(12.toByte())
        } else {
          this.delegate = Lock(13.toByte())
        }
      }
      10 -> this.delegate = AccessibilityNodeProviderCompat.AccessibilityNodeProviderApi26(this)
      19 -> this.delegate = AtomicReference<Any?>(null)
      28 -> this.delegate = `FullSegmentEncryptionKeyCache$1`(5, 1.0F, false, 0.toByte())
      else -> this.delegate = Region()
    }
  }

  public constructor(delegate: ComponentName?, delegate2: ComponentName?, first: ComponentName?, second: ComponentName?) {
    this.classId = 18
    this.delegate = delegate2
  }

  /**
   * Stores inner as given, with no check that its type suits classId.
   */
  public constructor(inner: Any?, classId: Byte) {
    this.classId = classId
    this.delegate = inner
  }

  /**
   * Leaves delegate null, so any method that casts it to a non-null type fails until delegate is
   * assigned.
   */
  public constructor(classId: Byte, unused: Boolean) {
    this.classId = classId
  }

  // Already loaded emoji fonts report a fixed state; otherwise the state flips once EmojiCompat finishes.
  public open val fontLoadState: State<*>
    get() {
      // When fonts are not yet loaded, each call registers another callback and returns a new
      // state object; callers that call again get a different state.
      val compat: EmojiCompat = EmojiCompat.get()
      if (compat.loadState == 1) {
        return ImmutableBool(true)
      }
      val loadState = Updater.`mutableStateOf$default`(false)
      compat.registerInitCallback(`DefaultImpl$getFontLoadState$initCallback$1`(loadState, this))
      return loadState
    }
}
