/*
 * Describes a gRPC service of eight unary calls and provides both sides of it: lazily built method
 * descriptors, three client stub styles over a Channel, and an abstract server base that binds
 * handlers. Every path goes through the static getters, which build each MethodDescriptor once
 * under the class lock and then return the cached instance, so client calls and server
 * registrations share the same descriptor objects. A client stub turns each call into a
 * ClientCalls invocation on its channel, using its CallOptions. On the server side, bindService
 * pairs each descriptor with a MethodHandlers object that carries a numeric id, and the handler's
 * switch routes the decoded request to the matching overridable method of the subclass.
 * getServiceDescriptor gathers all eight descriptors and a proto schema supplier into one
 * ServiceDescriptor.
 */
package com.vallalor.crashreporting;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * <pre>
 * Service interface exposed by Crash Reporter process
 * </pre>
 */
public final class CrashReportingServiceGrpc {

  /**
   * The constructor is private and empty, so this holder of static members is never instantiated;
   * callers use only its static getters and stub factories.
   */
  private CrashReportingServiceGrpc() {}

  /**
   * This name prefixes every full method name. The annotations and getServiceDescriptor read this
   * constant, but each descriptor builder repeats the same literal, so the two must stay equal.
   * gRPC's ServiceDescriptor rejects a method whose service part differs from the service name.
   */
  public static final String SERVICE_NAME = "tableau.crashreporting.v1.CrashReportingService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.crashreporting.CrashReporterRunRequest,
      com.vallalor.crashreporting.CrashReporterResponse> getInvokeCrashReporterRunMethod;

