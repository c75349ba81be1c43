/*
 * Coordinator layout behavior for any view, with a public scroll enabled flag and a Y translator
 * accessor that returns null.
 */
package mozilla.components.ui.widgets.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class EngineViewScrollingBehavior extends CoordinatorLayout.Behavior<View> {
    public boolean isScrollEnabled;

    public final boolean isScrollEnabled() {
        return this.isScrollEnabled;
    }

    public final ViewYTranslator getYTranslator$ui_widgets_release() {
        return null;
    }
}
