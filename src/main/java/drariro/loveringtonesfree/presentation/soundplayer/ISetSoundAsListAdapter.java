/*
 * Declares no members; the set-as view holder implements it as a marker.
 */
package drariro.loveringtonesfree.presentation.soundplayer;

public interface ISetSoundAsListAdapter {
}
