/*
 * Describes a remote service of eight unary calls that get, list, count, insert, update, replace,
 * delete and upsert value concepts, and supplies both the client and the server side of it over
 * gRPC. Each call has a descriptor that fixes its path, call kind and protobuf marshallers; it is
 * built once on first use and kept in a volatile static field. Three client stub styles (callback,
 * blocking and future) hand a request and that descriptor to a channel. On the server, an abstract
 * base class answers every call as unimplemented until a method is overridden, and bindService
 * pairs each descriptor with a MethodHandlers instance whose integer id selects the method to run.
 * getServiceDescriptor gathers all eight descriptors together with a schema supplier that resolves
 * the matching protobuf service and methods.
 */
package com.vallalor.semantics;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * Holds only static members and nested types. Descriptors, stub factories and the service
 * descriptor are all reached through static methods, so no instance of this class is ever needed.
 */
public final class ValueConceptServiceGrpc {

  /**
   * Private so the class cannot be instantiated; every entry point is static.
   */
  private ValueConceptServiceGrpc() {}

  /**
   * Prefix of every full method name and the name given to the service descriptor. A call's path
   * is this name, a slash, then the method name, so for GetValueConcept it is this value followed
   * by /GetValueConcept. Client and server must use the same value, or the server will not route
   * the call.
   */
  public static final String SERVICE_NAME = "tableau.semantics.ValueConceptService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<ValueConceptServiceOuterClass.GetValueConceptRequest,
      ValueConceptServiceOuterClass.GetValueConceptResponse> getGetValueConceptMethod;

  /**
   * Returns the GetValueConcept descriptor, building it at most once through double-checked
   * locking on the class monitor. After the first call a lock-free read of the volatile field
   * serves every caller, and only callers that see null enter the synchronized block. The
   * annotation repeats the name, the types and the UNARY kind for tools that read it, and must
   * stay in step with the builder below.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetValueConcept",
      requestType = ValueConceptServiceOuterClass.GetValueConceptRequest.class,
      responseType = ValueConceptServiceOuterClass.GetValueConceptResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ValueConceptServiceOuterClass.GetValueConceptRequest,
      ValueConceptServiceOuterClass.GetValueConceptResponse> getGetValueConceptMethod() {
    // Local copy, so the volatile field is read once on the fast path and the value returned is
    // the same one that was checked.
    io.grpc.MethodDescriptor<ValueConceptServiceOuterClass.GetValueConceptRequest, ValueConceptServiceOuterClass.GetValueConceptResponse> getGetValueConceptMethod;
    // First check without the lock; once the field is set this is the only work done.
    if ((getGetValueConceptMethod = ValueConceptServiceGrpc.getGetValueConceptMethod) == null) {
      synchronized (ValueConceptServiceGrpc.class) {
        // Checked again under the lock because another thread may have built and stored the
        // descriptor between the first read and taking the monitor. Without this second check a
        // second descriptor could be built and overwrite the first.
        if ((getGetValueConceptMethod = ValueConceptServiceGrpc.getGetValueConceptMethod) == null) {
          // The descriptor is fully built before it is assigned to the volatile field, so any
          // thread that reads a non-null value sees a complete object. Each marshaller takes the
          // message's default instance as the prototype it parses incoming bytes into. The schema
          // supplier carries the method name used to find the protobuf definition.
          ValueConceptServiceGrpc.getGetValueConceptMethod = getGetValueConceptMethod =
              io.grpc.MethodDescriptor.<ValueConceptServiceOuterClass.GetValueConceptRequest, ValueConceptServiceOuterClass.GetValueConceptResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetValueConcept"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ValueConceptServiceOuterClass.GetValueConceptRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ValueConceptServiceOuterClass.GetValueConceptResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ValueConceptServiceMethodDescriptorSupplier("GetValueConcept"))
              .build();
        }
      }
    }
    // Returns the local, which holds either the value seen on the fast path or the one found or
    // built under the lock.
    return getGetValueConceptMethod;
  }

  /**
   * Cache for the ListValueConcepts descriptor. It stays null until the getter below first runs
   * and is never reassigned after that.
   */
  private static volatile io.grpc.MethodDescriptor<ValueConceptServiceOuterClass.ListValueConceptsRequest,
      ValueConceptServiceOuterClass.ListValueConceptsResponse> getListValueConceptsMethod;

