/*
 * Looks up a User within a Site, either by its UUID luid or by its integer id.
 */
package com.vallalor.extract.engine.user;

import com.vallalor.extract.entity.Site;
import com.vallalor.extract.entity.User;

import java.util.UUID;

public interface UserService {

    User lookupUserByLuid(Site site, UUID luid);

    User lookupUserById(Site site, int userId);
}
