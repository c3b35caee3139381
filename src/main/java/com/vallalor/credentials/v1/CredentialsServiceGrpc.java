/*
 * Declares eight unary RPCs of a credentials service for the gRPC Java runtime and connects them
 * to client stubs and a server base class. Each RPC gets a MethodDescriptor that is built on first
 * use and cached in a volatile static field. The descriptor fixes the RPC's full name, its
 * protobuf request and response marshallers, and a supplier for its schema. Clients get an async,
 * blocking or future stub from a Channel, and each stub method starts a call with that shared
 * descriptor and the stub's CallOptions. On the server, a subclass of the abstract base overrides
 * the RPC methods, and bindService pairs each descriptor with a MethodHandlers whose integer id
 * routes each request back to the matching override. Every lazy initialisation here locks on the
 * outer class object.
 */
package com.vallalor.credentials.v1;

import static io.grpc.MethodDescriptor.generateFullMethodName;

// gRPC stubs for the Tableau Credentials Service.
//
// Provides an interface for managing credentials in the
// service, and for fetching credentials from the service
//
public final class CredentialsServiceGrpc {

  /**
   * Private and empty, so the class is never instantiated; every member is static or a nested
   * type.
   */
  private CredentialsServiceGrpc() {}

  /**
   * Prefix of every full method name: generateFullMethodName joins it and the RPC name with a
   * slash, so CreateCredential becomes SERVICE_NAME followed by "/CreateCredential". It is also
   * the name of the ServiceDescriptor built at the end of the class, and each RpcMethod annotation
   * concatenates the same prefix.
   */
  public static final java.lang.String SERVICE_NAME = "tableau.credentials.v1.CredentialsService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage,
      com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId> getCreateCredentialMethod;

