package cn.ralmevia.romg.xmas_hand;

import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import com.wiyun.engine.nodes.Director;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: does the Android system's part, runs the wallpaper for 10 s and prints its scene. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperRun {

	/** The launcher suggests 960x800; the system creates the service, gives its engine a 480x800 surface and shows it. */
	static WallpaperService.Engine start() {
		WallpaperManager.getInstance(RuntimeEnvironment.getApplication()).suggestDesiredDimensions(960, 800);
		WallpaperService service = Robolectric.setupService(WiEngineLiveWallpaperService.class);
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 480, 800);
		engine.onVisibilityChanged(true);
		return engine;
	}

	static void frames(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void run() {
		start();
		frames(10000);
		System.out.println(Director.getInstance().getRunningScene());
	}
}
