/*
 * Answers user lookups locally: any luid yields a user carrying that luid, and only the fixed
 * admin luid comes back flagged as a site admin.
 */
package com.vallalor.credentials.service;

import com.vallalor.credentials.grpc.IUserServiceClient;
import com.vallalor.domain.content.v1.UserOuterClass;

public class StubUserService implements IUserServiceClient {
    public static final String SITE_ADMIN_LUID = "b8144181-0663-439d-96f9-a0a633ecefbb";
    public static final String SITE_LUID = "efe7b21c-a471-4c47-b97e-9f8c35a2b034";

    @Override
    public UserOuterClass.User getUserByLuid(String luid) {
        if (luid.equals(SITE_ADMIN_LUID)){
            return UserOuterClass.User.newBuilder().setLuid(SITE_ADMIN_LUID).setIsSiteAdmin(true).build();
        }
        // No admin flag is set here, so protobuf's false defaults make isAdmin return false for
        // every other luid.
        return UserOuterClass.User.newBuilder().setLuid(luid).build();
    }
}
