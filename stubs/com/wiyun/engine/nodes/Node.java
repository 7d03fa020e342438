// Stand-in for the WiEngine engine (no registry serves it): a scene-graph node that keeps its state and draws nothing.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

public class Node {
	private final List<Node> children = new ArrayList<>();
	private final List<TargetSelector> scheduled = new ArrayList<>();
	private int zOrder;
	private float positionX;
	private float positionY;
	private float scaleX = 1;
	private float scaleY = 1;

	public void addChild(Node child) {
		addChild(child, 0);
	}

	/** Keeps the children sorted by z, a new child after those of the same z. */
	public void addChild(Node child, int z) {
		child.zOrder = z;
		int i = 0;
		while (i < children.size() && children.get(i).zOrder <= z) {
			i++;
		}
		children.add(i, child);
	}

	public void removeChild(Node child, boolean cleanup) {
		children.remove(child);
	}

	public List<Node> getChildren() {
		return children;
	}

	public int getZOrder() {
		return zOrder;
	}

	public void setPosition(WYPoint p) {
		setPosition(p.x, p.y);
	}

	public void setPosition(float x, float y) {
		positionX = x;
		positionY = y;
	}

	public float getPositionX() {
		return positionX;
	}

	public float getPositionY() {
		return positionY;
	}

	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}

	public void scale(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public float getWidth() {
		return 0;
	}

	public float getHeight() {
		return 0;
	}

	public void autoRelease() {
	}

	public void schedule(TargetSelector selector) {
		scheduled.add(selector);
	}

	/** One frame: the scheduled selectors of this node, then of its children (as they stand before it). */
	void tick(float delta) {
		for (TargetSelector selector : scheduled) {
			selector.invoke(delta);
		}
		for (Node child : new ArrayList<>(children)) {
			child.tick(delta);
		}
	}

	/** What the node is, one line, without its children. */
	protected String describe() {
		return getClass().getSimpleName() + " z=" + zOrder + " pos=(" + positionX + "," + positionY + ") scale=("
				+ scaleX + "," + scaleY + ")";
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(describe());
		for (Node child : children) {
			text.append("\n  ").append(child.toString().replace("\n", "\n  "));
		}
		return text.toString();
	}
}
