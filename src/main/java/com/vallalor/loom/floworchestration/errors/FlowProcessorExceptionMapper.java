/*
 * Turns any Throwable raised while processing a flow into a FlowProcessorError. The error carries
 * an error type, message, id and stack trace and, where known, the node or connection involved.
 * Each public method builds the error in two separate passes over the same throwable:
 * exceptionToErrorBuilder fills the descriptive fields, and one of the two type mappers picks the
 * FlowProcessorErrorType. Both passes first strip LoomSystemException and LoomRuntimeException
 * wrappers by following getCause, so the fields and the type describe the innermost non-wrapper
 * exception. Type lookup goes through the fixed table in mapKnownException, then a fallback chosen
 * by the caller; the class has no fields and every method is static.
 */
package com.vallalor.loom.floworchestration.errors;

import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.exceptions.LoomRuntimeException;
import com.vallalor.loom.common.exceptions.LoomSystemException;
import com.vallalor.loom.common.exceptions.LoomTransientException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.exceptions.UnsupportedDocumentFeaturesException;
import com.vallalor.loom.exceptions.ExternalScriptException;
import com.vallalor.loom.exceptions.IncrementalBundleMixRefreshTypeException;
import com.vallalor.loom.exceptions.IncrementalBundlePartialRunException;
import com.vallalor.loom.exceptions.LoomFileOutputException;
import com.vallalor.loom.exceptions.OutputNodeConflictsWithInputNodeException;
import com.vallalor.loom.exceptions.OutputNodeLocationConflictException;
import com.vallalor.loom.exceptions.frontend.FrontendCompileAborted;
import com.vallalor.loom.exceptions.frontend.FrontendCompileFailed;
import com.vallalor.loom.exceptions.frontend.MissingTableNameForWriteToDatabase;
import com.vallalor.loom.exceptions.frontend.WriteOptionNotSpecified;
import com.vallalor.loom.exceptions.frontend.WriteToTdeIsDeprecating;
import com.vallalor.loom.exceptions.runtime.IncrementalFilterForOutputException;
import com.vallalor.loom.exceptions.runtime.IncrementalFilterIsNullForOutputException;
import com.vallalor.loom.floworchestration.exceptions.CannotReadFlowFileException;
import com.vallalor.loom.floworchestration.exceptions.CannotRunFlowWithWindowsAuthException;
import com.vallalor.loom.floworchestration.exceptions.ConnectToPublishedDataSourceFailureException;
import com.vallalor.loom.floworchestration.exceptions.ConnectToRemoteServerFailureException;
import com.vallalor.loom.floworchestration.exceptions.ConnectionInfoMissingException;
import com.vallalor.loom.floworchestration.exceptions.FailedToConnectRegistryException;
import com.vallalor.loom.floworchestration.exceptions.FailedToRetrieveFileFromRegistryException;
import com.vallalor.loom.floworchestration.exceptions.FlowOrchestrationConnectionException;
import com.vallalor.loom.floworchestration.exceptions.FlowOrchestrationNodeException;
import com.vallalor.loom.floworchestration.exceptions.FlowRuntimeConnectionIdNotFoundException;
import com.vallalor.loom.floworchestration.exceptions.InvalidInputCredentialsException;
import com.vallalor.loom.floworchestration.exceptions.MissingInputDriverException;
import com.vallalor.loom.exceptions.frontend.PublishedDataSourceHasUserReferenceException;
import com.vallalor.loom.floworchestration.exceptions.PublishedDataSourceMissingDBNameException;
import com.vallalor.loom.floworchestration.exceptions.PublishingServerUrlMissingException;
import com.vallalor.loom.floworchestration.exceptions.UnapprovedInputFilePathException;
import com.vallalor.loom.floworchestration.exceptions.UnapprovedOutputFilePathException;
import com.vallalor.loom.floworchestration.exceptions.WriteToDatabaseDisabledException;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.vizportal.exceptions.VizportalApiException;
import com.vallalor.loom.vizportal.exceptions.VizportalAuthenticationException;
import com.vallalor.loom.vizportal.exceptions.VizportalPublishDataRoleException;
import com.vallalor.loom.vizportal.exceptions.VizportalPublishDatarolePermissionsException;
import com.vallalor.loom.vizportal.exceptions.VizportalPublishDatasourceException;
import com.vallalor.loom.vizportal.exceptions.VizportalPublishDatasourcePermissionsException;

