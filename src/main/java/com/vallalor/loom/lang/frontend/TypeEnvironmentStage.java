package com.vallalor.loom.lang.frontend;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Multimap;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.InputEndpoint;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.exceptions.MaestroDocumentExceptionWrapper;
import com.vallalor.loom.exceptions.frontend.InputNodeExpressionError;
import com.vallalor.loom.exceptions.frontend.InvalidOutputNamespace;
import com.vallalor.loom.exceptions.frontend.NoFieldInputException;
import com.vallalor.loom.exceptions.frontend.NotAllInputsProvided;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.lang.api.NodePath;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.runto.RunToSpecifier;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeNamespace;
import com.vallalor.loom.lang.operations.FrontendCompileContext;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds the type environments for each node.
 */
class TypeEnvironmentStage {
   private static Logger s_logger = LoggerFactory.getLogger(TypeEnvironmentStage.class);

   /**
    * Builds the type environments for all precompiled nodes of the context and
    * advances the context to the type-environments-built stage.
    * 
    * @throws LoomException
    */
   static void buildTypeEnvironments(
         FrontendContext frontendContext,
         ParameterScope parameterScope,
         Path docPath,
         FlowEditSession flowEditSession)
         throws LoomException {
      // Fails with IllegalArgumentException when called at any other stage.
      Preconditions.checkArgument(
            frontendContext.compilationStage == FrontendCompilationStage.preCompiled,
            "We can only build a type environment after the pre-compile stage.");
      buildTypeEnvironments(
            frontendContext.inputToOutputMap,
            frontendContext.preCompiledNodeMap,
            frontendContext.nodePropertiesPerNode,
            parameterScope,
            docPath,
            frontendContext.nodeErrors,
            frontendContext.frontendResultsMap,
            frontendContext.runToSpecifiers,
            flowEditSession);
      // The stage is advanced only if no LoomException escaped while building any node.
      frontendContext.compilationStage = FrontendCompilationStage.typeEnvironmentsBuilt;
   }

   private static void buildTypeEnvironments(Map<InputEndpoint, OutputEndpoint> inputToOutputMap,
         Map<String, PrecompiledNode> preCompiledNodeMap,
         FlowNodeProperties nodePropertiesPerNode,
         ParameterScope parameterScope,
         Path docPath,
         Multimap<NodePath, LangUserException> nodeErrors,
         Map<String, FrontendResults<?>> results,
         List<RunToSpecifier> runToSpecifiers,
         FlowEditSession flowEditSession)
         throws LoomException {

      // Nodes already built as an upstream of an earlier node return at once from the map check.
      for (PrecompiledNode precompiledNode : preCompiledNodeMap.values()) {

         buildTypeEnvironmentForNode(precompiledNode,
               nodePropertiesPerNode,
               inputToOutputMap,
               parameterScope,
               docPath,
               results,
               nodeErrors,
               runToSpecifiers,
               flowEditSession);
      }
   }

   /**
    * Builds the type environment for a single node, building its upstream
    * nodes first where they have not been processed yet.
    * 
    * @throws LoomException
    */
   static void buildTypeEnvironmentForNode(PrecompiledNode precompiledNode,
         FlowNodeProperties nodePropertiesPerNode,
         Map<InputEndpoint, OutputEndpoint> inputToOutputMap,
         ParameterScope parameterScope,
         Path docPath,
         Map<String, FrontendResults<?>> resultsMap,
         Multimap<NodePath, LangUserException> nodeErrors,
         List<RunToSpecifier> runToSpecifiers,
         FlowEditSession flowEditSession) throws LoomException {
      String precompiledNodeId = precompiledNode.getId();
      // The results map doubles as the visited set. A node is compiled at most once, and every
      // node it reaches through getInputNodes gets a result before this node is compiled. The
      // recursion goes as deep as the longest upstream chain.
      if (resultsMap.containsKey(precompiledNodeId)) {
         return;
      }

      // build up the input type namespace for this node.
      ImmutableMap.Builder<String, TypeEnvironment> typeNamespaceBuilder = ImmutableMap.builder();

      // This must run before the input loop. The builder then already holds unknown environments
      // for every unresolved namespace. ImmutableMap.Builder.build rejects duplicate keys, so no
      // namespace may be both unresolved and a key of getInputNodes.
      createErrorsForMissingInputs(precompiledNode, nodeErrors, typeNamespaceBuilder);

      // Send the type information "just in time" to the output downstream
      for (Map.Entry<String, PrecompiledNode> input : precompiledNode.getInputNodes().entrySet()) {
         String inputNamespace = input.getKey();
         PrecompiledNode outputNode = input.getValue();
         InputEndpoint inputEndpoint = InputEndpoint.of(precompiledNodeId, inputNamespace);

         FrontendResults<?> outputResults = resultsMap.get(outputNode.getId());
         if (outputResults == null) { // we haven't processed this output yet
            // Upstream nodes are compiled on demand, so the order of the outer loop over
            // preCompiledNodeMap does not matter.
            buildTypeEnvironmentForNode(outputNode,
                  nodePropertiesPerNode,
                  inputToOutputMap,
                  parameterScope,
                  docPath,
                  resultsMap,
                  nodeErrors,
                  runToSpecifiers,
                  flowEditSession);
            outputResults = resultsMap.get(outputNode.getId());
            // The recursive call always stores a result, either the compile result or the
            // all-unknown error result, so this lookup finds one.
            assert (outputResults != null);
         }
         processOutputTypeEnvironment(precompiledNode,
               inputToOutputMap,
               nodeErrors,
               typeNamespaceBuilder,
               input,
               inputEndpoint,
               outputResults);
      }

      FlowNodeProperties flowNodeProperties = getFlowNodeProperties(precompiledNode,
            nodePropertiesPerNode);

      FrontendResults<?> result = doFrontendCompileAndGetResult(precompiledNode,
            parameterScope,
            docPath,
            nodeErrors,
            runToSpecifiers,
            typeNamespaceBuilder,
            flowNodeProperties,
            flowEditSession);

      resultsMap.put(precompiledNodeId, result);
      // Each node adds its own properties, filtered to its own id. Downstream nodes rely on this
      // in getFlowNodeProperties when they filter on upstream ids.
      nodePropertiesPerNode.add(result.nodeProperties.filter(
            Collections.singletonList(precompiledNodeId)));
   }

