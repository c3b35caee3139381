package com.elverel.nativeapi.error;

import java.util.Objects;

/**
 * <p>The concrete underlying code and name for an error.</p>
 */
public final class ErrorCode {
    private final long m_code;
    private final String m_name;

    public ErrorCode(long code, String name) {
        m_code = code;
        // The name must be non-null and fails here with NullPointerException. The code is not
        // range-checked.
        m_name = Objects.requireNonNull(name);
    }
    
    /**
     * <p>Returns the exact code for an error.</p>
     *
     * @return the exact error code.
     */
    public long getCode() {
        return m_code;
    }
    
    /**
     * <p>Returns the exact name for an error.</p>
     * 
     * @return the exact error name.
     */
    public String getName() {
        return m_name;
    }
}