import javax.annotation.Nonnull;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Maps exceptions to one of the FlowProcessor's standard ErrorTypes.
 * Also unwraps the causes of LoomSystemException and LoomRuntimeException.
 */
public class FlowProcessorExceptionMapper {

  /* Main entry point for mapping */

  public static FlowProcessorError toError(Throwable e) {
    // The error type and the builder's fields both come from the throwable after
    // LoomSystemException and LoomRuntimeException wrappers are stripped.
    return exceptionToErrorBuilder(e)
      .setFlowProcessorErrorType(mapExceptionWithDefaultFallBack(e))
      .build();
  }

  /**
   * Like toError, but also records which flow node failed, using the default type mapping; the
   * nodeId and nodeName passed in are set after the builder has already taken any node fields from
   * the exception itself.
   */
  public static FlowProcessorError toNodeError(
    Throwable e,
    @Nonnull String nodeId,
    @Nonnull String nodeName
  ) {
    return exceptionToErrorBuilder(e)
      .setNodeId(nodeId)
      .setNodeName(nodeName)
      .setFlowProcessorErrorType(mapExceptionWithDefaultFallBack(e))
      .build();
  }

  /**
   * Differs from toNodeError only in the type fallback: any exception missing from
   * mapKnownException's table becomes GeneralFlowExecutionError, skipping the broader family
   * checks of mapExceptionWithDefaultFallBack. For example, a LangUserException maps to
   * GeneralFlowCompilationError through toNodeError but to GeneralFlowExecutionError here.
   */
  public static FlowProcessorError nodeErrorDuringExecution(
    Throwable e,
    @Nonnull String nodeId,
    @Nonnull String nodeName
  ) {
    return exceptionToErrorBuilder(e)
      .setNodeId(nodeId)
      .setNodeName(nodeName)
      .setFlowProcessorErrorType(mapExceptionWithFallBack(e, FlowProcessorErrorType.GeneralFlowExecutionError))
      .build();
  }

  /**
   * Connection counterpart of toNodeError: uses the default type mapping and sets the caller's
   * connection id and name after any that were taken from a FlowOrchestrationConnectionException.
   */
  public static FlowProcessorError toConnectionError(
    Throwable e,
    @Nonnull String connectionId,
    @Nonnull String connectionName
  ) {
    return exceptionToErrorBuilder(e)
      .setConnectionId(connectionId)
      .setConnectionName(connectionName)
      .setFlowProcessorErrorType(mapExceptionWithDefaultFallBack(e))
      .build();
  }


  /**
   * Returns a builder with id, message, exception name, stack trace and optional node or
   * connection fields filled in, but with no error type; each public method adds the type and
   * builds.
   */
  private static FlowProcessorError.Builder exceptionToErrorBuilder(Throwable e) {
    // Recursion follows nesting to any depth, so a LoomRuntimeException wrapping a
    // LoomSystemException wrapping an IOException is reported as the IOException.
    if (e instanceof LoomSystemException || e instanceof LoomRuntimeException) {
      // These exceptions wrap another exception,
      // so we skip them and get the exception that we care about
      return exceptionToErrorBuilder(e.getCause());
    } else {
      FlowProcessorError.Builder builder = new FlowProcessorError.Builder();
      // Declared final with no initial value, so the compiler checks that both branches assign it
      // exactly once before it is used after the if-else.
      final String stackTrace;
      if (e instanceof LoomException) {
        LoomException loomException = (LoomException) e;
        // Loom exceptions supply their own message id, so these errors are identified by that id
        // rather than by class name as in the non-Loom branch.
        builder.setErrorId(loomException.getMessageId());
        builder.setErrorMessage(loomException.getMessage());
        builder.setExceptionName(loomException.getClass().getSimpleName());
        stackTrace = ExceptionUtils.getStackTrace(loomException);
        // The parameters come from the unresolved message, not from the already formatted text
        // that getMessage returns.
        builder.addErrorMessageParams(loomException.getUnresolvedErrorMessage().getParams());
        builder.setServerStatusInfo(loomException.getServerStatusInfo());
        // Only one location kind is read: because this is an else-if, connection fields take
        // precedence over node fields for an exception that is both.
        if (loomException instanceof FlowOrchestrationConnectionException) {
          builder.setConnectionId(((FlowOrchestrationConnectionException) loomException).getConnectionId());
          builder.setConnectionName(((FlowOrchestrationConnectionException) loomException).getConnectionName());
        } else if (loomException instanceof FlowOrchestrationNodeException) {
          builder.setNodeId(((FlowOrchestrationNodeException) loomException).getNodeId());
          builder.setNodeName(((FlowOrchestrationNodeException) loomException).getNodeName());
        }
      } else {
        // Non-Loom throwables have no message id, so the canonical class name serves as both error
        // id and exception name, whereas Loom exceptions use the simple class name.
        builder.setErrorMessage(e.getMessage());
        builder.setErrorId(e.getClass().getCanonicalName());
        builder.setExceptionName(e.getClass().getCanonicalName());
        stackTrace = ExceptionUtils.getStackTrace(e);
      }

      // The trace is of the unwrapped exception, so frames of stripped wrappers do not appear in
      // it, while its own causes do, since ExceptionUtils.getStackTrace prints the whole cause
      // chain.
      builder.setStackTrace(stackTrace);
      return builder;
    }
  }

