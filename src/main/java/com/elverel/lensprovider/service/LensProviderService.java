/*
 * Spring component that puts the lens client in front of the rest of the application and turns a
 * string page token into the numeric start id the client expects. Count and single-lens lookups
 * pass straight through to the client.
 */
package com.elverel.lensprovider.service;

import com.vallalor.nlp.lens.Lens;
import com.vallalor.permissions.PermissionsClient;
import com.elverel.lensprovider.entity.ListLensResponse;
import com.elverel.lensprovider.grpc.clients.LensTrustedInternalServiceGrpcClient;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class LensProviderService {
    private static final Logger LOGGER = LoggerFactory.getLogger(LensProviderService.class);
    private final PermissionsClient permissionsClient;
    private final LensTrustedInternalServiceGrpcClient lensClient;

    @Autowired
    public LensProviderService(PermissionsClient permissionsClient, LensTrustedInternalServiceGrpcClient lensClient) {
        this.permissionsClient = permissionsClient;
        this.lensClient = lensClient;
    }

    public int getLensCount(Optional<Integer> siteId) {
        // The Integer returned by the client is auto-unboxed to int, so a null result would throw
        // NullPointerException.
        return this.lensClient.getLensCount(siteId);
    }

    public ListLensResponse getLensLuids(String pageStartToken, int pageSize, Optional<Integer> siteId) {
        
        // The page token is parsed as the numeric start id of the page.
        int startId = 0;
        try {
            // A null, empty or non-numeric token, such as "abc", falls into the catch and leaves
            // startId at 0, the first page; "-3" parses but is clamped to 0 by the request
            // converter.
            startId = Integer.parseInt(pageStartToken);
        } catch (Exception ex) {
            // Logged at info rather than rethrown, so a bad token restarts paging instead of
            // failing the call.
            LOGGER.info("pageStartToken was not a valid number. Defaulting to 0. pageStartToken=[" + pageStartToken + "]");
        }

        return this.lensClient.getLensLuids(startId, pageSize, siteId);
    }

    public Lens getLens(String lensLuid, Integer siteId) {
        return this.lensClient.getLens(lensLuid, siteId);
    }
}
