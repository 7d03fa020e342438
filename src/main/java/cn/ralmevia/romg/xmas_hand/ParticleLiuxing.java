/*
 * Configures an emitter of num particles that never stops (duration -1): fallSpeed sets the speed
 * base and rotateSpeed the radial acceleration, particles leave at angle 155 ± 5, are pushed along
 * x by gravity (20, 0) and live about 12 seconds. Sizes and the vertical spawn spread scale with
 * window height.
 */
package cn.ralmevia.romg.xmas_hand;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleLiuxing extends QuadParticleSystem {

	public static ParticleSystem make(int num, float fallSpeed,
			float rotateSpeed, String strType) {
		return new ParticleLiuxing(num, fallSpeed, rotateSpeed, strType);
	}

	protected ParticleLiuxing(int num, float fallSpeed, float rotateSpeed,
			String strType) {
		super(num);
		this.setDuration(-1);
		this.setParticleGravity(20, 0);
		this.setDirectionAngleVariance(155, 5);
		this.setSpeedVariance(fallSpeed, -23);
		this.setRadialAccelerationVariance(rotateSpeed, 1);
		this.setTangentialAccelerationVariance(0, 1);

		this.setParticlePositionVariance(0,
				Director.getInstance().getWindowSize().height / 4, 30,
				Director.getInstance().getWindowSize().height / 4);
		this.setLifeVariance(12, 1);
		this.setStartSizeVariance(
				24 * Director.getInstance().getWindowSize().height / 800f, 10);
		this.setEndSizeVariance(
				 12 * Director.getInstance().getWindowSize().height / 800f, 10);
		this.setRotationVariance(0, 180);
		this.setEndSpinVariance(0, 220);
		// Emits the pool size per life span, about num/12 per second: 120 particles give 10 per
		// second, keeping the pool near full.
		this.setEmissionRate(this.getMaxParticleCount() / this.getLife());
		this.setStartColorVariance(0.9f, 0.9f, 0.9f, 1.0f, 0.0f, 0.0f, 0.1f, 0.0f);
		this.setEndColorVariance(1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				0.0f);

		// Texture names match ignoring case; e9 also swaps in its own start and end colours, and
		// any other string sets no texture here.
		if (strType.equalsIgnoreCase("e1")) {
			this.setTexture(Texture2D.make("e1.png"));
		} else if (strType.equalsIgnoreCase("e8")) {
			this.setTexture(Texture2D.make("e8.png"));
		} else if (strType.equalsIgnoreCase("e9")) {
			this.setTexture(Texture2D.make("e9.png"));
			this.setStartColorVariance(0.5f, 0.6f, 0.5f, 1.0f, 0.7f, 0.5f, 1.0f, 0.5f);
			this.setEndColorVariance(1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 0.0f,
					1.0f);
		} else if (strType.equalsIgnoreCase("e7")) {
			this.setTexture(Texture2D.make("e7.png"));
		}
		this.setBlendAdditive(true);
	}
}
