/*
 * Moves extract files into and out of the SOS registry for the extract_data type, running registry
 * operations through the single-site query handler under the site's id and luid. An upload moves
 * the local file into an injection's working destination and uploads it. It then removes any
 * leftover working copy and records the id, relative path, size and checksum. Path lookup is
 * handed to the configured SosFilePathResolver, and registry access is fetched anew for each
 * operation.
 */
package com.vallalor.extract.engine.sos;

import com.google.common.base.Preconditions;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.extract.entity.Site;
import com.vallalor.extract.util.FileUtils;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.sos.IAccess;
import com.elverel.sos.IRegistry;
import com.elverel.sos.Injection;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Objects;
import java.util.function.Supplier;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Profile;
import org.springframework.stereotype.Component;

/**
 * Implementation of {@link SosRegistry}, using singleSiteQueryHandler to run registry operations for the given site.
 */
@Component
@Profile("!dev")
public class SosRegistryImpl implements SosRegistry {
    private static final Logger LOGGER = LoggerFactory.getLogger(SosRegistryImpl.class);

    private final IRegistry registry;
    private final SosFilePathResolver filePathResolver;
    private final ISingleSiteQueryHandler singleSiteQueryHandler;
    private final IAppConfig appConfig;

    @Autowired
    public SosRegistryImpl(IAppConfig appConfig, IRegistry registry, SosFilePathResolver filePathResolver, ISingleSiteQueryHandler singleSiteQueryHandler) {
        this.appConfig = appConfig;
        this.registry = registry;
        this.filePathResolver = filePathResolver;
        this.singleSiteQueryHandler = singleSiteQueryHandler;
    }

    /**
     * See {@link SosRegistry#uploadExtractFile(Site, File)}
     */
    @Override
    public SosData uploadExtractFile(Site site, File extractFile) {
        Objects.requireNonNull(site, "Site is mandatory.");
        Objects.requireNonNull(extractFile, "Extract file is mandatory.");
        // The file must exist because its size and checksum are read first, and the file itself is
        // then moved into SOS, not copied.
        Preconditions.checkArgument(extractFile.exists(), "Extract file should exist");

        // Size and checksum are taken before the move, because extractFile is no longer at its
        // original path afterwards.
        Long fileSize = FileUtils.getFileSize(extractFile);
        String checkSum = FileUtils.checkSum(extractFile);
        LOGGER.debug("Upload extract file with injection");
        // This lambda returns a value, so the Supplier overload of call is chosen, and checked
        // exceptions from the handler reach the caller wrapped in RuntimeException.
        Injection injection = call(site, () -> {
            Injection inj = getAccess().injectFile();
            Path workingDest = inj.getWorkingDest().toPath();
            LOGGER.debug("Working destination path: {}", workingDest);

            try {
                LOGGER.trace("Try to create parent directory for {}", workingDest);
                // The parent directories of the working destination may not exist yet, and without
                // them Files.move would fail.
                Files.createDirectories(workingDest.getParent());
                LOGGER.trace("Move extract file from {} to {}", extractFile, workingDest);
                // Since this is a move, the caller's file is gone once it succeeds; if the move
                // throws IOException, the exception is wrapped and rethrown.
                Files.move(extractFile.toPath(), workingDest);
                LOGGER.trace("Uploading injection to SOS.");
                String id = inj.upload();
                LOGGER.debug("After upload, SOS id for extract file {} is: {}, destination {}", extractFile, id, inj.getDest().getAbsolutePath());
                return inj;
            } catch (IOException e) {
                LOGGER.info("Error happened when try to upload extract file: {}", extractFile);
                LOGGER.debug("Exception stack:", e);
                throw new RuntimeException(e);
            }
        });

        try {
            // The working copy is deleted only when the final destination is a different file. If
            // both paths are the same file, deleting it would remove the uploaded data. Failures
            // here are only logged.
            if (Files.exists(injection.getWorkingDest().toPath()) && !Files.isSameFile(injection.getDest().toPath(), injection.getWorkingDest().toPath())) {
                LOGGER.debug("Working destination: {} and final destination: {} are not same, delete working destination file.", injection.getWorkingDest(), injection.getDest());
                Files.deleteIfExists(injection.getWorkingDest().toPath());
            }
        } catch (IOException exp) {
            LOGGER.warn("Error happened when try to delete local file, ignore it.", exp);
        }

        Path destPath = Paths.get(injection.getDest().getAbsolutePath());
        // The relative path is worked out against dataengine.database_dir; on-prem this throws
        // when the destination lies outside that directory, and online it is always empty.
        Path dbPath = Paths.get(appConfig.getString("dataengine.database_dir"));
        return new SosData(injection.getId(), filePathResolver.getRelativeSosDataPath(destPath, dbPath), fileSize, checkSum);
    }

    /**
     * See {@link SosRegistry#getExtractFilePath(Site, String, String)}
     */
    @Override
    public String getExtractFilePath(Site site, String sosId, String relativePath) {
        // A null sosId throws NullPointerException here and an empty one throws
        // IllegalArgumentException; any site scoping of the lookup is left to the resolver.
        Preconditions.checkArgument(!sosId.isEmpty(), "Data id should not be empty.");

        return filePathResolver.resolveSosDataLocation(site, getAccess(), sosId, relativePath);
    }

    /**
     * See {@link SosRegistry#downloadExtractFile(Site, String, File)}
     */
    @Override
    public boolean downloadExtractFile(Site site, String dataId, File destination) {
        Objects.requireNonNull(dataId, "Data id is mandatory");
        Objects.requireNonNull(destination, "Destination is mandatory");
        // The boolean returned by copyFile is passed back unchanged.
        return call(site, () -> getAccess().copyFile(dataId, destination));
    }

    /**
     * See {@link SosRegistry#deleteExtractFile(Site, String...)}
     */
    @Override
    public void deleteExtractFile(Site site, String... dataIds) {
        // Access is fetched before the site query starts, so a null registry access fails before
        // the handler runs.
        IAccess access = getAccess();
        // The block lambda returns nothing, so the Runnable overload of call runs, which uses
        // makeSingleSiteQuery and adds no exception wrapping; an empty dataIds deletes nothing.
        call(site, () -> {
            Stream.of(dataIds).forEach(access::delete);
        });
    }

    private <T> T call(Site site, Supplier<T> supplier) {
        try {
            // RuntimeExceptions pass through unchanged and checked exceptions are wrapped, so
            // callers only ever see unchecked exceptions.
            return singleSiteQueryHandler.makeSingleSiteQueryThrowsException(site.getId(), site.getLuid().toString(), supplier::get);
        } catch (RuntimeException exp) {
           throw exp;
        } catch (Exception exp) {
            throw new RuntimeException(exp);
        }
    }

    /**
     * See {@link SosRegistry#getExtractFile(Site, String)}
     */
    @Override
    public File getExtractFile(Site site, String dataId) {
        IAccess access = getAccess();
        return call(site, () -> access.getFile(dataId));
    }

    private void call(Site site, Runnable runnable) {
        singleSiteQueryHandler.makeSingleSiteQuery(site.getId(), site.getLuid().toString(), runnable);
    }

    private IAccess getAccess() {
        // Access is looked up on every call rather than kept in a field.
        IAccess access = registry.getAccess(ExtractDataType.EXTRACT_DATA_SOS_TYPE_NAME);
        if (null == access) {
            LOGGER.error("Fail to connect to SOS registry.");
            throw new RuntimeException("Fail to connect to SOS registry.");
        }
        return access;
    }
}
