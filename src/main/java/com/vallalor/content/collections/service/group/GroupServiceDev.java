/*
 * Development-profile implementation of IGroupService that makes no remote lookup and returns one
 * fixed LUID for every site, ignoring the site argument.
 */
package com.vallalor.content.collections.service.group;

import com.vallalor.content.collections.DevelopmentOnlyProfile;

import org.springframework.stereotype.Service;

@Service
@DevelopmentOnlyProfile
public class GroupServiceDev implements IGroupService {
    public static final String ALL_USERS_GROUP_LUID = "837f52fb-07b2-46fd-a953-3493c6a10bc9";

    @Override
    public String getAllUsersGroupLuid(String siteLuid) {
        return ALL_USERS_GROUP_LUID;
    }
}
