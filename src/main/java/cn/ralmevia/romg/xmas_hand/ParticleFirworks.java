/*
 * Configures one firework burst: up to 120 additive-blended e7.png particles emitted for one
 * second in every direction (angle 0 ± 180), living about 3 seconds and sinking slightly under
 * gravity (0, -1). Speed base and start size scale with window height against 800, so a
 * 1600-pixel-high window gives speed 100 and size 64.
 */
package cn.ralmevia.romg.xmas_hand;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleFirworks extends QuadParticleSystem {

	public static ParticleSystem make() {
		return new ParticleFirworks();
	}
	protected ParticleFirworks() {
		this(120);

	}
	protected ParticleFirworks(int particleCount) {
		super(particleCount);
		this.setDuration(1);
		this.setParticleGravity(0, -1);
		this.setDirectionAngleVariance(0, 180);
		this.setSpeedVariance(
				50 * Director.getInstance().getWindowSize().height / 800f, 5);
		this.setRadialAccelerationVariance(0, 0);
		this.setTangentialAccelerationVariance(0, 0);

		this.setLifeVariance(3, 1);
		this.setRotationVariance(360, 0);
		this.setStartSpinVariance(360, 0);
		
		this.setStartSizeVariance(
				32 * Director.getInstance().getWindowSize().height / 800f, 3);
		this.setEmissionRate(340);
		this.setStartColorVariance(0.8f, 0.7f, 0.9f, 0.5f, 0.7f, 0.3f, 0.5f, 0.5f);

		this.setEndColorVariance(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f,
				0.0f);
		this.setTexture(Texture2D.make("e7.png"));

		this.setBlendAdditive(true);
	}
}
