/*
 * Typed getters over string properties. Flags go through Boolean.parseBoolean, so a missing key
 * reads as false, while a missing or non-numeric soundListToSoundPlayer throws
 * NumberFormatException.
 */
package drariro.loveringtonesfree;

import java.util.Properties;

public class Config extends Properties {
    private boolean is(String setting) { return Boolean.parseBoolean(getProperty(setting)); }

    public boolean isShowRefCruzada() { return is("showRefCruzada"); }

    public String getPromotedAppLink() { return getProperty("promotedAppLink"); }

    public String getPromotedAppName() { return getProperty("promotedAppName"); }

    public int getSoundListToSoundPlayer() { return Integer.parseInt(getProperty("soundListToSoundPlayer")); }

    public boolean isShowListAd() { return is("showListAd"); }

    public boolean isShowBannerAd() { return is("showBannerAd"); }
}
