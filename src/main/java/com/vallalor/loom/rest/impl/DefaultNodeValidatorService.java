/*
 * Validates one node of a flow document by compiling the document's frontend and packing the
 * node's errors, its input field symbols and its expression into a NodeValidationResponse.
 * validateNode builds a path resolver and a key retriever for the edit session and passes them,
 * with the document, to DocumentRelativePathRewriter. It then compiles and checks document-wide
 * errors before it looks at the node's own results. Failures come back inside the response rather
 * than as exceptions, and every response fills exactly one of its result or error slots, leaving
 * the other null. The two convert overloads turn the node's TypeNamespace into the symbol map that
 * the result carries.
 */
package com.vallalor.loom.rest.impl;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.exceptions.frontend.FrontendCompileAborted;
import com.vallalor.loom.lang.LoomCompiler;
import com.vallalor.loom.lang.api.NodePath;
import com.vallalor.loom.lang.api.drafts.EncryptionKeyRetriever;
import com.vallalor.loom.lang.api.drafts.EncryptionKeyRetrieverFactory;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.lang.api.files.RelativePathResolver;
import com.vallalor.loom.lang.api.files.RelativePathResolverFactory;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeNamespace;
import com.vallalor.loom.lang.files.DocumentRelativePathRewriter;
import com.vallalor.loom.lang.frontend.FrontendContext;
import com.vallalor.loom.lang.frontend.FrontendResults;
import com.vallalor.loom.rest.api.Error;
import com.vallalor.loom.rest.api.ErrorInfoCreator;
import com.vallalor.loom.rest.api.ErrorSanitizer;
import com.vallalor.loom.rest.api.NodeError;
import com.vallalor.loom.rest.api.nodeValidation.FieldSymbol;
import com.vallalor.loom.rest.api.nodeValidation.NodeValidationResponse;
import com.vallalor.loom.rest.api.nodeValidation.NodeValidationResult;
import com.vallalor.loom.rest.authentication.AuthenticationUtils;
import com.vallalor.loom.rest.services.NodeValidatorService;
import com.vallalor.loom.rest.vizportal.VizportalAdaptorFactory;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

public class DefaultNodeValidatorService implements NodeValidatorService {

    private final LoomCompiler loomCompiler;
    private final VizportalAdaptorFactory adaptorFactory;
    private final ErrorSanitizer errorSanitizer;
    @Nonnull private final RelativePathResolverFactory relativePathResolverFactory;
    @Nonnull private final EncryptionKeyRetrieverFactory encryptionKeyRetrieverFactory;

    public DefaultNodeValidatorService(
        final LoomCompiler loomCompiler,
        final VizportalAdaptorFactory adaptorFactory,
        final ErrorSanitizer errorSanitizer,
        @Nonnull final RelativePathResolverFactory relativePathResolverFactory,
        @Nonnull final EncryptionKeyRetrieverFactory encryptionKeyRetrieverFactory)
    {
        this.loomCompiler = loomCompiler;
        this.adaptorFactory = adaptorFactory;
        this.errorSanitizer = errorSanitizer;
        this.relativePathResolverFactory = relativePathResolverFactory;
        this.encryptionKeyRetrieverFactory = encryptionKeyRetrieverFactory;
    }

    /**
     * Each type in the environment becomes a FieldSymbol that carries only its name. The list
     * follows the iteration order of the map that getTypes returns.
     */
    private List<FieldSymbol> convert(final TypeEnvironment typeEnvironment) {
        return typeEnvironment
            .getTypes()
            .values()
            .stream()
            .map(fieldType -> new FieldSymbol(fieldType.name))
            .collect(Collectors.toList());
    }

    /**
     * A null namespace gives an empty immutable map, so the result always holds a map.
     * Maps.transformValues returns a lazy view: the conversion runs again on every value lookup
     * and reflects any later change to typeEnvironments.
     */
    private Map<String, List<FieldSymbol>> convert(final TypeNamespace typeNamespace) {
        if (typeNamespace == null) {
            return ImmutableMap.of();
        }

        return Maps.transformValues(typeNamespace.typeEnvironments, this::convert);
    }

    @Override
    public NodeValidationResponse validateNode(NodePath nodePath, LoomDoc loomDoc, Path docPath, Locale locale, DisplayProps displayProps, FlowEditSession flowEditSession) {
        try {
            final RelativePathResolver relativePathResolver = relativePathResolverFactory.create(flowEditSession);
            final EncryptionKeyRetriever encryptionKeyRetriever = encryptionKeyRetrieverFactory.create(flowEditSession);
            // The rewrite's return value, if it has one, is not kept. Compilation therefore sees
            // the document only as this call leaves it, so the rewrite has to run first.
            DocumentRelativePathRewriter.rewrite(loomDoc, relativePathResolver, encryptionKeyRetriever);

	        final FrontendContext frontendContext = loomCompiler.compileFrontend(
	            loomDoc, 
	            docPath, 
	            displayProps, 
	            null,
	            AuthenticationUtils.getAuthenticationFromAuthInfo(adaptorFactory),
                flowEditSession);
	        
	        // Node errors are gathered here but are used only when the document compiles with no
	        // document-wide errors.
	        final List<LangUserException> nodeErrors = frontendContext.nodeErrors(nodePath);
	        final NodeError[] convertedNodeErrors = ErrorInfoCreator.nodeErrorsFromNodeExceptions(
	            nodePath,
	            nodeErrors,
	            locale,
	            errorSanitizer);

	        // Only the first document-wide error is reported, and it is reported against this
	        // node. If that element is not a LoomException, the cast throws ClassCastException,
	        // and the generic catch below turns it into an error response.
	        if (frontendContext.getErrors().size() > 0){
	            return new NodeValidationResponse(
	                null,
	                ErrorInfoCreator.nodeErrorFromException(
	                    nodePath, 
	                    (LoomException) frontendContext.getErrors().get(0), 
	                    locale,
	                    errorSanitizer));
	        }
	        
	        final FrontendResults results = frontendContext.lookupResultsForNode(nodePath);
	        
	        // A node with no frontend results gets the fixed NO_FRONTEND_RESULTS error instead of
	        // a partial result.
	        if (results == null) {
	            return new NodeValidationResponse(null, new Error("NO_FRONTEND_RESULTS",
                            "No frontend results for node being validated!!!", ImmutableMap.of()));
	        }
	        
	        final String expression = loomCompiler.getExpressionForNode(frontendContext, nodePath);

	        // If inputTypes is null, the node gets an empty symbol map rather than a failure.
	        final Map<String, List<FieldSymbol>> symbols = convert(results.inputTypes);
	        
	        final NodeValidationResult result = new NodeValidationResult(
	            Arrays.asList(convertedNodeErrors),
	            symbols,
	            expression);

            return new NodeValidationResponse(result, null);
        } catch (FrontendCompileAborted frontendCompileAborted) {
            Error error = ErrorInfoCreator.nodeErrorFromException(nodePath, frontendCompileAborted.criticalError, locale, errorSanitizer);
            return new NodeValidationResponse(null, error);
        } catch (Exception ex) {
            Error error = new Error(ex.getLocalizedMessage(), "RuntimeErrorMsg", ImmutableMap.of());
            return new NodeValidationResponse(null, error);
        }
    }
}
