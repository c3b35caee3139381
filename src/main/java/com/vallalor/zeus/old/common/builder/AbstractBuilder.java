/*
 * Base builder whose build simply returns whatever the subclass's construct makes.
 */
package com.vallalor.zeus.old.common.builder;

public abstract class AbstractBuilder<BuiltType> {

	protected abstract BuiltType construct();

	public BuiltType build() {
		return construct();
	}
}
