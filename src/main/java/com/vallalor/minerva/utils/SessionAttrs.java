/*
 * Groups session attribute key strings as public static, non-final fields. HyperCacheDbName uses
 * the same "dbname" key that ConnectionInfo.getDatabaseName reads from its settings map.
 */
package com.vallalor.minerva.utils;

public class SessionAttrs {
    public static String HyperCacheDbName = "dbname";
    public static String UserLanguageKey = "user_language";
    public static String UserAgentKey = "user_agent";
    public static String ServiceConfigKey = "service_config";
    public static String LowestQueryCacheTs = "lowest_query_cache_timestamp";
    public static String QueryCacheSessionTTL = "query_cache_session_ttl";
    public static String UseQueryCaches = "use_query_caches";
}
