/*
 * Plays one bundled sound named by the intent extras and offers to set it as ringtone,
 * notification, alarm or contact ringtone, share it, open the promoted app, or save it to
 * Downloads. The activity is a passive view: button clicks go to the presenter, which calls back
 * here for dialogs, snackbars, permission checks, the content resolver and the media player.
 * Results come back through onActivityResult (write-settings screen and contact picker) and
 * onRequestPermissionsResult (contacts and storage), which hand control back to the presenter.
 * Interaction counts for the rating prompt live in this activity's private preferences.
 */
package drariro.loveringtonesfree.presentation.soundplayer;

import static android.Manifest.permission.*;

import android.content.*;
import android.content.pm.PackageManager;
import android.media.*;
import android.net.Uri;
import android.os.Bundle;
import android.provider.*;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.*;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.*;

import com.google.android.material.snackbar.Snackbar;

import java.io.*;
import java.util.*;

import ads.AdStandIn;
import butterknife.ButterKnife;
import drariro.loveringtonesfree.*;
import drariro.loveringtonesfree.model.SetSoundAsListItem;

public class SoundPlayerActivity extends AppCompatActivity implements ISoundPlayerView {

    /**
     * The write-settings screen instead uses the sound type as its request code, and the storage
     * request uses 0; the RingtoneManager type values 1, 2 and 4 never equal 10, so
     * onActivityResult can tell them apart.
     */
    private static final int REQUEST_PICK_CONTACT = 10, REQUEST_CONTACTS_PERMISSIONS = 11;

