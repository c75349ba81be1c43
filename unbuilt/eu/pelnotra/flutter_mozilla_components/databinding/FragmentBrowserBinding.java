/*
 * Binds the browser fragment layout to typed fields. inflate inflates the layout without attaching
 * it, adds it to the parent if asked, then hands it to bind. bind looks up the three required
 * child views by id and wraps them together with the root. If any child is missing, bind throws a
 * NullPointerException naming the missing resource instead of returning a partial binding.
 */
package eu.pelnotra.flutter_mozilla_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import eu.pelnotra.flutter_mozilla_components.R$id;
import eu.pelnotra.flutter_mozilla_components.R$layout;

import mozilla.components.feature.readerview.view.ReaderViewControlsBar;
import mozilla.components.ui.widgets.VerticalSwipeRefreshLayout;

public final class FragmentBrowserBinding {
  public final CoordinatorLayout rootView;

  public final AppBarLayout customTabAppBar;

  public final ReaderViewControlsBar readerViewBar;

  public final VerticalSwipeRefreshLayout swipeToRefresh;

  public FragmentBrowserBinding(CoordinatorLayout rootView, AppBarLayout customTabAppBar,
      ReaderViewControlsBar readerViewBar, VerticalSwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.customTabAppBar = customTabAppBar;
    this.readerViewBar = readerViewBar;
    this.swipeToRefresh = swipeToRefresh;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentBrowserBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, so
    // bind receives that root; attaching is done separately below.
    View root = inflater.inflate(R$layout.fragment_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBrowserBinding bind(View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, so control
    // reaches the error path with id still set to the first missing view.
    missingId: {
      id = R$id.customTabAppBar;
      AppBarLayout customTabAppBar = ViewBindings.findChildViewById(rootView, id);
      if (customTabAppBar == null) {
        break missingId;
      }

      id = R$id.readerViewBar;
      ReaderViewControlsBar readerViewBar = ViewBindings.findChildViewById(rootView, id);
      if (readerViewBar == null) {
        break missingId;
      }

      id = R$id.swipeToRefresh;
      VerticalSwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type throws
      // ClassCastException.
      return new FragmentBrowserBinding((CoordinatorLayout) rootView, customTabAppBar,
          readerViewBar, swipeToRefresh);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
