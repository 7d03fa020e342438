// Stand-in for the WiEngine engine (no registry serves it): only the members this project calls.
package com.wiyun.engine.utils;

import java.lang.reflect.Method;

/** A method of a target named as "name(types)"; the first argument is replaced by the frame's delta. */
public class TargetSelector {
	private final Object target;
	private final String name;
	private final Object[] arguments;

	public TargetSelector(Object target, String selector, Object[] arguments) {
		this.target = target;
		this.name = selector.substring(0, selector.indexOf('('));
		this.arguments = arguments;
	}

	public void invoke(float delta) {
		Object[] args = arguments.clone();
		args[0] = delta;
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				try {
					m.invoke(target, args);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(name, e);
				}
				return;
			}
		}
		throw new IllegalArgumentException("no method " + name);
	}
}
