package lk.dialog.touchfuel;

/**
 * Selects which analytics tracker to retrieve from the {@link lk.dialog.touchfuel.App}.
 */
public enum TrackerType {
    /**
     * Both station fragments pass APP_TRACKER to App.getTracker.
     */
    APP_TRACKER,
    GLOBAL_TRACKER,
}
