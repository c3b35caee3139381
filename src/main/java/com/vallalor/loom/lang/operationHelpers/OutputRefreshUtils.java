/*
 * Decides whether outputs and run-to targets refresh incrementally, and which write operation each
 * uses, from per-node property maps keyed first by node id and then by property class name.
 * Outputs carry OutputRefreshOptions and inputs carry IncrementalConfiguration, and an explicit
 * FULL or INCREMENTAL run type overrides the stored incremental default.
 * addBundlingErrorsToContext groups outputs fed by the same incremental inputs and flags bundles
 * that run only in part or with mixed refresh types. addRefreshOptionsErrorsToContext checks each
 * enabled refresh-by-output link for lineage and for field type compatibility. Both validators
 * read precompiled nodes, node properties and type results from the FrontendContext and write
 * errors back into it by node path.
 */
package com.vallalor.loom.lang.operationHelpers;

import com.google.common.base.Strings;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeBaseType;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.fileformat.TransformNode;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.RenameColumn;
import com.vallalor.loom.doc.fileformat.v2020_2_1.IncrementalConfiguration;
import com.vallalor.loom.doc.fileformat.v2020_2_1.OutputOperationType;
import com.vallalor.loom.doc.fileformat.v2020_2_1.OutputRefreshOptions;
import com.vallalor.loom.doc.fileformat.v2020_2_1.RefreshByOutput;
import com.vallalor.loom.doc.versioning.utils.IncrementalRefreshUtils;
import com.vallalor.loom.exceptions.IncrementalBundleMixRefreshTypeException;
import com.vallalor.loom.exceptions.IncrementalBundlePartialRunException;
import com.vallalor.loom.exceptions.IncrementalConfigurationInputFieldException;
import com.vallalor.loom.exceptions.IncrementalConfigurationOutputException;
import com.vallalor.loom.exceptions.IncrementalConfigurationOutputFieldException;
import com.vallalor.loom.exceptions.IncrementalConfigurationTypeMismatchException;
import com.vallalor.loom.exceptions.frontend.WriteOptionNotSpecified;
import com.vallalor.loom.lang.api.NodePath;
import com.vallalor.loom.lang.api.runto.RunToInputNode;
import com.vallalor.loom.lang.api.runto.RunToNode;
import com.vallalor.loom.lang.api.runto.RunToSpecifier;
import com.vallalor.loom.lang.api.runto.RunToSuperNode;
import com.vallalor.loom.lang.api.runto.RunType;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeNamespace;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.backend.NodesToRun;
import com.vallalor.loom.lang.frontend.FrontendContext;
import com.vallalor.loom.lang.frontend.FrontendResults;
import com.vallalor.loom.lang.frontend.PrecompiledNode;
import com.vallalor.loom.lang.operations.ContainerCompiler;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.stream.Collectors;

public class OutputRefreshUtils {

    /**
     * Property-map key for an output's refresh options. It is the fully qualified class name, so
     * any lookup with this key expects an OutputRefreshOptions value.
     */
    public static final String OUTPUT_REFRESH_OPTIONS_KEY = OutputRefreshOptions.class.getName();
    /**
     * Property-map key for an input's incremental configuration. contextContainsIncrementalInputs
     * builds the same string directly from the class.
     */
    protected static final String INCREMENTAL_INPUT_NODE_PROP_KEY = IncrementalConfiguration.class.getName();

    /**
     * Turns each node id whose property map holds refresh options with the incremental default
     * into a NodePath. The cast assumes that the value stored under the key is an
     * OutputRefreshOptions.
     */
    public static Set<NodePath> getIncrementalNodePathsFromNodeProperties(Map<String, Map<String, NodeProperty>> nodeProperties) {
        return nodeProperties.entrySet().stream()
            .filter(entry -> entry.getValue().containsKey(OUTPUT_REFRESH_OPTIONS_KEY)
                && ((OutputRefreshOptions) entry.getValue().get(OUTPUT_REFRESH_OPTIONS_KEY)).isIncrementalDefault())
            .map(entry -> NodePath.from(entry.getKey()))
            .collect(Collectors.toSet());
    }

    /**
     * Keeps only the run-to specifiers that resolve to incremental. Collecting to a set merges any
     * specifiers that compare equal.
     */
    public static Set<RunToSpecifier> filterToIncrementalRunTos(Collection<RunToSpecifier> runToSpecifiers,
                                                                Map<String, Map<String, NodeProperty>> nodeProperties) {
        return runToSpecifiers.stream().filter(runTo -> runToSpecifierIsIncremental(runTo, nodeProperties))
                .collect(Collectors.toSet());
    }

