/*
 * Names two transaction levels, each with a fixed integer code that fromValue maps back to its
 * constant.
 */
package com.vallalor.extract.engine.model;

/**
 * Specifies which transaction level to use when using multiple transactions.
 */
public enum TransactionLevel
{
    TABLE(0),

    DATABASE(1);

    private final int value;

    private TransactionLevel(final int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * Scans the constants in order; any code other than 0 or 1 returns null rather than throwing,
     * so callers must check the result.
     */
    public static TransactionLevel fromValue(final int value)
    {
        for (final TransactionLevel v : values())
        {
            if (v.getValue() == value)
            {
                return v;
            }
        }

        return null;
    }
}
