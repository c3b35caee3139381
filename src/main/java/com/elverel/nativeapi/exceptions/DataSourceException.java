/*
 * Turns native exception data into a data-source failure. The base keeps the messages, and the
 * constructor reads the JSON payload for caption, name, numeric type, type name and an attribute
 * map. An empty payload skips parsing, which leaves the type at UnknownErrorType and the other
 * strings null. Setters let callers fill or change these fields after construction. getAttribute
 * returns "" for a missing key.
 */
package com.elverel.nativeapi.exceptions;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.elverel.nativeapi.serialization.INativeExceptionData;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DataSourceException extends TableauException implements IDataSourceExceptionWrapper {
	public String getDataSourceCaption() {
		return m_dataSourceCaption;
	}

	public String getTypeName() {
		return m_typeName;
	}

	/**
	 * Returns the value it was given, not the previous one.
	 */
	public String setTypeName(String typeName) {
		m_typeName = typeName;
		return typeName;
	}

	/**
	 * A live key view of the map, so removing a key through it removes that attribute.
	 */
	public Set<String> getAttributeKeys() {
		return m_attributes.keySet();
	}

	public DataSourceExceptionType getType() {
		return m_type;
	}

	public void setDataSourceCaption(String caption) {
		m_dataSourceCaption = caption;
	}

	public void setType(DataSourceExceptionType type) {
		m_type = type;
	}

	public void setAttribute(String key, String value) {
		m_attributes.put(key, value);
	}

	public String getDataSourceName() {
		return m_dataSourceName;
	}

	public void setDataSourceName(String dataSourceName) {
		this.m_dataSourceName = dataSourceName;
	}

	public String getAttribute(String attribute) {
		return m_attributes.getOrDefault(attribute, "");
	}

	@Override
	public DataSourceExceptionType getDataSourceExceptionType() {
		return m_type;
	}


	public DataSourceException(INativeExceptionData pArray) {
		super(pArray);
		String json = pArray.getExceptionPayload();
		if (json.isEmpty()) {
			return;
		}
		Gson gson = new Gson();
		JsonObject jsonObject = gson.fromJson(json, JsonObject.class);

		// A non-empty payload must hold each of these keys; a missing one makes get return null
		// and the getAs call throw.
		String dataSourceCaption = jsonObject.get("data-source-caption").getAsString();
		String dataSourceName = jsonObject.get("data-source-name").getAsString();
		int dataSourceExceptionType = jsonObject.get("data-source-exception-type").getAsInt();
		String dataSourceExceptionTypeName = jsonObject.get("data-source-exception-type-name").getAsString();

		setDataSourceCaption(dataSourceCaption);
		setDataSourceName(dataSourceName);
		// Numbers past the end of the enum fall back to UnknownErrorType through fromInt.
		setType(DataSourceExceptionType.fromInt(dataSourceExceptionType));
		setTypeName(dataSourceExceptionTypeName);

		JsonObject dataSourceAttributes = jsonObject.get("data-source-attributes").getAsJsonObject();

		for (Map.Entry<String, JsonElement> entry : dataSourceAttributes.entrySet()) {
			String key = entry.getKey();
			JsonElement jsonElement = entry.getValue();
			// Each attribute value is read as a string; a nested JSON object here makes
			// getAsString throw.
			String value = jsonElement.getAsString();
			setAttribute(key, value);
		}
	}


	private String m_dataSourceCaption;
	private String m_dataSourceName;
	private String m_typeName;
	/**
	 * The default stays in place when the payload is empty.
	 */
	private DataSourceExceptionType m_type = DataSourceExceptionType.UnknownErrorType;
	private Map<String, String> m_attributes = new HashMap<>();
}
