/*
 * Carries everything a flow run or compile needs from its caller: the document, where to run to,
 * the root directory, the mode and the caller's server details. The constructor stores each
 * argument as given, the getters hand them back, and toString prints only a short summary. Nothing
 * is checked or copied, so the lists and map stay shared with whoever built the context.
 */
package com.vallalor.loom.execution.engine;

import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.lang.CompilationMode;
import com.vallalor.loom.lang.api.NodePath;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.runto.RunToSpecifier;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.vizportal.VizportalAdaptor;

import java.net.URL;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/** What a flow run or compile is asked to do: the document, the steps to run to and how. */
public class FlowQueryContext {
    private final LoomDoc loomDoc;
    private final List<RunToSpecifier> runToSpecifiers;
    private final Path rootDir;
    private final CompilationMode compilationMode;
    private final NodePath prevSelectedNode;
    private final DisplayProps displayProps;
    /**
     * Optional, unlike most of the fields, so an absent user id is an empty Optional rather than
     * null.
     */
    private final Optional<Long> flowUserId;
    /**
     * Maps string keys to server URLs; the map is stored by reference, so later changes by the
     * caller show through.
     */
    private final Map<String, String> publishingServerUrls;
    /**
     * Optional in the same way as flowUserId; an empty value means no authentication was supplied.
     */
    private final Optional<Authentication> authentication;
    private final VizportalAdaptor vizportalAdaptor;
    /**
     * A single flag for the whole run, read back through getAllIncremental.
     */
    private final boolean allIncremental;
    /**
     * Kept as a URL object, so its form was already checked when the caller built it.
     */
    private final URL localGateway;

    public FlowQueryContext(LoomDoc loomDoc, List<RunToSpecifier> runToSpecifiers, Path rootDir,
                            CompilationMode compilationMode, NodePath prevSelectedNode, DisplayProps displayProps,
                            Optional<Long> flowUserId, Map<String, String> publishingServerUrls,
                            Optional<Authentication> authentication, VizportalAdaptor vizportalAdaptor,
                            boolean allIncremental, URL localGateway) {
        this.loomDoc = loomDoc;
        this.runToSpecifiers = runToSpecifiers;
        this.rootDir = rootDir;
        this.compilationMode = compilationMode;
        this.prevSelectedNode = prevSelectedNode;
        this.displayProps = displayProps;
        this.flowUserId = flowUserId;
        this.publishingServerUrls = publishingServerUrls;
        this.authentication = authentication;
        this.vizportalAdaptor = vizportalAdaptor;
        this.allIncremental = allIncremental;
        this.localGateway = localGateway;
    }

    public LoomDoc getLoomDoc() {
        return loomDoc;
    }

    public List<RunToSpecifier> getRunToSpecifiers() {
        return runToSpecifiers;
    }

    public Path getRootDir() {
        return rootDir;
    }

    public CompilationMode getCompilationMode() {
        return compilationMode;
    }

    public NodePath getPrevSelectedNode() {
        return prevSelectedNode;
    }

    public DisplayProps getDisplayProps() {
        return displayProps;
    }

    public Optional<Long> getFlowUserId() {
        return flowUserId;
    }

    public Map<String, String> getPublishingServerUrls() {
        return publishingServerUrls;
    }

    public Optional<Authentication> getAuthentication() {
        return authentication;
    }

    public VizportalAdaptor getVizportalAdaptor() {
        return vizportalAdaptor;
    }

    public boolean getAllIncremental() {
        return allIncremental;
    }

    public URL getLocalGateway() {
        return localGateway;
    }

    /**
     * Prints only the document id, the run-to specifiers and the compilation mode, so
     * authentication, user id and server URLs never appear in the text.
     */
    @Override
    public String toString() {
        // A null document prints as "doc=null" instead of throwing; for example a null doc with
        // mode M gives "FlowQueryContext{doc=null, runTo=[...], mode=M}".
        return "FlowQueryContext{doc=" + (loomDoc == null ? null : loomDoc.getDocumentId()) + ", runTo=" + runToSpecifiers
                + ", mode=" + compilationMode + "}";
    }
}
