package com.vallalor.loom.semanticservice;

import com.vallalor.semantics.service.local.LocalSemanticServiceGrpcImpl;
import com.vallalor.loom.vizportal.VizportalAdaptor;

/**
 * Hands out the semantic service for an adaptor. The local semantic service is started on first
 * use and stopped by shutdown.
 */
public final class MaestroSemanticServiceFactory {
    private static volatile boolean dataRoleCacheEnabled = false;
    /** Why the local semantic service did not start; it is started once only. */
    private static RuntimeException localStartFailure;

    private MaestroSemanticServiceFactory() {
    }

    public static void setDataRoleCacheEnabled(boolean enabled) {
        dataRoleCacheEnabled = enabled;
    }

    public static boolean isDataRoleCacheEnabled() {
        return dataRoleCacheEnabled;
    }

    public static MaestroSemanticService getMaestroSemanticService(VizportalAdaptor vizportalAdaptor) {
        return getLocalMaestroSemanticService();
    }

    /**
     * The local semantic service, which holds the built-in data roles.
     */
    public static MaestroSemanticService getLocalMaestroSemanticService() {
        return new MaestroSemanticService(getLocalService(), null);
    }

    private static synchronized LocalSemanticServiceGrpcImpl getLocalService() {
        LocalSemanticServiceGrpcImpl local = LocalSemanticServiceGrpcImpl.getInstance();
        if (localStartFailure != null) {
            // A service that never started would hold every call.
            throw localStartFailure;
        }
        if (!local.isInitialized()) {
            try {
                // No certificate: the local service is reached over plain gRPC on this machine.
                local.init(null, null, null);
            } catch (RuntimeException e) {
                localStartFailure = e;
                throw e;
            }
        }
        return local;
    }

    /**
     * Stops the local semantic service if it was started.
     */
    public static synchronized void shutdown() {
        LocalSemanticServiceGrpcImpl local = LocalSemanticServiceGrpcImpl.getInstance();
        if (local.isInitialized() && localStartFailure == null) {
            local.shutdown();
        }
    }
}
