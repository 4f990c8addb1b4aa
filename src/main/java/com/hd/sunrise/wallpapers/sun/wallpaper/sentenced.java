package com.hd.sunrise.wallpapers.sun.wallpaper;

/**
 * Data holder that pairs a long with a derbyshire; it has no behavior.
 */
public class sentenced {
    public long ubuntu;
    public derbyshire cascade;
}
