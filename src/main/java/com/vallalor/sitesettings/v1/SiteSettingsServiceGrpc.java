/*
 * Client and server plumbing for one unary call, GetSiteSettings, which takes a
 * GetSiteSettingsRequest and returns a GetSiteSettingsResponse. The service descriptor, every stub
 * and the server binding all share one lazily built MethodDescriptor, which carries the full
 * method name and the protobuf marshallers. getServiceDescriptor wraps that descriptor with a
 * schema supplier that reads the protobuf file descriptor from SitesettingsService. Clients create
 * an async, blocking or future stub over a Channel, and each stub call opens a call on that
 * channel with the stub's CallOptions. Servers subclass SiteSettingsServiceImplBase, whose
 * bindService routes incoming calls through MethodHandlers to the overridden getSiteSettings.
 */
package com.vallalor.sitesettings.v1;

public final class SiteSettingsServiceGrpc {

  private SiteSettingsServiceGrpc() {}

  /**
   * Every method name sent on the wire starts with this service name, as the RpcMethod annotation
   * below shows, so it must match the name the other side registered.
   */
  public static final String SERVICE_NAME = "tableau.sitesettings.v1.SiteSettingsService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.sitesettings.v1.GetSiteSettingsRequest,
      com.vallalor.sitesettings.v1.GetSiteSettingsResponse> getGetSiteSettingsMethod;

  /**
   * Returns the shared descriptor and builds it on first use with double-checked locking. The
   * volatile field is read without a lock, and only when it is null does a thread lock the class
   * and check again, so racing first callers all get one instance.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetSiteSettings",
      requestType = com.vallalor.sitesettings.v1.GetSiteSettingsRequest.class,
      responseType = com.vallalor.sitesettings.v1.GetSiteSettingsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.sitesettings.v1.GetSiteSettingsRequest,
      com.vallalor.sitesettings.v1.GetSiteSettingsResponse> getGetSiteSettingsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.sitesettings.v1.GetSiteSettingsRequest, com.vallalor.sitesettings.v1.GetSiteSettingsResponse> getGetSiteSettingsMethod;
    // Copying the volatile field into a local means the common path does a single volatile read
    // and then returns the local.
    if ((getGetSiteSettingsMethod = SiteSettingsServiceGrpc.getGetSiteSettingsMethod) == null) {
      synchronized (SiteSettingsServiceGrpc.class) {
        if ((getGetSiteSettingsMethod = SiteSettingsServiceGrpc.getGetSiteSettingsMethod) == null) {
          // The full name becomes the service name, a slash and "GetSiteSettings". Each marshaller
          // parses and serializes through its message's default instance. The schema supplier lets
          // reflection look this method up by name in the file descriptor.
          SiteSettingsServiceGrpc.getGetSiteSettingsMethod = getGetSiteSettingsMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.sitesettings.v1.GetSiteSettingsRequest, com.vallalor.sitesettings.v1.GetSiteSettingsResponse>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                      "tableau.sitesettings.v1.SiteSettingsService", "GetSiteSettings"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.vallalor.sitesettings.v1.GetSiteSettingsRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.vallalor.sitesettings.v1.GetSiteSettingsResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new SiteSettingsServiceMethodDescriptorSupplier("GetSiteSettings"))
                  .build();
          }
        }
     }
     return getGetSiteSettingsMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static SiteSettingsServiceStub newStub(io.grpc.Channel channel) {
    // AbstractStub.newStub hands this factory the channel along with starting call options; the
    // stub constructors are private, so a stub is created only through this factory or through
    // build.
    return SiteSettingsServiceStub.newStub(
        new io.grpc.stub.AbstractStub.StubFactory<SiteSettingsServiceStub>() {
          @java.lang.Override
          public SiteSettingsServiceStub newStub(io.grpc.Channel channel,
              io.grpc.CallOptions callOptions) {
            return new SiteSettingsServiceStub(channel, callOptions);
          }
        }, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static SiteSettingsServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Calls on this stub hold the calling thread until the single response arrives.
    return SiteSettingsServiceBlockingStub.newStub(
        new io.grpc.stub.AbstractStub.StubFactory<SiteSettingsServiceBlockingStub>() {
          @java.lang.Override
          public SiteSettingsServiceBlockingStub newStub(io.grpc.Channel channel,
              io.grpc.CallOptions callOptions) {
            return new SiteSettingsServiceBlockingStub(channel, callOptions);
          }
        }, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static SiteSettingsServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Calls on this stub return at once with a ListenableFuture for the response.
    return SiteSettingsServiceFutureStub.newStub(
        new io.grpc.stub.AbstractStub.StubFactory<SiteSettingsServiceFutureStub>() {
          @java.lang.Override
          public SiteSettingsServiceFutureStub newStub(io.grpc.Channel channel,
              io.grpc.CallOptions callOptions) {
            return new SiteSettingsServiceFutureStub(channel, callOptions);
          }
        }, channel);
  }

  /**
   * Server-side base class, which a server subclasses to override getSiteSettings.
   */
  public static abstract class SiteSettingsServiceImplBase implements io.grpc.BindableService {

