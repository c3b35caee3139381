/*
 * Converts exceptions, error messages, compile results, frontend contexts and run statuses into
 * the REST ErrorInfo shape of general errors, per-node errors and executed-node errors. Each
 * message and each additional-info value is passed through the caller's ErrorSanitizer with the
 * chosen locale before it is stored. The create overloads fan out to errorFromErrorMessage,
 * errorFromLoomException and nodeErrorsFromNodeExceptions, which pick an Error or NodeError
 * subclass by instanceof tests on the exception. Node errors are keyed by NodePath.toString(), and
 * on the compile paths a second map keeps only nodes that NodesToRun says should run. The class
 * holds no mutable state; its only field is the shared empty result.
 */
package com.vallalor.loom.rest.api;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ListMultimap;
import com.vallalor.loom.analyzers.api.AnalyzerException;
import com.vallalor.loom.common.exceptions.ErrorMessage;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.exceptions.UnsupportedDocumentFeaturesException;
import com.vallalor.loom.exceptions.backend.BackendCompileFailed;
import com.vallalor.loom.exceptions.frontend.FrontendCompileAborted;
import com.vallalor.loom.exceptions.frontend.FrontendCompileFailed;
import com.vallalor.loom.exceptions.frontend.MissingTableNameForWriteToDatabase;
import com.vallalor.loom.exceptions.frontend.OutputNodeInvalidPath;
import com.vallalor.loom.exceptions.frontend.PublishNodeNotSignedIn;
import com.vallalor.loom.execution.engine.LoomCompileResults;
import com.vallalor.loom.floworchestration.exceptions.CannotRunFlowWithWindowsAuthException;
import com.vallalor.loom.floworchestration.exceptions.ConnectInputDataSourceFailureException;
import com.vallalor.loom.floworchestration.exceptions.ConnectionInfoMissingException;
import com.vallalor.loom.floworchestration.exceptions.FlowOrchestrationException;
import com.vallalor.loom.floworchestration.exceptions.InvalidInputCredentialsException;
import com.vallalor.loom.floworchestration.exceptions.MissingInputDriverException;
import com.vallalor.loom.floworchestration.exceptions.PublishingServerUrlMissingException;
import com.vallalor.loom.floworchestration.exceptions.UnapprovedInputFilePathException;
import com.vallalor.loom.floworchestration.exceptions.UnapprovedOutputFilePathException;
import com.vallalor.loom.floworchestration.exceptions.WriteToDatabaseDisabledException;
import com.vallalor.loom.lang.CompilationResults;
import com.vallalor.loom.lang.api.NodePath;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.lang.api.exceptions.frontend.ExpressionPropertyError;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.types.ExpressionSourceInfo;
import com.vallalor.loom.lang.backend.NodesToRun;
import com.vallalor.loom.lang.frontend.FrontendContext;
import com.vallalor.loom.vizportal.exceptions.VizportalAuthenticationException;
import com.vallalor.loom.vizportal.exceptions.VizportalPublishDatasourceException;
import com.vallalor.loom.vizportal.exceptions.VizportalPublishDatasourcePermissionsException;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

/** Helper class to create rest api ErrorInfo. */
public class ErrorInfoCreator {
    /**
     * Shared result with no errors, returned for null compile results and for compile results
     * without node errors; its collections are immutable, so callers can all receive this one
     * instance.
     */
    static final ErrorInfo EMPTY_ERRORS =
            new ErrorInfo(ImmutableList.of(), ImmutableMap.of(), ImmutableMap.of());

    /**
     * A null locale falls back to the JVM default, and the error id is the message's universal id
     * rather than an exception id; no additional info is attached.
     */
    public static Error errorFromErrorMessage(ErrorMessage errorMessage, Locale locale, ErrorSanitizer errorSanitizer) {
        Locale loc = locale == null ? Locale.getDefault() : locale;
        // The one resolved locale is used both to pick the localized string and to sanitize it, so
        // the two cannot use different locales.
        String message = errorSanitizer.sanitize(errorMessage.getLocString(loc), loc);
        return new Error(message, errorMessage.locMessage.getUniversalId(), null);
    }

