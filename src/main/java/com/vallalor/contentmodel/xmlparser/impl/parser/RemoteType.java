package com.vallalor.contentmodel.xmlparser.impl.parser;

import java.util.HashMap;
import java.util.Map;

/**
 * Datatype enum for columns from remote datasources.
 */
public enum RemoteType {
    /** The default type.*/
    EMPTY(0),
    /** The NULL type.*/
    NULL(1),
    /** The 2-byte signed integer type.*/
    I2(2),
    /** The 4-byte signed integer type.*/
    I4(3),
    /** The 4-byte real number.*/
    R4(4),
    /** The 8-byte real number.*/
    R8(5),
    /** The currency.*/
    CY(6),
    /** The date type.*/
    DATE(7),
    /** The BSTR type.*/
    BSTR(8),
    /** The IDispatch type.*/
    IDISPATCH(9),
    /** The SCODE type.*/
    ERROR(10),
    /** Boolean type.*/
    BOOL(11),
    /** Variant.*/
    VARIANT(12),
    /** The IUnknown type.*/
    IUNKNOWN(13),
    /** The DECIMAL type.*/
    DECIMAL(14),
    /** The 1-byte unsigned integer type.*/
    UI1(17),
    /** Array.*/
    ARRAY(0x2000),
    /** Variants are passed ByRef.*/
    BYREF(0x4000),
    /** 1-byte signed integer.*/
    I1(16),
    /** 2-byte unsigned integer.*/
    UI2(18),
    /** 4-byte unsigned integer.*/
    UI4(19),
    /** 8-byte signed integer.*/
    I8(20),
    /** 8-byte unsigned integer.*/
    UI8(21),
    /** GUID.*/
    GUID(0x0048),
    /** Type is an array of the type specified.*/
    VECTOR(0x1000),
    /** File Time*/
    FILETIME(0x0040),
    /** Reserved*/
    RESERVED(0x8000),
    /** Byte array*/
    BYTES(128),
    /** The string type.*/
    STR(129),
    /** The unicode string type.*/
    WSTR(130),
    /** The numeric type*/
    NUMERIC(131),
    /** The User Defined Type*/
    UDT(132),
    /** The Date Type*/
    DBDATE(133),
    /** The Time Type*/
    DBTIME(134),
    /** The Timestamp Type*/
    DBTIMESTAMP(135),
    /** The Hierarchical Statement Type*/
    HCHAPTER(136),
    /** The Property Statement Type*/
    PROPVARIANT(138),
    /** The Variant Numeric Type*/
    VARNUMERIC(139),

    /** WDC specific data types for mapping*/

    WDC_INT(null),
    WDC_FLOAT(null),
    WDC_STRING(null),
    WDC_DATETIME(null),
    WDC_BOOL(null),
    WDC_DATE(null),
    WDC_GEOMETRY(null);


    /**
     * value is null only for the WDC_* entries, which have no integer code.
     */
    private RemoteType(Integer value) {
        this.value = value;
    }

    /** Get the field type value.
     * @return the integer value of this type.
     */
    public int getValue() {
        // Unboxing throws NullPointerException for WDC_* entries, because their value is null.
        return value;
    }

    /**
     * STRING_MAP keys come from toString(). Changing this changes which strings fromString
     * accepts.
     */
    @Override public String toString() {
        return name();
    }

    public static RemoteType getDefaultType() {
        return EMPTY;
    }

    /** Create a field type from a string.
     * @param string the string representation of the field type,
     * e.g. STR. Abbreviated types (DBTYPE_WSTR --> WSTR) supported.
     * @return the field type.
     */
	public static RemoteType fromString(String string) {
        // Lookup is case-sensitive. For example, "DBTYPE_WSTR" becomes "WSTR" and maps to WSTR.
        // Unknown names map to EMPTY, and a null string throws.
        return STRING_MAP.getOrDefault(removeDBTypePrefix(string),
                getDefaultType());
	}

    /** Create a field type from the integer value.
     * @param value the integer value of the type.
     * @return the field type.
     */
    static RemoteType fromInt(Integer value) {
        // A null or unknown code yields EMPTY.
        return INTEGER_MAP.getOrDefault(value, getDefaultType());
    }


    private final Integer value;
    private static final Map<Integer, RemoteType> INTEGER_MAP = new HashMap<>();
    private static final Map<String, RemoteType> STRING_MAP = new HashMap<>();
    private static final String DBTYPE_PREFIX = "DBTYPE_";
    static {
        // The codes are all distinct, so no entry overwrites another. A duplicate code would make
        // fromInt return the later constant. WDC_* entries are reachable only by name.
        for (RemoteType type : values()) {
            if (type.value != null) {
                INTEGER_MAP.put(type.getValue(), type);
            }
            STRING_MAP.put(type.toString(), type);
        }
    }

    private static String removeDBTypePrefix(String string) {
        // replace removes every occurrence of "DBTYPE_", not just a leading one.
        if (string.contains(DBTYPE_PREFIX)) {
            return string.replace(DBTYPE_PREFIX, "");
        } else {
            return string;
        }
    }
}
