// Stand-in for the WiEngine engine (no registry serves it): keeps what its setters are given; it neither
// simulates nor draws particles.
package com.wiyun.engine.particle;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;

import java.util.HashMap;
import java.util.Map;

/**
 * Each setter stores its arguments as a float array under its name without "set", replacing
 * earlier values (setBlendAdditive as 1 or 0), for getSetting and getLife to read back; in this
 * stub resetSystem and stopSystem only flip the flag that describe prints as running or stopped,
 * while the engine's own calls restart and stop emission.
 */
public abstract class ParticleSystem extends Node {
	private final int maxParticleCount;
	private final Map<String, float[]> settings = new HashMap<>();
	private Texture2D texture;
	private boolean active = true;

	protected ParticleSystem(int maxParticleCount) {
		this.maxParticleCount = maxParticleCount;
	}

	/** The values the setter of this name (without "set") was given, or null. */
	public float[] getSetting(String name) {
		return settings.get(name);
	}

	private void keep(String name, float... values) {
		settings.put(name, values);
	}

	public int getMaxParticleCount() {
		return maxParticleCount;
	}

	public float getLife() {
		return settings.get("LifeVariance")[0];
	}

	public Texture2D getTexture() {
		return texture;
	}

	public void setTexture(Texture2D texture) {
		this.texture = texture;
	}

	public boolean isActive() {
		return active;
	}

	public void resetSystem() {
		active = true;
	}

	public void stopSystem() {
		active = false;
	}

	public void setDuration(float duration) {
		keep("Duration", duration);
	}

	public void setParticleGravity(float x, float y) {
		keep("ParticleGravity", x, y);
	}

	public void setDirectionAngleVariance(float angle, float variance) {
		keep("DirectionAngleVariance", angle, variance);
	}

	public void setSpeedVariance(float speed, float variance) {
		keep("SpeedVariance", speed, variance);
	}

	public void setRadialAccelerationVariance(float accel, float variance) {
		keep("RadialAccelerationVariance", accel, variance);
	}

	public void setTangentialAccelerationVariance(float accel, float variance) {
		keep("TangentialAccelerationVariance", accel, variance);
	}

	public void setLifeVariance(float life, float variance) {
		keep("LifeVariance", life, variance);
	}

	public void setRotationVariance(float rotation, float variance) {
		keep("RotationVariance", rotation, variance);
	}

	public void setStartSpinVariance(float spin, float variance) {
		keep("StartSpinVariance", spin, variance);
	}

	public void setEndSpinVariance(float spin, float variance) {
		keep("EndSpinVariance", spin, variance);
	}

	public void setStartSizeVariance(float size, float variance) {
		keep("StartSizeVariance", size, variance);
	}

	public void setEndSizeVariance(float size, float variance) {
		keep("EndSizeVariance", size, variance);
	}

	public void setParticlePositionVariance(float x, float y, float xVariance, float yVariance) {
		keep("ParticlePositionVariance", x, y, xVariance, yVariance);
	}

	public void setEmissionRate(float rate) {
		keep("EmissionRate", rate);
	}

	public void setStartColorVariance(float r, float g, float b, float a, float rVar, float gVar, float bVar,
			float aVar) {
		keep("StartColorVariance", r, g, b, a, rVar, gVar, bVar, aVar);
	}

	public void setEndColorVariance(float r, float g, float b, float a, float rVar, float gVar, float bVar,
			float aVar) {
		keep("EndColorVariance", r, g, b, a, rVar, gVar, bVar, aVar);
	}

	public void setBlendAdditive(boolean additive) {
		keep("BlendAdditive", additive ? 1 : 0);
	}

	@Override
	protected String describe() {
		return super.describe() + " texture=" + texture + " count=" + maxParticleCount
				+ (active ? " running" : " stopped");
	}
}
