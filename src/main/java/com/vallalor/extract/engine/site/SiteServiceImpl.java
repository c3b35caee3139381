/*
 * Dev-profile SiteService that makes up sites locally instead of querying anything, and keeps each
 * result in a concurrent map so repeated lookups of the same key return the same Site object.
 */
package com.vallalor.extract.engine.site;

import com.vallalor.extract.entity.Command;
import com.vallalor.extract.entity.Site;
import com.vallalor.extract.exceptions.ResourceGovernorExceededException;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.springframework.context.annotation.Profile;
import org.springframework.stereotype.Component;

@Component
@Profile("dev")
public class SiteServiceImpl implements SiteService {
    private static final int SITE_ID = 1;

    private final ConcurrentMap<UUID, Site> luidMap = new ConcurrentHashMap<>();
    private final ConcurrentMap<Integer, Site> idMap = new ConcurrentHashMap<>();

    @Override
    public Site lookupSiteByLuid(final UUID luid) {
        // Every luid maps to a site with id 1, so distinct luids share that id; a null luid makes
        // ConcurrentHashMap throw NullPointerException.
        return luidMap.computeIfAbsent(luid, key -> new Site(SITE_ID, key));
    }

    @Override
    public Site lookupSiteById(int siteId) {
        // The luid is random for each id but fixed after the first lookup. The two maps are
        // independent, so looking up that luid later yields a site with id 1, not this id.
        return idMap.computeIfAbsent(siteId, key -> new Site(key, UUID.randomUUID()));
    }

    @Override
    public void accept(Command command) throws ResourceGovernorExceededException {

    }
}
