/*
 * Describes a remote data service with four request-response calls and gives the client and server
 * pieces built around it. Each call has a method descriptor that is built on first use and then
 * cached. The client stubs and the server binding both read that shared cache. A client creates an
 * async, blocking or future stub from a channel, and each stub method sends its request through
 * the matching descriptor. On the server side, a subclass of the base class overrides the calls.
 * bindService links each descriptor to a MethodHandlers instance, whose numeric method id selects
 * which override receives the request.
 */
package com.vallalor.recommendations.datamonitoring.data.v1;

import static io.grpc.MethodDescriptor.generateFullMethodName;

public final class DataServiceGrpc {

  /**
   * The private constructor blocks instantiation, so the class is only reached through its static
   * members and nested types.
   */
  private DataServiceGrpc() {}

  /**
   * Every full method name below is this value, a '/', and the call's short name. The builders
   * repeat this service name as a literal, so a rename must update the constant and every literal
   * together, or the annotations and the wire names will differ.
   */
  public static final String SERVICE_NAME = "tableau.recommendations.datamonitoring.data.v1.DataService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.recommendations.datamonitoring.data.v1.GetMarkInfoRequest,
      com.vallalor.recommendations.datamonitoring.data.v1.GetMarkInfoResponse> getGetMarkInfoMethod;