    CoordinatorLayout placeSnackBar;
    ImageView playButtonPlayer, setAsButton, downloadSoundButton, goBackButton;
    final ISoundPlayerPresenter presenter = new SoundPlayerPresenter();
    /**
     * Set by the presenter just before the settings dialog shows; it becomes that screen's request
     * code, so the result says which type to retry.
     */
    int settingsPermissionType;
    RecyclerView setAsList;
    /**
     * Both are set when the set-as dialog is built, and onSetAsOptionClick needs both to dismiss
     * it and find the tapped option.
     */
    private AlertDialog setAsDialog;
    private SetSoundAsListAdapter setAsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_player);
        ButterKnife.bind(this);
        presenter.initialize(this);
        // Must run before getReadyToPlaySound, which loads the resource id read here; reversed,
        // the presenter would still hold id 0.
        presenter.getSoundListItemInfo();
        presenter.getReadyToPlaySound();
        playButtonPlayer.setOnClickListener(v -> presenter.playSound());
        setAsButton.setOnClickListener(v -> presenter.showSetAsDialog());
        downloadSoundButton.setOnClickListener(v -> presenter.downloadSound());
        goBackButton.setOnClickListener(v -> onBackPressed());
        if (presenter.shouldShowBannerAd()) AdStandIn.showBanner(this);
    }

    @Override
    public void onBackPressed() {
        // With an interstitial, the screen finishes only when the ad dialog is dismissed.
        if (presenter.shouldShowInterstitial()) AdStandIn.showInterstitial(this, dialog -> finish());
        else finish();
    }

    @Override
    protected void onDestroy() {
        // Frees the presenter's MediaPlayer before the activity is torn down.
        presenter.releaseSound();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other code is a return from the write-settings screen, where the result code is
        // ignored and the permission is checked again; a cancelled contact pick does nothing.
        if (requestCode != REQUEST_PICK_CONTACT) presenter.handleSettingsPermission(requestCode);
        else if (resultCode == RESULT_OK) presenter.setSoundAsContactRingtone(data.getData());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Contacts requests rerun the contact flow with permissionsAnswered true, so a second
        // denial shows a retry snackbar instead of asking again. Every other code takes the
        // storage branch, which ignores grantResults and checks the permission again.
        if (requestCode == REQUEST_CONTACTS_PERMISSIONS) setSoundAsContact(true);
        else if (presenter.checkWriteExternalStoragePermission()) presenter.downloadSound();
        else presenter.createSnackbarWrittingPermissionRetry();
    }

    private void onSetAsOptionClick(View option) {
        setAsDialog.dismiss();
        // The option is recognised by its image id rather than its position; more_sounds and any
        // unknown image fall to the default and open the promoted app.
        switch (setAsAdapter.getItem(setAsList.getChildAdapterPosition(option)).getImage()) {
            case R.drawable.ringtone: presenter.setSoundAsRingtone(); break;
            case R.drawable.notification: presenter.setSoundAsNotification(); break;
            case R.drawable.alarm: presenter.setSoundAsAlarm(); break;
            case R.drawable.contact: setSoundAsContact(false); break;
            case R.drawable.share: presenter.setAsShareSound(); break;
            default: presenter.setAsMoreSounds();
        }
    }

    /**
     * Starts the contact picker once both contact permissions are held; otherwise it asks on the
     * first try and offers a retry snackbar after an answer.
     */
    private void setSoundAsContact(boolean permissionsAnswered) {
        List<String> denied = presenter.checkNeededPermissionsForSoundAsContact();
        if (denied.isEmpty()) presenter.selectContactFromContactList();
        else if (permissionsAnswered) presenter.createSnackbarMultiplePermissionRetry();
        else presenter.makeRequiredPermissionRequest(denied);
    }

    /**
     * Given a null listener, the Material Snackbar shows no action button, which
     * createSnackbarInformation relies on.
     */
    private void snackbar(String message, View.OnClickListener retry) {
        Snackbar.make(placeSnackBar, message, Snackbar.LENGTH_LONG).setAction(R.string.retry, retry).show();
    }

    /**
     * A null onOk leaves the OK button just closing the dialog.
     */
    private AlertDialog dialog(int message, DialogInterface.OnClickListener onOk) {
        return new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, onOk).create();
    }

    private void share(Uri sound, String title) {
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("audio/*").putExtra(Intent.EXTRA_STREAM, sound), title));
    }

    @Override
    public void showDialog(AlertDialog dialog) { dialog.show(); }

    @Override
    public AlertDialog createSetSoundAsDialog() {
        // A new RecyclerView is built each time; it and the dialog are kept in fields so option
        // clicks can map positions and dismiss.
        setAsList = new RecyclerView(this);
        setAsList.setLayoutManager(new LinearLayoutManager(this));
        return setAsDialog = new AlertDialog.Builder(this).setView(setAsList).create();
    }

    @Override
    public String getTextUnespectedError() { return getString(R.string.unexpected_error); }

    @Override
    public void createSnackbarRetryBecauseUnespectedError(int setSoundAsType) {
        // Retry reruns the same ringtone, notification or alarm type that failed.
        snackbar(getTextUnespectedError(), v -> presenter.setSoundAsRingtoneOrNotificationOrAlarm(setSoundAsType));
    }

    @Override
    public void createSnackbarInformation(String informationMessage) { snackbar(informationMessage, null); }

    @Override
    public void shareSoundLegacy(String soundFilePath, String soundTitle) { share(Uri.fromFile(new File(soundFilePath)), soundTitle); }

    @Override
    public String getTextSoundDownloaded(String soundFileName, String soundPath) {
        return getString(R.string.sound_downloaded, soundFileName, soundPath);
    }

    @Override
    public void shareSound(Uri soundUri) { share(soundUri, getAppName()); }

    @Override
    public String getAppName() { return getString(R.string.app_name); }

    @Override
    public String getAppPackageName() { return getPackageName(); }

    @Override
    public AlertDialog createSettingsPermissionDialog() {
        Intent settings = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
        // The lambda reads settingsPermissionType when OK is tapped, so it uses the latest value
        // the presenter wrote.
        return dialog(R.string.settings_permission, (dialog, which) -> startActivityForResult(settings, settingsPermissionType));
    }

    @Override
    public boolean isSettingPermissionConceded() { return Settings.System.canWrite(this); }

    @Override
    public MediaPlayer getSelectedSound(int songResId) {
        try {
            MediaPlayer player = setSoundDataSource(new MediaPlayer(), Uri.parse("android.resource://" + getPackageName() + "/" + songResId));
            player.prepare();
            return player;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getSongTittle() { return getIntent().getStringExtra("title"); }

    /**
     * Falls back to 0 when the extra is missing.
     */
    @Override
    public int getSongResId() { return getIntent().getIntExtra("resId", 0); }

    @Override
    public void setPlayStopButtonImage(int imageResId) { playButtonPlayer.setImageResource(imageResId); }

    @Override
    public String getTextDone() { return getString(R.string.done); }

    @Override
    public List<SetSoundAsListItem> getSetSoundAsOptions() {
        // Images and labels pair by index, so set_as_options needs at least six entries; extras
        // are ignored. The test relies on this order: 0 ringtone, 3 contact, 4 share, 5 more
        // sounds.
        int[] images = {R.drawable.ringtone, R.drawable.notification, R.drawable.alarm, R.drawable.contact, R.drawable.share, R.drawable.more_sounds};
        String[] texts = getResources().getStringArray(R.array.set_as_options);
        List<SetSoundAsListItem> options = new ArrayList<>();
        for (int i = 0; i < images.length; i++) options.add(new SetSoundAsListItem(images[i], texts[i]));
        return options;
    }

    @Override
    public void createSetAsListAdapter(List<SetSoundAsListItem> setSoundAsOptions) {
        setAsAdapter = new SetSoundAsListAdapter(setSoundAsOptions, this::onSetAsOptionClick);
    }

    @Override
    public void setSetSoundAsListAdapter() { setAsList.setAdapter(setAsAdapter); }

    /**
     * Returns the raw PackageManager result; the presenter compares it with PERMISSION_GRANTED.
     */
    @Override
    public int checkReadContactsPermission() { return checkSelfPermission(READ_CONTACTS); }

    @Override
    public int checkWriteContactsPermission() { return checkSelfPermission(WRITE_CONTACTS); }

    @Override
    public void makeRequiredPermissionsRequest(List<String> deniedPermissions) {
        // The request code routes the answer back into setSoundAsContact(true).
        requestPermissions(deniedPermissions.toArray(new String[0]), REQUEST_CONTACTS_PERMISSIONS);
    }

    @Override
    public boolean checkWriteExternalStoragePermission() {
        return checkSelfPermission(WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void makeWriteExternalStorageRequestPermission() {
        // Request code 0 lands in the storage branch of onRequestPermissionsResult, which retries
        // the download when granted.
        requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, 0);
    }

    @Override
    public void createSnackbarRetryMultiplePermission() {
        // Retry checks again which contact permissions are still denied and asks only for those.
        snackbar(getString(R.string.permission_needed),
                v -> presenter.makeRequiredPermissionRequest(presenter.checkNeededPermissionsForSoundAsContact()));
    }

    @Override
    public ContentResolver getTheContentResolver() { return getContentResolver(); }

    @Override
    public MediaPlayer setSoundDataSource(MediaPlayer mediaPlayer, Uri ringtoneUriNew) throws IOException {
        mediaPlayer.setDataSource(this, ringtoneUriNew);
        return mediaPlayer;
    }

    @Override
    public void setActualDefaultRingtoneUri(int typeRingtone, Uri ringtoneUriNew) {
        RingtoneManager.setActualDefaultRingtoneUri(this, typeRingtone, ringtoneUriNew);
    }

    @Override
    public void makeIntentToSelectContact() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQUEST_PICK_CONTACT);
    }

    /**
     * The count lives in this activity's private preferences under "interactions", so it carries
     * across launches; it starts at 0.
     */
    @Override
    public int getNumberOfInteractions() { return getPreferences(MODE_PRIVATE).getInt("interactions", 0); }

    @Override
    public void setNumberOfInteractions(int numberOfInteractions) {
        getPreferences(MODE_PRIVATE).edit().putInt("interactions", numberOfInteractions).apply();
    }

    @Override
    public AlertDialog createWritingPermissionDialog() {
        return dialog(R.string.writing_permission_denied, null);
    }

    @Override
    public AlertDialog createDialogRateApp() {
        // The rating dialog's OK opens the store page for this package.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getAppPackageName()));
        return dialog(R.string.rate_app, (dialog, which) -> startActivity(store));
    }

    @Override
    public void createSnackbarRetryWrittingPermissions() {
        snackbar(getString(R.string.permission_needed), v -> presenter.makeWriteExternalStoragePermissionRequest());
    }

    /**
     * The caller owns and closes the stream; copySound does so with try-with-resources.
     */
    @Override
    public InputStream getInputStream(int id) { return getResources().openRawResource(id); }

    @Override
    public void startActivityPromotedApp() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DrariRoAndLoveSongsApplication.config.getPromotedAppLink())));
    }
}
