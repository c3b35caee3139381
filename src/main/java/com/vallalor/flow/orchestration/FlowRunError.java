/*
 * Carries the details of one error reported by a flow run: type, message, the connection and node
 * involved, exception class, stack trace, message parameters, source and two integer codes.
 * IFlowOrchestrationService fills it from the protobuf error message, and outside code reads it
 * only through getters. Construction goes through the package-private Builder, which writes
 * directly into a private scratch instance and copies it into a new object on build().
 */
package com.vallalor.flow.orchestration;

import java.util.List;

/** Represents an error that occurred during a flow run. */
public final class FlowRunError {

  /**
   * Every field is set only through Builder; an unset string or list stays null and an unset code
   * stays 0.
   */
  private String errorType;
  private String errorConnectionId;
  private String errorConnectionName;
  private String errorNodeId;
  private String errorNodeName;
  private String errorMsg;
  private String exceptionClassName;
  private String stacktrace;
  /**
   * No copy is made here, so getErrorMessageParams returns the same list object that was passed to
   * the setter.
   */
  private List<String> errorMessageParams;
  private String errorSource;
  private int statusCode;
  private int errorCode;

  private FlowRunError() {}

  /**
   * Copies each field from the builder's scratch instance at build time, so later setter calls on
   * the same builder do not alter objects already built.
   */
  private FlowRunError(Builder builder) {
    this.errorType = builder.state.errorType;
    this.errorConnectionId = builder.state.errorConnectionId;
    this.errorNodeId = builder.state.errorNodeId;
    this.errorMsg = builder.state.errorMsg;
    this.errorConnectionName = builder.state.errorConnectionName;
    this.errorNodeName = builder.state.errorNodeName;
    this.exceptionClassName = builder.state.exceptionClassName;
    this.stacktrace = builder.state.stacktrace;
    this.errorMessageParams = builder.state.errorMessageParams;
    this.errorSource = builder.state.errorSource;
    this.statusCode = builder.state.statusCode;
    this.errorCode = builder.state.errorCode;
  }

  public String getErrorType() {
    return errorType;
  }

  public String getErrorMsg() {
    return errorMsg;
  }

  public String getStacktrace() {
    return stacktrace;
  }

  public String getExceptionClassName() {
    return exceptionClassName;
  }

  public String getErrorConnectionId() {
    return errorConnectionId;
  }

  public String getErrorConnectionName() {
    return errorConnectionName;
  }

  public String getErrorNodeId() {
    return errorNodeId;
  }

  public String getErrorNodeName() {
    return errorNodeName;
  }

  public List<String> getErrorMessageParams() {
    return errorMessageParams;
  }

  public String getErrorSource() {
    return errorSource;
  }

  public int getErrorCode() { return errorCode; }

  public int getStatusCode() { return statusCode; }

  static Builder newBuilder() {
    return new Builder();
  }

  static final class Builder {

    /**
     * Scratch object whose private fields the nested builder writes directly; it is never handed
     * out, only copied by build().
     */
    private FlowRunError state = new FlowRunError();

    private Builder() {}

    Builder setErrorType(String errorType) {
      state.errorType = errorType;
      return this;
    }

    Builder setErrorMsg(String errorMsg) {
      state.errorMsg = errorMsg;
      return this;
    }

    Builder setErrorConnectionId(String errorConnectionId) {
      state.errorConnectionId = errorConnectionId;
      return this;
    }

    Builder setErrorConnectionName(String errorConnectionName) {
      state.errorConnectionName = errorConnectionName;
      return this;
    }

    Builder setErrorNodeId(String errorNodeId) {
      state.errorNodeId = errorNodeId;
      return this;
    }

    Builder setErrorNodeName(String errorNodeName) {
      state.errorNodeName = errorNodeName;
      return this;
    }

    Builder setStacktrace(String stacktrace) {
      state.stacktrace = stacktrace;
      return this;
    }

    Builder setExceptionClassName(String exceptionClassName) {
      state.exceptionClassName = exceptionClassName;
      return this;
    }

    Builder setErrorMessageParams(List<String> errorMessageParams) {
      state.errorMessageParams = errorMessageParams;
      return this;
    }

    Builder setErrorSource(String errorSource) {
      state.errorSource = errorSource;
      return this;
    }

    Builder setErrorCode(int errorCode) {
      state.errorCode = errorCode;
      return this;
    }

    Builder setStatusCode(int statusCode) {
      state.statusCode = statusCode;
      return this;
    }

    /**
     * Can be called more than once; each call returns a new FlowRunError holding the values set so
     * far.
     */
    FlowRunError build() {
      return new FlowRunError(this);
    }
  }
}
