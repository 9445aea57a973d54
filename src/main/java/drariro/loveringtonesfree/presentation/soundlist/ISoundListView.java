/*
 * Calls the list presenter can make on its screen: build and attach the adapter, turn on the
 * promoted-row icon, start the next screen, and supply an exit handler.
 */
package drariro.loveringtonesfree.presentation.soundlist;

import android.os.Handler;

import java.util.List;

import drariro.loveringtonesfree.model.SoundListItem;

public interface ISoundListView {
    void createSoundListAdapter(List<SoundListItem> soundListItems);

    void setSoundListAdapter();

    void showRefCruzada();

    void startActivityPromotedApp();

    void startActivitySoundPlayer(SoundListItem sound);

    Handler initializeExitHandler();
}
