package com.vallalor.loom.doc.versioning.utils;

import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeBaseType;
import com.vallalor.loom.doc.fileformat.NodeEdge;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.fileformat.v2020_2_1.IncrementalConfiguration;
import com.vallalor.loom.doc.fileformat.v2020_2_1.RefreshByOutput;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Incremental refresh settings of a flow: which inputs refresh incrementally, and which outputs
 * they feed.
 */
public class IncrementalRefreshUtils {

    /**
     * The enabled RefreshByOutput configuration of each node that has one, keyed by node id. The
     * configuration is the node property stored under IncrementalConfiguration's class name.
     */
    public static Map<String, RefreshByOutput> getEnabledRefreshByOutput(
            Map<String, Map<String, NodeProperty>> nodePropertyMap) {
        Map<String, RefreshByOutput> enabled = new HashMap<>();
        if (nodePropertyMap == null) {
            return enabled;
        }
        for (Map.Entry<String, Map<String, NodeProperty>> entry : nodePropertyMap.entrySet()) {
            NodeProperty property = entry.getValue() == null
                    ? null
                    : entry.getValue().get(IncrementalConfiguration.class.getName());
            if (property instanceof RefreshByOutput && ((RefreshByOutput) property).isIncrementalEnabled()) {
                enabled.put(entry.getKey(), (RefreshByOutput) property);
            }
        }
        return enabled;
    }

    /**
     * Groups the output nodes by the incremental inputs that feed them: outputs reached from
     * exactly the same incremental inputs form one bundle. Outputs no incremental input reaches are
     * in no bundle. Edges to ids missing from nodes are not followed.
     */
    public static Set<Set<String>> findOutputBundles(Map<String, Node> nodes, Set<String> incrementalInputIds) {
        Map<String, Set<String>> inputsPerOutput = new HashMap<>();
        for (String inputId : incrementalInputIds) {
            for (String outputId : findReachableOutputs(nodes, inputId)) {
                inputsPerOutput.computeIfAbsent(outputId, id -> new HashSet<>()).add(inputId);
            }
        }

        Map<Set<String>, Set<String>> bundles = new HashMap<>();
        for (Map.Entry<String, Set<String>> entry : inputsPerOutput.entrySet()) {
            bundles.computeIfAbsent(entry.getValue(), inputs -> new HashSet<>()).add(entry.getKey());
        }
        return new HashSet<>(bundles.values());
    }

    private static Set<String> findReachableOutputs(Map<String, Node> nodes, String startId) {
        Set<String> outputs = new HashSet<>();
        Set<String> visited = new HashSet<>();
        Deque<String> toVisit = new ArrayDeque<>();
        toVisit.push(startId);
        while (!toVisit.isEmpty()) {
            String id = toVisit.pop();
            Node node = nodes.get(id);
            if (node == null || !visited.add(id)) {
                continue;
            }
            if (node.getBaseType() == NodeBaseType.output) {
                outputs.add(id);
            }
            for (NodeEdge edge : node.getNextNodes()) {
                toVisit.push(edge.nextNodeId);
            }
        }
        return outputs;
    }
}
