/*
 * Fabricates users locally under the dev profile instead of calling the user service. Each made-up
 * user is remembered per site and per key, so repeated lookups return the same object.
 */
package com.vallalor.extract.engine.user;

import com.vallalor.extract.entity.Site;
import com.vallalor.extract.entity.User;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.springframework.context.annotation.Profile;
import org.springframework.stereotype.Component;

/**
 * Does not call the user service and just generates the users needed to process the request.
 */
@Component
@Profile("dev")
public class UserServiceImpl implements UserService {
    /**
     * Every user made by a luid lookup gets this id, so distinct luids all share id 1.
     */
    private static final int USER_ID = 1;
    private final ConcurrentMap<Site, ConcurrentMap<UUID, User>> luidMap = new ConcurrentHashMap<>();
    private final ConcurrentMap<Site, ConcurrentMap<Integer, User>> idMap = new ConcurrentHashMap<>();

    @Override
    public User lookupUserByLuid(Site site, UUID luid) {
        final ConcurrentMap<UUID, User> map = luidMap.computeIfAbsent(site, key -> new ConcurrentHashMap<>());
        // The username is always "user"; the user is stored on the first call, so later calls with
        // the same site and luid return that same instance.
        return map.computeIfAbsent(luid, key -> new User(site, luid, "user", USER_ID));
    }

    @Override
    public User lookupUserById(Site site, int userId) {
        final ConcurrentMap<Integer, User> map = idMap.computeIfAbsent(site, key -> new ConcurrentHashMap<>());
        // The random luid is drawn once per site and id and is not added to luidMap, so looking
        // that luid up creates a different user with id 1.
        return map.computeIfAbsent(userId, key -> new User(site, UUID.randomUUID(), "user", userId));
    }
}
