/*
 * Draws the wallpaper's scene as one layer: a background image on layerBg, an optional foreground
 * image on layerMoon, five falling-particle emitters, an optional particle effect that follows
 * touches, and firework bursts spawned on a timer. init reads the default SharedPreferences and
 * calls the setters, and onPreferenceChanged calls them again; each setter removes what it added
 * before and builds afresh. Sizes and positions come from the wallpaper service's desired minimum
 * width and height. Children stack by z order: fireworks at 1, layerMoon at 8, falling particles
 * at 9, touch effect at 10.
 */
package cn.ralmevia.romg.xmas_hand;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

/**
 * 背景层
 * 
 */
public class BgLayer extends Layer {

	private ParticleSystem emitter;
	/**
	 * The five falling emitters are built, replaced and removed together by setFall; a non-null
	 * particleFall is taken to mean all five are attached.
	 */
	private ParticleSystem particleFall;
	private ParticleSystem particleFall1;
	private ParticleSystem particleFall2;
	private ParticleSystem particleFall3;
	private ParticleSystem particleFall4;
	private ParticleSystem particleyanhua;
	/**
	 * Each update method overwrites these with its newest burst, while earlier bursts stay added
	 * as children of this layer.
	 */
	private ParticleSystem particleFireworks1;
	private ParticleSystem particleFireworks2;
	private ParticleSystem particleFireworks3;
	/**
	 * Non-null only while the touch effect is on; both touch handlers check it before use.
	 */
	private ParticleSystem clickEmitter;

	
	private Sprite spAnim;
	
	private String strAnimType;

	/**
	 * Must stay above desiredWidth and desiredHeight, whose initializers read it while the layer is
	 * constructed. Those sizes are taken once and not refreshed later.
	 */
	WiEngineLiveWallpaperService wallpaperService = WiEngineLiveWallpaperService.getInstance();

	float desiredWidth = wallpaperService.getWallpaperDesiredMinimumWidth();
	float desiredHeight = wallpaperService.getWallpaperDesiredMinimumHeight();
	
	/**
	 * Its size feeds the scale fields below at construction; init's call to setBGPic then swaps in
	 * the sprite chosen by preference.
	 */
	private Sprite spBg = Sprite.make(Texture2D.make("bg1.jpg"));
	
	private WYPoint posBg = WYPoint.make(desiredWidth / 2, desiredHeight / 2);

	/**
	 * Parallax factor for layerBg; with ratioMoon 1, a pixel offset of -240 puts the background at
	 * -168 and the foreground at -240.
	 */
	private float ratioBg = .7f;

	private float scaleX = desiredWidth / spBg.getWidth();
	private float scaleY = desiredWidth / spBg.getHeight();
	/**
	 * scaleX and scaleY both divide desiredWidth, so the larger one comes from the image's smaller
	 * side; for a 480x800 image and desiredWidth 960, scaleX is 2, scaleY is 1.2 and scaleMax is
	 * 2.
	 */
	private float scaleMax = scaleX > scaleY ? scaleX : scaleY;
	private float scaleMin = scaleX > scaleY ? scaleY : scaleX;
	private float scale = scaleMin;
	private WYPoint scaleBg = WYPoint.make(desiredWidth / spBg.getWidth(), scaleY);

	private Sprite spForeground = Sprite.make(Texture2D.make("t1.png"));
	
	private WYPoint posMoon = WYPoint.make(desiredWidth / 2, desiredHeight * 3 / 4);

	private float ratioMoon = 1f;

	private int indexMoon = 8;

	private WYPoint scaleMoon = WYPoint.make(1.0f, 1.0f);

	private int indexEmitter = 7;
	
	private int indexClickEmitter = 7;
	
	Layer layerAnim = null;

	Layer layerBg = null;

	Layer layerMoon = null;
	
	Layer layerCloud1 = null;

	Layer layerCloud2 = null;

	Layer layerCloud3 = null;

	Layer layerCloud4 = null;

	Layer layerSnowman = null;
	
	Layer layerPre = null;
	
	Layer layerRoundCaku = null;

	private boolean bHasSnow = false;
	
	private boolean bHasMoon = true;
	
	private boolean bHasTouchEffect = false;

	WYSize windowSize = Director.getInstance().getWindowSize();
	
	/**
	 * The first firework comes once more than 2 seconds have passed; the update method then picks
	 * each later interval.
	 */
	private float durTime = 2f;
	
