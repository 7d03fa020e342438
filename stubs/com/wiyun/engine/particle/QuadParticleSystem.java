// Stand-in for the WiEngine engine (no registry serves it): only the members this project calls.
package com.wiyun.engine.particle;

public class QuadParticleSystem extends ParticleSystem {
	protected QuadParticleSystem(int maxParticleCount) {
		super(maxParticleCount);
	}
}
