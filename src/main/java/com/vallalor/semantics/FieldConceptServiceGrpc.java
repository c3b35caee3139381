/*
 * Defines the client and server bindings for a nine-method unary gRPC service whose requests and
 * replies are protobuf messages. Each descriptor getter builds its method descriptor once under
 * the class lock and caches it in a volatile field. The three stub styles pass these descriptors
 * to the channel, while bindService pairs them with MethodHandlers keyed by integer ids. On the
 * server, an incoming call flows from the ServerServiceDefinition through MethodHandlers.invoke to
 * the matching method of FieldConceptServiceImplBase, which answers UNIMPLEMENTED unless a
 * subclass overrides it. getServiceDescriptor gathers all nine descriptors plus a protobuf schema
 * supplier so tooling can find the proto definitions.
 */
package com.vallalor.semantics;

/**
 * Static-only holder for the service's name, descriptors, stub factories and server base. The
 * nested types reach shared state only through the static getters, so all descriptor caching lives
 * in this class's static fields and monitor.
 */
public final class FieldConceptServiceGrpc {

  /**
   * Private so the class cannot be instantiated; every member is static or a nested type.
   */
  private FieldConceptServiceGrpc() {}

  /**
   * Joined with a slash and a method name, for example SERVICE_NAME + "/GetFieldConcept", to form
   * each wire method path; it also names the ServiceDescriptor. Client and server must agree on
   * this exact string or calls will not route.
   */
  public static final String SERVICE_NAME = "tableau.semantics.FieldConceptService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<FieldConceptServiceOuterClass.GetFieldConceptRequest,
      FieldConceptServiceOuterClass.GetFieldConceptResponse> getGetFieldConceptMethod;

  /**
   * Returns the shared descriptor for GetFieldConcept, creating it on first use with
   * double-checked locking. The unsynchronized read serves every call after the first, and only
   * racing first callers contend for the class lock. The annotation repeats the full name, types
   * and UNARY kind so tools can discover the method without calling this getter, so it must match
   * the builder settings below.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetFieldConcept",
      requestType = FieldConceptServiceOuterClass.GetFieldConceptRequest.class,
      responseType = FieldConceptServiceOuterClass.GetFieldConceptResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<FieldConceptServiceOuterClass.GetFieldConceptRequest,
      FieldConceptServiceOuterClass.GetFieldConceptResponse> getGetFieldConceptMethod() {
    // Local copy so the volatile field is read once on the fast path, and the returned value
    // cannot change between the check and the return.
    io.grpc.MethodDescriptor<FieldConceptServiceOuterClass.GetFieldConceptRequest, FieldConceptServiceOuterClass.GetFieldConceptResponse> getGetFieldConceptMethod;
    // Fast path: once any thread has published the descriptor, no lock is taken.
    if ((getGetFieldConceptMethod = FieldConceptServiceGrpc.getGetFieldConceptMethod) == null) {
      // Locks the class object, the same monitor used by every other descriptor getter and by
      // getServiceDescriptor, so only one of them builds at a time.
      synchronized (FieldConceptServiceGrpc.class) {
        // Rechecked under the lock because another thread may have built and published the
        // descriptor while this one waited. Without this check, two distinct descriptor instances
        // could be handed out.
        if ((getGetFieldConceptMethod = FieldConceptServiceGrpc.getGetFieldConceptMethod) == null) {
          // Assigns the field and the local in one chained statement; the write to the volatile
          // field publishes the fully built descriptor to other threads. Marshallers are derived
          // from the default instances, which supply the parsers for request and response bytes.
          // The schema supplier carries only the method name and is resolved against the proto
          // file later.
          FieldConceptServiceGrpc.getGetFieldConceptMethod = getGetFieldConceptMethod =
              io.grpc.MethodDescriptor.<FieldConceptServiceOuterClass.GetFieldConceptRequest, FieldConceptServiceOuterClass.GetFieldConceptResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetFieldConcept"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  FieldConceptServiceOuterClass.GetFieldConceptRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  FieldConceptServiceOuterClass.GetFieldConceptResponse.getDefaultInstance()))
              .setSchemaDescriptor(new FieldConceptServiceMethodDescriptorSupplier("GetFieldConcept"))
              .build();
        }
      }
    }
    // Returns the local rather than rereading the field, so the caller gets exactly the instance
    // that was checked or built.
    return getGetFieldConceptMethod;
  }

  /**
   * Cache for the ListFieldConcepts descriptor; it is null until first requested, then written
   * once under the class lock.
   */
  private static volatile io.grpc.MethodDescriptor<FieldConceptServiceOuterClass.ListFieldConceptsRequest,
      FieldConceptServiceOuterClass.ListFieldConceptsResponse> getListFieldConceptsMethod;

