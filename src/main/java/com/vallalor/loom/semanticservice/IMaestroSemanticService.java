package com.vallalor.loom.semanticservice;

import com.vallalor.maestro.vizportal.VizportalAuthInfo;

/**
 * The flow's view of a semantic service: data roles and their domain values, held either by the
 * local semantic service or by the signed-in server.
 */
public interface IMaestroSemanticService {
    /**
     * The sign-in the service calls the server with, or null for the local service.
     */
    VizportalAuthInfo getAuthInfo();
}