  /**
   * Returns the shared descriptor for CreateCredential, which takes a CredentialMessage and
   * answers with a CredentialId. The stubs, bindService and getServiceDescriptor all call it, so
   * client and server use the same name and the same pair of marshallers. The annotation repeats
   * that name, both types and the UNARY kind as compile-time constants.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CreateCredential",
      requestType = com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage.class,
      responseType = com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage,
      com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId> getCreateCredentialMethod() {
    // Local copy, so the volatile field is read only once on the fast path; after the first build,
    // callers return without taking the lock.
    io.grpc.MethodDescriptor<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage, com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId> getCreateCredentialMethod;
    // First check without the lock: if any thread has already published the descriptor, it is
    // reused as is.
    if ((getCreateCredentialMethod = CredentialsServiceGrpc.getCreateCredentialMethod) == null) {
      // Locks on the class object, the same monitor getServiceDescriptor holds while it calls
      // these getters; Java monitors are reentrant, so that nested call cannot block on itself.
      synchronized (CredentialsServiceGrpc.class) {
        // Second check under the lock: a thread that waited here while another thread built the
        // descriptor sees the published value and does not build a duplicate.
        if ((getCreateCredentialMethod = CredentialsServiceGrpc.getCreateCredentialMethod) == null) {
          // One expression assigns both the static field and the local. Because the field is
          // volatile, any thread that later reads a non-null value also sees the fully built
          // descriptor. Each marshaller uses the default instance of its message type as the
          // prototype for parsing, and setSampledToLocalTracing(true) marks the method for local
          // trace sampling.
          CredentialsServiceGrpc.getCreateCredentialMethod = getCreateCredentialMethod =
              io.grpc.MethodDescriptor.<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage, com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CreateCredential"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId.getDefaultInstance()))
              .setSchemaDescriptor(new CredentialsServiceMethodDescriptorSupplier("CreateCredential"))
              .build();
        }
      }
    }
    // Returns the local rather than reading the field again; whichever branch ran has already
    // assigned it, so the result is not null.
    return getCreateCredentialMethod;
  }

  /**
   * Cache for the GetCredential descriptor; null until getGetCredentialMethod first runs, and
   * never reset afterwards.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId,
      com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage> getGetCredentialMethod;

  /**
   * Same double-checked lazy pattern as getCreateCredentialMethod, with the types swapped: a
   * CredentialId request yields a CredentialMessage response.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetCredential",
      requestType = com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId.class,
      responseType = com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId,
      com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage> getGetCredentialMethod() {
    io.grpc.MethodDescriptor<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId, com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage> getGetCredentialMethod;
    if ((getGetCredentialMethod = CredentialsServiceGrpc.getGetCredentialMethod) == null) {
      synchronized (CredentialsServiceGrpc.class) {
        if ((getGetCredentialMethod = CredentialsServiceGrpc.getGetCredentialMethod) == null) {
          // The literal GetCredential appears twice in this builder and again in the annotation.
          // The schema supplier looks the method up by this exact string, so every copy must match
          // the RPC's name in the proto file.
          CredentialsServiceGrpc.getGetCredentialMethod = getGetCredentialMethod =
              io.grpc.MethodDescriptor.<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId, com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetCredential"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage.getDefaultInstance()))
              .setSchemaDescriptor(new CredentialsServiceMethodDescriptorSupplier("GetCredential"))
              .build();
        }
      }
    }
    return getGetCredentialMethod;
  }

  /**
   * Cache for UpdateCredential, whose response type is the protobuf Empty message, so a successful
   * update sends no payload back.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage,
      com.google.protobuf.Empty> getUpdateCredentialMethod;

  /**
   * Builds the UpdateCredential descriptor on first use. Its request is a full CredentialMessage,
   * the same type CreateCredential takes, while its reply is only an Empty acknowledgement.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpdateCredential",
      requestType = com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage,
      com.google.protobuf.Empty> getUpdateCredentialMethod() {
    io.grpc.MethodDescriptor<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage, com.google.protobuf.Empty> getUpdateCredentialMethod;
    if ((getUpdateCredentialMethod = CredentialsServiceGrpc.getUpdateCredentialMethod) == null) {
      synchronized (CredentialsServiceGrpc.class) {
        if ((getUpdateCredentialMethod = CredentialsServiceGrpc.getUpdateCredentialMethod) == null) {
          CredentialsServiceGrpc.getUpdateCredentialMethod = getUpdateCredentialMethod =
              io.grpc.MethodDescriptor.<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "UpdateCredential"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new CredentialsServiceMethodDescriptorSupplier("UpdateCredential"))
              .build();
        }
      }
    }
    return getUpdateCredentialMethod;
  }

  /**
   * Cache for DeleteCredential: a CredentialId goes in and Empty comes out, the same types
   * GetCredentialSummary and UpdateCredential use for their respective sides.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId,
      com.google.protobuf.Empty> getDeleteCredentialMethod;

  /**
   * Returns the DeleteCredential descriptor, built under the class lock on the first call. Its
   * request marshaller parses with CredentialId's default instance and its response marshaller
   * with Empty's.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteCredential",
      requestType = com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId,
      com.google.protobuf.Empty> getDeleteCredentialMethod() {
    io.grpc.MethodDescriptor<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId, com.google.protobuf.Empty> getDeleteCredentialMethod;
    if ((getDeleteCredentialMethod = CredentialsServiceGrpc.getDeleteCredentialMethod) == null) {
      synchronized (CredentialsServiceGrpc.class) {
        if ((getDeleteCredentialMethod = CredentialsServiceGrpc.getDeleteCredentialMethod) == null) {
          CredentialsServiceGrpc.getDeleteCredentialMethod = getDeleteCredentialMethod =
              io.grpc.MethodDescriptor.<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DeleteCredential"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new CredentialsServiceMethodDescriptorSupplier("DeleteCredential"))
              .build();
        }
      }
    }
    return getDeleteCredentialMethod;
  }

  /**
   * Cache for GetServiceActorCredential; it is filled only by the getter below.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId,
      com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage> getGetServiceActorCredentialMethod;

  /**
   * GetServiceActorCredential has the same request and response types as GetCredential and
   * GetWebCredential. Only the full method name tells the three apart on the wire, so changing the
   * name here changes which server handler receives the call.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetServiceActorCredential",
      requestType = com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId.class,
      responseType = com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId,
      com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage> getGetServiceActorCredentialMethod() {
    io.grpc.MethodDescriptor<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId, com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage> getGetServiceActorCredentialMethod;
    if ((getGetServiceActorCredentialMethod = CredentialsServiceGrpc.getGetServiceActorCredentialMethod) == null) {
      synchronized (CredentialsServiceGrpc.class) {
        if ((getGetServiceActorCredentialMethod = CredentialsServiceGrpc.getGetServiceActorCredentialMethod) == null) {
          CredentialsServiceGrpc.getGetServiceActorCredentialMethod = getGetServiceActorCredentialMethod =
              io.grpc.MethodDescriptor.<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId, com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetServiceActorCredential"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage.getDefaultInstance()))
              .setSchemaDescriptor(new CredentialsServiceMethodDescriptorSupplier("GetServiceActorCredential"))
              .build();
        }
      }
    }
    return getGetServiceActorCredentialMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId,
      com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage> getGetWebCredentialMethod;

  /**
   * Descriptor for GetWebCredential, built lazily like the others. Its marshallers are identical
   * to GetCredential's; only the name passed to generateFullMethodName and to the schema supplier
   * differs.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetWebCredential",
      requestType = com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId.class,
      responseType = com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId,
      com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage> getGetWebCredentialMethod() {
    io.grpc.MethodDescriptor<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId, com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage> getGetWebCredentialMethod;
    if ((getGetWebCredentialMethod = CredentialsServiceGrpc.getGetWebCredentialMethod) == null) {
      synchronized (CredentialsServiceGrpc.class) {
        if ((getGetWebCredentialMethod = CredentialsServiceGrpc.getGetWebCredentialMethod) == null) {
          CredentialsServiceGrpc.getGetWebCredentialMethod = getGetWebCredentialMethod =
              io.grpc.MethodDescriptor.<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId, com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetWebCredential"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage.getDefaultInstance()))
              .setSchemaDescriptor(new CredentialsServiceMethodDescriptorSupplier("GetWebCredential"))
              .build();
        }
      }
    }
    return getGetWebCredentialMethod;
  }

  /**
   * Cache for ListCredentials, the only RPC whose request is Empty, so the client sends no
   * parameters.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.credentials.v1.CredentialsServiceProtobuf.ListCredentialsResponse> getListCredentialsMethod;

  /**
   * Returns the ListCredentials descriptor. The method type is UNARY rather than server streaming,
   * so the whole listing arrives in a single ListCredentialsResponse.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListCredentials",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.credentials.v1.CredentialsServiceProtobuf.ListCredentialsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.credentials.v1.CredentialsServiceProtobuf.ListCredentialsResponse> getListCredentialsMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.credentials.v1.CredentialsServiceProtobuf.ListCredentialsResponse> getListCredentialsMethod;
    if ((getListCredentialsMethod = CredentialsServiceGrpc.getListCredentialsMethod) == null) {
      synchronized (CredentialsServiceGrpc.class) {
        if ((getListCredentialsMethod = CredentialsServiceGrpc.getListCredentialsMethod) == null) {
          CredentialsServiceGrpc.getListCredentialsMethod = getListCredentialsMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.credentials.v1.CredentialsServiceProtobuf.ListCredentialsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ListCredentials"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.credentials.v1.CredentialsServiceProtobuf.ListCredentialsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new CredentialsServiceMethodDescriptorSupplier("ListCredentials"))
              .build();
        }
      }
    }
    return getListCredentialsMethod;
  }

  /**
   * Cache for GetCredentialSummary, the only RPC whose response is a CredentialSummary.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId,
      com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialSummary> getGetCredentialSummaryMethod;

  /**
   * Descriptor for GetCredentialSummary, built and cached in the same way as the other seven. Its
   * request is the same CredentialId that the single-credential getters take.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetCredentialSummary",
      requestType = com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId.class,
      responseType = com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialSummary.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId,
      com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialSummary> getGetCredentialSummaryMethod() {
    io.grpc.MethodDescriptor<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId, com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialSummary> getGetCredentialSummaryMethod;
    if ((getGetCredentialSummaryMethod = CredentialsServiceGrpc.getGetCredentialSummaryMethod) == null) {
      synchronized (CredentialsServiceGrpc.class) {
        if ((getGetCredentialSummaryMethod = CredentialsServiceGrpc.getGetCredentialSummaryMethod) == null) {
          CredentialsServiceGrpc.getGetCredentialSummaryMethod = getGetCredentialSummaryMethod =
              io.grpc.MethodDescriptor.<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId, com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialSummary>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetCredentialSummary"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialSummary.getDefaultInstance()))
              .setSchemaDescriptor(new CredentialsServiceMethodDescriptorSupplier("GetCredentialSummary"))
              .build();
        }
      }
    }
    return getGetCredentialSummaryMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static CredentialsServiceStub newStub(io.grpc.Channel channel) {
    // An anonymous StubFactory is the route from outside the stub class to its private
    // constructor. It passes along whatever channel and options the library supplies.
    io.grpc.stub.AbstractStub.StubFactory<CredentialsServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<CredentialsServiceStub>() {
        @java.lang.Override
        public CredentialsServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new CredentialsServiceStub(channel, callOptions);
        }
      };
    // AbstractStub.newStub calls the factory with this channel and default CallOptions. Deadlines
    // and other options are added later with the stub's with... methods, and each of those returns
    // a new stub made by build().
    return CredentialsServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static CredentialsServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern as newStub, producing a stub whose calls wait on the calling thread for
    // the reply.
    io.grpc.stub.AbstractStub.StubFactory<CredentialsServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<CredentialsServiceBlockingStub>() {
        @java.lang.Override
        public CredentialsServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new CredentialsServiceBlockingStub(channel, callOptions);
        }
      };
    // Starts from default CallOptions, so the blocking stub has no deadline until one is added
    // with a with... method.
    return CredentialsServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static CredentialsServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Factory for the future stub. Each of its calls returns at once with a ListenableFuture that
    // completes when the reply or an error arrives.
    io.grpc.stub.AbstractStub.StubFactory<CredentialsServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<CredentialsServiceFutureStub>() {
        @java.lang.Override
        public CredentialsServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new CredentialsServiceFutureStub(channel, callOptions);
        }
      };
    return CredentialsServiceFutureStub.newStub(factory, channel);
  }

  /**
   * <pre>
   * Provides an interface for managing credentials in the
   * service, and for fetching credentials from the service
   * </pre>
   */
  public static abstract class CredentialsServiceImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     * Creates a credential in the service.
     * </pre>
     */
    public void createCredential(com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage request,
        io.grpc.stub.StreamObserver<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId> responseObserver) {
      // Default body: answers through responseObserver with an UNIMPLEMENTED status, taking only
      // the method name from the descriptor. A subclass replaces it and must end the call exactly
      // once, either with onNext carrying the new CredentialId followed by onCompleted, or with
      // onError.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCreateCredentialMethod(), responseObserver);
    }

