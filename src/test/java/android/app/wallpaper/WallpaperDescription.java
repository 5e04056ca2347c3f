/*
 * Test-only: Robolectric 4.18.1's WallpaperManager shadow names this class (added in SDK 36) in its
 * method signatures, and SDK 35's android-all lacks it, so WallpaperManager fails to initialize.
 * An empty class by that name lets the shadow load; SDK 35 never calls those methods.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
