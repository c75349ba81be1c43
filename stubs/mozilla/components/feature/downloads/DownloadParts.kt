// Stand-ins for the parts android-components' download service shows its notification with: a size
// formatter, a time estimator and the package name provider. The stand-in service shows no notification.
package mozilla.components.feature.downloads

import android.content.Context

@Suppress("UNUSED_PARAMETER")
class DefaultFileSizeFormatter(context: Context)

class DownloadEstimator

@Suppress("UNUSED_PARAMETER")
class DefaultPackageNameProvider(context: Context)
