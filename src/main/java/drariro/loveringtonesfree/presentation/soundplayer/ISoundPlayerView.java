/*
 * Operations the sound player presenter asks of its activity. They cover building and showing
 * dialogs and snackbars and fetching localized texts, as well as the selected sound's title, raw
 * id, MediaPlayer and input stream. They also cover the set-as option list and its adapter,
 * contact, settings and storage permission checks and requests, and system hooks such as the
 * content resolver, default ringtone updates, contact picking, sharing and starting the promoted
 * app. An interaction count is read and written through a getter and setter pair.
 */
package drariro.loveringtonesfree.presentation.soundplayer;

import android.content.ContentResolver;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import drariro.loveringtonesfree.model.SetSoundAsListItem;

public interface ISoundPlayerView {
    void showDialog(AlertDialog dialog);

    AlertDialog createSetSoundAsDialog();

    String getTextUnespectedError();

    void createSnackbarRetryBecauseUnespectedError(int setSoundAsType);

    void createSnackbarInformation(String informationMessage);

    void shareSoundLegacy(String soundFilePath, String soundTitle);

    String getTextSoundDownloaded(String soundFileName, String soundPath);

    void shareSound(Uri soundUri);

    String getAppName();

    String getAppPackageName();

    AlertDialog createSettingsPermissionDialog();

    boolean isSettingPermissionConceded();

    MediaPlayer getSelectedSound(int songResId);

    String getSongTittle();

    int getSongResId();

    void setPlayStopButtonImage(int imageResId);

    String getTextDone();

    List<SetSoundAsListItem> getSetSoundAsOptions();

    void createSetAsListAdapter(List<SetSoundAsListItem> setSoundAsOptions);

    void setSetSoundAsListAdapter();

    int checkReadContactsPermission();

    int checkWriteContactsPermission();

    void makeRequiredPermissionsRequest(List<String> deniedPermissions);

    boolean checkWriteExternalStoragePermission();

    void makeWriteExternalStorageRequestPermission();

    void createSnackbarRetryMultiplePermission();

    ContentResolver getTheContentResolver();

    /**
     * Declares IOException, so any caller must catch or rethrow a failure to set the given Uri as
     * the player's data source.
     */
    MediaPlayer setSoundDataSource(MediaPlayer mediaPlayer, Uri ringtoneUriNew) throws IOException;

    void setActualDefaultRingtoneUri(int typeRingtone, Uri ringtoneUriNew);

    void makeIntentToSelectContact();

    int getNumberOfInteractions();

    void setNumberOfInteractions(int numberOfInteractions);

    AlertDialog createWritingPermissionDialog();

    AlertDialog createDialogRateApp();

    void createSnackbarRetryWrittingPermissions();

    InputStream getInputStream(int id);

    void startActivityPromotedApp();


}
