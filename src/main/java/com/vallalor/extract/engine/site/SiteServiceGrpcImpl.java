/*
 * Resolves sites by luid or by numeric id through the injected remote site service client, and is
 * active in every profile except dev. Each kind of key has its own Guava cache, holding at most
 * 500 entries for twelve hours after they are written. On a miss, a cache loader builds a
 * GetSiteRequest and turns the reply into a Site. When the remote reports the site missing, the
 * loader stores an empty Optional instead of a value. The lookup methods turn that empty Optional
 * into a RemoteResourceNotFoundException.
 */
package com.vallalor.extract.engine.site;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.vallalor.domain.content.v1.SiteOuterClass;
import com.vallalor.domain.content.v1.SiteServiceOuterClass;
import com.vallalor.extract.engine.grpc.client.ISiteServiceClient;
import com.vallalor.extract.entity.Command;
import com.vallalor.extract.entity.Site;
import com.vallalor.extract.exceptions.ResourceGovernorExceededException;
import com.vallalor.microservices.status.client.RemoteResourceNotFoundException;

import java.time.Duration;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Profile;
import org.springframework.stereotype.Component;

@Component
@Profile("!dev") // there is another dev profile impl
public class SiteServiceGrpcImpl implements SiteService {

    private static final Logger LOGGER = LoggerFactory.getLogger(SiteServiceGrpcImpl.class);
    private static final String URI_PATTERN = "sites/%d";
    /**
     * The two caches are filled separately, so a site fetched by luid is not placed in _idCache,
     * and the same site can be requested remotely once for each kind of key.
     */
    private final LoadingCache<UUID, Optional<Site>> _luidCache;
    private final LoadingCache<Integer, Optional<Site>> _idCache;

    @Autowired
    SiteServiceGrpcImpl(ISiteServiceClient siteServiceClient) {
        _luidCache = CacheBuilder.newBuilder()
                .maximumSize(500)
                .expireAfterWrite(Duration.ofHours(12))
                .build(new CacheLoader<UUID, Optional<Site>>() {
                    @Override
                    public Optional<Site> load(@NotNull UUID luid) {
                        SiteServiceOuterClass.GetSiteRequest request = SiteServiceOuterClass.GetSiteRequest.newBuilder()
                                .setLuid(luid.toString())
                                .build();

                        try {
                            SiteOuterClass.Site site = siteServiceClient.getSite(request);
                            // The vizportal id arrives as a string and is parsed here; a
                            // non-numeric id or a malformed luid makes parseInt or fromString
                            // throw, and that exception leaves the loader without anything being
                            // cached.
                            return Optional.of(new Site(Integer.parseInt(site.getVizportalId()), UUID.fromString(site.getLuid())));
                        } catch (RemoteResourceNotFoundException exp) {
                            LOGGER.info("Cannot find site by luid: {}.", luid, exp);
                            // Because the empty result is cached, a site that is missing now stays
                            // reported as missing until its entry expires after twelve hours or is
                            // evicted.
                            return Optional.empty();
                        }
                    }
                });
        _idCache = CacheBuilder.newBuilder()
                .maximumSize(500)
                .expireAfterWrite(Duration.ofHours(12))
                .build(new CacheLoader<Integer, Optional<Site>>() {
                    @Override
                    public Optional<Site> load(@NotNull Integer id) {
                        SiteServiceOuterClass.GetSiteRequest request = SiteServiceOuterClass.GetSiteRequest.newBuilder()
                                .setUri(formatSiteUri(id))
                                .build();

                        try {
                            SiteOuterClass.Site site = siteServiceClient.getSite(request);
                            return Optional.of(new Site(Integer.parseInt(site.getVizportalId()), UUID.fromString(site.getLuid())));
                        } catch (RemoteResourceNotFoundException exp) {
                            LOGGER.info("Cannot find site by id: {}.", id, exp);
                            return Optional.empty();
                        }
                    }
                });
    }
    @Override
    public Site lookupSiteByLuid(final UUID luid) {
        Objects.requireNonNull(luid, "Luid is mandatory");

        // getUnchecked runs the loader on a miss; an empty cached result becomes a
        // RemoteResourceNotFoundException that carries the luid as the resource id.
        return _luidCache.getUnchecked(luid)
                .orElseThrow(() -> new RemoteResourceNotFoundException.Builder().withResourceId(luid.toString()).build());
    }

    @Override
    public Site lookupSiteById(int siteId) {
        return _idCache.getUnchecked(siteId)
                .orElseThrow(() -> new RemoteResourceNotFoundException.Builder().withResourceId(Integer.toString(siteId)).build());
    }

    private String formatSiteUri(int id)
    {
        return String.format(URI_PATTERN, id);
    }

    /**
     * No command handling is done here; the method returns without any effect.
     */
    @Override
    public void accept(Command command) throws ResourceGovernorExceededException {

    }
}
