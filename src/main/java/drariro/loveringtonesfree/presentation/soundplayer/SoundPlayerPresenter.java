/*
 * Drives the player screen: it reads the sound's title and raw resource id from the view, owns the
 * MediaPlayer, and turns each set-as choice into a system or contact ringtone, a shared file or a
 * download. Every output copies the raw resource through copySound, either into a new MediaStore
 * audio row (storeSound) or into a file (writeSound). initialize must come first, then
 * getSoundListItemInfo, then getReadyToPlaySound, since each later step uses state the earlier one
 * sets. Permission gaps are handed to the view and resumed when the activity routes the result
 * back here.
 */
package drariro.loveringtonesfree.presentation.soundplayer;

import static android.Manifest.permission.*;

import android.content.*;
import android.content.pm.PackageManager;
import android.media.*;
import android.net.Uri;
import android.os.*;
import android.provider.*;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import java.io.*;
import java.util.*;

import drariro.loveringtonesfree.*;
import drariro.loveringtonesfree.presentation.soundlist.SoundListPresenter;

public class SoundPlayerPresenter implements ISoundPlayerPresenter {

    /**
     * Every other method calls through this, so initialize must have run.
     */
    SoundPlayerActivity view;
    /**
     * Null until getReadyToPlaySound; playSound and releaseSound depend on it.
     */
    MediaPlayer mediaPlayer;
    private String soundTitle;
    private int soundResId;

    @Override
    public void initialize(SoundPlayerActivity view) { this.view = view; }

    @Override
    public void playSound() {
        if (mediaPlayer.isPlaying()) {
            // Stopping is a pause plus a seek to 0, so the next start plays from the beginning.
            mediaPlayer.pause();
            mediaPlayer.seekTo(0);
            view.setPlayStopButtonImage(R.drawable.play);
        } else {
            mediaPlayer.start();
            view.setPlayStopButtonImage(R.drawable.stop);
            // Each start counts as one interaction toward the rating prompt.
            shouldRateApp();
        }
    }

    @Override
    public void getReadyToPlaySound() {
        mediaPlayer = view.getSelectedSound(soundResId);
        // When playback ends on its own, the icon goes back to play.
        mediaPlayer.setOnCompletionListener(player -> view.setPlayStopButtonImage(R.drawable.play));
    }

    @Override
    public void releaseSound() { mediaPlayer.release(); }

    @Override
    public void showSetAsDialog() {
        // The dialog must exist first, because building it creates the RecyclerView that the
        // adapter is then attached to.
        AlertDialog dialog = view.createSetSoundAsDialog();
        populateSetSoundAsOptions();
        view.showDialog(dialog);
    }

    @Override
    public void setAsMoreSounds() { view.startActivityPromotedApp(); }

    @Override
    public void populateSetSoundAsOptions() {
        view.createSetAsListAdapter(view.getSetSoundAsOptions());
        view.setSetSoundAsListAdapter();
    }

    @Override
    public void getSoundListItemInfo() {
        soundTitle = view.getSongTittle();
        soundResId = view.getSongResId();
        view.setTitle(soundTitle);
    }

    /**
     * Asks a new list presenter, so the player follows the same interstitial rule as the list
     * screen.
     */
    @Override
    public boolean shouldShowInterstitial() { return new SoundListPresenter().shouldShowInterstitial(); }

    @Override
    public void shouldRateApp() {
        // Count and save before comparing: a stored 4 becomes 5 and shows the rating dialog; 5
        // becomes 6 and does not, so it appears once.
        int interactions = view.getNumberOfInteractions() + 1;
        view.setNumberOfInteractions(interactions);
        if (interactions == 5) view.showDialog(view.createDialogRateApp());
    }

