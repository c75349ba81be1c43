/*
 * Holds the app's default pull-to-refresh settings, built from the values 96.0 and true.
 */
package eu.pelnotra.flutter_mozilla_components.settings;

import eu.pelnotra.flutter_mozilla_components.pigeons.PullToRefreshSettings;

public abstract class BrowserSettingsPreferences {
    public static final PullToRefreshSettings DEFAULT_PULL_TO_REFRESH = new PullToRefreshSettings(96.0, true);
}
