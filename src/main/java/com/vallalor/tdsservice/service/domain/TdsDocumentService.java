/*
 * Stores and reads TDS files in an object store (IAccess), while a DAO maps data source
 * identifiers to store ids. Reads and writes are gated by two feature flags plus the presence of
 * both optional beans. Saving streams into a size-capped temp file, uploads it and records the new
 * id. Updating uploads the new file first, then swaps the id in the DAO, removing the upload if
 * the swap hits an optimistic lock conflict. Deletions remove database rows before files, fetching
 * the store ids first because the rows are gone afterwards.
 */
package com.vallalor.tdsservice.service.domain;

import com.google.common.io.ByteStreams;
import com.newrelic.api.agent.Trace;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.vallalor.tdsservice.identifier.DataSourceModelIdentifier;
import com.vallalor.tdsservice.repository.DataSourceTdsFileDao;
import com.vallalor.tdsservice.repository.SosItemIdentifierEntity;
import com.vallalor.tdsservice.repository.sos.TdsXmlSosType;
import com.elverel.sos.IAccess;
import com.elverel.sos.interfaces.SosItemIdentifier;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Calendar;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.inject.Named;
import javax.persistence.OptimisticLockException;
import javax.transaction.Transactional;

import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.io.FileUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.unit.DataSize;

@Service
@Transactional
@Slf4j
class TdsDocumentService {
    @Value("${features.TDSSaveToTDSService}")
    private boolean tdsSaveEnabled;

    @Value("${features.TDSReadFromTDSService}")
    private boolean tdsReadFromTDSServiceEnabled;

    @Value("${tdsservice.tds_file_size.max}")
    private DataSize maxTdsFileSize;

    /**
     * The DAO, store access and store type beans may be absent. The public methods check presence
     * before calling get(), either returning false or null, or throwing.
     */
    private final Optional<DataSourceTdsFileDao> dataSourceTdsFileDao;
    private final Optional<IAccess> tdsXmlAccess;
    private final Optional<TdsXmlSosType> tdsXmlSosType;
    private final ISingleSiteQueryHandler singleSiteQueryHandler;

    @Autowired
    public TdsDocumentService(@Named("tdsXmlAccess") final Optional<IAccess> tdsXmlAccess,
                              final Optional<DataSourceTdsFileDao> dataSourceTdsFileDao,
                              final Optional<TdsXmlSosType> tdsXmlSosType,
                              final ISingleSiteQueryHandler singleSiteQueryHandler) {
        this.dataSourceTdsFileDao = dataSourceTdsFileDao;
        this.tdsXmlAccess = tdsXmlAccess;
        this.tdsXmlSosType = tdsXmlSosType;
        this.singleSiteQueryHandler = singleSiteQueryHandler;
    }

    /**
     * Returns false when reading is disabled instead of throwing, unlike getTdsFileFromSos.
     */
    public boolean hasTdsFileInSos(final DataSourceModelIdentifier dataSourceId) {
        if (!canReadATdsFiles()) {
            return false;
        }

        String tdsSosId = dataSourceTdsFileDao.get().getTdsXmlSosId(dataSourceId);

        return tdsSosId != null;
    }

    /**
     * Only strictly larger sizes fail. With a 100-byte limit, a file of exactly 100 bytes passes
     * and one of 101 bytes is rejected.
     */
    private void enforceFileSize(final long tdsSize) throws IOException {
        if (tdsSize > maxTdsFileSize.toBytes()) {
            throw new IOException("TDSService: TDS file too large to store.");
        }
    }

    public TdsFileIdentifier getTdsFileFromSos(@NonNull final DataSourceModelIdentifier dataSourceId) {
        if (!canReadATdsFiles()) {
            throw new UnsupportedOperationException("TDS read is not enabled.");
        }

        String tdsSosId = dataSourceTdsFileDao.get().getTdsXmlSosId(dataSourceId);
        if (tdsSosId == null) {
            throw new MissingTdsFileException(dataSourceId, "TDS file is not found in local storage.");
        }

        // The store id is kept with the local copy so updateTdsFile can later pass it to the DAO
        // as the expected current id.
        return new TdsFileIdentifier(tdsSosId, tdsXmlAccess.get().copyFile(tdsSosId));
    }

    public boolean canReadATdsFiles() {
        return tdsReadFromTDSServiceEnabled && tdsXmlAccess.isPresent() && dataSourceTdsFileDao.isPresent();
    }

    public boolean canStoreATdsFiles() {
        return tdsSaveEnabled && tdsXmlAccess.isPresent() && dataSourceTdsFileDao.isPresent();
    }