    public void getSiteSettings(com.vallalor.sitesettings.v1.GetSiteSettingsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.sitesettings.v1.GetSiteSettingsResponse> responseObserver) {
      // Without an override, the client gets an UNIMPLEMENTED status and no response.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetSiteSettingsMethod(), responseObserver);
    }

    /**
     * This method is final, so every subclass exposes the same binding: the shared descriptor,
     * served by asyncUnaryCall through a MethodHandlers tagged METHODID_GET_SITE_SETTINGS, which
     * calls back into this instance.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetSiteSettingsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.sitesettings.v1.GetSiteSettingsRequest,
                com.vallalor.sitesettings.v1.GetSiteSettingsResponse>(
                  this, METHODID_GET_SITE_SETTINGS)))
          .build();
    }
  }

  /**
   * Non-blocking stub: the response and any error arrive on the caller's StreamObserver.
   */
  public static final class SiteSettingsServiceStub extends io.grpc.stub.AbstractAsyncStub<SiteSettingsServiceStub> {
    private SiteSettingsServiceStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when a with... method makes a copy with new CallOptions. It returns
     * this subclass so that chained calls keep the stub type.
     */
    @java.lang.Override
    protected SiteSettingsServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new SiteSettingsServiceStub(channel, callOptions);
    }

    public void getSiteSettings(com.vallalor.sitesettings.v1.GetSiteSettingsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.sitesettings.v1.GetSiteSettingsResponse> responseObserver) {
      // Each invocation opens a new ClientCall. The observer then receives either one onNext
      // followed by onCompleted, or onError.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetSiteSettingsMethod(), getCallOptions()), request, responseObserver);
    }
  }

  public static final class SiteSettingsServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<SiteSettingsServiceBlockingStub> {
    private SiteSettingsServiceBlockingStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected SiteSettingsServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new SiteSettingsServiceBlockingStub(channel, callOptions);
    }

    /**
     * A failed call surfaces as a thrown StatusRuntimeException rather than as a return value.
     */
    public com.vallalor.sitesettings.v1.GetSiteSettingsResponse getSiteSettings(com.vallalor.sitesettings.v1.GetSiteSettingsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetSiteSettingsMethod(), getCallOptions(), request);
    }
  }

  public static final class SiteSettingsServiceFutureStub extends io.grpc.stub.AbstractFutureStub<SiteSettingsServiceFutureStub> {
    private SiteSettingsServiceFutureStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected SiteSettingsServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new SiteSettingsServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.sitesettings.v1.GetSiteSettingsResponse> getSiteSettings(
        com.vallalor.sitesettings.v1.GetSiteSettingsRequest request) {
      // The call starts right away, and the future either completes with the response or fails
      // with the call's status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetSiteSettingsMethod(), getCallOptions()), request);
    }
  }

  /**
   * MethodHandlers uses this id to choose the service method, so each method needs a unique id
   * with a matching case in invoke.
   */
  private static final int METHODID_GET_SITE_SETTINGS = 0;

  /**
   * Implements every ServerCalls handler shape so that one class can adapt any kind of call, while
   * the methodId fixed in bindService picks the service method to run.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final SiteSettingsServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(SiteSettingsServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Only the unary id has a case, and any other id ends in an AssertionError.
      switch (methodId) {
        case METHODID_GET_SITE_SETTINGS:
          serviceImpl.getSiteSettings((com.vallalor.sitesettings.v1.GetSiteSettingsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.sitesettings.v1.GetSiteSettingsResponse>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // This form handles streamed input, and the service has no client-streaming or
      // bidi-streaming method, so every call here throws AssertionError.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Gives gRPC reflection access to the protobuf schema: the file descriptor from
   * SitesettingsService, and the service found by name inside it.
   */
  private static abstract class SiteSettingsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    SiteSettingsServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.vallalor.sitesettings.v1.SitesettingsService.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // findServiceByName returns null when no service in the file has this name.
      return getFileDescriptor().findServiceByName("SiteSettingsService");
    }
  }

  private static final class SiteSettingsServiceFileDescriptorSupplier
      extends SiteSettingsServiceBaseDescriptorSupplier {
    SiteSettingsServiceFileDescriptorSupplier() {}
  }

  /**
   * Adds a lookup of one method by the name given at construction, such as "GetSiteSettings".
   */
  private static final class SiteSettingsServiceMethodDescriptorSupplier
      extends SiteSettingsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    SiteSettingsServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked locking as the method descriptor. Building it calls
   * getGetSiteSettingsMethod, which takes the same class lock again; this works because Java
   * monitors are reentrant.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (SiteSettingsServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new SiteSettingsServiceFileDescriptorSupplier())
              .addMethod(getGetSiteSettingsMethod())
              .build();
        }
      }
    }
    return result;
  }
}
