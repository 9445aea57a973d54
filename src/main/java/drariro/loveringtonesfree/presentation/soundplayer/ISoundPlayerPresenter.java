/*
 * Contract for the sound player screen's presenter, which is bound to its activity through
 * initialize. It groups playback (preparing, playing and releasing the sound), the set-as dialog
 * and its option list, and the actions behind that dialog: ringtone, notification, alarm, contact
 * ringtone, share and download. Alongside these sit the permission checks, requests and retry
 * snackbars for contacts, settings and external storage, plus the interstitial and banner ad
 * checks and the rate-app prompt.
 */
package drariro.loveringtonesfree.presentation.soundplayer;

import android.net.Uri;

import java.util.List;

public interface ISoundPlayerPresenter {
    void initialize(SoundPlayerActivity view);

    void playSound();

    void getReadyToPlaySound();

    void releaseSound();

    void showSetAsDialog();

    void setAsMoreSounds();

    void populateSetSoundAsOptions();

    void getSoundListItemInfo();

    boolean shouldShowInterstitial();

    void shouldRateApp();

    void setAsShareSound();

    void setSoundAsRingtoneOrNotificationOrAlarm(int ringtoneOrNotificationOrAlarm);

    List<String> checkNeededPermissionsForSoundAsContact();

    void handleSettingsPermission(int setSoundAsType);

    void makeRequiredPermissionRequest(List<String> permissions);

    void createSnackbarMultiplePermissionRetry();

    boolean checkWriteExternalStoragePermission();

    void makeWriteExternalStoragePermissionRequest();

    void createSnackbarWrittingPermissionRetry();

    void selectContactFromContactList();

    void setSoundAsContactRingtone(Uri contactRingtoneUri);

    void setSoundAsRingtone();

    void setSoundAsNotification();

    void setSoundAsAlarm();

    void dialogWritingPermission();

    void downloadSound();

    boolean shouldShowBannerAd();
}