   private static FrontendResults<?> doFrontendCompileAndGetResult(PrecompiledNode precompiledNode,
         ParameterScope parameterScope,
         Path docPath,
         Multimap<NodePath, LangUserException> nodeErrors,
         List<RunToSpecifier> runToSpecifiers,
         ImmutableMap.Builder<String, TypeEnvironment> typeNamespaceBuilder,
         FlowNodeProperties flowNodeProperties,
         FlowEditSession flowEditSession)
         throws LoomException {
      // build() is called only here, after both the unresolved inputs and every connected input
      // have been put.
      TypeNamespace typeNamespace = new TypeNamespace(
            parameterScope,
            typeNamespaceBuilder.build());

      FrontendResults<?> result;
      // Non-fatal errors are collected here by the compile context while compiling.
      List<NodePropertyError> errors = new LinkedList<>();
      // now that we have the input type namespace, you can call frontend
      // compile
      try {
         try {
            FrontendCompileContext feCompileContext = new FrontendCompileContext(
                  typeNamespace,
                  precompiledNode.originalNode,
                  flowNodeProperties,
                  docPath,
                  errors,
                  runToSpecifiers,
                  flowEditSession);
            result = precompiledNode.nodeCompiler.frontendCompile(feCompileContext, flowEditSession);

            processNodeErrors(precompiledNode, nodeErrors, errors);

         } catch (MaestroDocumentException documentException) {
            // Only LangUserException is turned into an error result by the outer catch. Document
            // failures are rethrown as the wrapper.
            throw new MaestroDocumentExceptionWrapper(documentException);
         }
      } catch (LangUserException langException) {
         // Errors gathered before the throw are kept. processNodeErrors did not run, so all of
         // them go to this node and none are rerouted.
         if (!errors.isEmpty()) {
            nodeErrors.putAll(precompiledNode.getNodePath(), errors);
         }

         // A failing node does not stop the build. Its outputs become unknown, so downstream nodes
         // still compile against it.
         result = processTypeBuildingError(typeNamespace, precompiledNode, langException, nodeErrors);
         s_logger.info("Created error frontend results for node {} throwing user exception",
               precompiledNode.getNodePath(),
               langException);

      }
      return result;
   }

   private static void processOutputTypeEnvironment(PrecompiledNode precompiledNode,
         Map<InputEndpoint, OutputEndpoint> inputToOutputMap,
         Multimap<NodePath, LangUserException> nodeErrors,
         ImmutableMap.Builder<String, TypeEnvironment> typeNamespaceBuilder,
         Map.Entry<String, PrecompiledNode> input,
         InputEndpoint inputEndpoint,
         FrontendResults<?> outputResults) {

      // retrieve the appropriate type
      OutputEndpoint outputEndpoint = inputToOutputMap.get(inputEndpoint);
      TypeEnvironment typeEnv = outputResults.outputTypes.get(outputEndpoint.namespace);
      if (typeEnv == null) {

         // this can happen if there is a compilation error upstream; use an
         // unknown type environment and record the error.
         typeEnv = new TypeEnvironment(true, (TypeEnvironment) null);
         // The unknown environment is this consumer's own and is not stored into the upstream
         // results, so every consumer of the missing namespace reports InvalidOutputNamespace.

         nodeErrors.put(precompiledNode.getNodePath(),
               new InvalidOutputNamespace(
                     new ServerStatusInfo(
                           new TableauErrorCode(-659728895),
                           TableauErrorSource.Content,
                           TableauStatusCode.INVALID_ARGUMENT),
                     outputEndpoint,
                     inputEndpoint));
      }

      // Keyed by this node's input namespace, not by the upstream output namespace.
      typeNamespaceBuilder.put(input.getKey(), typeEnv);
   }

