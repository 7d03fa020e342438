// Stand-in for the WiEngine engine (no registry serves it): runs one scene, ticks it on the main looper and
// hands touches to its layers; it renders nothing.
package com.wiyun.engine.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

public class Director {
	private static final long FRAME_MILLIS = 16;
	private static final Director INSTANCE = new Director();

	private Context context;
	private WYSize windowSize = WYSize.make(0, 0);
	private Scene runningScene;
	private Handler handler;
	private long lastFrame;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			if (runningScene != null) {
				runningScene.tick((now - lastFrame) / 1000f);
			}
			lastFrame = now;
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public static Director getInstance() {
		return INSTANCE;
	}

	public void attachContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void setWindowSize(int width, int height) {
		windowSize = WYSize.make(width, height);
	}

	public WYSize getWindowSize() {
		return windowSize;
	}

	/** View coordinates to GL ones, whose y grows upwards from the bottom of the window. */
	public WYPoint convertToGL(float x, float y) {
		return WYPoint.make(x, windowSize.height - y);
	}

	public void runWithScene(Scene scene) {
		runningScene = scene;
	}

	public Scene getRunningScene() {
		return runningScene;
	}

	/** Starts the frames, one every 16 ms on the main looper. */
	public void resume() {
		pause();
		handler = new Handler(Looper.getMainLooper());
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MILLIS);
	}

	public void pause() {
		if (handler != null) {
			handler.removeCallbacks(frame);
		}
	}

	public void end() {
		pause();
		runningScene = null;
	}

	/** Hands a touch-down to wyTouchesBegan and a move to wyTouchesMoved of each touch-enabled layer. */
	public void onTouchEvent(MotionEvent event) {
		if (runningScene != null) {
			dispatch(runningScene, event);
		}
	}

	private void dispatch(Node node, MotionEvent event) {
		if (node instanceof Layer && ((Layer) node).isTouchEnabled()) {
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
				((Layer) node).wyTouchesBegan(event);
			} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
				((Layer) node).wyTouchesMoved(event);
			}
		}
		for (Node child : node.getChildren()) {
			dispatch(child, event);
		}
	}
}
