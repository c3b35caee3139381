package com.vallalor.loom.lang.operations;

import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.lang.api.runto.RunToSpecifier;
import com.vallalor.loom.lang.frontend.FrontendContext;
import com.vallalor.loom.lang.frontend.PrecompiledNode;
import com.vallalor.loom.lang.frontend.PrecompilerStage;

import java.util.List;
import java.util.Map;

/**
 * A node compiler whose node holds nodes of its own. After the nodes around it are precompiled,
 * it precompiles its contents and keeps them.
 */
public interface ContainsNodes {
    void preCompile(Node node,
                    PrecompilerStage precompilerStage,
                    FrontendContext frontendContext,
                    List<RunToSpecifier> runToSpecifiers) throws LangUserException;

    /**
     * @return the precompiled nodes inside the node, by id
     */
    Map<String, PrecompiledNode> getPrecompiledNodes();
}
