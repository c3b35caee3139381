/*
 * Holds everything one node's frontend compile reads, set once in the constructor and read through
 * getters over final fields. The errors and run-to lists are stored as passed, not copied.
 * Anything a compiler adds to getErrors() therefore lands in the creator's own list.
 */
package com.vallalor.loom.lang.operations;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.runto.RunToSpecifier;
import com.vallalor.loom.lang.api.types.TypeNamespace;

import java.nio.file.Path;
import java.util.List;

/**
 * What a node compiler gets for its frontend compile: the input types, the node, the node
 * properties reduced into this node, and the list its non-fatal errors go to.
 */
public class FrontendCompileContext {
    private final TypeNamespace inputNamespace;
    private final Node node;
    private final FlowNodeProperties nodeProperties;
    private final Path docPath;
    /**
     * The creator's list itself; node compilers that append to it are writing into the list the
     * creator holds.
     */
    private final List<NodePropertyError> errors;
    private final List<RunToSpecifier> runToSpecifiers;
    private final FlowEditSession flowEditSession;

    /**
     * No argument is checked for null, and each getter returns exactly the object that was passed
     * in.
     */
    public FrontendCompileContext(TypeNamespace inputNamespace,
                                  Node node,
                                  FlowNodeProperties nodeProperties,
                                  Path docPath,
                                  List<NodePropertyError> errors,
                                  List<RunToSpecifier> runToSpecifiers,
                                  FlowEditSession flowEditSession) {
        this.inputNamespace = inputNamespace;
        this.node = node;
        this.nodeProperties = nodeProperties;
        this.docPath = docPath;
        this.errors = errors;
        this.runToSpecifiers = runToSpecifiers;
        this.flowEditSession = flowEditSession;
    }

    public TypeNamespace getInputNamespace() {
        return inputNamespace;
    }

    public Node getNode() {
        return node;
    }

    public FlowNodeProperties getNodeProperties() {
        return nodeProperties;
    }

    public Path getDocPath() {
        return docPath;
    }

    public List<NodePropertyError> getErrors() {
        return errors;
    }

    public List<RunToSpecifier> getRunToSpecifiers() {
        return runToSpecifiers;
    }

    public FlowEditSession getFlowEditSession() {
        return flowEditSession;
    }
}
