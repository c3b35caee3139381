/*
 * Wires the ContentEventStream service's three unary calls, ListEvents, ListContentIds and
 * GetTotalContentCount, into gRPC for both clients and servers. Each call gets a MethodDescriptor,
 * built on first use and cached, that holds its full name and protobuf marshallers for its request
 * and response types. The async, blocking and future stubs turn a Channel into calls over those
 * descriptors. On the server, a subclass of ContentEventStreamImplBase is bound through
 * MethodHandlers, which picks the method to run by an integer id. getServiceDescriptor groups the
 * same three descriptors, and the descriptor suppliers link them to the protobuf file descriptor.
 */
package com.vallalor.datacat.eventstream.v1;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

public final class ContentEventStreamGrpc {

  private ContentEventStreamGrpc() {}

  /**
   * Every full method name is this value, a slash and the method name, e.g.
   * "com.vallalor.datacat.eventstream.v1.ContentEventStream/ListEvents". The descriptor builders
   * below repeat it as a literal string, so renaming the service means changing both places.
   */
  public static final String SERVICE_NAME = "com.vallalor.datacat.eventstream.v1.ContentEventStream";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<ContentEventService.ListEventsRequest,
      ContentEventService.ListEventsResponse> getListEventsMethod;

  /**
   * Returns the one shared ListEvents descriptor and builds it the first time it is asked for,
   * using double-checked locking on the class monitor.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListEvents",
      requestType = ContentEventService.ListEventsRequest.class,
      responseType = ContentEventService.ListEventsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ContentEventService.ListEventsRequest,
      ContentEventService.ListEventsResponse> getListEventsMethod() {
    // The volatile field is copied into this local so the fast path reads it only once and returns
    // exactly the instance it tested.
    io.grpc.MethodDescriptor<ContentEventService.ListEventsRequest, ContentEventService.ListEventsResponse> getListEventsMethod;
    // The check outside the lock lets every call after the first skip synchronization.
    if ((getListEventsMethod = ContentEventStreamGrpc.getListEventsMethod) == null) {
      synchronized (ContentEventStreamGrpc.class) {
        // This check is repeated under the lock because another thread may have built the
        // descriptor between the first check and taking the monitor; without it a second
        // descriptor would be built and would replace the first.
        if ((getListEventsMethod = ContentEventStreamGrpc.getListEventsMethod) == null) {
          // The volatile write publishes a fully built descriptor to other threads. The
          // marshallers parse incoming bytes using the default instances' parsers. The supplier
          // name must equal the method name in the protobuf service, since it is later looked up
          // by that name.
          ContentEventStreamGrpc.getListEventsMethod = getListEventsMethod =
              io.grpc.MethodDescriptor.<ContentEventService.ListEventsRequest, ContentEventService.ListEventsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "com.vallalor.datacat.eventstream.v1.ContentEventStream", "ListEvents"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ContentEventService.ListEventsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ContentEventService.ListEventsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ContentEventStreamMethodDescriptorSupplier("ListEvents"))
              .build();
        }
      }
    }
    // The local is returned, not the field, so the caller gets the value that was checked or
    // built, with no extra volatile read.
    return getListEventsMethod;
  }

  private static volatile io.grpc.MethodDescriptor<ContentEventService.ListContentIdsRequest,
      ContentEventService.ListContentIdsResponse> getListContentIdsMethod;

  /**
   * Lazily builds and caches the ListContentIds descriptor, using the same double-checked locking
   * as getListEventsMethod.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListContentIds",
      requestType = ContentEventService.ListContentIdsRequest.class,
      responseType = ContentEventService.ListContentIdsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ContentEventService.ListContentIdsRequest,
      ContentEventService.ListContentIdsResponse> getListContentIdsMethod() {
    io.grpc.MethodDescriptor<ContentEventService.ListContentIdsRequest, ContentEventService.ListContentIdsResponse> getListContentIdsMethod;
    if ((getListContentIdsMethod = ContentEventStreamGrpc.getListContentIdsMethod) == null) {
      synchronized (ContentEventStreamGrpc.class) {
        if ((getListContentIdsMethod = ContentEventStreamGrpc.getListContentIdsMethod) == null) {
          // The name "ListContentIds" is used twice here, in the full method name and in the
          // schema supplier, and both uses must match the protobuf method.
          ContentEventStreamGrpc.getListContentIdsMethod = getListContentIdsMethod =
              io.grpc.MethodDescriptor.<ContentEventService.ListContentIdsRequest, ContentEventService.ListContentIdsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "com.vallalor.datacat.eventstream.v1.ContentEventStream", "ListContentIds"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ContentEventService.ListContentIdsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ContentEventService.ListContentIdsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ContentEventStreamMethodDescriptorSupplier("ListContentIds"))
              .build();
        }
      }
    }
    return getListContentIdsMethod;
  }

  private static volatile io.grpc.MethodDescriptor<ContentEventService.TotalContentCountRequest,
      ContentEventService.TotalContentCountResponse> getGetTotalContentCountMethod;

  /**
   * The accessor is named getGetTotalContentCountMethod because the call itself is named
   * GetTotalContentCount. Its message types, TotalContentCountRequest and
   * TotalContentCountResponse, carry no "Get" prefix.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetTotalContentCount",
      requestType = ContentEventService.TotalContentCountRequest.class,
      responseType = ContentEventService.TotalContentCountResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ContentEventService.TotalContentCountRequest,
      ContentEventService.TotalContentCountResponse> getGetTotalContentCountMethod() {
    io.grpc.MethodDescriptor<ContentEventService.TotalContentCountRequest, ContentEventService.TotalContentCountResponse> getGetTotalContentCountMethod;
    if ((getGetTotalContentCountMethod = ContentEventStreamGrpc.getGetTotalContentCountMethod) == null) {
      synchronized (ContentEventStreamGrpc.class) {
        if ((getGetTotalContentCountMethod = ContentEventStreamGrpc.getGetTotalContentCountMethod) == null) {
          // Built once under the class lock. Like the other two descriptors, it is marked as
          // sampled to local tracing.
          ContentEventStreamGrpc.getGetTotalContentCountMethod = getGetTotalContentCountMethod =
              io.grpc.MethodDescriptor.<ContentEventService.TotalContentCountRequest, ContentEventService.TotalContentCountResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "com.vallalor.datacat.eventstream.v1.ContentEventStream", "GetTotalContentCount"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ContentEventService.TotalContentCountRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ContentEventService.TotalContentCountResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ContentEventStreamMethodDescriptorSupplier("GetTotalContentCount"))
              .build();
        }
      }
    }
    return getGetTotalContentCountMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ContentEventStreamStub newStub(io.grpc.Channel channel) {
    // The factory lets AbstractStub.newStub build the first stub with default CallOptions. Copies
    // made later through with… methods such as withDeadline go through the stub's build method
    // instead.
    io.grpc.stub.AbstractStub.StubFactory<ContentEventStreamStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ContentEventStreamStub>() {
        @java.lang.Override
        public ContentEventStreamStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ContentEventStreamStub(channel, callOptions);
        }
      };
    return ContentEventStreamStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ContentEventStreamBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // The same factory pattern as newStub, but it yields a stub whose calls block until the
    // response arrives.
    io.grpc.stub.AbstractStub.StubFactory<ContentEventStreamBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ContentEventStreamBlockingStub>() {
        @java.lang.Override
        public ContentEventStreamBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ContentEventStreamBlockingStub(channel, callOptions);
        }
      };
    return ContentEventStreamBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ContentEventStreamFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // The same factory pattern again; each call on this stub returns a ListenableFuture.
    io.grpc.stub.AbstractStub.StubFactory<ContentEventStreamFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ContentEventStreamFutureStub>() {
        @java.lang.Override
        public ContentEventStreamFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ContentEventStreamFutureStub(channel, callOptions);
        }
      };
    return ContentEventStreamFutureStub.newStub(factory, channel);
  }

  /**
   * Server base class: a subclass overrides the calls it serves, and bindService exposes them. Any
   * call that is not overridden answers the client with an UNIMPLEMENTED status.
   */
  public static abstract class ContentEventStreamImplBase implements io.grpc.BindableService {

