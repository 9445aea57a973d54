/*
 * Shows the bundled sounds in a RecyclerView and routes taps either to the promoted app's link or
 * to the player screen. The activity acts as the view: onCreate hands itself to the presenter,
 * then asks it to populate the list, and the presenter calls back into createSoundListAdapter and
 * setSoundListAdapter. Each move to the player bumps a static transition count, which the
 * interstitial decision can see. Back presses go to the presenter, and the screen finishes only
 * when its exit handler receives message 200.
 */
package drariro.loveringtonesfree.presentation.soundlist;

import android.content.Intent;
import android.net.Uri;
import android.os.*;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.*;

import java.util.*;

import ads.AdStandIn;
import drariro.loveringtonesfree.*;
import drariro.loveringtonesfree.model.*;
import drariro.loveringtonesfree.presentation.soundplayer.*;

public class SoundListActivity extends AppCompatActivity implements ISoundListView {

    private final ISoundListPresenter presenter = new SoundListPresenter();
    private RecyclerView soundList;
    private SetSoundAsListAdapter soundListAdapter;
    /**
     * Read only inside createSoundListAdapter, so it affects only adapters built after
     * showRefCruzada has run.
     */
    private boolean refCruzada;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_list);
        soundList = findViewById(R.id.recyclerView_soundList);
        soundList.setLayoutManager(new LinearLayoutManager(this));
        // The presenter gets this view before it is asked to populate the list.
        presenter.initialize(this);
        presenter.populateRecyclerViewSoundList();
        // Must follow setContentView, because the banner is added to the first child of the
        // content view.
        if (presenter.shouldShowBannerAd()) AdStandIn.showBanner(this);
    }

    @Override
    public void onBackPressed() { presenter.retardedExit(); }

    @Override
    public void createSoundListAdapter(List<SoundListItem> soundListItems) {
        List<SetSoundAsListItem> rows = new ArrayList<>();
        for (SoundListItem sound : soundListItems) {
            // With the flag set, the row at index 1 gets the more_sounds icon and every other row
            // the ringtone icon; for items A, B, C that gives ringtone, more_sounds, ringtone.
            rows.add(new SetSoundAsListItem(refCruzada && rows.size() == 1 ? R.drawable.more_sounds : R.drawable.ringtone, sound.getName()));
        }
        soundListAdapter = new SetSoundAsListAdapter(rows, row -> {
            // The clicked view's adapter position indexes soundListItems directly, because rows
            // were built one per item in the same order.
            SoundListItem sound = soundListItems.get(soundList.getChildAdapterPosition(row));
            // An item with resId -99 opens the promoted app instead of the player.
            if (sound.getResId() == -99) presenter.openPlayStoreOfPromotedApp();
            else presenter.changeToActivitySoundPlayer(sound);
        });
    }

    @Override
    public void setSoundListAdapter() { soundList.setAdapter(soundListAdapter); }

    @Override
    public void showRefCruzada() { refCruzada = true; }

    @Override
    public void startActivityPromotedApp() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DrariRoAndLoveSongsApplication.config.getPromotedAppLink())));
    }

    @Override
    public void startActivitySoundPlayer(SoundListItem sound) {
        // Incremented before shouldShowInterstitial is asked, so the count it sees already
        // includes this tap.
        DrariRoAndLoveSongsApplication.soundListToSoundPlayerTransitions++;
        Intent player = new Intent(this, SoundPlayerActivity.class).putExtra("title", sound.getName()).putExtra("resId", sound.getResId());
        // With an interstitial, the player starts only once the ad dialog is dismissed.
        if (presenter.shouldShowInterstitial()) AdStandIn.showInterstitial(this, dialog -> startActivity(player));
        else startActivity(player);
    }

    @Override
    public Handler initializeExitHandler() {
        return new Handler(Looper.getMainLooper(), message -> {
            // Every message is consumed, but only what 200 finishes the activity.
            if (message.what == 200) finish();
            return true;
        });
    }
}
