/*
 * Resolves users for a site through the remote user client and caches each result per site, with
 * one cache for luid lookups and one for id lookups. Each public lookup gets or creates that
 * site's Guava cache. The cache's loader sends a gRPC request and maps the reply to a User. A
 * not-found reply becomes an empty Optional, which the public method turns into
 * RemoteResourceNotFoundException carrying the requested key.
 */
package com.vallalor.extract.engine.user;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.vallalor.domain.content.v1.UserOuterClass;
import com.vallalor.domain.content.v1.UserServiceOuterClass;
import com.vallalor.extract.engine.grpc.client.IUserServiceClient;
import com.vallalor.extract.entity.Site;
import com.vallalor.extract.entity.User;
import com.vallalor.microservices.status.client.RemoteResourceNotFoundException;

import java.time.Duration;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Profile;
import org.springframework.stereotype.Component;

/**
 * Active in every Spring profile except dev, where UserServiceImpl is used instead.
 */
@Component
@Profile("!dev")
public class UserServiceGrpcImpl implements UserService {

    private static final Logger LOGGER = LoggerFactory.getLogger(UserServiceGrpcImpl.class);
    /**
     * Filled as site id then user id, so site 5 and user 42 give sites/5/users/42.
     */
    private static final String URI_PATTERN = "sites/%d/users/%d";

    // per-site caches of looked-up users
    private final ConcurrentMap<Site, LoadingCache<UUID, Optional<User>>> _luidCache = new ConcurrentHashMap<>();
    /**
     * Id lookups use a separate cache from luid lookups, so a user first loaded by luid is fetched
     * again the first time it is asked for by id.
     */
    private final ConcurrentMap<Site, LoadingCache<Integer, Optional<User>>> _idCache = new ConcurrentHashMap<>();

    private final IUserServiceClient userServiceClient;

    @Autowired
    UserServiceGrpcImpl(IUserServiceClient userServiceClient) {
        this.userServiceClient = userServiceClient;
    }

    @Override
    public User lookupUserByLuid(Site site, UUID luid) {
        Objects.requireNonNull(site, "Site is mandatory");
        Objects.requireNonNull(luid, "Luid is mandatory");

        // The first lookup for a site creates its cache, and computeIfAbsent makes concurrent
        // first calls share one cache. Each cache holds up to 1000 luids, each kept for 12 hours
        // after loading.
        final LoadingCache<UUID, Optional<User>> cache = _luidCache.computeIfAbsent(site, key -> {
            return CacheBuilder.newBuilder()
                .maximumSize(1000)
                .expireAfterWrite(Duration.ofHours(12))
                .build(new CacheLoader<UUID, Optional<User>>() {
                    @Override
                    public Optional<User> load(@NotNull UUID userLuid) {
                        final UserServiceOuterClass.GetUserByLuidRequest request = UserServiceOuterClass.GetUserByLuidRequest.newBuilder()
                            .setUserLuid(userLuid.toString())
                            .build();
                        try {
                            final UserOuterClass.User user = userServiceClient.getUserByLuid(request);
                            // The user id is the vizportal id parsed as an integer; a non-numeric
                            // value throws, and getUnchecked rethrows it wrapped instead of
                            // caching anything.
                            return Optional.of(
                                new User(key, UUID.fromString(user.getLuid()), user.getUsername(),
                                    Integer.parseInt(user.getVizportalId())));
                        } catch (RemoteResourceNotFoundException exp) {
                            LOGGER.info("Cannot find user by luid: {}, site luid: {}.", userLuid, key.getLuid(), exp);
                            // The empty result is cached like a found user, so the same missing
                            // luid is not requested again until the entry expires or is evicted.
                            return Optional.empty();
                        }
                    }
                });
        });

        // getUnchecked returns the cached Optional or runs the loader; an empty Optional becomes a
        // not-found exception whose resource id is the luid string.
        return cache.getUnchecked(luid)
            .orElseThrow(() -> new RemoteResourceNotFoundException.Builder()
                .withResourceId(luid.toString())
                .build());
    }

    @Override
    public User lookupUserById(Site site, int userId) {
        Objects.requireNonNull(site, "Site is mandatory");

        // Same cache rules as the luid path: one cache per site, at most 1000 ids, each kept 12
        // hours after write.
        final LoadingCache<Integer, Optional<User>> cache = _idCache.computeIfAbsent(site, key -> {
            return CacheBuilder.newBuilder()
                .maximumSize(1000)
                .expireAfterWrite(Duration.ofHours(12))
                .build(new CacheLoader<Integer, Optional<User>>() {
                    @Override
                    public Optional<User> load(@NotNull Integer id) {
                        final UserServiceOuterClass.GetUserRequest request = UserServiceOuterClass.GetUserRequest.newBuilder()
                            .setUri(formatUserUri(site.getId(), id))
                            .build();
                        try {
                            final UserOuterClass.User user = userServiceClient.getUserById(request);
                            return Optional.of(
                                new User(site, UUID.fromString(user.getLuid()), user.getUsername(),
                                    Integer.parseInt(user.getVizportalId())));
                        } catch (RemoteResourceNotFoundException exp) {
                            LOGGER.info("Cannot find user by id: {}, site luid: {}.", id, key.getLuid(), exp);
                            // Not-found is cached as empty here too, so a missing id is not
                            // re-requested while the entry lives.
                            return Optional.empty();
                        }
                    }
                });
        });

        // A missing user throws not-found with the decimal id as resource id, so 42 gives "42".
        return cache.getUnchecked(userId)
            .orElseThrow(() -> new RemoteResourceNotFoundException.Builder()
                .withResourceId(Integer.toString(userId))
                .build());
    }

    private String formatUserUri(int siteId, int userId) {
        return String.format(URI_PATTERN, siteId, userId);
    }
}
