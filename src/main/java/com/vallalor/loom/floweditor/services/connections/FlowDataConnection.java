package com.vallalor.loom.floweditor.services.connections;

import java.util.Map;

/**
 * A connection of a flow with the credentials published with it: the document's connection id,
 * its attributes, the user name and password, and the "true"/"false" embed and OAuth flags.
 */
public class FlowDataConnection {
    private final String docConnectionLuid;
    private final Map<String, String> connectionAttributes;
    private final String name;
    private final String password;
    private final String embed;
    private final String oAuth;

    public FlowDataConnection(String docConnectionLuid, Map<String, String> connectionAttributes, String name,
                              String password, String embed, String oAuth) {
        this.docConnectionLuid = docConnectionLuid;
        this.connectionAttributes = connectionAttributes;
        this.name = name;
        this.password = password;
        this.embed = embed;
        this.oAuth = oAuth;
    }

    public String getDocConnectionLuid() {
        return docConnectionLuid;
    }

    public Map<String, String> getConnectionAttributes() {
        return connectionAttributes;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getEmbed() {
        return embed;
    }

    public String getoAuth() {
        return oAuth;
    }
}
