/*
 * Defines the FlowOrchestration RPC service on the protobuf Service API in four shapes: an
 * abstract asynchronous service that servers extend, adapters that wrap an Interface or
 * BlockingInterface implementation, and client stubs that forward each call over an RpcChannel or
 * BlockingRpcChannel. Every path identifies the six operations by their index in the service
 * descriptor returned by getDescriptor, from 0 for runFlow to 5 for getAttachmentGenerationStatus.
 * Incoming generic calls are checked against that descriptor, switched on the index, cast to the
 * concrete request type and dispatched. Outgoing stub calls look the method up by the same index
 * and pass the response default instance as the prototype for decoding.
 */
package com.vallalor.flow.orchestration.protobuf;

/**
 * Server-side base: subclasses implement the six abstract operations, and the final callMethod,
 * getRequestPrototype and getResponsePrototype route generic Service calls to them by descriptor
 * index.
 */
public abstract class FlowOrchestrationService implements com.google.protobuf.Service {
  /**
   * Protected, so only subclasses can be created, such as the anonymous one in
   * newReflectiveService and Stub.
   */
  protected FlowOrchestrationService() {}

  /**
   * Callback-style contract with the same six operations as the abstract methods below, so an
   * implementation can become a full Service through newReflectiveService without subclassing.
   * Each method delivers its result through done rather than returning it.
   */
  public interface Interface {
    public abstract void runFlow(
        com.google.protobuf.RpcController controller,
        RunFlowRequest request,
        com.google.protobuf.RpcCallback<RunFlowResponse> done);

    public abstract void getFlowRunStatus(
        com.google.protobuf.RpcController controller,
        GetFlowRunStatusRequest request,
        com.google.protobuf.RpcCallback<GetFlowRunStatusResponse> done);

    public abstract void cancelFlowRun(
        com.google.protobuf.RpcController controller,
        CancelFlowRunRequest request,
        com.google.protobuf.RpcCallback<CancelFlowRunResponse> done);

    public abstract void getVersion(
        com.google.protobuf.RpcController controller,
        GetVersionRequest request,
        com.google.protobuf.RpcCallback<GetVersionResponse> done);

    public abstract void generateFlowModel(
        com.google.protobuf.RpcController controller,
        GenerateFlowModelRequest request,
        com.google.protobuf.RpcCallback<GenerateFlowModelResponse> done);

    public abstract void getAttachmentGenerationStatus(
        com.google.protobuf.RpcController controller,
        GetAttachmentGenerationStatusRequest request,
        com.google.protobuf.RpcCallback<GetAttachmentGenerationStatusResponse> done);

  }

  /**
   * Wraps impl in an anonymous subclass whose six overrides forward controller, request and
   * callback unchanged, so the inherited callMethod does the descriptor check and dispatch while
   * impl only supplies the behaviour. The impl reference is captured, so the wrapper always calls
   * that same object.
   */
  public static com.google.protobuf.Service newReflectiveService(final Interface impl) {
    return new FlowOrchestrationService() {
      @java.lang.Override
      public  void runFlow(
          com.google.protobuf.RpcController controller,
          RunFlowRequest request,
          com.google.protobuf.RpcCallback<RunFlowResponse> done) {
        // The same done callback is passed on, so impl decides when the response is delivered.
        impl.runFlow(controller, request, done);
      }

      @java.lang.Override
      public  void getFlowRunStatus(
          com.google.protobuf.RpcController controller,
          GetFlowRunStatusRequest request,
          com.google.protobuf.RpcCallback<GetFlowRunStatusResponse> done) {
        impl.getFlowRunStatus(controller, request, done);
      }

      @java.lang.Override
      public  void cancelFlowRun(
          com.google.protobuf.RpcController controller,
          CancelFlowRunRequest request,
          com.google.protobuf.RpcCallback<CancelFlowRunResponse> done) {
        impl.cancelFlowRun(controller, request, done);
      }

      @java.lang.Override
      public  void getVersion(
          com.google.protobuf.RpcController controller,
          GetVersionRequest request,
          com.google.protobuf.RpcCallback<GetVersionResponse> done) {
        impl.getVersion(controller, request, done);
      }

      @java.lang.Override
      public  void generateFlowModel(
          com.google.protobuf.RpcController controller,
          GenerateFlowModelRequest request,
          com.google.protobuf.RpcCallback<GenerateFlowModelResponse> done) {
        impl.generateFlowModel(controller, request, done);
      }

      @java.lang.Override
      public  void getAttachmentGenerationStatus(
          com.google.protobuf.RpcController controller,
          GetAttachmentGenerationStatusRequest request,
          com.google.protobuf.RpcCallback<GetAttachmentGenerationStatusResponse> done) {
        impl.getAttachmentGenerationStatus(controller, request, done);
      }

    };
  }