    /**
     * LoomExceptions get typed errors from errorFromLoomException; any other Throwable becomes a
     * plain Error whose id is the simple class name plus "Msg", e.g. an IllegalStateException
     * gives id "IllegalStateExceptionMsg". Unlike errorFromErrorMessage, a null locale is passed
     * on unchanged here.
     */
    public static Error errorFromException(Throwable ex, Locale locale, ErrorSanitizer errorSanitizer) {
        if (ex instanceof LoomException) {
            return errorFromLoomException((LoomException)ex, locale,errorSanitizer);
        }

        String message = errorSanitizer.sanitize(ex.getLocalizedMessage(), locale);
        return new Error(message, ex.getClass().getSimpleName() + "Msg", null);
    }

    public static ImmutableList<Error> errorsFromLoomExceptions(List<LoomException> exceptions, Locale locale,
                                                                ErrorSanitizer errorSanitizer) {
        // Each exception is converted in list order, and the copy into an ImmutableList keeps
        // callers from changing the result.
        return ImmutableList.copyOf(
                exceptions
                        .stream()
                        .map(ex -> errorFromLoomException(ex, locale, errorSanitizer))
                        .collect(Collectors.toList()));
    }

    /**
     * Picks the NodeError subclass for a node-level exception. A
     * PublishingServerUrlMissingException becomes a PublishingNodeError keyed by node id.
     * NodePropertyErrors keep their property name: invalid output path, not signed in and missing
     * table name become OutputConnectivityError, expression errors become ExpressionError with the
     * expression and its source range, and the rest a NodeError for that property. Everything else
     * is a NodeError with property "/".
     */
    public static NodeError nodeErrorFromException(NodePath nodePath, LoomException exception, Locale locale,
                                                   ErrorSanitizer errorSanitizer) {
        // The bare node id is used only by the publishing and output-connectivity errors; the
        // other NodeErrors carry the full nodePath.toString().
        String nodeId = nodePath.getNodeId();
        String message = errorSanitizer.sanitize(exception.getMessage(locale), locale);
        String errorId = exception.getMessageId();
        Map<String, String> additionalInfo = getSanitizedAdditionalInfo(exception.additionalInformation(),
                errorSanitizer, locale);
        // Because of the else-if, a FlowOrchestrationException that is not a
        // PublishingServerUrlMissingException never reaches the property checks and ends as a
        // NodeError with property "/".
        if (exception instanceof FlowOrchestrationException) {
            if (exception instanceof PublishingServerUrlMissingException) {
                return new PublishingNodeError(message, errorId, additionalInfo, nodeId);
            }
        } else if (exception instanceof NodePropertyError) {
            NodePropertyError nodePropertyError = (NodePropertyError) exception;
            String propertyName = nodePropertyError.getProperty();
            // Output-connectivity failures.
            if (exception instanceof OutputNodeInvalidPath
                    || exception instanceof PublishNodeNotSignedIn
                    || exception instanceof MissingTableNameForWriteToDatabase) {
                // OutputConnectivityError fixes its property to "/" itself, so the property name
                // read above is dropped for these errors.
                return new OutputConnectivityError(message, errorId, additionalInfo, nodeId);
            } else if (exception instanceof ExpressionPropertyError) {
                ExpressionSourceInfo expressionSourceInfo = ((ExpressionPropertyError) exception)
                        .getExpressionSourceInfo();
                // The start and end line and offset from the source info are copied so the client
                // can locate the failing part of the expression in that property.
                return new ExpressionError(message, errorId, additionalInfo, nodePath.toString(),
                        propertyName, expressionSourceInfo.getExpression(),
                        expressionSourceInfo.getStartline(), expressionSourceInfo.getStartOffset(),
                        expressionSourceInfo.getEndLine(), expressionSourceInfo.getEndOffset());
            }
            return new NodeError(message, errorId, additionalInfo, nodePath.toString(), propertyName);
        }
        // "/" stands for the node as a whole when no property is known.
        return new NodeError(message, errorId, additionalInfo, nodePath.toString(), "/");
    }

