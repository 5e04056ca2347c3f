package android.app.wallpaper;

/**
 * Test host fix: Robolectric's wallpaper shadow names this SDK 36 class, which the SDK 35 jar
 * lacks, so WallpaperManager could not load under the tests. Only the type is needed.
 */
public final class WallpaperDescription {
}
