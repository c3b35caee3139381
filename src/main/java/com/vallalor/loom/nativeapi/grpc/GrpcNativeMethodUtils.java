package com.vallalor.loom.nativeapi.grpc;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.protobuf.ByteString;
import com.google.protobuf.Empty;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.Transient;
import com.vallalor.loom.common.exceptions.AggregateException;
import com.vallalor.loom.nativeapi.NativeResult;
import com.vallalor.loom.nativeapi.NativeReturnVal;
import com.vallalor.loom.nativeapi.exceptions.MinervaRuntimeException;
import com.vallalor.loom.nativeapi.exceptions.SessionNotFoundException;
import com.vallalor.loom.nativeapi.interceptors.SessionIdClientInterceptor;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;
import com.vallalor.loom.nativeapi.protobuf.NativeApi;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import io.grpc.Context;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

/**
 * Helpers that wrap gRPC native calls. Each one builds the actor and session context, retries
 * transient failures through Transient.retry, checks the native error code, and wraps an
 * AggregateException in a MinervaRuntimeException with a call-site-specific error code.
 */
class GrpcNativeMethodUtils {
  private static final Logger logger = LoggerFactory.getLogger(GrpcNativeMethodUtils.class);
  private static String QUERY_SERVICE_SESSION_KEY = "query-service-session-id";

  /**
   * Deserializes the pres model bytes into resultClass; empty bytes give a null result rather than
   * a parse error.
   */
  static <T extends BasePresentationModel> NativeReturnVal<T> createNativeReturn(
      NativeApi.PresModelResponse response, Class<T> resultClass) {
    try {
      // Protobuf getters return an empty ByteString for an unset field, so the isEmpty check is
      // what produces the null result.
      ByteString presModelBytes = response.getPresModelBytes();
      T returnVal =
          presModelBytes != null && !presModelBytes.isEmpty()
              ? BasePresentationModel.OBJECT_MAPPER.readValue(presModelBytes.toByteArray(), resultClass)
              : null;
      return createNativeReturn(response, returnVal);
    } catch (JsonParseException | JsonMappingException e) {
      // Parse and mapping exceptions are IOExceptions, so their catch must stay ahead of the
      // IOException one.
      throw new MinervaRuntimeException(
          "Invalid JSON for Presmodel returned from GRPC: " + resultClass.getName(),
          new ServerStatusInfo(
              new TableauErrorCode(-1135881331),
              TableauErrorSource.Client,
              TableauStatusCode.INVALID_ARGUMENT),
          e);
    } catch (IOException ioe) {
      throw new MinervaRuntimeException(
          "IO exception trying to process JSON for Presmodel returned from GRPC: "
              + resultClass.getName(),
          new ServerStatusInfo(
              new TableauErrorCode(1380603837),
              TableauErrorSource.Client,
              TableauStatusCode.INVALID_ARGUMENT),
          ioe);
    }
  }

  /**
   * Any non-success code becomes an error result that still carries returnVal. A null or empty
   * native message is replaced by a placeholder, so the failure is never reported without text.
   */
  static <T> NativeReturnVal<T> createNativeReturn(
      NativeApi.PresModelResponse response, T returnVal) {
    // Check for errors from Native
    if (response.getErrorCode() != NativeResult.SUCCESS_CODE) {
      String errorMessage = response.getErrorMessage();
      String message =
          errorMessage != null && !errorMessage.isEmpty()
              ? errorMessage
              : "Native API call failed, but no error message was provided.";
      return new NativeReturnVal<>(response.getErrorCode(), message, returnVal);
    }

    return new NativeReturnVal<>(returnVal);
  }

  /**
   * UNAVAILABLE and UNKNOWN are always retried. RESOURCE_EXHAUSTED is retried only when the
   * message contains ENHANCE_YOUR_CALM, and INTERNAL only when it contains "Received Rst Stream".
   * Every decision is logged at warn.
   */
  private static boolean statusIsDeemedRetriable(StatusRuntimeException exception) {
    Status.Code exceptionCode = exception.getStatus().getCode();
    String exceptionMessage = exception.getMessage();
    boolean isRetryable =
        exceptionCode == Status.Code.UNAVAILABLE
            || exceptionCode == Status.Code.UNKNOWN
            || (exceptionCode == Status.Code.RESOURCE_EXHAUSTED
                && exceptionMessage.contains("ENHANCE_YOUR_CALM"))
            || (exceptionCode == Status.Code.INTERNAL
                && exceptionMessage.contains("Received Rst Stream"));

    logger.warn("{} [{}] is deemed retryable:{}", exceptionCode, exceptionMessage, isRetryable);
    return isRetryable;
  }