    /**
     * Variant for failures while a flow executes rather than while it compiles. The permissions
     * case is tested first, so an exception matching both tests gets
     * PublishDatasourcePermissionsNodeError; authentication and publish-datasource failures become
     * PublishingNodeError keyed by node id; anything else becomes a NodeExecutionError keyed by
     * the full path.
     */
    public static NodeError nodeErrorFromFlowExecutionException(
            NodePath nodePath,
            LoomException exception,
            Locale locale,
            ErrorSanitizer errorSanitizer) {
        String nodeId = nodePath.getNodeId();
        String message = errorSanitizer.sanitize(exception.getMessage(locale), locale);
        String errorId = exception.getMessageId();
        Map<String, String> additionalInfo = getSanitizedAdditionalInfo(exception.additionalInformation(),
                errorSanitizer, locale);
        if (exception instanceof VizportalPublishDatasourcePermissionsException) {
            return new PublishDatasourcePermissionsNodeError(message, errorId, additionalInfo, nodeId);
        }
        if (exception instanceof VizportalAuthenticationException
                || exception instanceof VizportalPublishDatasourceException) {
            // Vizportal errors are grouped with the publishing errors.
            return new PublishingNodeError(message, errorId, additionalInfo, nodeId);
        }
        return new NodeExecutionError(message, errorId, additionalInfo, nodePath.toString());
    }

    /**
     * Converts one node's exceptions in the collection's iteration order, all against the same
     * nodePath; an empty collection gives an empty array.
     */
    public static NodeError[] nodeErrorsFromNodeExceptions(NodePath nodePath, Collection<LangUserException> exceptions,
                                                                  Locale locale, ErrorSanitizer errorSanitizer) {
        return exceptions
                .stream()
                .map(langException -> nodeErrorFromException(nodePath, langException, locale, errorSanitizer))
                .toArray(NodeError[]::new);
    }

    /**
     * The exception's ErrorMessage becomes the only general error, so its universal id is used
     * instead of getMessageId and no typed mapping from errorFromLoomException applies.
     */
    public static ErrorInfo create(LoomException loomException, Locale locale, ErrorSanitizer errorSanitizer) {
        ImmutableList<Error> generalErrors = ImmutableList.of(errorFromErrorMessage(loomException.errorMessage, locale, errorSanitizer));
        return new ErrorInfo(generalErrors, ImmutableMap.of(), ImmutableMap.of());
    }

    /**
     * With no error message the status's own errorInfo is returned as it is, so the result is null
     * whenever that field is null.
     */
    @Nullable
    public static ErrorInfo create(Status status, Locale locale, ErrorSanitizer errorSanitizer) {
        if (status.errorMessage != null) {
            // An error message is expected only on failed or failed-to-start runs; this assert is
            // checked only when assertions are enabled.
            assert status.runningStatus == RunningStatus.Failed
                    || status.runningStatus == RunningStatus.FailedToStart;
            ImmutableList<Error> generalErrors = ImmutableList.of(errorFromErrorMessage(status.errorMessage, locale, errorSanitizer));
            // The status message comes first in the merged general errors, ahead of any already in
            // status.errorInfo; the node maps come only from status.errorInfo, because the new
            // ErrorInfo has none.
            return mergeErrorInfo(new ErrorInfo(generalErrors, ImmutableMap.of(), ImmutableMap.of()), status.errorInfo);
        }

        return status.errorInfo;
    }

    /**
     * A null result gives EMPTY_ERRORS; otherwise getErrorInfo converts the node errors and splits
     * out those for nodes set to run.
     */
    public static ErrorInfo create(CompilationResults compilationResults, Locale locale, ErrorSanitizer errorSanitizer) {
        if (compilationResults == null) {
            return EMPTY_ERRORS;
        }
        return getErrorInfo(locale, compilationResults.nodeErrors, compilationResults.nodesToRun, errorSanitizer);
    }

    /**
     * Same handling as the CompilationResults overload, reading the same two fields from
     * LoomCompileResults.
     */
    public static ErrorInfo create(LoomCompileResults compilationResults, Locale locale, ErrorSanitizer errorSanitizer) {
        if (compilationResults == null) {
            return EMPTY_ERRORS;
        }

        return getErrorInfo(locale, compilationResults.nodeErrors, compilationResults.nodesToRun, errorSanitizer);
    }

