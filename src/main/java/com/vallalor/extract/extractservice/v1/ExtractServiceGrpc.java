/*
 * Defines the client and server plumbing for a ten-method unary RPC service named by SERVICE_NAME.
 * Each RPC has a getter that builds its MethodDescriptor once and caches it in a volatile static
 * field, so clients and server share the same marshallers and full method names. A client picks
 * newStub, newBlockingStub or newFutureStub over a Channel, and each stub call opens a new
 * ClientCall from one of those descriptors. On the server, a subclass of ExtractServiceImplBase
 * overrides the RPCs it serves, and bindService pairs each descriptor with a MethodHandlers whose
 * integer id routes the request back to the matching override. getServiceDescriptor gathers all
 * ten descriptors and a protobuf schema supplier into one ServiceDescriptor.
 */
package com.vallalor.extract.extractservice.v1;

/**
 * Holds only static members and nested types. Its shared state is eleven volatile static fields:
 * ten per-RPC method descriptors and one service descriptor. Each is written at most once under
 * the class lock and is read without the lock afterwards.
 */
public final class ExtractServiceGrpc {

  /**
   * The private constructor blocks instantiation, since every entry point is static or lives in a
   * nested type.
   */
  private ExtractServiceGrpc() {}

  /**
   * Prefix of every full method name built below. generateFullMethodName joins it to an RPC name
   * with a slash, so CreateExtract becomes SERVICE_NAME + "/CreateExtract". The server routes
   * incoming calls by that full string, so client and server must build it from the same value.
   */
  public static final java.lang.String SERVICE_NAME = "tableau.extractservice.v1.ExtractService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RegisterExtractableResourceObjectRequest,
      com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RegisterExtractableResourceObjectResponse> getRegisterExtractableResourceObjectMethod;

