package com.vallalor.loom.nativeapi.nongen;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.json.JsonMapper;

/**
 * Base of the presentation models: the plain data objects passed as JSON to and from the native
 * engine. OBJECT_MAPPER writes and reads them; fields the Java side does not know are skipped.
 */
public abstract class BasePresentationModel
{
	public static final ObjectMapper OBJECT_MAPPER =
		new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	private static final ObjectMapper SORTED_MAPPER = JsonMapper.builder()
		.configure(MapperFeature.SORT_PROPERTIES_ALPHABETICALLY, true)
		.configure(SerializationFeature.ORDER_MAP_ENTRIES_BY_KEYS, true)
		.build();

	/**
	 * The model as JSON.
	 */
	@Override
	public String toString()
	{
		return write(OBJECT_MAPPER);
	}

	/**
	 * The model as JSON with properties and map entries sorted by name, so equal models always
	 * give the same string.
	 */
	public String toDeterministicString()
	{
		return write(SORTED_MAPPER);
	}

	private String write(ObjectMapper mapper)
	{
		try
		{
			return mapper.writeValueAsString(this);
		}
		catch (JsonProcessingException e)
		{
			throw new IllegalStateException("Cannot write " + getClass().getSimpleName() + " as JSON", e);
		}
	}
}
