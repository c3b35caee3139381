/*
 * Defines the client and server sides of a gRPC service with six unary webhook calls: test, get,
 * list, create, update and delete. Each call has a MethodDescriptor that is built on first use and
 * cached in a volatile static field. The descriptor fixes the call's full name and the protobuf
 * marshallers for its request and response types. Clients wrap a Channel in one of three stubs
 * (observer callback, blocking, or ListenableFuture), and each stub sends its requests through
 * these descriptors. Servers subclass WebhooksServiceImplBase, whose bindService pairs each
 * descriptor with a MethodHandlers instance that routes incoming requests by integer id.
 * getServiceDescriptor groups the six descriptors under SERVICE_NAME, and the supplier classes
 * expose the matching protobuf descriptors for reflection-based lookups.
 */
package com.vallalor.extensibility.webhooks.v1;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

/**
 * Holds only static members and nested types; the private constructor means no instance of this
 * outer class is ever created.
 */
public final class WebhooksServiceGrpc {

  /**
   * Private so the class can't be instantiated; every entry point is static.
   */
  private WebhooksServiceGrpc() {}

  /**
   * Service name used by getServiceDescriptor. Each method descriptor repeats the same literal, so
   * a rename must change all seven places together, or building the service descriptor rejects the
   * methods whose service part differs.
   */
  public static final String SERVICE_NAME = "tableau.webhooks.v1.WebhooksService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<WebhooksServiceProtobuf.WebhookTestRequest,
      WebhooksServiceProtobuf.WebhookTestResponse> getTestMethod;

  /**
   * Returns the descriptor for the unary "test" call, building it once with double-checked locking
   * so that concurrent first callers share one instance. The full name is the service name, a
   * slash and "test". Each marshaller is built from a message type's default instance and handles
   * serialising and parsing that type.
   */
  public static io.grpc.MethodDescriptor<WebhooksServiceProtobuf.WebhookTestRequest,
      WebhooksServiceProtobuf.WebhookTestResponse> getTestMethod() {
    // Local copy, so that after publication the fast path reads the volatile field only once.
    io.grpc.MethodDescriptor<WebhooksServiceProtobuf.WebhookTestRequest, WebhooksServiceProtobuf.WebhookTestResponse> getTestMethod;
    // Unlocked first check: once the field is set, callers return without ever taking the class
    // lock.
    if ((getTestMethod = WebhooksServiceGrpc.getTestMethod) == null) {
      // Locks the class object, the same monitor used by every other descriptor getter and by
      // getServiceDescriptor, so at most one thread builds at a time.
      synchronized (WebhooksServiceGrpc.class) {
        // Second check under the lock, because another thread may have built and published the
        // descriptor between the first check and acquiring the lock.
        if ((getTestMethod = WebhooksServiceGrpc.getTestMethod) == null) {
          // Assigns the field and the local in one step. The volatile write publishes only a fully
          // built descriptor, so an unsynchronised reader never sees a partial one. The schema
          // supplier carries the proto method name "test" for reflection lookups.
          WebhooksServiceGrpc.getTestMethod = getTestMethod = 
              io.grpc.MethodDescriptor.<WebhooksServiceProtobuf.WebhookTestRequest, WebhooksServiceProtobuf.WebhookTestResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.webhooks.v1.WebhooksService", "test"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  WebhooksServiceProtobuf.WebhookTestRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  WebhooksServiceProtobuf.WebhookTestResponse.getDefaultInstance()))
              .setSchemaDescriptor(new WebhooksServiceMethodDescriptorSupplier("test"))
              .build();
        }
      }
    }
    // Returns the local rather than re-reading the field, which saves a second volatile read.
    return getTestMethod;
  }

  private static volatile io.grpc.MethodDescriptor<WebhooksServiceProtobuf.WebhookGetRequest,
      WebhooksServiceProtobuf.WebhookCRUResponse> getGetMethod;