  /**
   * The annotation repeats the full method name, message types and UNARY kind that the builder
   * below uses, for tools that read annotations rather than call the getter. If the RPC is
   * renamed, the annotation string and the builder string must change together, or the two would
   * describe different methods.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "RegisterExtractableResourceObject",
      requestType = com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RegisterExtractableResourceObjectRequest.class,
      responseType = com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RegisterExtractableResourceObjectResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RegisterExtractableResourceObjectRequest,
      com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RegisterExtractableResourceObjectResponse> getRegisterExtractableResourceObjectMethod() {
    // Reads the volatile field once into a local. The fast path then costs one volatile read, and
    // the method returns exactly the reference it tested rather than reading the field a second
    // time.
    io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RegisterExtractableResourceObjectRequest, com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RegisterExtractableResourceObjectResponse> getRegisterExtractableResourceObjectMethod;
    // Fast path: once the descriptor has been built, this check fails to find null and the lock
    // below is never taken again for this RPC. Only the first callers, before the field is set, go
    // on to synchronize.
    if ((getRegisterExtractableResourceObjectMethod = ExtractServiceGrpc.getRegisterExtractableResourceObjectMethod) == null) {
      // Locks on the class object, the same monitor getServiceDescriptor holds while it calls
      // every getter. Java monitors are reentrant, so that nested call does not deadlock. Without
      // the lock, two first callers could each build and publish their own descriptor.
      synchronized (ExtractServiceGrpc.class) {
        // Checks again inside the lock, because another thread may have built and stored the
        // descriptor between the unlocked check and this thread taking the monitor. Skipping this
        // recheck would replace an already published descriptor with a second, equal but distinct,
        // instance.
        if ((getRegisterExtractableResourceObjectMethod = ExtractServiceGrpc.getRegisterExtractableResourceObjectMethod) == null) {
          // Stores the result in both the field and the local in one statement. The volatile write
          // publishes the fully built descriptor to other threads, which read the field without
          // the lock. The builder sets the UNARY type and the full name SERVICE_NAME +
          // "/RegisterExtractableResourceObject", allows sampling into local tracing, derives both
          // marshallers from the message default instances, and attaches a schema supplier that
          // looks up the proto method by name only when asked.
          ExtractServiceGrpc.getRegisterExtractableResourceObjectMethod = getRegisterExtractableResourceObjectMethod =
              io.grpc.MethodDescriptor.<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RegisterExtractableResourceObjectRequest, com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RegisterExtractableResourceObjectResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "RegisterExtractableResourceObject"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RegisterExtractableResourceObjectRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RegisterExtractableResourceObjectResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ExtractServiceMethodDescriptorSupplier("RegisterExtractableResourceObject"))
              .build();
        }
      }
    }
    // Never returns null after the first call returns. Every later call, from any thread, gets the
    // same descriptor instance.
    return getRegisterExtractableResourceObjectMethod;
  }

  /**
   * Cache for the CreateExtract descriptor, starting null and set at most once by the getter
   * below. Nothing resets it, so one descriptor serves the whole process.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CreateExtractRequest,
      com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CreateExtractResponse> getCreateExtractMethod;

  /**
   * fullMethodName here evaluates to SERVICE_NAME, then '/', then "CreateExtract". The char joins
   * the string as a single character because the expression to its left is already a String.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CreateExtract",
      requestType = com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CreateExtractRequest.class,
      responseType = com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CreateExtractResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CreateExtractRequest,
      com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CreateExtractResponse> getCreateExtractMethod() {
    io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CreateExtractRequest, com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CreateExtractResponse> getCreateExtractMethod;
    if ((getCreateExtractMethod = ExtractServiceGrpc.getCreateExtractMethod) == null) {
      synchronized (ExtractServiceGrpc.class) {
        if ((getCreateExtractMethod = ExtractServiceGrpc.getCreateExtractMethod) == null) {
          // The name handed to ExtractServiceMethodDescriptorSupplier must match the proto RPC
          // name exactly, because getMethodDescriptor later resolves it with findMethodByName
          // against the service's schema.
          ExtractServiceGrpc.getCreateExtractMethod = getCreateExtractMethod =
              io.grpc.MethodDescriptor.<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CreateExtractRequest, com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CreateExtractResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "CreateExtract"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CreateExtractRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CreateExtractResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ExtractServiceMethodDescriptorSupplier("CreateExtract"))
              .build();
        }
      }
    }
    // Returns the local copy that passed the null check, not a fresh read of the field.
    return getCreateExtractMethod;
  }

  /**
   * Cache for the RefreshExtract descriptor. It follows the same write-once rule as the other
   * descriptor fields and is shared by all stubs and by bindService.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RefreshExtractRequest,
      com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RefreshExtractResponse> getRefreshExtractMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "RefreshExtract",
      requestType = com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RefreshExtractRequest.class,
      responseType = com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RefreshExtractResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RefreshExtractRequest,
      com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RefreshExtractResponse> getRefreshExtractMethod() {
    io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RefreshExtractRequest, com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RefreshExtractResponse> getRefreshExtractMethod;
    // Once the descriptor exists, this single volatile read is the whole cost of the getter. Stubs
    // call the getter on every RPC, so this path is the one that runs most often.
    if ((getRefreshExtractMethod = ExtractServiceGrpc.getRefreshExtractMethod) == null) {
      synchronized (ExtractServiceGrpc.class) {
        if ((getRefreshExtractMethod = ExtractServiceGrpc.getRefreshExtractMethod) == null) {
          // Both marshallers come from the message default instances. ProtoUtils.marshaller
          // encodes a message with its protobuf serialization and decodes bytes with that type's
          // parser, so RefreshExtractRequest and RefreshExtractResponse are sent in their standard
          // protobuf binary form.
          ExtractServiceGrpc.getRefreshExtractMethod = getRefreshExtractMethod =
              io.grpc.MethodDescriptor.<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RefreshExtractRequest, com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RefreshExtractResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "RefreshExtract"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RefreshExtractRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RefreshExtractResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ExtractServiceMethodDescriptorSupplier("RefreshExtract"))
              .build();
        }
      }
    }
    return getRefreshExtractMethod;
  }

  /**
   * Cache for the GetExtractCommands descriptor. Its name follows the getter, which doubles the
   * word Get because the RPC name itself begins with Get.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractCommandsRequest,
      com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractCommandsResponse> getGetExtractCommandsMethod;

  /**
   * methodType UNARY must agree with setType below. That kind is why bindService wraps this method
   * with asyncUnaryCall and why all three stubs call it with one request and one response.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetExtractCommands",
      requestType = com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractCommandsRequest.class,
      responseType = com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractCommandsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractCommandsRequest,
      com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractCommandsResponse> getGetExtractCommandsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractCommandsRequest, com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractCommandsResponse> getGetExtractCommandsMethod;
    if ((getGetExtractCommandsMethod = ExtractServiceGrpc.getGetExtractCommandsMethod) == null) {
      synchronized (ExtractServiceGrpc.class) {
        // Inside the lock, a second thread that lost the race finds the field already set and
        // skips the build, returning the first thread's descriptor instead.
        if ((getGetExtractCommandsMethod = ExtractServiceGrpc.getGetExtractCommandsMethod) == null) {
          ExtractServiceGrpc.getGetExtractCommandsMethod = getGetExtractCommandsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractCommandsRequest, com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractCommandsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetExtractCommands"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractCommandsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractCommandsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ExtractServiceMethodDescriptorSupplier("GetExtractCommands"))
              .build();
        }
      }
    }
    // Callers may compare descriptors by reference, since the field holds a single instance once
    // set.
    return getGetExtractCommandsMethod;
  }

  /**
   * Cache for the CancelAllExtractCommands descriptor, null until the first getter call builds it
   * under the class lock.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelAllExtractCommandsRequest,
      com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelAllExtractCommandsResponse> getCancelAllExtractCommandsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CancelAllExtractCommands",
      requestType = com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelAllExtractCommandsRequest.class,
      responseType = com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelAllExtractCommandsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelAllExtractCommandsRequest,
      com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelAllExtractCommandsResponse> getCancelAllExtractCommandsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelAllExtractCommandsRequest, com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelAllExtractCommandsResponse> getCancelAllExtractCommandsMethod;
    if ((getCancelAllExtractCommandsMethod = ExtractServiceGrpc.getCancelAllExtractCommandsMethod) == null) {
      // The one class-wide monitor serializes the first builds of all eleven cached descriptors.
      // Threads racing for different RPCs may briefly wait on each other, but only until each
      // field has been set.
      synchronized (ExtractServiceGrpc.class) {
        if ((getCancelAllExtractCommandsMethod = ExtractServiceGrpc.getCancelAllExtractCommandsMethod) == null) {
          // setSampledToLocalTracing(true) lets calls of this method be sampled into gRPC's local
          // tracing. It does not change the request or response bytes.
          ExtractServiceGrpc.getCancelAllExtractCommandsMethod = getCancelAllExtractCommandsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelAllExtractCommandsRequest, com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelAllExtractCommandsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "CancelAllExtractCommands"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelAllExtractCommandsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelAllExtractCommandsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ExtractServiceMethodDescriptorSupplier("CancelAllExtractCommands"))
              .build();
        }
      }
    }
    // Same instance on every call once built, so the getter costs nothing but the volatile read
    // after the first use.
    return getCancelAllExtractCommandsMethod;
  }

  /**
   * Cache for the CancelExtractCommand descriptor, written once and then only read.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelExtractCommandRequest,
      com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelExtractCommandResponse> getCancelExtractCommandMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CancelExtractCommand",
      requestType = com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelExtractCommandRequest.class,
      responseType = com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelExtractCommandResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelExtractCommandRequest,
      com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelExtractCommandResponse> getCancelExtractCommandMethod() {
    io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelExtractCommandRequest, com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelExtractCommandResponse> getCancelExtractCommandMethod;
    if ((getCancelExtractCommandMethod = ExtractServiceGrpc.getCancelExtractCommandMethod) == null) {
      synchronized (ExtractServiceGrpc.class) {
        if ((getCancelExtractCommandMethod = ExtractServiceGrpc.getCancelExtractCommandMethod) == null) {
          // Builds the descriptor whose full name is SERVICE_NAME + "/CancelExtractCommand". The
          // server matches an incoming call against this string, so both sides must build it from
          // the same RPC name.
          ExtractServiceGrpc.getCancelExtractCommandMethod = getCancelExtractCommandMethod =
              io.grpc.MethodDescriptor.<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelExtractCommandRequest, com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelExtractCommandResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "CancelExtractCommand"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelExtractCommandRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelExtractCommandResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ExtractServiceMethodDescriptorSupplier("CancelExtractCommand"))
              .build();
        }
      }
    }
    // Returns the published descriptor, which stubs pass to newCall and bindService passes to
    // addMethod.
    return getCancelExtractCommandMethod;
  }

  /**
   * Cache for the UnregisterExtractableResourceObject descriptor, paired with the register
   * descriptor near the top but built independently of it.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.UnregisterExtractableResourceObjectRequest,
      com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.UnregisterExtractableResourceObjectResponse> getUnregisterExtractableResourceObjectMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UnregisterExtractableResourceObject",
      requestType = com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.UnregisterExtractableResourceObjectRequest.class,
      responseType = com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.UnregisterExtractableResourceObjectResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.UnregisterExtractableResourceObjectRequest,
      com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.UnregisterExtractableResourceObjectResponse> getUnregisterExtractableResourceObjectMethod() {
    io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.UnregisterExtractableResourceObjectRequest, com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.UnregisterExtractableResourceObjectResponse> getUnregisterExtractableResourceObjectMethod;
    // Unlocked check: a non-null value here means another call already published a complete
    // descriptor, because the volatile write happens only after build() returns.
    if ((getUnregisterExtractableResourceObjectMethod = ExtractServiceGrpc.getUnregisterExtractableResourceObjectMethod) == null) {
      synchronized (ExtractServiceGrpc.class) {
        if ((getUnregisterExtractableResourceObjectMethod = ExtractServiceGrpc.getUnregisterExtractableResourceObjectMethod) == null) {
          // The schema supplier created here resolves nothing yet; it looks the method up in the
          // proto file descriptor only when its getMethodDescriptor is called.
          ExtractServiceGrpc.getUnregisterExtractableResourceObjectMethod = getUnregisterExtractableResourceObjectMethod =
              io.grpc.MethodDescriptor.<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.UnregisterExtractableResourceObjectRequest, com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.UnregisterExtractableResourceObjectResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "UnregisterExtractableResourceObject"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.UnregisterExtractableResourceObjectRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.UnregisterExtractableResourceObjectResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ExtractServiceMethodDescriptorSupplier("UnregisterExtractableResourceObject"))
              .build();
        }
      }
    }
    // Returns the descriptor shared by the async, blocking and future stubs for this RPC.
    return getUnregisterExtractableResourceObjectMethod;
  }

  /**
   * Cache for the GetExtractConnection descriptor, following the same write-once rule as the
   * fields above.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractConnectionRequest,
      com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractConnectionResponse> getGetExtractConnectionMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetExtractConnection",
      requestType = com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractConnectionRequest.class,
      responseType = com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractConnectionResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractConnectionRequest,
      com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractConnectionResponse> getGetExtractConnectionMethod() {
    io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractConnectionRequest, com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractConnectionResponse> getGetExtractConnectionMethod;
    if ((getGetExtractConnectionMethod = ExtractServiceGrpc.getGetExtractConnectionMethod) == null) {
      synchronized (ExtractServiceGrpc.class) {
        if ((getGetExtractConnectionMethod = ExtractServiceGrpc.getGetExtractConnectionMethod) == null) {
          // Request and response marshallers are built from GetExtractConnectionRequest and
          // GetExtractConnectionResponse, so a message of any other type cannot pass through this
          // descriptor.
          ExtractServiceGrpc.getGetExtractConnectionMethod = getGetExtractConnectionMethod =
              io.grpc.MethodDescriptor.<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractConnectionRequest, com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractConnectionResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetExtractConnection"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractConnectionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractConnectionResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ExtractServiceMethodDescriptorSupplier("GetExtractConnection"))
              .build();
        }
      }
    }
    // The returned descriptor is the one getServiceDescriptor adds in eighth place.
    return getGetExtractConnectionMethod;
  }

  /**
   * Cache for the GetSosDataIds descriptor, null until the getter below first runs.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetSosDataIdsRequest,
      com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetSosDataIdsResponse> getGetSosDataIdsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetSosDataIds",
      requestType = com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetSosDataIdsRequest.class,
      responseType = com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetSosDataIdsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetSosDataIdsRequest,
      com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetSosDataIdsResponse> getGetSosDataIdsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetSosDataIdsRequest, com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetSosDataIdsResponse> getGetSosDataIdsMethod;
    if ((getGetSosDataIdsMethod = ExtractServiceGrpc.getGetSosDataIdsMethod) == null) {
      synchronized (ExtractServiceGrpc.class) {
        if ((getGetSosDataIdsMethod = ExtractServiceGrpc.getGetSosDataIdsMethod) == null) {
          // The RPC name "GetSosDataIds" appears three times here: in the annotation, in the full
          // method name and in the schema supplier. All three must stay identical.
          ExtractServiceGrpc.getGetSosDataIdsMethod = getGetSosDataIdsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetSosDataIdsRequest, com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetSosDataIdsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetSosDataIds"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetSosDataIdsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetSosDataIdsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ExtractServiceMethodDescriptorSupplier("GetSosDataIds"))
              .build();
        }
      }
    }
    // Returns the cached descriptor without taking the lock once it is set.
    return getGetSosDataIdsMethod;
  }

  /**
   * Cache for the GetCurrentExtractCommandStatus descriptor, the last of the ten per-RPC fields.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetCurrentExtractCommandStatusRequest,
      com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetCurrentExtractCommandStatusResponse> getGetCurrentExtractCommandStatusMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetCurrentExtractCommandStatus",
      requestType = com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetCurrentExtractCommandStatusRequest.class,
      responseType = com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetCurrentExtractCommandStatusResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetCurrentExtractCommandStatusRequest,
      com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetCurrentExtractCommandStatusResponse> getGetCurrentExtractCommandStatusMethod() {
    io.grpc.MethodDescriptor<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetCurrentExtractCommandStatusRequest, com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetCurrentExtractCommandStatusResponse> getGetCurrentExtractCommandStatusMethod;
    if ((getGetCurrentExtractCommandStatusMethod = ExtractServiceGrpc.getGetCurrentExtractCommandStatusMethod) == null) {
      synchronized (ExtractServiceGrpc.class) {
        if ((getGetCurrentExtractCommandStatusMethod = ExtractServiceGrpc.getGetCurrentExtractCommandStatusMethod) == null) {
          // Same build sequence as every other RPC. Only the message types and the RPC name
          // differ, and both come straight from the proto service definition.
          ExtractServiceGrpc.getGetCurrentExtractCommandStatusMethod = getGetCurrentExtractCommandStatusMethod =
              io.grpc.MethodDescriptor.<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetCurrentExtractCommandStatusRequest, com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetCurrentExtractCommandStatusResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetCurrentExtractCommandStatus"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetCurrentExtractCommandStatusRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetCurrentExtractCommandStatusResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ExtractServiceMethodDescriptorSupplier("GetCurrentExtractCommandStatus"))
              .build();
        }
      }
    }
    // Once this returns, all ten descriptor fields that getServiceDescriptor needs can be set. Its
    // own builder calls each getter in turn.
    return getGetCurrentExtractCommandStatusMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ExtractServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory is how AbstractStub.newStub constructs the stub. It receives a channel
    // and call options and calls the private ExtractServiceStub constructor, which only this outer
    // class can reach.
    io.grpc.stub.AbstractStub.StubFactory<ExtractServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExtractServiceStub>() {
        @java.lang.Override
        public ExtractServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // Each call creates a new stub object. Stubs are immutable, so any change to call
          // options yields another instance instead of altering this one.
          return new ExtractServiceStub(channel, callOptions);
        }
      };
    // Passes the factory and channel to AbstractStub.newStub, which builds the first stub with
    // default call options. Later per-call settings go through the stub's own build override, not
    // through this factory.
    return ExtractServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ExtractServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern as newStub, but it yields the blocking variant, whose methods hold the
    // calling thread until the response or an error arrives.
    io.grpc.stub.AbstractStub.StubFactory<ExtractServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExtractServiceBlockingStub>() {
        @java.lang.Override
        public ExtractServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExtractServiceBlockingStub(channel, callOptions);
        }
      };
    // The stub returned here shares the given channel. Creating many stubs over one channel does
    // not open new connections by itself.
    return ExtractServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ExtractServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Factory for the future-based variant. Its methods return a ListenableFuture right away
    // instead of blocking or taking an observer.
    io.grpc.stub.AbstractStub.StubFactory<ExtractServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExtractServiceFutureStub>() {
        @java.lang.Override
        public ExtractServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExtractServiceFutureStub(channel, callOptions);
        }
      };
    // Builds the first future stub with default call options, the same way the other two factory
    // methods do.
    return ExtractServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side base. A subclass overrides the RPCs it actually serves; any method left as is
   * answers its call with an UNIMPLEMENTED status instead of leaving the client waiting.
   */
  public static abstract class ExtractServiceImplBase implements io.grpc.BindableService {