  /**
   * Same lazy, double-checked construction as getGetFieldConceptMethod, differing only in message
   * types and the method name "ListFieldConcepts", which must match the name in the proto service.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListFieldConcepts",
      requestType = FieldConceptServiceOuterClass.ListFieldConceptsRequest.class,
      responseType = FieldConceptServiceOuterClass.ListFieldConceptsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<FieldConceptServiceOuterClass.ListFieldConceptsRequest,
      FieldConceptServiceOuterClass.ListFieldConceptsResponse> getListFieldConceptsMethod() {
    io.grpc.MethodDescriptor<FieldConceptServiceOuterClass.ListFieldConceptsRequest, FieldConceptServiceOuterClass.ListFieldConceptsResponse> getListFieldConceptsMethod;
    if ((getListFieldConceptsMethod = FieldConceptServiceGrpc.getListFieldConceptsMethod) == null) {
      synchronized (FieldConceptServiceGrpc.class) {
        // Second check inside the lock. The pattern depends on the field being volatile; otherwise
        // a thread could see a non-null reference before the builder's writes are visible.
        if ((getListFieldConceptsMethod = FieldConceptServiceGrpc.getListFieldConceptsMethod) == null) {
          FieldConceptServiceGrpc.getListFieldConceptsMethod = getListFieldConceptsMethod =
              io.grpc.MethodDescriptor.<FieldConceptServiceOuterClass.ListFieldConceptsRequest, FieldConceptServiceOuterClass.ListFieldConceptsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ListFieldConcepts"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  FieldConceptServiceOuterClass.ListFieldConceptsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  FieldConceptServiceOuterClass.ListFieldConceptsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new FieldConceptServiceMethodDescriptorSupplier("ListFieldConcepts"))
              .build();
        }
      }
    }
    return getListFieldConceptsMethod;
  }

  /**
   * Cache for the CountFieldConcepts descriptor, written at most once, after the null check inside
   * the lock succeeds.
   */
  private static volatile io.grpc.MethodDescriptor<FieldConceptServiceOuterClass.CountFieldConceptsRequest,
      FieldConceptServiceOuterClass.CountFieldConceptsResponse> getCountFieldConceptsMethod;

  /**
   * Builds the CountFieldConcepts descriptor on demand; the counting itself is done by whatever
   * overrides countFieldConcepts on the server.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CountFieldConcepts",
      requestType = FieldConceptServiceOuterClass.CountFieldConceptsRequest.class,
      responseType = FieldConceptServiceOuterClass.CountFieldConceptsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<FieldConceptServiceOuterClass.CountFieldConceptsRequest,
      FieldConceptServiceOuterClass.CountFieldConceptsResponse> getCountFieldConceptsMethod() {
    io.grpc.MethodDescriptor<FieldConceptServiceOuterClass.CountFieldConceptsRequest, FieldConceptServiceOuterClass.CountFieldConceptsResponse> getCountFieldConceptsMethod;
    if ((getCountFieldConceptsMethod = FieldConceptServiceGrpc.getCountFieldConceptsMethod) == null) {
      synchronized (FieldConceptServiceGrpc.class) {
        if ((getCountFieldConceptsMethod = FieldConceptServiceGrpc.getCountFieldConceptsMethod) == null) {
          FieldConceptServiceGrpc.getCountFieldConceptsMethod = getCountFieldConceptsMethod =
              io.grpc.MethodDescriptor.<FieldConceptServiceOuterClass.CountFieldConceptsRequest, FieldConceptServiceOuterClass.CountFieldConceptsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "CountFieldConcepts"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  FieldConceptServiceOuterClass.CountFieldConceptsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  FieldConceptServiceOuterClass.CountFieldConceptsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new FieldConceptServiceMethodDescriptorSupplier("CountFieldConcepts"))
              .build();
        }
      }
    }
    return getCountFieldConceptsMethod;
  }

  /**
   * Cache for the InsertFieldConcept descriptor, shared by all stubs and the server binding in
   * this process.
   */
  private static volatile io.grpc.MethodDescriptor<FieldConceptServiceOuterClass.InsertFieldConceptRequest,
      FieldConceptServiceOuterClass.InsertFieldConceptResponse> getInsertFieldConceptMethod;

  /**
   * Returns the InsertFieldConcept descriptor. Like every descriptor here it is UNARY, so each
   * call carries exactly one request and one response.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "InsertFieldConcept",
      requestType = FieldConceptServiceOuterClass.InsertFieldConceptRequest.class,
      responseType = FieldConceptServiceOuterClass.InsertFieldConceptResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<FieldConceptServiceOuterClass.InsertFieldConceptRequest,
      FieldConceptServiceOuterClass.InsertFieldConceptResponse> getInsertFieldConceptMethod() {
    io.grpc.MethodDescriptor<FieldConceptServiceOuterClass.InsertFieldConceptRequest, FieldConceptServiceOuterClass.InsertFieldConceptResponse> getInsertFieldConceptMethod;
    if ((getInsertFieldConceptMethod = FieldConceptServiceGrpc.getInsertFieldConceptMethod) == null) {
      synchronized (FieldConceptServiceGrpc.class) {
        if ((getInsertFieldConceptMethod = FieldConceptServiceGrpc.getInsertFieldConceptMethod) == null) {
          FieldConceptServiceGrpc.getInsertFieldConceptMethod = getInsertFieldConceptMethod =
              io.grpc.MethodDescriptor.<FieldConceptServiceOuterClass.InsertFieldConceptRequest, FieldConceptServiceOuterClass.InsertFieldConceptResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "InsertFieldConcept"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  FieldConceptServiceOuterClass.InsertFieldConceptRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  FieldConceptServiceOuterClass.InsertFieldConceptResponse.getDefaultInstance()))
              .setSchemaDescriptor(new FieldConceptServiceMethodDescriptorSupplier("InsertFieldConcept"))
              .build();
        }
      }
    }
    return getInsertFieldConceptMethod;
  }

  /**
   * Cache for the UpdateFieldConcept descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<FieldConceptServiceOuterClass.UpdateFieldConceptRequest,
      FieldConceptServiceOuterClass.UpdateFieldConceptResponse> getUpdateFieldConceptMethod;

  /**
   * Lazily builds the UpdateFieldConcept descriptor with the same double-checked pattern and class
   * monitor as the other getters.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpdateFieldConcept",
      requestType = FieldConceptServiceOuterClass.UpdateFieldConceptRequest.class,
      responseType = FieldConceptServiceOuterClass.UpdateFieldConceptResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<FieldConceptServiceOuterClass.UpdateFieldConceptRequest,
      FieldConceptServiceOuterClass.UpdateFieldConceptResponse> getUpdateFieldConceptMethod() {
    io.grpc.MethodDescriptor<FieldConceptServiceOuterClass.UpdateFieldConceptRequest, FieldConceptServiceOuterClass.UpdateFieldConceptResponse> getUpdateFieldConceptMethod;
    if ((getUpdateFieldConceptMethod = FieldConceptServiceGrpc.getUpdateFieldConceptMethod) == null) {
      synchronized (FieldConceptServiceGrpc.class) {
        if ((getUpdateFieldConceptMethod = FieldConceptServiceGrpc.getUpdateFieldConceptMethod) == null) {
          FieldConceptServiceGrpc.getUpdateFieldConceptMethod = getUpdateFieldConceptMethod =
              io.grpc.MethodDescriptor.<FieldConceptServiceOuterClass.UpdateFieldConceptRequest, FieldConceptServiceOuterClass.UpdateFieldConceptResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "UpdateFieldConcept"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  FieldConceptServiceOuterClass.UpdateFieldConceptRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  FieldConceptServiceOuterClass.UpdateFieldConceptResponse.getDefaultInstance()))
              .setSchemaDescriptor(new FieldConceptServiceMethodDescriptorSupplier("UpdateFieldConcept"))
              .build();
        }
      }
    }
    return getUpdateFieldConceptMethod;
  }

  /**
   * The response type comes from SemanticsService rather than FieldConceptServiceOuterClass, so
   * this method's reply marshaller depends on that other message class being present and
   * compatible.
   */
  private static volatile io.grpc.MethodDescriptor<FieldConceptServiceOuterClass.DeleteFieldConceptRequest,
      com.vallalor.semantics.SemanticsService.DeleteResponse> getDeleteFieldConceptMethod;

