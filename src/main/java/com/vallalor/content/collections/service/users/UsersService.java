/*
 * Production user lookups. Each method makes one call on the gRPC user client and wraps the
 * returned User message in UserMetaData, whose constructor derives the site id from the message's
 * site URI.
 */
package com.vallalor.content.collections.service.users;

import com.vallalor.content.collections.ProductionOnlyProfile;
import com.vallalor.content.collections.grpc.GrpcUserServiceClient;
import com.vallalor.content.collections.service.UserInfo;
import com.vallalor.domain.content.v1.UserOuterClass;

import org.springframework.stereotype.Service;

/**
 * GRPC UsersService.
 */
@Service
@ProductionOnlyProfile
public class UsersService implements IUsersService {
    private GrpcUserServiceClient grpcUsersServiceClient;

    public UsersService(GrpcUserServiceClient grpcUserServiceClient) {
        this.grpcUsersServiceClient = grpcUserServiceClient;
    }

    @Override
    public UserMetaData getUserMetadata(String userLuid) {
        UserOuterClass.User user = grpcUsersServiceClient.getUser(userLuid);
        return new UserMetaData(user);
    }

    @Override
    public UserMetaData getUserMetadataByUserId(String siteUri, String userId) {
        UserOuterClass.User user = grpcUsersServiceClient.getUserById(siteUri, userId);
        return new UserMetaData(user);
    }

    @Override
    public UserMetaData getUserMetadataByUserIdWithUserVisibility(String siteUri, String userId, UserInfo currentUser) {
        // currentUser is handed to the client unchanged, so any visibility filtering happens in
        // that call. The result is wrapped the same way as in the other lookups.
        UserOuterClass.User user = grpcUsersServiceClient.getUserByIdWithUserVisibility(siteUri, userId, currentUser);
        return new UserMetaData(user);
    }
}
