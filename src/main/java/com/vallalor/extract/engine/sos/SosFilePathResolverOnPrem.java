/*
 * On-prem resolver, active outside dev when saas.enabled is false or unset. Here a data location
 * is simply the stored relative path. Relative paths are worked out against a root directory, and
 * a destination outside that root is rejected.
 */
package com.vallalor.extract.engine.sos;

import com.vallalor.extract.entity.Site;
import com.elverel.sos.IAccess;

import java.nio.file.Path;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Profile;
import org.springframework.stereotype.Component;

/**
 * On-Prem implementation of {@link SosFilePathResolver}
 */
@Component
@Profile("!dev")
@ConditionalOnProperty(name = "saas.enabled", havingValue = "false", matchIfMissing = true)
public class SosFilePathResolverOnPrem implements SosFilePathResolver {
    private static final Logger LOGGER = LoggerFactory.getLogger(SosFilePathResolverOnPrem.class);

    @Override
    public String resolveSosDataLocation(Site site, IAccess access, String sosDataId, String relativePath) {
        Objects.requireNonNull(relativePath, "Relative path is mandatory.");
        // site, access and sosDataId are ignored here, and a null relativePath fails at once.
        return relativePath;
    }

    @Override
    public String getRelativeSosDataPath(Path destPath, Path rootPath) {
        Objects.requireNonNull(destPath, "Destination path is mandatory.");
        Objects.requireNonNull(rootPath, "Root path is mandatory.");
        // Path.startsWith compares whole name elements, so /data/db2/x does not count as under
        // /data/db; such a destination is rejected with a RuntimeException.
        if (!destPath.startsWith(rootPath)) {
            LOGGER.debug("SOS destination folder {} is not under the root database path {}, this is not supported", destPath, rootPath);
            throw new RuntimeException(String.format("SOS destination folder %s is not under the root database path %s, this is not supported", destPath, rootPath));
        }
        // For example, root /data/db and destination /data/db/extracts/a.hyper give
        // "extracts/a.hyper".
        return rootPath.relativize(destPath).toString();
    }
}
