/*
 * Looks up one user's metadata by luid, or by site URI and user id, optionally passing along the
 * current user.
 */
package com.vallalor.content.collections.service.users;

import com.vallalor.content.collections.service.UserInfo;

public interface IUsersService {
	UserMetaData getUserMetadata(String userLuid);
	UserMetaData getUserMetadataByUserId(String siteUri, String userId);
	UserMetaData getUserMetadataByUserIdWithUserVisibility(String siteUri, String userId, UserInfo currentUser);
}