  /**
   * Builds a BlockingService around a synchronous BlockingInterface implementation; it is not a
   * FlowOrchestrationService subclass, so it repeats the descriptor check and index switch in its
   * own three methods.
   */
  public static com.google.protobuf.BlockingService
      newReflectiveBlockingService(final BlockingInterface impl) {
    return new com.google.protobuf.BlockingService() {
      public final com.google.protobuf.Descriptors.ServiceDescriptor
          getDescriptorForType() {
        // Resolves to the enclosing class's static getDescriptor, so both adapters and both stubs
        // use the same service descriptor.
        return getDescriptor();
      }

      public final com.google.protobuf.Message callBlockingMethod(
          com.google.protobuf.Descriptors.MethodDescriptor method,
          com.google.protobuf.RpcController controller,
          com.google.protobuf.Message request)
          throws com.google.protobuf.ServiceException {
        // Descriptors are compared by identity: a method descriptor from any other service, even
        // one with the same method names, is rejected here before any cast.
        if (method.getService() != getDescriptor()) {
          throw new java.lang.IllegalArgumentException(
            "Service.callBlockingMethod() given method descriptor for " +
            "wrong service type.");
        }
        // Indexes 0 to 5 follow the order of methods in the descriptor. The casts throw
        // ClassCastException if request is not the concrete type for that index, and a
        // ServiceException from impl propagates to the caller.
        switch(method.getIndex()) {
          case 0:
            return impl.runFlow(controller, (RunFlowRequest)request);
          case 1:
            return impl.getFlowRunStatus(controller, (GetFlowRunStatusRequest)request);
          case 2:
            return impl.cancelFlowRun(controller, (CancelFlowRunRequest)request);
          case 3:
            return impl.getVersion(controller, (GetVersionRequest)request);
          case 4:
            return impl.generateFlowModel(controller, (GenerateFlowModelRequest)request);
          case 5:
            return impl.getAttachmentGenerationStatus(controller, (GetAttachmentGenerationStatusRequest)request);
          default:
            // Reached only if the descriptor reports an index outside 0 to 5, meaning the switch
            // and the service definition no longer match.
            throw new java.lang.AssertionError("Can't get here.");
        }
      }

      // Returns the empty default message for the method's request type, which callers use as the
      // prototype for parsing incoming requests; the mapping is the same as in getRequestPrototype
      // further below.
      public final com.google.protobuf.Message
          getRequestPrototype(
          com.google.protobuf.Descriptors.MethodDescriptor method) {
        if (method.getService() != getDescriptor()) {
          throw new java.lang.IllegalArgumentException(
            "Service.getRequestPrototype() given method " +
            "descriptor for wrong service type.");
        }
        switch(method.getIndex()) {
          case 0:
            return RunFlowRequest.getDefaultInstance();
          case 1:
            return GetFlowRunStatusRequest.getDefaultInstance();
          case 2:
            return CancelFlowRunRequest.getDefaultInstance();
          case 3:
            return GetVersionRequest.getDefaultInstance();
          case 4:
            return GenerateFlowModelRequest.getDefaultInstance();
          case 5:
            return GetAttachmentGenerationStatusRequest.getDefaultInstance();
          default:
            throw new java.lang.AssertionError("Can't get here.");
        }
      }

      // Mirrors getRequestPrototype for responses; for example, a descriptor with index 3 yields
      // GetVersionResponse.getDefaultInstance().
      public final com.google.protobuf.Message
          getResponsePrototype(
          com.google.protobuf.Descriptors.MethodDescriptor method) {
        if (method.getService() != getDescriptor()) {
          throw new java.lang.IllegalArgumentException(
            "Service.getResponsePrototype() given method " +
            "descriptor for wrong service type.");
        }
        switch(method.getIndex()) {
          case 0:
            return RunFlowResponse.getDefaultInstance();
          case 1:
            return GetFlowRunStatusResponse.getDefaultInstance();
          case 2:
            return CancelFlowRunResponse.getDefaultInstance();
          case 3:
            return GetVersionResponse.getDefaultInstance();
          case 4:
            return GenerateFlowModelResponse.getDefaultInstance();
          case 5:
            return GetAttachmentGenerationStatusResponse.getDefaultInstance();
          default:
            throw new java.lang.AssertionError("Can't get here.");
        }
      }

    };
  }

