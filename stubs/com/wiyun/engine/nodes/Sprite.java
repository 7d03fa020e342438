// Stand-in for the WiEngine engine (no registry serves it): a sprite that keeps its texture and tint and draws nothing.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;

public class Sprite extends Node {
	private Texture2D texture;
	private WYColor3B color = WYColor3B.make(255, 255, 255);

	public static Sprite make(Texture2D texture) {
		Sprite sprite = new Sprite();
		sprite.texture = texture;
		return sprite;
	}

	public Texture2D getTexture() {
		return texture;
	}

	public void setColor(WYColor3B color) {
		this.color = color;
	}

	public WYColor3B getColor() {
		return color;
	}

	@Override
	public float getWidth() {
		return texture.getWidth();
	}

	@Override
	public float getHeight() {
		return texture.getHeight();
	}

	@Override
	protected String describe() {
		return super.describe() + " texture=" + texture + " color=" + color;
	}
}
