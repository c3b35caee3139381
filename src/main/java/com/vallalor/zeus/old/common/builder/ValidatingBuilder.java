/*
 * Builder that constructs through the parent build and then calls validate() on the new instance
 * before returning it, declaring InvalidObjectException.
 */
package com.vallalor.zeus.old.common.builder;

import com.vallalor.zeus.old.common.validation.InvalidObjectException;
import com.vallalor.zeus.old.common.validation.Validatable;

public abstract class ValidatingBuilder<BuiltType extends Validatable> extends AbstractBuilder<BuiltType> {

	@Override
	public BuiltType build() throws InvalidObjectException {
		final BuiltType instance = super.build();
		instance.validate();
		return instance;
	}
}
