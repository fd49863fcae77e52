// Stands in for android.app.wallpaper.WallpaperDescription (API 36): Robolectric 4.18.1's WallpaperManager shadow names it, the SDK 35 android-all jar lacks it, so WallpaperManager could not load.
package android.app.wallpaper;

public class WallpaperDescription {
}