  /** Check if we are going to <code>retry()</code> the call to GRPC. */
  public static Boolean throwableIsRetriable(Throwable t) {
    // These are exact class comparisons, so subclasses are not treated as retriable. An
    // ExecutionException from Future.get is unwrapped one level to reach the gRPC status.
    if (t.getClass() == StatusRuntimeException.class) {
      return statusIsDeemedRetriable((StatusRuntimeException) t);
    } else if (t.getClass() == ExecutionException.class
        && t.getCause().getClass() == StatusRuntimeException.class) {
      return statusIsDeemedRetriable((StatusRuntimeException) t.getCause());
    } else {
      // A session-not-found failure is also retried; every other throwable fails at once.
      return t.getClass() == SessionNotFoundException.class;
    }
  }

  /**
   * Shapes of the stub methods these helpers accept; each returned future is awaited with get()
   * inside the retried block.
   */
  @FunctionalInterface
  interface NativeVoidMethodNoParams {
    ListenableFuture<NativeApi.ErrorCode> call(Empty params);
  }

  @FunctionalInterface
  interface NativeMethodNoParams {
    ListenableFuture<NativeApi.PresModelResponse> call(Empty params);
  }

  @FunctionalInterface
  interface NativeMethod {
    ListenableFuture<NativeApi.PresModelResponse> call(NativeApi.PresModelRequest request);
  }

  @FunctionalInterface
  interface NativeVoidMethod {
    ListenableFuture<NativeApi.ErrorCode> call(NativeApi.PresModelRequest request);
  }

  @FunctionalInterface
  interface NativeErrorCodeMethod {
    ListenableFuture<NativeApi.ErrorCode> call(NativeApi.CancelRequest request);
  }

  /**
   * Invoke <code>method.call(Empty)</code> and return the deserialized json contained in {@link
   * NativeApi.PresModelResponse#getPresModelBytes()}.
   *
   * @param method will return a {@link NativeApi.PresModelResponse PresModelResponse} when invoked.
   * @param resultClass this is the class the {@link NativeApi.PresModelResponse#getPresModelBytes()
   *     PresModelResponse byte buffer} will be converted to.
   * @param <ResultT> this is the type of the deserialized json.
   * @return an item of type ResultT.
   */
  static <ResultT extends BasePresentationModel> ResultT callNativeMethodNoParams(
      NativeMethodNoParams method, Class<ResultT> resultClass, FlowEditSession flowEditSession) {

    try {
      // The context is built once, outside the retry, so every attempt carries the same actor and
      // session id.
      Context authoredContext = getAuthoredContext(flowEditSession);

      return Transient.retry(
          () -> {
            NativeApi.PresModelResponse response =
                authoredContext.call(() -> method.call(Empty.getDefaultInstance()).get());

            NativeReturnVal<ResultT> parsedResponse = createNativeReturn(response, resultClass);
            // The check runs inside the lambda, so a failure from throwOnFailure is retried
            // whenever throwableIsRetriable accepts it.
            parsedResponse.throwOnFailure(flowEditSession);

            return parsedResponse.returnVal;
          },
          GrpcNativeMethodUtils::throwableIsRetriable);
    } catch (AggregateException e) {
      // The AggregateException is kept as the cause, under an error code unique to this helper.
      throw new MinervaRuntimeException(
          new ServerStatusInfo(
              new TableauErrorCode(1073532755),
              TableauErrorSource.NeedsClassification,
              TableauStatusCode.UNKNOWN),
          e);
    }
  }

  /**
   * Invoke <code>method.call(Empty)</code>, check the error code and return the {@link
   * NativeApi.PresModelResponse PresModelResponse} as is.
   *
   * @param method will return a {@link NativeApi.PresModelResponse PresModelResponse} when invoked.
   */
  static NativeApi.PresModelResponse callNativePresModelMethodNoParams(
      NativeMethodNoParams method) {

    try {
      // Without a flow edit session, the session id comes from the MDC "sessionId", if one is set.
      Context authoredContext = GrpcNativeMethodUtils.getAuthoredContext(null);

      return Transient.retry(
          () -> {
            NativeApi.PresModelResponse response =
                authoredContext.call(() -> method.call(Empty.getDefaultInstance()).get());
            // The whole response text serves as the failure message.
            NativeResult result = new NativeResult(response.getErrorCode(), response.toString());
            result.throwOnFailure(null);
            return response;
          },
          GrpcNativeMethodUtils::throwableIsRetriable);

    } catch (AggregateException e) {
      throw new MinervaRuntimeException(
          new ServerStatusInfo(
              new TableauErrorCode(292313037),
              TableauErrorSource.NeedsClassification,
              TableauStatusCode.UNKNOWN),
          e);
    }
  }

