/*
 * Stand-in for the outside image picker library that app.imagepick and app.picker call (Maven
 * Central serves no build of it): only the members the app calls, kept small and working.
 */
package app.data;

/**
 * Starts the camera for a photo or a video; handed to PickerCallback.onTakePhotoRequested.
 */
public interface TakePhoto {
    void takePhoto();

    void takeVideo();
}
