/*
 * Mutable holder for one connection's id, its type and description labels, a string settings map
 * and a set of capability flags. Every field starts at its Java default (null or false) until a
 * setter runs. The three name getters read fixed keys from the settings map, so
 * setConnectionSettings must have been called first, or they throw NullPointerException.
 */
package com.vallalor.minerva.utils;

import java.util.Map;

public class ConnectionInfo {

    private String connectionId;
    /**
     * The setter stores the caller's map itself rather than a copy, so later changes to that map
     * show up in the name getters.
     */
    private Map<String, String> connectionSettings;
    private String connectionTypeLabel;
    private String connectionDescriptionLabel;
    /**
     * These capability flags are plain booleans, false until set. Their getters only report what a
     * caller stored and never look at the settings map.
     */
    private boolean allowCustomSQL;
    private boolean allowCustomSQLWithoutSchema;
    private boolean allowCustomDatabase;
    private boolean allowCustomSchema;
    private boolean allowStoredProc;
    private boolean hasWarehouses;
    private boolean hasDatabases;
    private boolean hasSchemas;
    private boolean hasTables;
    private boolean hasIntegratedAuth;
    private boolean hasOAuth;
    private boolean supportPrepOut;

    public String getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(String value) {
        connectionId = value;
    }

    public Map<String,String> getConnectionSettings() {
        return connectionSettings;
    }

    public void setConnectionSettings(Map<String,String> settings) {
        connectionSettings = settings;
    }

    public String getConnectionTypeLabel() {
        return connectionTypeLabel;
    }

    public void setConnectionTypeLabel(String value) {
        connectionTypeLabel = value;
    }

    public String getConnectionDescriptionLabel() {
        return connectionDescriptionLabel;
    }

    public void setConnectionDescriptionLabel(String value) {
        connectionDescriptionLabel = value;
    }

    /**
     * Returns the "dbname" entry, or "" when the key is missing or maps to null. For example,
     * settings {schema=s1} give "" here, so callers never see null.
     */
    public String getDatabaseName() {
        String result = connectionSettings.get("dbname");
        return null != result ? result : "";
    }

    /**
     * Reads the "schema" key with the same rule: a missing key or a null value becomes "".
     */
    public String getSchemaName() {
        String result = connectionSettings.get("schema");
        return null != result ? result : "";
    }

    /**
     * Reads the "warehouse" key the same way, again defaulting to "".
     */
    public String getWarehouseName() {
        String result = connectionSettings.get("warehouse");
        return null != result ? result : "";
    }

    public boolean getAllowCustomSQL() {
        return allowCustomSQL;
    }

    public void setAllowCustomSQL(boolean value) {
        allowCustomSQL = value;
    }

    public boolean getAllowCustomSQLWithoutSchema() {
        return allowCustomSQLWithoutSchema;
    }

    public void setAllowCustomSQLWithoutSchema(boolean value) {
        allowCustomSQLWithoutSchema = value;
    }

    public boolean getAllowCustomDatabase() {
        return allowCustomDatabase;
    }

    public void setAllowCustomDatabase(boolean value) {
        allowCustomDatabase = value;
    }

    public boolean getAllowCustomSchema() {
        return allowCustomSchema;
    }

    public void setAllowCustomSchema(boolean value) {
        allowCustomSchema = value;
    }

    public boolean getAllowStoredProc() {
        return allowStoredProc;
    }

    public void setAllowStoredProc(boolean value) {
        allowStoredProc = value;
    }

    public boolean getHasWarehouses() {
        return hasWarehouses;
    }

    public void setHasWarehouses(boolean value) {
        hasWarehouses = value;
    }

    public boolean getHasDatabases() {
        return hasDatabases;
    }

    public void setHasDatabases(boolean value) {
        hasDatabases = value;
    }

    public boolean getHasSchemas() {
        return hasSchemas;
    }

    public void setHasSchemas(boolean value) {
        hasSchemas = value;
    }

    public boolean getHasTables() {
        return hasTables;
    }

    public void setHasTables(boolean value) {
        hasTables = value;
    }

    public boolean getHasIntegratedAuth() {
        return hasIntegratedAuth;
    }

    public void setHasIntegratedAuth(boolean value) {
        hasIntegratedAuth = value;
    }

    public boolean getHasOAuth() {
        return hasOAuth;
    }

    public void setHasOAuth(boolean value) {
        hasOAuth = value;
    }

    public boolean getSupportPrepOut() {
        return supportPrepOut;
    }

    public void setSupportPrepOut(boolean value) {
        supportPrepOut = value;
    }
}