  /**
   * Same lazy, once-only construction as the GetValueConcept getter, here for ListValueConcepts
   * with its own request and response messages.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListValueConcepts",
      requestType = ValueConceptServiceOuterClass.ListValueConceptsRequest.class,
      responseType = ValueConceptServiceOuterClass.ListValueConceptsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ValueConceptServiceOuterClass.ListValueConceptsRequest,
      ValueConceptServiceOuterClass.ListValueConceptsResponse> getListValueConceptsMethod() {
    // Local copy of the cached ListValueConcepts descriptor, read from the volatile field only
    // through the assignments below.
    io.grpc.MethodDescriptor<ValueConceptServiceOuterClass.ListValueConceptsRequest, ValueConceptServiceOuterClass.ListValueConceptsResponse> getListValueConceptsMethod;
    if ((getListValueConceptsMethod = ValueConceptServiceGrpc.getListValueConceptsMethod) == null) {
      synchronized (ValueConceptServiceGrpc.class) {
        // Second check under the class monitor; a thread that lost the race finds the other
        // thread's descriptor here and returns it unchanged.
        if ((getListValueConceptsMethod = ValueConceptServiceGrpc.getListValueConceptsMethod) == null) {
          // The method name passed to generateFullMethodName and the one passed to the schema
          // supplier must be the same string. Otherwise the wire path and the protobuf lookup
          // would refer to different methods.
          ValueConceptServiceGrpc.getListValueConceptsMethod = getListValueConceptsMethod =
              io.grpc.MethodDescriptor.<ValueConceptServiceOuterClass.ListValueConceptsRequest, ValueConceptServiceOuterClass.ListValueConceptsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ListValueConcepts"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ValueConceptServiceOuterClass.ListValueConceptsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ValueConceptServiceOuterClass.ListValueConceptsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ValueConceptServiceMethodDescriptorSupplier("ListValueConcepts"))
              .build();
        }
      }
    }
    // Every caller after the first receives this same instance, which the stubs and bindService
    // rely on to refer to one descriptor.
    return getListValueConceptsMethod;
  }

  /**
   * Cache for the CountValueConcepts descriptor, written once inside the class-level lock.
   */
  private static volatile io.grpc.MethodDescriptor<ValueConceptServiceOuterClass.CountValueConceptsRequest,
      ValueConceptServiceOuterClass.CountValueConceptsResponse> getCountValueConceptsMethod;

  /**
   * Builds and returns the CountValueConcepts descriptor on first use; later calls return the
   * cached instance without locking.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CountValueConcepts",
      requestType = ValueConceptServiceOuterClass.CountValueConceptsRequest.class,
      responseType = ValueConceptServiceOuterClass.CountValueConceptsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ValueConceptServiceOuterClass.CountValueConceptsRequest,
      ValueConceptServiceOuterClass.CountValueConceptsResponse> getCountValueConceptsMethod() {
    io.grpc.MethodDescriptor<ValueConceptServiceOuterClass.CountValueConceptsRequest, ValueConceptServiceOuterClass.CountValueConceptsResponse> getCountValueConceptsMethod;
    // Unlocked fast path; null here only until the first successful build.
    if ((getCountValueConceptsMethod = ValueConceptServiceGrpc.getCountValueConceptsMethod) == null) {
      synchronized (ValueConceptServiceGrpc.class) {
        if ((getCountValueConceptsMethod = ValueConceptServiceGrpc.getCountValueConceptsMethod) == null) {
          // setSampledToLocalTracing(true) marks calls of this method as eligible for sampling
          // into the library's local tracing. It does not change what is sent on the wire.
          ValueConceptServiceGrpc.getCountValueConceptsMethod = getCountValueConceptsMethod =
              io.grpc.MethodDescriptor.<ValueConceptServiceOuterClass.CountValueConceptsRequest, ValueConceptServiceOuterClass.CountValueConceptsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CountValueConcepts"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ValueConceptServiceOuterClass.CountValueConceptsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ValueConceptServiceOuterClass.CountValueConceptsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ValueConceptServiceMethodDescriptorSupplier("CountValueConcepts"))
              .build();
        }
      }
    }
    return getCountValueConceptsMethod;
  }

  /**
   * Cache for the InsertValueConcepts descriptor, shared by all stubs and by the server binding.
   */
  private static volatile io.grpc.MethodDescriptor<ValueConceptServiceOuterClass.InsertValueConceptsRequest,
      ValueConceptServiceOuterClass.InsertValueConceptsResponse> getInsertValueConceptsMethod;