    /**
     * Takes the first node id that the specifier targets and reads that node's refresh options.
     * When no id matches, the key is null and the lookup falls back to an empty map, so the
     * options are null. The result then depends only on the specifier's own run type.
     */
    protected static boolean runToSpecifierIsIncremental(RunToSpecifier runToSpecifier, Map<String, Map<String, NodeProperty>> nodeProperties) {
        final String nodePropertiesKey = nodeProperties.keySet()
                .stream()
                .filter(nodeId -> runToIsForNode(nodeId, runToSpecifier))
                .findFirst()
                .orElse(null);
        NodeProperty nodeProperty = nodeProperties.getOrDefault(nodePropertiesKey, new HashMap<>()).getOrDefault(OUTPUT_REFRESH_OPTIONS_KEY, null);
        OutputRefreshOptions outputRefreshOptions = (OutputRefreshOptions)nodeProperty;
        return getIncrementalFromRunToAndRefreshOptions(runToSpecifier, outputRefreshOptions);
    }

    /**
     * Same as the four-argument form with no default operation type, so the last fallback is
     * always create.
     */
    public static OutputOperationType getOutputOperationTypeFromProperties(Map<String, NodeProperty> nodeProperties,
                                                                           RunType runType, boolean appendSupported) throws WriteOptionNotSpecified {
        return getOutputOperationTypeFromProperties(nodeProperties, runType, appendSupported, null);
    }

    /**
     * Picks the write operation. With no refresh options, an incremental run uses append when
     * supported and create otherwise, and other run types use the given default or create. With
     * options, FULL uses the full type, INCREMENTAL uses the incremental type, and DEFAULT follows
     * isIncrementalDefault. Example: options with the incremental default set and run type DEFAULT
     * give getIncrementalOutputOperationType().
     */
    public static OutputOperationType getOutputOperationTypeFromProperties(Map<String, NodeProperty> nodeProperties,
                                                                           RunType runType, boolean appendSupported,
                                                                           OutputOperationType defaultOutputOperationType) {
        // A missing run type is treated as a full refresh, both here and in
        // getIsIncrementalFromProperties.
        if (runType == null) {
            runType = RunType.FULL;
        }
        NodeProperty nodeProperty = nodeProperties == null ? null : nodeProperties.getOrDefault(OUTPUT_REFRESH_OPTIONS_KEY, null);
        if (null == nodeProperty) {
            if (runType == RunType.INCREMENTAL) {
                return appendSupported ? OutputOperationType.outputOperationTypeAppend : OutputOperationType.outputOperationTypeCreate;
            }
            if (defaultOutputOperationType != null) {
                return defaultOutputOperationType;
            }
            return OutputOperationType.outputOperationTypeCreate;
        }
        OutputRefreshOptions outputRefreshOptions = (OutputRefreshOptions)nodeProperty;
        switch (runType) {
            case FULL:
                return outputRefreshOptions.getOutputOperationType();
            case INCREMENTAL:
                return outputRefreshOptions.getIncrementalOutputOperationType();
            case DEFAULT:
                return outputRefreshOptions.isIncrementalDefault() ? outputRefreshOptions.getIncrementalOutputOperationType() : outputRefreshOptions.getOutputOperationType();
        }
        // Reached only for run type constants not covered by the switch above. Callers then get
        // null.
        return null;
    }

    /**
     * An explicit run type decides the answer without reading properties. Only DEFAULT consults
     * the stored incremental default, and it gives false when the map or the options are absent.
     */
    public static boolean getIsIncrementalFromProperties(Map<String, NodeProperty> nodeProperties, RunType runType) {
        if (null == runType) {
            runType = RunType.FULL;
        }
        switch(runType) {
            case FULL:
                return false;
            case INCREMENTAL:
                return true;
            case DEFAULT:
                if (null == nodeProperties) {
                    return false;
                }
                NodeProperty nodeProperty = nodeProperties.get(OUTPUT_REFRESH_OPTIONS_KEY);
                if (null == nodeProperty) {
                    return false;
                }
                OutputRefreshOptions outputRefreshOptions = (OutputRefreshOptions)nodeProperty;
                return outputRefreshOptions.isIncrementalDefault();
            default:
                return false;
        }
    }

