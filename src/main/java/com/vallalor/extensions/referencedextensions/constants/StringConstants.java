/*
 * Holds string constants grouped into nested classes, one group per service. Each group has a
 * service name under S_NAME, operation names such as enqueue or getBlockList, snake_case parameter
 * keys, and message texts. Keys such as site_luid are repeated in several groups, so changing one
 * group's copy leaves the others as they are. Because these are compile-time constants, Java
 * inlines their values into the classes that use them, and those classes must be recompiled after
 * a value changes.
 */
package com.vallalor.extensions.referencedextensions.constants;

public class StringConstants {

    /**
     * S_EXTENSIONS sits outside every group and is shared by all of them.
     */
    public static final String S_EXTENSIONS = "Extensions";

    /**
     * Constants for the persistence service: its name, the workbook, site and instance luid keys,
     * and the save operation.
     */
    public static class PersistanceServiceConstants {
        public static final String S_NAME = "ExtensionsPersistanceService";
        public static final String S_WORKBOOK_LUID = "workbook_luid";
        public static final String S_SITE_LUID = "site_luid";
        public static final String S_LUID = "luid";
        public static final String S_SAVE = "save";
    }

    /**
     * Constants for the queue service: the enqueue, dequeue, notify and prune operations, the luid
     * keys, a status key, and the text reported when the event queue is empty.
     */
    public static class QueueServiceConstants {
        public static final String S_NAME = "ExtensionsQueueService";
        public static final String S_ENQUEUE = "enqueue";
        public static final String S_DEQUEUE = "dequeue";
        public static final String S_NOTIFY = "notify";
        public static final String S_WORKBOOK_LUID = "workbook_luid";
        public static final String S_SITE_LUID = "site_luid";
        public static final String S_LUID = "luid";
        public static final String S_STATUS = "status";
        public static final String S_EMPTY_QUEUE_ERROR = "Empty Event Queue";
        public static final String S_PRUNE = "prune";
    }

    /**
     * Constants for the server settings service: block list operations and keys, plus two
     * messages. One says that only server admins may use the endpoint, and the other says that
     * extensions are disabled on the server.
     */
    public static class ServerSettingsConstants {
        public static final String S_NAME = "ExtensionsServerSettingsService";
        public static final String S_CREATE_BLOCK_LIST_ITEM = "createBlockListItem";
        public static final String S_DELETE_BLOCK_LIST_ITEM = "deleteBlockListItem";
        public static final String S_GET_BLOCK_LIST = "getBlockList";
        public static final String S_GET_BLOCK_LIST_ITEM = "getBlockListItem";
        public static final String S_GET_SERVER_SETTINGS = "getServerSettings";
        public static final String S_UPDATE_BLOCK_LIST = "updateBlockList";
        public static final String S_UPDATE_SERVER_SETTINGS = "updateServerSettings";
        public static final String S_BLOCK_LIST_ITEM = "blockListItem";
        public static final String S_PERMISSION_DENIED = "Only Server Admins may access this endpoint";
        public static final String S_EXTENSIONS_DISABLED = "Dashboard Extensions are disabled on this server";
    }

    /**
     * Constants for the validation service, which has a single operation and a site luid key.
     */
    public static class ValidationConstants {
        public static final String S_NAME = "ExtensionsValidationService";
        public static final String S_SITE_LUID = "site_luid";
        public static final String S_VALIDATE_EXTENSION = "validateExtension";
    }

    /**
     * Generic error texts that are not tied to any one service.
     */
    public static class GrpcServiceErrorMessages {
        public static final String S_INVALID_PARAMETER = "Invalid Paramater";
        public static final String S_INTERNAL_ERROR = "Internal Error";
    }

    /**
     * Constants for the site settings service: operations on site settings and on safe list items,
     * with their keys. Its permission message names server and site admins, which differs from the
     * server-admin-only message in ServerSettingsConstants.
     */
    public static class SiteSettingsService {
        public static final String S_NAME = "ExtensionsSiteSettingsService";
        public static final String S_GET_SITE_SETTINGS = "GetSiteSettings";
        public static final String S_UPDATE_SITE_SETTINGS = "updateSiteSettings";
        public static final String S_CREATE_SITE_SETTINGS = "createSiteSettings";
        public static final String S_UPDATE_SAFELIST = "updateSiteSafeList";
        public static final String S_GET_SAFELIST = "getSiteSafeList";
        public static final String S_GET_SAFELIST_ITEM = "getSiteSafeListItem";
        public static final String S_UPDATE_SAFELIST_ITEM = "updateSiteSafeListItem";
        public static final String S_CREATE_SAFELIST_ITEM = "createSiteSafeListItem";
        public static final String S_DELETE_SAFELIST_ITEM = "deleteSiteSafeListItem";
        public static final String S_SAFELIST_ITEM = "safeListItem";
        public static final String S_SITE_SETTINGS = "siteSettings";
        public static final String S_SITE_LUID = "site_luid";
        public static final String S_RESOURCE_NOT_FOUND = "The specified resource can not be found.";
        public static final String S_PERMISSION_DENIED = "Only Server and Site Admins are allowed to access this endpoint";
    }

}