    public void listEvents(ContentEventService.ListEventsRequest request,
        io.grpc.stub.StreamObserver<ContentEventService.ListEventsResponse> responseObserver) {
      // Closes the call with an UNIMPLEMENTED status through the observer; the request is ignored.
      asyncUnimplementedUnaryCall(getListEventsMethod(), responseObserver);
    }

    public void listContentIds(ContentEventService.ListContentIdsRequest request,
        io.grpc.stub.StreamObserver<ContentEventService.ListContentIdsResponse> responseObserver) {
      asyncUnimplementedUnaryCall(getListContentIdsMethod(), responseObserver);
    }

    public void getTotalContentCount(ContentEventService.TotalContentCountRequest request,
        io.grpc.stub.StreamObserver<ContentEventService.TotalContentCountResponse> responseObserver) {
      asyncUnimplementedUnaryCall(getGetTotalContentCountMethod(), responseObserver);
    }

    /**
     * The method is final, so every subclass registers all three methods. Each descriptor is
     * paired with the method id whose switch case casts to that descriptor's message types;
     * pairing an id with the wrong descriptor would make the casts in MethodHandlers.invoke fail
     * at run time.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getListEventsMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                ContentEventService.ListEventsRequest,
                ContentEventService.ListEventsResponse>(
                  this, METHODID_LIST_EVENTS)))
          .addMethod(
            getListContentIdsMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                ContentEventService.ListContentIdsRequest,
                ContentEventService.ListContentIdsResponse>(
                  this, METHODID_LIST_CONTENT_IDS)))
          .addMethod(
            getGetTotalContentCountMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                ContentEventService.TotalContentCountRequest,
                ContentEventService.TotalContentCountResponse>(
                  this, METHODID_GET_TOTAL_CONTENT_COUNT)))
          .build();
    }
  }

  /**
   * Non-blocking client: each method returns at once and delivers the response or the error to the
   * given StreamObserver.
   */
  public static final class ContentEventStreamStub extends io.grpc.stub.AbstractAsyncStub<ContentEventStreamStub> {
    private ContentEventStreamStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ContentEventStreamStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // AbstractStub calls this to produce a copy that carries changed CallOptions; the original
      // stub keeps its options.
      return new ContentEventStreamStub(channel, callOptions);
    }