    @Trace
    public DataSourceModelIdentifier saveTdsStream(String siteId, InputStream tdsInput) throws IOException {
        if (!canStoreATdsFiles()) {
            throw new UnsupportedOperationException("TDS storage is not enabled.");
        }

        final File repositoryFile = File.createTempFile("datasource-saveTdsFileGetExternalUri-", ".tmp");
        try {
            // The cap is one byte above the limit, so oversized input is detected without reading
            // the whole stream. With a 100-byte limit and a 500-byte stream, 101 bytes are copied,
            // 101 > 100 fails enforceFileSize, and nothing is uploaded.
            InputStream limitedTdsInput = ByteStreams.limit(tdsInput, maxTdsFileSize.toBytes() + 1);
            Files.copy(limitedTdsInput, repositoryFile.toPath(), StandardCopyOption.REPLACE_EXISTING);

            enforceFileSize(repositoryFile.length());

            final String tdsFileSosLocation = tdsXmlAccess.get().putFile(repositoryFile);

            // The upload happens before the DAO record is created, and the identifier the DAO
            // returns is the method's result.
            return dataSourceTdsFileDao.get().putTdsXmlSosId(siteId, tdsFileSosLocation);
        } finally {
            // The temp file is removed whether the copy, size check, upload or DAO write succeeds
            // or throws.
            FileUtils.deleteQuietly(repositoryFile);
        }
    }

    public void updateTdsFile(final DataSourceModelIdentifier modelId,
                              final TdsFileIdentifier tdsFileFromSos,
                              final File updatedTdsFile) throws IOException {
        if (!canStoreATdsFiles()) {
            throw new UnsupportedOperationException("TDS storage is not enabled.");
        }

        // Checked before uploading, so an oversized file never reaches the store.
        enforceFileSize(updatedTdsFile.length());

        final String newSosId = tdsXmlAccess.get().putFile(updatedTdsFile);

        try {
            // The previously read id is passed with the new one. On an OptimisticLockException the
            // just-uploaded file is deleted before rethrowing, so no unreferenced upload remains.
            dataSourceTdsFileDao.get().updateTdsXmlSosId(modelId, tdsFileFromSos.getSosId(), newSosId);
        } catch (OptimisticLockException e) {
            tdsXmlAccess.get().delete(newSosId);
            throw e;
        }
    }

    /**
     * Deletes a data source tds model and corresponding tds files by luids for a given site.
     * The database records for the tds models are removed first,
     * then the tds files are deleted from the file storage.
     *
     * @param siteLuid     the given site luid
     * @param tdsModelLuids the list of data source tds model luid
     */
    public void deleteTDSModelAndFileByLuidsForSite(String siteLuid, List<UUID> tdsModelLuids) {
        if (!dataSourceTdsFileDao.isPresent()) {
            throw new IllegalStateException("The database is not enabled.");
        }

        if (!tdsXmlAccess.isPresent()) {
            throw new IllegalStateException("TDS storage is not enabled.");
        }
        // Ids must be read before the rows are deleted, since the lookup depends on those rows.
        final List<String> tdsSosIds = dataSourceTdsFileDao.get().getTdsXmlSosIdByLuidsForSite(siteLuid, tdsModelLuids);

        dataSourceTdsFileDao.get().deleteTDSModelByLuidsForSite(siteLuid, tdsModelLuids);
        tdsSosIds.forEach(tdsXmlAccess.get()::delete);
    }

    public List<String> listTdsXmlSosIds() {
        // Yields null, not an empty list, when the store type bean is absent; the next method does
        // the same.
        return tdsXmlSosType.map(TdsXmlSosType::list).orElse(null);
    }

    public List<SosItemIdentifier> listTdsXmlSosIdsWithSiteInfo() {
        return tdsXmlSosType.map(TdsXmlSosType::listAll).orElse(null);
    }

    /**
     * Get all site luids known to the data source TDS file DAO.
     *
     * @return a list of site luids
     */
    public List<String> listAllSiteLuids() {
        if (!dataSourceTdsFileDao.isPresent()) {
            throw new IllegalStateException("The database is not enabled");
        }
        return dataSourceTdsFileDao.get().getAllSiteLuids();
    }
    /**
     * Deletes all DataSourceTdsFile entities associated with the given site IDs, then their stored TDS files.
     *
     * @param siteLuids the list of site IDs whose files should be deleted
     * @throws IllegalStateException if the database or storage is not enabled
     */
    public void deleteAllOnSites(List<String> siteLuids) {
        if (!dataSourceTdsFileDao.isPresent()) {
            throw new IllegalStateException("The database is not enabled.");
        }

        if (!tdsXmlAccess.isPresent()) {
            throw new IllegalStateException("TDS storage is not enabled.");
        }

        // Fetched before deleteSites, and each entry keeps its site luid for the per-site deletion
        // below.
        List<SosItemIdentifierEntity> tdsSosIds = dataSourceTdsFileDao.get().getTdsXmlSosIdForSites(siteLuids);

        dataSourceTdsFileDao.get().deleteSites(siteLuids);
        // Each file delete runs inside a single-site query for that entry's own site, not for the
        // whole list.
        tdsSosIds.forEach(sosId -> singleSiteQueryHandler.makeSingleSiteQuery(sosId.getSiteLuid(), () ->
                        tdsXmlAccess.get().delete(sosId.getSosId())));
    }

    /**
     * Needs only the DAO; store access is not required.
     */
    public List<UUID> getTdsFileLuidList(String siteLuid, Calendar updatedBefore) {
        if (!dataSourceTdsFileDao.isPresent()) {
            throw new IllegalStateException("The database is not enabled.");
        }

        return dataSourceTdsFileDao.get().getTdsModelLuidListBySiteId(siteLuid, updatedBefore);
    }
}
