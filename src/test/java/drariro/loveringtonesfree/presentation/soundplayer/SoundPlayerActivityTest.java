/*
 * Robolectric tests that drive the real list and player activities end to end. Setup starts the
 * list and taps its third row, then builds the player from the intent that tap produced, so every
 * test begins on a player with real extras. Helpers tap rows, pick set-as options, accept the
 * latest dialog, read snackbars and grant the last permission request. Tests share the static
 * config and transition counter through the application class.
 */
package drariro.loveringtonesfree.presentation.soundplayer;

import static android.app.AppOpsManager.*;
import static drariro.loveringtonesfree.DrariRoAndLoveSongsApplication.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import drariro.loveringtonesfree.R;
import drariro.loveringtonesfree.presentation.soundlist.SoundListActivity;
import java.io.*;
import java.util.concurrent.TimeUnit;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerActivityTest {
    private static final String STORED = "content://media/external/audio/media/";
    private SoundListActivity list;
    private RecyclerView rows;
    private String shown;
    private SoundPlayerActivity player;

    @Before
    public void openTheThirdRow() {
        // The counter is static, so each test starts it from zero.
        soundListToSoundPlayerTransitions = 0;
        // Every media source reports a 1000 ms duration with no preparation delay, so playback
        // ends after one second of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        startList();
        player = Robolectric.buildActivity(SoundPlayerActivity.class, tap(2)).setup().get();
    }

    private void startList() {
        list = Robolectric.setupActivity(SoundListActivity.class);
        rows = list.findViewById(R.id.recyclerView_soundList);
        // A tall layout creates every row as a child, so getChildAt(i) matches adapter position i.
        rows.layout(0, 0, 1000, 100000);
        shown = "";
        for (int i = 0; i < rows.getChildCount(); i++) shown += ((TextView) rows.getChildAt(i).findViewById(R.id.textView_setAsItemText)).getText() + "\n";
        System.out.print(shown);
    }

    private Intent tap(int row) {
        rows.getChildAt(row).performClick();
        idleMainLooper();
        // Consumes the next started intent; it is null when nothing started, for example while an
        // interstitial is up.
        return shadowOf(list).getNextStartedActivity();
    }

    private void choose(int option) {
        player.setAsButton.performClick();
        idleMainLooper();
        player.setAsList.getChildAt(option).performClick();
    }

    private Intent accept() {
        // button1 is the dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        idleMainLooper();
        return shadowOf(player).getNextStartedActivity();
    }

    private String snackbar(boolean retry) {
        idleMainLooper(1, TimeUnit.SECONDS);
        if (retry) player.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        return ((TextView) player.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    private void grantRequestedPermissions() {
        ShadowActivity.PermissionsRequest request = shadowOf(player).getLastRequestedPermission();
        shadowOf(player.getApplication()).grantPermissions(request.requestedPermissions);
        // An empty grantResults suffices because the activity checks permissions again instead of
        // reading the array.
        player.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[0]);
    }

    @Test
    public void listShowsTheSoundsThePromotedAppAndTheBannerAsSet() {
        // Row 1 is the promoted-app entry, and the list ends with the last sound.
        assertTrue(shown.startsWith("Arabic Seduction\nMore love ringtones\n") && shown.endsWith("Sweet Voice!\n"));
        assertNotNull(player.findViewById(android.R.id.content).findViewWithTag("banner"));
        assertEquals(config.getPromotedAppLink(), tap(1).getDataString());
        config.setProperty("showBannerAd", "false");
        startList();
        assertNull(list.findViewById(android.R.id.content).findViewWithTag("banner"));
    }

    @Test
    public void theSetTransitionShowsTheInterstitialAndBackLeaves() {
        assertEquals("Full Of Love " + R.raw.full_of_love, player.getTitle() + " " + player.getSongResId());
        tap(2);
        // The third transition starts nothing at once, so an interstitial stands in the way.
        assertNull(tap(2));
        player.goBackButton.performClick();
        ShadowDialog.getLatestDialog().dismiss();
        idleMainLooper();
        assertTrue(player.isFinishing());
        list.onBackPressed();
        idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(list.isFinishing());
    }

    @Test
    public void playTogglesTheSoundUntilItsEndAndTheFifthPlayAsksForARating() {
        for (int tap = 1; tap < 9; tap++) player.playButtonPlayer.performClick();
        // Eight taps are four start-stop pairs, so playback is stopped and only four plays are
        // counted: no rating dialog yet.
        assertFalse(((SoundPlayerPresenter) player.presenter).mediaPlayer.isPlaying() || ShadowDialog.getLatestDialog() != null);
        // The ninth tap is the fifth play, which shows the rating dialog.
        player.playButtonPlayer.performClick();
        assertEquals(R.drawable.stop, shadowOf(player.playButtonPlayer.getDrawable()).getCreatedFromResId());
        assertEquals("market://details?id=drariro.loveringtonesfree", accept().getDataString());
        // Two seconds pass the 1000 ms duration, so the completion listener restores the play
        // icon.
        idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(R.drawable.play, shadowOf(player.playButtonPlayer.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void ringtoneNeedsWriteSettingsAndRetriesAFailedStore() {
        ShadowAppOpsManager appOps = shadowOf(player.getSystemService(android.app.AppOpsManager.class));
        // With WRITE_SETTINGS errored, canWrite is false and choosing ringtone shows the settings
        // dialog.
        appOps.setMode(OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), player.getPackageName(), MODE_ERRORED);
        choose(0);
        Intent settings = accept();
        appOps.setMode(OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), player.getPackageName(), MODE_ALLOWED);
        // An unconnected PipedOutputStream throws on write, so storing into row 1 fails and row 2
        // succeeds on retry.
        shadowOf(player.getContentResolver()).registerOutputStream(Uri.parse(STORED + 1), new PipedOutputStream());
        // The intent carries the ringtone type as request code; result code 0 is ignored by the
        // activity.
        shadowOf(player).receiveResult(settings, 0, null);
        assertEquals("Something went wrong", snackbar(true));
        assertEquals("Done", snackbar(false));
        // The system ringtone setting points at the row written on retry.
        assertEquals(STORED + 2, android.provider.Settings.System.getString(player.getContentResolver(), "ringtone"));
    }

    @Test
    public void contactShareMoreSoundsAndDownloadDoWhatTheySay() throws IOException {
        choose(3);
        grantRequestedPermissions();
        Intent pick = shadowOf(player).getNextStartedActivityForResult().intent;
        // -1 is RESULT_OK, so the picked contact gets the ringtone.
        shadowOf(player).receiveResult(pick, -1, new Intent().setData(Uri.parse("content://com.android.contacts/contacts/5")));
        // The contact's custom_ringtone is the first MediaStore row inserted in this test.
        assertEquals(STORED + 1 + " Done", shadowOf(player.getContentResolver()).getUpdateStatements().get(0).getContentValues().get("custom_ringtone") + " " + snackbar(false));
        choose(4);
        Intent send = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared copy holds 3680 bytes, the same length the downloaded file must have.
        assertEquals(3680, player.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM)).available());
        choose(5);
        assertEquals(config.getPromotedAppLink(), shadowOf(player).getNextStartedActivity().getDataString());
        player.downloadSoundButton.performClick();
        grantRequestedPermissions();
        File downloads = android.os.Environment.getExternalStoragePublicDirectory("Download");
        // Checks both the sound_downloaded message and the written file's size.
        assertEquals("Full Of Love.ogg saved in " + downloads + " 3680", snackbar(false) + " " + new File(downloads, "Full Of Love.ogg").length());
    }
}