  /**
   * Invoke <code>method.call(Empty)</code> and handle the returned <code>ErrorCode</code>.
   *
   * @param method will return a {@link NativeApi.ErrorCode ErrorCode} when invoked.
   */
  static void callNativeVoidMethodNoParams(NativeVoidMethodNoParams method) {

    try {
      Context authoredContext = GrpcNativeMethodUtils.getAuthoredContext(null);

      NativeApi.ErrorCode response =
          Transient.retry(
              () -> authoredContext.call(() -> method.call(Empty.getDefaultInstance()).get()),
              GrpcNativeMethodUtils::throwableIsRetriable);
      // The error code is checked only after the retry loop has finished, so a failing code here
      // is never retried.
      NativeResult result = new NativeResult(response.getErrorCode(), response.toString());
      result.throwOnFailure(null);

    } catch (AggregateException e) {
      throw new MinervaRuntimeException(
          new ServerStatusInfo(
              new TableauErrorCode(966877742),
              TableauErrorSource.NeedsClassification,
              TableauStatusCode.UNKNOWN),
          e);
    }
  }

  static String callNativeStringMethodNoParams(NativeMethodNoParams method) {

    try {
      Context authoredContext = GrpcNativeMethodUtils.getAuthoredContext(null);

      NativeApi.PresModelResponse response =
          Transient.retry(
              () -> authoredContext.call(() -> method.call(Empty.getDefaultInstance()).get()),
              GrpcNativeMethodUtils::throwableIsRetriable);

      // The plain pres model string is returned as is, with no JSON parsing.
      NativeReturnVal<String> parsedResponse = createNativeReturn(response, response.getPresModel());
      parsedResponse.throwOnFailure(null);

      return parsedResponse.returnVal;
    } catch (AggregateException e) {
      throw new MinervaRuntimeException(
          new ServerStatusInfo(
              new TableauErrorCode(2062013819),
              TableauErrorSource.NeedsClassification,
              TableauStatusCode.UNKNOWN),
          e);
    }
  }

  /**
   * Invoke <code>method.call(PresModelRequest)</code> and return the deserialized json contained in
   * {@link NativeApi.PresModelResponse#getPresModelBytes()}.
   *
   * @param params this item will be converted it to json and placed in a {@link
   *     NativeApi.PresModelRequest} and submitted to <code>method.call</code>.
   * @param method will return a {@link NativeApi.PresModelResponse PresModelResponse} when invoked.
   * @param resultClass this is the class the {@link NativeApi.PresModelResponse#getPresModelBytes()
   *     PresModelResponse byte buffer} will be converted to.
   * @param <ResultT> this is the type of the deserialized json.
   * @param <ParamsT> this is the type of object being accepted as <strong>params</strong> input.
   * @return an item of type ResultT.
   */
  static <ResultT extends BasePresentationModel, ParamsT> ResultT callNativeMethod(
      @Nonnull ParamsT params,
      @Nonnull NativeMethod method,
      @Nonnull Class<ResultT> resultClass, FlowEditSession flowEditSession) {

    try {
      Context authoredContext =
          flowEditSession == null ? getAuthoredContext(null) : getAuthoredContext(flowEditSession);

      String paramsJson;
      // A serialization failure is a caller error (INVALID_ARGUMENT). It is thrown before any
      // call, so it is never retried.
      try {
        paramsJson = BasePresentationModel.OBJECT_MAPPER.writeValueAsString(params);
      } catch (JsonProcessingException e) {
        throw new MinervaRuntimeException(
            new ServerStatusInfo(
                new TableauErrorCode(-452213179),
                TableauErrorSource.Client,
                TableauStatusCode.INVALID_ARGUMENT),
            e);
      }
      // The request is built once and reused by every retry attempt.
      final NativeApi.PresModelRequest request =
          NativeApi.PresModelRequest.newBuilder().setPresModel(paramsJson).build();

      return Transient.retry(
          () -> {
            NativeApi.PresModelResponse response =
                authoredContext.call(() -> method.call(request).get());

            NativeReturnVal<ResultT> parsedResponse = createNativeReturn(response, resultClass);
            parsedResponse.throwOnFailure(flowEditSession);

            return parsedResponse.returnVal;
          },
          GrpcNativeMethodUtils::throwableIsRetriable);
    } catch (AggregateException e) {
      throw new MinervaRuntimeException(
          new ServerStatusInfo(
              new TableauErrorCode(-419652678),
              TableauErrorSource.NeedsClassification,
              TableauStatusCode.UNKNOWN),
          e);
    }
  }

