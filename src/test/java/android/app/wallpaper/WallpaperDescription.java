/*
 * Test-only: the API 36 class that Robolectric 4.18.1's ShadowWallpaperManager names in its
 * methods. The SDK 35 framework jar lacks it, so without it WallpaperManager (which the stamp
 * position and preview screens read) fails to load under test.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
