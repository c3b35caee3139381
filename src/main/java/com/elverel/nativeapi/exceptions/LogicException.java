/*
 * Reads an internal message from the native JSON payload, or uses "UNKNOWN ERROR" when the payload
 * is empty, and logs itself at error level from the constructor.
 */
package com.elverel.nativeapi.exceptions;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elverel.nativeapi.serialization.INativeExceptionData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogicException extends TableauException {
	public
	LogicException(INativeExceptionData parray){
		super(parray);
		String json = parray.getExceptionPayload();
		if (json.isEmpty()) {
			m_internalMessage = "UNKNOWN ERROR";
		} else {
			Gson gson = new Gson();
			JsonObject jsonObject = gson.fromJson(json, JsonObject.class);
			m_internalMessage = jsonObject.get("internal-message").getAsString();
		}
		// This call runs last, after m_internalMessage is set, because the log line reads it.
		logSelf();
	}

	public String getInternalMessage() {
		return m_internalMessage;
	}

	private void
	logSelf()
	{
		try {
			// Thrown and caught at once, so it never leaves the method; the logger receives it
			// with its stack trace.
			throw this;
		} catch (LogicException logicException) {
			S_LOGGER.error("LogicException in native code: {}", logicException.getInternalMessage(), logicException);
		}
	}


	private final String m_internalMessage;

	private static final Logger S_LOGGER = LoggerFactory.getLogger(LogicException.class);
}