  /**
   * Returns the InsertValueConcepts descriptor, built lazily under the class monitor. That lock
   * also guards every other descriptor in this class, so threads building different descriptors
   * for the first time wait on each other, but only during the build.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "InsertValueConcepts",
      requestType = ValueConceptServiceOuterClass.InsertValueConceptsRequest.class,
      responseType = ValueConceptServiceOuterClass.InsertValueConceptsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ValueConceptServiceOuterClass.InsertValueConceptsRequest,
      ValueConceptServiceOuterClass.InsertValueConceptsResponse> getInsertValueConceptsMethod() {
    io.grpc.MethodDescriptor<ValueConceptServiceOuterClass.InsertValueConceptsRequest, ValueConceptServiceOuterClass.InsertValueConceptsResponse> getInsertValueConceptsMethod;
    if ((getInsertValueConceptsMethod = ValueConceptServiceGrpc.getInsertValueConceptsMethod) == null) {
      synchronized (ValueConceptServiceGrpc.class) {
        if ((getInsertValueConceptsMethod = ValueConceptServiceGrpc.getInsertValueConceptsMethod) == null) {
          // UNARY means one request message and one response message per call. The stubs and the
          // server handler for this method depend on that, because they use the unary call
          // helpers.
          ValueConceptServiceGrpc.getInsertValueConceptsMethod = getInsertValueConceptsMethod =
              io.grpc.MethodDescriptor.<ValueConceptServiceOuterClass.InsertValueConceptsRequest, ValueConceptServiceOuterClass.InsertValueConceptsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "InsertValueConcepts"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ValueConceptServiceOuterClass.InsertValueConceptsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ValueConceptServiceOuterClass.InsertValueConceptsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ValueConceptServiceMethodDescriptorSupplier("InsertValueConcepts"))
              .build();
        }
      }
    }
    return getInsertValueConceptsMethod;
  }

  /**
   * Cache for the UpdateValueConcepts descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<ValueConceptServiceOuterClass.UpdateValueConceptsRequest,
      ValueConceptServiceOuterClass.UpdateValueConceptsResponse> getUpdateValueConceptsMethod;

  /**
   * Returns the UpdateValueConcepts descriptor. After the first call the returned object never
   * changes, so bindService, getServiceDescriptor and the stubs all register and use the very same
   * instance.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpdateValueConcepts",
      requestType = ValueConceptServiceOuterClass.UpdateValueConceptsRequest.class,
      responseType = ValueConceptServiceOuterClass.UpdateValueConceptsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ValueConceptServiceOuterClass.UpdateValueConceptsRequest,
      ValueConceptServiceOuterClass.UpdateValueConceptsResponse> getUpdateValueConceptsMethod() {
    io.grpc.MethodDescriptor<ValueConceptServiceOuterClass.UpdateValueConceptsRequest, ValueConceptServiceOuterClass.UpdateValueConceptsResponse> getUpdateValueConceptsMethod;
    if ((getUpdateValueConceptsMethod = ValueConceptServiceGrpc.getUpdateValueConceptsMethod) == null) {
      synchronized (ValueConceptServiceGrpc.class) {
        if ((getUpdateValueConceptsMethod = ValueConceptServiceGrpc.getUpdateValueConceptsMethod) == null) {
          // The request marshaller parses bytes into UpdateValueConceptsRequest and the response
          // marshaller into UpdateValueConceptsResponse. Swapping either type would break decoding
          // on one side of the call.
          ValueConceptServiceGrpc.getUpdateValueConceptsMethod = getUpdateValueConceptsMethod =
              io.grpc.MethodDescriptor.<ValueConceptServiceOuterClass.UpdateValueConceptsRequest, ValueConceptServiceOuterClass.UpdateValueConceptsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "UpdateValueConcepts"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ValueConceptServiceOuterClass.UpdateValueConceptsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ValueConceptServiceOuterClass.UpdateValueConceptsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ValueConceptServiceMethodDescriptorSupplier("UpdateValueConcepts"))
              .build();
        }
      }
    }
    return getUpdateValueConceptsMethod;
  }

  /**
   * Cache for the ReplaceValueConcepts descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<ValueConceptServiceOuterClass.ReplaceValueConceptsRequest,
      ValueConceptServiceOuterClass.ReplaceValueConceptsResponse> getReplaceValueConceptsMethod;

  /**
   * Returns the ReplaceValueConcepts descriptor through the same double-checked lazy build as the
   * getters above.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ReplaceValueConcepts",
      requestType = ValueConceptServiceOuterClass.ReplaceValueConceptsRequest.class,
      responseType = ValueConceptServiceOuterClass.ReplaceValueConceptsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ValueConceptServiceOuterClass.ReplaceValueConceptsRequest,
      ValueConceptServiceOuterClass.ReplaceValueConceptsResponse> getReplaceValueConceptsMethod() {
    io.grpc.MethodDescriptor<ValueConceptServiceOuterClass.ReplaceValueConceptsRequest, ValueConceptServiceOuterClass.ReplaceValueConceptsResponse> getReplaceValueConceptsMethod;
    if ((getReplaceValueConceptsMethod = ValueConceptServiceGrpc.getReplaceValueConceptsMethod) == null) {
      synchronized (ValueConceptServiceGrpc.class) {
        if ((getReplaceValueConceptsMethod = ValueConceptServiceGrpc.getReplaceValueConceptsMethod) == null) {
          // Built and published in a single assignment chain, so the field and the local both end
          // up holding the one new descriptor.
          ValueConceptServiceGrpc.getReplaceValueConceptsMethod = getReplaceValueConceptsMethod =
              io.grpc.MethodDescriptor.<ValueConceptServiceOuterClass.ReplaceValueConceptsRequest, ValueConceptServiceOuterClass.ReplaceValueConceptsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ReplaceValueConcepts"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ValueConceptServiceOuterClass.ReplaceValueConceptsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ValueConceptServiceOuterClass.ReplaceValueConceptsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ValueConceptServiceMethodDescriptorSupplier("ReplaceValueConcepts"))
              .build();
        }
      }
    }
    return getReplaceValueConceptsMethod;
  }

  /**
   * Cache for the DeleteValueConcepts descriptor. Its response type is SemanticsService.Empty, not
   * a response message of this service.
   */
  private static volatile io.grpc.MethodDescriptor<ValueConceptServiceOuterClass.DeleteValueConceptsRequest,
      SemanticsService.Empty> getDeleteValueConceptsMethod;

