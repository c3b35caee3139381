/*
 * Holds five values describing a connector's dialog. They are set once in private final fields and
 * returned unchanged by accessors whose names start with a capital Get.
 */
package com.vallalor.minerva.utils;

import java.util.Map;

/** The connection dialog the data engine defines for a connection class. */
public class ModularConnectionDialog {
    private final String dsClass;
    private final String dsClassCaption;
    private final String configName;
    private final String modularConnectionSettings;
    private final Map<String, String> connectorAttributes;

    public ModularConnectionDialog(String dsClass, String dsClassCaption, String configName,
                                   String modularConnectionSettings, Map<String, String> connectorAttributes) {
        this.dsClass = dsClass;
        this.dsClassCaption = dsClassCaption;
        this.configName = configName;
        // Kept as one opaque string; this class does not parse it.
        this.modularConnectionSettings = modularConnectionSettings;
        // The map reference is shared with the caller and with GetConnectorAttributes(); it is not
        // copied.
        this.connectorAttributes = connectorAttributes;
    }

    public String GetDSClass() {
        return dsClass;
    }

    public String GetDSClassCaption() {
        return dsClassCaption;
    }

    public String GetConfigName() {
        return configName;
    }

    public String GetModularConnectionSettings() {
        return modularConnectionSettings;
    }

    public Map<String, String> GetConnectorAttributes() {
        return connectorAttributes;
    }
}