  /**
   * Table of exception classes that have a dedicated error type; it returns null when nothing
   * matches so that each caller can apply its own fallback. The checks are instanceof tests taken
   * in order and the first match wins, so a subclass placed after its superclass would receive the
   * superclass's type.
   */
  private static FlowProcessorErrorType mapKnownException(Throwable e) {
    if (e instanceof IncrementalBundlePartialRunException) {
      return FlowProcessorErrorType.IncrementalRefreshOutputMustRunTogether;
    } else if (e instanceof IncrementalBundleMixRefreshTypeException) {
      return FlowProcessorErrorType.IncrementalRefreshOutputMustRunInSameMode;
    } else if (e instanceof MissingInputDriverException) {
      return FlowProcessorErrorType.MissingDriversForConnection;
    } else if (e instanceof InvalidInputCredentialsException) {
      return FlowProcessorErrorType.InvalidConnectionCredentials;
    } else if (e instanceof ConnectionInfoMissingException) {
      return FlowProcessorErrorType.MissingConnectionInformation;
    } else if (e instanceof ConnectToRemoteServerFailureException) {
      return FlowProcessorErrorType.FailedToConnectExternalResourceError;
    } else if (e instanceof PublishedDataSourceMissingDBNameException) {
      return FlowProcessorErrorType.InputDatasourceMissingDBName;
    } else if (e instanceof PublishedDataSourceHasUserReferenceException) {
      return FlowProcessorErrorType.InputDatasourceHasUserReference;
    } else if (e instanceof ConnectToPublishedDataSourceFailureException) {
      return FlowProcessorErrorType.CannotConnectInputDatasource;
    } else if (e instanceof FlowRuntimeConnectionIdNotFoundException) {
      return FlowProcessorErrorType.FlowProcessorInternalConnectionError;
    } else if (e instanceof UnapprovedInputFilePathException) {
      return FlowProcessorErrorType.UnapprovedInputFilePath;
    } else if (e instanceof UnapprovedOutputFilePathException) {
      return FlowProcessorErrorType.UnapprovedOutputFilePath;
    } else if (e instanceof OutputNodeLocationConflictException) {
      return FlowProcessorErrorType.OutputsLocationConflict;
    } else if (e instanceof OutputNodeConflictsWithInputNodeException) {
      return FlowProcessorErrorType.OutputLocationConflictWithInput;
    } else if (e instanceof WriteToDatabaseDisabledException) {
      return FlowProcessorErrorType.WriteToDatabaseDisabled;
    } else if (e instanceof MissingTableNameForWriteToDatabase) {
      return FlowProcessorErrorType.MissingTableNameForWriteToDatabase;
    } else if (e instanceof CannotRunFlowWithWindowsAuthException) {
      return FlowProcessorErrorType.CannotRunFlowWithWindowsAuth;
    } else if (e instanceof PublishingServerUrlMissingException) {
      return FlowProcessorErrorType.PublishOutputMissingURL;
    } else if (e instanceof UnsupportedDocumentFeaturesException) {
      return FlowProcessorErrorType.IncompatibleFlowDocument;
    } else if (e instanceof CannotReadFlowFileException) {
      return FlowProcessorErrorType.CannotReadFlowFile;
    } else if (e instanceof FailedToRetrieveFileFromRegistryException) {
      return FlowProcessorErrorType.CannotCopyFileFromSOSToFlowProcessor;
    } else if (e instanceof FailedToConnectRegistryException) {
      return FlowProcessorErrorType.LostSOSAccess;
    } else if (e instanceof FailedToRetrieveFileFromRegistryException) {
      return FlowProcessorErrorType.CannotCopyFileFromSOSToFlowProcessor;
    } else if (e instanceof FrontendCompileAborted || e instanceof FrontendCompileFailed) {
      return FlowProcessorErrorType.GeneralFlowCompilationError;
    } else if (e instanceof LoomFileOutputException) {
      return FlowProcessorErrorType.CannotWriteOutputFile;
    } else if (e instanceof ExternalScriptException) {
      return FlowProcessorErrorType.PythonScriptExecutionError;
    } else if (e instanceof VizportalAuthenticationException) {
      return FlowProcessorErrorType.VizportalAuthenticationError;
    } else if (e instanceof VizportalPublishDatasourcePermissionsException ||
      e instanceof VizportalPublishDatarolePermissionsException) {
      return FlowProcessorErrorType.PublishFailedPermissionDenied;
    } else if (e instanceof VizportalPublishDatasourceException) {
      return FlowProcessorErrorType.PublishDatasourceFailed;
    } else if (e instanceof VizportalPublishDataRoleException) {
      return FlowProcessorErrorType.PublishDataRoleFailed;
    } else if (e instanceof IncrementalFilterIsNullForOutputException) {
      return FlowProcessorErrorType.IncrementalRefreshFilterIsNull;
    } else if (e instanceof IncrementalFilterForOutputException) {
      return FlowProcessorErrorType.IncrementalRefreshFailed;
    } else if (e instanceof WriteToTdeIsDeprecating) {
      return FlowProcessorErrorType.WriteToTdeIsDeprecating;
    } else if (e instanceof WriteOptionNotSpecified) {
      return FlowProcessorErrorType.WriteOptionNotSpecified;
    } else {
      // Null means there is no dedicated type; it never reaches the public methods, because both
      // mappers replace it with a fallback.
      return null;
    }
  }