    /**
     * Input-side check. The node supports incremental refresh only if its properties hold an
     * IncrementalConfiguration with the enabled flag set. The instanceof test keeps a value of
     * another type from being cast.
     */
    public static boolean nodeSupportsIncrementalFromProperties(Map<String, NodeProperty> nodeProperties) {
        if (null != nodeProperties && nodeProperties.containsKey(INCREMENTAL_INPUT_NODE_PROP_KEY)) {
            NodeProperty incrementalConfig = nodeProperties.get(INCREMENTAL_INPUT_NODE_PROP_KEY);
            return incrementalConfig instanceof IncrementalConfiguration && ((IncrementalConfiguration)incrementalConfig).isIncrementalEnabled();
        }
        return false;
    }

    /**
     * Compares the node id with the id a specifier targets. RunToNode exposes it through getNodeId
     * and the input and super-node variants through getRunToNodeId. Any other specifier kind never
     * matches.
     */
    private static boolean runToIsForNode(String nodeId, RunToSpecifier runToSpecifier) {
        if (runToSpecifier instanceof RunToNode) {
            return ((RunToNode) runToSpecifier).getNodeId().equals(nodeId);
        } else if (runToSpecifier instanceof RunToInputNode) {
            return ((RunToInputNode) runToSpecifier).getRunToNodeId().equals(nodeId);
        } else if (runToSpecifier instanceof RunToSuperNode) {
            return ((RunToSuperNode) runToSpecifier).getRunToNodeId().equals(nodeId);
        } else {
            return false;
        }
    }

    /**
     * A specifier with a run type other than DEFAULT decides by itself. Otherwise, including a
     * null specifier, the answer is the options' incremental default, or false when there are no
     * options.
     */
    private static boolean getIncrementalFromRunToAndRefreshOptions(RunToSpecifier runToSpecifier, OutputRefreshOptions outputRefreshOptions) {
        if (runToSpecifier != null && runToSpecifier.getRunType() != null && runToSpecifier.getRunType() != RunType.DEFAULT) {
            return runToSpecifier.isIncremental();
        } else if (outputRefreshOptions == null) {
            return false;
        }
        return outputRefreshOptions.isIncrementalDefault();
    }

    /**
     * Applies two rules to each bundle of outputs that share incremental inputs. Every bundle
     * output must run together, and all of them must use the same refresh type. Errors go on each
     * running output of an offending bundle.
     */
    public static void addBundlingErrorsToContext(NodesToRun allNodesToRun, NodesToRun nodesToRunIncrementally, FrontendContext frontendContext,
        Map<String, Node> nodes, Map<String, Map<String, NodeProperty>> nodePropertyMap) {
        // Skips all work unless some node carries an incremental configuration, whether enabled or
        // not.
        if (!contextContainsIncrementalInputs(frontendContext)) {
            return;
        }
        Set<String> inputIdsIR = new HashSet<>();
        // Only ids that exist as input nodes seed the bundle search. Ids of other node types, and
        // ids with no node, are dropped.
        for (String id: IncrementalRefreshUtils.getEnabledRefreshByOutput(nodePropertyMap).keySet()) {
            Node n = nodes.get(id);
            if (n != null && n.getBaseType() == NodeBaseType.input) {
                inputIdsIR.add(id);
            }
        }
        Set<Set<String>> allOutputNodePathBundles = IncrementalRefreshUtils.findOutputBundles(nodes, inputIdsIR);
        for (Set<String> bundledOutputNodeIds: allOutputNodePathBundles) {
            Set<NodePath> bundledOutputNodePaths = new HashSet<>();
            // Rebuilt for each bundle. It includes children of container nodes, so outputs nested
            // in a container still resolve to a path.
            Map<String, NodePath> nodeIdToNodePath = getNodeIdToNodePathMap(frontendContext);
            for (String outputNodeId : bundledOutputNodeIds) {
                NodePath nodePath = nodeIdToNodePath.get(outputNodeId);
                // Output ids without a known path are left out of the bundle, and so do not count
                // toward its size below.
                if (nodePath != null) {
                    bundledOutputNodePaths.add(nodePath);
                }
            }
            int incrementalOutputs = 0;
            int fullOutputs = 0;
            for (NodePath outputNodePath : bundledOutputNodePaths) {
                // The incremental set is tested first, so an output scheduled in both sets counts
                // as incremental and never as full.
                if (nodesToRunIncrementally.shouldRun(outputNodePath)) {
                    incrementalOutputs += 1;
                } else if (allNodesToRun.shouldRun(outputNodePath)) {
                    fullOutputs += 1;
                }
            }
            int totalOutputs = incrementalOutputs + fullOutputs;
            // A bundle with no running outputs is fine and gets no errors.
            if (totalOutputs > 0) {
                // Partial run. Example: a bundle of three outputs where two are scheduled gives
                // total 2, which is not 3, so both scheduled outputs get the error.
                if (totalOutputs != bundledOutputNodePaths.size()) {
                    for (NodePath path: bundledOutputNodePaths) {
                        if (allNodesToRun.shouldRun(path)) {
                            // The message lists the names of every output in the bundle, not only
                            // the running ones.
                            frontendContext.addNodeError(path,
                                    new IncrementalBundlePartialRunException(
                                            new ServerStatusInfo(new TableauErrorCode(-1566126385),
                                                    TableauErrorSource.Content, TableauStatusCode.INVALID_ARGUMENT),
                                            nodeNamesFromPaths(bundledOutputNodePaths, frontendContext)));
                        }
                    }
                }
                // Checked independently of the partial-run rule, so one output can receive both
                // errors.
                if (incrementalOutputs > 0 && fullOutputs > 0) {
                    for (NodePath path: bundledOutputNodePaths) {
                        if (allNodesToRun.shouldRun(path)) {
                            frontendContext.addNodeError(path,
                                    new IncrementalBundleMixRefreshTypeException(
                                            new ServerStatusInfo(new TableauErrorCode(87848874),
                                                    TableauErrorSource.Content, TableauStatusCode.INVALID_ARGUMENT),
                                            nodeNamesFromPaths(bundledOutputNodePaths, frontendContext)));
                        }
                    }
                }
            }
        }
    }