  /**
   * Builds the DeleteFieldConcept descriptor; its response marshaller uses DeleteResponse's
   * default instance, matching the responseType in the annotation.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteFieldConcept",
      requestType = FieldConceptServiceOuterClass.DeleteFieldConceptRequest.class,
      responseType = com.vallalor.semantics.SemanticsService.DeleteResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<FieldConceptServiceOuterClass.DeleteFieldConceptRequest,
      com.vallalor.semantics.SemanticsService.DeleteResponse> getDeleteFieldConceptMethod() {
    io.grpc.MethodDescriptor<FieldConceptServiceOuterClass.DeleteFieldConceptRequest, com.vallalor.semantics.SemanticsService.DeleteResponse> getDeleteFieldConceptMethod;
    if ((getDeleteFieldConceptMethod = FieldConceptServiceGrpc.getDeleteFieldConceptMethod) == null) {
      synchronized (FieldConceptServiceGrpc.class) {
        if ((getDeleteFieldConceptMethod = FieldConceptServiceGrpc.getDeleteFieldConceptMethod) == null) {
          // A change to the response type here must also be made in the annotation, the ImplBase
          // method, all three stubs and the cast in MethodHandlers.invoke, or the types would no
          // longer line up across those places.
          FieldConceptServiceGrpc.getDeleteFieldConceptMethod = getDeleteFieldConceptMethod =
              io.grpc.MethodDescriptor.<FieldConceptServiceOuterClass.DeleteFieldConceptRequest, com.vallalor.semantics.SemanticsService.DeleteResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "DeleteFieldConcept"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  FieldConceptServiceOuterClass.DeleteFieldConceptRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.semantics.SemanticsService.DeleteResponse.getDefaultInstance()))
              .setSchemaDescriptor(new FieldConceptServiceMethodDescriptorSupplier("DeleteFieldConcept"))
              .build();
        }
      }
    }
    return getDeleteFieldConceptMethod;
  }

  /**
   * Cache for the GetFieldConceptURI descriptor. The descriptor itself carries no deprecation
   * mark; only the Java methods that use it do.
   */
  private static volatile io.grpc.MethodDescriptor<FieldConceptServiceOuterClass.GetFieldConceptURIRequest,
      FieldConceptServiceOuterClass.GetFieldConceptURIResponse> getGetFieldConceptURIMethod;

  /**
   * Returns the descriptor for the single-URI lookup. It stays registered in bindService and
   * getServiceDescriptor, so the server still accepts the call.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetFieldConceptURI",
      requestType = FieldConceptServiceOuterClass.GetFieldConceptURIRequest.class,
      responseType = FieldConceptServiceOuterClass.GetFieldConceptURIResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<FieldConceptServiceOuterClass.GetFieldConceptURIRequest,
      FieldConceptServiceOuterClass.GetFieldConceptURIResponse> getGetFieldConceptURIMethod() {
    io.grpc.MethodDescriptor<FieldConceptServiceOuterClass.GetFieldConceptURIRequest, FieldConceptServiceOuterClass.GetFieldConceptURIResponse> getGetFieldConceptURIMethod;
    if ((getGetFieldConceptURIMethod = FieldConceptServiceGrpc.getGetFieldConceptURIMethod) == null) {
      synchronized (FieldConceptServiceGrpc.class) {
        if ((getGetFieldConceptURIMethod = FieldConceptServiceGrpc.getGetFieldConceptURIMethod) == null) {
          FieldConceptServiceGrpc.getGetFieldConceptURIMethod = getGetFieldConceptURIMethod =
              io.grpc.MethodDescriptor.<FieldConceptServiceOuterClass.GetFieldConceptURIRequest, FieldConceptServiceOuterClass.GetFieldConceptURIResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetFieldConceptURI"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  FieldConceptServiceOuterClass.GetFieldConceptURIRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  FieldConceptServiceOuterClass.GetFieldConceptURIResponse.getDefaultInstance()))
              .setSchemaDescriptor(new FieldConceptServiceMethodDescriptorSupplier("GetFieldConceptURI"))
              .build();
        }
      }
    }
    return getGetFieldConceptURIMethod;
  }

  /**
   * Cache for the GetFieldConceptURIs descriptor, the plural form next to the deprecated single
   * lookup.
   */
  private static volatile io.grpc.MethodDescriptor<FieldConceptServiceOuterClass.GetFieldConceptURIsRequest,
      FieldConceptServiceOuterClass.GetFieldConceptURIsResponse> getGetFieldConceptURIsMethod;