    /**
     * Builds general errors from the context's node-less exceptions and node errors from its
     * per-node multimap. Unlike the compile paths, nothing is filtered by NodesToRun: the same map
     * instance is used for both node errors and executed-node errors.
     */
    public static ErrorInfo create(FrontendContext frontendContext, Locale locale, ErrorSanitizer errorSanitizer) {
        List<LangUserException> generalErrors = frontendContext.getErrors();
        ListMultimap<NodePath, LangUserException> nodeErrors = frontendContext.getAllNodeErrors();

        ImmutableList.Builder<Error> listBuilder = ImmutableList.builder();

        // A null or empty general-error list leaves the general list empty.
        if (generalErrors != null && generalErrors.size() > 0) {
            for (LangUserException generalError : generalErrors) {
                String message = errorSanitizer.sanitize(generalError.getMessage(locale), locale);
                String errorId = generalError.getMessageId();
                Map<String, String> additionalInfo = getSanitizedAdditionalInfo(generalError.additionalInformation(),
                        errorSanitizer, locale);
                // General errors here are plain Error objects; the typed mapping of
                // errorFromLoomException is not applied.
                listBuilder.add(new Error(message, errorId, additionalInfo));
            }
        }

        ImmutableMap.Builder<String, NodeError[]> responseNodeErrorsBuilder = ImmutableMap.builder();
        // keySet of a ListMultimap holds each node once, so each key is put once;
        // ImmutableMap.Builder would fail at build() on a repeated key.
        for (NodePath nodePath : nodeErrors.keySet()) {
            List<LangUserException> exceptions = nodeErrors.get(nodePath);
            NodeError[] convertedErrors = nodeErrorsFromNodeExceptions(nodePath, exceptions, locale, errorSanitizer);

            responseNodeErrorsBuilder.put(nodePath.toString(), convertedErrors);
        }

        ImmutableMap<String, NodeError[]> responseNodeErrors = responseNodeErrorsBuilder.build();
        return new ErrorInfo(listBuilder.build(), responseNodeErrors, responseNodeErrors);
    }

    /**
     * A failed frontend compile has no general errors. Each node's converted errors go into
     * nodeErrors, and the same array also goes into executedNodeErrors when nodesToRun says that
     * node should run; e.g. errors on nodes A and B where only A runs give nodeErrors {A, B} and
     * executedNodeErrors {A}.
     */
    public static ErrorInfo create(FrontendCompileFailed frontendCompileFailed, Locale locale,
                                   ErrorSanitizer errorSanitizer) {
        ImmutableMap.Builder<String, NodeError[]> nodeErrors = ImmutableMap.builder();
        ImmutableMap.Builder<String, NodeError[]> executedNodeErrors = ImmutableMap.builder();
        NodesToRun nodesToRun = frontendCompileFailed.compilationResults.nodesToRun;
        for (NodePath nodePath : frontendCompileFailed.getCompilationErrors().keySet()) {
            List<LangUserException> exceptions = frontendCompileFailed.getCompilationErrors().get(nodePath);
            NodeError[] convertedErrors = nodeErrorsFromNodeExceptions(nodePath, exceptions, locale, errorSanitizer);
            nodeErrors.put(nodePath.toString(), convertedErrors);
            // Both maps hold the same array instance for a running node, not a copy.
            if (nodesToRun.shouldRun(nodePath)) {
                executedNodeErrors.put(nodePath.toString(), convertedErrors);
            }
        }

        return new ErrorInfo(ImmutableList.of(), nodeErrors.build(), executedNodeErrors.build());
    }

    /**
     * An aborted compile has no per-node detail, so its error message becomes the single general
     * error.
     */
    public static ErrorInfo create(FrontendCompileAborted frontendCompileAborted, Locale locale,
                                   ErrorSanitizer errorSanitizer) {
        ImmutableList<Error> generalErrors =
                ImmutableList.of(errorFromErrorMessage(frontendCompileAborted.errorMessage, locale,
                        errorSanitizer));
        return new ErrorInfo(generalErrors, ImmutableMap.of(), ImmutableMap.of());
    }

    /**
     * Returns a new map with the same keys and sanitized values; null input gives null, so the
     * built errors can carry null additional info.
     */
    private static Map<String, String> getSanitizedAdditionalInfo(Map<String, String> additionalInfo,
            ErrorSanitizer errorSanitizer, Locale locale) {
        if (additionalInfo != null) {
            return additionalInfo.entrySet().stream()
                    .collect(Collectors.toMap(Map.Entry::getKey,
                            e -> errorSanitizer.sanitize(e.getValue(), locale)));
        } else {
            return null;
        }
    }

