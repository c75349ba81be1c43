package eu.pelnotra.flutter_mozilla_components.api;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

/**
 * Callbacks interface for events from the [ReaderViewControlsBar]
 */
public interface ReaderViewControllerListener {
    /**
     * Called when reader view is switched on or off; active is the new state.
     */
    void onReaderViewToggled(boolean active) throws UnsupportedEncodingException, JSONException;
    void onAppearanceButtonTap();
}
