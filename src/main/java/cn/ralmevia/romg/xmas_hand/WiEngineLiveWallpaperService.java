/*
 * Runs a live wallpaper on a shared WiEngine Director. The service stores itself in a static field
 * and attaches itself to the Director as its context. On its first surface change, each engine
 * builds a scene whose only child is a BgLayer and starts the Director with it. The engine then
 * passes visibility to the Director as resume or pause, and touches to the Director. Page offsets
 * and preference changes go straight to the layer. On destroy the engine unregisters its listener,
 * ends the Director and drops the layer.
 */
package cn.ralmevia.romg.xmas_hand;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;

/**
 * 动态壁纸服务: runs the WiEngine director with a scene holding BgLayer.
 */
public class WiEngineLiveWallpaperService extends WallpaperService {

	/**
	 * Set in onCreate, so it is null until the service has been created, and afterwards it holds
	 * the last service created.
	 */
	private static WiEngineLiveWallpaperService instance;

	/** BgLayer reads its Context and the desired wallpaper size from here. */
	public static WiEngineLiveWallpaperService getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		Director.getInstance().attachContext(this);
	}

	@Override
	public Engine onCreateEngine() {
		return new WiEngine();
	}

	class WiEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {

		private BgLayer bgLayer;

		private SharedPreferences sp;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			// Without this the engine gets no onTouchEvent calls, so no touch would reach the
			// Director.
			setTouchEventsEnabled(true);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			Director.getInstance().setWindowSize(width, height);
			// The surface can change more than once, for example on rotation. The window size
			// follows each change, but the scene and the listener are made only once per engine.
			if (bgLayer == null) {
				bgLayer = (BgLayer) BgLayer.make();
				Scene scene = Scene.make();
				scene.addChild(bgLayer);
				Director.getInstance().runWithScene(scene);
				sp = PreferenceManager.getDefaultSharedPreferences(WiEngineLiveWallpaperService.this);
				sp.registerOnSharedPreferenceChangeListener(this);
			}
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				Director.getInstance().resume();
			} else {
				Director.getInstance().pause();
			}
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			Director.getInstance().onTouchEvent(event);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
				int xPixelOffset, int yPixelOffset) {
			if (bgLayer != null) {
				bgLayer.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
			}
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			// No null check is needed here. The listener is registered only after bgLayer is set,
			// and it is unregistered in onDestroy before bgLayer is cleared.
			bgLayer.onPreferenceChanged(sharedPreferences);
		}

		@Override
		public void onDestroy() {
			// sp stays null when the surface never changed, because nothing was registered then.
			if (sp != null) {
				sp.unregisterOnSharedPreferenceChangeListener(this);
			}
			Director.getInstance().end();
			bgLayer = null;
			super.onDestroy();
		}
	}
}
