/*
 * Reads a numeric validation-failure kind from the native JSON payload and exposes it as an
 * ExceptionType constant.
 */
package com.elverel.nativeapi.exceptions;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elverel.nativeapi.serialization.INativeExceptionData;

public class PublicValidationException extends TableauException {
	public
	PublicValidationException(INativeExceptionData parray){
		super(parray);
		String json = parray.getExceptionPayload();
		// With an empty payload, m_exceptionType stays null, so getType returns null.
		if (json.isEmpty()) {
			return;
		}
		Gson gson = new Gson();
		JsonObject jsonObject = gson.fromJson(json, JsonObject.class);

		int exceptionType = jsonObject.get("public-validation-exception-type").getAsInt();

		m_exceptionType = ExceptionType.fromInt(exceptionType);
	}

	public ExceptionType getType() {
		return m_exceptionType;
	}


	public enum ExceptionType {

		/**
		 * The order matches the native numbers, so reordering the constants changes which kind
		 * each number maps to.
		 */
		NotAnArchive,
		RowLimitExceeded,
		NoExtract,
		ExtractNotActive,
		SizeLimitExceeded,
		ContainsUserFilter,
		ContainsCustomSQL,
		ContainsCube,
		ContainsExtSvcScript;


		public static ExceptionType fromInt(int value) {
			PublicValidationException.ExceptionType[] values = PublicValidationException.ExceptionType.values();
			// Maps by position: 0 gives NotAnArchive, 8 gives ContainsExtSvcScript, and 9 or more
			// gives null rather than a default constant.
			if (value < values.length) {
				return values[value];
			} else {
				return null;
			}
		}
	}

	private PublicValidationException.ExceptionType m_exceptionType;
}