  /**
   * Returns the DeleteValueConcepts descriptor. A successful call yields only an Empty message, so
   * callers learn of success from the call completing without error, and of failure from its
   * status.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteValueConcepts",
      requestType = ValueConceptServiceOuterClass.DeleteValueConceptsRequest.class,
      responseType = SemanticsService.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ValueConceptServiceOuterClass.DeleteValueConceptsRequest,
      SemanticsService.Empty> getDeleteValueConceptsMethod() {
    io.grpc.MethodDescriptor<ValueConceptServiceOuterClass.DeleteValueConceptsRequest, SemanticsService.Empty> getDeleteValueConceptsMethod;
    if ((getDeleteValueConceptsMethod = ValueConceptServiceGrpc.getDeleteValueConceptsMethod) == null) {
      synchronized (ValueConceptServiceGrpc.class) {
        if ((getDeleteValueConceptsMethod = ValueConceptServiceGrpc.getDeleteValueConceptsMethod) == null) {
          // The response marshaller parses into SemanticsService.Empty, so a server implementation
          // must reply with that type for the client to decode the reply.
          ValueConceptServiceGrpc.getDeleteValueConceptsMethod = getDeleteValueConceptsMethod =
              io.grpc.MethodDescriptor.<ValueConceptServiceOuterClass.DeleteValueConceptsRequest, SemanticsService.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DeleteValueConcepts"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ValueConceptServiceOuterClass.DeleteValueConceptsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  SemanticsService.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new ValueConceptServiceMethodDescriptorSupplier("DeleteValueConcepts"))
              .build();
        }
      }
    }
    return getDeleteValueConceptsMethod;
  }

  /**
   * Cache for the UpsertValueConcepts descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<ValueConceptServiceOuterClass.UpsertValueConceptsRequest,
      ValueConceptServiceOuterClass.UpsertValueConceptsResponse> getUpsertValueConceptsMethod;

  /**
   * Returns the UpsertValueConcepts descriptor, built at most once and then read without locking.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpsertValueConcepts",
      requestType = ValueConceptServiceOuterClass.UpsertValueConceptsRequest.class,
      responseType = ValueConceptServiceOuterClass.UpsertValueConceptsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ValueConceptServiceOuterClass.UpsertValueConceptsRequest,
      ValueConceptServiceOuterClass.UpsertValueConceptsResponse> getUpsertValueConceptsMethod() {
    io.grpc.MethodDescriptor<ValueConceptServiceOuterClass.UpsertValueConceptsRequest, ValueConceptServiceOuterClass.UpsertValueConceptsResponse> getUpsertValueConceptsMethod;
    if ((getUpsertValueConceptsMethod = ValueConceptServiceGrpc.getUpsertValueConceptsMethod) == null) {
      synchronized (ValueConceptServiceGrpc.class) {
        if ((getUpsertValueConceptsMethod = ValueConceptServiceGrpc.getUpsertValueConceptsMethod) == null) {
          // The last of the eight method descriptors. getServiceDescriptor adds it in the same
          // order it appears here, after DeleteValueConcepts.
          ValueConceptServiceGrpc.getUpsertValueConceptsMethod = getUpsertValueConceptsMethod =
              io.grpc.MethodDescriptor.<ValueConceptServiceOuterClass.UpsertValueConceptsRequest, ValueConceptServiceOuterClass.UpsertValueConceptsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "UpsertValueConcepts"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ValueConceptServiceOuterClass.UpsertValueConceptsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ValueConceptServiceOuterClass.UpsertValueConceptsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ValueConceptServiceMethodDescriptorSupplier("UpsertValueConcepts"))
              .build();
        }
      }
    }
    return getUpsertValueConceptsMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ValueConceptServiceStub newStub(io.grpc.Channel channel) {
    // Passes AbstractStub a factory because the stub constructor is private. The factory creates
    // the stub with the given channel and default call options. Calls on the resulting stub return
    // at once and report their outcome through a StreamObserver.
    return ValueConceptServiceStub.newStub(
        new io.grpc.stub.AbstractStub.StubFactory<ValueConceptServiceStub>() {
          @java.lang.Override
          public ValueConceptServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new ValueConceptServiceStub(channel, callOptions);
          }
        }, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ValueConceptServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern for the blocking stub, whose calls wait for the response on the calling
    // thread.
    return ValueConceptServiceBlockingStub.newStub(
        new io.grpc.stub.AbstractStub.StubFactory<ValueConceptServiceBlockingStub>() {
          @java.lang.Override
          public ValueConceptServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new ValueConceptServiceBlockingStub(channel, callOptions);
          }
        }, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ValueConceptServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern for the future stub, whose calls return a ListenableFuture at once.
    return ValueConceptServiceFutureStub.newStub(
        new io.grpc.stub.AbstractStub.StubFactory<ValueConceptServiceFutureStub>() {
          @java.lang.Override
          public ValueConceptServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new ValueConceptServiceFutureStub(channel, callOptions);
          }
        }, channel);
  }

  /**
   * Server-side base. Subclass it, override the calls you serve, and register the instance with a
   * server through bindService. Any method left as is answers the client with an UNIMPLEMENTED
   * status instead of throwing on the server.
   */
  public static abstract class ValueConceptServiceImplBase implements io.grpc.BindableService {

