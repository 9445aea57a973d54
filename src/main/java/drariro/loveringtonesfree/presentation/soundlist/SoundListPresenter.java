/*
 * Presenter for the sound list screen: it keeps the view passed to initialize and answers that
 * view's requests. It builds the fixed catalogue of sounds, hands navigation back to the view, and
 * reads flags from the application-wide config and transition counter.
 * populateRecyclerViewSoundList drives the main path: it builds the item list, which may tell the
 * view to show the cross-promotion, then has the view create and attach the adapter. The methods
 * that call back into the view need initialize to have run first, while the two ad checks read
 * only static application state.
 */
package drariro.loveringtonesfree.presentation.soundlist;

import java.util.ArrayList;
import java.util.List;

import drariro.loveringtonesfree.R;
import drariro.loveringtonesfree.DrariRoAndLoveSongsApplication;
import drariro.loveringtonesfree.model.SoundListItem;

public class SoundListPresenter implements ISoundListPresenter {

    /**
     * Set only by initialize and null until then, so any call that reaches the view before
     * initialize throws NullPointerException.
     */
    ISoundListView view;

    @Override
    public void initialize(SoundListActivity view) {
        this.view = view;
    }

    /**
     * The list is built first because getSoundList may call showRefCruzada on the view. The view
     * then creates the adapter from that list before attaching it, and setSoundListAdapter takes
     * no argument, so it relies on the adapter that createSoundListAdapter has just made.
     */
    @Override
    public void populateRecyclerViewSoundList() {
        List<SoundListItem> soundListItems = getSoundList();
        this.view.createSoundListAdapter(soundListItems);
        this.view.setSoundListAdapter();
    }

