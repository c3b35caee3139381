package com.elverel.domain.authorization;

/**
 * The kinds of content that permissions are granted on. DATAROLE and DATA_ROLE both name data
 * roles (the older and the newer spelling).
 */
public enum AuthorizableType {
    WORKBOOK,
    VIEW,
    PROJECT,
    DATASOURCE,
    METRIC,
    FLOW,
    FLOW_DRAFT,
    DATAROLE,
    DATA_ROLE,
    LENS,
    DATABASE,
    TABLE,
    COLUMN,
    VIRTUALCONNECTION,
    VIRTUALCONNECTIONTABLE,
    COLLECTION,
    DATACONNECTION
}