    /**
     * Validates each enabled refresh-by-output link, keyed by input node id. Each failed check
     * records one error on the input node and moves to the next link, so a link yields at most one
     * error. The checks run in order: output exists, output is downstream of the input, output
     * field type known, input field type known, types compatible.
     */
    public static void addRefreshOptionsErrorsToContext(FrontendContext frontendContext, 
                                                         ParameterScope parameterScope, 
            Map<String, PrecompiledNode> allPrecompiledNodeMap) {
        Map<String, RefreshByOutput> refreshByOutputs =
                IncrementalRefreshUtils.getEnabledRefreshByOutput(frontendContext.getNodePropertiesPerNode().getNodeProperties());
        for (Map.Entry<String, RefreshByOutput> entry: refreshByOutputs.entrySet()) {
            final String inputNodeId = entry.getKey();
            NodePath outputNodePath = NodePath.from(entry.getValue().getOutputNodeId());
            final String inputField = entry.getValue().getControlFieldName();
            final String outputField = entry.getValue().getOutputFieldName();
            PrecompiledNode input = allPrecompiledNodeMap.get(inputNodeId);
            // Incomplete links are skipped without an error: an unknown or non-input node, or an
            // empty control field, output path or output field.
            if (input == null || input.getOriginalNode().getBaseType() != NodeBaseType.input || Strings.isNullOrEmpty(inputField)
                    || Strings.isNullOrEmpty(outputNodePath.toString()) || Strings.isNullOrEmpty(outputField)) {
                continue;
            }
            PrecompiledNode output = frontendContext.lookupPrecompiledNode(outputNodePath);
            if (output == null) {
                frontendContext.addNodeError(input.getNodePath(),
                        new IncrementalConfigurationOutputException(
                                new ServerStatusInfo(new TableauErrorCode(1114135799),
                                        TableauErrorSource.Content, TableauStatusCode.INVALID_ARGUMENT)));
                continue;
            }
            // Rejects an output that is not downstream of the input.
            if (!isInLineage(input, output)) {
                frontendContext.addNodeError(input.getNodePath(),
                        new IncrementalConfigurationOutputException(
                                new ServerStatusInfo(new TableauErrorCode(-271233236),
                                        TableauErrorSource.Content, TableauStatusCode.INVALID_ARGUMENT)));
                continue;
            }
            Map<String, FrontendResults<?>> frontendResultsMap = frontendContext.lookupFrontendResultsMapFromNodePath(outputNodePath);
            // The output field is looked up in the output node's frontend results, keyed by the
            // output's own id.
            TypeRestrictions outputTypeRestriction = getOutputTypeRestrictions(frontendResultsMap, output.getId(), outputField);
            if (outputTypeRestriction == null) {
                frontendContext.addNodeError(input.getNodePath(),
                        new IncrementalConfigurationOutputFieldException(
                                new ServerStatusInfo(new TableauErrorCode(917950942),
                                        TableauErrorSource.Content, TableauStatusCode.INVALID_ARGUMENT), outputField));
                continue;
            }
            // The control field is resolved through the input's rename actions before its type is
            // read from the input's output types.
            TypeRestrictions inputFieldTypeRestriction =
                    getInputTypeRestrictions(input, frontendContext.lookupFrontendResultsMapFromNodePath(input.getNodePath()),
                            inputField, parameterScope);
            if (inputFieldTypeRestriction == null) {
                frontendContext.addNodeError(input.getNodePath(),
                        new IncrementalConfigurationInputFieldException(
                                new ServerStatusInfo(new TableauErrorCode(180434156),
                                        TableauErrorSource.Content, TableauStatusCode.INVALID_ARGUMENT)));
                continue;
            }
            // The output field's type restrictions must cover every value the input field's
            // restrictions allow.
            if (!outputTypeRestriction.isSuperSetOf(inputFieldTypeRestriction)) {
                frontendContext.addNodeError(input.getNodePath(),
                        new IncrementalConfigurationTypeMismatchException(
                                new ServerStatusInfo(new TableauErrorCode(1927179379),
                                        TableauErrorSource.Content, TableauStatusCode.INVALID_ARGUMENT)));
            }
        }
    }