  /**
   * Reuses the current gRPC context when it already has an actor; otherwise builds one from MDC
   * values. A missing MDC key leaves its field unset. A non-numeric siteId or userId is logged and
   * skipped rather than failing the call.
   */
  public static Context getProtobufActorContext() {
    Context current = io.grpc.Context.current();
    if (ActorV1Context.get(current) != null) {
      return current; // Will already have siteId, userId
    } else {
      ProtobufActor.Builder builder = ProtobufActor.newBuilder();

      String siteId = MDC.get("siteId");
      if (siteId != null) {
        try {
          // Parsed in base 10. A value outside the int range, such as "3000000000", also throws
          // NumberFormatException and is skipped.
          Integer siteIdInt = Integer.valueOf(siteId, 10);
          builder.setSiteId(siteIdInt);
        } catch (NumberFormatException nfe) {
          logger.warn("using '{}' as a sideId. expecting integer", siteId);
        }
      }

      String userId = MDC.get("userId");
      if (userId != null) {
        try {
          Integer userIdInt = Integer.valueOf(userId, 10);
          builder.setUserId(userIdInt);
        } catch (NumberFormatException nfe) {
          logger.warn("using '{}' as a userId. expecting integer", userId);
        }
      }

      String userLuid = MDC.get("userLuid");
      if (userLuid != null) {
        builder.setUserLuid(userLuid);
      }

      String siteLuid = MDC.get("siteLuid");
      if (siteLuid != null) {
        builder.setSiteLuid(siteLuid);
      }

      String userName = MDC.get("userName");
      if (userName != null) {
        builder.setUsername(userName);
      }

      String wgSessionId = MDC.get("wgsessionid");
      if (wgSessionId != null) builder.setSessionId(wgSessionId);

      return ActorV1Context.with(builder.build());
    }
  }

  /**
   * For the session id, the flow edit session's id wins when a session is given, and the MDC
   * "sessionId" is used otherwise. With neither, no session id is attached to the context.
   */
  public static Context getAuthoredContext(FlowEditSession flowEditSession) {
    Context protobufContext = GrpcNativeMethodUtils.getProtobufActorContext();
    String sessionId =
        flowEditSession != null ? flowEditSession.getSessionId() : MDC.get("sessionId");
    if (sessionId != null)
      protobufContext = protobufContext.withValue(SessionIdClientInterceptor.SESSION_ID_KEY, sessionId);
    // When the current context already had an actor, the values logged come from that actor, not
    // from the MDC.
    ProtobufActor actor = ActorV1Context.get(protobufContext);
    logger.info("Using Authored context: userName={}, userId={}, siteId={}, userLuid={}, siteLuid={}, queryServiceSessionId={}, wgSessionId={}",
        actor.getUsername(),
        actor.getUserId(),
        actor.getSiteId(),
        actor.getUserLuid(),
        actor.getSiteLuid(),
        sessionId,
        // the workgroup session id is a credential, so only its presence is logged
        actor.getSessionId().isEmpty() ? "" : "<redacted>");
    return protobufContext;
  }

  /**
   * Invoke <code>method.call(PresModelRequest)</code> and handle the returned <code>ErrorCode
   * </code>.
   *
   * @param params this item will be converted it to json and placed in a {@link
   *     NativeApi.PresModelRequest} and submitted to <code>method.call</code>.
   * @param method will return a protobuf <code>ErrorCode</code> when invoked.
   * @param <ParamsT> this is the type of object being accepted as <strong>params</strong> input. It
   *     must extend {@link BasePresentationModel}.
   */
  static <ParamsT extends BasePresentationModel> void callVoidNativeMethod(
      @Nonnull ParamsT params, @Nonnull NativeVoidMethod method) {

    try {
      Context authoredContext = getAuthoredContext(null);

      final NativeApi.PresModelRequest request = createPresModelRequest(params);

      NativeApi.ErrorCode response =
          Transient.retry(
              () -> authoredContext.call(() -> method.call(request).get()),
              t -> throwableIsRetriable(t));

      // The failure is reported with a fixed message. The check runs outside the retry, so a
      // failing code is not retried.
      NativeResult parsedResponse = new NativeResult(response.getErrorCode(), "Unspecified Error");
      parsedResponse.throwOnFailure(null);

    } catch (AggregateException e) {
      throw new MinervaRuntimeException(
          new ServerStatusInfo(
              new TableauErrorCode(2102079614),
              TableauErrorSource.NeedsClassification,
              TableauStatusCode.UNKNOWN),
          e);
    }
  }