  /**
   * The annotation records the full name, message types and UNARY kind as metadata for tooling.
   * The getter body below builds the descriptor that calls actually use.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "invokeCrashReporterRun",
      requestType = com.vallalor.crashreporting.CrashReporterRunRequest.class,
      responseType = com.vallalor.crashreporting.CrashReporterResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.crashreporting.CrashReporterRunRequest,
      com.vallalor.crashreporting.CrashReporterResponse> getInvokeCrashReporterRunMethod() {
    // The volatile field is copied into this local. The fast path then costs a single volatile
    // read, and the value returned is the same one that passed the null check.
    io.grpc.MethodDescriptor<com.vallalor.crashreporting.CrashReporterRunRequest, com.vallalor.crashreporting.CrashReporterResponse> getInvokeCrashReporterRunMethod;
    // Fast path: once the descriptor is built, it is returned without taking any lock.
    if ((getInvokeCrashReporterRunMethod = CrashReportingServiceGrpc.getInvokeCrashReporterRunMethod) == null) {
      // The class monitor is the one lock shared by all eight getters and getServiceDescriptor.
      // Java monitors are reentrant, so getServiceDescriptor can call these getters while it
      // already holds the lock without deadlocking.
      synchronized (CrashReportingServiceGrpc.class) {
        // This second check inside the lock is needed because another thread may have built the
        // descriptor between the first check and entering the monitor. Without it, two different
        // instances could be handed out.
        if ((getInvokeCrashReporterRunMethod = CrashReportingServiceGrpc.getInvokeCrashReporterRunMethod) == null) {
          // The chained assignment fills both the volatile field and the local. The volatile write
          // ensures that fast-path readers see a fully built descriptor. Both marshallers parse
          // bytes with the parser of the given default instance, and the schema supplier later
          // looks the proto method up by the same simple name.
          CrashReportingServiceGrpc.getInvokeCrashReporterRunMethod = getInvokeCrashReporterRunMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.crashreporting.CrashReporterRunRequest, com.vallalor.crashreporting.CrashReporterResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.crashreporting.v1.CrashReportingService", "invokeCrashReporterRun"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.crashreporting.CrashReporterRunRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.crashreporting.CrashReporterResponse.getDefaultInstance()))
              .setSchemaDescriptor(new CrashReportingServiceMethodDescriptorSupplier("invokeCrashReporterRun"))
              .build();
        }
      }
    }
    // Never null here: the value is either the cached descriptor or the one just built under the
    // lock.
    return getInvokeCrashReporterRunMethod;
  }

  /**
   * This holds the simulateCrashes descriptor. It stays null until the first call to its getter,
   * which may come from a stub call, from bindService or from getServiceDescriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.crashreporting.SimulateCrashesRequest,
      com.vallalor.crashreporting.CrashReporterResponse> getSimulateCrashesMethod;

  /**
   * Like every method of this service, simulateCrashes is UNARY, so each stub style sends exactly
   * one request and receives exactly one response.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "simulateCrashes",
      requestType = com.vallalor.crashreporting.SimulateCrashesRequest.class,
      responseType = com.vallalor.crashreporting.CrashReporterResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.crashreporting.SimulateCrashesRequest,
      com.vallalor.crashreporting.CrashReporterResponse> getSimulateCrashesMethod() {
    // The same double-checked scheme as getInvokeCrashReporterRunMethod is used here, with the
    // result read once into a local.
    io.grpc.MethodDescriptor<com.vallalor.crashreporting.SimulateCrashesRequest, com.vallalor.crashreporting.CrashReporterResponse> getSimulateCrashesMethod;
    // Skips locking after the first successful build.
    if ((getSimulateCrashesMethod = CrashReportingServiceGrpc.getSimulateCrashesMethod) == null) {
      synchronized (CrashReportingServiceGrpc.class) {
        // This re-check under the lock keeps two threads from each building and publishing a
        // descriptor.
        if ((getSimulateCrashesMethod = CrashReportingServiceGrpc.getSimulateCrashesMethod) == null) {
          // The response type CrashReporterResponse is shared with five other methods, but each
          // method still gets its own descriptor because the full names differ.
          CrashReportingServiceGrpc.getSimulateCrashesMethod = getSimulateCrashesMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.crashreporting.SimulateCrashesRequest, com.vallalor.crashreporting.CrashReporterResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.crashreporting.v1.CrashReportingService", "simulateCrashes"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.crashreporting.SimulateCrashesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.crashreporting.CrashReporterResponse.getDefaultInstance()))
              .setSchemaDescriptor(new CrashReportingServiceMethodDescriptorSupplier("simulateCrashes"))
              .build();
        }
      }
    }
    // Returns the single cached instance that all stubs and the server binding compare against.
    return getSimulateCrashesMethod;
  }

  /**
   * Lazily set holder for the simulateJavaCrashes descriptor. Its request type is separate from
   * simulateCrashes, although both return CrashReporterResponse.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.crashreporting.SimulateJavaCrashesRequest,
      com.vallalor.crashreporting.CrashReporterResponse> getSimulateJavaCrashesMethod;

  /**
   * The name in fullMethodName must match the simple name passed to generateFullMethodName and to
   * the schema supplier below. The supplier resolves the proto method by that string.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "simulateJavaCrashes",
      requestType = com.vallalor.crashreporting.SimulateJavaCrashesRequest.class,
      responseType = com.vallalor.crashreporting.CrashReporterResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.crashreporting.SimulateJavaCrashesRequest,
      com.vallalor.crashreporting.CrashReporterResponse> getSimulateJavaCrashesMethod() {
    // Local copy of the volatile field for the lock-free fast path.
    io.grpc.MethodDescriptor<com.vallalor.crashreporting.SimulateJavaCrashesRequest, com.vallalor.crashreporting.CrashReporterResponse> getSimulateJavaCrashesMethod;
    if ((getSimulateJavaCrashesMethod = CrashReportingServiceGrpc.getSimulateJavaCrashesMethod) == null) {
      synchronized (CrashReportingServiceGrpc.class) {
        // Rechecked after acquiring the class monitor, because a concurrent caller may have
        // finished the build first.
        if ((getSimulateJavaCrashesMethod = CrashReportingServiceGrpc.getSimulateJavaCrashesMethod) == null) {
          // Build step for simulateJavaCrashes. A typo in the simple name would leave the schema
          // supplier's lookup returning null, while the wire name still works.
          CrashReportingServiceGrpc.getSimulateJavaCrashesMethod = getSimulateJavaCrashesMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.crashreporting.SimulateJavaCrashesRequest, com.vallalor.crashreporting.CrashReporterResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.crashreporting.v1.CrashReportingService", "simulateJavaCrashes"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.crashreporting.SimulateJavaCrashesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.crashreporting.CrashReporterResponse.getDefaultInstance()))
              .setSchemaDescriptor(new CrashReportingServiceMethodDescriptorSupplier("simulateJavaCrashes"))
              .build();
        }
      }
    }
    // Never null once control reaches here.
    return getSimulateJavaCrashesMethod;
  }

  /**
   * Holder for getUploadMetrics, one of the two methods with a dedicated response type,
   * GetUploadMetricsResponse, rather than the shared CrashReporterResponse.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.crashreporting.GetUploadMetricsRequest,
      com.vallalor.crashreporting.GetUploadMetricsResponse> getGetUploadMetricsMethod;

  /**
   * Annotation metadata only; the getter is the single source of the descriptor object.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getUploadMetrics",
      requestType = com.vallalor.crashreporting.GetUploadMetricsRequest.class,
      responseType = com.vallalor.crashreporting.GetUploadMetricsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.crashreporting.GetUploadMetricsRequest,
      com.vallalor.crashreporting.GetUploadMetricsResponse> getGetUploadMetricsMethod() {
    // Read once so the null test and the return see the same reference.
    io.grpc.MethodDescriptor<com.vallalor.crashreporting.GetUploadMetricsRequest, com.vallalor.crashreporting.GetUploadMetricsResponse> getGetUploadMetricsMethod;
    if ((getGetUploadMetricsMethod = CrashReportingServiceGrpc.getGetUploadMetricsMethod) == null) {
      synchronized (CrashReportingServiceGrpc.class) {
        // The inner null check is what makes the lazy build happen exactly once across threads.
        if ((getGetUploadMetricsMethod = CrashReportingServiceGrpc.getGetUploadMetricsMethod) == null) {
          // The response marshaller here is built from GetUploadMetricsResponse's default
          // instance. It must match the ImplBase and stub signatures, or replies would be parsed
          // as the wrong message.
          CrashReportingServiceGrpc.getGetUploadMetricsMethod = getGetUploadMetricsMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.crashreporting.GetUploadMetricsRequest, com.vallalor.crashreporting.GetUploadMetricsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.crashreporting.v1.CrashReportingService", "getUploadMetrics"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.crashreporting.GetUploadMetricsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.crashreporting.GetUploadMetricsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new CrashReportingServiceMethodDescriptorSupplier("getUploadMetrics"))
              .build();
        }
      }
    }
    // Returns the shared descriptor.
    return getGetUploadMetricsMethod;
  }

  /**
   * Holder for getExceptionMetrics, the other method with its own response type,
   * GetExceptionMetricsResponse.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.crashreporting.GetExceptionMetricsRequest,
      com.vallalor.crashreporting.GetExceptionMetricsResponse> getGetExceptionMetricsMethod;

  /**
   * The UNARY kind declared here must agree with the builder's setType and with the asyncUnaryCall
   * used in bindService.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getExceptionMetrics",
      requestType = com.vallalor.crashreporting.GetExceptionMetricsRequest.class,
      responseType = com.vallalor.crashreporting.GetExceptionMetricsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.crashreporting.GetExceptionMetricsRequest,
      com.vallalor.crashreporting.GetExceptionMetricsResponse> getGetExceptionMetricsMethod() {
    // Local snapshot of the volatile holder.
    io.grpc.MethodDescriptor<com.vallalor.crashreporting.GetExceptionMetricsRequest, com.vallalor.crashreporting.GetExceptionMetricsResponse> getGetExceptionMetricsMethod;
    if ((getGetExceptionMetricsMethod = CrashReportingServiceGrpc.getGetExceptionMetricsMethod) == null) {
      synchronized (CrashReportingServiceGrpc.class) {
        // Guarded re-check inside the shared class lock.
        if ((getGetExceptionMetricsMethod = CrashReportingServiceGrpc.getGetExceptionMetricsMethod) == null) {
          // Builds the getExceptionMetrics descriptor with request and response marshallers drawn
          // from their proto default instances.
          CrashReportingServiceGrpc.getGetExceptionMetricsMethod = getGetExceptionMetricsMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.crashreporting.GetExceptionMetricsRequest, com.vallalor.crashreporting.GetExceptionMetricsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.crashreporting.v1.CrashReportingService", "getExceptionMetrics"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.crashreporting.GetExceptionMetricsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.crashreporting.GetExceptionMetricsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new CrashReportingServiceMethodDescriptorSupplier("getExceptionMetrics"))
              .build();
        }
      }
    }
    // Same instance on every call after the first.
    return getGetExceptionMetricsMethod;
  }

  /**
   * Holder for clearCrashDumpsAndTrackingInfo's descriptor, filled on first use.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.crashreporting.ClearCrashDumpsAndTrackingInfoRequest,
      com.vallalor.crashreporting.CrashReporterResponse> getClearCrashDumpsAndTrackingInfoMethod;

  /**
   * Metadata for clearCrashDumpsAndTrackingInfo. Its full name is the service name, a slash, and
   * this simple name.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "clearCrashDumpsAndTrackingInfo",
      requestType = com.vallalor.crashreporting.ClearCrashDumpsAndTrackingInfoRequest.class,
      responseType = com.vallalor.crashreporting.CrashReporterResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.crashreporting.ClearCrashDumpsAndTrackingInfoRequest,
      com.vallalor.crashreporting.CrashReporterResponse> getClearCrashDumpsAndTrackingInfoMethod() {
    // Snapshot of the volatile field.
    io.grpc.MethodDescriptor<com.vallalor.crashreporting.ClearCrashDumpsAndTrackingInfoRequest, com.vallalor.crashreporting.CrashReporterResponse> getClearCrashDumpsAndTrackingInfoMethod;
    if ((getClearCrashDumpsAndTrackingInfoMethod = CrashReportingServiceGrpc.getClearCrashDumpsAndTrackingInfoMethod) == null) {
      synchronized (CrashReportingServiceGrpc.class) {
        // Second null test under the monitor.
        if ((getClearCrashDumpsAndTrackingInfoMethod = CrashReportingServiceGrpc.getClearCrashDumpsAndTrackingInfoMethod) == null) {
          // The full method name comes from generateFullMethodName, which joins the service and
          // method names with a slash. The setSampledToLocalTracing flag marks the method for
          // local trace sampling.
          CrashReportingServiceGrpc.getClearCrashDumpsAndTrackingInfoMethod = getClearCrashDumpsAndTrackingInfoMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.crashreporting.ClearCrashDumpsAndTrackingInfoRequest, com.vallalor.crashreporting.CrashReporterResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.crashreporting.v1.CrashReportingService", "clearCrashDumpsAndTrackingInfo"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.crashreporting.ClearCrashDumpsAndTrackingInfoRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.crashreporting.CrashReporterResponse.getDefaultInstance()))
              .setSchemaDescriptor(new CrashReportingServiceMethodDescriptorSupplier("clearCrashDumpsAndTrackingInfo"))
              .build();
        }
      }
    }
    // Returns the built or cached descriptor.
    return getClearCrashDumpsAndTrackingInfoMethod;
  }

  /**
   * Holder for the start method's descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.crashreporting.StartRequest,
      com.vallalor.crashreporting.CrashReporterResponse> getStartMethod;

  /**
   * Metadata for start, a unary call with a StartRequest and the shared response type.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "start",
      requestType = com.vallalor.crashreporting.StartRequest.class,
      responseType = com.vallalor.crashreporting.CrashReporterResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.crashreporting.StartRequest,
      com.vallalor.crashreporting.CrashReporterResponse> getStartMethod() {
    // Read once into a local, as in the other getters.
    io.grpc.MethodDescriptor<com.vallalor.crashreporting.StartRequest, com.vallalor.crashreporting.CrashReporterResponse> getStartMethod;
    if ((getStartMethod = CrashReportingServiceGrpc.getStartMethod) == null) {
      synchronized (CrashReportingServiceGrpc.class) {
        // The inner check prevents a duplicate build when several threads race on the first call.
        if ((getStartMethod = CrashReportingServiceGrpc.getStartMethod) == null) {
          // Builds the start descriptor. The schema supplier defers the proto lookup until
          // something asks for the method descriptor.
          CrashReportingServiceGrpc.getStartMethod = getStartMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.crashreporting.StartRequest, com.vallalor.crashreporting.CrashReporterResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.crashreporting.v1.CrashReportingService", "start"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.crashreporting.StartRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.crashreporting.CrashReporterResponse.getDefaultInstance()))
              .setSchemaDescriptor(new CrashReportingServiceMethodDescriptorSupplier("start"))
              .build();
        }
      }
    }
    // Returns the shared start descriptor.
    return getStartMethod;
  }

  /**
   * Holder for the stop method's descriptor, the last of the eight.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.crashreporting.StopRequest,
      com.vallalor.crashreporting.CrashReporterResponse> getStopMethod;

  /**
   * Metadata for stop, mirroring start with a StopRequest.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "stop",
      requestType = com.vallalor.crashreporting.StopRequest.class,
      responseType = com.vallalor.crashreporting.CrashReporterResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.crashreporting.StopRequest,
      com.vallalor.crashreporting.CrashReporterResponse> getStopMethod() {
    // Local copy of the volatile holder.
    io.grpc.MethodDescriptor<com.vallalor.crashreporting.StopRequest, com.vallalor.crashreporting.CrashReporterResponse> getStopMethod;
    if ((getStopMethod = CrashReportingServiceGrpc.getStopMethod) == null) {
      synchronized (CrashReportingServiceGrpc.class) {
        // Rechecked under the class monitor before building.
        if ((getStopMethod = CrashReportingServiceGrpc.getStopMethod) == null) {
          // Builds the stop descriptor with the same shape as the other seven.
          CrashReportingServiceGrpc.getStopMethod = getStopMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.crashreporting.StopRequest, com.vallalor.crashreporting.CrashReporterResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.crashreporting.v1.CrashReportingService", "stop"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.crashreporting.StopRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.crashreporting.CrashReporterResponse.getDefaultInstance()))
              .setSchemaDescriptor(new CrashReportingServiceMethodDescriptorSupplier("stop"))
              .build();
        }
      }
    }
    // Returns the single stop descriptor.
    return getStopMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static CrashReportingServiceStub newStub(io.grpc.Channel channel) {
    // AbstractStub.newStub takes a factory instead of a constructor, and this one calls the
    // private constructor. The new stub starts with default CallOptions; a deadline or other
    // option is added later through the with methods, which produce copies via build.
    io.grpc.stub.AbstractStub.StubFactory<CrashReportingServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<CrashReportingServiceStub>() {
        @java.lang.Override
        public CrashReportingServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // Each factory call yields a fresh async stub bound to the given channel and options.
          return new CrashReportingServiceStub(channel, callOptions);
        }
      };
    // Delegates to the library helper, which supplies the default CallOptions.
    return CrashReportingServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static CrashReportingServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Factory for the blocking style. It has the same shape as newStub but yields stubs whose
    // calls wait for the response.
    io.grpc.stub.AbstractStub.StubFactory<CrashReportingServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<CrashReportingServiceBlockingStub>() {
        @java.lang.Override
        public CrashReportingServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // Creates the blocking stub around the channel and options it is given.
          return new CrashReportingServiceBlockingStub(channel, callOptions);
        }
      };
    // The resulting stub has no deadline unless the caller adds one.
    return CrashReportingServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static CrashReportingServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Factory for the future style, whose calls return ListenableFuture objects.
    io.grpc.stub.AbstractStub.StubFactory<CrashReportingServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<CrashReportingServiceFutureStub>() {
        @java.lang.Override
        public CrashReportingServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // Creates the future stub around the given channel and options.
          return new CrashReportingServiceFutureStub(channel, callOptions);
        }
      };
    // The stub is created with default CallOptions.
    return CrashReportingServiceFutureStub.newStub(factory, channel);
  }

  /**
   * <pre>
   * Service interface exposed by Crash Reporter process
   * </pre>
   */
  public static abstract class CrashReportingServiceImplBase implements io.grpc.BindableService {

