package com.vallalor.content.collections.rest.collections.model;

/**
 * Error codes returned by the collections service, used when building {@link CollectionError} objects.
 */
public enum CollectionErrorCode {
	// Default error code for all exceptions
	UNKNOWN(450400),

	/**
	 * These numbers are the errorCode values clients receive, so changing one changes the API.
	 */
	PERMISSION_DENIED(450403),
	COLLECTION_NOT_FOUND(450404),

	INVALID_SESSION(450401),
	DUPLICATE_KEY(450409),

	INVALID_VALUE(450001),
	UNSUPPORTED_PUBLIC_COLLECTION(450002),

	INVALID_CONTENTTYPE_PARAMETER(450003),
	INVALID_NAME_TOO_LONG(450004),
	INVALID_NAME_WHITESPACE(450005),
	INVALID_NAME_NULL(450006),
	INVALID_DESCRIPTION_TOO_LONG(450007),
	INVALID_LUID(450008),
	/**
	 * No constant uses 450009.
	 */
	INVALID_FILTER_SORT_CLAUSE(450010),
	QUERY_PARSER_ERROR(450011),
	UNABLE_TO_FETCH_FROM_CONTENT_SERVICE(450012),
	TOO_MANY_ITEMS(450013); // Too many items submitted in a request

	private final int value;

	/**
	 * CollectionError stores this number through withCode, not the constant's name.
	 */
	public int value() {
		return value;
	}

	private CollectionErrorCode (int value) {
		this.value = value;
	}
}
