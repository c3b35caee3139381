/*
 * Front-end compiles a prediction node and builds its runtime executor. feCompile first requires
 * the site setting to be on and the node to carry settings, then checks the connection reference,
 * records a bad reference as a node error instead of aborting, and passes on to the base compiler.
 * getExecutor turns the same settings into a connection key with its attributes, requires that
 * connection to be signed in, and wraps settings, key, service and runner in a
 * SalesforcePredictionExecutor. getPredictionSettings is shared by both paths and rejects any
 * settings subtype other than the Salesforce one.
 */
package com.vallalor.loom.salesforce.prediction;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v2021_1_3.PredictionNode;
import com.vallalor.loom.doc.fileformat.v2021_1_3.PredictionSettings;
import com.vallalor.loom.doc.fileformat.v2021_1_3.SalesforcePredictionSettings;
import com.vallalor.loom.exceptions.InvalidConnectionReferenceException;
import com.vallalor.loom.lang.NodeChangeInfo;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.plugin.PluginExecutor;
import com.vallalor.loom.plugin.compilers.PluginNodeCompiler;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;
import com.vallalor.loom.salesforce.prediction.exceptions.SalesforcePredictionAccessDeniedException;
import com.vallalor.loom.salesforce.prediction.exceptions.SalesforcePredictionException;
import com.vallalor.loom.salesforce.prediction.service.BatchPredictionRunner;
import com.vallalor.loom.salesforce.prediction.service.SalesforcePredictionService;
import com.vallalor.loom.salesforce.security.SalesforceCredentialsProvider;
import com.vallalor.loom.salesforce.security.model.SalesforceConnectionKey;
import com.vallalor.loom.utils.SiteSettingsService;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.apache.commons.lang3.StringUtils;

/**
 * Compiles a {@link PredictionNode} and provides the executor for the prediction plugin.
 */
public class SalesforcePredictionNodeCompiler extends PluginNodeCompiler<PredictionNode> {
  /**
   * Runner passed to each executor; it splits large inputs into batches and retries rate-limited
   * calls.
   */
  private final BatchPredictionRunner predictionRunner;
  private final SalesforcePredictionService predictionService;
  private final SalesforceCredentialsProvider credentialsProvider;
  private final ConnectionMetadataProvider connectionMetadataProvider;
  /**
   * Read through the supplier on each feCompile call, so the session current at compile time is
   * the one used.
   */
  private final Supplier<FlowEditSession> flowEditSession;
  private final SiteSettingsService siteSettingsService;

  public SalesforcePredictionNodeCompiler(
      BatchPredictionRunner predictionRunner,
      SalesforcePredictionService predictionService,
      SalesforceCredentialsProvider credentialsProvider,
      ConnectionMetadataProvider connectionMetadataProvider,
      Supplier<FlowEditSession> flowEditSession,
      SiteSettingsService siteSettingsService) {
    this.predictionRunner = predictionRunner;
    this.predictionService = predictionService;
    this.credentialsProvider = credentialsProvider;
    this.connectionMetadataProvider = connectionMetadataProvider;
    this.flowEditSession = flowEditSession;
    this.siteSettingsService = siteSettingsService;
  }

  @Override
  protected InternalStructure feCompile(ParameterScope parameterScope,
                                        TypeEnvironment inputTypeEnv,
                                        TypeEnvironment outputTypeEnv,
                                        NodeChangeInfo nodeChangeInfo,
                                        List<NodePropertyError> errors,
                                        Node node,
                                        Path docPath)
      throws LoomException {

    // The site-wide switch is checked first, so a disabled site fails before any node or
    // connection is inspected.
    if (!siteSettingsService.isEinsteinInFlowEnabled()) {
      throw new SalesforcePredictionAccessDeniedException("DisabledOnSite");
    }

    // The node argument is typed as Node and so is cast here; getPredictionSettings returns null
    // only when the node has no settings, and throws for a non-Salesforce subtype.
    SalesforcePredictionSettings settings = getPredictionSettings((PredictionNode) node);
    if (settings == null) {
      throw new SalesforcePredictionException("", "MissingConnection", new Object[0]);
    }
    // A bad connection reference goes into errors instead of being thrown, so compilation still
    // reaches super.feCompile and the problem is reported alongside any other property errors.
    try {
      connectionMetadataProvider.establishConnection(
          settings.getConnectionId(),
          flowEditSession.get(),
          parameterScope);
    } catch (InvalidConnectionReferenceException e) {
      errors.add(e);
    }

    return super.feCompile(parameterScope, inputTypeEnv, outputTypeEnv, nodeChangeInfo, errors, node, docPath);
  }

  @Override
  protected PluginExecutor getExecutor(PredictionNode node) {
    // Resolving the key throws MissingConnection for a blank id or an unknown reference, so the
    // sign-in check only runs against a resolvable connection.
    SalesforcePredictionSettings settings = getPredictionSettings(node);
    SalesforceConnectionKey connectionKey = getConnectionKey(settings);
    if (!credentialsProvider.isSignedIn(connectionKey)) {
      throw new SalesforcePredictionAccessDeniedException("MissingCredentials");
    }

    return new SalesforcePredictionExecutor(settings, connectionKey, predictionService, predictionRunner);
  }

  @Override
  protected String getPluginName(PredictionNode node) {
    // Fixed plugin name, the same for every node regardless of its settings.
    return "smartdatadiscovery";
  }

  /**
   * Builds the key from the id plus the attributes the metadata provider reports for it; a blank
   * id and an unknown reference both end as the same MissingConnection error, so callers cannot
   * tell them apart.
   */
  protected SalesforceConnectionKey getConnectionKey(SalesforcePredictionSettings settings) {
    String connectionId = settings.getConnectionId();
    if (StringUtils.isBlank(connectionId)) {
      throw new SalesforcePredictionException("", "MissingConnection", new Object[0]);
    }

    try {
      Map<String, String> attributes = connectionMetadataProvider.getAttributesFromConnection(connectionId);
      return new SalesforceConnectionKey(connectionId, attributes);
    } catch (InvalidConnectionReferenceException e) {
      throw new SalesforcePredictionException("", "MissingConnection", new Object[0]);
    }
  }

  /**
   * Returns null only when the node has no settings at all; any other settings type is treated as
   * an internal error, not a user error.
   */
  private SalesforcePredictionSettings getPredictionSettings(PredictionNode node) {
    PredictionSettings settings = node.getPredictionSettings();
    if (settings == null) {
      return null;
    }
    if(settings instanceof SalesforcePredictionSettings) {
      return (SalesforcePredictionSettings)settings;
    }

    throw new IllegalStateException("Incorrect plugin type. This is a bug!");
  }
}