	private float pastTime = 0f;
	
    public static Layer make() {
		return BgLayer.makeBgLayer();
	}

	/**
	 * init runs before the layer is returned, so the child layers, emitters and firework timer are
	 * set up by the time a caller adds it.
	 */
	public static BgLayer makeBgLayer() {
		BgLayer layer = new BgLayer();
		layer.init();
		layer.autoRelease();
		return layer;
	}
	public boolean init() {
		setTouchEnabled(true);
		
		// layerBg and layerMoon must exist before setBGPic and setForeGroundPic, which add sprites
		// to them.
		layerBg = Layer.make();
		layerMoon = Layer.make();
		layerCloud1 = Layer.make();
		layerCloud2 = Layer.make();
		layerCloud3 = Layer.make();
		layerCloud4 = Layer.make();
		layerPre = Layer.make();
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(WiEngineLiveWallpaperService.getInstance());
		// 背景
		setBGPic(sp);

		addChild(layerBg);
		addChild(layerMoon, indexMoon);
		setForeGroundPic(sp);
		
		setHasTouchEffect(sp);
		setBgColor(sp);
		setFall(sp);
		// The method is looked up by the string update1(float), so renaming update1 or changing
		// its parameter would stop the fireworks.
		schedule(new TargetSelector(this, "update1(float)", new Object[] { 0f }));
		return true;
	}
	
	/**
	 * Adds up frame times and, once past durTime, spawns one burst at z 1 and restarts the clock;
	 * any overshoot beyond durTime is dropped.
	 */
	public void update1(float dt) {
		pastTime += dt;
		if (pastTime > durTime) {
			
			pastTime = 0f;
			// Next gap is 5 up to just under 8 seconds.
			durTime = 5f + (float) (Math.random() * 3);
		
			particleFireworks1 = ParticleFirworks.make();
			// The same random percent drives x and y, so bursts fall on a diagonal. With r 50,
			// window width 480 and desiredHeight 800, x is 240 and y is 100 + 400 = 500.
			int random1 = (int) (Math.random() * 100);
			particleFireworks1.setPosition(Director.getInstance().getWindowSize().width * random1
					/ 100f, desiredHeight / 4 * random1 / 100 + desiredHeight / 2);
			addChild(particleFireworks1, 1);

			
		}	
	}
/**
 * 两个
 * @param dt
 */
	public void update2(float dt) {
		// Like update1 but adds two bursts per tick, 3 to just under 6 seconds apart, with y from
		// desiredHeight/2 to just under 5/6 of it.
		pastTime += dt;
		if (pastTime > durTime) {
			pastTime = 0f;
			durTime = 3f + (float) (Math.random() * 3);
			
			particleFireworks2 = ParticleFirworks.make();
			int random2 = (int) (Math.random() * 100);
			// Each burst takes its own percent; with r 30 and desiredHeight 800, y is 800/3 *
			// 30/100 + 400 = 480.
			particleFireworks2.setPosition(Director.getInstance().getWindowSize().width * random2
					/ 100f, desiredHeight / 3 * random2 / 100 + desiredHeight / 2);
			addChild(particleFireworks2, 1);
			
			particleFireworks3 = ParticleFirworks.make();
			int random3 = (int) (Math.random() * 100);
			particleFireworks3.setPosition(Director.getInstance().getWindowSize().width * random3
					/ 100f, desiredHeight / 3 * random3 / 100 + desiredHeight / 2);
			addChild(particleFireworks3, 1);
		}	
		
	}
	
	public void update3(float dt) {
		pastTime += dt;
		if (pastTime > durTime) {
			pastTime = 0f;
			// Every 4 to 7 seconds. y runs from desiredHeight/3 up to just under 7/12 of
			// desiredHeight.
			durTime = 4f + (float) (Math.random() * 3);

			particleFireworks3 = ParticleFirworks.make();
			int random3 = (int) (Math.random() * 100);
			particleFireworks3.setPosition(Director.getInstance().getWindowSize().width * random3
					/ 100f, desiredHeight / 4 * random3 / 100 + desiredHeight / 3);
			addChild(particleFireworks3, 1);
		}
	}
	
	
	/**
	 * Stretches a sprite by desiredWidth over each side; a 200x400 sprite with desiredWidth 800
	 * gets scale 4 by 2.
	 */
	private void scaleSprite(Sprite sp) {
		sp.setScaleX(desiredWidth / sp.getWidth());
		sp.setScaleY(desiredWidth / sp.getHeight());
	}