  /**
   * Same lazy, double-checked pattern as getTestMethod, here for the "get" call. Its response type
   * WebhookCRUResponse is shared with create and update.
   */
  public static io.grpc.MethodDescriptor<WebhooksServiceProtobuf.WebhookGetRequest,
      WebhooksServiceProtobuf.WebhookCRUResponse> getGetMethod() {
    // Local copy of the cached field, read once on the fast path.
    io.grpc.MethodDescriptor<WebhooksServiceProtobuf.WebhookGetRequest, WebhooksServiceProtobuf.WebhookCRUResponse> getGetMethod;
    if ((getGetMethod = WebhooksServiceGrpc.getGetMethod) == null) {
      synchronized (WebhooksServiceGrpc.class) {
        if ((getGetMethod = WebhooksServiceGrpc.getGetMethod) == null) {
          WebhooksServiceGrpc.getGetMethod = getGetMethod = 
              io.grpc.MethodDescriptor.<WebhooksServiceProtobuf.WebhookGetRequest, WebhooksServiceProtobuf.WebhookCRUResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.webhooks.v1.WebhooksService", "get"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  WebhooksServiceProtobuf.WebhookGetRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  WebhooksServiceProtobuf.WebhookCRUResponse.getDefaultInstance()))
              .setSchemaDescriptor(new WebhooksServiceMethodDescriptorSupplier("get"))
              .build();
        }
      }
    }
    return getGetMethod;
  }

  private static volatile io.grpc.MethodDescriptor<WebhooksServiceProtobuf.WebhookListRequest,
      WebhooksServiceProtobuf.WebhookListResponse> getListMethod;

  /**
   * Same lazy pattern for the "list" call, which has its own request and response types,
   * WebhookListRequest and WebhookListResponse.
   */
  public static io.grpc.MethodDescriptor<WebhooksServiceProtobuf.WebhookListRequest,
      WebhooksServiceProtobuf.WebhookListResponse> getListMethod() {
    io.grpc.MethodDescriptor<WebhooksServiceProtobuf.WebhookListRequest, WebhooksServiceProtobuf.WebhookListResponse> getListMethod;
    if ((getListMethod = WebhooksServiceGrpc.getListMethod) == null) {
      synchronized (WebhooksServiceGrpc.class) {
        if ((getListMethod = WebhooksServiceGrpc.getListMethod) == null) {
          WebhooksServiceGrpc.getListMethod = getListMethod = 
              io.grpc.MethodDescriptor.<WebhooksServiceProtobuf.WebhookListRequest, WebhooksServiceProtobuf.WebhookListResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.webhooks.v1.WebhooksService", "list"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  WebhooksServiceProtobuf.WebhookListRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  WebhooksServiceProtobuf.WebhookListResponse.getDefaultInstance()))
              .setSchemaDescriptor(new WebhooksServiceMethodDescriptorSupplier("list"))
              .build();
        }
      }
    }
    return getListMethod;
  }

  private static volatile io.grpc.MethodDescriptor<WebhooksServiceProtobuf.WebhookCreateRequest,
      WebhooksServiceProtobuf.WebhookCRUResponse> getCreateMethod;

  /**
   * Same lazy pattern for the "create" call, whose response type WebhookCRUResponse is the same
   * one used by get and update.
   */
  public static io.grpc.MethodDescriptor<WebhooksServiceProtobuf.WebhookCreateRequest,
      WebhooksServiceProtobuf.WebhookCRUResponse> getCreateMethod() {
    io.grpc.MethodDescriptor<WebhooksServiceProtobuf.WebhookCreateRequest, WebhooksServiceProtobuf.WebhookCRUResponse> getCreateMethod;
    if ((getCreateMethod = WebhooksServiceGrpc.getCreateMethod) == null) {
      synchronized (WebhooksServiceGrpc.class) {
        if ((getCreateMethod = WebhooksServiceGrpc.getCreateMethod) == null) {
          WebhooksServiceGrpc.getCreateMethod = getCreateMethod = 
              io.grpc.MethodDescriptor.<WebhooksServiceProtobuf.WebhookCreateRequest, WebhooksServiceProtobuf.WebhookCRUResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.webhooks.v1.WebhooksService", "create"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  WebhooksServiceProtobuf.WebhookCreateRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  WebhooksServiceProtobuf.WebhookCRUResponse.getDefaultInstance()))
              .setSchemaDescriptor(new WebhooksServiceMethodDescriptorSupplier("create"))
              .build();
        }
      }
    }
    return getCreateMethod;
  }

