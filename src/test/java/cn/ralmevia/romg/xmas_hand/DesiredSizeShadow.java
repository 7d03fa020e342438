package cn.ralmevia.romg.xmas_hand;

import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plays the system's part for the desired wallpaper size: keeps what suggestDesiredDimensions was given.
 * Robolectric's own shadow always answers 0 and fails on android-all 15.
 */
@Implements(WallpaperManager.class)
public class DesiredSizeShadow {
	private static int desiredWidth;
	private static int desiredHeight;

	@Implementation
	protected void suggestDesiredDimensions(int width, int height) {
		desiredWidth = width;
		desiredHeight = height;
	}

	@Implementation
	protected int getDesiredMinimumWidth() {
		return desiredWidth;
	}

	@Implementation
	protected int getDesiredMinimumHeight() {
		return desiredHeight;
	}
}
