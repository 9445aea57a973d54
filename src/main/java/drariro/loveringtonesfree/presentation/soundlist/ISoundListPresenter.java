/*
 * Actions the sound list screen asks of its presenter; the activity calls initialize with itself
 * before any other method.
 */
package drariro.loveringtonesfree.presentation.soundlist;

import drariro.loveringtonesfree.model.SoundListItem;

public interface ISoundListPresenter {
    void initialize(SoundListActivity view);

    void populateRecyclerViewSoundList();

    void openPlayStoreOfPromotedApp();

    void changeToActivitySoundPlayer(SoundListItem sound);

    boolean shouldShowInterstitial();

    void retardedExit();

    boolean shouldShowBannerAd();
}