  private static volatile io.grpc.MethodDescriptor<WebhooksServiceProtobuf.WebhookUpdateRequest,
      WebhooksServiceProtobuf.WebhookCRUResponse> getUpdateMethod;

  /**
   * Same lazy pattern for the "update" call, taking WebhookUpdateRequest and answering with the
   * shared WebhookCRUResponse type.
   */
  public static io.grpc.MethodDescriptor<WebhooksServiceProtobuf.WebhookUpdateRequest,
      WebhooksServiceProtobuf.WebhookCRUResponse> getUpdateMethod() {
    io.grpc.MethodDescriptor<WebhooksServiceProtobuf.WebhookUpdateRequest, WebhooksServiceProtobuf.WebhookCRUResponse> getUpdateMethod;
    if ((getUpdateMethod = WebhooksServiceGrpc.getUpdateMethod) == null) {
      synchronized (WebhooksServiceGrpc.class) {
        if ((getUpdateMethod = WebhooksServiceGrpc.getUpdateMethod) == null) {
          WebhooksServiceGrpc.getUpdateMethod = getUpdateMethod = 
              io.grpc.MethodDescriptor.<WebhooksServiceProtobuf.WebhookUpdateRequest, WebhooksServiceProtobuf.WebhookCRUResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.webhooks.v1.WebhooksService", "update"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  WebhooksServiceProtobuf.WebhookUpdateRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  WebhooksServiceProtobuf.WebhookCRUResponse.getDefaultInstance()))
              .setSchemaDescriptor(new WebhooksServiceMethodDescriptorSupplier("update"))
              .build();
        }
      }
    }
    return getUpdateMethod;
  }

  private static volatile io.grpc.MethodDescriptor<WebhooksServiceProtobuf.WebhookDeleteRequest,
      WebhooksServiceProtobuf.Null> getDeleteMethod;