  /**
   * Abstract asynchronous operations that a concrete server or the reflective wrapper supplies;
   * callMethod reaches each one through its descriptor index.
   */
  public abstract void runFlow(
      com.google.protobuf.RpcController controller,
      RunFlowRequest request,
      com.google.protobuf.RpcCallback<RunFlowResponse> done);

  public abstract void getFlowRunStatus(
      com.google.protobuf.RpcController controller,
      GetFlowRunStatusRequest request,
      com.google.protobuf.RpcCallback<GetFlowRunStatusResponse> done);

  public abstract void cancelFlowRun(
      com.google.protobuf.RpcController controller,
      CancelFlowRunRequest request,
      com.google.protobuf.RpcCallback<CancelFlowRunResponse> done);

  public abstract void getVersion(
      com.google.protobuf.RpcController controller,
      GetVersionRequest request,
      com.google.protobuf.RpcCallback<GetVersionResponse> done);

  public abstract void generateFlowModel(
      com.google.protobuf.RpcController controller,
      GenerateFlowModelRequest request,
      com.google.protobuf.RpcCallback<GenerateFlowModelResponse> done);

  public abstract void getAttachmentGenerationStatus(
      com.google.protobuf.RpcController controller,
      GetAttachmentGenerationStatusRequest request,
      com.google.protobuf.RpcCallback<GetAttachmentGenerationStatusResponse> done);

