package com.elverel.domain.content;

import com.elverel.domain.exceptions.InvalidParameterException;
import com.elverel.domain.exceptions.errorcodes.CommonErrorCode;

/**
 * The kinds of content a site holds.
 */
public enum ContentType {
    WORKBOOK,
    VIEW,
    PROJECT,
    DATASOURCE,
    METRIC,
    FLOW,
    FLOW_DRAFT,
    DATAROLE,
    LENS,
    DATABASE,
    TABLE,
    COLUMN,
    VIRTUALCONNECTION,
    VIRTUALCONNECTIONTABLE,
    COLLECTION,
    DATACONNECTION;

    /**
     * @param value a content type name in any case, such as "workbook" or "Workbook"
     * @throws InvalidParameterException when no content type has that name
     */
    public static ContentType fromString(String value) {
        if (value != null) {
            for (ContentType type : values()) {
                if (type.name().equalsIgnoreCase(value)) {
                    return type;
                }
            }
        }
        throw new InvalidParameterException(CommonErrorCode.UNEXPECTED_PARAMETER_VALUE, "Unknown content type", value);
    }
}
