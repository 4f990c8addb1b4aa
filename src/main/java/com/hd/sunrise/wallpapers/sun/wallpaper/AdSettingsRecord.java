package com.hd.sunrise.wallpapers.sun.wallpaper;

/**
 * Data holder that pairs a long version with an AdSettings; it has no behavior.
 */
public class AdSettingsRecord {
    public long ubuntu;
    public AdSettings cascade;
}
