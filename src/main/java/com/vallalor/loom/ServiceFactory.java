/*
 * Static factory methods that build the REST-layer services; each call constructs a fresh object
 * with new and forwards its arguments to the constructor without checking or storing them. Nothing
 * is cached, so two calls yield two distinct services. Shared state such as a StatusMap,
 * MaterializationCache or ErrorSanitizer is shared only if the caller passes in the same instance.
 * The parameter lists fix a build order: a StatusService must exist before the
 * FlowExecutorService, and a licensing service before the TelemetryService. The executor, status
 * and telemetry services must all exist before the FlowOperationService.
 */
package com.vallalor.loom;

import com.vallalor.loom.cache.MaterializationCache;
import com.vallalor.loom.dataserver.DataServerAdapter;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.lang.api.drafts.EncryptionKeyRetrieverFactory;
import com.vallalor.loom.lang.api.files.RelativePathResolverFactory;
import com.vallalor.loom.lang.api.model.configuration.SamplingLimits;
import com.vallalor.loom.lang.api.runtime.AsyncRunner;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.operationRegistry.NodeCompilerFactory;
import com.vallalor.loom.nativeapi.NativeLoomApi;
import com.vallalor.loom.rest.api.ErrorSanitizer;
import com.vallalor.loom.rest.impl.FlowAttachmentStatusService;
import com.vallalor.loom.rest.impl.LicensingService;
import com.vallalor.loom.rest.impl.LocalConnectionService;
import com.vallalor.loom.rest.impl.LocalFileService;
import com.vallalor.loom.rest.impl.LocalFlowExecutorService;
import com.vallalor.loom.rest.impl.LocalFlowOperationService;
import com.vallalor.loom.rest.impl.LocalMruFlowService;
import com.vallalor.loom.rest.impl.LocalStatusService;
import com.vallalor.loom.rest.impl.LocalTelemetryService;
import com.vallalor.loom.rest.impl.OAuthService;
import com.vallalor.loom.rest.runtime.StatusMap;
import com.vallalor.loom.rest.services.ConnectionService;
import com.vallalor.loom.rest.services.FileService;
import com.vallalor.loom.rest.services.FlowExecutorService;
import com.vallalor.loom.rest.services.FlowOperationService;
import com.vallalor.loom.rest.services.ILicensingService;
import com.vallalor.loom.rest.services.MruFlowService;
import com.vallalor.loom.rest.services.StatusService;
import com.vallalor.loom.rest.services.TelemetryService;
import com.vallalor.loom.rest.vizportal.VizportalAdaptorFactory;

import javax.annotation.Nonnull;

/**
 * Has no fields and only static methods, so it keeps no state between calls and never needs an
 * instance.
 */
public class ServiceFactory {

    /**
     * creates ConnectionService instance
     */
    public static ConnectionService createConnectionService(
        @Nonnull RelativePathResolverFactory relativePathResolverFactory,
        @Nonnull EncryptionKeyRetrieverFactory encryptionKeyRetrieverFactory,
        ErrorSanitizer errorSanitizer) {
        // Only the resolver and key-retriever factories carry @Nonnull; errorSanitizer has no such
        // mark, and all three are forwarded unchanged.
        return new LocalConnectionService(relativePathResolverFactory, encryptionKeyRetrieverFactory, errorSanitizer);
    }

    /**
     * creates FlowExecutorService instance
     */
    public static FlowExecutorService createFlowExecutorService(
        LoomEngine loomEngine,
        StatusService statusService,
        SamplingLimits samplingLimits,
        ErrorSanitizer errorSanitizer
    ) {
        // samplingLimits and errorSanitizer are taken again by createFlowOperationService, so the
        // caller decides whether the executor and the operation service share the same instances.
        return new LocalFlowExecutorService(loomEngine, statusService, samplingLimits, errorSanitizer);
    }

    /**
     * creates StatusService instance
     */
    public static StatusService createStatusService(long rowLimit,
                                                    boolean logFlowOperationTimings,
                                                    StatusMap statusMap,
                                                    ErrorSanitizer errorSanitizer,
                                                    MaterializationCache materializationCache) {
        // rowLimit is a long passed through with no range check here, so zero or negative values
        // reach the constructor as given.
        return new LocalStatusService(rowLimit, logFlowOperationTimings, statusMap, errorSanitizer, materializationCache);
    }

    /**
     * creates FlowAttachmentStatusService instance
     */
    public static FlowAttachmentStatusService createFlowAttachmentStatusService(long rowLimit,
                                                                                boolean logFlowOperationTimings,
                                                                                StatusMap statusMap,
                                                                                ErrorSanitizer errorSanitizer,
                                                                                MaterializationCache materializationCache) {
        // Takes exactly the same five arguments in the same order as createStatusService, but
        // builds a FlowAttachmentStatusService and returns that concrete type rather than the
        // StatusService interface.
        return new FlowAttachmentStatusService(rowLimit, logFlowOperationTimings, statusMap, errorSanitizer, materializationCache);
    }

    /**
     * creates FileService instance
     */
    public static FileService createFileService() {
        // Needs no dependencies, so each call gives an independent LocalFileService with nothing
        // shared with earlier ones.
        return new LocalFileService();
    }

    /**
     * creates MruFlowService instance
     */
    public static MruFlowService createMruFlowService() {
        return new LocalMruFlowService();
    }

    /**
     * creates LicensingService instance
     */
    public static LicensingService createLicensingService(boolean maestroFlowEditingServerV1) {
        // Returns the concrete LicensingService type; the boolean flag is its only input and is
        // forwarded unchanged.
        return new LicensingService(maestroFlowEditingServerV1);
    }

    /**
     * creates OAuthService instance
     */
    public static OAuthService createOAuthService() {
        return new OAuthService();
    }

    /**
     * creates FlowOperationService instance
     */
    public static FlowOperationService createFlowOperationService(
        NativeLoomApi nativeLoomApi,
        FlowExecutorService flowExecutorService,
        StatusService statusService,
        TelemetryService telemetryService,
        DataServerAdapter dataServerAdapter,
        AsyncRunner asyncRunner,
        ExpressionCompiler federationCompiler,
        NodeCompilerFactory nodeCompilerFactory,
        VizportalAdaptorFactory vizportalAdaptorFactory,
        SamplingLimits samplingLimits,
        ErrorSanitizer errorSanitizer,
        @Nonnull RelativePathResolverFactory relativePathResolverFactory,
        @Nonnull EncryptionKeyRetrieverFactory encryptionKeyRetrieverFactory,
        boolean requireAuthenticatedUserForFlowRunUser) {
        // Forwards all fourteen arguments positionally in declaration order; the
        // ExpressionCompiler arrives under the name federationCompiler, and the trailing boolean
        // is the only primitive.
        return new LocalFlowOperationService(
            nativeLoomApi,
            flowExecutorService,
            statusService,
            telemetryService,
            dataServerAdapter,
            asyncRunner,
            federationCompiler,
            nodeCompilerFactory,
            vizportalAdaptorFactory,
            samplingLimits,
            errorSanitizer,
            relativePathResolverFactory,
            encryptionKeyRetrieverFactory,
            requireAuthenticatedUserForFlowRunUser
        );
    }

    /**
     * creates TelemetryService instance
     */
    public static TelemetryService createTelemetryService(ILicensingService licensingService) {
        // Depends only on the ILicensingService interface, not on the concrete LicensingService
        // type that createLicensingService returns.
        return new LocalTelemetryService(licensingService);
    }
}
