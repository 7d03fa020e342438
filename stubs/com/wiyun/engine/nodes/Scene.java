// Stand-in for the WiEngine engine (no registry serves it): only the members this project calls.
package com.wiyun.engine.nodes;

public class Scene extends Node {
	public static Scene make() {
		return new Scene();
	}
}