  /**
   * Same lazy pattern for the "delete" call, whose response type is WebhooksServiceProtobuf.Null
   * rather than one of the webhook response messages.
   */
  public static io.grpc.MethodDescriptor<WebhooksServiceProtobuf.WebhookDeleteRequest,
      WebhooksServiceProtobuf.Null> getDeleteMethod() {
    io.grpc.MethodDescriptor<WebhooksServiceProtobuf.WebhookDeleteRequest, WebhooksServiceProtobuf.Null> getDeleteMethod;
    if ((getDeleteMethod = WebhooksServiceGrpc.getDeleteMethod) == null) {
      synchronized (WebhooksServiceGrpc.class) {
        if ((getDeleteMethod = WebhooksServiceGrpc.getDeleteMethod) == null) {
          WebhooksServiceGrpc.getDeleteMethod = getDeleteMethod = 
              io.grpc.MethodDescriptor.<WebhooksServiceProtobuf.WebhookDeleteRequest, WebhooksServiceProtobuf.Null>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.webhooks.v1.WebhooksService", "delete"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  WebhooksServiceProtobuf.WebhookDeleteRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  WebhooksServiceProtobuf.Null.getDefaultInstance()))
              .setSchemaDescriptor(new WebhooksServiceMethodDescriptorSupplier("delete"))
              .build();
        }
      }
    }
    return getDeleteMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static WebhooksServiceStub newStub(io.grpc.Channel channel) {
    // Each call makes a new stub over the given channel with default CallOptions; the stub holds
    // nothing else, so many stubs can share one channel.
    return new WebhooksServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static WebhooksServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Calls on this stub return the response directly and report a failed call by throwing
    // StatusRuntimeException.
    return new WebhooksServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static WebhooksServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Calls on this stub return at once; the ListenableFuture later completes with the response or
    // fails with the call's error status.
    return new WebhooksServiceFutureStub(channel);
  }

  /**
   * <pre>
   * WebhooksService allows an external application to register itself to receive
   * callback invocations when &lt;object&gt; created, update, or deleted.
   * </pre>
   */
  public static abstract class WebhooksServiceImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     * Tests a webhook, e.g. to confirm the webhook id is correct
     * and that the webhook is working once created.
     * </pre>
     */
    public void test(WebhooksServiceProtobuf.WebhookTestRequest request,
        io.grpc.stub.StreamObserver<WebhooksServiceProtobuf.WebhookTestResponse> responseObserver) {
      // Default used when a server doesn't override test: it answers the client with an
      // UNIMPLEMENTED status rather than leaving the call open. Subclasses override this method to
      // actually serve the call.
      asyncUnimplementedUnaryCall(getTestMethod(), responseObserver);
    }

    /**
     * <pre>
     * To discover how a particular webhook is configured.
     * </pre>
     */
    public void get(WebhooksServiceProtobuf.WebhookGetRequest request,
        io.grpc.stub.StreamObserver<WebhooksServiceProtobuf.WebhookCRUResponse> responseObserver) {
      // Answers UNIMPLEMENTED unless overridden, like every default handler in this base class.
      asyncUnimplementedUnaryCall(getGetMethod(), responseObserver);
    }

    /**
     * <pre>
     * To enumerate the webhooks registered.
     * </pre>
     */
    public void list(WebhooksServiceProtobuf.WebhookListRequest request,
        io.grpc.stub.StreamObserver<WebhooksServiceProtobuf.WebhookListResponse> responseObserver) {
      // Default list handler; a server that leaves it alone replies UNIMPLEMENTED to every list
      // request.
      asyncUnimplementedUnaryCall(getListMethod(), responseObserver);
    }

    /**
     * <pre>
     * To register a new webhook.
     * </pre>
     */
    public void create(WebhooksServiceProtobuf.WebhookCreateRequest request,
        io.grpc.stub.StreamObserver<WebhooksServiceProtobuf.WebhookCRUResponse> responseObserver) {
      // Default create handler, replying UNIMPLEMENTED until a subclass overrides it.
      asyncUnimplementedUnaryCall(getCreateMethod(), responseObserver);
    }

    /**
     * <pre>
     * To update an existing webhook configuration.
     * </pre>
     */
    public void update(WebhooksServiceProtobuf.WebhookUpdateRequest request,
        io.grpc.stub.StreamObserver<WebhooksServiceProtobuf.WebhookCRUResponse> responseObserver) {
      // Default update handler, replying UNIMPLEMENTED until a subclass overrides it.
      asyncUnimplementedUnaryCall(getUpdateMethod(), responseObserver);
    }

    /**
     * <pre>
     * To remove a webhook from the registered set
     * </pre>
     */
    public void delete(WebhooksServiceProtobuf.WebhookDeleteRequest request,
        io.grpc.stub.StreamObserver<WebhooksServiceProtobuf.Null> responseObserver) {
      // Default delete handler; an override must complete the observer with a Null message or an
      // error.
      asyncUnimplementedUnaryCall(getDeleteMethod(), responseObserver);
    }

    /**
     * Final, so subclasses can't change the routing. It builds on getServiceDescriptor, so it must
     * add exactly the six descriptors listed there, one addMethod each.
     */
    @Override public final io.grpc.ServerServiceDefinition bindService() {
      // Each addMethod pairs a descriptor with asyncUnaryCall wrapping a MethodHandlers that holds
      // this instance and a METHODID constant. The constant picks the overridden method, so
      // pairing getGetMethod with METHODID_LIST would cast a WebhookGetRequest to
      // WebhookListRequest and throw ClassCastException.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getTestMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                WebhooksServiceProtobuf.WebhookTestRequest,
                WebhooksServiceProtobuf.WebhookTestResponse>(
                  this, METHODID_TEST)))
          .addMethod(
            getGetMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                WebhooksServiceProtobuf.WebhookGetRequest,
                WebhooksServiceProtobuf.WebhookCRUResponse>(
                  this, METHODID_GET)))
          .addMethod(
            getListMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                WebhooksServiceProtobuf.WebhookListRequest,
                WebhooksServiceProtobuf.WebhookListResponse>(
                  this, METHODID_LIST)))
          .addMethod(
            getCreateMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                WebhooksServiceProtobuf.WebhookCreateRequest,
                WebhooksServiceProtobuf.WebhookCRUResponse>(
                  this, METHODID_CREATE)))
          .addMethod(
            getUpdateMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                WebhooksServiceProtobuf.WebhookUpdateRequest,
                WebhooksServiceProtobuf.WebhookCRUResponse>(
                  this, METHODID_UPDATE)))
          .addMethod(
            getDeleteMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                WebhooksServiceProtobuf.WebhookDeleteRequest,
                WebhooksServiceProtobuf.Null>(
                  this, METHODID_DELETE)))
          .build();
    }
  }

  /**
   * <pre>
   * WebhooksService allows an external application to register itself to receive
   * callback invocations when &lt;object&gt; created, update, or deleted.
   * </pre>
   */
  public static final class WebhooksServiceStub extends io.grpc.stub.AbstractStub<WebhooksServiceStub> {
    /**
     * Private: clients obtain stubs only through newStub, or through build when call options
     * change.
     */
    private WebhooksServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * Used by build to create a copy that carries a different CallOptions on the same channel.
     */
    private WebhooksServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this from its with... methods (for example withDeadline) to return a new
     * stub; the current stub keeps its old options.
     */
    @Override
    protected WebhooksServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // Returns a fresh async stub so that option changes never leak into stubs already handed
      // out.
      return new WebhooksServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     * Tests a webhook, e.g. to confirm the webhook id is correct
     * and that the webhook is working once created.
     * </pre>
     */
    public void test(WebhooksServiceProtobuf.WebhookTestRequest request,
        io.grpc.stub.StreamObserver<WebhooksServiceProtobuf.WebhookTestResponse> responseObserver) {
      // Starts a new ClientCall with this stub's options for every invocation and returns before
      // the reply arrives. The observer then gets onNext followed by onCompleted, or gets onError.
      asyncUnaryCall(
          getChannel().newCall(getTestMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * To discover how a particular webhook is configured.
     * </pre>
     */
    public void get(WebhooksServiceProtobuf.WebhookGetRequest request,
        io.grpc.stub.StreamObserver<WebhooksServiceProtobuf.WebhookCRUResponse> responseObserver) {
      // Non-blocking get; the single WebhookCRUResponse reaches the observer through the same
      // callback sequence as test.
      asyncUnaryCall(
          getChannel().newCall(getGetMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * To enumerate the webhooks registered.
     * </pre>
     */
    public void list(WebhooksServiceProtobuf.WebhookListRequest request,
        io.grpc.stub.StreamObserver<WebhooksServiceProtobuf.WebhookListResponse> responseObserver) {
      // Non-blocking list; a fresh ClientCall is created even if an earlier list call is still
      // running.
      asyncUnaryCall(
          getChannel().newCall(getListMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * To register a new webhook.
     * </pre>
     */
    public void create(WebhooksServiceProtobuf.WebhookCreateRequest request,
        io.grpc.stub.StreamObserver<WebhooksServiceProtobuf.WebhookCRUResponse> responseObserver) {
      // Non-blocking create; the observer's callbacks run after this method has returned.
      asyncUnaryCall(
          getChannel().newCall(getCreateMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * To update an existing webhook configuration.
     * </pre>
     */
    public void update(WebhooksServiceProtobuf.WebhookUpdateRequest request,
        io.grpc.stub.StreamObserver<WebhooksServiceProtobuf.WebhookCRUResponse> responseObserver) {
      // Non-blocking update built the same way, using the update descriptor.
      asyncUnaryCall(
          getChannel().newCall(getUpdateMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * To remove a webhook from the registered set
     * </pre>
     */
    public void delete(WebhooksServiceProtobuf.WebhookDeleteRequest request,
        io.grpc.stub.StreamObserver<WebhooksServiceProtobuf.Null> responseObserver) {
      // Non-blocking delete; success reaches the observer as one Null message.
      asyncUnaryCall(
          getChannel().newCall(getDeleteMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * <pre>
   * WebhooksService allows an external application to register itself to receive
   * callback invocations when &lt;object&gt; created, update, or deleted.
   * </pre>
   */
  public static final class WebhooksServiceBlockingStub extends io.grpc.stub.AbstractStub<WebhooksServiceBlockingStub> {
    /**
     * Private; instances come only from newBlockingStub or from build.
     */
    private WebhooksServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * Used by build to attach new CallOptions while keeping the same channel.
     */
    private WebhooksServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub's with... methods to produce a reconfigured blocking stub.
     */
    @Override
    protected WebhooksServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new WebhooksServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * Tests a webhook, e.g. to confirm the webhook id is correct
     * and that the webhook is working once created.
     * </pre>
     */
    public WebhooksServiceProtobuf.WebhookTestResponse test(WebhooksServiceProtobuf.WebhookTestRequest request) {
      // Blocks the calling thread until the server replies or the call fails. Any deadline added
      // through build's option copies is applied through getCallOptions.
      return blockingUnaryCall(
          getChannel(), getTestMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * To discover how a particular webhook is configured.
     * </pre>
     */
    public WebhooksServiceProtobuf.WebhookCRUResponse get(WebhooksServiceProtobuf.WebhookGetRequest request) {
      // Blocking get returning the shared WebhookCRUResponse type.
      return blockingUnaryCall(
          getChannel(), getGetMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * To enumerate the webhooks registered.
     * </pre>
     */
    public WebhooksServiceProtobuf.WebhookListResponse list(WebhooksServiceProtobuf.WebhookListRequest request) {
      // Blocking list; the caller waits for the whole WebhookListResponse message.
      return blockingUnaryCall(
          getChannel(), getListMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * To register a new webhook.
     * </pre>
     */
    public WebhooksServiceProtobuf.WebhookCRUResponse create(WebhooksServiceProtobuf.WebhookCreateRequest request) {
      // Blocking create; an error status arrives as a thrown exception, not a return value.
      return blockingUnaryCall(
          getChannel(), getCreateMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * To update an existing webhook configuration.
     * </pre>
     */
    public WebhooksServiceProtobuf.WebhookCRUResponse update(WebhooksServiceProtobuf.WebhookUpdateRequest request) {
      // Blocking update, with the same waiting and error behaviour as create.
      return blockingUnaryCall(
          getChannel(), getUpdateMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * To remove a webhook from the registered set
     * </pre>
     */
    public WebhooksServiceProtobuf.Null delete(WebhooksServiceProtobuf.WebhookDeleteRequest request) {
      // Blocking delete; on success it returns the Null response message.
      return blockingUnaryCall(
          getChannel(), getDeleteMethod(), getCallOptions(), request);
    }
  }

  /**
   * <pre>
   * WebhooksService allows an external application to register itself to receive
   * callback invocations when &lt;object&gt; created, update, or deleted.
   * </pre>
   */
  public static final class WebhooksServiceFutureStub extends io.grpc.stub.AbstractStub<WebhooksServiceFutureStub> {
    /**
     * Private; instances come only from newFutureStub or from build.
     */
    private WebhooksServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * Used by build to attach new CallOptions to the same channel.
     */
    private WebhooksServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub's with... methods to produce a reconfigured future stub.
     */
    @Override
    protected WebhooksServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new WebhooksServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * Tests a webhook, e.g. to confirm the webhook id is correct
     * and that the webhook is working once created.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<WebhooksServiceProtobuf.WebhookTestResponse> test(
        WebhooksServiceProtobuf.WebhookTestRequest request) {
      // Starts the call immediately and hands back its future; cancelling that future cancels the
      // underlying call.
      return futureUnaryCall(
          getChannel().newCall(getTestMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * To discover how a particular webhook is configured.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<WebhooksServiceProtobuf.WebhookCRUResponse> get(
        WebhooksServiceProtobuf.WebhookGetRequest request) {
      // Future-returning get; the future resolves to a WebhookCRUResponse.
      return futureUnaryCall(
          getChannel().newCall(getGetMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * To enumerate the webhooks registered.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<WebhooksServiceProtobuf.WebhookListResponse> list(
        WebhooksServiceProtobuf.WebhookListRequest request) {
      // Future-returning list; the future resolves to a WebhookListResponse.
      return futureUnaryCall(
          getChannel().newCall(getListMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * To register a new webhook.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<WebhooksServiceProtobuf.WebhookCRUResponse> create(
        WebhooksServiceProtobuf.WebhookCreateRequest request) {
      // Future-returning create, starting a new ClientCall on every invocation.
      return futureUnaryCall(
          getChannel().newCall(getCreateMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * To update an existing webhook configuration.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<WebhooksServiceProtobuf.WebhookCRUResponse> update(
        WebhooksServiceProtobuf.WebhookUpdateRequest request) {
      // Future-returning update, starting a new ClientCall on every invocation.
      return futureUnaryCall(
          getChannel().newCall(getUpdateMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * To remove a webhook from the registered set
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<WebhooksServiceProtobuf.Null> delete(
        WebhooksServiceProtobuf.WebhookDeleteRequest request) {
      // Future-returning delete; the future resolves to a Null message.
      return futureUnaryCall(
          getChannel().newCall(getDeleteMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ids that bindService gives to MethodHandlers and that invoke switches on. They must stay
   * distinct and each must have a case label; they run 0 to 5 in declaration order.
   */
  private static final int METHODID_TEST = 0;
  private static final int METHODID_GET = 1;
  private static final int METHODID_LIST = 2;
  private static final int METHODID_CREATE = 3;
  private static final int METHODID_UPDATE = 4;
  private static final int METHODID_DELETE = 5;

  /**
   * One adapter class serves every call, and the stored methodId chooses which service method it
   * invokes. It implements all four ServerCalls interfaces, but bindService registers every method
   * through asyncUnaryCall, so the unary invoke is the one reached.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * Server implementation whose overridden methods receive the decoded requests.
     */
    private final WebhooksServiceImplBase serviceImpl;
    /**
     * One of the METHODID constants, fixed at construction and never changed.
     */
    private final int methodId;

    /**
     * Built once per method inside bindService.
     */
    MethodHandlers(WebhooksServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary entry point, called with the already decoded request. The generic casts are unchecked
     * but hold, because bindService pairs each id with a descriptor of exactly those types.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // For example, methodId 3 (METHODID_CREATE) casts the request to WebhookCreateRequest and
      // calls serviceImpl.create with the typed observer.
      switch (methodId) {
        case METHODID_TEST:
          serviceImpl.test((WebhooksServiceProtobuf.WebhookTestRequest) request,
              (io.grpc.stub.StreamObserver<WebhooksServiceProtobuf.WebhookTestResponse>) responseObserver);
          break;
        case METHODID_GET:
          serviceImpl.get((WebhooksServiceProtobuf.WebhookGetRequest) request,
              (io.grpc.stub.StreamObserver<WebhooksServiceProtobuf.WebhookCRUResponse>) responseObserver);
          break;
        case METHODID_LIST:
          serviceImpl.list((WebhooksServiceProtobuf.WebhookListRequest) request,
              (io.grpc.stub.StreamObserver<WebhooksServiceProtobuf.WebhookListResponse>) responseObserver);
          break;
        case METHODID_CREATE:
          serviceImpl.create((WebhooksServiceProtobuf.WebhookCreateRequest) request,
              (io.grpc.stub.StreamObserver<WebhooksServiceProtobuf.WebhookCRUResponse>) responseObserver);
          break;
        case METHODID_UPDATE:
          serviceImpl.update((WebhooksServiceProtobuf.WebhookUpdateRequest) request,
              (io.grpc.stub.StreamObserver<WebhooksServiceProtobuf.WebhookCRUResponse>) responseObserver);
          break;
        case METHODID_DELETE:
          serviceImpl.delete((WebhooksServiceProtobuf.WebhookDeleteRequest) request,
              (io.grpc.stub.StreamObserver<WebhooksServiceProtobuf.Null>) responseObserver);
          break;
        default:
          // Reached only for an id outside 0 to 5, which bindService never supplies.
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point shared by the client-streaming and bidirectional interfaces. This
     * service declares no streaming calls, so the switch has no cases and every id throws.
     */
    @Override
    @SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Common base for the reflection suppliers, linking gRPC descriptors to the protobuf descriptors
   * generated in WebhooksServiceProtobuf.
   */
  private static abstract class WebhooksServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    WebhooksServiceBaseDescriptorSupplier() {}

    @Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Returns the generated file descriptor that holds the service and message definitions.
      return WebhooksServiceProtobuf.getDescriptor();
    }

    @Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks the service up by its simple proto name; protobuf returns null when the file has no
      // service with that name.
      return getFileDescriptor().findServiceByName("WebhooksService");
    }
  }

  /**
   * Supplier attached to the whole ServiceDescriptor; it adds nothing to the base class.
   */
  private static final class WebhooksServiceFileDescriptorSupplier
      extends WebhooksServiceBaseDescriptorSupplier {
    WebhooksServiceFileDescriptorSupplier() {}
  }

  /**
   * Per-method supplier attached to each MethodDescriptor through setSchemaDescriptor.
   */
  private static final class WebhooksServiceMethodDescriptorSupplier
      extends WebhooksServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Proto method name such as "list"; it must match the proto definition exactly, or the lookup
     * finds nothing.
     */
    private final String methodName;

    WebhooksServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves the method through the service descriptor and returns null when no method has
      // this name.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor, published with the same volatile double-checked scheme as the
   * method descriptor fields.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds the descriptor under SERVICE_NAME from all six method descriptors and caches it;
   * bindService and reflection both use it. Calling the method getters inside the lock is safe
   * because Java monitors are reentrant, and those getters lock the same class object.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Single volatile read on the fast path.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (WebhooksServiceGrpc.class) {
        // Re-read under the lock in case another thread published the descriptor first.
        result = serviceDescriptor;
        if (result == null) {
          // ServiceDescriptor checks that method names are unique and share the service name, so a
          // mismatch surfaces here as an IllegalArgumentException on the first call.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new WebhooksServiceFileDescriptorSupplier())
              .addMethod(getTestMethod())
              .addMethod(getGetMethod())
              .addMethod(getListMethod())
              .addMethod(getCreateMethod())
              .addMethod(getUpdateMethod())
              .addMethod(getDeleteMethod())
              .build();
        }
      }
    }
    // After publication, every caller receives this same cached instance.
    return result;
  }
}
