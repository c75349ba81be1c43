/*
 * Binds the download prompt's view tree to typed fields so callers reach its widgets without
 * repeated lookups. bind takes the inflated root and searches it for five required child IDs. On
 * success it passes the root and the five children to the constructor. If any child is absent, no
 * binding is built and a NullPointerException naming that ID is thrown instead.
 */
package mozilla.components.feature.downloads.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import mozilla.components.feature.downloads.R$id;

public final class MozacDownloadsPromptBinding {
    public final AppCompatImageButton closeButton;
    public final Button downloadButton;
    public final TextView filename;
    public final AppCompatImageView icon;
    public final RelativeLayout rootView;
    public final TextView title;

    public MozacDownloadsPromptBinding(RelativeLayout rootView, AppCompatImageButton closeButton, Button downloadButton, TextView filename, AppCompatImageView icon, TextView title) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.downloadButton = downloadButton;
        this.filename = filename;
        this.icon = icon;
        this.title = title;
    }

    /**
     * The root must be a RelativeLayout and each child must have the expected class, or a cast
     * throws ClassCastException.
     */
    public static MozacDownloadsPromptBinding bind(View view) {
        // id is reassigned before each lookup, so after a failed lookup it still holds the missing
        // ID. For example, if filename is absent the checks stop there and the message names
        // R$id.filename's resource.
        int id = R$id.close_button;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, id);
        if (appCompatImageButton != null) {
            id = R$id.download_button;
            Button button = (Button) ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = R$id.filename;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R$id.icon;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (appCompatImageView != null) {
                        id = R$id.title;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            return new MozacDownloadsPromptBinding((RelativeLayout) view, appCompatImageButton, button, textView, appCompatImageView, textView2);
                        }
                    }
                }
            }
        }
        // getResourceName turns the int back into its resource name for the message, and throws
        // Resources.NotFoundException if no resource has that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
