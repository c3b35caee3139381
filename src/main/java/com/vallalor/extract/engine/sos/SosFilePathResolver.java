package com.vallalor.extract.engine.sos;

import com.vallalor.extract.entity.Site;
import com.elverel.sos.IAccess;

import java.nio.file.Path;

/**
 *  If data is in the online registry, the file path is resolved from the sos id and the site.
 *  For the on-prem version, the file path is the relative path.
 *  See {@link SosRegistry#getExtractFilePath(Site, String, String)}
 */
public interface SosFilePathResolver {
    /**
     * Online resolves sosDataId within the site; on-prem returns relativePath and ignores the id.
     */
    String resolveSosDataLocation(Site site, IAccess access, String sosDataId, String relativePath);
    /**
     * Produces the path stored in SosData for an uploaded file, relative to rootPath on-prem.
     */
    String getRelativeSosDataPath(Path destPath, Path rootPath);
}
