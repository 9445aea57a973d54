/*
 * Loads the raw config resource into a static Config when the process starts, and keeps a static
 * count of list-to-player transitions that the list screen increments.
 */
package drariro.loveringtonesfree;

import android.app.Application;

import java.io.IOException;

public class DrariRoAndLoveSongsApplication extends Application {
    public static Config config;
    public static int soundListToSoundPlayerTransitions;

    @Override
    public void onCreate() {
        super.onCreate();
        config = new Config();
        try {
            config.load(getResources().openRawResource(R.raw.config));
        } catch (IOException e) {
            // A failed read stops startup with an unchecked exception rather than leaving an empty
            // config in use.
            throw new IllegalStateException(e);
        }
    }
}
