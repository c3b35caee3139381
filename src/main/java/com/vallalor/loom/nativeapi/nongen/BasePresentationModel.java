package com.vallalor.loom.nativeapi.nongen;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Base of the presentation models: the plain data objects passed as JSON to and from the native
 * engine. OBJECT_MAPPER writes and reads them; fields the Java side does not know are skipped.
 */
public abstract class BasePresentationModel
{
	public static final ObjectMapper OBJECT_MAPPER =
		new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
}
