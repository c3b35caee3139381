/*
 * Online resolver, active outside dev only when saas.enabled is true. The location of a data item
 * is asked of the SOS access by its id, within the site's scope. No relative path is kept in this
 * mode.
 */
package com.vallalor.extract.engine.sos;

import com.vallalor.extract.entity.Site;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.sos.IAccess;

import java.nio.file.Path;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Profile;
import org.springframework.stereotype.Component;

/**
 * Online implementation of {@link SosFilePathResolver}
 */
@Component
@Profile("!dev")
@ConditionalOnProperty(name = "saas.enabled", havingValue = "true")
public class SosFilePathResolverOnline implements SosFilePathResolver {
    private final ISingleSiteQueryHandler singleSiteQueryHandler;

    @Autowired
    public SosFilePathResolverOnline(ISingleSiteQueryHandler singleSiteQueryHandler) {
        this.singleSiteQueryHandler = singleSiteQueryHandler;
    }

    @Override
    public String resolveSosDataLocation(Site site, IAccess access, String sosDataId, String relativePath) {
        // The query runs inside the site-isolation handler under the site's id and luid, and
        // relativePath is not used.
        return singleSiteQueryHandler.makeSingleSiteQuery(site.getId(), site.getLuid().toString(), () -> access.resolveFileLocation(sosDataId));
    }

    @Override
    public String getRelativeSosDataPath(Path destPath, Path rootPath) {
        // In this mode uploads therefore record an empty string as the relative path in SosData.
        return "";
    }
}
