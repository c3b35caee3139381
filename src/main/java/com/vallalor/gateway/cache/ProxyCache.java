/*
 * Registry from a string key to GrpcProxyService, kept in one static HashMap, so every ProxyCache
 * instance and every static caller share the same entries.
 */
package com.vallalor.gateway.cache;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ProxyCache
{

    private static Map<String,GrpcProxyService> s_proxyCache = new HashMap<>();

    public static GrpcProxyService getProxy(String methodUrl ){
        return s_proxyCache.get(methodUrl);
    }

    public static void putProxy(String url, GrpcProxyService request){
        s_proxyCache.put(url,request);
    }

 public static Set<String> getKeys(){
      return s_proxyCache.keySet();
 }

    public static void removeProxy(String key) {
        s_proxyCache.remove(key);
    }

    public static void removeNonServiceEntries()
    {
        // Drops entries whose service has no name; entries whose value is null stay in the map.
        s_proxyCache.entrySet().removeIf(entry -> entry != null && entry.getValue() != null && entry.getValue().getName() == null);
    }
}