    public void getValueConcept(ValueConceptServiceOuterClass.GetValueConceptRequest request,
                                io.grpc.stub.StreamObserver<ValueConceptServiceOuterClass.GetValueConceptResponse> responseObserver) {
      // Ignores the request and closes the call with UNIMPLEMENTED through the observer. The
      // descriptor is passed so the error message names the method.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetValueConceptMethod(), responseObserver);
    }

    public void listValueConcepts(ValueConceptServiceOuterClass.ListValueConceptsRequest request,
                                io.grpc.stub.StreamObserver<ValueConceptServiceOuterClass.ListValueConceptsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListValueConceptsMethod(), responseObserver);
    }

    public void countValueConcepts(ValueConceptServiceOuterClass.CountValueConceptsRequest request,
                                io.grpc.stub.StreamObserver<ValueConceptServiceOuterClass.CountValueConceptsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCountValueConceptsMethod(), responseObserver);
    }

    public void insertValueConcepts(ValueConceptServiceOuterClass.InsertValueConceptsRequest request,
                                io.grpc.stub.StreamObserver<ValueConceptServiceOuterClass.InsertValueConceptsResponse> responseObserver) {
      // Default insert handler. An override must finish the call by sending one response through
      // onNext and then calling onCompleted, or by calling onError.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getInsertValueConceptsMethod(), responseObserver);
    }

    public void updateValueConcepts(ValueConceptServiceOuterClass.UpdateValueConceptsRequest request,
                                io.grpc.stub.StreamObserver<ValueConceptServiceOuterClass.UpdateValueConceptsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateValueConceptsMethod(), responseObserver);
    }

    public void replaceValueConcepts(ValueConceptServiceOuterClass.ReplaceValueConceptsRequest request,
                                io.grpc.stub.StreamObserver<ValueConceptServiceOuterClass.ReplaceValueConceptsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getReplaceValueConceptsMethod(), responseObserver);
    }

    public void deleteValueConcepts(ValueConceptServiceOuterClass.DeleteValueConceptsRequest request,
                                io.grpc.stub.StreamObserver<SemanticsService.Empty> responseObserver) {
      // Default delete handler. An override replies with one Empty and then onCompleted; it has no
      // data to return.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteValueConceptsMethod(), responseObserver);
    }

    public void upsertValueConcepts(ValueConceptServiceOuterClass.UpsertValueConceptsRequest request,
                                io.grpc.stub.StreamObserver<ValueConceptServiceOuterClass.UpsertValueConceptsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpsertValueConceptsMethod(), responseObserver);
    }

    /**
     * Registers all eight calls under the service descriptor; declared final so subclasses cannot
     * change this wiring. Each entry pairs a descriptor with a MethodHandlers that holds this
     * instance and an id, and asyncUnaryCall adapts that handler to a server call handler. Each id
     * must match the descriptor it is paired with, because invoke casts the request and observer
     * to the types that id implies.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Starting from getServiceDescriptor lets the builder check the registration. build fails if
      // a method listed in the descriptor has no handler here, or if a handler's method is not
      // listed.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetValueConceptMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ValueConceptServiceOuterClass.GetValueConceptRequest,
                ValueConceptServiceOuterClass.GetValueConceptResponse>(
                  this, METHODID_GET_VALUE_CONCEPT)))
          .addMethod(
            getListValueConceptsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ValueConceptServiceOuterClass.ListValueConceptsRequest,
                ValueConceptServiceOuterClass.ListValueConceptsResponse>(
                  this, METHODID_LIST_VALUE_CONCEPTS)))
          .addMethod(
            getCountValueConceptsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ValueConceptServiceOuterClass.CountValueConceptsRequest,
                ValueConceptServiceOuterClass.CountValueConceptsResponse>(
                  this, METHODID_COUNT_VALUE_CONCEPTS)))
          .addMethod(
            getInsertValueConceptsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ValueConceptServiceOuterClass.InsertValueConceptsRequest,
                ValueConceptServiceOuterClass.InsertValueConceptsResponse>(
                  this, METHODID_INSERT_VALUE_CONCEPTS)))
          .addMethod(
            getUpdateValueConceptsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ValueConceptServiceOuterClass.UpdateValueConceptsRequest,
                ValueConceptServiceOuterClass.UpdateValueConceptsResponse>(
                  this, METHODID_UPDATE_VALUE_CONCEPTS)))
          .addMethod(
            getReplaceValueConceptsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ValueConceptServiceOuterClass.ReplaceValueConceptsRequest,
                ValueConceptServiceOuterClass.ReplaceValueConceptsResponse>(
                  this, METHODID_REPLACE_VALUE_CONCEPTS)))
          .addMethod(
            getDeleteValueConceptsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ValueConceptServiceOuterClass.DeleteValueConceptsRequest,
                SemanticsService.Empty>(
                  this, METHODID_DELETE_VALUE_CONCEPTS)))
          .addMethod(
            getUpsertValueConceptsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ValueConceptServiceOuterClass.UpsertValueConceptsRequest,
                ValueConceptServiceOuterClass.UpsertValueConceptsResponse>(
                  this, METHODID_UPSERT_VALUE_CONCEPTS)))
          .build();
    }
  }

  /**
   * Callback-style client. Each call starts and returns at once, and the outcome reaches the
   * supplied StreamObserver later. Option setters inherited from the base stub return a new copy
   * made by build and leave this instance unchanged.
   */
  public static final class ValueConceptServiceStub extends io.grpc.stub.AbstractAsyncStub<ValueConceptServiceStub> {
    private ValueConceptServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by the inherited option setters to make a copy with new channel or call options. It
     * must return this exact type so chained setters keep the stub's call methods.
     */
    @java.lang.Override
    protected ValueConceptServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ValueConceptServiceStub(channel, callOptions);
    }

    public void getValueConcept(ValueConceptServiceOuterClass.GetValueConceptRequest request,
                                io.grpc.stub.StreamObserver<ValueConceptServiceOuterClass.GetValueConceptResponse> responseObserver) {
      // Opens a new ClientCall for the cached descriptor with this stub's options and sends the
      // single request. On success the observer receives one onNext followed by onCompleted; on
      // failure it receives onError carrying the status.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetValueConceptMethod(), getCallOptions()), request, responseObserver);
    }

    public void listValueConcepts(ValueConceptServiceOuterClass.ListValueConceptsRequest request,
                                io.grpc.stub.StreamObserver<ValueConceptServiceOuterClass.ListValueConceptsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListValueConceptsMethod(), getCallOptions()), request, responseObserver);
    }

    public void countValueConcepts(ValueConceptServiceOuterClass.CountValueConceptsRequest request,
                                io.grpc.stub.StreamObserver<ValueConceptServiceOuterClass.CountValueConceptsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCountValueConceptsMethod(), getCallOptions()), request, responseObserver);
    }

    public void insertValueConcepts(ValueConceptServiceOuterClass.InsertValueConceptsRequest request,
                                io.grpc.stub.StreamObserver<ValueConceptServiceOuterClass.InsertValueConceptsResponse> responseObserver) {
      // A fresh ClientCall is created for every invocation, so one stub can issue many insert
      // calls concurrently.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getInsertValueConceptsMethod(), getCallOptions()), request, responseObserver);
    }

    public void updateValueConcepts(ValueConceptServiceOuterClass.UpdateValueConceptsRequest request,
                                io.grpc.stub.StreamObserver<ValueConceptServiceOuterClass.UpdateValueConceptsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateValueConceptsMethod(), getCallOptions()), request, responseObserver);
    }

    public void replaceValueConcepts(ValueConceptServiceOuterClass.ReplaceValueConceptsRequest request,
                                io.grpc.stub.StreamObserver<ValueConceptServiceOuterClass.ReplaceValueConceptsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getReplaceValueConceptsMethod(), getCallOptions()), request, responseObserver);
    }

    public void deleteValueConcepts(ValueConceptServiceOuterClass.DeleteValueConceptsRequest request,
                                io.grpc.stub.StreamObserver<SemanticsService.Empty> responseObserver) {
      // On success the observer receives one Empty, which carries no data, so onCompleted is the
      // signal that matters.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteValueConceptsMethod(), getCallOptions()), request, responseObserver);
    }

    public void upsertValueConcepts(ValueConceptServiceOuterClass.UpsertValueConceptsRequest request,
                                io.grpc.stub.StreamObserver<ValueConceptServiceOuterClass.UpsertValueConceptsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpsertValueConceptsMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client. Each method waits on the calling thread until the response or a failure
   * arrives.
   */
  public static final class ValueConceptServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<ValueConceptServiceBlockingStub> {
    private ValueConceptServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Used by the inherited option setters, for example a deadline, to produce a configured copy
     * of this blocking stub.
     */
    @java.lang.Override
    protected ValueConceptServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ValueConceptServiceBlockingStub(channel, callOptions);
    }

    public ValueConceptServiceOuterClass.GetValueConceptResponse getValueConcept(ValueConceptServiceOuterClass.GetValueConceptRequest request) {
      // blockingUnaryCall sends the request and waits. A failed call surfaces as a
      // StatusRuntimeException thrown from this method instead of a returned value.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetValueConceptMethod(), getCallOptions(), request);
    }

    public ValueConceptServiceOuterClass.ListValueConceptsResponse listValueConcepts(ValueConceptServiceOuterClass.ListValueConceptsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListValueConceptsMethod(), getCallOptions(), request);
    }

    public ValueConceptServiceOuterClass.CountValueConceptsResponse countValueConcepts(ValueConceptServiceOuterClass.CountValueConceptsRequest request) {
      // Returns the count response message directly; a deadline set in the call options bounds how
      // long this waits.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCountValueConceptsMethod(), getCallOptions(), request);
    }

    public ValueConceptServiceOuterClass.InsertValueConceptsResponse insertValueConcepts(ValueConceptServiceOuterClass.InsertValueConceptsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getInsertValueConceptsMethod(), getCallOptions(), request);
    }

    public ValueConceptServiceOuterClass.UpdateValueConceptsResponse updateValueConcepts(ValueConceptServiceOuterClass.UpdateValueConceptsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateValueConceptsMethod(), getCallOptions(), request);
    }

    public ValueConceptServiceOuterClass.ReplaceValueConceptsResponse replaceValueConcepts(ValueConceptServiceOuterClass.ReplaceValueConceptsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getReplaceValueConceptsMethod(), getCallOptions(), request);
    }

    public SemanticsService.Empty deleteValueConcepts(ValueConceptServiceOuterClass.DeleteValueConceptsRequest request) {
      // Returns Empty on success, so the only meaningful result is whether the call throws.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteValueConceptsMethod(), getCallOptions(), request);
    }

    public ValueConceptServiceOuterClass.UpsertValueConceptsResponse upsertValueConcepts(ValueConceptServiceOuterClass.UpsertValueConceptsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpsertValueConceptsMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future client. Each method starts the call and returns a ListenableFuture that completes with
   * the response or fails with the call's status.
   */
  public static final class ValueConceptServiceFutureStub extends io.grpc.stub.AbstractFutureStub<ValueConceptServiceFutureStub> {
    private ValueConceptServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ValueConceptServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ValueConceptServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<ValueConceptServiceOuterClass.GetValueConceptResponse> getValueConcept(
        ValueConceptServiceOuterClass.GetValueConceptRequest request) {
      // Cancelling the returned future also cancels the underlying call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetValueConceptMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ValueConceptServiceOuterClass.ListValueConceptsResponse> listValueConcepts(
        ValueConceptServiceOuterClass.ListValueConceptsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListValueConceptsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ValueConceptServiceOuterClass.CountValueConceptsResponse> countValueConcepts(
        ValueConceptServiceOuterClass.CountValueConceptsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCountValueConceptsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ValueConceptServiceOuterClass.InsertValueConceptsResponse> insertValueConcepts(
        ValueConceptServiceOuterClass.InsertValueConceptsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getInsertValueConceptsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ValueConceptServiceOuterClass.UpdateValueConceptsResponse> updateValueConcepts(
        ValueConceptServiceOuterClass.UpdateValueConceptsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateValueConceptsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ValueConceptServiceOuterClass.ReplaceValueConceptsResponse> replaceValueConcepts(
        ValueConceptServiceOuterClass.ReplaceValueConceptsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getReplaceValueConceptsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<SemanticsService.Empty> deleteValueConcepts(
        ValueConceptServiceOuterClass.DeleteValueConceptsRequest request) {
      // The future completes with an Empty on success. Any failure, such as UNIMPLEMENTED from a
      // server that did not override delete, arrives as an exception when the future is read.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteValueConceptsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ValueConceptServiceOuterClass.UpsertValueConceptsResponse> upsertValueConcepts(
        ValueConceptServiceOuterClass.UpsertValueConceptsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpsertValueConceptsMethod(), getCallOptions()), request);
    }
  }

  /**
   * Dispatch ids used by bindService and MethodHandlers.invoke. They are distinct, run from 0
   * through 7, and never go on the wire, so they only need to be consistent within this class.
   */
  private static final int METHODID_GET_VALUE_CONCEPT = 0;
  private static final int METHODID_LIST_VALUE_CONCEPTS = 1;
  private static final int METHODID_COUNT_VALUE_CONCEPTS = 2;
  private static final int METHODID_INSERT_VALUE_CONCEPTS = 3;
  private static final int METHODID_UPDATE_VALUE_CONCEPTS = 4;
  private static final int METHODID_REPLACE_VALUE_CONCEPTS = 5;
  private static final int METHODID_DELETE_VALUE_CONCEPTS = 6;
  private static final int METHODID_UPSERT_VALUE_CONCEPTS = 7;

  /**
   * Adapter the server calls for each registered method; bindService creates one instance per
   * method. It implements all four call-shape interfaces, but only the unary invoke has cases,
   * matching the eight unary methods.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service implementation whose overridden methods receive the calls; all eight handlers
     * from one bindService call share it.
     */
    private final ValueConceptServiceImplBase serviceImpl;
    /**
     * One of the METHODID constants. It is fixed at construction and selects the branch taken in
     * invoke.
     */
    private final int methodId;

    MethodHandlers(ValueConceptServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Routes a unary call to the implementation according to methodId. The casts are unchecked and
     * are correct only because bindService builds each handler with the same request and response
     * types as that id's method. For example, id 6 casts to DeleteValueConceptsRequest and an
     * Empty observer and calls deleteValueConcepts.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_GET_VALUE_CONCEPT:
          serviceImpl.getValueConcept((ValueConceptServiceOuterClass.GetValueConceptRequest) request,
              (io.grpc.stub.StreamObserver<ValueConceptServiceOuterClass.GetValueConceptResponse>) responseObserver);
          break;
        case METHODID_LIST_VALUE_CONCEPTS:
          serviceImpl.listValueConcepts((ValueConceptServiceOuterClass.ListValueConceptsRequest) request,
              (io.grpc.stub.StreamObserver<ValueConceptServiceOuterClass.ListValueConceptsResponse>) responseObserver);
          break;
        case METHODID_COUNT_VALUE_CONCEPTS:
          serviceImpl.countValueConcepts((ValueConceptServiceOuterClass.CountValueConceptsRequest) request,
              (io.grpc.stub.StreamObserver<ValueConceptServiceOuterClass.CountValueConceptsResponse>) responseObserver);
          break;
        case METHODID_INSERT_VALUE_CONCEPTS:
          serviceImpl.insertValueConcepts((ValueConceptServiceOuterClass.InsertValueConceptsRequest) request,
              (io.grpc.stub.StreamObserver<ValueConceptServiceOuterClass.InsertValueConceptsResponse>) responseObserver);
          break;
        case METHODID_UPDATE_VALUE_CONCEPTS:
          serviceImpl.updateValueConcepts((ValueConceptServiceOuterClass.UpdateValueConceptsRequest) request,
              (io.grpc.stub.StreamObserver<ValueConceptServiceOuterClass.UpdateValueConceptsResponse>) responseObserver);
          break;
        case METHODID_REPLACE_VALUE_CONCEPTS:
          serviceImpl.replaceValueConcepts((ValueConceptServiceOuterClass.ReplaceValueConceptsRequest) request,
              (io.grpc.stub.StreamObserver<ValueConceptServiceOuterClass.ReplaceValueConceptsResponse>) responseObserver);
          break;
        case METHODID_DELETE_VALUE_CONCEPTS:
          serviceImpl.deleteValueConcepts((ValueConceptServiceOuterClass.DeleteValueConceptsRequest) request,
              (io.grpc.stub.StreamObserver<SemanticsService.Empty>) responseObserver);
          break;
        case METHODID_UPSERT_VALUE_CONCEPTS:
          serviceImpl.upsertValueConcepts((ValueConceptServiceOuterClass.UpsertValueConceptsRequest) request,
              (io.grpc.stub.StreamObserver<ValueConceptServiceOuterClass.UpsertValueConceptsResponse>) responseObserver);
          break;
        // Reached only with an id that has no case above; bindService never supplies such an id.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Entry point for client-streaming and bidi-streaming calls, which must return a request
     * observer. No method here has those shapes, so every id falls to the default and raises
     * AssertionError.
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
   * Shared base for the schema suppliers, which let tooling such as gRPC server reflection map
   * descriptors back to their protobuf definitions.
   */
  private static abstract class ValueConceptServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    ValueConceptServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // The protobuf file descriptor that holds this service and its messages.
      return ValueConceptServiceOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks the service up by its short name within that file; the protobuf library returns null
      // if the file has no service of that name.
      return getFileDescriptor().findServiceByName("ValueConceptService");
    }
  }

  /**
   * Adds nothing to the base. It is the supplier attached at service level in
   * getServiceDescriptor, while each method descriptor gets the method supplier below.
   */
  private static final class ValueConceptServiceFileDescriptorSupplier
      extends ValueConceptServiceBaseDescriptorSupplier {
    ValueConceptServiceFileDescriptorSupplier() {}
  }

  /**
   * Per-method supplier attached to each method descriptor. It resolves the method by name inside
   * the service that the base finds.
   */
  private static final class ValueConceptServiceMethodDescriptorSupplier
      extends ValueConceptServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Short method name such as GetValueConcept, matched exactly against the method names of the
     * protobuf service.
     */
    private final String methodName;

    ValueConceptServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves the method on every call instead of caching it; findMethodByName yields null if
      // the name is not in the service.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for the service-wide descriptor, filled once by getServiceDescriptor.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds the service descriptor once, using the same double-checked locking as the method
   * getters, and lists all eight method descriptors. The method getters are called while this
   * thread already holds the class monitor. Java monitors are reentrant, so their own synchronized
   * blocks do not block this thread.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // A single volatile read on the fast path.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (ValueConceptServiceGrpc.class) {
        // Read again under the lock, so only one descriptor is ever stored even when several
        // threads arrive at once.
        result = serviceDescriptor;
        if (result == null) {
          // Adds the cached method descriptor instances, so the same objects appear here, in
          // bindService and in the stubs. The builder rejects a method whose service part differs
          // from SERVICE_NAME, and rejects duplicate method names.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new ValueConceptServiceFileDescriptorSupplier())
              .addMethod(getGetValueConceptMethod())
              .addMethod(getListValueConceptsMethod())
              .addMethod(getCountValueConceptsMethod())
              .addMethod(getInsertValueConceptsMethod())
              .addMethod(getUpdateValueConceptsMethod())
              .addMethod(getReplaceValueConceptsMethod())
              .addMethod(getDeleteValueConceptsMethod())
              .addMethod(getUpsertValueConceptsMethod())
              .build();
        }
      }
    }
    // Returns the local copy to avoid a second volatile read.
    return result;
  }
}
