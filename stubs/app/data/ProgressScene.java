/*
 * Stand-in for the outside image picker library that app.imagepick and app.picker call (Maven
 * Central serves no build of it): only the members the app calls, kept small and working.
 */
package app.data;

/**
 * What the picker is busy with while it shows a progress dialog.
 */
public enum ProgressScene {
    loadMediaItem,
    crop
}