    public void registerExtractableResourceObject(com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RegisterExtractableResourceObjectRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RegisterExtractableResourceObjectResponse> responseObserver) {
      // The request is ignored. asyncUnimplementedUnaryCall closes the call through
      // responseObserver with UNIMPLEMENTED status, naming the full method from the descriptor.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRegisterExtractableResourceObjectMethod(), responseObserver);
    }

    public void createExtract(com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CreateExtractRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CreateExtractResponse> responseObserver) {
      // An override must finish the call through responseObserver, either with onNext followed by
      // onCompleted, or with onError. Otherwise the client waits until its deadline, if it has
      // one.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCreateExtractMethod(), responseObserver);
    }

    public void refreshExtract(com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RefreshExtractRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RefreshExtractResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRefreshExtractMethod(), responseObserver);
    }

    public void getExtractCommands(com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractCommandsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractCommandsResponse> responseObserver) {
      // Default body; the descriptor getter is called here so the UNIMPLEMENTED status carries the
      // correct full method name.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetExtractCommandsMethod(), responseObserver);
    }

    public void cancelAllExtractCommands(com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelAllExtractCommandsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelAllExtractCommandsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCancelAllExtractCommandsMethod(), responseObserver);
    }

    public void cancelExtractCommand(com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelExtractCommandRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelExtractCommandResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCancelExtractCommandMethod(), responseObserver);
    }

    public void unregisterExtractableResourceObject(com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.UnregisterExtractableResourceObjectRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.UnregisterExtractableResourceObjectResponse> responseObserver) {
      // Default body for unregister. Serving register without overriding this leaves
      // unregistration answered as UNIMPLEMENTED.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUnregisterExtractableResourceObjectMethod(), responseObserver);
    }

    public void getExtractConnection(com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractConnectionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractConnectionResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetExtractConnectionMethod(), responseObserver);
    }

    public void getSosDataIds(com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetSosDataIdsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetSosDataIdsResponse> responseObserver) {
      // Default body for GetSosDataIds, replied to as UNIMPLEMENTED until a subclass overrides it.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetSosDataIdsMethod(), responseObserver);
    }

    public void getCurrentExtractCommandStatus(com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetCurrentExtractCommandStatusRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetCurrentExtractCommandStatusResponse> responseObserver) {
      // Default body for the last of the ten RPCs; same UNIMPLEMENTED reply as the others.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetCurrentExtractCommandStatusMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change how calls are routed to their overrides. A server builder
     * calls it when the service is added, and the returned definition captures this instance as
     * the target of every handler.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Starts from getServiceDescriptor so the definition carries the same name and method set.
      // Each addMethod pairs one descriptor with a MethodHandlers holding this instance and that
      // RPC's id. The builder's build step checks that the added methods match the descriptor's
      // set, so dropping one entry here would fail at bind time.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getRegisterExtractableResourceObjectMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RegisterExtractableResourceObjectRequest,
                com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RegisterExtractableResourceObjectResponse>(
                  this, METHODID_REGISTER_EXTRACTABLE_RESOURCE_OBJECT)))
          .addMethod(
            getCreateExtractMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CreateExtractRequest,
                com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CreateExtractResponse>(
                  this, METHODID_CREATE_EXTRACT)))
          .addMethod(
            getRefreshExtractMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RefreshExtractRequest,
                com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RefreshExtractResponse>(
                  this, METHODID_REFRESH_EXTRACT)))
          .addMethod(
            getGetExtractCommandsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractCommandsRequest,
                com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractCommandsResponse>(
                  this, METHODID_GET_EXTRACT_COMMANDS)))
          .addMethod(
            getCancelAllExtractCommandsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelAllExtractCommandsRequest,
                com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelAllExtractCommandsResponse>(
                  this, METHODID_CANCEL_ALL_EXTRACT_COMMANDS)))
          .addMethod(
            getCancelExtractCommandMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelExtractCommandRequest,
                com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelExtractCommandResponse>(
                  this, METHODID_CANCEL_EXTRACT_COMMAND)))
          .addMethod(
            getUnregisterExtractableResourceObjectMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.UnregisterExtractableResourceObjectRequest,
                com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.UnregisterExtractableResourceObjectResponse>(
                  this, METHODID_UNREGISTER_EXTRACTABLE_RESOURCE_OBJECT)))
          .addMethod(
            getGetExtractConnectionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractConnectionRequest,
                com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractConnectionResponse>(
                  this, METHODID_GET_EXTRACT_CONNECTION)))
          .addMethod(
            getGetSosDataIdsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetSosDataIdsRequest,
                com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetSosDataIdsResponse>(
                  this, METHODID_GET_SOS_DATA_IDS)))
          .addMethod(
            getGetCurrentExtractCommandStatusMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetCurrentExtractCommandStatusRequest,
                com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetCurrentExtractCommandStatusResponse>(
                  this, METHODID_GET_CURRENT_EXTRACT_COMMAND_STATUS)))
          .build();
    }
  }

  /**
   * Asynchronous client stub. Each method returns as soon as the call has started, and the outcome
   * arrives later on the supplied StreamObserver.
   */
  public static final class ExtractServiceStub extends io.grpc.stub.AbstractAsyncStub<ExtractServiceStub> {
    private ExtractServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // The superclass stores the channel and options, and getChannel and getCallOptions read them
      // back on every call.
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build whenever an option-changing method such as a deadline or
     * interceptor setter returns a modified copy. Returning this concrete type keeps those copies
     * as ExtractServiceStub.
     */
    @java.lang.Override
    protected ExtractServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExtractServiceStub(channel, callOptions);
    }

    public void registerExtractableResourceObject(com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RegisterExtractableResourceObjectRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RegisterExtractableResourceObjectResponse> responseObserver) {
      // Opens a new ClientCall for every invocation, using the stub's current call options.
      // asyncUnaryCall sends the single request and half-closes, then delivers either one onNext
      // followed by onCompleted, or onError with the failing status.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRegisterExtractableResourceObjectMethod(), getCallOptions()), request, responseObserver);
    }

    public void createExtract(com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CreateExtractRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CreateExtractResponse> responseObserver) {
      // Same pattern as above, with the CreateExtract descriptor; an instance of the stub can be
      // reused for any number of calls.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCreateExtractMethod(), getCallOptions()), request, responseObserver);
    }

    public void refreshExtract(com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RefreshExtractRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RefreshExtractResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRefreshExtractMethod(), getCallOptions()), request, responseObserver);
    }

    public void getExtractCommands(com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractCommandsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractCommandsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetExtractCommandsMethod(), getCallOptions()), request, responseObserver);
    }

    public void cancelAllExtractCommands(com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelAllExtractCommandsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelAllExtractCommandsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCancelAllExtractCommandsMethod(), getCallOptions()), request, responseObserver);
    }

    public void cancelExtractCommand(com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelExtractCommandRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelExtractCommandResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCancelExtractCommandMethod(), getCallOptions()), request, responseObserver);
    }

    public void unregisterExtractableResourceObject(com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.UnregisterExtractableResourceObjectRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.UnregisterExtractableResourceObjectResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUnregisterExtractableResourceObjectMethod(), getCallOptions()), request, responseObserver);
    }

    public void getExtractConnection(com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractConnectionRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractConnectionResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetExtractConnectionMethod(), getCallOptions()), request, responseObserver);
    }

    public void getSosDataIds(com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetSosDataIdsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetSosDataIdsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetSosDataIdsMethod(), getCallOptions()), request, responseObserver);
    }

    public void getCurrentExtractCommandStatus(com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetCurrentExtractCommandStatusRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetCurrentExtractCommandStatusResponse> responseObserver) {
      // Last async method; like the rest, it never throws for server-side failures, which reach
      // the observer instead.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetCurrentExtractCommandStatusMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client stub: every method holds the calling thread until the server answers, the
   * deadline expires or the call fails.
   */
  public static final class ExtractServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<ExtractServiceBlockingStub> {
    private ExtractServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ExtractServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Keeps option-changed copies of the blocking stub as this concrete type, the same role
      // build has in the async stub.
      return new ExtractServiceBlockingStub(channel, callOptions);
    }

    public com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RegisterExtractableResourceObjectResponse registerExtractableResourceObject(com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RegisterExtractableResourceObjectRequest request) {
      // blockingUnaryCall runs the whole unary call on the caller's behalf and returns the
      // response message. A non-OK status is thrown as a StatusRuntimeException instead of being
      // returned.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRegisterExtractableResourceObjectMethod(), getCallOptions(), request);
    }

    public com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CreateExtractResponse createExtract(com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CreateExtractRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCreateExtractMethod(), getCallOptions(), request);
    }

    public com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RefreshExtractResponse refreshExtract(com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RefreshExtractRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRefreshExtractMethod(), getCallOptions(), request);
    }

    public com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractCommandsResponse getExtractCommands(com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractCommandsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetExtractCommandsMethod(), getCallOptions(), request);
    }

    public com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelAllExtractCommandsResponse cancelAllExtractCommands(com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelAllExtractCommandsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCancelAllExtractCommandsMethod(), getCallOptions(), request);
    }

    public com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelExtractCommandResponse cancelExtractCommand(com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelExtractCommandRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCancelExtractCommandMethod(), getCallOptions(), request);
    }

    public com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.UnregisterExtractableResourceObjectResponse unregisterExtractableResourceObject(com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.UnregisterExtractableResourceObjectRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUnregisterExtractableResourceObjectMethod(), getCallOptions(), request);
    }

    public com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractConnectionResponse getExtractConnection(com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractConnectionRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetExtractConnectionMethod(), getCallOptions(), request);
    }

    public com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetSosDataIdsResponse getSosDataIds(com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetSosDataIdsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetSosDataIdsMethod(), getCallOptions(), request);
    }

    public com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetCurrentExtractCommandStatusResponse getCurrentExtractCommandStatus(com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetCurrentExtractCommandStatusRequest request) {
      // Same blocking behaviour as the other nine methods; the call's deadline, if any, comes from
      // getCallOptions.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetCurrentExtractCommandStatusMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future-based client stub; each method starts the call and hands back a ListenableFuture of the
   * response.
   */
  public static final class ExtractServiceFutureStub extends io.grpc.stub.AbstractFutureStub<ExtractServiceFutureStub> {
    private ExtractServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ExtractServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Keeps option-changed copies of the future stub as this concrete type.
      return new ExtractServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RegisterExtractableResourceObjectResponse> registerExtractableResourceObject(
        com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RegisterExtractableResourceObjectRequest request) {
      // futureUnaryCall starts a new ClientCall and returns at once. The future completes with the
      // response, or fails with the call's status, so callers get it through get or a listener.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRegisterExtractableResourceObjectMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CreateExtractResponse> createExtract(
        com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CreateExtractRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCreateExtractMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RefreshExtractResponse> refreshExtract(
        com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RefreshExtractRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRefreshExtractMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractCommandsResponse> getExtractCommands(
        com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractCommandsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetExtractCommandsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelAllExtractCommandsResponse> cancelAllExtractCommands(
        com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelAllExtractCommandsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCancelAllExtractCommandsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelExtractCommandResponse> cancelExtractCommand(
        com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelExtractCommandRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCancelExtractCommandMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.UnregisterExtractableResourceObjectResponse> unregisterExtractableResourceObject(
        com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.UnregisterExtractableResourceObjectRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUnregisterExtractableResourceObjectMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractConnectionResponse> getExtractConnection(
        com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractConnectionRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetExtractConnectionMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetSosDataIdsResponse> getSosDataIds(
        com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetSosDataIdsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetSosDataIdsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetCurrentExtractCommandStatusResponse> getCurrentExtractCommandStatus(
        com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetCurrentExtractCommandStatusRequest request) {
      // Same future pattern; nothing blocks until the caller waits on the returned future.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetCurrentExtractCommandStatusMethod(), getCallOptions()), request);
    }
  }

  /**
   * Route keys shared by bindService and MethodHandlers.invoke, numbered 0 through 9 in descriptor
   * order. Each value is used exactly once in bindService and once in the switch, so any
   * renumbering must keep both places in step.
   */
  private static final int METHODID_REGISTER_EXTRACTABLE_RESOURCE_OBJECT = 0;
  private static final int METHODID_CREATE_EXTRACT = 1;
  private static final int METHODID_REFRESH_EXTRACT = 2;
  private static final int METHODID_GET_EXTRACT_COMMANDS = 3;
  private static final int METHODID_CANCEL_ALL_EXTRACT_COMMANDS = 4;
  private static final int METHODID_CANCEL_EXTRACT_COMMAND = 5;
  private static final int METHODID_UNREGISTER_EXTRACTABLE_RESOURCE_OBJECT = 6;
  private static final int METHODID_GET_EXTRACT_CONNECTION = 7;
  private static final int METHODID_GET_SOS_DATA_IDS = 8;
  private static final int METHODID_GET_CURRENT_EXTRACT_COMMAND_STATUS = 9;

  /**
   * One handler class serves every RPC, choosing the target method by methodId. It implements all
   * four call shapes of ServerCalls, but bindService wraps each instance with asyncUnaryCall, so
   * only the unary invoke is ever given a request.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The server implementation that bindService passed in, i.e. the object whose overrides
     * receive requests.
     */
    private final ExtractServiceImplBase serviceImpl;
    /**
     * One of the METHODID constants, fixed for this handler's lifetime.
     */
    private final int methodId;

    MethodHandlers(ExtractServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Casts the generic request and observer to the RPC's concrete types. The casts hold because
     * bindService pairs each id with the descriptor of the same request and response types.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Example: a handler built with METHODID_CREATE_EXTRACT (1) takes the second case and
      // forwards to createExtract.
      switch (methodId) {
        case METHODID_REGISTER_EXTRACTABLE_RESOURCE_OBJECT:
          // Forwards the request and observer unchanged; replying and completing the call is left
          // to the override or to the UNIMPLEMENTED default.
          serviceImpl.registerExtractableResourceObject((com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RegisterExtractableResourceObjectRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RegisterExtractableResourceObjectResponse>) responseObserver);
          break;
        case METHODID_CREATE_EXTRACT:
          serviceImpl.createExtract((com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CreateExtractRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CreateExtractResponse>) responseObserver);
          break;
        case METHODID_REFRESH_EXTRACT:
          serviceImpl.refreshExtract((com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RefreshExtractRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.RefreshExtractResponse>) responseObserver);
          break;
        case METHODID_GET_EXTRACT_COMMANDS:
          serviceImpl.getExtractCommands((com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractCommandsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractCommandsResponse>) responseObserver);
          break;
        case METHODID_CANCEL_ALL_EXTRACT_COMMANDS:
          serviceImpl.cancelAllExtractCommands((com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelAllExtractCommandsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelAllExtractCommandsResponse>) responseObserver);
          break;
        case METHODID_CANCEL_EXTRACT_COMMAND:
          serviceImpl.cancelExtractCommand((com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelExtractCommandRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.CancelExtractCommandResponse>) responseObserver);
          break;
        case METHODID_UNREGISTER_EXTRACTABLE_RESOURCE_OBJECT:
          serviceImpl.unregisterExtractableResourceObject((com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.UnregisterExtractableResourceObjectRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.UnregisterExtractableResourceObjectResponse>) responseObserver);
          break;
        case METHODID_GET_EXTRACT_CONNECTION:
          serviceImpl.getExtractConnection((com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractConnectionRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetExtractConnectionResponse>) responseObserver);
          break;
        case METHODID_GET_SOS_DATA_IDS:
          serviceImpl.getSosDataIds((com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetSosDataIdsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetSosDataIdsResponse>) responseObserver);
          break;
        case METHODID_GET_CURRENT_EXTRACT_COMMAND_STATUS:
          serviceImpl.getCurrentExtractCommandStatus((com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetCurrentExtractCommandStatusRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.GetCurrentExtractCommandStatusResponse>) responseObserver);
          break;
        default:
          // Reached only for an id with no case above, which bindService never creates.
          throw new AssertionError();
      }
    }

    /**
     * The streaming entry point has no case for any id, so it always throws. Every method is
     * registered as unary, so this entry point is not invoked by the bindings above.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Supplies the protobuf schema that backs this service to gRPC and to tools that read schema
   * descriptors, such as server reflection. Subclasses add a service-level or method-level view on
   * top of it.
   */
  private static abstract class ExtractServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    ExtractServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // The proto file descriptor comes from the companion ExtractServiceProtobuf class that also
      // defines the message types used above.
      return com.vallalor.extract.extractservice.v1.ExtractServiceProtobuf.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks up "ExtractService", the last segment of SERVICE_NAME, in the file descriptor. The
      // lookup runs on every call rather than being cached.
      return getFileDescriptor().findServiceByName("ExtractService");
    }
  }

  /**
   * Service-level supplier attached to the ServiceDescriptor. It adds nothing to the base class,
   * but it is a distinct type from the method-level supplier.
   */
  private static final class ExtractServiceFileDescriptorSupplier
      extends ExtractServiceBaseDescriptorSupplier {
    ExtractServiceFileDescriptorSupplier() {}
  }

  /**
   * Method-level supplier attached to each MethodDescriptor, holding the RPC name to resolve
   * later.
   */
  private static final class ExtractServiceMethodDescriptorSupplier
      extends ExtractServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Simple RPC name, for example "CreateExtract", not the full SERVICE_NAME-prefixed form.
     */
    private final String methodName;

    ExtractServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves the service descriptor and then the method by simple name, on every call.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for the whole-service descriptor. It is written once under the class lock, like the
   * per-RPC descriptor fields.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds the service descriptor lazily, with the same double-checked locking as the method
   * getters. bindService starts from it, so the server definition and this descriptor list the
   * same ten methods.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Single volatile read; a non-null value is returned without locking.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // While holding this monitor, the builder below calls each method getter, which re-enters
      // the same monitor; reentrancy makes that nested locking work.
      synchronized (ExtractServiceGrpc.class) {
        // Rechecks under the lock, because another thread may have published the descriptor while
        // this one was waiting.
        result = serviceDescriptor;
        if (result == null) {
          // Adds all ten method descriptors, forcing any not yet built to be built now, together
          // with the file-level schema supplier. The builder checks that each method belongs to
          // SERVICE_NAME and that no method name appears twice.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new ExtractServiceFileDescriptorSupplier())
              .addMethod(getRegisterExtractableResourceObjectMethod())
              .addMethod(getCreateExtractMethod())
              .addMethod(getRefreshExtractMethod())
              .addMethod(getGetExtractCommandsMethod())
              .addMethod(getCancelAllExtractCommandsMethod())
              .addMethod(getCancelExtractCommandMethod())
              .addMethod(getUnregisterExtractableResourceObjectMethod())
              .addMethod(getGetExtractConnectionMethod())
              .addMethod(getGetSosDataIdsMethod())
              .addMethod(getGetCurrentExtractCommandStatusMethod())
              .build();
        }
      }
    }
    // Returns the same instance on every call once it has been built.
    return result;
  }
}