  /**
   * Lazily builds the GetFieldConceptURIs descriptor. The method name is case sensitive and exact,
   * so "GetFieldConceptURIs" and "GetFieldConceptURI" are distinct paths.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetFieldConceptURIs",
      requestType = FieldConceptServiceOuterClass.GetFieldConceptURIsRequest.class,
      responseType = FieldConceptServiceOuterClass.GetFieldConceptURIsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<FieldConceptServiceOuterClass.GetFieldConceptURIsRequest,
      FieldConceptServiceOuterClass.GetFieldConceptURIsResponse> getGetFieldConceptURIsMethod() {
    io.grpc.MethodDescriptor<FieldConceptServiceOuterClass.GetFieldConceptURIsRequest, FieldConceptServiceOuterClass.GetFieldConceptURIsResponse> getGetFieldConceptURIsMethod;
    if ((getGetFieldConceptURIsMethod = FieldConceptServiceGrpc.getGetFieldConceptURIsMethod) == null) {
      synchronized (FieldConceptServiceGrpc.class) {
        if ((getGetFieldConceptURIsMethod = FieldConceptServiceGrpc.getGetFieldConceptURIsMethod) == null) {
          FieldConceptServiceGrpc.getGetFieldConceptURIsMethod = getGetFieldConceptURIsMethod =
              io.grpc.MethodDescriptor.<FieldConceptServiceOuterClass.GetFieldConceptURIsRequest, FieldConceptServiceOuterClass.GetFieldConceptURIsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetFieldConceptURIs"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  FieldConceptServiceOuterClass.GetFieldConceptURIsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  FieldConceptServiceOuterClass.GetFieldConceptURIsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new FieldConceptServiceMethodDescriptorSupplier("GetFieldConceptURIs"))
              .build();
        }
      }
    }
    return getGetFieldConceptURIsMethod;
  }

  /**
   * Cache for the GetIndexingStatus descriptor, the last of the nine.
   */
  private static volatile io.grpc.MethodDescriptor<FieldConceptServiceOuterClass.GetIndexingStatusRequest,
      FieldConceptServiceOuterClass.GetIndexingStatusResponse> getGetIndexingStatusMethod;

  /**
   * Returns the GetIndexingStatus descriptor, building it on first call under the shared class
   * lock.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetIndexingStatus",
      requestType = FieldConceptServiceOuterClass.GetIndexingStatusRequest.class,
      responseType = FieldConceptServiceOuterClass.GetIndexingStatusResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<FieldConceptServiceOuterClass.GetIndexingStatusRequest,
      FieldConceptServiceOuterClass.GetIndexingStatusResponse> getGetIndexingStatusMethod() {
    io.grpc.MethodDescriptor<FieldConceptServiceOuterClass.GetIndexingStatusRequest, FieldConceptServiceOuterClass.GetIndexingStatusResponse> getGetIndexingStatusMethod;
    if ((getGetIndexingStatusMethod = FieldConceptServiceGrpc.getGetIndexingStatusMethod) == null) {
      synchronized (FieldConceptServiceGrpc.class) {
        if ((getGetIndexingStatusMethod = FieldConceptServiceGrpc.getGetIndexingStatusMethod) == null) {
          FieldConceptServiceGrpc.getGetIndexingStatusMethod = getGetIndexingStatusMethod =
              io.grpc.MethodDescriptor.<FieldConceptServiceOuterClass.GetIndexingStatusRequest, FieldConceptServiceOuterClass.GetIndexingStatusResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetIndexingStatus"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  FieldConceptServiceOuterClass.GetIndexingStatusRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  FieldConceptServiceOuterClass.GetIndexingStatusResponse.getDefaultInstance()))
              .setSchemaDescriptor(new FieldConceptServiceMethodDescriptorSupplier("GetIndexingStatus"))
              .build();
        }
      }
    }
    // Returns the cached or newly built instance; repeated calls return the same object.
    return getGetIndexingStatusMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static FieldConceptServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory lets the library create the stub through its private constructor;
    // AbstractStub.newStub calls it with the given channel and default call options.
    io.grpc.stub.AbstractStub.StubFactory<FieldConceptServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<FieldConceptServiceStub>() {
        @java.lang.Override
        public FieldConceptServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new FieldConceptServiceStub(channel, callOptions);
        }
      };
    // Each call yields a fresh stub. Stubs are light wrappers around the channel, which holds the
    // connections.
    return FieldConceptServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static FieldConceptServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Factory for the blocking variant, needed because that stub's constructor is private.
    io.grpc.stub.AbstractStub.StubFactory<FieldConceptServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<FieldConceptServiceBlockingStub>() {
        @java.lang.Override
        public FieldConceptServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new FieldConceptServiceBlockingStub(channel, callOptions);
        }
      };
    // The returned stub blocks the calling thread on each call until the response or an error
    // status arrives.
    return FieldConceptServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static FieldConceptServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Factory for the future-returning variant.
    io.grpc.stub.AbstractStub.StubFactory<FieldConceptServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<FieldConceptServiceFutureStub>() {
        @java.lang.Override
        public FieldConceptServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new FieldConceptServiceFutureStub(channel, callOptions);
        }
      };
    // Returns a stub whose methods return ListenableFuture values instead of taking observers.
    return FieldConceptServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server base: subclass it and override the handlers to serve calls. Each default handler
   * answers UNIMPLEMENTED, so a subclass that overrides only some methods still answers the rest
   * with that status. bindService is final, so registration stays tied to the descriptors defined
   * here.
   */
  public static abstract class FieldConceptServiceImplBase implements io.grpc.BindableService {

