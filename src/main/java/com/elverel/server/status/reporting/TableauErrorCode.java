package com.elverel.server.status.reporting;

/**
 * A 32-bit code that identifies the place in the code where an error was reported. Its text form
 * is the code in hexadecimal, e.g. "0x58D2DA4D".
 */
public final class TableauErrorCode {

    private final int m_code;

    public TableauErrorCode(int code) {
        m_code = code;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TableauErrorCode && ((TableauErrorCode) o).m_code == m_code;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(m_code);
    }

    @Override
    public String toString() {
        return String.format("0x%08X", m_code);
    }
}
