/*
 * Client-side contract for the gRPC service named messagebusreceiver, tied to the generated
 * MessageBusReceiverGrpc class. receiveMessage maps to the receiveMessage request, sending a
 * ReceiveRequest and returning a ReceiveResponse.
 */
package com.vallalor.messagebus.grpc.interfaces;

import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;
import com.vallalor.messagebus.service.v1.MessageBusReceiverGrpc;
import com.vallalor.messagebus.service.v1.ReceiveRequest;
import com.vallalor.messagebus.service.v1.ReceiveResponse;

@GrpcRemotableService(serviceName = "messagebusreceiver",
        grpcServiceClass = MessageBusReceiverGrpc.class)
public interface IMessageBusReceiverService {
    @GrpcRemotableMethod(requestName = "receiveMessage")
    ReceiveResponse receiveMessage(ReceiveRequest receiveRequest);
}
