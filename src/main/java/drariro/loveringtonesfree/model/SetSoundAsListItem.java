/*
 * Immutable row model pairing a drawable id with its label; the player also uses the image id to
 * tell which option was tapped.
 */
package drariro.loveringtonesfree.model;

public class SetSoundAsListItem {
    private final int image;
    private final String text;

    public SetSoundAsListItem(int image, String text) {
        this.image = image;
        this.text = text;
    }

    public int getImage() { return image; }

    public String getText() { return text; }
}