    /**
     * True if any node has an incremental configuration property, whether or not it is enabled.
     */
    private static boolean contextContainsIncrementalInputs(FrontendContext context) {
        Map<String, Map<String, NodeProperty>> nodePropertyMap = context.getNodePropertiesPerNode().getNodeProperties();
        for (Map<String, NodeProperty> nodeProperties : nodePropertyMap.values()) {
            if (nodeProperties.containsKey(IncrementalConfiguration.class.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Breadth-first walk upstream from end through getInputNodes. It succeeds on reaching begin
     * itself, or a node whose children map holds begin under its id (compared by identity).
     * Example: input → clean → output starts at output, queues clean, then reaches input and
     * returns true.
     */
    private static boolean isInLineage(PrecompiledNode begin, PrecompiledNode end) {
        Set<PrecompiledNode> visited = new HashSet<>();
        Queue<PrecompiledNode> queue = new LinkedList<>();
        queue.add(end);
        while (!queue.isEmpty()) {
            PrecompiledNode current = queue.poll();

            // The visited set keeps shared ancestors from being walked twice and stops cycles from
            // looping.
            if (visited.contains(current)) {
                continue;
            }

            visited.add(current);

            if (current == begin || current.getChildren().get(begin.getId()) == begin) {
                return true;
            }

            if (current.getInputNodes().size() > 0) {
                queue.addAll(current.getInputNodes().values());
            }
        }
        return false;
    }

    /**
     * Returns the control field's type restrictions from the input node's default output type
     * environment. It gives null if the results, the environment or the field is missing.
     */
    private static TypeRestrictions getInputTypeRestrictions(PrecompiledNode input, Map<String, FrontendResults<?>> frontendResultsMap,
                                                             String inputField, ParameterScope parameterScope) {
        if (frontendResultsMap == null || frontendResultsMap.get(input.getId()) == null) {
            return null;
        }
        TypeEnvironment inputNodeOutputTypeEnv = frontendResultsMap.get(input.getId()).outputTypes.getDefault();

        if (inputNodeOutputTypeEnv == null) {
            return null;
        }
        final String finalFieldName = getRenamedField(input, inputField, parameterScope);
        // Matches by each FieldType's name rather than by map key, so the renamed name is compared
        // against the field's own name.
        FieldType inputFieldType = inputNodeOutputTypeEnv.getTypes().values().stream().filter(
                fieldType -> fieldType.name != null && fieldType.name.equals(finalFieldName))
                .findFirst().orElse(null);
        if (inputFieldType == null) {
            return null;
        }
        return inputFieldType.typeRestrictions;
    }

    /**
     * Follows rename actions as a chain until a full pass yields no name not seen before. Example: actions a→b
     * and b→c turn a into c, whatever their order. Non-input nodes keep the original name.
     */
    private static String getRenamedField(PrecompiledNode node, String originalName, ParameterScope parameterScope) {
        // Only input nodes have their rename actions followed.
        if (node.getOriginalNode().getBaseType() != NodeBaseType.input) {
            return originalName;
        }

        InputNode inputNode = (InputNode)node.getOriginalNode();
        String name = originalName;
        Set<String> seenNames = new HashSet<>();
        // The original name is seeded as seen, so a rename back to it does not start another pass.
        seenNames.add(name);
        boolean checkRenames = true;
        try {
            while (checkRenames) {
                // A pass that produces no unseen name ends the loop. This stops cycles: with a→b
                // and b→a, the first pass goes a→b→a, the second adds nothing new, and the result
                // is a.
                checkRenames = false;
                for (int i = 0; i < inputNode.getActions().length; i++) {
                    TransformNode transform = inputNode.getActions()[i];
                    if (transform instanceof RenameColumn &&
                            ((RenameColumn) transform).getColumnName().getValue(parameterScope).equals(name)) {
                        name = ((RenameColumn) transform).getRename().getValue(parameterScope);
                        // Once a pass has produced a new name, the flag stays true for the rest of
                        // that pass.
                        checkRenames = seenNames.add(name) || checkRenames;
                    }
                }
            }
        } catch (MaestroDocumentException ex) {
            // parameters cannot be resolved for this, just return the name resolved so far
            return name;
        }

        return name;
    }

    /**
     * Looks up the field by key in the default output type environment. It falls back to the input
     * types when the output namespace or its default environment is missing, and gives null if the
     * field still cannot be found.
     */
    protected static TypeRestrictions getOutputTypeRestrictions(Map<String, FrontendResults<?>> frontendResultsMap, String outputNodeId,
                                                              String outputField) {
        if (frontendResultsMap == null) {
            return null;
        } else if (frontendResultsMap.get(outputNodeId) == null) {
            return null;
        }
        TypeNamespace outputTypeNamespace = frontendResultsMap.get(outputNodeId).outputTypes;
        if (outputTypeNamespace == null || outputTypeNamespace.getDefault() == null) {
            outputTypeNamespace = frontendResultsMap.get(outputNodeId).inputTypes;
        }
        if (outputTypeNamespace == null || outputTypeNamespace.getDefault() == null) {
            return null;
        }
        TypeEnvironment outputTypeEnv = outputTypeNamespace.getDefault();
        FieldType outputFieldType = outputTypeEnv.getType(outputField);
        if (outputFieldType == null) {
            return null;
        }
        return outputFieldType.typeRestrictions;
    }

    /**
     * Names of the nodes at the given paths, sorted and joined with ", ". Example: Sales and
     * Archive give "Archive, Sales". Each path is expected to resolve to a precompiled node.
     */
    private static String nodeNamesFromPaths(Set<NodePath> paths, FrontendContext context) {
        return paths.stream()
                .map(path -> {
                    PrecompiledNode node = context.lookupPrecompiledNode(path);
                    return node.getOriginalNode().getName();
                })
                .sorted()
                .collect(Collectors.joining(", "));
    }

    /**
     * Maps top-level precompiled node ids to their paths, then adds the direct children of
     * top-level nodes compiled by ContainerCompiler. A child id equal to an existing key
     * overwrites that entry. Duplicate ids within a single toMap stream make it throw
     * IllegalStateException.
     */
    private static Map<String, NodePath> getNodeIdToNodePathMap(FrontendContext frontendContext) {
        Map<String, NodePath> result = frontendContext.getPreCompiledNodeMap().values().stream()
                .collect(Collectors.toMap(PrecompiledNode::getId, PrecompiledNode::getNodePath));
        Set<PrecompiledNode> containerNodes = frontendContext.getPreCompiledNodeMap().values().stream()
                .filter(PrecompiledNode::canContainChildren).collect(Collectors.toSet());
        for (PrecompiledNode node: containerNodes) {
            if (node.getNodeCompiler() instanceof ContainerCompiler) {
                result.putAll(node.getChildren().values().stream()
                        .collect(Collectors.toMap(PrecompiledNode::getId, PrecompiledNode::getNodePath)));
            }
        }
        return result;
    }
}