  /**
   * Returns the GetMarkInfo descriptor, building it only once. It uses double-checked locking on
   * the volatile field: the fast path reads the field without a lock, and only the first callers
   * enter the synchronized block. The result is cached for the life of the class, so every stub,
   * the server binding and the service descriptor share one instance.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetMarkInfo",
      requestType = com.vallalor.recommendations.datamonitoring.data.v1.GetMarkInfoRequest.class,
      responseType = com.vallalor.recommendations.datamonitoring.data.v1.GetMarkInfoResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.recommendations.datamonitoring.data.v1.GetMarkInfoRequest,
      com.vallalor.recommendations.datamonitoring.data.v1.GetMarkInfoResponse> getGetMarkInfoMethod() {
    // A local copy lets the volatile field be read once on the fast path and not again at the
    // return.
    io.grpc.MethodDescriptor<com.vallalor.recommendations.datamonitoring.data.v1.GetMarkInfoRequest, com.vallalor.recommendations.datamonitoring.data.v1.GetMarkInfoResponse> getGetMarkInfoMethod;
    // Once the descriptor exists, this unlocked check ends the method without taking the class
    // lock.
    if ((getGetMarkInfoMethod = DataServiceGrpc.getGetMarkInfoMethod) == null) {
      synchronized (DataServiceGrpc.class) {
        // The field is read again under the lock because another thread may have built and stored
        // the descriptor between the first check and acquiring the lock. Without this check, a
        // second descriptor could replace the first one.
        if ((getGetMarkInfoMethod = DataServiceGrpc.getGetMarkInfoMethod) == null) {
          // The descriptor is fully built before it is written to the volatile field, so any
          // thread that sees a non-null value sees a complete object. The marshallers use the
          // message default instances to serialize and parse protobuf bytes. The schema supplier
          // looks up the proto method by the same short name.
          DataServiceGrpc.getGetMarkInfoMethod = getGetMarkInfoMethod =
              io.grpc.MethodDescriptor.<com.vallalor.recommendations.datamonitoring.data.v1.GetMarkInfoRequest, com.vallalor.recommendations.datamonitoring.data.v1.GetMarkInfoResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.recommendations.datamonitoring.data.v1.DataService", "GetMarkInfo"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.recommendations.datamonitoring.data.v1.GetMarkInfoRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.recommendations.datamonitoring.data.v1.GetMarkInfoResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DataServiceMethodDescriptorSupplier("GetMarkInfo"))
              .build();
        }
      }
    }
    // Returns the local copy, which already holds the cached descriptor on both the fast path and
    // the locked path.
    return getGetMarkInfoMethod;
  }

  /**
   * Cache for the GetMarkValueHistory descriptor. It starts null and is set once by the getter
   * below, under the class lock.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueHistoryRequest,
      com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueHistoryResponse> getGetMarkValueHistoryMethod;

  /**
   * Same lazy, double-checked construction as the GetMarkInfo getter. It uses its own field and
   * the short name GetMarkValueHistory, which must match in the annotation, the full method name
   * and the schema supplier.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetMarkValueHistory",
      requestType = com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueHistoryRequest.class,
      responseType = com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueHistoryResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueHistoryRequest,
      com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueHistoryResponse> getGetMarkValueHistoryMethod() {
    io.grpc.MethodDescriptor<com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueHistoryRequest, com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueHistoryResponse> getGetMarkValueHistoryMethod;
    if ((getGetMarkValueHistoryMethod = DataServiceGrpc.getGetMarkValueHistoryMethod) == null) {
      synchronized (DataServiceGrpc.class) {
        if ((getGetMarkValueHistoryMethod = DataServiceGrpc.getGetMarkValueHistoryMethod) == null) {
          DataServiceGrpc.getGetMarkValueHistoryMethod = getGetMarkValueHistoryMethod =
              io.grpc.MethodDescriptor.<com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueHistoryRequest, com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueHistoryResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.recommendations.datamonitoring.data.v1.DataService", "GetMarkValueHistory"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueHistoryRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueHistoryResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DataServiceMethodDescriptorSupplier("GetMarkValueHistory"))
              .build();
        }
      }
    }
    return getGetMarkValueHistoryMethod;
  }

  /**
   * Cache for the GetLastDataFetchTime descriptor. It is null until the first call to its getter.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.recommendations.datamonitoring.data.v1.GetLastDataFetchTimeRequest,
      com.vallalor.recommendations.datamonitoring.data.v1.GetLastDataFetchTimeResponse> getGetLastDataFetchTimeMethod;

  /**
   * Lazily builds and caches the GetLastDataFetchTime descriptor with the same locking rules as
   * the other getters. The lock is the class object, which all four getters and
   * getServiceDescriptor also use.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetLastDataFetchTime",
      requestType = com.vallalor.recommendations.datamonitoring.data.v1.GetLastDataFetchTimeRequest.class,
      responseType = com.vallalor.recommendations.datamonitoring.data.v1.GetLastDataFetchTimeResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.recommendations.datamonitoring.data.v1.GetLastDataFetchTimeRequest,
      com.vallalor.recommendations.datamonitoring.data.v1.GetLastDataFetchTimeResponse> getGetLastDataFetchTimeMethod() {
    io.grpc.MethodDescriptor<com.vallalor.recommendations.datamonitoring.data.v1.GetLastDataFetchTimeRequest, com.vallalor.recommendations.datamonitoring.data.v1.GetLastDataFetchTimeResponse> getGetLastDataFetchTimeMethod;
    if ((getGetLastDataFetchTimeMethod = DataServiceGrpc.getGetLastDataFetchTimeMethod) == null) {
      synchronized (DataServiceGrpc.class) {
        if ((getGetLastDataFetchTimeMethod = DataServiceGrpc.getGetLastDataFetchTimeMethod) == null) {
          DataServiceGrpc.getGetLastDataFetchTimeMethod = getGetLastDataFetchTimeMethod =
              io.grpc.MethodDescriptor.<com.vallalor.recommendations.datamonitoring.data.v1.GetLastDataFetchTimeRequest, com.vallalor.recommendations.datamonitoring.data.v1.GetLastDataFetchTimeResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.recommendations.datamonitoring.data.v1.DataService", "GetLastDataFetchTime"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.recommendations.datamonitoring.data.v1.GetLastDataFetchTimeRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.recommendations.datamonitoring.data.v1.GetLastDataFetchTimeResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DataServiceMethodDescriptorSupplier("GetLastDataFetchTime"))
              .build();
        }
      }
    }
    return getGetLastDataFetchTimeMethod;
  }

  /**
   * Cache for the GetMarkValue descriptor. It is written once under the class lock.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueRequest,
      com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueResponse> getGetMarkValueMethod;

  /**
   * Lazily builds and caches the GetMarkValue descriptor, using the same pattern and the same
   * class lock as the other three getters.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetMarkValue",
      requestType = com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueRequest.class,
      responseType = com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueRequest,
      com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueResponse> getGetMarkValueMethod() {
    io.grpc.MethodDescriptor<com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueRequest, com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueResponse> getGetMarkValueMethod;
    if ((getGetMarkValueMethod = DataServiceGrpc.getGetMarkValueMethod) == null) {
      synchronized (DataServiceGrpc.class) {
        if ((getGetMarkValueMethod = DataServiceGrpc.getGetMarkValueMethod) == null) {
          DataServiceGrpc.getGetMarkValueMethod = getGetMarkValueMethod =
              io.grpc.MethodDescriptor.<com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueRequest, com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.recommendations.datamonitoring.data.v1.DataService", "GetMarkValue"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DataServiceMethodDescriptorSupplier("GetMarkValue"))
              .build();
        }
      }
    }
    return getGetMarkValueMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static DataServiceStub newStub(io.grpc.Channel channel) {
    // The factory lets the gRPC base class create the stub without reaching the private
    // constructor. The stub starts with default call options.
    io.grpc.stub.AbstractStub.StubFactory<DataServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DataServiceStub>() {
        @java.lang.Override
        public DataServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DataServiceStub(channel, callOptions);
        }
      };
    // AbstractStub.newStub calls the factory with the channel and default CallOptions.
    return DataServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static DataServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // This factory follows the same pattern for the blocking stub. Its only job is to call the
    // private constructor.
    io.grpc.stub.AbstractStub.StubFactory<DataServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DataServiceBlockingStub>() {
        @java.lang.Override
        public DataServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DataServiceBlockingStub(channel, callOptions);
        }
      };
    return DataServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static DataServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // This factory follows the same pattern for the future stub.
    io.grpc.stub.AbstractStub.StubFactory<DataServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DataServiceFutureStub>() {
        @java.lang.Override
        public DataServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DataServiceFutureStub(channel, callOptions);
        }
      };
    return DataServiceFutureStub.newStub(factory, channel);
  }

  /**
   * A server subclasses this class and overrides the calls it supports. Any call that is not
   * overridden reaches the default body, which answers the client with an UNIMPLEMENTED status and
   * sends no response message.
   */
  public static abstract class DataServiceImplBase implements io.grpc.BindableService {