	public void setBGPic(SharedPreferences sp){
		// Index 0 to 7 picks bg1.jpg to bg8.jpg; the old sprite is removed from layerBg first so
		// the layer holds one background.
		int bgIndex = sp.getInt("bg", 0);
		if( spBg != null){
			layerBg.removeChild(spBg, true);
		}
		if( bgIndex == 0){
			spBg = Sprite.make(Texture2D.make("bg1.jpg"));
		}
		if( bgIndex == 1){
			spBg = Sprite.make(Texture2D.make("bg2.jpg"));
		}
		if( bgIndex == 2){
			spBg = Sprite.make(Texture2D.make("bg3.jpg"));
		}
		if( bgIndex == 3){
			spBg = Sprite.make(Texture2D.make("bg4.jpg"));
		}
		if( bgIndex == 4){
			spBg = Sprite.make(Texture2D.make("bg5.jpg"));
		}
		if( bgIndex == 5){
			spBg = Sprite.make(Texture2D.make("bg6.jpg"));
		}
		if( bgIndex == 6){
			spBg = Sprite.make(Texture2D.make("bg7.jpg"));
		}
		if( bgIndex == 7){
			spBg = Sprite.make(Texture2D.make("bg8.jpg"));
		}	
		// Recomputed from the new image; setForeGroundPic reads scaleMax, so it must run after
		// this.
		scaleX = desiredWidth / spBg.getWidth();
		scaleY = desiredWidth / spBg.getHeight();
		scaleMax = scaleX > scaleY ? scaleX : scaleY;
		scaleMin = scaleX > scaleY ? scaleY : scaleX;
		scaleBg = WYPoint.make(desiredWidth / spBg.getWidth(), scaleY);
		spBg.setPosition(posBg);
		spBg.scale(scaleMax);
		layerBg.addChild(spBg);
		// The fresh sprite needs the stored colour applied again.
		setBgColor(sp);
	}
	public void setForeGroundPic(SharedPreferences sp){
		// 0 leaves no foreground: the old sprite is removed and nothing is added. 1 to 4 pick
		// t1.png to t4.png and 5 picks t6.png.
		int fgIndex = sp.getInt("fg", 0);
		if( spForeground != null){
			layerMoon.removeChild(spForeground, true);
		}
		if( fgIndex != 0){
			if( fgIndex == 1){
				spForeground = Sprite.make(Texture2D.make("t1.png"));
			}else if( fgIndex == 2){
				spForeground = Sprite.make(Texture2D.make("t2.png"));
			}else if( fgIndex == 3){
				spForeground = Sprite.make(Texture2D.make("t3.png"));
			}else if( fgIndex == 4){
				spForeground = Sprite.make(Texture2D.make("t4.png"));
			}else if( fgIndex == 5){
				spForeground = Sprite.make(Texture2D.make("t6.png"));
			}
			spForeground.setPosition(posMoon);
			// Half the background's scaleMax, e.g. 1 when scaleMax is 2.
			spForeground.scale(scaleMax * .5f);
			layerMoon.addChild(spForeground);
		}
	
	}
	/**
	 * Rebuilds each part from the new values; the colour is reapplied inside setBGPic.
	 */
	public void onPreferenceChanged(SharedPreferences sp) {
			setBGPic(sp);
			setForeGroundPic(sp);
			setHasTouchEffect(sp);
			setFall(sp);

	}
	private void setBgColor(SharedPreferences sp) {
		// Missing keys default to 255 each, a white tint.
		int red = sp.getInt("red", 255);
		int green = sp.getInt("green", 255);
		int blue = sp.getInt("blue", 255);
		spBg.setColor(WYColor3B.make(red, green, blue));
    }

