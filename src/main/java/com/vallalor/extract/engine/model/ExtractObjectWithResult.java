package com.vallalor.extract.engine.model;

import com.vallalor.extract.entity.ExtractableResourceObject;

import java.util.Objects;

/**
 * A class encapsulating an extractable resource object with its versioned result.
 */
public class ExtractObjectWithResult {
	private final ExtractableResourceObject object;
	private final VersionedResult result;

	/**
	 * The constructor for creating an extract object with result.
	 * @param object the extractable resource object
	 * @param result the object's result
	 */
	public ExtractObjectWithResult(ExtractableResourceObject object, VersionedResult result) {
		// Both parts are required, so getObject and getResult never return null.
		Objects.requireNonNull(object, "Extractable resource object is mandatory");
		Objects.requireNonNull(result, "Verioned result is mandatory");
		this.object = object;
		this.result = result;
	}

	public ExtractableResourceObject getObject() {
		return object;
	}

	public VersionedResult getResult() {
		return result;
	}
}
