package com.vallalor.content.collections.persistence.filterfields;

/**
 * Describes one filterable column: its SQL name, whether values compare as numbers, and which raw
 * string values are accepted.
 */
public interface IFilterField {


    /**
     * The name of the column
     * @return a valid SQL column name
     */
    String getColumn();

    /**
     * Is this filter value a numeric field in the database
     * @return true if evaluated as a numeric field
     */
    boolean isNumeric();

    /**
     * Is this filter value of a valid format for the field in the database.
     *
     * @param value the value of the filter
     * @return true if a valid value, false otherwise
     */
    boolean isValueValid(String value);

}