	public void setFall(SharedPreferences sp) {
		// 0 to 3 each build five ParticleLiuxing1 emitters with their own counts and textures.
		int fallType = sp.getInt("falltype", 0);
		if (particleFall != null) {
			removeChild(particleFall, true);
			removeChild(particleFall1, true);
			removeChild(particleFall2, true);
			removeChild(particleFall3, true);
			removeChild(particleFall4, true);
			particleFall = null;
			particleFall1 = null;
			particleFall2 = null;
			particleFall3 = null;
			particleFall4 = null;
		}
		
		// fall type 4 means no falling particles
		if (fallType != 4) {
		if (fallType == 1) {
			particleFall = ParticleLiuxing1.make(43, 33, 16, "e15");
			particleFall1 = ParticleLiuxing1.make(37, 23, 12, "e16");
			particleFall2 = ParticleLiuxing1.make(123, 43, 24, "e1");
			particleFall3 = ParticleLiuxing1.make(133, 53, 18, "e1");
			particleFall4 = ParticleLiuxing1.make(10, 23, 36, "e1");
		} else if (fallType == 0) {
			particleFall = ParticleLiuxing1.make(153, 32, 12, "e19");
			particleFall1 = ParticleLiuxing1.make(173, 46, 14, "e18");
			particleFall2 = ParticleLiuxing1.make(123, 30, 18, "e17");
			particleFall3 = ParticleLiuxing1.make(167, 24, 18, "e1");
			particleFall4 = ParticleLiuxing1.make(143, 33, 10, "e14");

		} else if (fallType == 2) {
			particleFall = ParticleLiuxing1.make(7, 32, 64, "e2");
			particleFall1 = ParticleLiuxing1.make(5, 46, 68, "e3");
			particleFall2 = ParticleLiuxing1.make(8, 30, 90, "e4");
			particleFall3 = ParticleLiuxing1.make(6, 24, 88, "e5");
			particleFall4 = ParticleLiuxing1.make(4, 33, 88, "e6");
		} else if (fallType == 3) {
			particleFall = ParticleLiuxing1.make(7, 32, 72, "e7");
			particleFall1 = ParticleLiuxing1.make(9, 46, 88, "e8");
			particleFall2 = ParticleLiuxing1.make(11, 30, 74, "e9");
			particleFall3 = ParticleLiuxing1.make(9, 24, 64, "e5");
			particleFall4 = ParticleLiuxing1.make(6, 33, 108, "e6");

		}
		// Emitters sit at the layer origin; ParticleLiuxing1 sets the spawn spread around it.
		particleFall.setPosition(0, 0);		
		particleFall1.setPosition(0, 0);		
		particleFall2.setPosition(0, 0);		
		particleFall3.setPosition(0, 0);		
		particleFall4.setPosition(0, 0);
		addChild(particleFall, 9);
		addChild(particleFall1, 9);
		addChild(particleFall2, 9);
		addChild(particleFall3, 9);
		addChild(particleFall4, 9);
		}
	}

	public void setHasTouchEffect(SharedPreferences sp) {
		// Defaults to on; the emitter is rebuilt only when the value differs from the current
		// state, and as bHasTouchEffect starts false, init with the default creates it.
		boolean hasTouchEffect = sp.getBoolean("touch_effect", true);
		if( hasTouchEffect != bHasTouchEffect){
			bHasTouchEffect = hasTouchEffect;
			if( clickEmitter != null){
				removeChild(clickEmitter, true);
				clickEmitter = null;
			}
			if( bHasTouchEffect){
				clickEmitter = ParticleFlower.make();
				// Stopped at once so nothing shows until a touch; wyTouchesBegan moves it and
				// calls resetSystem to play it.
				clickEmitter.stopSystem();
				addChild(clickEmitter, 10);
			}
		}
    }

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		WYPoint loc = Director.getInstance().convertToGL(event.getX(), event.getY());
		if( clickEmitter != null){
			clickEmitter.setPosition(loc);
			clickEmitter.resetSystem();
		}	
		return false;
	}
	
    @Override
    public boolean wyTouchesMoved(MotionEvent event) {
    	// While the effect exists it follows the finger and the move is reported handled;
    	// otherwise Layer decides.
    	boolean b = false;
		WYPoint loc = Director.getInstance().convertToGL(event.getX(), event.getY());
		if( clickEmitter != null){
			clickEmitter.setPosition(loc);
			b = true;
		}
		else{
			b = super.wyTouchesMoved(event);
		}
    	return b;
    }
    
    public void onOffsetsChanged(float xOffset, float yOffset,
			float xOffsetStep, float yOffsetStep, int xPixelOffset,
			int yPixelOffset) {
    	// Only x follows the scroll offset; y offsets are ignored and both layers stay at y 0.
    	layerBg.setPosition(xPixelOffset * ratioBg, 0);
    	layerMoon.setPosition(xPixelOffset * ratioMoon, 0);
    }
}
