package com.vallalor.loom.runtime;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.loom.aqlFormat.LogicalQueryType;
import com.vallalor.loom.base.Provider;
import com.vallalor.loom.cache.MaterializationManager;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.lang.CompilationMode;
import com.vallalor.loom.lang.CompilationResults;
import com.vallalor.loom.lang.LoomCompiler;
import com.vallalor.loom.lang.api.NodePath;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.model.configuration.SamplingLimits;
import com.vallalor.loom.lang.api.runtime.AsyncRunner;
import com.vallalor.loom.lang.api.runto.RunToSpecifier;
import com.vallalor.loom.lang.backend.ExecutionPlanImpl;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.operationRegistry.NodeCompilerFactory;
import com.vallalor.loom.tcrm.service.TcrmIntegrationService;
import com.vallalor.loom.vizportal.DatasourcePublisher;
import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.vallalor.structuredlogging.EventType;
import com.vallalor.structuredlogging.StructuredLogAttributeMap;

import java.net.URL;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.ThreadSafe;

/**
 * Compiles flow documents and creates EvaluationInstances to run them
 */
@ThreadSafe
@Immutable
public class Evaluator {

    /**
     * Set by initializeJaxbContexts; both contexts are null until that call has assigned them.
     */
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(Evaluator.class);
    private static final com.vallalor.structuredlogging.StructuredLogger structuredLogger = com.vallalor.structuredlogging.StructuredLogger.getLogger(Evaluator.class);

    // Cached JAXBContexts, initialized in the background
    public static javax.xml.bind.JAXBContext JAXB_CONTEXT_TDS;
    public static javax.xml.bind.JAXBContext JAXB_CONTEXT_AQL;
    static {
        // This thread initializes the JAXBContexts in the background (run at class-loading time),
        // so the fixed cost runs in parallel with other work.
        Thread backgroundThread = new Thread() {
            public void run() {
                initializeJaxbContexts();
            }
        };
        // The thread is started once per class load and never joined, so class initialization
        // returns before either context exists.
        backgroundThread.start();
    }
    /**
     * Public so it can also be called directly. Each call builds fresh contexts and reassigns both
     * fields, TDS first and then AQL.
     */
    public static void initializeJaxbContexts() {
        try {
            JAXB_CONTEXT_TDS = javax.xml.bind.JAXBContext.newInstance(com.vallalor.formats.tds.DataSourceCT.class);
            JAXB_CONTEXT_AQL = javax.xml.bind.JAXBContext.newInstance(LogicalQueryType.class);
        } catch (Exception e) {
            // A failure building either context logs and then ends the whole JVM through
            // System.exit instead of throwing to a caller.
            logger.error("Evaluator intialization failed.", e);
            System.exit(1);
        }
    }

    private final AsyncRunner asyncRunner;

    private final ExpressionCompiler fedExprCompiler;

    private final NodeCompilerFactory nodeCompilerFactory;

    /**
     * Used to publish datasources; may be null.
     */
    private final DatasourcePublisher datasourcePublisher;

    /**
     * Passed to every LoomCompiler this evaluator creates; the shorter constructors use
     * SamplingLimits.getDefault().
     */
    private final SamplingLimits samplingLimits;

    /**
     * May be null; the shorter constructors pass null.
     */
    private final TcrmIntegrationService tcrmIntegrationService;

    /**
     * Provide AqlRunner Runner for the specified entity.
     */
    private final Provider<Entity, AqlRunner> availableRunners;

    /**
     * Create a new evaluator
     *
     * @param availableRunners  the provider of AqlRunner for the physical model
     * @param asyncRunner       the thread pool to use
     * @param fedExprCompiler the computation expression parser
     * @param nodeCompilerFactory Factories to create FlowNodeCompilers
     */
    public Evaluator(Provider<Entity, AqlRunner> availableRunners,
                     AsyncRunner asyncRunner,
                     ExpressionCompiler fedExprCompiler,
                     NodeCompilerFactory nodeCompilerFactory,
                     DatasourcePublisher datasourcePublisher,
                     SamplingLimits samplingLimits,
                     TcrmIntegrationService tcrmIntegrationService) {
        // References are stored as given; no argument is checked for null.
        this.availableRunners = availableRunners;
        this.asyncRunner = asyncRunner;
        this.fedExprCompiler = fedExprCompiler;
        this.nodeCompilerFactory = nodeCompilerFactory;
        this.datasourcePublisher = datasourcePublisher;
        this.samplingLimits = samplingLimits;
        this.tcrmIntegrationService = tcrmIntegrationService;
    }

