package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.common.exceptions.LoomUserException;
import com.google.common.collect.ListMultimap;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.lang.CompilationResults;
import com.vallalor.loom.lang.api.NodePath;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * The frontend compile of a flow found errors in its steps. The results of the compile are kept,
 * so the errors of each step can be reported.
 */
public class FrontendCompileFailed extends LoomUserException {
    public final CompilationResults compilationResults;

    public FrontendCompileFailed(@Nonnull ServerStatusInfo serverStatusInfo,
            CompilationResults compilationResults) {
        super(serverStatusInfo, "loomLangResourceBundle");
        this.compilationResults = compilationResults;
    }

    /** The errors of the compile, by the path of the step they are in. */
    public ListMultimap<NodePath, LangUserException> getCompilationErrors() {
        return compilationResults.nodeErrors;
    }
}
