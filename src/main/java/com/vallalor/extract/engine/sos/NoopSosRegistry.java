/*
 * Dev-profile SosRegistry that treats the local file system as the registry. A file's absolute
 * path serves as both its SOS id and its relative path, and every data id is read back as a file
 * path. The site arguments are ignored throughout.
 */
package com.vallalor.extract.engine.sos;

import com.vallalor.extract.entity.Site;
import com.vallalor.extract.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Profile;
import org.springframework.stereotype.Component;

@Component
@Profile("dev")
public class NoopSosRegistry implements SosRegistry {
    private static final Logger LOGGER = LoggerFactory.getLogger(NoopSosRegistry.class);

    @Override
    public SosData uploadExtractFile(Site site, File extractFile) {
        // The file stays where it is, and only its size and checksum are computed.
        return new SosData(extractFile.getAbsolutePath(), extractFile.getAbsolutePath(), FileUtils.getFileSize(extractFile), FileUtils.checkSum(extractFile));
    }

    @Override
    public String getExtractFilePath(Site site, String sosId, String relativePath) {
        return sosId;
    }

    @Override
    public boolean downloadExtractFile(Site site, String dataId, File destination) {
        try {
            // Catching Throwable turns any copy failure, such as a missing source, into a false
            // return after a warning.
            FileUtils.copyFile(Paths.get(dataId), destination.toPath(), true);
            return true;
        } catch (Throwable exp) {
            LOGGER.warn("Error happened when copy file from {} to {}", dataId, destination.toString(), exp);
            return false;
        }
    }

    @Override
    public void deleteExtractFile(Site site, String... dataId) {
        for (String id : dataId) {
            try {
                // Each id is deleted on its own: an IOException on one is logged and the loop goes
                // on, and a file that does not exist is not an error.
                Files.deleteIfExists(Paths.get(id));
            } catch (IOException exp) {
                LOGGER.warn("Error happened when delete file {}", id, exp);
            }
        }
    }

    @Override
    public File getExtractFile(Site site, String dataId) {
        return new File(dataId);
    }
}