   private static void createErrorsForMissingInputs(PrecompiledNode precompiledNode,
         Multimap<NodePath, LangUserException> nodeErrors,
         ImmutableMap.Builder<String, TypeEnvironment> typeNamespaceBuilder) {
      // make sure we have all inputs met. If not, record a user error.
      if (!precompiledNode.allInputsProvided()) {
         nodeErrors.put(
               precompiledNode.nodePath,
               new NotAllInputsProvided(
                     new ServerStatusInfo(
                           new TableauErrorCode(2133488940),
                           TableauErrorSource.Content,
                           TableauStatusCode.INVALID_ARGUMENT),
                     precompiledNode.originalNode));

         // we still need to create input namespaces for the missing inputs;
         // we are going to set them all to unknown.
         Set<String> unresolvedInputs = precompiledNode.unresolvedInputNamespace();
         for (String inputs : unresolvedInputs) {
            typeNamespaceBuilder.put(
                  inputs,
                  new TypeEnvironment(true, (TypeEnvironment) null));
         }
      }
   }

   private static void processNodeErrors(PrecompiledNode precompiledNode,
         Multimap<NodePath, LangUserException> nodeErrors,
         List<NodePropertyError> errors) {
      // If the node had any errors (non-fatal exceptions), we can still build
      // the results and will associate the exceptions with this node
      if (!errors.isEmpty()) {
         // Gather up errors associated with other nodes, so we can associate
         // them correctly and alert the user in the UI
         List<NodePropertyError> removedErrors = new ArrayList<>();
         for (NodePropertyError error : errors) {
            String nodeId = null;
            // Errors that name another node are taken out of this node's list and filed under a
            // child path of this node.
            if (error instanceof NoFieldInputException) {
               nodeId = ((NoFieldInputException) error).nodeId;
               removedErrors.add(error);
            } else if (error instanceof InputNodeExpressionError) {
               nodeId = ((InputNodeExpressionError) error).nodeId;
               removedErrors.add(error);
               // For expression errors the contained error is what gets filed, not the wrapper.
               error = ((InputNodeExpressionError) error).containedError;
            }

            // A substring check on the path text. When the id already appears there, the error is
            // dropped from the list below anyway and is not recorded under any path.
            if (nodeId != null && !precompiledNode.getNodePath().toString().contains(nodeId)) {
               nodeErrors.put(new NodePath(precompiledNode.getNodePath(), nodeId), error);
            }
         }
         errors.removeAll(removedErrors);
         // Whatever is left stays attached to this node's own path.
         nodeErrors.putAll(precompiledNode.getNodePath(), errors);
      }
   }

   /**
    * Builds up the FlowNodeProperties that contain the node properties of the
    * upstream nodes of this node, reduced into this node.
    */
   private static FlowNodeProperties getFlowNodeProperties(PrecompiledNode precompiledNode,
         FlowNodeProperties nodePropertiesPerNode) {
      FlowNodeProperties nodeProperties;
      // Your upstreams will be in nodePropertiesPerNode if you have upstreams;
      // otherwise, you just want yourself. The reason for this is that each
      // node is required to put itself in the nodePropertiesPerNode
      if (precompiledNode.getInputNodes().isEmpty()) {
         nodeProperties = nodePropertiesPerNode.filter(Collections
               .singletonList(precompiledNode.getId()));
      } else {
         // Upstream properties are merged under this node's id. For inputs A and B of node C, the
         // entries for A and B are combined into one entry for C.
         nodeProperties = nodePropertiesPerNode.filter(
               precompiledNode.getInputNodes().entrySet().stream()
                     .map(e -> e.getValue().getId())
                     .collect(Collectors.toList()))
               .reduceInto(precompiledNode.getId());
      }

      // The merged properties are also added to the shared set, not only returned.
      return nodePropertiesPerNode.add(nodeProperties);
   }

   private static FrontendResults<?> processTypeBuildingError(TypeNamespace inputTypeNamespace,
         PrecompiledNode errorNode,
         LangUserException exception,
         Multimap<NodePath, LangUserException> nodeErrors) {
      // First, save off the exception so that we can present it to the user
      nodeErrors.put(errorNode.getNodePath(), exception);

      // Second, build up a set of unknown output type namespaces for all
      // possible outputs so that the successor nodes get unknown types as inputs
      Map<String, TypeEnvironment> outputTypes = new HashMap<>();
      // Every declared output name gets an unknown environment, so consumers find their namespace
      // and do not report InvalidOutputNamespace.
      for (String outputNamespace : errorNode.nodeCompiler.getOutputNames()) {
         outputTypes.put(
               outputNamespace,
               new TypeEnvironment(true, (TypeEnvironment) null));
      }
      TypeNamespace outputTypeNamespace = new TypeNamespace(
            inputTypeNamespace.parameterScope,
            outputTypes);

      // Return a FrontendResults with no outputFields since this is the ERROR case
      return new FrontendResults<>(outputTypeNamespace, null, inputTypeNamespace, null);
   }
}
