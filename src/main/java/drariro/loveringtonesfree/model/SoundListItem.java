/*
 * Immutable entry for one sound: its display name and raw resource id, where -99 marks the
 * promoted-app row.
 */
package drariro.loveringtonesfree.model;

public class SoundListItem {
    private final String name;
    private final int resId;

    public SoundListItem(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    public String getName() { return name; }

    public int getResId() { return resId; }
}