    //Hard coded
    private List<SoundListItem> getSoundList() {
        // Builds a new list on each call from fixed titles and raw resource ids, in the order
        // shown: 36 sounds, plus one promoted entry when the config allows it.
        List<SoundListItem> soundListItems = new ArrayList<>();

        SoundListItem soundItem1 = new SoundListItem("Arabic Seduction", R.raw.arabic_seduction );
        soundListItems.add(soundItem1);

        //Si hay que agregar el item de promocion
        if (DrariRoAndLoveSongsApplication.config.isShowRefCruzada() &&
                DrariRoAndLoveSongsApplication.config.getPromotedAppLink() !=null &&
                !DrariRoAndLoveSongsApplication.config.getPromotedAppLink().equals("")){
            // Reached only when isShowRefCruzada is true and the promoted link is neither null nor
            // empty; a null link stops at the null check before equals is called. The promoted
            // entry takes the promoted app name and -99 in place of an R.raw id, and it lands at
            // index 1, between Arabic Seduction and Full Of Love, for 37 items in all.
            this.view.showRefCruzada();
            SoundListItem promotedSound = new SoundListItem(DrariRoAndLoveSongsApplication.config.getPromotedAppName(), -99);
            soundListItems.add(promotedSound);
        }

        SoundListItem soundItem2 = new SoundListItem("Full Of Love", R.raw.full_of_love );
        soundListItems.add(soundItem2);

        SoundListItem soundItem3 = new SoundListItem("I Miss You", R.raw.i_miss_you );
        soundListItems.add(soundItem3);

        SoundListItem soundItem4 = new SoundListItem("Good Morning my darling", R.raw.good_moring_my_darling );
        soundListItems.add(soundItem4);

        SoundListItem soundItem5 = new SoundListItem("Come Closer", R.raw.come_closer );
        soundListItems.add(soundItem5);

        SoundListItem soundItem6 = new SoundListItem("Heart Touching music", R.raw.heart_touching_music );
        soundListItems.add(soundItem6);

        SoundListItem soundItem7 = new SoundListItem("Hope To See You Again", R.raw.hope_to_see_you_again );
        soundListItems.add(soundItem7);

        SoundListItem soundItem8 = new SoundListItem("Unconditional Love", R.raw.inconditional_love );
        soundListItems.add(soundItem8);

        SoundListItem soundItem9 = new SoundListItem("Good Morning my Love", R.raw.good_morning_my_love );
        soundListItems.add(soundItem9);

        SoundListItem soundItem10 = new SoundListItem("Express your Feelings", R.raw.express_your_feelings );
        soundListItems.add(soundItem10);

        SoundListItem soundItem11 = new SoundListItem("I Remember You", R.raw.i_remember_you );
        soundListItems.add(soundItem11);

        SoundListItem soundItem12 = new SoundListItem("Knocking Your Heart", R.raw.knocking_your_heart );
        soundListItems.add(soundItem12);

        SoundListItem soundItem13 = new SoundListItem("Love Ringtone", R.raw.love_ringtone );
        soundListItems.add(soundItem13);

        SoundListItem soundItem14 = new SoundListItem("Love You And Need You", R.raw.love_you_and_need_you );
        soundListItems.add(soundItem14);

        SoundListItem soundItem15 = new SoundListItem("Happy Times", R.raw.happy_time );
        soundListItems.add(soundItem15);

        SoundListItem soundItem16 = new SoundListItem("Sad to Say Good Bye", R.raw.sad_to_say_good_bye );
        soundListItems.add(soundItem16);

        SoundListItem soundItem17 = new SoundListItem("Short Romantic Sound", R.raw.short_romantic_sound );
        soundListItems.add(soundItem17);

        SoundListItem soundItem18 = new SoundListItem("Sms Love Sound", R.raw.sms_love_sound );
        soundListItems.add(soundItem18);

        SoundListItem soundItem19 = new SoundListItem("I Like You", R.raw.i_like_you );
        soundListItems.add(soundItem19);

        SoundListItem soundItem20 = new SoundListItem("Bollywood Tentation", R.raw.bollywood_tentation );
        soundListItems.add(soundItem20);

        SoundListItem soundItem21 = new SoundListItem("Please Come Back", R.raw.please_come_back );
        soundListItems.add(soundItem21);

        SoundListItem soundItem22 = new SoundListItem("Guitar Declaration", R.raw.guitarr_declaration );
        soundListItems.add(soundItem22);

        SoundListItem soundItem23 = new SoundListItem("Eternal Love", R.raw.eternal_love );
        soundListItems.add(soundItem23);

        SoundListItem soundItem24 = new SoundListItem("Will Be Back", R.raw.will_be_back );
        soundListItems.add(soundItem24);

        SoundListItem soundItem25 = new SoundListItem("With Love For You", R.raw.with_love_for_you );
        soundListItems.add(soundItem25);

        SoundListItem soundItem26 = new SoundListItem("You Are Beautiful", R.raw.you_are_beautiful );
        soundListItems.add(soundItem26);

        SoundListItem soundItem27 = new SoundListItem("Handsome Girl", R.raw.handsome_girl );
        soundListItems.add(soundItem27);

        SoundListItem soundItem28 = new SoundListItem("Sweet Melody!", R.raw.sweet_melody );
        soundListItems.add(soundItem28);

        SoundListItem soundItem29 = new SoundListItem("Romantic Ringtone", R.raw.romantic_ringtone );
        soundListItems.add(soundItem29);

        SoundListItem soundItem30 = new SoundListItem("Touch Me Again", R.raw.touch_me_again );
        soundListItems.add(soundItem30);

        SoundListItem soundItem31 = new SoundListItem("Spanish True Love", R.raw.spanish_true_love );
        soundListItems.add(soundItem31);

        SoundListItem soundItem32 = new SoundListItem("Sweety I Love You", R.raw.sweety_i_love_you );
        soundListItems.add(soundItem32);

        SoundListItem soundItem33 = new SoundListItem("You Changed My Life", R.raw.you_changed_my_life );
        soundListItems.add(soundItem33);

        SoundListItem soundItem34 = new SoundListItem("No More Lies", R.raw.no_more_lies );
        soundListItems.add(soundItem34);

        SoundListItem soundItem35 = new SoundListItem("Romantic Melody", R.raw.romantic_melody );
        soundListItems.add(soundItem35);

        SoundListItem soundItem36 = new SoundListItem("Sweet Voice!", R.raw.sweet_voice );
        soundListItems.add(soundItem36);

        return soundListItems;
    }



    /**
     * Pure delegation: the view decides how the promoted app is opened.
     */
    @Override
    public void openPlayStoreOfPromotedApp() {
        this.view.startActivityPromotedApp();
    }

    /**
     * Passes the tapped item straight to the view, which starts the player with it.
     */
    @Override
    public void changeToActivitySoundPlayer(SoundListItem sound) {
        this.view.startActivitySoundPlayer(sound);
    }

    /**
     * True only when the transition counter equals the configured value exactly and list ads are
     * on. With a configured 3, a counter of 3 gives true but 2 or 4 gives false, because the test
     * is == rather than >=.
     */
    @Override
    public boolean shouldShowInterstitial() {
        return DrariRoAndLoveSongsApplication.soundListToSoundPlayerTransitions ==
                DrariRoAndLoveSongsApplication.config.getSoundListToSoundPlayer()
                && DrariRoAndLoveSongsApplication.config.isShowListAd();
    }

    /**
     * Gets a handler from the view and posts an empty message with what 200 after a 500 ms delay;
     * the exit work happens wherever that handler processes the message.
     */
    @Override
    public void retardedExit() {
        this.view.initializeExitHandler().sendEmptyMessageDelayed(200, 500);
    }

    /**
     * Reads the banner flag from the shared config on every call, so a config change shows up on
     * the next call.
     */
    @Override
    public boolean shouldShowBannerAd() {
        return DrariRoAndLoveSongsApplication.config.isShowBannerAd();
    }
}