    /**
     * Every overridable method defaults to answering with an UNIMPLEMENTED status. A subclass that
     * overrides only some of them still answers the rest with a status error instead of leaving
     * the call open. An override must finish each call through responseObserver, normally with
     * onNext followed by onCompleted, or with onError.
     */
    public void invokeCrashReporterRun(com.vallalor.crashreporting.CrashReporterRunRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.crashreporting.CrashReporterResponse> responseObserver) {
      // Sends the UNIMPLEMENTED status, naming the method from its descriptor.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getInvokeCrashReporterRunMethod(), responseObserver);
    }

    /**
     * Default for simulateCrashes; a subclass replaces this to do real work.
     */
    public void simulateCrashes(com.vallalor.crashreporting.SimulateCrashesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.crashreporting.CrashReporterResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSimulateCrashesMethod(), responseObserver);
    }

    /**
     * Default for simulateJavaCrashes, again answering UNIMPLEMENTED.
     */
    public void simulateJavaCrashes(com.vallalor.crashreporting.SimulateJavaCrashesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.crashreporting.CrashReporterResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSimulateJavaCrashesMethod(), responseObserver);
    }

    /**
     * Default for getUploadMetrics. The observer is typed to GetUploadMetricsResponse, unlike the
     * shared response of most other methods.
     */
    public void getUploadMetrics(com.vallalor.crashreporting.GetUploadMetricsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.crashreporting.GetUploadMetricsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetUploadMetricsMethod(), responseObserver);
    }

    /**
     * Default for getExceptionMetrics, typed to GetExceptionMetricsResponse.
     */
    public void getExceptionMetrics(com.vallalor.crashreporting.GetExceptionMetricsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.crashreporting.GetExceptionMetricsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetExceptionMetricsMethod(), responseObserver);
    }

    /**
     * Default for clearCrashDumpsAndTrackingInfo.
     */
    public void clearCrashDumpsAndTrackingInfo(com.vallalor.crashreporting.ClearCrashDumpsAndTrackingInfoRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.crashreporting.CrashReporterResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getClearCrashDumpsAndTrackingInfoMethod(), responseObserver);
    }

    /**
     * Default for start.
     */
    public void start(com.vallalor.crashreporting.StartRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.crashreporting.CrashReporterResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getStartMethod(), responseObserver);
    }

    /**
     * Default for stop.
     */
    public void stop(com.vallalor.crashreporting.StopRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.crashreporting.CrashReporterResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getStopMethod(), responseObserver);
    }

    /**
     * This method is final, so subclasses change behaviour only through the eight methods above
     * and never through the wiring. Each addMethod pairs a descriptor from the static getters with
     * a MethodHandlers that carries this instance and an id, and asyncUnaryCall adapts that
     * handler into a server call handler.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // The builder is seeded with getServiceDescriptor. On build it checks that the added methods
      // and the descriptor's methods correspond one to one, so adding a method to one list but not
      // the other fails when the service is bound.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getInvokeCrashReporterRunMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.crashreporting.CrashReporterRunRequest,
                com.vallalor.crashreporting.CrashReporterResponse>(
                  this, METHODID_INVOKE_CRASH_REPORTER_RUN)))
          .addMethod(
            getSimulateCrashesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.crashreporting.SimulateCrashesRequest,
                com.vallalor.crashreporting.CrashReporterResponse>(
                  this, METHODID_SIMULATE_CRASHES)))
          .addMethod(
            getSimulateJavaCrashesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.crashreporting.SimulateJavaCrashesRequest,
                com.vallalor.crashreporting.CrashReporterResponse>(
                  this, METHODID_SIMULATE_JAVA_CRASHES)))
          .addMethod(
            getGetUploadMetricsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.crashreporting.GetUploadMetricsRequest,
                com.vallalor.crashreporting.GetUploadMetricsResponse>(
                  this, METHODID_GET_UPLOAD_METRICS)))
          .addMethod(
            getGetExceptionMetricsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.crashreporting.GetExceptionMetricsRequest,
                com.vallalor.crashreporting.GetExceptionMetricsResponse>(
                  this, METHODID_GET_EXCEPTION_METRICS)))
          .addMethod(
            getClearCrashDumpsAndTrackingInfoMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.crashreporting.ClearCrashDumpsAndTrackingInfoRequest,
                com.vallalor.crashreporting.CrashReporterResponse>(
                  this, METHODID_CLEAR_CRASH_DUMPS_AND_TRACKING_INFO)))
          .addMethod(
            getStartMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.crashreporting.StartRequest,
                com.vallalor.crashreporting.CrashReporterResponse>(
                  this, METHODID_START)))
          .addMethod(
            getStopMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.crashreporting.StopRequest,
                com.vallalor.crashreporting.CrashReporterResponse>(
                  this, METHODID_STOP)))
          .build();
    }
  }

  /**
   * <pre>
   * Service interface exposed by Crash Reporter process
   * </pre>
   */
  public static final class CrashReportingServiceStub extends io.grpc.stub.AbstractAsyncStub<CrashReportingServiceStub> {
    /**
     * The constructor is private, so callers obtain instances only through newStub or through
     * copies made by build.
     */
    private CrashReportingServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // The superclass stores the channel and call options that every call below reads back.
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when a with method such as a deadline change needs a copy with new
     * options; the original stub stays as it was.
     */
    @java.lang.Override
    protected CrashReportingServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Returns a new async stub over the same channel with the changed options.
      return new CrashReportingServiceStub(channel, callOptions);
    }

    /**
     * Returns at once. The single response, or the failure status, arrives later on
     * responseObserver, on a thread chosen by the channel.
     */
    public void invokeCrashReporterRun(com.vallalor.crashreporting.CrashReporterRunRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.crashreporting.CrashReporterResponse> responseObserver) {
      // A new ClientCall is created per invocation from the channel, the cached descriptor and
      // this stub's options.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getInvokeCrashReporterRunMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Asynchronous simulateCrashes; the outcome arrives on the observer.
     */
    public void simulateCrashes(com.vallalor.crashreporting.SimulateCrashesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.crashreporting.CrashReporterResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSimulateCrashesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Asynchronous simulateJavaCrashes.
     */
    public void simulateJavaCrashes(com.vallalor.crashreporting.SimulateJavaCrashesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.crashreporting.CrashReporterResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSimulateJavaCrashesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Asynchronous getUploadMetrics; the observer receives a GetUploadMetricsResponse.
     */
    public void getUploadMetrics(com.vallalor.crashreporting.GetUploadMetricsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.crashreporting.GetUploadMetricsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetUploadMetricsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Asynchronous getExceptionMetrics; the observer receives a GetExceptionMetricsResponse.
     */
    public void getExceptionMetrics(com.vallalor.crashreporting.GetExceptionMetricsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.crashreporting.GetExceptionMetricsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetExceptionMetricsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Asynchronous clearCrashDumpsAndTrackingInfo.
     */
    public void clearCrashDumpsAndTrackingInfo(com.vallalor.crashreporting.ClearCrashDumpsAndTrackingInfoRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.crashreporting.CrashReporterResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getClearCrashDumpsAndTrackingInfoMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Asynchronous start.
     */
    public void start(com.vallalor.crashreporting.StartRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.crashreporting.CrashReporterResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getStartMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Asynchronous stop.
     */
    public void stop(com.vallalor.crashreporting.StopRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.crashreporting.CrashReporterResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getStopMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * <pre>
   * Service interface exposed by Crash Reporter process
   * </pre>
   */
  public static final class CrashReportingServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<CrashReportingServiceBlockingStub> {
    /**
     * Private constructor, reached only through newBlockingStub and build.
     */
    private CrashReportingServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Copies this stub with new options, for example when a deadline is added.
     */
    @java.lang.Override
    protected CrashReportingServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new CrashReportingServiceBlockingStub(channel, callOptions);
    }

    /**
     * Blocks the calling thread until the one response arrives. A failed call surfaces as a
     * StatusRuntimeException instead of a return value.
     */
    public com.vallalor.crashreporting.CrashReporterResponse invokeCrashReporterRun(com.vallalor.crashreporting.CrashReporterRunRequest request) {
      // Unlike the other styles, this passes the channel itself, and the helper creates and drives
      // the call.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getInvokeCrashReporterRunMethod(), getCallOptions(), request);
    }

    /**
     * Blocking simulateCrashes.
     */
    public com.vallalor.crashreporting.CrashReporterResponse simulateCrashes(com.vallalor.crashreporting.SimulateCrashesRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSimulateCrashesMethod(), getCallOptions(), request);
    }

    /**
     * Blocking simulateJavaCrashes.
     */
    public com.vallalor.crashreporting.CrashReporterResponse simulateJavaCrashes(com.vallalor.crashreporting.SimulateJavaCrashesRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSimulateJavaCrashesMethod(), getCallOptions(), request);
    }

    /**
     * Blocking getUploadMetrics, returning its own response type.
     */
    public com.vallalor.crashreporting.GetUploadMetricsResponse getUploadMetrics(com.vallalor.crashreporting.GetUploadMetricsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetUploadMetricsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking getExceptionMetrics.
     */
    public com.vallalor.crashreporting.GetExceptionMetricsResponse getExceptionMetrics(com.vallalor.crashreporting.GetExceptionMetricsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetExceptionMetricsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking clearCrashDumpsAndTrackingInfo.
     */
    public com.vallalor.crashreporting.CrashReporterResponse clearCrashDumpsAndTrackingInfo(com.vallalor.crashreporting.ClearCrashDumpsAndTrackingInfoRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getClearCrashDumpsAndTrackingInfoMethod(), getCallOptions(), request);
    }

    /**
     * Blocking start.
     */
    public com.vallalor.crashreporting.CrashReporterResponse start(com.vallalor.crashreporting.StartRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getStartMethod(), getCallOptions(), request);
    }

    /**
     * Blocking stop; without a deadline in the options it waits as long as the server takes.
     */
    public com.vallalor.crashreporting.CrashReporterResponse stop(com.vallalor.crashreporting.StopRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getStopMethod(), getCallOptions(), request);
    }
  }

  /**
   * <pre>
   * Service interface exposed by Crash Reporter process
   * </pre>
   */
  public static final class CrashReportingServiceFutureStub extends io.grpc.stub.AbstractFutureStub<CrashReportingServiceFutureStub> {
    /**
     * Private constructor, reached only through newFutureStub and build.
     */
    private CrashReportingServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Copies this stub with changed call options.
     */
    @java.lang.Override
    protected CrashReportingServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new CrashReportingServiceFutureStub(channel, callOptions);
    }

    /**
     * Returns a future at once. The future completes with the single response, or fails with the
     * call's error status.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.crashreporting.CrashReporterResponse> invokeCrashReporterRun(
        com.vallalor.crashreporting.CrashReporterRunRequest request) {
      // The call is started immediately, not when the future is first read.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getInvokeCrashReporterRunMethod(), getCallOptions()), request);
    }

    /**
     * Future-style simulateCrashes.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.crashreporting.CrashReporterResponse> simulateCrashes(
        com.vallalor.crashreporting.SimulateCrashesRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSimulateCrashesMethod(), getCallOptions()), request);
    }

    /**
     * Future-style simulateJavaCrashes.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.crashreporting.CrashReporterResponse> simulateJavaCrashes(
        com.vallalor.crashreporting.SimulateJavaCrashesRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSimulateJavaCrashesMethod(), getCallOptions()), request);
    }

    /**
     * Future-style getUploadMetrics.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.crashreporting.GetUploadMetricsResponse> getUploadMetrics(
        com.vallalor.crashreporting.GetUploadMetricsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetUploadMetricsMethod(), getCallOptions()), request);
    }

    /**
     * Future-style getExceptionMetrics.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.crashreporting.GetExceptionMetricsResponse> getExceptionMetrics(
        com.vallalor.crashreporting.GetExceptionMetricsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetExceptionMetricsMethod(), getCallOptions()), request);
    }

    /**
     * Future-style clearCrashDumpsAndTrackingInfo.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.crashreporting.CrashReporterResponse> clearCrashDumpsAndTrackingInfo(
        com.vallalor.crashreporting.ClearCrashDumpsAndTrackingInfoRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getClearCrashDumpsAndTrackingInfoMethod(), getCallOptions()), request);
    }

    /**
     * Future-style start.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.crashreporting.CrashReporterResponse> start(
        com.vallalor.crashreporting.StartRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getStartMethod(), getCallOptions()), request);
    }

    /**
     * Future-style stop.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.crashreporting.CrashReporterResponse> stop(
        com.vallalor.crashreporting.StopRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getStopMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids are only switch keys that tie each bindService entry to a case in
   * MethodHandlers.invoke. They must stay distinct, and every id used in bindService needs a case,
   * or invoke reaches its AssertionError default.
   */
  private static final int METHODID_INVOKE_CRASH_REPORTER_RUN = 0;
  private static final int METHODID_SIMULATE_CRASHES = 1;
  private static final int METHODID_SIMULATE_JAVA_CRASHES = 2;
  private static final int METHODID_GET_UPLOAD_METRICS = 3;
  private static final int METHODID_GET_EXCEPTION_METRICS = 4;
  private static final int METHODID_CLEAR_CRASH_DUMPS_AND_TRACKING_INFO = 5;
  private static final int METHODID_START = 6;
  private static final int METHODID_STOP = 7;

  /**
   * One instance is created per bound method. It implements all four server handler interfaces,
   * but bindService uses it only as a UnaryMethod, so only the unary invoke does real work.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service object whose overridden methods receive the calls.
     */
    private final CrashReportingServiceImplBase serviceImpl;
    /**
     * Chooses which switch case runs. For example, METHODID_START, which is 6, leads to
     * serviceImpl.start.
     */
    private final int methodId;

    MethodHandlers(CrashReportingServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * The casts are unchecked because Req and Resp are erased. They hold only because each id is
     * paired in bindService with the descriptor of the matching request and response types.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Dispatch happens on every call, so one handler class serves all eight methods.
      switch (methodId) {
        // Id 0 goes to invokeCrashReporterRun.
        case METHODID_INVOKE_CRASH_REPORTER_RUN:
          serviceImpl.invokeCrashReporterRun((com.vallalor.crashreporting.CrashReporterRunRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.crashreporting.CrashReporterResponse>) responseObserver);
          break;
        case METHODID_SIMULATE_CRASHES:
          serviceImpl.simulateCrashes((com.vallalor.crashreporting.SimulateCrashesRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.crashreporting.CrashReporterResponse>) responseObserver);
          break;
        // Id 2 goes to simulateJavaCrashes, which has its own request type distinct from id 1.
        case METHODID_SIMULATE_JAVA_CRASHES:
          serviceImpl.simulateJavaCrashes((com.vallalor.crashreporting.SimulateJavaCrashesRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.crashreporting.CrashReporterResponse>) responseObserver);
          break;
        // Id 3 casts the observer to GetUploadMetricsResponse, matching that method's descriptor.
        case METHODID_GET_UPLOAD_METRICS:
          serviceImpl.getUploadMetrics((com.vallalor.crashreporting.GetUploadMetricsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.crashreporting.GetUploadMetricsResponse>) responseObserver);
          break;
        // Id 4 casts the observer to GetExceptionMetricsResponse.
        case METHODID_GET_EXCEPTION_METRICS:
          serviceImpl.getExceptionMetrics((com.vallalor.crashreporting.GetExceptionMetricsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.crashreporting.GetExceptionMetricsResponse>) responseObserver);
          break;
        case METHODID_CLEAR_CRASH_DUMPS_AND_TRACKING_INFO:
          serviceImpl.clearCrashDumpsAndTrackingInfo((com.vallalor.crashreporting.ClearCrashDumpsAndTrackingInfoRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.crashreporting.CrashReporterResponse>) responseObserver);
          break;
        case METHODID_START:
          serviceImpl.start((com.vallalor.crashreporting.StartRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.crashreporting.CrashReporterResponse>) responseObserver);
          break;
        case METHODID_STOP:
          serviceImpl.stop((com.vallalor.crashreporting.StopRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.crashreporting.CrashReporterResponse>) responseObserver);
          break;
        // Reached only with an id that has no case.
        default:
          throw new AssertionError();
      }
    }

    /**
     * The streaming-request form of invoke exists only to satisfy the client-streaming and bidi
     * interfaces. None of the eight methods is streaming, so this switch has no cases.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Every id falls to default here.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Supplies the proto file and service descriptors to whoever asks for the schema, for example a
   * tool such as server reflection. The file and method subclasses share this lookup logic.
   */
  private static abstract class CrashReportingServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    /**
     * Package-private and empty; only the two nested subclasses are created.
     */
    CrashReportingServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Reads the file descriptor from the proto outer class for this package.
      return com.vallalor.crashreporting.CrashReportingServiceOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks the service up by its simple proto name. If that name were absent from the file,
      // protobuf's lookup would return null.
      return getFileDescriptor().findServiceByName("CrashReportingService");
    }
  }

  /**
   * Attached to the whole ServiceDescriptor in getServiceDescriptor; it adds nothing beyond the
   * base lookups.
   */
  private static final class CrashReportingServiceFileDescriptorSupplier
      extends CrashReportingServiceBaseDescriptorSupplier {
    /**
     * Empty constructor; no state is needed.
     */
    CrashReportingServiceFileDescriptorSupplier() {}
  }

  /**
   * Attached to each MethodDescriptor through setSchemaDescriptor, and adds a per-method lookup by
   * simple name.
   */
  private static final class CrashReportingServiceMethodDescriptorSupplier
      extends CrashReportingServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * The simple method name, for example "start", which is also the last part of that method's
     * full wire name.
     */
    private final String methodName;

    /**
     * Each getter creates exactly one supplier, so there is one per method descriptor.
     */
    CrashReportingServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves the service first, then the method by name. The lookup runs on each call rather
      // than being cached.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for the whole service description, built on first request and then shared.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked lazy build as the method getters and the same class lock.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // The single volatile read on the fast path.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // Holding the class lock here while the code below calls the method getters does not
      // deadlock, because the same thread re-enters the monitor they use.
      synchronized (CrashReportingServiceGrpc.class) {
        // Re-read under the lock, since another thread may have published the descriptor
        // meanwhile.
        result = serviceDescriptor;
        if (result == null) {
          // Adds all eight cached method descriptors, so the registered set and bindService's set
          // agree. The builder rejects a method whose service name differs from SERVICE_NAME, and
          // it rejects a duplicate method name.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new CrashReportingServiceFileDescriptorSupplier())
              .addMethod(getInvokeCrashReporterRunMethod())
              .addMethod(getSimulateCrashesMethod())
              .addMethod(getSimulateJavaCrashesMethod())
              .addMethod(getGetUploadMetricsMethod())
              .addMethod(getGetExceptionMetricsMethod())
              .addMethod(getClearCrashDumpsAndTrackingInfoMethod())
              .addMethod(getStartMethod())
              .addMethod(getStopMethod())
              .build();
        }
      }
    }
    // Returns the shared descriptor, which server bindings and tools read.
    return result;
  }
}
