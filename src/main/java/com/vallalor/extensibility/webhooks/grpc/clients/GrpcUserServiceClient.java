/*
 * Thin client for the user service. A proxy implementing IUserService is created once from the
 * injected factory in the constructor. getUser wraps a user LUID in a GetUserByLuidRequest and
 * returns the proxy's answer.
 */
package com.vallalor.extensibility.webhooks.grpc.clients;

import com.vallalor.domain.content.v1.UserOuterClass;
import com.vallalor.domain.content.v1.UserServiceOuterClass;
import com.vallalor.extensibility.webhooks.grpc.interfaces.IUserService;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GrpcUserServiceClient
{
    private final ProxyClientFactory m_clientFactory;
    private final IUserService m_userService;

    @Autowired
    public GrpcUserServiceClient(ProxyClientFactory clientFactory)
    {
        m_clientFactory = clientFactory;
        m_userService = m_clientFactory.createClient(IUserService.class);
    }

    public UserOuterClass.User getUser(String userLuid)
    {
        // Protobuf setters reject null, so a null LUID fails here with a NullPointerException
        // before any remote call is made.
        UserServiceOuterClass.GetUserByLuidRequest request =  UserServiceOuterClass.GetUserByLuidRequest.newBuilder()
            .setUserLuid(userLuid)
            .build();
        return m_userService.getUserByLuid(request);
    }

}
