package com.vallalor.loom.salesforce;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.operations.NodeCompiler;
import com.vallalor.loom.lang.operationRegistry.NodeCompilerFactory;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;
import com.vallalor.loom.salesforce.prediction.SalesforcePredictionNodeCompiler;
import com.vallalor.loom.salesforce.prediction.service.BatchPredictionRunner;
import com.vallalor.loom.salesforce.prediction.service.SalesforcePredictionService;
import com.vallalor.loom.salesforce.security.SalesforceCredentialsProvider;
import com.vallalor.loom.utils.SiteSettingsService;

import java.util.Optional;
import java.util.function.Supplier;

/**
 * Creates the compiler of a prediction step, with the flow's connections and the Salesforce
 * services the prediction configuration holds.
 */
public class PredictionNodesCompilerFactory implements NodeCompilerFactory {
  /**
   * Shared by every compiler this factory makes.
   */
  private final BatchPredictionRunner predictionRunner;
  private final SalesforcePredictionService predictionService;
  private final SalesforceCredentialsProvider credentialsProvider;
  /** v1 (legacy) mode; its steps compile as v2's do. */
  private final boolean useLegacy;
  /**
   * Not resolved here; calling get in this class would tie one session to every compiler made
   * later.
   */
  private final Supplier<FlowEditSession> flowEditSession;
  private final SiteSettingsService siteSettingsService;

  /**
   * Stores each argument as given, with no null checks.
   */
  public PredictionNodesCompilerFactory(BatchPredictionRunner predictionRunner,
                                        SalesforcePredictionService predictionService,
                                        SalesforceCredentialsProvider credentialsProvider,
                                        boolean useLegacy,
                                        Supplier<FlowEditSession> flowEditSession,
                                        SiteSettingsService siteSettingsService) {
    this.predictionRunner = predictionRunner;
    this.predictionService = predictionService;
    this.credentialsProvider = credentialsProvider;
    this.useLegacy = useLegacy;
    this.flowEditSession = flowEditSession;
    this.siteSettingsService = siteSettingsService;
  }

  /**
   * Each call returns a new compiler, so compilers share the services but not the connection
   * metadata provider, which comes from the call.
   */
  @Override
  public NodeCompiler<?> createNodeCompiler(Node node,
                                            ExpressionCompiler fedExprCompiler,
                                            ConnectionMetadataProvider connectionMetadataProvider,
                                            DisplayProps displayProps,
                                            Optional<Authentication> authentication) {
    return new SalesforcePredictionNodeCompiler(predictionRunner, predictionService, credentialsProvider,
        connectionMetadataProvider, flowEditSession, siteSettingsService);
  }
}