    public void getMarkInfo(com.vallalor.recommendations.datamonitoring.data.v1.GetMarkInfoRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.recommendations.datamonitoring.data.v1.GetMarkInfoResponse> responseObserver) {
      // The descriptor is passed here so that the UNIMPLEMENTED status names the full method that
      // was called.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetMarkInfoMethod(), responseObserver);
    }

    public void getMarkValueHistory(com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueHistoryRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueHistoryResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetMarkValueHistoryMethod(), responseObserver);
    }

    public void getLastDataFetchTime(com.vallalor.recommendations.datamonitoring.data.v1.GetLastDataFetchTimeRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.recommendations.datamonitoring.data.v1.GetLastDataFetchTimeResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetLastDataFetchTimeMethod(), responseObserver);
    }

    public void getMarkValue(com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetMarkValueMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change the routing. Each descriptor is paired with a
     * MethodHandlers carrying a method id, and the id must select the switch case whose casts
     * match that descriptor's request and response types. For example, a GetMarkValue request
     * arrives with id 3 and reaches getMarkValue.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetMarkInfoMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.recommendations.datamonitoring.data.v1.GetMarkInfoRequest,
                com.vallalor.recommendations.datamonitoring.data.v1.GetMarkInfoResponse>(
                  this, METHODID_GET_MARK_INFO)))
          .addMethod(
            getGetMarkValueHistoryMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueHistoryRequest,
                com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueHistoryResponse>(
                  this, METHODID_GET_MARK_VALUE_HISTORY)))
          .addMethod(
            getGetLastDataFetchTimeMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.recommendations.datamonitoring.data.v1.GetLastDataFetchTimeRequest,
                com.vallalor.recommendations.datamonitoring.data.v1.GetLastDataFetchTimeResponse>(
                  this, METHODID_GET_LAST_DATA_FETCH_TIME)))
          .addMethod(
            getGetMarkValueMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueRequest,
                com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueResponse>(
                  this, METHODID_GET_MARK_VALUE)))
          .build();
    }
  }

  /**
   * The async stub is immutable. The gRPC base class uses build to make copies with changed
   * options, such as a deadline, while keeping the same channel.
   */
  public static final class DataServiceStub extends io.grpc.stub.AbstractAsyncStub<DataServiceStub> {
    private DataServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected DataServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Called by the base class whenever a with-method needs a copy that carries the new call
      // options.
      return new DataServiceStub(channel, callOptions);
    }

    /**
     * Starts the call and returns at once. The result arrives later on the observer as one onNext
     * then onCompleted, or as onError carrying the failure status.
     */
    public void getMarkInfo(com.vallalor.recommendations.datamonitoring.data.v1.GetMarkInfoRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.recommendations.datamonitoring.data.v1.GetMarkInfoResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetMarkInfoMethod(), getCallOptions()), request, responseObserver);
    }

    public void getMarkValueHistory(com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueHistoryRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueHistoryResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetMarkValueHistoryMethod(), getCallOptions()), request, responseObserver);
    }

    public void getLastDataFetchTime(com.vallalor.recommendations.datamonitoring.data.v1.GetLastDataFetchTimeRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.recommendations.datamonitoring.data.v1.GetLastDataFetchTimeResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetLastDataFetchTimeMethod(), getCallOptions()), request, responseObserver);
    }

    public void getMarkValue(com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetMarkValueMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Each method of the blocking stub waits on the calling thread until the unary response or an
   * error arrives.
   */
  public static final class DataServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<DataServiceBlockingStub> {
    private DataServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected DataServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DataServiceBlockingStub(channel, callOptions);
    }

    public com.vallalor.recommendations.datamonitoring.data.v1.GetMarkInfoResponse getMarkInfo(com.vallalor.recommendations.datamonitoring.data.v1.GetMarkInfoRequest request) {
      // blockingUnaryCall returns the single response or throws StatusRuntimeException when the
      // call ends with a non-OK status.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetMarkInfoMethod(), getCallOptions(), request);
    }

    public com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueHistoryResponse getMarkValueHistory(com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueHistoryRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetMarkValueHistoryMethod(), getCallOptions(), request);
    }

    public com.vallalor.recommendations.datamonitoring.data.v1.GetLastDataFetchTimeResponse getLastDataFetchTime(com.vallalor.recommendations.datamonitoring.data.v1.GetLastDataFetchTimeRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetLastDataFetchTimeMethod(), getCallOptions(), request);
    }

    public com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueResponse getMarkValue(com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetMarkValueMethod(), getCallOptions(), request);
    }
  }

  /**
   * Each method of the future stub returns a ListenableFuture at once, so callers can add
   * listeners or wait on it.
   */
  public static final class DataServiceFutureStub extends io.grpc.stub.AbstractFutureStub<DataServiceFutureStub> {
    private DataServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected DataServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DataServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.recommendations.datamonitoring.data.v1.GetMarkInfoResponse> getMarkInfo(
        com.vallalor.recommendations.datamonitoring.data.v1.GetMarkInfoRequest request) {
      // The future completes with the response, or fails with a status exception if the call ends
      // with an error.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetMarkInfoMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueHistoryResponse> getMarkValueHistory(
        com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueHistoryRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetMarkValueHistoryMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.recommendations.datamonitoring.data.v1.GetLastDataFetchTimeResponse> getLastDataFetchTime(
        com.vallalor.recommendations.datamonitoring.data.v1.GetLastDataFetchTimeRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetLastDataFetchTimeMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueResponse> getMarkValue(
        com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetMarkValueMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids are the only link between bindService and the switch in MethodHandlers. The four
   * values must stay distinct, and each must appear in both places.
   */
  private static final int METHODID_GET_MARK_INFO = 0;
  private static final int METHODID_GET_MARK_VALUE_HISTORY = 1;
  private static final int METHODID_GET_LAST_DATA_FETCH_TIME = 2;
  private static final int METHODID_GET_MARK_VALUE = 3;

  /**
   * One class implements all four gRPC handler shapes, so a single type serves any call kind. Only
   * the unary shape is registered in bindService, because all four calls are unary.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The server object that the requests are handed to.
     */
    private final DataServiceImplBase serviceImpl;
    /**
     * Chooses the switch case. It is fixed at construction, so one handler instance always serves
     * one call.
     */
    private final int methodId;

    MethodHandlers(DataServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Routes a unary request to the override its id selects. The unchecked casts hold because
     * bindService builds each handler with the id whose descriptor has those same request and
     * response types.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_GET_MARK_INFO:
          serviceImpl.getMarkInfo((com.vallalor.recommendations.datamonitoring.data.v1.GetMarkInfoRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.recommendations.datamonitoring.data.v1.GetMarkInfoResponse>) responseObserver);
          break;
        case METHODID_GET_MARK_VALUE_HISTORY:
          serviceImpl.getMarkValueHistory((com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueHistoryRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueHistoryResponse>) responseObserver);
          break;
        case METHODID_GET_LAST_DATA_FETCH_TIME:
          serviceImpl.getLastDataFetchTime((com.vallalor.recommendations.datamonitoring.data.v1.GetLastDataFetchTimeRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.recommendations.datamonitoring.data.v1.GetLastDataFetchTimeResponse>) responseObserver);
          break;
        case METHODID_GET_MARK_VALUE:
          serviceImpl.getMarkValue((com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueResponse>) responseObserver);
          break;
        // Reached only if a handler is built with an id other than 0 to 3.
        default:
          throw new AssertionError();
      }
    }

    /**
     * This is the entry point for client-streaming and bidirectional calls. No id here is
     * streaming, so every call falls to the default branch and throws.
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
   * Exposes the proto schema to tools that inspect a service through its descriptors. The service
   * descriptor is looked up by the name DataService inside the file descriptor, and
   * findServiceByName returns null when no service has that name.
   */
  private static abstract class DataServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    DataServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.vallalor.recommendations.datamonitoring.data.v1.DataServiceOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("DataService");
    }
  }

  /**
   * Attached only to the whole-service descriptor built in getServiceDescriptor. It inherits both
   * lookups unchanged.
   */
  private static final class DataServiceFileDescriptorSupplier
      extends DataServiceBaseDescriptorSupplier {
    DataServiceFileDescriptorSupplier() {}
  }

  /**
   * Attached to each method descriptor, and holds that method's short proto name.
   */
  private static final class DataServiceMethodDescriptorSupplier
      extends DataServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Must equal the method name in the proto file, or the lookup below finds nothing.
     */
    private final String methodName;

    DataServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Runs the lookup on each call and caches nothing. findMethodByName returns null if the name
      // is absent.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for the service descriptor. It is null until getServiceDescriptor first runs.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds the service descriptor once, using the same double-checked locking as the method
   * getters. The four method getters also lock on the class object, but Java monitors are
   * reentrant, so calling them while holding the lock cannot deadlock. Each getter returns its
   * cached descriptor, so the service lists the same instances that the stubs use.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (DataServiceGrpc.class) {
        // The field is read again under the lock so that a descriptor built by another thread in
        // the meantime is reused rather than rebuilt.
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new DataServiceFileDescriptorSupplier())
              .addMethod(getGetMarkInfoMethod())
              .addMethod(getGetMarkValueHistoryMethod())
              .addMethod(getGetLastDataFetchTimeMethod())
              .addMethod(getGetMarkValueMethod())
              .build();
        }
      }
    }
    // Returns the local copy, which avoids a second read of the volatile field.
    return result;
  }
}
