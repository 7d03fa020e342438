/*
 * Checks the wallpaper through the calls WallpaperRun.start plays for the system: a 960x800
 * desired size, a 480x800 surface, then visible. The tests read the scene graph the BgLayer builds
 * and check the background and foreground sprites, the tint, the falling emitters, the touch
 * sparkle, page scrolling and the firework timer. Preferences written through prefs() go to the
 * same default store the service listens to, and each assertion relies on the layer having reacted
 * by the time apply returns. After each test the engine is destroyed, which unregisters that
 * listener and ends the Director.
 */
package cn.ralmevia.romg.xmas_hand;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.particle.ParticleSystem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The jobs of the wallpaper, through the service as the system runs it. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	/**
	 * A test that destroys the engine itself sets this to null, so destroy does not call onDestroy
	 * a second time.
	 */
	private WallpaperService.Engine engine;

	@After
	public void destroy() {
		if (engine != null) {
			engine.onDestroy();
		}
	}

	private BgLayer start() {
		engine = WallpaperRun.start();
		// The service built a scene whose only child is the BgLayer, so the first child is taken
		// as the layer.
		return (BgLayer) Director.getInstance().getRunningScene().getChildren().get(0);
	}

	private static SharedPreferences.Editor prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
	}

	/**
	 * Looks only at direct children and keeps their z order, so lists of emitters can be compared
	 * as ordered strings.
	 */
	private static <T extends Node> List<T> of(Node parent, Class<T> kind) {
		List<T> found = new ArrayList<>();
		for (Node child : parent.getChildren()) {
			if (kind.isInstance(child)) {
				found.add(kind.cast(child));
			}
		}
		return found;
	}

	private static Sprite background(BgLayer layer) {
		// Exactly one sprite must be under layerBg, so a background swap has to replace the old
		// sprite and not add a second one.
		List<Sprite> sprites = of(layer.layerBg, Sprite.class);
		assertEquals(1, sprites.size());
		return sprites.get(0);
	}

	private static String textures(List<? extends ParticleSystem> systems) {
		StringBuilder names = new StringBuilder();
		for (ParticleSystem system : systems) {
			// Gives the texture name and the maximum particle count of each system, space
			// separated, for example "e2.png 7 e3.png 5".
			names.append(system.getTexture()).append(' ').append(system.getMaxParticleCount()).append(' ');
		}
		return names.toString().trim();
	}

	private void touch(int action, float x, float y) {
		// The coordinates are view coordinates, with y growing downwards; the time and meta state
		// are both 0.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void startShowsTheSceneAndRunsFramesWhileVisible() {
		BgLayer layer = start();
		Sprite bg = background(layer);
		assertEquals("bg1.jpg", bg.getTexture().toString());
		// The background is expected at the centre of the 960x800 desired area, (480, 400), and
		// not at the centre of the 480-wide surface.
		assertEquals(480, bg.getPositionX(), 0);
		assertEquals(400, bg.getPositionY(), 0);
		assertEquals(2, bg.getScaleX(), 0);
		assertEquals("(255,255,255)", bg.getColor().toString());
		for (ParticleLiuxing1 fall : of(layer, ParticleLiuxing1.class)) {
			assertEquals(9, fall.getZOrder());
		}
		assertEquals("e19.png 153 e18.png 173 e17.png 123 e1.png 167 e14.png 143",
				textures(of(layer, ParticleLiuxing1.class)));
		ParticleFlower flower = of(layer, ParticleFlower.class).get(0);
		assertEquals(10, flower.getZOrder());
		assertFalse(flower.isActive());

		// While the wallpaper is visible the Director keeps its next frame queued on the main
		// looper, and after it is hidden nothing is queued.
		assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);
		engine.onVisibilityChanged(false);
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void backgroundFollowsBgAndKeepsItsSpriteOutOfRange() {
		BgLayer layer = start();
		prefs().putInt("bg", 3).apply();
		assertEquals("bg4.jpg", background(layer).getTexture().toString());
		// bg 3 gives bg4.jpg. The value 8 is out of range, so the sprite from the last valid value
		// stays.
		prefs().putInt("bg", 8).apply();
		assertEquals("bg4.jpg", background(layer).getTexture().toString());
	}

	@Test
	public void tintStaysAcrossABackgroundSwap() {
		BgLayer layer = start();
		prefs().putInt("red", 10).putInt("green", 20).putInt("blue", 30).apply();
		assertEquals("(10,20,30)", background(layer).getColor().toString());
		// The tint belongs to the layer and not to the sprite, so the new bg3.jpg sprite must get
		// (10,20,30) again.
		prefs().putInt("bg", 2).apply();
		assertEquals("bg3.jpg", background(layer).getTexture().toString());
		assertEquals("(10,20,30)", background(layer).getColor().toString());
	}

	@Test
	public void foregroundStoredBeforeStartIsSwappedAndRemoved() {
		// Stored before start, so the layer has to read fg when it is created, not only when the
		// listener fires.
		prefs().putInt("fg", 2).apply();
		BgLayer layer = start();
		Sprite fg = of(layer.layerMoon, Sprite.class).get(0);
		assertEquals("t2.png", fg.getTexture().toString());
		assertEquals(480, fg.getPositionX(), 0);
		assertEquals(600, fg.getPositionY(), 0);
		assertEquals(1, fg.getScaleX(), 0);

		prefs().putInt("fg", 5).apply();
		assertEquals("t6.png", of(layer.layerMoon, Sprite.class).get(0).getTexture().toString());
		// fg 0 removes the sprite. layerMoon itself must stay in the layer exactly once, at z 8.
		prefs().putInt("fg", 0).apply();
		assertTrue(of(layer.layerMoon, Sprite.class).isEmpty());
		assertEquals(1, of(layer.layerBg, Sprite.class).size());
		assertEquals(1, layer.getChildren().stream().filter(n -> n == layer.layerMoon).count());
		assertEquals(8, layer.layerMoon.getZOrder());
	}

	@Test
	public void fallTypePicksFiveEmittersOrNone() {
		BgLayer layer = start();
		// falltype 2 gives five emitters, e2 to e6, each with its own count, and falltype 4 gives
		// none.
		prefs().putInt("falltype", 2).apply();
		assertEquals("e2.png 7 e3.png 5 e4.png 8 e5.png 6 e6.png 4", textures(of(layer, ParticleLiuxing1.class)));
		prefs().putInt("falltype", 4).apply();
		assertTrue(of(layer, ParticleLiuxing1.class).isEmpty());
	}

	@Test
	public void touchPutsTheSparkleUnderTheFingerInGlCoordinates() {
		BgLayer layer = start();
		ParticleFlower flower = of(layer, ParticleFlower.class).get(0);
		touch(MotionEvent.ACTION_DOWN, 100, 200);
		assertEquals(100, flower.getPositionX(), 0);
		// The y value is converted to GL space as window height minus view y: 800 - 200 = 600 on
		// touch-down, and 800 - 250 = 550 on the move.
		assertEquals(600, flower.getPositionY(), 0);
		assertTrue(flower.isActive());
		touch(MotionEvent.ACTION_MOVE, 150, 250);
		assertEquals(150, flower.getPositionX(), 0);
		assertEquals(550, flower.getPositionY(), 0);
		assertTrue(layer.wyTouchesMoved(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 1, 0)));
	}

	@Test
	public void touchEffectOffMakesNoEmitterAndTakesNoMove() {
		prefs().putBoolean("touch_effect", false).apply();
		BgLayer layer = start();
		touch(MotionEvent.ACTION_DOWN, 100, 200);
		assertTrue(of(layer, ParticleFlower.class).isEmpty());
		// With the effect off, the layer makes no emitter and reports that it did not take the
		// move.
		assertFalse(layer.wyTouchesMoved(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 1, 0)));
	}

	@Test
	public void pageOffsetsMoveTheLayersAtTheirRatios() {
		BgLayer layer = start();
		// A page offset of -240 px moves layerMoon by the full amount and layerBg at a ratio of
		// 0.7: -240 × 0.7 = -168.
		engine.onOffsetsChanged(0.25f, 0, 0.25f, 0, -240, 0);
		assertEquals(-168, layer.layerBg.getPositionX(), 0.001);
		assertEquals(-240, layer.layerMoon.getPositionX(), 0);
	}

	@Test
	public void settingsReachTheLayerAtOnceUntilTheEngineIsDestroyed() {
		BgLayer layer = start();
		prefs().putBoolean("touch_effect", false).apply();
		assertTrue(of(layer, ParticleFlower.class).isEmpty());
		// Once the engine is destroyed its listener is gone, so turning touch_effect back on
		// creates no emitter; clearing engine keeps @After from destroying it twice.
		engine.onDestroy();
		engine = null;
		prefs().putBoolean("touch_effect", true).apply();
		assertTrue(of(layer, ParticleFlower.class).isEmpty());
	}

	@Test
	public void fireworksBurstAfterTwoSecondsAndUpdate2And3AddTheirOwn() {
		BgLayer layer = start();
		// No burst has appeared at 1.9 s; by 2.5 s there is exactly one, at z 1.
		WallpaperRun.frames(1900);
		assertTrue(of(layer, ParticleFirworks.class).isEmpty());
		WallpaperRun.frames(600);
		assertEquals(1, of(layer, ParticleFirworks.class).size());
		assertEquals(1, of(layer, ParticleFirworks.class).get(0).getZOrder());

		// A 9 s delta makes update2 add two bursts (1 to 3). update3 then adds its own burst after
		// those of the same z, so index 3 is its burst, and its y must fall in [800/3, 800/3 +
		// 200), that is about 266.7 to 466.7.
		layer.update2(9f);
		assertEquals(3, of(layer, ParticleFirworks.class).size());
		layer.update3(9f);
		List<ParticleFirworks> bursts = of(layer, ParticleFirworks.class);
		float lowY = bursts.get(3).getPositionY();
		assertTrue(lowY >= 800 / 3f && lowY < 800 / 3f + 200);
	}

	@Test
	public void particleFactoriesPickTheirTextures() {
		start();
		// "E9" must give e9.png, while "e2" leaves ParticleLiuxing without a texture, although
		// ParticleLiuxing1 accepts "e20". getSetting returns what each setter was given.
		ParticleSystem e9 = ParticleLiuxing.make(120, 30, 50, "E9");
		assertEquals("e9.png", e9.getTexture().toString());
		assertArrayEquals(new float[] { 0.5f, 0.6f, 0.5f, 1.0f, 0.7f, 0.5f, 1.0f, 0.5f },
				e9.getSetting("StartColorVariance"), 0);
		assertEquals(10, e9.getSetting("EmissionRate")[0], 0);
		assertNull(ParticleLiuxing.make(120, 30, 50, "e2").getTexture());
		assertEquals("e20.png", ParticleLiuxing1.make(60, 30, 50, "e20").getTexture().toString());
		assertEquals("e7.png", ParticleFirworks.make().getTexture().toString());
		assertEquals("e11.png", ParticleFlower.make().getTexture().toString());
	}
}
