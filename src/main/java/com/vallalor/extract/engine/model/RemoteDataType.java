/*
 * Lists provider-reported data types, each with a fixed integer code. Declaration order does not
 * follow the codes, so ordinal() must not be used as the code.
 */
package com.vallalor.extract.engine.model;

/**
 * The data type that a data source provider reports when the data is queried.
 */
public enum RemoteDataType {
	DBTYPE_EMPTY(0),
	DBTYPE_NULL(1),
	DBTYPE_I2(2),
	DBTYPE_I4(3),
	DBTYPE_R4(4),
	DBTYPE_R8(5),
	DBTYPE_CY(6),
	DBTYPE_DATE(7),
	DBTYPE_BSTR(8),
	DBTYPE_IDISPATCH(9),
	DBTYPE_ERROR(10),
	DBTYPE_BOOL(11),
	DBTYPE_VARIANT(12),
	DBTYPE_IUNKNOWN(13),
	DBTYPE_DECIMAL(14),
	DBTYPE_UI1(17),
	DBTYPE_ARRAY(0x2000),
	DBTYPE_BYREF(0x4000),
	DBTYPE_I1(16),
	DBTYPE_UI2(18),
	DBTYPE_UI4(19),
	DBTYPE_I8(20),
	DBTYPE_UI8(21),
	DBTYPE_GUID(72),
	DBTYPE_VECTOR(0x1000),
	DBTYPE_FILETIME(64),
	DBTYPE_RESERVED(0x8000),
	DBTYPE_BYTES(128),
	DBTYPE_STR(129),
	DBTYPE_WSTR(130),
	DBTYPE_NUMERIC(131),
	DBTYPE_UDT(132),
	DBTYPE_DBDATE(133),
	DBTYPE_DBTIME(134),
	DBTYPE_DBTIMESTAMP(135),
	DBTYPE_HCHAPTER(136),  
	DBTYPE_PROPVARIANT(138),   
	DBTYPE_VARNUMERIC(139);

	private final int value;

	private RemoteDataType(final int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Scans every constant in turn for a matching code and returns null when none matches. For
	 * example, 17 returns DBTYPE_UI1, while 15 returns null.
	 */
	public static RemoteDataType fromValue(int value) {
		for (RemoteDataType v : values()) {
			if (v.getValue() == value) {
				return v;
			}
		}
		return null;
	}
}