    /**
     * <pre>
     * Retrieves a credential from the service.
     * </pre>
     */
    public void getCredential(com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId request,
        io.grpc.stub.StreamObserver<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage> responseObserver) {
      // Without an override, GetCredential fails with UNIMPLEMENTED. An override that never calls
      // onCompleted or onError leaves the client's call open.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetCredentialMethod(), responseObserver);
    }

    /**
     * <pre>
     * Updates a credential in the service.
     * </pre>
     */
    public void updateCredential(com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Unimplemented by default. A successful override still sends Empty.getDefaultInstance()
      // through onNext before onCompleted, because the library treats a unary call that completes
      // without any response message as an error.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateCredentialMethod(), responseObserver);
    }

    /**
     * <pre>
     * Deletes a credential in the service.
     * </pre>
     */
    public void deleteCredential(com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Same default UNIMPLEMENTED reply; a successful override must send an Empty message before
      // completing, just as in updateCredential.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteCredentialMethod(), responseObserver);
    }

    /**
     * <pre>
     * Retrieves a service actor credential from the service by its ID.
     * </pre>
     */
    public void getServiceActorCredential(com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId request,
        io.grpc.stub.StreamObserver<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage> responseObserver) {
      // Fails with UNIMPLEMENTED unless overridden; it receives the same CredentialId type as
      // getCredential but is bound to a different RPC name.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetServiceActorCredentialMethod(), responseObserver);
    }

