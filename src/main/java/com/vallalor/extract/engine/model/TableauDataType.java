package com.vallalor.extract.engine.model;

/**
 * Specifies the data that will be contained in a column.
 */
public enum TableauDataType
{
    /**
     * Corresponds to a 32-bit int.
     */
    INTEGER(0),

    /**
     * Corresponds to a double-precision floating point value.
     */
    REAL(1),

    /**
     * Corresponds to text strings.
     */
    STRING(2),

    /**
     * Corresponds to both date and time.
     */
    DATETIME(3),

    /**
     * Corresponds to a boolean.
     */
    BOOLEAN(4),

    /**
     * Corresponds to a date.
     */
    DATE(5),

    /**
     * Reserved, do not use.
     */
    TUPLE(6),

    /**
     * Reserved, do not use.
     */
    SPATIAL(7),

    /**
     * Corresponds to no data type
     */
    UNKNOWN(8),

    /**
     * Corresponds to a chunk of binary data with no format.
     */
    BINARY(9),

    /**
     * Reserved, do not use.
     */
    TIME(10),

    /**
     * Reserved, do not use.
     */
    TABLE(11),

    /**
     * Number of ways to specify column data types.
     */
    COUNT(12);

    /**
     * Codes are stored explicitly, so reordering the constants does not change the numbers that
     * getValue and fromValue use.
     */
    private final int value;

    private TableauDataType(final int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

	/**
	 * Linear search over all constants. Any value outside 0 to 12 returns null rather than
	 * throwing, so callers must check. COUNT is an ordinary constant here, and 12 maps to it.
	 */
	public static TableauDataType fromValue(final int value)
	{
		for (final TableauDataType v : values())
		{
			if (v.getValue() == value)
			{
				return v;
			}
		}
		return null;
	}
}
