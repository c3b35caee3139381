/*
 * Flattens a LoomDoc into one list of nodes using a breadth-first queue seeded with the top-level
 * nodes. Container children are queued and walked in turn. Super node annotation nodes and input
 * node actions go straight into the result and are never expanded.
 */
package com.vallalor.loom.doc.versioning.utils;

import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.SuperNode;
import com.vallalor.loom.doc.fileformat.SuperNodeAnnotation;
import com.vallalor.loom.doc.fileformat.v1.Container;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class NodeUtils {
    /**
     * Collects every node of the document, walking into containers, super node annotations and input node actions.
     */
    public static List<Node> getAllNodesFromDocument(LoomDoc loomDoc) {
        // Initialize queue and nodes
        Queue<Node> qNodes = new LinkedList<>();
        loomDoc.getNodes().entrySet().forEach(e -> qNodes.add(e.getValue()));
        List<Node> nodes = new ArrayList<Node>();

        // Breadth-first order: with top-level A and B, where container A holds C, the result is A,
        // B, C.
        while(!qNodes.isEmpty()) {
            Node curNode = qNodes.poll();
            nodes.add(curNode);
            if (curNode instanceof Container) {
                Container containerNode = (Container) curNode;
                Map<String, Node> nodesMapInContainer = containerNode.getLoomContainer().getNodes();
                for (Map.Entry<String, Node> entry : nodesMapInContainer.entrySet()) {
                    // Added to the result when polled from the queue
                    qNodes.add(entry.getValue());
                }
            } else if (curNode instanceof SuperNode) {
                SuperNode superNode = (SuperNode) curNode;
                List<SuperNodeAnnotation> beforeActionAnnotations = superNode.getBeforeActionAnnotations();
                if (beforeActionAnnotations != null) {
                    // Annotation nodes bypass the queue, so a container used as an annotation is
                    // not walked into; null annotation lists are skipped.
                    beforeActionAnnotations.stream().forEach(e -> nodes.add(e.getAnnotationNode()));
                }
                List<SuperNodeAnnotation> afterActionAnnotations = superNode.getAfterActionAnnotations();
                if (afterActionAnnotations != null) {
                    afterActionAnnotations.stream().forEach(e -> nodes.add(e.getAnnotationNode()));
                }
            } else if (curNode instanceof InputNode) {
                InputNode inputNode = (InputNode) curNode;
                // Actions are likewise added without queuing, so nodes inside them are not
                // collected.
                Collections.addAll(nodes, inputNode.getActions());
            }
        }

        return nodes;
    }
}
