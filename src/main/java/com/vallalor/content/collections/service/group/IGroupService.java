/*
 * Contract for resolving a site's all-users group LUID from a site identifier.
 */
package com.vallalor.content.collections.service.group;

public interface IGroupService {
    public String getAllUsersGroupLuid(String siteId);
}
