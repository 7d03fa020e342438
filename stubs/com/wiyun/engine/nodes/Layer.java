// Stand-in for the WiEngine engine (no registry serves it): only the members this project calls.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

public class Layer extends Node {
	private boolean touchEnabled;

	public static Layer make() {
		return new Layer();
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		return false;
	}
}
