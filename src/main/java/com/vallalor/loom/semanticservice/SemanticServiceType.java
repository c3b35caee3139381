package com.vallalor.loom.semanticservice;

/**
 * Which semantic service holds the data roles: the local one, or the signed-in server's.
 */
public enum SemanticServiceType {
    Local,
    Server;

    public static SemanticServiceType getSemanticServiceType(IMaestroSemanticService semanticService) {
        return semanticService.getAuthInfo() == null ? Local : Server;
    }
}
