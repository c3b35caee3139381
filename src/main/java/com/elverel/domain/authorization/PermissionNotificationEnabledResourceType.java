/*
 * Translates between three ways of naming a resource: an AuthorizableType is first mapped to one
 * of these constants, and a constant can then be mapped to a ContentType. Chaining the two calls
 * turns an authorizable into a content type; for example FLOW_DRAFT becomes FLOWDRAFT, then
 * ContentType.FLOW_DRAFT. Both methods are static and keep no state, and they take no part in
 * which resources send notifications.
 */
package com.elverel.domain.authorization;

import com.elverel.domain.content.ContentType;

public enum PermissionNotificationEnabledResourceType {
    WORKBOOK,
    VIEW,
    DATASOURCE,
    PROJECT,
    METRIC,
    FLOW,
    FLOWDRAFT,
    /**
     * FLOWDRAFT and FLOW_DRAFT are separate constants, but both lead to the same content type in
     * getContentTypeFromResourceType.
     */
    FLOW_DRAFT,
    DATABASE,
    TABLE,
    DATAROLE,
    LENS,
    COLUMN,
    COLLECTION,
    VIRTUALCONNECTION,
    VIRTUALCONNECTIONTABLE,
    /**
     * DATACONNECTION has a content type mapping but no AuthorizableType maps to it.
     */
    DATACONNECTION;

    /**
     * Any AuthorizableType not listed throws IllegalArgumentException, and a null argument fails
     * in the switch with NullPointerException before the default branch is reached.
     */
    public static PermissionNotificationEnabledResourceType getResourceTypeFromAuthorizable(
            AuthorizableType authorizableType
    ) {
        switch (authorizableType) {
            case FLOW:
                return PermissionNotificationEnabledResourceType.FLOW;
            case FLOW_DRAFT:
                // The underscored authorizable name maps to the constant without an underscore.
                return PermissionNotificationEnabledResourceType.FLOWDRAFT;
            case VIEW:
                return PermissionNotificationEnabledResourceType.VIEW;
            case TABLE:
                return PermissionNotificationEnabledResourceType.TABLE;
            case COLUMN:
                return PermissionNotificationEnabledResourceType.COLUMN;
            case METRIC:
                return PermissionNotificationEnabledResourceType.METRIC;
            case PROJECT:
                return PermissionNotificationEnabledResourceType.PROJECT;
            case DATABASE:
                return PermissionNotificationEnabledResourceType.DATABASE;
            case DATAROLE:
            // Both spellings of the data role authorizable collapse onto the single DATAROLE
            // constant.
            case DATA_ROLE:
                return PermissionNotificationEnabledResourceType.DATAROLE;
            case LENS:
                return PermissionNotificationEnabledResourceType.LENS;
            case WORKBOOK:
                return PermissionNotificationEnabledResourceType.WORKBOOK;
            case COLLECTION:
                return PermissionNotificationEnabledResourceType.COLLECTION;
            case DATASOURCE:
                return PermissionNotificationEnabledResourceType.DATASOURCE;
            case VIRTUALCONNECTION:
                return PermissionNotificationEnabledResourceType.VIRTUALCONNECTION;
            case VIRTUALCONNECTIONTABLE:
                return PermissionNotificationEnabledResourceType.VIRTUALCONNECTIONTABLE;
            default:
                throw new IllegalArgumentException("Unsupported authorizable type: " + authorizableType.name());
        }
    }

    /**
     * Every constant of this enum has a case, so for the current constants the default branch is
     * not reached. A new constant needs a case here, or it will throw IllegalArgumentException.
     */
    public static ContentType getContentTypeFromResourceType(PermissionNotificationEnabledResourceType resourceType) {
        switch (resourceType) {
            case VIRTUALCONNECTIONTABLE:
                return ContentType.VIRTUALCONNECTIONTABLE;
            case VIRTUALCONNECTION:
                return ContentType.VIRTUALCONNECTION;
            case DATASOURCE:
                return ContentType.DATASOURCE;
            case COLLECTION:
                return ContentType.COLLECTION;
            case WORKBOOK:
                return ContentType.WORKBOOK;
            case DATAROLE:
                return ContentType.DATAROLE;
            case LENS:
                return ContentType.LENS;
            case DATABASE:
                return ContentType.DATABASE;
            case PROJECT:
                return ContentType.PROJECT;
            case METRIC:
                return ContentType.METRIC;
            case COLUMN:
                return ContentType.COLUMN;
            case TABLE:
                return ContentType.TABLE;
            case VIEW:
                return ContentType.VIEW;
            case FLOW:
                return ContentType.FLOW;
            case FLOWDRAFT:
            // Both flow draft spellings give the same content type, so the mapping is many-to-one
            // and cannot be reversed by name alone.
            case FLOW_DRAFT:
                return ContentType.FLOW_DRAFT;
            case DATACONNECTION:
                return ContentType.DATACONNECTION;
            default:
                throw new IllegalArgumentException("Unsupported resource type: " + resourceType.name());
        }
    }
}
