package com.vallalor.loom.nativeapi.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/** How a slow metadata search matches its term against the entities' names. */
public enum PickEntitySearchType
{
	exact("exact"),
	contains("contains"),
	startsWith("starts-with");

	private final String m_commandArgString;

	PickEntitySearchType(String commandArgString)
	{
		m_commandArgString = commandArgString;
	}

	@JsonValue
	public String getCommandArgString()
	{
		return m_commandArgString;
	}

	/** Matches the command-arg string exactly; an unknown value throws. */
	@JsonCreator
	public static PickEntitySearchType forValue(String strValue)
	{
		for (PickEntitySearchType val : values())
		{
			if (val.getCommandArgString().equals(strValue))
			{
				return val;
			}
		}
		throw new RuntimeException("Unrecognized PickEntitySearchType value '" + strValue + "'");
	}
}