    /**
     * <pre>
     * Retrieves a web credential from the service by its ID.
     * </pre>
     */
    public void getWebCredential(com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId request,
        io.grpc.stub.StreamObserver<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage> responseObserver) {
      // Default UNIMPLEMENTED reply; the override receives requests only for the GetWebCredential
      // name, even though the types match getCredential.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetWebCredentialMethod(), responseObserver);
    }

    /**
     * <pre>
     * Lists the credentials stored in the service
     * </pre>
     */
    public void listCredentials(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.credentials.v1.CredentialsServiceProtobuf.ListCredentialsResponse> responseObserver) {
      // Fails with UNIMPLEMENTED by default. The request is always Empty, so an override decides
      // what to list without any client input.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListCredentialsMethod(), responseObserver);
    }

    /**
     * <pre>
     * Retrieves the credential summary from the service by its ID.
     * </pre>
     */
    public void getCredentialSummary(com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId request,
        io.grpc.stub.StreamObserver<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialSummary> responseObserver) {
      // Default UNIMPLEMENTED reply for GetCredentialSummary; an override answers with one
      // CredentialSummary.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetCredentialSummaryMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change how calls are routed. It builds a ServerServiceDefinition
     * from getServiceDescriptor() and attaches one handler for each of the eight RPCs.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Each addMethod pairs a descriptor with a MethodHandlers that holds this instance and a
      // METHODID constant. The id must name the same RPC as the descriptor, because invoke
      // dispatches on the id alone. An RPC added in only one of these places, getServiceDescriptor
      // or the switch makes build() reject the mismatch with the service descriptor.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getCreateCredentialMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage,
                com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId>(
                  this, METHODID_CREATE_CREDENTIAL)))
          .addMethod(
            getGetCredentialMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId,
                com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage>(
                  this, METHODID_GET_CREDENTIAL)))
          .addMethod(
            getUpdateCredentialMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage,
                com.google.protobuf.Empty>(
                  this, METHODID_UPDATE_CREDENTIAL)))
          .addMethod(
            getDeleteCredentialMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId,
                com.google.protobuf.Empty>(
                  this, METHODID_DELETE_CREDENTIAL)))
          .addMethod(
            getGetServiceActorCredentialMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId,
                com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage>(
                  this, METHODID_GET_SERVICE_ACTOR_CREDENTIAL)))
          .addMethod(
            getGetWebCredentialMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId,
                com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage>(
                  this, METHODID_GET_WEB_CREDENTIAL)))
          .addMethod(
            getListCredentialsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.vallalor.credentials.v1.CredentialsServiceProtobuf.ListCredentialsResponse>(
                  this, METHODID_LIST_CREDENTIALS)))
          .addMethod(
            getGetCredentialSummaryMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId,
                com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialSummary>(
                  this, METHODID_GET_CREDENTIAL_SUMMARY)))
          .build();
    }
  }

  /**
   * <pre>
   * Provides an interface for managing credentials in the
   * service, and for fetching credentials from the service
   * </pre>
   */
  public static final class CredentialsServiceStub extends io.grpc.stub.AbstractAsyncStub<CredentialsServiceStub> {
    /**
     * Private: instances come only from newStub's factory or from build().
     */
    private CredentialsServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by the inherited with... methods to make a copy with new CallOptions; the original
     * stub keeps its own options.
     */
    @java.lang.Override
    protected CredentialsServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new CredentialsServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     * Creates a credential in the service.
     * </pre>
     */
    public void createCredential(com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage request,
        io.grpc.stub.StreamObserver<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId> responseObserver) {
      // Opens a new ClientCall each time with this stub's options and sends the single request.
      // The CredentialId or the error arrives later through responseObserver, and this method
      // returns without waiting for it.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCreateCredentialMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Retrieves a credential from the service.
     * </pre>
     */
    public void getCredential(com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId request,
        io.grpc.stub.StreamObserver<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage> responseObserver) {
      // Same asynchronous pattern: the CredentialMessage or a failure status is delivered to
      // responseObserver, not returned.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetCredentialMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Updates a credential in the service.
     * </pre>
     */
    public void updateCredential(com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Completion is signalled by an Empty response followed by onCompleted on responseObserver,
      // or by onError.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateCredentialMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Deletes a credential in the service.
     * </pre>
     */
    public void deleteCredential(com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Starts DeleteCredential without blocking; success shows up as an Empty message on
      // responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteCredentialMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Retrieves a service actor credential from the service by its ID.
     * </pre>
     */
    public void getServiceActorCredential(com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId request,
        io.grpc.stub.StreamObserver<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage> responseObserver) {
      // Sends a CredentialId under the GetServiceActorCredential name and reports the reply to
      // responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetServiceActorCredentialMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Retrieves a web credential from the service by its ID.
     * </pre>
     */
    public void getWebCredential(com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId request,
        io.grpc.stub.StreamObserver<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage> responseObserver) {
      // Same call shape as getCredential; only the descriptor, and so the method name sent to the
      // server, differs.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetWebCredentialMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Lists the credentials stored in the service
     * </pre>
     */
    public void listCredentials(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.credentials.v1.CredentialsServiceProtobuf.ListCredentialsResponse> responseObserver) {
      // The request argument is an Empty message; the listing comes back in one
      // ListCredentialsResponse on responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListCredentialsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Retrieves the credential summary from the service by its ID.
     * </pre>
     */
    public void getCredentialSummary(com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId request,
        io.grpc.stub.StreamObserver<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialSummary> responseObserver) {
      // Asynchronous GetCredentialSummary call; the summary or an error goes to responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetCredentialSummaryMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * <pre>
   * Provides an interface for managing credentials in the
   * service, and for fetching credentials from the service
   * </pre>
   */
  public static final class CredentialsServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<CredentialsServiceBlockingStub> {
    /**
     * Private: created only by newBlockingStub's factory or by build().
     */
    private CredentialsServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Used by the inherited with... methods; returns a new blocking stub on the given channel with
     * the given options.
     */
    @java.lang.Override
    protected CredentialsServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new CredentialsServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * Creates a credential in the service.
     * </pre>
     */
    public com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId createCredential(com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage request) {
      // Waits on the current thread until the server replies. A non-OK status is thrown as a
      // StatusRuntimeException rather than returned.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCreateCredentialMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Retrieves a credential from the service.
     * </pre>
     */
    public com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage getCredential(com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId request) {
      // Blocks until the CredentialMessage arrives; a failed call throws instead of returning
      // null.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetCredentialMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Updates a credential in the service.
     * </pre>
     */
    public com.google.protobuf.Empty updateCredential(com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage request) {
      // Returns Empty on success, so the only meaningful outcome is whether it throws.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateCredentialMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Deletes a credential in the service.
     * </pre>
     */
    public com.google.protobuf.Empty deleteCredential(com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId request) {
      // Blocking DeleteCredential; like updateCredential, success yields only an Empty message.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteCredentialMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Retrieves a service actor credential from the service by its ID.
     * </pre>
     */
    public com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage getServiceActorCredential(com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId request) {
      // Blocks for the service actor credential, sending the request under its own method name.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetServiceActorCredentialMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Retrieves a web credential from the service by its ID.
     * </pre>
     */
    public com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage getWebCredential(com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId request) {
      // Blocks for the web credential; a missing deadline in the stub's options means it can wait
      // without limit.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetWebCredentialMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Lists the credentials stored in the service
     * </pre>
     */
    public com.vallalor.credentials.v1.CredentialsServiceProtobuf.ListCredentialsResponse listCredentials(com.google.protobuf.Empty request) {
      // Blocking listing call that needs only an Empty request and returns the whole response at
      // once.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListCredentialsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Retrieves the credential summary from the service by its ID.
     * </pre>
     */
    public com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialSummary getCredentialSummary(com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId request) {
      // Blocks until the CredentialSummary arrives or a StatusRuntimeException is thrown.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetCredentialSummaryMethod(), getCallOptions(), request);
    }
  }

  /**
   * <pre>
   * Provides an interface for managing credentials in the
   * service, and for fetching credentials from the service
   * </pre>
   */
  public static final class CredentialsServiceFutureStub extends io.grpc.stub.AbstractFutureStub<CredentialsServiceFutureStub> {
    /**
     * Private: instances come from newFutureStub's factory or from build().
     */
    private CredentialsServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Used by the inherited with... methods to make a future stub with changed options.
     */
    @java.lang.Override
    protected CredentialsServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new CredentialsServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * Creates a credential in the service.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId> createCredential(
        com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage request) {
      // Starts the call and returns a ListenableFuture at once. A failed RPC completes the future
      // exceptionally with the status error, and cancelling the future cancels the call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCreateCredentialMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Retrieves a credential from the service.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage> getCredential(
        com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId request) {
      // Future form of GetCredential; the future's value is the CredentialMessage.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetCredentialMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Updates a credential in the service.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> updateCredential(
        com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage request) {
      // The future completes with an Empty message when the update succeeds.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateCredentialMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Deletes a credential in the service.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> deleteCredential(
        com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId request) {
      // Future form of DeleteCredential; only success or failure of the future carries
      // information.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteCredentialMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Retrieves a service actor credential from the service by its ID.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage> getServiceActorCredential(
        com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId request) {
      // Future for the service actor credential; same types as getCredential, different RPC name.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetServiceActorCredentialMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Retrieves a web credential from the service by its ID.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage> getWebCredential(
        com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId request) {
      // Future for the web credential, started with this stub's CallOptions.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetWebCredentialMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Lists the credentials stored in the service
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.credentials.v1.CredentialsServiceProtobuf.ListCredentialsResponse> listCredentials(
        com.google.protobuf.Empty request) {
      // Future of the full ListCredentialsResponse; the request is always Empty.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListCredentialsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Retrieves the credential summary from the service by its ID.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialSummary> getCredentialSummary(
        com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId request) {
      // Future form of GetCredentialSummary, completing with a CredentialSummary.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetCredentialSummaryMethod(), getCallOptions()), request);
    }
  }

  /**
   * Integer ids that route server calls in MethodHandlers.invoke, numbered 0 to 7 in the order the
   * RPCs are declared. Each must be unique, and each must match both its pairing in bindService
   * and its case in the switch.
   */
  private static final int METHODID_CREATE_CREDENTIAL = 0;
  private static final int METHODID_GET_CREDENTIAL = 1;
  private static final int METHODID_UPDATE_CREDENTIAL = 2;
  private static final int METHODID_DELETE_CREDENTIAL = 3;
  private static final int METHODID_GET_SERVICE_ACTOR_CREDENTIAL = 4;
  private static final int METHODID_GET_WEB_CREDENTIAL = 5;
  private static final int METHODID_LIST_CREDENTIALS = 6;
  private static final int METHODID_GET_CREDENTIAL_SUMMARY = 7;

  /**
   * Adapter between the library's server call handlers and CredentialsServiceImplBase, with one
   * instance per bound RPC. It implements all four handler shapes, but only the unary invoke has
   * cases, since every RPC here is unary.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service whose overrides receive the dispatched calls; all eight handlers created in one
     * bindService call share it.
     */
    private final CredentialsServiceImplBase serviceImpl;
    private final int methodId;

    /**
     * Package-private and created only in bindService, which always passes one of the METHODID
     * constants.
     */
    MethodHandlers(CredentialsServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary entry point: casts the request and observer to the concrete types of the RPC chosen by
     * methodId. The unchecked casts hold only because bindService paired each id with a descriptor
     * of matching types.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_CREATE_CREDENTIAL:
          serviceImpl.createCredential((com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage) request,
              (io.grpc.stub.StreamObserver<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId>) responseObserver);
          break;
        case METHODID_GET_CREDENTIAL:
          serviceImpl.getCredential((com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId) request,
              (io.grpc.stub.StreamObserver<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage>) responseObserver);
          break;
        case METHODID_UPDATE_CREDENTIAL:
          serviceImpl.updateCredential((com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_DELETE_CREDENTIAL:
          serviceImpl.deleteCredential((com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_GET_SERVICE_ACTOR_CREDENTIAL:
          serviceImpl.getServiceActorCredential((com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId) request,
              (io.grpc.stub.StreamObserver<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage>) responseObserver);
          break;
        case METHODID_GET_WEB_CREDENTIAL:
          serviceImpl.getWebCredential((com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId) request,
              (io.grpc.stub.StreamObserver<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage>) responseObserver);
          break;
        case METHODID_LIST_CREDENTIALS:
          serviceImpl.listCredentials((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.vallalor.credentials.v1.CredentialsServiceProtobuf.ListCredentialsResponse>) responseObserver);
          break;
        case METHODID_GET_CREDENTIAL_SUMMARY:
          serviceImpl.getCredentialSummary((com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId) request,
              (io.grpc.stub.StreamObserver<com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialSummary>) responseObserver);
          break;
        // An id with no case is a programming error rather than a client error, so it throws
        // AssertionError instead of replying with a status.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point required by the client, server and bidi streaming interfaces. No RPC
     * here streams, so every id reaches the default and throws.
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
   * Shared base for the schema suppliers; it exposes the protobuf file and service descriptors
   * behind these RPCs to tools that read them at runtime, such as server reflection.
   */
  private static abstract class CredentialsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    CredentialsServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // CredentialsServiceProtobuf provides the proto file descriptor from which the service and
      // method lookups below start.
      return com.vallalor.credentials.v1.CredentialsServiceProtobuf.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks up the short name CredentialsService, not SERVICE_NAME; findServiceByName returns
      // null if that file holds no such service.
      return getFileDescriptor().findServiceByName("CredentialsService");
    }
  }

  /**
   * Attached to the ServiceDescriptor as a whole. It adds nothing to the base, and its separate
   * type marks a file-level schema rather than a method-level one.
   */
  private static final class CredentialsServiceFileDescriptorSupplier
      extends CredentialsServiceBaseDescriptorSupplier {
    CredentialsServiceFileDescriptorSupplier() {}
  }

  /**
   * Attached to each MethodDescriptor; it keeps the RPC name so that method's protobuf descriptor
   * can be found on demand.
   */
  private static final class CredentialsServiceMethodDescriptorSupplier
      extends CredentialsServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Simple RPC name such as GetWebCredential, the same string each descriptor getter passes to
     * generateFullMethodName.
     */
    private final java.lang.String methodName;

    CredentialsServiceMethodDescriptorSupplier(java.lang.String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves through the service lookup on every call; a name not present in the proto makes
      // findMethodByName return null.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for the whole-service descriptor; written once under the class lock and read without the
   * lock afterwards.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Lazily builds the descriptor that lists all eight RPCs. bindService uses it as the basis of
   * the server definition, so its method list must match the handlers added there.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // A single volatile read on the fast path; the local is what gets returned.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // Same monitor as the per-method getters; calling them below while holding it is allowed
      // because Java monitors are reentrant.
      synchronized (CredentialsServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Building calls each method getter, so the first call here also creates every
          // per-method descriptor. ServiceDescriptor checks that each method's service part equals
          // SERVICE_NAME, which generateFullMethodName ensured when each descriptor was built.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new CredentialsServiceFileDescriptorSupplier())
              .addMethod(getCreateCredentialMethod())
              .addMethod(getGetCredentialMethod())
              .addMethod(getUpdateCredentialMethod())
              .addMethod(getDeleteCredentialMethod())
              .addMethod(getGetServiceActorCredentialMethod())
              .addMethod(getGetWebCredentialMethod())
              .addMethod(getListCredentialsMethod())
              .addMethod(getGetCredentialSummaryMethod())
              .build();
        }
      }
    }
    // Non-null whichever branch ran, since a null read always leads to the build under the lock.
    return result;
  }
}