  /**
   * Invoke <code>method.call(CancelRequest)</code>, check the returned error code and return the
   * {@link NativeApi.ErrorCode}.
   *
   * @param param this item is submitted to <code>method.call</code>.
   * @param method will return a {@link NativeApi.ErrorCode Protobuf Errorcode} when invoked.
   * @param <ParamsT> this is the type of object being accepted as <strong>params</strong> input.
   * @return a {@link NativeApi.ErrorCode Protobuf Errorcode}.
   */
  static <ParamsT> NativeApi.ErrorCode callErrorNativeMethodNoParam(
      @Nonnull NativeApi.CancelRequest param,
      @Nonnull NativeErrorCodeMethod method,
      FlowEditSession flowEditSession) {

    try {
      Context authoredContext = getAuthoredContext(flowEditSession);

      NativeApi.ErrorCode response = Transient.retry(
          () -> authoredContext.call(() -> method.call(param).get()),
          GrpcNativeMethodUtils::throwableIsRetriable);

      // The code is checked after the retry loop, so a returned code has already passed
      // throwOnFailure.
      NativeResult parsedResponse = new NativeResult(response.getErrorCode(), "Unable to cancelAsyncFlowRequest");
      parsedResponse.throwOnFailure(null);

      return response;
    } catch (AggregateException e) {
      throw new MinervaRuntimeException(
          new ServerStatusInfo(
              new TableauErrorCode(989490829),
              TableauErrorSource.NeedsClassification,
              TableauStatusCode.UNKNOWN),
          e);
    }
  }

  /**
   * Invoke <code>method.call(PresModelRequest)</code> and return the contained string.
   *
   * @param params this item will be converted it to json and placed in a {@link
   *     NativeApi.PresModelRequest} and submitted to <code>method.call</code>.
   * @param method will return a {@link NativeApi.PresModelResponse PresModelResponse} when invoked.
   * @param <ParamsT> this is the type of object being accepted as <strong>params</strong> input.
   * @return a json string.
   */
  static <ParamsT> String callStringNativeMethod(
      @Nonnull ParamsT params,
      @Nonnull NativeMethod method,
      FlowEditSession flowEditSession) {

    try {
      Context authoredContext = getAuthoredContext(flowEditSession);

      final NativeApi.PresModelRequest request = createPresModelRequest(params);

      return Transient.retry(
          () -> {
            NativeApi.PresModelResponse response =
                authoredContext.call(() -> method.call(request).get());

            NativeReturnVal<String> parsedResponse =
                createNativeReturn(response, response.getPresModel());
            parsedResponse.throwOnFailure(flowEditSession);

            return parsedResponse.returnVal;
          },
          GrpcNativeMethodUtils::throwableIsRetriable);

    } catch (AggregateException e) {
      throw new MinervaRuntimeException(
          new ServerStatusInfo(
              new TableauErrorCode(-1641264107),
              TableauErrorSource.NeedsClassification,
              TableauStatusCode.UNKNOWN),
          e);
    }
  }

  /**
   * Shared serialization for the request-building helpers; it uses the same INVALID_ARGUMENT
   * mapping as callNativeMethod's inline version.
   */
  private static <ParamsT> NativeApi.PresModelRequest createPresModelRequest(@Nonnull ParamsT params) {
    String paramsJson;
    try {
      paramsJson = BasePresentationModel.OBJECT_MAPPER.writeValueAsString(params);
    } catch (JsonProcessingException e) {
      throw new MinervaRuntimeException(
          new ServerStatusInfo(
              new TableauErrorCode(2052970688),
              TableauErrorSource.Client,
              TableauStatusCode.INVALID_ARGUMENT),
          e);
    }

    return NativeApi.PresModelRequest.newBuilder().setPresModel(paramsJson).build();
  }
}
