package com.vallalor.loom.lang.operations;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModelNamespace;
import com.vallalor.loom.lang.api.runto.RunToSpecifier;
import com.vallalor.loom.lang.frontend.FrontendResults;

import java.security.MessageDigest;
import java.util.List;

/**
 * Compiles one node of a flow in three steps: the frontend compile turns the input type
 * namespace into the output type namespace and the node's internal results, type refinement
 * pushes what the node learned about its input types back upstream, and the backend compile
 * turns the input logical models into the output logical models.
 *
 * @param <T> the internal results the frontend compile hands to the later steps
 */
public interface NodeCompiler<T> {

    /**
     * @return the names of the node's input namespaces
     */
    List<String> getInputNames();

    /**
     * @return the names of the node's output namespaces
     */
    List<String> getOutputNames();

    FrontendResults<T> frontendCompile(FrontendCompileContext frontendCompileContext, FlowEditSession flowEditSession) throws LoomException;

    /**
     * Refines the input types from the frontend results.
     *
     * @return true if an input type changed, so the frontend compile has to be rerun
     */
    boolean refineTypes(FrontendResults<T> frontendResults, List<NodePropertyError> errors) throws LoomException;

    LogicalModelNamespace backendCompile(LogicalModelNamespace logicalModelNamespace, FrontendResults<T> frontendResults, FlowEditSession flowEditSession) throws LoomException;

    /**
     * Adds what the node's hash depends on beyond the node itself; nothing by default.
     */
    default void updateHash(MessageDigest messageDigest, Node node, List<RunToSpecifier> runToSpecifiers) {
    }
}