  /**
   * Unwraps the same way as exceptionToErrorBuilder, then returns the caller's fallback for
   * anything mapKnownException does not recognise; its one caller passes
   * GeneralFlowExecutionError.
   */
  private static FlowProcessorErrorType mapExceptionWithFallBack(
    Throwable e,
    FlowProcessorErrorType fallbackErrorType
  ) {
    // This unwrapping has to match exceptionToErrorBuilder's; otherwise the type would describe
    // the wrapper while the message and stack trace described the wrapped exception.
    if (e instanceof LoomSystemException || e instanceof LoomRuntimeException) {
      return mapExceptionWithFallBack(e.getCause(), fallbackErrorType);
    }
    FlowProcessorErrorType errorType = mapKnownException(e);
    return errorType != null ? errorType : fallbackErrorType;
  }

  /**
   * Default mapping, used by toError, toNodeError and toConnectionError: after the table it tries
   * several broad exception families, then falls back on whether the exception is a LoomException
   * at all.
   */
  private static FlowProcessorErrorType mapExceptionWithDefaultFallBack(Throwable e) {
    if (e instanceof LoomSystemException || e instanceof LoomRuntimeException) {
      return mapExceptionWithDefaultFallBack(e.getCause());
    }
    // The table is consulted first, so if a tabled class also belongs to one of the broad families
    // below, its dedicated type is used.
    FlowProcessorErrorType errorType = mapKnownException(e);
    if (errorType != null) {
      return errorType;
    } else if (e instanceof LangUserException) {
      return FlowProcessorErrorType.GeneralFlowCompilationError;
    } else if (e instanceof LoomTransientException) {
      return FlowProcessorErrorType.TransientExecutionError;
    } else if (e instanceof MaestroDocumentException) {
      return FlowProcessorErrorType.CannotReadFlowFile;
    } else if (e instanceof VizportalApiException) {
      return FlowProcessorErrorType.LostVizportal;
    } else if (e instanceof FlowOrchestrationConnectionException) {
      return FlowProcessorErrorType.InputConnectivityError;
    } else if (!(e instanceof LoomException)) {
      return FlowProcessorErrorType.NonLoomError;
    } else {
      return FlowProcessorErrorType.GeneralFlowProcessorError;
    }
  }
}