    @Override
    public void setAsShareSound() {
        try {
            // Writes a copy into the external cache dir; Android N and later share it through the
            // package's ".fileprovider" content URI instead of a file path.
            File sound = writeSound(view.getExternalCacheDir());
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) view.shareSoundLegacy(sound.getPath(), soundTitle);
            else view.shareSound(FileProvider.getUriForFile(view, view.getAppPackageName() + ".fileprovider", sound));
        } catch (IOException e) {
            showError();
        }
    }

    @Override
    public void setSoundAsRingtoneOrNotificationOrAlarm(int ringtoneOrNotificationOrAlarm) {
        if (!view.isSettingPermissionConceded()) {
            // The type is kept on the view so the settings screen's result can retry it through
            // handleSettingsPermission.
            view.settingsPermissionType = ringtoneOrNotificationOrAlarm;
            view.showDialog(view.createSettingsPermissionDialog());
            return;
        }
        try {
            // storeSound inserts a new MediaStore row on every call, so a retry after a failed
            // write gets a new id.
            view.setActualDefaultRingtoneUri(ringtoneOrNotificationOrAlarm, storeSound(ringtoneOrNotificationOrAlarm));
            view.createSnackbarInformation(view.getTextDone());
        } catch (Exception e) {
            view.createSnackbarRetryBecauseUnespectedError(ringtoneOrNotificationOrAlarm);
        }
    }

    @Override
    public List<String> checkNeededPermissionsForSoundAsContact() {
        List<String> denied = new ArrayList<>();
        // Denied permissions are listed read first, then write; an empty list means both are
        // granted.
        if (view.checkReadContactsPermission() != PackageManager.PERMISSION_GRANTED) denied.add(READ_CONTACTS);
        if (view.checkWriteContactsPermission() != PackageManager.PERMISSION_GRANTED) denied.add(WRITE_CONTACTS);
        return denied;
    }

    @Override
    public void handleSettingsPermission(int setSoundAsType) {
        // Runs when the settings screen returns, after the user may have granted write access.
        if (view.isSettingPermissionConceded()) setSoundAsRingtoneOrNotificationOrAlarm(setSoundAsType);
        else dialogWritingPermission();
    }

    @Override
    public void makeRequiredPermissionRequest(List<String> permissions) { view.makeRequiredPermissionsRequest(permissions); }

    @Override
    public void createSnackbarMultiplePermissionRetry() { view.createSnackbarRetryMultiplePermission(); }

    @Override
    public boolean checkWriteExternalStoragePermission() { return view.checkWriteExternalStoragePermission(); }

    @Override
    public void makeWriteExternalStoragePermissionRequest() { view.makeWriteExternalStorageRequestPermission(); }

    @Override
    public void createSnackbarWrittingPermissionRetry() { view.createSnackbarRetryWrittingPermissions(); }

    @Override
    public void selectContactFromContactList() { view.makeIntentToSelectContact(); }

    @Override
    public void setSoundAsContactRingtone(Uri contactRingtoneUri) {
        try {
            ContentValues values = new ContentValues();
            // The contact gets a new MediaStore row flagged as a ringtone, and its URI string is
            // written to the contact's CUSTOM_RINGTONE column.
            values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, storeSound(RingtoneManager.TYPE_RINGTONE).toString());
            view.getTheContentResolver().update(contactRingtoneUri, values, null, null);
            view.createSnackbarInformation(view.getTextDone());
        } catch (Exception e) {
            showError();
        }
    }

    @Override
    public void setSoundAsRingtone() { setSoundAsRingtoneOrNotificationOrAlarm(RingtoneManager.TYPE_RINGTONE); }

    @Override
    public void setSoundAsNotification() { setSoundAsRingtoneOrNotificationOrAlarm(RingtoneManager.TYPE_NOTIFICATION); }

    @Override
    public void setSoundAsAlarm() { setSoundAsRingtoneOrNotificationOrAlarm(RingtoneManager.TYPE_ALARM); }

    @Override
    public void dialogWritingPermission() { view.showDialog(view.createWritingPermissionDialog()); }

    @Override
    public void downloadSound() {
        if (!checkWriteExternalStoragePermission()) {
            // The permission answer comes back through the activity, which calls downloadSound
            // again once it is granted.
            makeWriteExternalStoragePermissionRequest();
            return;
        }
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        try {
            // The mkdirs result is not checked; if the directory cannot be used, the write fails
            // with IOException and the error snackbar shows.
            directory.mkdirs();
            view.createSnackbarInformation(view.getTextSoundDownloaded(writeSound(directory).getName(), directory.getPath()));
        } catch (IOException e) {
            showError();
        }
    }

    @Override
    public boolean shouldShowBannerAd() { return DrariRoAndLoveSongsApplication.config.isShowBannerAd(); }

    private void showError() { view.createSnackbarInformation(view.getTextUnespectedError()); }

    private Uri storeSound(int type) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, soundTitle + ".ogg");
        // Ringtone maps to IS_RINGTONE, notification to IS_NOTIFICATION, and any other type to
        // IS_ALARM.
        values.put(type == RingtoneManager.TYPE_RINGTONE ? MediaStore.Audio.Media.IS_RINGTONE
                : type == RingtoneManager.TYPE_NOTIFICATION ? MediaStore.Audio.Media.IS_NOTIFICATION : MediaStore.Audio.Media.IS_ALARM, true);
        ContentResolver resolver = view.getTheContentResolver();
        Uri sound = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        // Insert or copy failures propagate to the callers, which catch them.
        copySound(resolver.openOutputStream(sound));
        return sound;
    }

    private File writeSound(File directory) throws IOException {
        // FileOutputStream replaces any existing file with the same title.
        File sound = new File(directory, soundTitle + ".ogg");
        copySound(new FileOutputStream(sound));
        return sound;
    }

    private void copySound(OutputStream target) throws IOException {
        // Both the resource stream and the passed-in target are closed here, even when the copy
        // fails.
        try (InputStream in = view.getInputStream(soundResId); OutputStream out = target) {
            byte[] buffer = new byte[8192];
            // read into a non-empty buffer returns at least one byte or -1 at the end, so the loop
            // stops at end of stream; a 3680-byte sound fits in one 8192-byte buffer.
            for (int read; (read = in.read(buffer)) > 0; ) out.write(buffer, 0, read);
        }
    }
}
