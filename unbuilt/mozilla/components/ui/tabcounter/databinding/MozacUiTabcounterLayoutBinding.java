/*
 * Binds the tab counter layout's four views to typed fields, so callers avoid repeated ID lookups.
 * inflate adds the layout into the given parent and then calls bind on that same parent, which
 * becomes rootView. bind resolves the views by ID in a fixed order. It either returns a complete
 * binding or throws with the name of the first ID it could not find.
 */
package mozilla.components.ui.tabcounter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import mozilla.components.ui.tabcounter.R$id;
import mozilla.components.ui.tabcounter.R$layout;

public final class MozacUiTabcounterLayoutBinding {
  /**
   * The view that bind searched; after inflate this is the parent that was passed in.
   */
  public final View rootView;

  public final ImageView counterBox;

  public final AppCompatImageView counterMask;

  public final FrameLayout counterRoot;

  public final TextView counterText;

  public MozacUiTabcounterLayoutBinding(View rootView, ImageView counterBox,
      AppCompatImageView counterMask, FrameLayout counterRoot, TextView counterText) {
    this.rootView = rootView;
    this.counterBox = counterBox;
    this.counterMask = counterMask;
    this.counterRoot = counterRoot;
    this.counterText = counterText;
  }

  @NonNull
  public static MozacUiTabcounterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is attached to the parent, and bind then searches that parent, so a null parent
    // cannot work.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R$layout.mozac_ui_tabcounter_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MozacUiTabcounterLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R$id.counter_box;
      ImageView counterBox = ViewBindings.findChildViewById(rootView, id);
      if (counterBox == null) {
        break missingId;
      }

      id = R$id.counter_mask;
      AppCompatImageView counterMask = ViewBindings.findChildViewById(rootView, id);
      if (counterMask == null) {
        break missingId;
      }

      id = R$id.counter_root;
      FrameLayout counterRoot = ViewBindings.findChildViewById(rootView, id);
      if (counterRoot == null) {
        break missingId;
      }

      id = R$id.counter_text;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      return new MozacUiTabcounterLayoutBinding(rootView, counterBox, counterMask, counterRoot,
          counterText);
    }
    // Only the ID that was being looked up when the search stopped reaches this point, and it is
    // turned into its resource name for the message. For example, if counter_box is found but
    // counter_mask is absent, the message names counter_mask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