    /**
     * Maps a LoomException to the most specific general Error subclass by instanceof tests. Input
     * problems carry a connection id, output problems a node id, and a missing publishing URL
     * becomes a node error for the output step. Other exceptions become compile, document,
     * analyzer or system errors. The final plain Error is reached only by a
     * FlowOrchestrationException matching none of the listed types, because any other
     * LoomException meets the last instanceof LoomException test.
     */
    private static Error errorFromLoomException(LoomException exception, Locale locale,
                                                ErrorSanitizer errorSanitizer) {
        String message = errorSanitizer.sanitize(exception.getMessage(locale), locale);
        String errorId = exception.getMessageId();
        Map<String, String> additionalInfo = getSanitizedAdditionalInfo(exception.additionalInformation(),
                errorSanitizer, locale);

        if (exception instanceof FlowOrchestrationException) {
            if (exception instanceof ConnectionInfoMissingException) {
                return new InputConnectivityError(message, errorId, additionalInfo,
                        ((ConnectionInfoMissingException)exception).getConnectionId());
            } else if (exception instanceof ConnectInputDataSourceFailureException) {
                return new InputConnectivityError(message, errorId, additionalInfo,
                        ((ConnectInputDataSourceFailureException)exception).getConnectionId());
            } else if (exception instanceof MissingInputDriverException) {
                return new MissingInputDriverError(message, errorId, additionalInfo,
                        ((MissingInputDriverException)exception).getConnectionId());
            } else if (exception instanceof InvalidInputCredentialsException) {
                return new InvalidInputCredentialsError(message, errorId, additionalInfo,
                        ((InvalidInputCredentialsException)exception).getConnectionId());
            } else if (exception instanceof PublishingServerUrlMissingException) {
                // The output step id is turned into a NodePath so the error is reported against
                // the output node; nodeErrorFromException returns a PublishingNodeError here,
                // which as a NodeError also serves as the Error result.
                NodePath outputNodePath = NodePath.from(
                        ((PublishingServerUrlMissingException)exception).getOutputStepId());
                return nodeErrorFromException(outputNodePath, exception,locale, errorSanitizer);
            } else if (exception instanceof UnapprovedInputFilePathException) {
                return new UnapprovedInputFilePathError(message, errorId, additionalInfo,
                        ((UnapprovedInputFilePathException)exception).getConnectionId());
            } else if (exception instanceof UnapprovedOutputFilePathException) {
                return new UnapprovedOutputFilePathError(message, errorId, additionalInfo,
                        ((UnapprovedOutputFilePathException)exception).getNodeId());
            } else if (exception instanceof CannotRunFlowWithWindowsAuthException) {
                return new WriteToDBNodeUsesWindowsAuthError(message, errorId, additionalInfo,
                        ((CannotRunFlowWithWindowsAuthException)exception).getNodeId());
            } else if (exception instanceof WriteToDatabaseDisabledException) {
                return new WriteToDatabaseDisabledError(message, errorId, additionalInfo,
                        ((WriteToDatabaseDisabledException)exception).getNodeId());
            }
        } else {
            if (exception instanceof FrontendCompileAborted
                    || exception instanceof FrontendCompileFailed
                    || exception instanceof BackendCompileFailed) {
                // Compile failures report the non-localized message instead of the localized one.
                String defaultLocaleMessage = errorSanitizer.sanitize(exception.getMessage(), locale);
                // Only the message text differs from the other branches; the id and the sanitized
                // additional info are the same as computed above.
                return new LoomCompilationError(defaultLocaleMessage, exception.getMessageId(), additionalInfo);
            } else if (exception instanceof UnsupportedDocumentFeaturesException) {
                return new UnsupportedDocumentFeaturesError(message, errorId, additionalInfo);
            } else if (exception instanceof MaestroDocumentException) {
                return new MaestroDocumentError(message, errorId, additionalInfo);
            } else if (exception instanceof AnalyzerException) {
                return new AnalyzerError(message, errorId, additionalInfo);
            } else if (exception instanceof LoomException){
                return new LoomSystemError(message, errorId, additionalInfo);
            }
        }
        return new Error(message, errorId, additionalInfo);
    }

