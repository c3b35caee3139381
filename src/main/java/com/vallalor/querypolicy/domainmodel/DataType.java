/*
 * Lists six value kinds: boolean, string, integer, real, date-time and date.
 */
package com.vallalor.querypolicy.domainmodel;

public enum DataType {
    Boolean,
    String,
    Integer,
    Real,
    DateTime,
    Date,
}