    /**
     * Create a new evaluator
     *
     * @param availableRunners  the provider of AqlRunner for the physical model
     * @param asyncRunner       the thread pool to use
     * @param fedExprCompiler the computation expression parser
     * @param nodeCompilerFactory Factories to create FlowNodeCompilers
     */
    public Evaluator(Provider<Entity, AqlRunner> availableRunners,
                     AsyncRunner asyncRunner,
                     ExpressionCompiler fedExprCompiler,
                     NodeCompilerFactory nodeCompilerFactory) {
        // Convenience form with no datasource publisher, default sampling limits and no
        // TcrmIntegrationService.
        this(availableRunners, asyncRunner, fedExprCompiler, nodeCompilerFactory,
                null, SamplingLimits.getDefault(), null);
    }

    public Evaluator(AqlRunner aqlRunner,
                     AsyncRunner asyncRunner,
                     ExpressionCompiler fedExprCompiler,
                     NodeCompilerFactory nodeCompilerFactory
                     )
    {
        // Wraps a single runner so that every entity, whatever its physical model, is served by
        // the same AqlRunner.
        this(entity -> aqlRunner, asyncRunner, fedExprCompiler, nodeCompilerFactory, null,
                SamplingLimits.getDefault(), null);
    }

    /**
     * Get an EvaluationInstance for the specified Document
     *
     * This is for use when there has already been a compile done.
     *
     * @param compilationResults     the results from a compilation.
     * @param flowUserId             Id of the user running the flow
     * @param publishingServerUrls   Map from serverless job ids to the server url that the job should publish to
     * @param vizportalAdaptor       the vizportal adaptor to update Vizportal of run status
     * @param flowEditSession            session information for the web edit authoring session
     * @return The Evaluation instance.
     */
    public EvaluationInstance createInstanceForCompiledDoc(
        CompilationResults compilationResults,
        Optional<Long> flowUserId,
        Map<String, String> publishingServerUrls,
        VizportalAdaptor vizportalAdaptor,
        FlowEditSession flowEditSession
    )
    {
        // No compilation happens here. The results are used as given, together with this
        // evaluator's shared runners, thread pool, publisher and TCRM service.
        return new EvaluationInstance(
            availableRunners, compilationResults, asyncRunner, datasourcePublisher,
            flowUserId, publishingServerUrls, vizportalAdaptor, flowEditSession, tcrmIntegrationService);
    }

    /**
     * Get an EvaluationInstance for the specified Node
     *
     * @param uuid identifier logged with the execution plan
     * @param loomDoc The Loom Document
     * @param docPath path of the Loom Document
     * @param runToSpecifiers the nodes that need to be run
     * @param compilationMode regular vs. materializing vs. incremental refresh vs. extract
     * @param materializationManager a cache/repository of materialization extracts
     * @param prevNode path of the previous node
     * @param displayProps display properties of the flow
     * @param flowUserId Optional ID of user triggering the run
     * @param publishingServerUrls Map from job IDs to whatever URL that job should publish results to
     * @param authentication Optional authentication token for use with api.
     * @param vizportalAdaptor interface for writing run status to vizportal
     * @param isIncremental True if refreshing incrementally
     * @param flowEditSession the session for the web edit authoring session
     * @param localGateway the URL of the local server gateway
     * @return The Evaluation instance.
     */
    public EvaluationInstance createInstanceForNodes(UUID uuid, LoomDoc loomDoc,
                                                     Path docPath,
                                                     List<RunToSpecifier> runToSpecifiers,
                                                     CompilationMode compilationMode,
                                                     MaterializationManager materializationManager,
                                                     NodePath prevNode,
                                                     DisplayProps displayProps,
                                                     Optional<Long> flowUserId,
                                                     Map<String, String> publishingServerUrls,
                                                     Optional<Authentication> authentication,
                                                     VizportalAdaptor vizportalAdaptor,
                                                     boolean isIncremental,
                                                     FlowEditSession flowEditSession,
                                                     URL localGateway
                                                    ) throws LoomException {
        // Authentication is resolved before compiling because the compiler receives this result,
        // not the caller's authentication.
        Optional<Authentication> authWithConductor = Authentication.setupConductorAuthIfNoBuilderAuth(
            authentication, datasourcePublisher, flowUserId, publishingServerUrls, localGateway
        );
        // A new compiler is built per call, so the compilation mode applies only to this run.
        LoomCompiler compiler = new LoomCompiler(fedExprCompiler, compilationMode, nodeCompilerFactory, samplingLimits);
        CompilationResults renderResults = compiler.compileDocForNode(
                loomDoc, docPath, runToSpecifiers, prevNode, materializationManager, displayProps,
            authWithConductor, isIncremental, flowEditSession);

        // Both plans must be ExecutionPlanImpl instances, or this cast throws ClassCastException
        // before any instance is created. The uuid is used only in this log entry; the overloads
        // below pass null.
        structuredLogger.debug(
            EventType.fromString("flow-execution-plan"),
            StructuredLogAttributeMap.of(
                "uuid", uuid,
                "unoptimized", ((ExecutionPlanImpl)renderResults.unoptimizedExecutionPlan).getPlanDescriptionForLog(loomDoc),
                "optimized", ((ExecutionPlanImpl)renderResults.executionPlan).getPlanDescriptionForLog(loomDoc)
            )
        );
        // Delegates so that both entry points build instances the same way.
        return createInstanceForCompiledDoc(renderResults, flowUserId, publishingServerUrls, vizportalAdaptor, flowEditSession);
    }

