/*
 * Configures one of the endless falling emitters that BgLayer.setFall builds five at a time.
 * Motion is the same for every instance: speed 50 ± 30 toward angle 10 ± 10, light gravity (2, 2),
 * about 12 seconds of life and no rotation. The pool size num sets how dense the fall is, and
 * strType picks the texture.
 */
package cn.ralmevia.romg.xmas_hand;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleLiuxing1 extends QuadParticleSystem {

	public static ParticleSystem make(int num,float fallSpeed, float rotateSpeed, String strType) {
		return new ParticleLiuxing1(num,fallSpeed, rotateSpeed, strType);
	}
	protected ParticleLiuxing1(int num,float fallSpeed, float rotateSpeed, String strType) {
		super(num);
		this.setDuration(-1);
		this.setParticleGravity(2, 2);
		this.setDirectionAngleVariance(10, 10);
		this.setSpeedVariance(50, 30);
		this.setRadialAccelerationVariance(0, 5);
		this.setTangentialAccelerationVariance(0, 0);
		
		this.setLifeVariance(12, 1);
		this.setRotationVariance(0, 0);
		
	// All four values are quarters of the window, 120 and 200 for a 480x800 window, so the spawn
	// spread grows with screen size.
	this.setParticlePositionVariance(
			Director.getInstance().getWindowSize().width / 4,
			 Director.getInstance().getWindowSize().height / 4,
			 Director.getInstance().getWindowSize().width / 4,
			Director.getInstance().getWindowSize().height / 4);
		this.setStartSpinVariance(0, 0);
		// Sizes scale with window width against 480: a 720-wide window starts particles near 48
		// and ends them near 9.
		this.setStartSizeVariance(32 * Director.getInstance().getWindowSize().width / 480f, 3);
		this.setEndSizeVariance(6 * Director.getInstance().getWindowSize().width / 480f, 3);
		// Rate is the pool size over the life: setFall's 153 gives 12.75 per second, and the 4 of
		// falltype 2 gives one every 3 seconds.
		this.setEmissionRate(this.getMaxParticleCount()/this.getLife());
		// e1 to e20 map, ignoring case, to the png of the same name; any other string sets no
		// texture here.
		if (strType.equalsIgnoreCase("e1")) {
		    this.setTexture(Texture2D.make("e1.png"));	
		} else if (strType.equalsIgnoreCase("e2")) {
			   this.setTexture(Texture2D.make("e2.png"));	
			} else if (strType.equalsIgnoreCase("e3")) {
			   this.setTexture(Texture2D.make("e3.png"));	
			} else if (strType.equalsIgnoreCase("e4")) {
			   this.setTexture(Texture2D.make("e4.png"));	
			} else if (strType.equalsIgnoreCase("e5")) {
			   this.setTexture(Texture2D.make("e5.png"));	
			} else if (strType.equalsIgnoreCase("e6")) {
			   this.setTexture(Texture2D.make("e6.png"));	
			} else if (strType.equalsIgnoreCase("e7")) {
			   this.setTexture(Texture2D.make("e7.png"));	
			} else if (strType.equalsIgnoreCase("e8")) {
			   this.setTexture(Texture2D.make("e8.png"));	
			} else if (strType.equalsIgnoreCase("e9")) {
			   this.setTexture(Texture2D.make("e9.png"));	
			} else if (strType.equalsIgnoreCase("e10")) {
			   this.setTexture(Texture2D.make("e10.png"));	
			} else if (strType.equalsIgnoreCase("e11")) {
			   this.setTexture(Texture2D.make("e11.png"));	
			} else if (strType.equalsIgnoreCase("e12")) {
			   this.setTexture(Texture2D.make("e12.png"));	
			} else if (strType.equalsIgnoreCase("e13")) {
			   this.setTexture(Texture2D.make("e13.png"));	
			} else if (strType.equalsIgnoreCase("e14")) {
			   this.setTexture(Texture2D.make("e14.png"));	
			} else if (strType.equalsIgnoreCase("e15")) {
			   this.setTexture(Texture2D.make("e15.png"));	
			} else if (strType.equalsIgnoreCase("e16")) {
			   this.setTexture(Texture2D.make("e16.png"));	
			} else if (strType.equalsIgnoreCase("e17")) {
			   this.setTexture(Texture2D.make("e17.png"));	
			} else if (strType.equalsIgnoreCase("e18")) {
			   this.setTexture(Texture2D.make("e18.png"));	
			} else if (strType.equalsIgnoreCase("e19")) {
			   this.setTexture(Texture2D.make("e19.png"));	
			} else if (strType.equalsIgnoreCase("e20")) {
			   this.setTexture(Texture2D.make("e20.png"));	
			}
		// Additive blending brightens where particles overlap.
		this.setBlendAdditive(true);
	}
}
