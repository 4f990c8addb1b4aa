package android.app.wallpaper;

/** Lets Robolectric's WallpaperManager shadow load on SDK 35: it names this API 36 class. */
public final class WallpaperDescription {
    public Object getCropHints() {
        return null;
    }
}
