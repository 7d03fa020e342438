// Stand-in for the WiEngine engine (no registry serves it): loads no pixels into GL, only reads the asset's size.
package com.wiyun.engine.opengl;

import android.graphics.BitmapFactory;

import com.wiyun.engine.nodes.Director;

import java.io.IOException;
import java.io.InputStream;

public class Texture2D {
	private final String name;
	private final int width;
	private final int height;

	private Texture2D(String name, int width, int height) {
		this.name = name;
		this.width = width;
		this.height = height;
	}

	/** Reads the size of the asset of this name; a missing asset throws. */
	public static Texture2D make(String name) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = Director.getInstance().getContext().getAssets().open(name)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			throw new IllegalArgumentException("no asset " + name, e);
		}
		return new Texture2D(name, bounds.outWidth, bounds.outHeight);
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	@Override
	public String toString() {
		return name;
	}
}