    public void getFieldConcept(FieldConceptServiceOuterClass.GetFieldConceptRequest request,
        io.grpc.stub.StreamObserver<FieldConceptServiceOuterClass.GetFieldConceptResponse> responseObserver) {
      // Completes the call with an UNIMPLEMENTED status through the observer. An override must
      // call onNext once and then onCompleted, or call onError, to finish the unary call.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetFieldConceptMethod(), responseObserver);
    }

    public void listFieldConcepts(FieldConceptServiceOuterClass.ListFieldConceptsRequest request,
        io.grpc.stub.StreamObserver<FieldConceptServiceOuterClass.ListFieldConceptsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListFieldConceptsMethod(), responseObserver);
    }

    public void countFieldConcepts(FieldConceptServiceOuterClass.CountFieldConceptsRequest request,
        io.grpc.stub.StreamObserver<FieldConceptServiceOuterClass.CountFieldConceptsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCountFieldConceptsMethod(), responseObserver);
    }

    public void insertFieldConcept(FieldConceptServiceOuterClass.InsertFieldConceptRequest request,
        io.grpc.stub.StreamObserver<FieldConceptServiceOuterClass.InsertFieldConceptResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getInsertFieldConceptMethod(), responseObserver);
    }

    public void updateFieldConcept(FieldConceptServiceOuterClass.UpdateFieldConceptRequest request,
        io.grpc.stub.StreamObserver<FieldConceptServiceOuterClass.UpdateFieldConceptResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateFieldConceptMethod(), responseObserver);
    }

    public void deleteFieldConcept(FieldConceptServiceOuterClass.DeleteFieldConceptRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.semantics.SemanticsService.DeleteResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteFieldConceptMethod(), responseObserver);
    }

    /**
     * Marked deprecated in Java only. The method is still bound and dispatched, so overriding it
     * still serves requests.
     */
    @java.lang.Deprecated
    public void getFieldConceptURI(FieldConceptServiceOuterClass.GetFieldConceptURIRequest request,
        io.grpc.stub.StreamObserver<FieldConceptServiceOuterClass.GetFieldConceptURIResponse> responseObserver) {
      // Unless overridden, sends UNIMPLEMENTED like the other defaults.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetFieldConceptURIMethod(), responseObserver);
    }

    public void getFieldConceptURIs(FieldConceptServiceOuterClass.GetFieldConceptURIsRequest request,
        io.grpc.stub.StreamObserver<FieldConceptServiceOuterClass.GetFieldConceptURIsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetFieldConceptURIsMethod(), responseObserver);
    }

    public void getIndexingStatus(FieldConceptServiceOuterClass.GetIndexingStatusRequest request,
        io.grpc.stub.StreamObserver<FieldConceptServiceOuterClass.GetIndexingStatusResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetIndexingStatusMethod(), responseObserver);
    }

    /**
     * Builds the server-side definition by pairing each descriptor with a MethodHandlers that
     * carries its id. The id passed here selects the branch in MethodHandlers.invoke, so a
     * descriptor paired with the wrong id would route requests to a handler with mismatched types.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Starts from the same ServiceDescriptor that lists all nine methods. The library's build
      // step checks the added methods against it, so adding a method to one list and not the other
      // fails at bind time.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetFieldConceptMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                FieldConceptServiceOuterClass.GetFieldConceptRequest,
                FieldConceptServiceOuterClass.GetFieldConceptResponse>(
                  this, METHODID_GET_FIELD_CONCEPT)))
          .addMethod(
            getListFieldConceptsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                FieldConceptServiceOuterClass.ListFieldConceptsRequest,
                FieldConceptServiceOuterClass.ListFieldConceptsResponse>(
                  this, METHODID_LIST_FIELD_CONCEPTS)))
          .addMethod(
            getCountFieldConceptsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                FieldConceptServiceOuterClass.CountFieldConceptsRequest,
                FieldConceptServiceOuterClass.CountFieldConceptsResponse>(
                  this, METHODID_COUNT_FIELD_CONCEPTS)))
          .addMethod(
            getInsertFieldConceptMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                FieldConceptServiceOuterClass.InsertFieldConceptRequest,
                FieldConceptServiceOuterClass.InsertFieldConceptResponse>(
                  this, METHODID_INSERT_FIELD_CONCEPT)))
          .addMethod(
            getUpdateFieldConceptMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                FieldConceptServiceOuterClass.UpdateFieldConceptRequest,
                FieldConceptServiceOuterClass.UpdateFieldConceptResponse>(
                  this, METHODID_UPDATE_FIELD_CONCEPT)))
          .addMethod(
            getDeleteFieldConceptMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                FieldConceptServiceOuterClass.DeleteFieldConceptRequest,
                com.vallalor.semantics.SemanticsService.DeleteResponse>(
                  this, METHODID_DELETE_FIELD_CONCEPT)))
          .addMethod(
            getGetFieldConceptURIMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                FieldConceptServiceOuterClass.GetFieldConceptURIRequest,
                FieldConceptServiceOuterClass.GetFieldConceptURIResponse>(
                  this, METHODID_GET_FIELD_CONCEPT_URI)))
          .addMethod(
            getGetFieldConceptURIsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                FieldConceptServiceOuterClass.GetFieldConceptURIsRequest,
                FieldConceptServiceOuterClass.GetFieldConceptURIsResponse>(
                  this, METHODID_GET_FIELD_CONCEPT_URIS)))
          .addMethod(
            getGetIndexingStatusMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                FieldConceptServiceOuterClass.GetIndexingStatusRequest,
                FieldConceptServiceOuterClass.GetIndexingStatusResponse>(
                  this, METHODID_GET_INDEXING_STATUS)))
          .build();
    }
  }

  /**
   * Asynchronous client stub: each method starts a call and returns at once, delivering the
   * response or error to the caller's StreamObserver.
   */
  public static final class FieldConceptServiceStub extends io.grpc.stub.AbstractAsyncStub<FieldConceptServiceStub> {
    /**
     * Private so instances come only from newStub or from build below.
     */
    private FieldConceptServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by the library when it derives a copy with changed call options, such as a deadline,
     * so the copy keeps this concrete type.
     */
    @java.lang.Override
    protected FieldConceptServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new FieldConceptServiceStub(channel, callOptions);
    }

    /**
     * Creates a new ClientCall per invocation with this stub's call options. The response is
     * delivered later to responseObserver rather than returned.
     */
    public void getFieldConcept(FieldConceptServiceOuterClass.GetFieldConceptRequest request,
        io.grpc.stub.StreamObserver<FieldConceptServiceOuterClass.GetFieldConceptResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetFieldConceptMethod(), getCallOptions()), request, responseObserver);
    }

    public void listFieldConcepts(FieldConceptServiceOuterClass.ListFieldConceptsRequest request,
        io.grpc.stub.StreamObserver<FieldConceptServiceOuterClass.ListFieldConceptsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListFieldConceptsMethod(), getCallOptions()), request, responseObserver);
    }

    public void countFieldConcepts(FieldConceptServiceOuterClass.CountFieldConceptsRequest request,
        io.grpc.stub.StreamObserver<FieldConceptServiceOuterClass.CountFieldConceptsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCountFieldConceptsMethod(), getCallOptions()), request, responseObserver);
    }

    public void insertFieldConcept(FieldConceptServiceOuterClass.InsertFieldConceptRequest request,
        io.grpc.stub.StreamObserver<FieldConceptServiceOuterClass.InsertFieldConceptResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getInsertFieldConceptMethod(), getCallOptions()), request, responseObserver);
    }

    public void updateFieldConcept(FieldConceptServiceOuterClass.UpdateFieldConceptRequest request,
        io.grpc.stub.StreamObserver<FieldConceptServiceOuterClass.UpdateFieldConceptResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateFieldConceptMethod(), getCallOptions()), request, responseObserver);
    }

    public void deleteFieldConcept(FieldConceptServiceOuterClass.DeleteFieldConceptRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.semantics.SemanticsService.DeleteResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteFieldConceptMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Deprecated client entry point that still issues the GetFieldConceptURI call normally.
     */
    @java.lang.Deprecated
    public void getFieldConceptURI(FieldConceptServiceOuterClass.GetFieldConceptURIRequest request,
        io.grpc.stub.StreamObserver<FieldConceptServiceOuterClass.GetFieldConceptURIResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetFieldConceptURIMethod(), getCallOptions()), request, responseObserver);
    }

    public void getFieldConceptURIs(FieldConceptServiceOuterClass.GetFieldConceptURIsRequest request,
        io.grpc.stub.StreamObserver<FieldConceptServiceOuterClass.GetFieldConceptURIsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetFieldConceptURIsMethod(), getCallOptions()), request, responseObserver);
    }

    public void getIndexingStatus(FieldConceptServiceOuterClass.GetIndexingStatusRequest request,
        io.grpc.stub.StreamObserver<FieldConceptServiceOuterClass.GetIndexingStatusResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetIndexingStatusMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client stub: each method returns the response message directly.
   */
  public static final class FieldConceptServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<FieldConceptServiceBlockingStub> {
    private FieldConceptServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Lets the with-style option methods produce another blocking stub of this type.
     */
    @java.lang.Override
    protected FieldConceptServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new FieldConceptServiceBlockingStub(channel, callOptions);
    }

    /**
     * Blocks until the server replies. A non-OK status is thrown as a StatusRuntimeException
     * rather than returned.
     */
    public FieldConceptServiceOuterClass.GetFieldConceptResponse getFieldConcept(FieldConceptServiceOuterClass.GetFieldConceptRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetFieldConceptMethod(), getCallOptions(), request);
    }

    public FieldConceptServiceOuterClass.ListFieldConceptsResponse listFieldConcepts(FieldConceptServiceOuterClass.ListFieldConceptsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListFieldConceptsMethod(), getCallOptions(), request);
    }

    public FieldConceptServiceOuterClass.CountFieldConceptsResponse countFieldConcepts(FieldConceptServiceOuterClass.CountFieldConceptsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCountFieldConceptsMethod(), getCallOptions(), request);
    }

    public FieldConceptServiceOuterClass.InsertFieldConceptResponse insertFieldConcept(FieldConceptServiceOuterClass.InsertFieldConceptRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getInsertFieldConceptMethod(), getCallOptions(), request);
    }

    public FieldConceptServiceOuterClass.UpdateFieldConceptResponse updateFieldConcept(FieldConceptServiceOuterClass.UpdateFieldConceptRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateFieldConceptMethod(), getCallOptions(), request);
    }

    public com.vallalor.semantics.SemanticsService.DeleteResponse deleteFieldConcept(FieldConceptServiceOuterClass.DeleteFieldConceptRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteFieldConceptMethod(), getCallOptions(), request);
    }

    /**
     * Deprecated like its async and future counterparts, and behaves the same way.
     */
    @java.lang.Deprecated
    public FieldConceptServiceOuterClass.GetFieldConceptURIResponse getFieldConceptURI(FieldConceptServiceOuterClass.GetFieldConceptURIRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetFieldConceptURIMethod(), getCallOptions(), request);
    }

    public FieldConceptServiceOuterClass.GetFieldConceptURIsResponse getFieldConceptURIs(FieldConceptServiceOuterClass.GetFieldConceptURIsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetFieldConceptURIsMethod(), getCallOptions(), request);
    }

    public FieldConceptServiceOuterClass.GetIndexingStatusResponse getIndexingStatus(FieldConceptServiceOuterClass.GetIndexingStatusRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetIndexingStatusMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future client stub: each method returns a ListenableFuture that completes with the response or
   * fails with the call's status.
   */
  public static final class FieldConceptServiceFutureStub extends io.grpc.stub.AbstractFutureStub<FieldConceptServiceFutureStub> {
    private FieldConceptServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected FieldConceptServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new FieldConceptServiceFutureStub(channel, callOptions);
    }

    /**
     * Starts the call at once and returns without waiting; callers attach listeners to the future
     * or call get on it.
     */
    public com.google.common.util.concurrent.ListenableFuture<FieldConceptServiceOuterClass.GetFieldConceptResponse> getFieldConcept(
        FieldConceptServiceOuterClass.GetFieldConceptRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetFieldConceptMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<FieldConceptServiceOuterClass.ListFieldConceptsResponse> listFieldConcepts(
        FieldConceptServiceOuterClass.ListFieldConceptsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListFieldConceptsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<FieldConceptServiceOuterClass.CountFieldConceptsResponse> countFieldConcepts(
        FieldConceptServiceOuterClass.CountFieldConceptsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCountFieldConceptsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<FieldConceptServiceOuterClass.InsertFieldConceptResponse> insertFieldConcept(
        FieldConceptServiceOuterClass.InsertFieldConceptRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getInsertFieldConceptMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<FieldConceptServiceOuterClass.UpdateFieldConceptResponse> updateFieldConcept(
        FieldConceptServiceOuterClass.UpdateFieldConceptRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateFieldConceptMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.semantics.SemanticsService.DeleteResponse> deleteFieldConcept(
        FieldConceptServiceOuterClass.DeleteFieldConceptRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteFieldConceptMethod(), getCallOptions()), request);
    }

    @java.lang.Deprecated
    public com.google.common.util.concurrent.ListenableFuture<FieldConceptServiceOuterClass.GetFieldConceptURIResponse> getFieldConceptURI(
        FieldConceptServiceOuterClass.GetFieldConceptURIRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetFieldConceptURIMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<FieldConceptServiceOuterClass.GetFieldConceptURIsResponse> getFieldConceptURIs(
        FieldConceptServiceOuterClass.GetFieldConceptURIsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetFieldConceptURIsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<FieldConceptServiceOuterClass.GetIndexingStatusResponse> getIndexingStatus(
        FieldConceptServiceOuterClass.GetIndexingStatusRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetIndexingStatusMethod(), getCallOptions()), request);
    }
  }

  /**
   * Dispatch ids 0 to 8, one per method. They only need to be distinct and to match the pairs in
   * bindService, since invoke switches on them.
   */
  private static final int METHODID_GET_FIELD_CONCEPT = 0;
  private static final int METHODID_LIST_FIELD_CONCEPTS = 1;
  private static final int METHODID_COUNT_FIELD_CONCEPTS = 2;
  private static final int METHODID_INSERT_FIELD_CONCEPT = 3;
  private static final int METHODID_UPDATE_FIELD_CONCEPT = 4;
  private static final int METHODID_DELETE_FIELD_CONCEPT = 5;
  private static final int METHODID_GET_FIELD_CONCEPT_URI = 6;
  private static final int METHODID_GET_FIELD_CONCEPT_URIS = 7;
  /**
   * Must stay a compile-time constant so it can serve as a case label.
   */
  private static final int METHODID_GET_INDEXING_STATUS = 8;

  /**
   * Adapter the server library invokes for each incoming call. This one class implements all four
   * handler shapes, but only the unary path has live cases.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * Target implementation whose overridden methods receive the dispatched calls.
     */
    private final FieldConceptServiceImplBase serviceImpl;
    /**
     * Selects which implementation method invoke calls; it is fixed at construction in
     * bindService.
     */
    private final int methodId;

    MethodHandlers(FieldConceptServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Casts the request and observer to the concrete types for methodId and forwards them. The
     * unchecked casts hold because bindService pairs each id with the descriptor of matching
     * types.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_GET_FIELD_CONCEPT:
          serviceImpl.getFieldConcept((FieldConceptServiceOuterClass.GetFieldConceptRequest) request,
              (io.grpc.stub.StreamObserver<FieldConceptServiceOuterClass.GetFieldConceptResponse>) responseObserver);
          // Each break keeps a case from falling through into the next method's handler.
          break;
        case METHODID_LIST_FIELD_CONCEPTS:
          serviceImpl.listFieldConcepts((FieldConceptServiceOuterClass.ListFieldConceptsRequest) request,
              (io.grpc.stub.StreamObserver<FieldConceptServiceOuterClass.ListFieldConceptsResponse>) responseObserver);
          break;
        case METHODID_COUNT_FIELD_CONCEPTS:
          serviceImpl.countFieldConcepts((FieldConceptServiceOuterClass.CountFieldConceptsRequest) request,
              (io.grpc.stub.StreamObserver<FieldConceptServiceOuterClass.CountFieldConceptsResponse>) responseObserver);
          break;
        case METHODID_INSERT_FIELD_CONCEPT:
          serviceImpl.insertFieldConcept((FieldConceptServiceOuterClass.InsertFieldConceptRequest) request,
              (io.grpc.stub.StreamObserver<FieldConceptServiceOuterClass.InsertFieldConceptResponse>) responseObserver);
          break;
        case METHODID_UPDATE_FIELD_CONCEPT:
          serviceImpl.updateFieldConcept((FieldConceptServiceOuterClass.UpdateFieldConceptRequest) request,
              (io.grpc.stub.StreamObserver<FieldConceptServiceOuterClass.UpdateFieldConceptResponse>) responseObserver);
          break;
        case METHODID_DELETE_FIELD_CONCEPT:
          serviceImpl.deleteFieldConcept((FieldConceptServiceOuterClass.DeleteFieldConceptRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.semantics.SemanticsService.DeleteResponse>) responseObserver);
          break;
        case METHODID_GET_FIELD_CONCEPT_URI:
          serviceImpl.getFieldConceptURI((FieldConceptServiceOuterClass.GetFieldConceptURIRequest) request,
              (io.grpc.stub.StreamObserver<FieldConceptServiceOuterClass.GetFieldConceptURIResponse>) responseObserver);
          break;
        case METHODID_GET_FIELD_CONCEPT_URIS:
          serviceImpl.getFieldConceptURIs((FieldConceptServiceOuterClass.GetFieldConceptURIsRequest) request,
              (io.grpc.stub.StreamObserver<FieldConceptServiceOuterClass.GetFieldConceptURIsResponse>) responseObserver);
          break;
        case METHODID_GET_INDEXING_STATUS:
          serviceImpl.getIndexingStatus((FieldConceptServiceOuterClass.GetIndexingStatusRequest) request,
              (io.grpc.stub.StreamObserver<FieldConceptServiceOuterClass.GetIndexingStatusResponse>) responseObserver);
          break;
        // Reached only by an id not listed above, and bindService never creates such an id.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point required by the interfaces. No streaming methods are defined, so every
     * id lands in default.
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
   * Shared base that exposes the proto file and the service descriptor to the library; its
   * subclasses either add nothing or add a method lookup.
   */
  private static abstract class FieldConceptServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    FieldConceptServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Returns the descriptor of the proto file that defines this service's messages.
      return FieldConceptServiceOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks the service up by its short name within that file; the lookup yields null if the
      // file has no service of that name.
      return getFileDescriptor().findServiceByName("FieldConceptService");
    }
  }

  /**
   * Schema supplier attached to the whole ServiceDescriptor, as opposed to the per-method
   * suppliers.
   */
  private static final class FieldConceptServiceFileDescriptorSupplier
      extends FieldConceptServiceBaseDescriptorSupplier {
    FieldConceptServiceFileDescriptorSupplier() {}
  }

  /**
   * Per-method schema supplier; each descriptor builder creates one with its own method name.
   */
  private static final class FieldConceptServiceMethodDescriptorSupplier
      extends FieldConceptServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Proto method name, for example "GetFieldConcept", resolved on each getMethodDescriptor call.
     */
    private final String methodName;

    FieldConceptServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves the name within the service descriptor; a name missing from the proto yields
      // null.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for the aggregate descriptor, published once under the class lock like the method
   * descriptors.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Returns the descriptor listing all nine methods, building it once. For example, the first
   * bindService call finds null, takes the lock, calls the nine getters (which build their own
   * descriptors if needed), then publishes the result. Later calls take the fast path.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (FieldConceptServiceGrpc.class) {
        // Reread under the lock, since another thread may have finished building while this one
        // waited.
        result = serviceDescriptor;
        if (result == null) {
          // The nine getters called here synchronize on the same class monitor this thread already
          // holds. Java monitors are reentrant, so no deadlock arises, and the resulting
          // descriptor contains the same instances the stubs use.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new FieldConceptServiceFileDescriptorSupplier())
              .addMethod(getGetFieldConceptMethod())
              .addMethod(getListFieldConceptsMethod())
              .addMethod(getCountFieldConceptsMethod())
              .addMethod(getInsertFieldConceptMethod())
              .addMethod(getUpdateFieldConceptMethod())
              .addMethod(getDeleteFieldConceptMethod())
              .addMethod(getGetFieldConceptURIMethod())
              .addMethod(getGetFieldConceptURIsMethod())
              .addMethod(getGetIndexingStatusMethod())
              .build();
        }
      }
    }
    // Returns the local, so the caller sees the exact published instance.
    return result;
  }
}
