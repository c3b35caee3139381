/*
 * Static helpers and shared key names for reading node property maps, where a node's id and type
 * are stored as strings under fixed keys.
 */
package com.vallalor.datacat.commons.graphql;

import java.util.Map;

public class NodeUtils {

    private NodeUtils() {
        throw new AssertionError("static class");
    }

    public static final String NULL_FIELD_TOKEN = " ";

    public static final String TYPE_PROPERTY_NAME = "_type";

    public static final String ID_PROPERTY_NAME = "id";

    public static final String IS_WRAPPER_PROPERTY_NAME = "_isWrapper";


    /**
     * The stored value is cast, so a non-String value under the id key raises ClassCastException.
     */
    public static String getIdFromPropertyMap(Map<String,Object> propertyMap){
        return (String)propertyMap.get(ID_PROPERTY_NAME);
    }

    public static String getTypeFromPropertyMap(Map<String,Object>propertyMap){
        return (String)propertyMap.get(TYPE_PROPERTY_NAME);
    }
}
