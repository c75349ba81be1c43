/*
 * Puts a search bar on the Android home screen through Glance. The receiver gives Android a
 * SearchBarGlanceWidget, whose provideGlance renders SearchBarContent for each widget instance.
 * The bar is a single full-width row with a drawable background. Tapping it starts MainActivity
 * with a fixed data URI and action, and the widget itself runs no other code.
 */
package eu.pelnotra.gecko

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.wrapContentHeight

@Composable
fun SearchBarContent(context: Context) {
    // Tapping the bar opens the app's search screen
    val intent = Intent(context, MainActivity::class.java)
    intent.setData(Uri.parse("widget://search"))
    intent.setAction("es.antonborri.home_widget.action.LAUNCH")
    // The row has no children, so the drawable background is all it shows, and the clickable
    // modifier covers the whole row.
    Row(
        GlanceModifier.fillMaxWidth().wrapContentHeight()
            .background(ImageProvider(`R$drawable`.search_text_field))
            .padding(12.dp)
            .clickable(actionStartActivity(intent)),
    ) {}
}

/** The home-screen search bar: its content is [SearchBarContent]. */
class SearchBarGlanceWidget : GlanceAppWidget() {
    override suspend fun provideGlance(context: Context, id: GlanceId) = provideContent { SearchBarContent(context) }
}

/** Android's entry to the search bar widget. */
class SearchBarGlanceWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = SearchBarGlanceWidget()
}