    /**
     * Shared by both compile-result overloads, and general errors are always empty on this path. A
     * null or empty multimap returns EMPTY_ERRORS before nodesToRun is consulted.
     */
    private static ErrorInfo getErrorInfo(
            Locale locale,
            ListMultimap<NodePath, LangUserException> compilationResultNodeErrors,
            NodesToRun nodesToRun,
            ErrorSanitizer errorSanitizer) {
        ImmutableList<Error> generalErrors = ImmutableList.of();
        if (compilationResultNodeErrors == null || compilationResultNodeErrors.size() == 0) {
            return EMPTY_ERRORS;
        }

        ImmutableMap.Builder<String, NodeError[]> nodeErrors = ImmutableMap.builder();
        ImmutableMap.Builder<String, NodeError[]> executedNodeErrors = ImmutableMap.builder();
        // Each node's array goes into nodeErrors and, when shouldRun holds, the same array into
        // executedNodeErrors.
        for (NodePath nodePath : compilationResultNodeErrors.keySet()) {
            List<LangUserException> exceptions = compilationResultNodeErrors.get(nodePath);
            NodeError[] convertedErrors = nodeErrorsFromNodeExceptions(nodePath, exceptions, locale, errorSanitizer);
            nodeErrors.put(nodePath.toString(), convertedErrors);
            if (nodesToRun.shouldRun(nodePath)) {
                executedNodeErrors.put(nodePath.toString(), convertedErrors);
            }
        }

        return new ErrorInfo(generalErrors, nodeErrors.build(), executedNodeErrors.build());
    }

    /** Merge two ErrorInfos into one. Duplicated NodeErrors are just concatenated. */
    private static ErrorInfo mergeErrorInfo(ErrorInfo errorInfoA, ErrorInfo errorInfoB) {
        // A null side returns the other one unchanged, so two nulls give null.
        if (errorInfoA == null) {
            return errorInfoB;
        } else if (errorInfoB == null) {
            return errorInfoA;
        }

        // Merge general errors
        ImmutableList.Builder<Error> listBuilder = ImmutableList.builder();
        // A's general errors keep their order and come before B's.
        ImmutableList<Error> generalErrors = listBuilder.addAll(errorInfoA.generalErrors)
                .addAll(errorInfoB.generalErrors)
                .build();

        // Merge node errors
        ImmutableMap<String, NodeError[]> nodeErrors =
                mergeNodeErrors(errorInfoA.nodeErrors, errorInfoB.nodeErrors);
        ImmutableMap<String, NodeError[]> executedNodeErrors =
                mergeNodeErrors(errorInfoA.executedNodeErrors, errorInfoB.executedNodeErrors);

        // An empty merge becomes null; executed-node errors are not counted in this test.
        if (generalErrors.size() == 0 && nodeErrors.size() == 0) {
            return null;
        }

        return new ErrorInfo(generalErrors, nodeErrors, executedNodeErrors);
    }

    /** Merge two NodeErrors maps into one. Duplicated NodeErrors are just concatenated. */
    private static ImmutableMap<String, NodeError[]> mergeNodeErrors(
            ImmutableMap<String, NodeError[]> nodeErrorsA,
            ImmutableMap<String, NodeError[]> nodeErrorsB) {
        // A null map returns the other one unchanged.
        if (nodeErrorsA == null) {
            return nodeErrorsB;
        } else if (nodeErrorsB == null) {
            return nodeErrorsA;
        }

        // Keys from B are added first, then keys found only in A. For a shared key A's errors
        // precede B's: e.g. one error in A and two in B for node "n" give an array of three, with
        // A's at index 0 and B's at 1 and 2.
        ImmutableMap.Builder<String, NodeError[]> builder = ImmutableMap.builder();
        for (String key : nodeErrorsB.keySet()) {
            if (!nodeErrorsA.containsKey(key)) {
                builder.put(key, nodeErrorsB.get(key));
                continue;
            }
            NodeError[] nodeErrorValueA = nodeErrorsA.get(key);
            NodeError[] nodeErrorValueB = nodeErrorsB.get(key);

            NodeError[] combinedErrorValue =
                    new NodeError[nodeErrorValueA.length + nodeErrorValueB.length];
            System.arraycopy(nodeErrorValueA, 0, combinedErrorValue, 0, nodeErrorValueA.length);
            System.arraycopy(
                    nodeErrorValueB, 0, combinedErrorValue, nodeErrorValueA.length, nodeErrorValueB.length);
            builder.put(key, combinedErrorValue);
        }

        // Shared keys were already put in the first loop; putting them again would make build()
        // fail on the repeated key.
        for (String key : nodeErrorsA.keySet()) {
            if (!nodeErrorsB.containsKey(key)) {
                builder.put(key, nodeErrorsA.get(key));
            }
        }
        return builder.build();
    }
}