    public void listEvents(ContentEventService.ListEventsRequest request,
        io.grpc.stub.StreamObserver<ContentEventService.ListEventsResponse> responseObserver) {
      // A fresh ClientCall is created per request from the stub's channel and current options, so
      // deadlines or credentials set with with… apply to that call only.
      asyncUnaryCall(
          getChannel().newCall(getListEventsMethod(), getCallOptions()), request, responseObserver);
    }

    public void listContentIds(ContentEventService.ListContentIdsRequest request,
        io.grpc.stub.StreamObserver<ContentEventService.ListContentIdsResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getListContentIdsMethod(), getCallOptions()), request, responseObserver);
    }

    public void getTotalContentCount(ContentEventService.TotalContentCountRequest request,
        io.grpc.stub.StreamObserver<ContentEventService.TotalContentCountResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getGetTotalContentCountMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Client that holds the calling thread until the reply arrives. A failed call surfaces as a
   * StatusRuntimeException rather than as a return value.
   */
  public static final class ContentEventStreamBlockingStub extends io.grpc.stub.AbstractBlockingStub<ContentEventStreamBlockingStub> {
    private ContentEventStreamBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ContentEventStreamBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ContentEventStreamBlockingStub(channel, callOptions);
    }

    public ContentEventService.ListEventsResponse listEvents(ContentEventService.ListEventsRequest request) {
      // Uses the same cached descriptor as the async stub, so all three stub kinds send identical
      // method names and wire formats.
      return blockingUnaryCall(
          getChannel(), getListEventsMethod(), getCallOptions(), request);
    }

    public ContentEventService.ListContentIdsResponse listContentIds(ContentEventService.ListContentIdsRequest request) {
      return blockingUnaryCall(
          getChannel(), getListContentIdsMethod(), getCallOptions(), request);
    }

    public ContentEventService.TotalContentCountResponse getTotalContentCount(ContentEventService.TotalContentCountRequest request) {
      return blockingUnaryCall(
          getChannel(), getGetTotalContentCountMethod(), getCallOptions(), request);
    }
  }

  /**
   * Client whose calls return a ListenableFuture; the future completes with the response or fails
   * with the call's status.
   */
  public static final class ContentEventStreamFutureStub extends io.grpc.stub.AbstractFutureStub<ContentEventStreamFutureStub> {
    private ContentEventStreamFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ContentEventStreamFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ContentEventStreamFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<ContentEventService.ListEventsResponse> listEvents(
        ContentEventService.ListEventsRequest request) {
      // The call starts as soon as the method is invoked; the future only carries the outcome.
      return futureUnaryCall(
          getChannel().newCall(getListEventsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ContentEventService.ListContentIdsResponse> listContentIds(
        ContentEventService.ListContentIdsRequest request) {
      return futureUnaryCall(
          getChannel().newCall(getListContentIdsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ContentEventService.TotalContentCountResponse> getTotalContentCount(
        ContentEventService.TotalContentCountRequest request) {
      return futureUnaryCall(
          getChannel().newCall(getGetTotalContentCountMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ids from 0 to 2 that link each bound method to its case in MethodHandlers.invoke; each id must
   * be distinct and have a matching case, or dispatch ends in AssertionError.
   */
  private static final int METHODID_LIST_EVENTS = 0;
  private static final int METHODID_LIST_CONTENT_IDS = 1;
  private static final int METHODID_GET_TOTAL_CONTENT_COUNT = 2;

  /**
   * One instance is created per bound method and remembers which service method to run. It
   * implements all four ServerCalls method kinds, but bindService wraps it only with
   * asyncUnaryCall.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service object that receives every dispatched request; it is shared by all three handler
     * instances.
     */
    private final ContentEventStreamImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(ContentEventStreamImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary entry point: the switch picks the service method by id. The unchecked casts are valid
     * only because bindService pairs each id with the descriptor of the same message types.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_LIST_EVENTS:
          serviceImpl.listEvents((ContentEventService.ListEventsRequest) request,
              (io.grpc.stub.StreamObserver<ContentEventService.ListEventsResponse>) responseObserver);
          break;
        case METHODID_LIST_CONTENT_IDS:
          serviceImpl.listContentIds((ContentEventService.ListContentIdsRequest) request,
              (io.grpc.stub.StreamObserver<ContentEventService.ListContentIdsResponse>) responseObserver);
          break;
        case METHODID_GET_TOTAL_CONTENT_COUNT:
          serviceImpl.getTotalContentCount((ContentEventService.TotalContentCountRequest) request,
              (io.grpc.stub.StreamObserver<ContentEventService.TotalContentCountResponse>) responseObserver);
          break;
        // Reached only for an id with no case.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Entry point for client-streaming and bidirectional calls, which take an observer and return
     * one for incoming requests. This service defines no such calls, so the switch has no cases
     * and any id throws AssertionError.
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
   * Gives gRPC access to the protobuf descriptors for this service, for example for server
   * reflection, through the file descriptor of ContentEventService.
   */
  private static abstract class ContentEventStreamBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    ContentEventStreamBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // All lookups start from this file descriptor, so every supplier below depends on the file
      // defining the service and its messages.
      return ContentEventService.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks up the service by its short name inside the file. protobuf returns null if the name
      // is absent, and getMethodDescriptor would then fail on the null.
      return getFileDescriptor().findServiceByName("ContentEventStream");
    }
  }

  /**
   * Attached to the whole service descriptor; it adds nothing to the base class and only marks the
   * file and service level.
   */
  private static final class ContentEventStreamFileDescriptorSupplier
      extends ContentEventStreamBaseDescriptorSupplier {
    ContentEventStreamFileDescriptorSupplier() {}
  }

  /**
   * One is created per method descriptor and narrows the service lookup to a single method by
   * name.
   */
  private static final class ContentEventStreamMethodDescriptorSupplier
      extends ContentEventStreamBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Must equal the method name in the protobuf service; findMethodByName returns null for an
     * unknown name.
     */
    private final String methodName;

    ContentEventStreamMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // The method descriptor is looked up on every call through the file and service lookups;
      // nothing is cached here.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor, built at most once by getServiceDescriptor and published through
   * this volatile field.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds the service descriptor once with the same double-checked locking as the method
   * accessors. bindService also calls it, so the server shares this instance.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (ContentEventStreamGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // The three method getters may lock the same class monitor while it is already held;
          // Java monitors are reentrant, so this does not deadlock. The methods added here match
          // the ones bound in bindService.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new ContentEventStreamFileDescriptorSupplier())
              .addMethod(getListEventsMethod())
              .addMethod(getListContentIdsMethod())
              .addMethod(getGetTotalContentCountMethod())
              .build();
        }
      }
    }
    // Returns the checked or newly built instance from the local, avoiding a second volatile read.
    return result;
  }
}
