/*
 * Configures the touch effect: up to 50 additive e11.png particles emitted for two seconds in
 * every direction, living about six seconds and shrinking from size 12 to 9.6 at window height
 * 800, scaled in proportion to height. BgLayer keeps it stopped and restarts it with resetSystem
 * on each touch.
 */
package cn.ralmevia.romg.xmas_hand;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleFlower extends QuadParticleSystem {

	public static ParticleSystem make() {
		return new ParticleFlower();
	}
	protected ParticleFlower() {
		this(50);

	}
	protected ParticleFlower(int particleCount) {
		super(particleCount);
		this.setDuration(2);
		this.setParticleGravity(0, 5);
		this.setDirectionAngleVariance(0, 180);
		this.setSpeedVariance(90, 62);
		this.setRadialAccelerationVariance(0, 0);
		this.setTangentialAccelerationVariance(0, 0);

		this.setLifeVariance(6, 1);
		this.setRotationVariance(0, 0);
		this.setStartSpinVariance(1, 360);
		
		this.setStartSizeVariance(
				 12 * Director.getInstance().getWindowSize().height / 800f, 3);
		this.setEndSizeVariance(
				9.6f * Director.getInstance().getWindowSize().height / 800f, 3);
		this.setEmissionRate(50);
		this.setTexture(Texture2D.make("e11.png"));
		this.setBlendAdditive(true);
	}
}