  /**
   * Looks up the service descriptor on every call: the first service declared in
   * FlowOrchestrationServiceOuterClass's file descriptor. The identity checks and every
   * getMethods().get(n) lookup in this class depend on that lookup returning the same object each
   * time.
   */
  public static final
      com.google.protobuf.Descriptors.ServiceDescriptor
      getDescriptor() {
    return com.vallalor.flow.orchestration.protobuf.FlowOrchestrationServiceOuterClass.getDescriptor().getServices().get(0);
  }
  /**
   * Final, so a subclass cannot report a descriptor other than the one callMethod validates
   * against.
   */
  public final com.google.protobuf.Descriptors.ServiceDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }

  /**
   * Generic entry point for RPC servers: it validates the descriptor, casts request to the
   * concrete type for the index and calls the matching abstract method on this object.
   */
  public final void callMethod(
      com.google.protobuf.Descriptors.MethodDescriptor method,
      com.google.protobuf.RpcController controller,
      com.google.protobuf.Message request,
      com.google.protobuf.RpcCallback<
        com.google.protobuf.Message> done) {
    if (method.getService() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "Service.callMethod() given method descriptor for wrong " +
        "service type.");
    }
    switch(method.getIndex()) {
      case 0:
        // specializeCallback adapts the untyped done into a typed RpcCallback by casting the
        // response, so the subclass can hand back a RunFlowResponse directly.
        this.runFlow(controller, (RunFlowRequest)request,
          com.google.protobuf.RpcUtil.<RunFlowResponse>specializeCallback(
            done));
        // Returns right after dispatch; the response arrives later through done, so no value is
        // produced here.
        return;
      case 1:
        this.getFlowRunStatus(controller, (GetFlowRunStatusRequest)request,
          com.google.protobuf.RpcUtil.<GetFlowRunStatusResponse>specializeCallback(
            done));
        return;
      case 2:
        this.cancelFlowRun(controller, (CancelFlowRunRequest)request,
          com.google.protobuf.RpcUtil.<CancelFlowRunResponse>specializeCallback(
            done));
        return;
      case 3:
        this.getVersion(controller, (GetVersionRequest)request,
          com.google.protobuf.RpcUtil.<GetVersionResponse>specializeCallback(
            done));
        return;
      case 4:
        this.generateFlowModel(controller, (GenerateFlowModelRequest)request,
          com.google.protobuf.RpcUtil.<GenerateFlowModelResponse>specializeCallback(
            done));
        return;
      case 5:
        this.getAttachmentGenerationStatus(controller, (GetAttachmentGenerationStatusRequest)request,
          com.google.protobuf.RpcUtil.<GetAttachmentGenerationStatusResponse>specializeCallback(
            done));
        return;
      default:
        // Reachable only when the descriptor index falls outside 0 to 5.
        throw new java.lang.AssertionError("Can't get here.");
    }
  }

  /**
   * Server-side counterpart of the blocking adapter's request prototype lookup; the index-to-type
   * mapping must stay identical in both.
   */
  public final com.google.protobuf.Message
      getRequestPrototype(
      com.google.protobuf.Descriptors.MethodDescriptor method) {
    if (method.getService() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "Service.getRequestPrototype() given method " +
        "descriptor for wrong service type.");
    }
    switch(method.getIndex()) {
      case 0:
        return RunFlowRequest.getDefaultInstance();
      case 1:
        return GetFlowRunStatusRequest.getDefaultInstance();
      case 2:
        return CancelFlowRunRequest.getDefaultInstance();
      case 3:
        return GetVersionRequest.getDefaultInstance();
      case 4:
        return GenerateFlowModelRequest.getDefaultInstance();
      case 5:
        return GetAttachmentGenerationStatusRequest.getDefaultInstance();
      default:
        throw new java.lang.AssertionError("Can't get here.");
    }
  }

  /**
   * Same index-to-type mapping as the blocking adapter's getResponsePrototype, so both server
   * shapes decode and encode the same message types.
   */
  public final com.google.protobuf.Message
      getResponsePrototype(
      com.google.protobuf.Descriptors.MethodDescriptor method) {
    if (method.getService() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "Service.getResponsePrototype() given method " +
        "descriptor for wrong service type.");
    }
    switch(method.getIndex()) {
      case 0:
        return RunFlowResponse.getDefaultInstance();
      case 1:
        return GetFlowRunStatusResponse.getDefaultInstance();
      case 2:
        return CancelFlowRunResponse.getDefaultInstance();
      case 3:
        return GetVersionResponse.getDefaultInstance();
      case 4:
        return GenerateFlowModelResponse.getDefaultInstance();
      case 5:
        return GetAttachmentGenerationStatusResponse.getDefaultInstance();
      default:
        throw new java.lang.AssertionError("Can't get here.");
    }
  }

  /**
   * Creates a client that sends every call through channel; the stub keeps that channel for its
   * lifetime and exposes it through getChannel.
   */
  public static Stub newStub(
      com.google.protobuf.RpcChannel channel) {
    return new Stub(channel);
  }

  /**
   * Client side: it extends the service base, so it can be used wherever a Service is expected.
   * Each override passes the method descriptor, request and response prototype to the channel and
   * leaves encoding and transport to it.
   */
  public static final class Stub extends com.vallalor.flow.orchestration.protobuf.FlowOrchestrationService implements Interface {
    /**
     * Private, so stubs are only obtained from newStub.
     */
    private Stub(com.google.protobuf.RpcChannel channel) {
      this.channel = channel;
    }

    private final com.google.protobuf.RpcChannel channel;

    public com.google.protobuf.RpcChannel getChannel() {
      return channel;
    }

    public  void runFlow(
        com.google.protobuf.RpcController controller,
        RunFlowRequest request,
        com.google.protobuf.RpcCallback<RunFlowResponse> done) {
      // Method 0 of the descriptor must be runFlow, matching case 0 in callMethod. The default
      // instance tells the channel which type to parse, and generalizeCallback turns the typed
      // done into a Message callback, converting the reply to RunFlowResponse if the channel
      // returns a different Message class.
      channel.callMethod(
        getDescriptor().getMethods().get(0),
        controller,
        request,
        RunFlowResponse.getDefaultInstance(),
        com.google.protobuf.RpcUtil.generalizeCallback(
          done,
          RunFlowResponse.class,
          RunFlowResponse.getDefaultInstance()));
    }

    public  void getFlowRunStatus(
        com.google.protobuf.RpcController controller,
        GetFlowRunStatusRequest request,
        com.google.protobuf.RpcCallback<GetFlowRunStatusResponse> done) {
      // Same pattern with index 1; an index here that does not match the descriptor order would
      // send the request to a different operation.
      channel.callMethod(
        getDescriptor().getMethods().get(1),
        controller,
        request,
        GetFlowRunStatusResponse.getDefaultInstance(),
        com.google.protobuf.RpcUtil.generalizeCallback(
          done,
          GetFlowRunStatusResponse.class,
          GetFlowRunStatusResponse.getDefaultInstance()));
    }

    public  void cancelFlowRun(
        com.google.protobuf.RpcController controller,
        CancelFlowRunRequest request,
        com.google.protobuf.RpcCallback<CancelFlowRunResponse> done) {
      channel.callMethod(
        getDescriptor().getMethods().get(2),
        controller,
        request,
        CancelFlowRunResponse.getDefaultInstance(),
        com.google.protobuf.RpcUtil.generalizeCallback(
          done,
          CancelFlowRunResponse.class,
          CancelFlowRunResponse.getDefaultInstance()));
    }

    public  void getVersion(
        com.google.protobuf.RpcController controller,
        GetVersionRequest request,
        com.google.protobuf.RpcCallback<GetVersionResponse> done) {
      channel.callMethod(
        getDescriptor().getMethods().get(3),
        controller,
        request,
        GetVersionResponse.getDefaultInstance(),
        com.google.protobuf.RpcUtil.generalizeCallback(
          done,
          GetVersionResponse.class,
          GetVersionResponse.getDefaultInstance()));
    }

    public  void generateFlowModel(
        com.google.protobuf.RpcController controller,
        GenerateFlowModelRequest request,
        com.google.protobuf.RpcCallback<GenerateFlowModelResponse> done) {
      channel.callMethod(
        getDescriptor().getMethods().get(4),
        controller,
        request,
        GenerateFlowModelResponse.getDefaultInstance(),
        com.google.protobuf.RpcUtil.generalizeCallback(
          done,
          GenerateFlowModelResponse.class,
          GenerateFlowModelResponse.getDefaultInstance()));
    }

    public  void getAttachmentGenerationStatus(
        com.google.protobuf.RpcController controller,
        GetAttachmentGenerationStatusRequest request,
        com.google.protobuf.RpcCallback<GetAttachmentGenerationStatusResponse> done) {
      // Index 5, the last operation that callMethod dispatches.
      channel.callMethod(
        getDescriptor().getMethods().get(5),
        controller,
        request,
        GetAttachmentGenerationStatusResponse.getDefaultInstance(),
        com.google.protobuf.RpcUtil.generalizeCallback(
          done,
          GetAttachmentGenerationStatusResponse.class,
          GetAttachmentGenerationStatusResponse.getDefaultInstance()));
    }

  }

  /**
   * Returns the synchronous client; the concrete BlockingStub class stays private, so callers see
   * only BlockingInterface.
   */
  public static BlockingInterface newBlockingStub(
      com.google.protobuf.BlockingRpcChannel channel) {
    return new BlockingStub(channel);
  }

  /**
   * Synchronous contract: each call returns the response or throws ServiceException instead of
   * using a callback. BlockingStub implements it for clients, and newReflectiveBlockingService
   * accepts an implementation of it for servers.
   */
  public interface BlockingInterface {
    public RunFlowResponse runFlow(
        com.google.protobuf.RpcController controller,
        RunFlowRequest request)
        throws com.google.protobuf.ServiceException;

    public GetFlowRunStatusResponse getFlowRunStatus(
        com.google.protobuf.RpcController controller,
        GetFlowRunStatusRequest request)
        throws com.google.protobuf.ServiceException;

    public CancelFlowRunResponse cancelFlowRun(
        com.google.protobuf.RpcController controller,
        CancelFlowRunRequest request)
        throws com.google.protobuf.ServiceException;

    public GetVersionResponse getVersion(
        com.google.protobuf.RpcController controller,
        GetVersionRequest request)
        throws com.google.protobuf.ServiceException;

    public GenerateFlowModelResponse generateFlowModel(
        com.google.protobuf.RpcController controller,
        GenerateFlowModelRequest request)
        throws com.google.protobuf.ServiceException;

    public GetAttachmentGenerationStatusResponse getAttachmentGenerationStatus(
        com.google.protobuf.RpcController controller,
        GetAttachmentGenerationStatusRequest request)
        throws com.google.protobuf.ServiceException;
  }

  /**
   * Synchronous client holding one BlockingRpcChannel; each method waits inside callBlockingMethod
   * until the channel returns.
   */
  private static final class BlockingStub implements BlockingInterface {
    private BlockingStub(com.google.protobuf.BlockingRpcChannel channel) {
      this.channel = channel;
    }

    private final com.google.protobuf.BlockingRpcChannel channel;

    public RunFlowResponse runFlow(
        com.google.protobuf.RpcController controller,
        RunFlowRequest request)
        throws com.google.protobuf.ServiceException {
      // The cast assumes the channel returns the prototype's type; a different Message class would
      // throw ClassCastException here, unlike the async stub, whose callback converts the reply.
      return (RunFlowResponse) channel.callBlockingMethod(
        getDescriptor().getMethods().get(0),
        controller,
        request,
        RunFlowResponse.getDefaultInstance());
    }


    public GetFlowRunStatusResponse getFlowRunStatus(
        com.google.protobuf.RpcController controller,
        GetFlowRunStatusRequest request)
        throws com.google.protobuf.ServiceException {
      return (GetFlowRunStatusResponse) channel.callBlockingMethod(
        getDescriptor().getMethods().get(1),
        controller,
        request,
        GetFlowRunStatusResponse.getDefaultInstance());
    }


    public CancelFlowRunResponse cancelFlowRun(
        com.google.protobuf.RpcController controller,
        CancelFlowRunRequest request)
        throws com.google.protobuf.ServiceException {
      return (CancelFlowRunResponse) channel.callBlockingMethod(
        getDescriptor().getMethods().get(2),
        controller,
        request,
        CancelFlowRunResponse.getDefaultInstance());
    }


    public GetVersionResponse getVersion(
        com.google.protobuf.RpcController controller,
        GetVersionRequest request)
        throws com.google.protobuf.ServiceException {
      return (GetVersionResponse) channel.callBlockingMethod(
        getDescriptor().getMethods().get(3),
        controller,
        request,
        GetVersionResponse.getDefaultInstance());
    }


    public GenerateFlowModelResponse generateFlowModel(
        com.google.protobuf.RpcController controller,
        GenerateFlowModelRequest request)
        throws com.google.protobuf.ServiceException {
      return (GenerateFlowModelResponse) channel.callBlockingMethod(
        getDescriptor().getMethods().get(4),
        controller,
        request,
        GenerateFlowModelResponse.getDefaultInstance());
    }


    public GetAttachmentGenerationStatusResponse getAttachmentGenerationStatus(
        com.google.protobuf.RpcController controller,
        GetAttachmentGenerationStatusRequest request)
        throws com.google.protobuf.ServiceException {
      // Index 5, kept in step with case 5 of callBlockingMethod in newReflectiveBlockingService.
      return (GetAttachmentGenerationStatusResponse) channel.callBlockingMethod(
        getDescriptor().getMethods().get(5),
        controller,
        request,
        GetAttachmentGenerationStatusResponse.getDefaultInstance());
    }

  }
}
