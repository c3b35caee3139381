package com.vallalor.loom.rest.services;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.lang.CompilationMode;
import com.vallalor.loom.lang.api.runto.RunToSpecifier;
import com.vallalor.loom.rest.api.FlowState;
import com.vallalor.loom.rest.api.flowOperations.FlowOperationResponse;
import com.vallalor.loom.rest.api.flowOperations.FlowsMetadataResponse;
import com.vallalor.loom.rest.api.flowRequest.FlowRequestMsg;
import com.vallalor.loom.rest.authentication.AuthenticationInfo;

import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.servlet.http.HttpServletRequest;

/** Flow operations that can be performed on the data flow engine. */
public interface FlowOperationService {

  /**
   * Takes a FlowRequest and starts it running, returning the state of the flow.
   *
   * @param flowRequest a {@link FlowRequestMsg} containing the flow instructions.
   */
  FlowOperationResponse startRequest(
      FlowRequestMsg flowRequest,
      Locale locale,
      boolean isMBFlow,
      AuthenticationInfo authenticationInfo,
      FlowEditSession flowEditSession,
      URL endpoint)
      throws LoomException, ExecutionException, InterruptedException;

  /**
   * Takes the resources from the FlowRequest and compiles it.
   *
   * @param flowRequest a {@link FlowRequestMsg} containing the flow instructions.
   */
  @Nullable
  FlowOperationResponse compileFlow(
      @Nonnull FlowRequestMsg flowRequest,
      @Nullable Locale locale,
      @Nullable AuthenticationInfo authenticationInfo,
      @Nullable FlowEditSession flowEditSession)
      throws LoomException, ExecutionException, InterruptedException;

  /**
   * Gets the metadata about the flow and builds a FlowsMetadataResponse for it.
   *
   * @param flowDocStr the serialized flow document that we would like the metadata for.
   */
  FlowsMetadataResponse getFlows(
      String flowDocStr,
      LoomDoc loomDoc,
      CompilationMode compilationMode,
      HttpServletRequest servletRequest,
      AuthenticationInfo authenticationInfo,
      FlowEditSession flowEditSession)
      throws LoomException;

  /**
   * Get the state of the specified flow.
   *
   * @param flowId is the expected flow GUID.
   * @param waitSeconds the amount of time to wait in seconds.
   * @param callerDoesPolling set to true if the caller will perform polling until the flow enters a
   *     terminal state.
   * @param includeResultSet whether or not to include a result set if available.
   * @param overrideLocale null, a 'language[-script][-country][-variant]' string, or a Locale
   *     object
   */
  FlowState getStatus(
      UUID flowId,
      Long waitSeconds,
      Boolean callerDoesPolling,
      Boolean includeResultSet,
      Locale overrideLocale,
      FlowEditSession flowEditSession)
      throws LoomException;

  /**
   * Sends a flow cancellation request.
   *
   * @param flowId is the expected flow GUID.
   * @throws LoomException an exception that enriches a nested exception with a typed LoomError for
   *     externalization.
   */
  boolean cancel(UUID flowId) throws LoomException;

  /**
   * Overrides the parameters in the given parameter scope with the parameter overrides of the
   * run-to specifiers.
   */
  ParameterScope mergeParameterOverridesFromRunToSpecifiersOntoParameterScope(
      List<RunToSpecifier> runtoSpecifiers, ParameterScope initialParamScope)
      throws LoomException;

  /**
   * Overrides the parameters in initialParamScope with a plain map of string overrides, rather
   * than with overrides taken from run-to specifiers as the method above does. It returns the
   * resulting ParameterScope, and failures surface as a LoomException.
   */
  public ParameterScope mergeParameterOverridesOntoParameterScope(
      Map<String, String> parameterOverrides, ParameterScope initialParamScope)
      throws LoomException;
}
