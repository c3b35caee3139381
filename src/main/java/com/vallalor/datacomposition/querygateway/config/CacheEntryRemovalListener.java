/*
 * Reacts to entries leaving the in-flight operation cache: every removal is logged with its key
 * and cause, and only expiry leads to cancelling the operation through MinervaService. It runs on
 * the cache's asynchronous listener executor, not on the thread that touched the cache.
 */
package com.vallalor.datacomposition.querygateway.config;

import com.google.common.cache.RemovalCause;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalNotification;
import com.vallalor.datacomposition.querygateway.minerva.MinervaService;
import com.vallalor.datacomposition.querygateway.minerva.api.QueryOperationKey;

import java.util.concurrent.CompletableFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component
public class CacheEntryRemovalListener implements RemovalListener<QueryOperationKey, CompletableFuture<String>> {

    private static final Logger LOGGER = LoggerFactory.getLogger(CacheEntryRemovalListener.class);
    private final MinervaService minervaService;

    @Autowired
    public CacheEntryRemovalListener(@Lazy MinervaService minervaService) {
        this.minervaService = minervaService;
    }

    @Override
    public void onRemoval(RemovalNotification<QueryOperationKey, CompletableFuture<String>> cacheQueryEntry) {
        RemovalCause removalCause = cacheQueryEntry.getCause();
        String cause = removalCause.name();
        LOGGER.info("Operation " + cacheQueryEntry.getKey() + " removed from cache. Cause : " + cause);
        // Only expired operations are cancelled here.
        if (removalCause == RemovalCause.EXPIRED) {
            minervaService.cancelOperation(cacheQueryEntry.getKey());
        }
    }
}
