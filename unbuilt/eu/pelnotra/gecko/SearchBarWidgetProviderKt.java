package eu.pelnotra.gecko;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.glance.AndroidResourceImageProvider;
import androidx.glance.BackgroundModifier$Image;
import androidx.glance.GlanceModifier;
import androidx.glance.action.ActionModifier;
import androidx.glance.action.ActionParameters$Pair;
import androidx.glance.action.MutableActionParameters;
import androidx.glance.appwidget.action.StartActivityIntentAction;
import androidx.glance.layout.HeightModifier;
import androidx.glance.layout.PaddingDimension;
import androidx.glance.layout.PaddingModifier;
import androidx.glance.layout.WidthModifier;
import androidx.glance.text.TextKt;
import androidx.glance.unit.Dimension$Fill;
import androidx.glance.unit.Dimension$Wrap;
import androidx.room.Room;
import androidx.sqlite.SQLite;

import mozilla.components.feature.prompts.file.MimeType$Image$$ExternalSyntheticLambda0;

public abstract class SearchBarWidgetProviderKt {
    public static final ComposableLambdaImpl _lambda$_463058444 =
            new ComposableLambdaImpl(-463058444, false, new MimeType$Image$$ExternalSyntheticLambda0((byte) 3));

    /**
     * Builds the search bar widget: full width, wrapped height, search_text_field background and
     * 12 dp padding. Tapping it starts MainActivity.
     */
    public static final void SearchBarContent(final Context context, GapComposer composer, final int $changed) {
        composer.startRestartGroup(-165840752);
        // Bit value 4 marks a changed context and 2 an unchanged one. With an unchanged context
        // and no changed bits, dirty & 3 is 2, so the body can be skipped when
        // composer.getSkipping() is true.
        int dirty = (composer.changedInstance(context) ? 4 : 2) | $changed;
        if ((dirty & 3) != 2 || !composer.getSkipping()) {
            GlanceModifier modifier = new WidthModifier(Dimension$Fill.INSTANCE)
                .then(new HeightModifier(Dimension$Wrap.INSTANCE));
            GlanceModifier $this$getPadding = modifier.then(
                new BackgroundModifier$Image(new AndroidResourceImageProvider(R$drawable.search_text_field)));
            // The same 12 dp value is used for all four sides.
            PaddingDimension padding = SQLite.toPadding_0680j_4(12.0F);
            GlanceModifier modifier1 = $this$getPadding.then(
                new PaddingModifier(padding, padding, padding, padding));

            // Tapping the bar opens the app's search screen
            Intent intent = new Intent(context, MainActivity.class);
            // The URI and action travel with the intent, so the handler of the launch must stay in
            // step with both.
            Uri uri = Uri.parse("widget://search");
            intent.setData(uri);
            intent.setAction("es.antonborri.home_widget.action.LAUNCH");
            MutableActionParameters parameters = TextKt.mutableActionParametersOf(new ActionParameters$Pair[0]);
            StartActivityIntentAction action = new StartActivityIntentAction(intent, parameters);
            ActionModifier actionModifier = new ActionModifier(action);
            Room.Row_lMAjyxE(modifier1.then(actionModifier), 1, composer, 3072);
        } else {
            composer.skipToGroupEnd();
        }
        // Null when nothing here can trigger recomposition. Otherwise the scope reruns this
        // function with the same context and $changed.
        RecomposeScopeImpl endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new SearchBarGlanceWidget$$ExternalSyntheticLambda0(context, $changed);
        }
    }
}
