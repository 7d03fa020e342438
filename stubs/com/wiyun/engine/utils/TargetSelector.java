// Stand-in for the WiEngine engine (no registry serves it): only the members this project calls.
package com.wiyun.engine.utils;

import java.lang.reflect.Method;

/** A method of a target named as "name(types)"; the first argument is replaced by the frame's delta. */
public class TargetSelector {
	private final Object target;
	private final Method method;
	private final Object[] arguments;

	/** Finds the method once, here, so that each frame only invokes it. */
	public TargetSelector(Object target, String selector, Object[] arguments) {
		this.target = target;
		this.method = find(target, selector.substring(0, selector.indexOf('(')), arguments.length);
		this.arguments = arguments;
	}

	private static Method find(Object target, String name, int parameterCount) {
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == parameterCount) {
				return m;
			}
		}
		throw new IllegalArgumentException("no method " + name);
	}

	public void invoke(float delta) {
		Object[] args = arguments.clone();
		args[0] = delta;
		try {
			method.invoke(target, args);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(method.getName(), e);
		}
	}
}