    /**
     * Get an EvaluationInstance for the specified Node
     *
     * @param loomDoc The Loom Document
     * @param docPath path of the Loom Document
     * @param runToSpecifiers the nodes that need to be rendered
     * @param compilationMode regular vs. materializing vs. incremental refresh vs. extract
     * @param materializationManager a cache/repository of materialization extracts
     * @param prevNode path of the previous node
     * @param displayProps display properties of the flow
     * @param vizportalAdaptor interface for writing run status to vizportal
     * @param flowEditSession the session for the web edit authoring session
     * @return The Evaluation instance.
     */
    public EvaluationInstance createInstanceForNodes(LoomDoc loomDoc,
                                                     Path docPath,
                                                     List<RunToSpecifier> runToSpecifiers,
                                                     CompilationMode compilationMode,
                                                     MaterializationManager materializationManager,
                                                     NodePath prevNode,
                                                     DisplayProps displayProps,
                                                     VizportalAdaptor vizportalAdaptor,
                                                     FlowEditSession flowEditSession) throws LoomException {
        // Defaults: no uuid, user, server URLs or authentication, a non-incremental run, and a
        // null local gateway.
        return createInstanceForNodes(
            null,
            loomDoc,
            docPath,
            runToSpecifiers,
            compilationMode,
            materializationManager,
            prevNode,
            displayProps,
            Optional.empty(),
            Collections.emptyMap(),
            Optional.empty(),
            vizportalAdaptor,
            false,
            flowEditSession,
            null
        );
    }


    /**
     * Get an EvaluationInstance for the specified Node
     *
     * @param loomDoc The Loom Document
     * @param docPath path of the Loom Document
     * @param runToSpecifiers the nodes that need to be rendered
     * @param compilationMode regular vs. materializing vs. incremental refresh vs. extract
     * @param materializationManager a cache/repository of materialization extracts
     * @param prevNode path of the previous node
     * @param displayProps display properties of the flow
     * @param vizportalAdaptor interface for writing run status to vizportal
     * @param isIncremental True if refreshing incrementally
     * @return The Evaluation instance.
     */
    @VisibleForTesting
    public EvaluationInstance createInstanceForNodes(LoomDoc loomDoc,
                                                     Path docPath,
                                                     List<RunToSpecifier> runToSpecifiers,
                                                     CompilationMode compilationMode,
                                                     MaterializationManager materializationManager,
                                                     NodePath prevNode,
                                                     DisplayProps displayProps,
                                                     VizportalAdaptor vizportalAdaptor,
                                                     boolean isIncremental) throws LoomException {
        // Same defaults as above, except isIncremental comes from the caller and a new
        // FlowEditSession is built here instead of being passed in.
        return createInstanceForNodes(
            null,
            loomDoc,
            docPath,
            runToSpecifiers,
            compilationMode,
            materializationManager,
            prevNode,
            displayProps,
            Optional.empty(),
            Collections.emptyMap(),
            Optional.empty(),
            vizportalAdaptor,
            isIncremental,
            new FlowEditSession(null, null, ""),
            null
        );
    }

}
