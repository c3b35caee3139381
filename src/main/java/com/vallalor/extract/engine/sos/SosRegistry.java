package com.vallalor.extract.engine.sos;

import com.vallalor.extract.entity.Site;

import java.io.File;

/**
 * This is the API through which the extract service can write and read files in the registry (SOS)
 * It is designed on the assumption that extracts only need to be in SOS when not locally on the box.
 * The APIs with the on prem SOS, doesn't do site isolation for you, whereas in cloud world, it needs a site id.
 */
public interface SosRegistry {
    /**
     * Give the {@code site} and {@code extractFile}, upload the extract file to SOS, and return the structure which contains the SOS id and relative path
     * @param site site value in drive partition
     * @param extractFile local extract file
     * @return SosData structure which wrapper SOS id and relative path
     */
    SosData uploadExtractFile(Site site, File extractFile);

    /**
     * Get absolute path of data for certain SOS id.
     * If SOS registry is on-prem then the {@code relativePath} parameter is used, while {@code sosId} is not used.
     * If SOS registry is online then {@code sosId} is used to resolve the location.
     * @param site
     * @param sosId
     * @param relativePath
     * @return
     */
    String getExtractFilePath(Site site, String sosId, String relativePath) ;

    /**
     * Download extract file from online SOS registry to destination defined by {@code destination} parameter. Return whether successful.
     * @param site
     * @param dataId
     * @param destination
     * @return
     */
    boolean downloadExtractFile(Site site, String dataId, File destination);

    /**
     * Delete extract file from the online registry
     * @param site
     * @param dataIds
     */
    void deleteExtractFile(Site site, String... dataIds);

    /**
     * This creates a File instance for the given extract file in storage registry service
     * @param site
     * @param dataId
     * @return
     */
    File getExtractFile(Site site, String dataId);
}
