package com.vallalor.tdsservice.service.domain;

import com.google.protobuf.FieldMask;
import com.newrelic.api.agent.Trace;
import com.vallalor.datasourcemodel.v1.DataSourceModel;
import com.vallalor.datasourcemodel.v1.base.QualifiedName;
import com.vallalor.datasourcemodel.v1.fields.DataSourceFieldEditModel;
import com.vallalor.datasourcemodel.v1.fields.DrillPathEditModel;
import com.vallalor.tdsservice.conversion.ExternalDataSourceModelPropertyModifications;
import com.vallalor.tdsservice.grpc.utils.FieldNameValues;
import com.vallalor.tdsservice.identifier.DataSourceModelIdentifier;
import com.elverel.sos.interfaces.SosItemIdentifier;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.transaction.Transactional;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.io.FileUtils;
import org.springframework.stereotype.Service;

/**
 * Handles storing TDS files in SOS and getting data source models
 * from the database and TDS files.
 */
@Service
@Slf4j
@Transactional
public class DataSourceDomainControllerService {
    private final DataSourceModelService dataSourceModelService;
    private final TdsDocumentService tdsDocumentService;

    public DataSourceDomainControllerService(DataSourceModelService dataSourceModelService,
                                       TdsDocumentService tdsDocumentService) {
        this.dataSourceModelService = dataSourceModelService;
        this.tdsDocumentService = tdsDocumentService;
    }

    /**
     * Returns a data source model by either generating one locally or getting it from the database.
     *
     * @param modelId the domain's data source identifier
     * @return the data source model
     */
    @Trace
    public DataSourceModel getDataSourceModel(DataSourceModelIdentifier modelId) {
        // The saveModel setting picks the path. When it is on, models are read from and written to
        // the database. When it is off, every request re-parses the TDS file fetched from SOS.
        if (dataSourceModelService.canDataSourceModelBePersisted()) {
            return getDataSourceModelFromPersistence(modelId);
        } else {
            return getDataSourceModelLocallyOnDemand(modelId);
        }
    }

    /**
     * Use the data source model service to generate an internal data source model from a tds file stored on sos
     */
    private DataSourceModel getDataSourceModelLocallyOnDemand(DataSourceModelIdentifier dsModelId) {
        // The SOS copy is a local temporary file. It is deleted in finally whether model
        // generation succeeds or throws.
        final File tdsFile = tdsDocumentService.getTdsFileFromSos(dsModelId).getTdsFile();
        try {
            return getDataSourceModelFromTds(tdsFile);
        } catch (Exception e) {
            LOGGER.warn("Could not get data source model with ID {}.", dsModelId, e);
            throw e;
        } finally {
            FileUtils.deleteQuietly(tdsFile);
        }
    }

    /**
     * Get the data source model from the database if it's there or generate it if it's not.
     */
    private DataSourceModel getDataSourceModelFromPersistence(DataSourceModelIdentifier dsModelId) {
        // The lookup comes back empty both when no row exists and when the stored row has a
        // different schema version. In either case the model is regenerated from the SOS file and
        // read back.
        Optional<DataSourceModel> cachedModel = dataSourceModelService.getPersistedDataSourceModel(dsModelId);
        if (!cachedModel.isPresent()) {
            LOGGER.debug("Persisted model for data source with ID {} not found. Regenerating it.", dsModelId);

            createAndSaveDataSourceModelFromSos(dsModelId);
            cachedModel = dataSourceModelService.getPersistedDataSourceModel(dsModelId);
        }
        // Models leave this service only after modifyModelForExternalUse, whether they came from
        // the database or from a fresh TDS parse.
        return ExternalDataSourceModelPropertyModifications.modifyModelForExternalUse(cachedModel.get());
    }

    /**
     * Use the data source model service to generate an internal data source model from a tds file stored on sos
     * and persist the model to the database.
     */
    private void createAndSaveDataSourceModelFromSos(DataSourceModelIdentifier dsModelId){
        // The local copy is removed in finally even if generating or saving the model throws.
        File tdsFile = tdsDocumentService.getTdsFileFromSos(dsModelId).getTdsFile();
        try {
            dataSourceModelService.createAndSaveDataSourceModelFromFile(dsModelId, tdsFile);
        } finally {
            FileUtils.deleteQuietly(tdsFile);
        }
    }

    /**
     * @return Whether this service can save and store TDS files.
     */
    public boolean canStoreATdsFiles() { return tdsDocumentService.canStoreATdsFiles(); }

    /**
     * Checks to see if there is a tds file for the given data source identifier.
     * @param dataSourceModelId the data source's identifiers of site and SOS tds model luid as well as VizPortal id
     * @return true if there is a TDS file in SOS
     */
    public boolean hasTdsFile(DataSourceModelIdentifier dataSourceModelId) {
        return tdsDocumentService.hasTdsFileInSos(dataSourceModelId);
    }

    /**
     * Given a TDS file, gets the meta data from the TDS XML.
     *
     * @param tdsFile the TDS XML file
     * @return The data source model.
     */
    public DataSourceModel getDataSourceModelFromTds(File tdsFile) {
        final DataSourceModel dataSourceModel = dataSourceModelService.generateInternalDataSourceModelFromFile(tdsFile);
        return ExternalDataSourceModelPropertyModifications.modifyModelForExternalUse(dataSourceModel);
    }

    /**
     * Stores the TDS stream into SOS.
     * Creates and saves a data source model if models can be persisted.
     *
     * @param siteLuid the LUID of the site the data source is on
     * @param tdsFileStream an input stream of a TDS file
     * @return returns the data source identifier
     * @throws IOException in case of failure converting the input stream to a file
     */
    @Trace
    public DataSourceModelIdentifier saveTdsStream(String siteLuid, InputStream tdsFileStream) throws IOException {
        // The TDS goes into SOS first, and the model is built from the stored copy, so the
        // database row reflects what SOS holds.
        final DataSourceModelIdentifier tdsId = tdsDocumentService.saveTdsStream(siteLuid, tdsFileStream);
        if (dataSourceModelService.canDataSourceModelBePersisted()) {
            createAndSaveDataSourceModelFromSos(tdsId);
        }

        return tdsId;
    }

    /**
     * Creates an input stream for reading a TDS file.
     * The returned input stream is backed by a temporary file, which will be deleted when the stream is closed.
     *
     * @param dataSourceModelId Data source identifiers: SOS tds luid
     * @return An input stream providing access to the data source file.
     * @throws MissingTdsFileException if there is no TDS file for the given ID.
     * @throws IOException in case any other error interferes with the TDS file I/O operations
     */
    @Trace
    public InputStream getTdsStream(DataSourceModelIdentifier dataSourceModelId) throws IOException {
        final File tdsFile = tdsDocumentService.getTdsFileFromSos(dataSourceModelId).getTdsFile();

        try {
            // DELETE_ON_CLOSE hands the temporary SOS copy to the caller, and the file is removed
            // when the returned stream is closed. The caller must close it, or the file stays on
            // disk. A missing file is reported as MissingTdsFileException rather than as the raw
            // I/O error.
            return Files.newInputStream(tdsFile.toPath(), StandardOpenOption.DELETE_ON_CLOSE);
        } catch (FileNotFoundException | NoSuchFileException e) {
            throw new MissingTdsFileException(dataSourceModelId, "Could not find file from SOS.");
        }
    }

    public List<String> listTdsXmlSosIds() {
        return tdsDocumentService.listTdsXmlSosIds();
    }

    public List<SosItemIdentifier> listTdsXmlSosIdsWithSiteInfo() {
        return tdsDocumentService.listTdsXmlSosIdsWithSiteInfo();
    }

    public List<String> listAllSiteLuids() {
        return tdsDocumentService.listAllSiteLuids();
    }

    @Trace
    public List<UUID> getTdsModelLuidList(String siteLuid, Calendar updatedBefore) {
        return tdsDocumentService.getTdsFileLuidList(siteLuid, updatedBefore);
    }

    /**
     * Deletes all models for the list of sites
     * @param siteLuids site luids for which all models should be deleted
     */
    @Trace
    public void deleteAllOnSites(List<String> siteLuids) {
        tdsDocumentService.deleteAllOnSites(siteLuids);
    }

    /**
     * Sets a single TDS model file to be deleted.
     * @param modelId the identifiers for the TDS model in SOS
     */
    @Trace
    public void deleteTdsModel(DataSourceModelIdentifier modelId) {
        // A single model is deleted through the per-site batch call as a one-element list.
        deleteTdsModelsForSite(modelId.getSiteLuid(), Arrays.asList(modelId.getTdsLuid()));
    }

    /**
     * Sets a list of TDS models for a site to be deleted.
     * @param siteLuid site ID in SOS
     * @param modelLuids a list of TDS model luids to delete on the site.
     */
    @Trace
    public void deleteTdsModelsForSite(String siteLuid, List<UUID> modelLuids) {
        tdsDocumentService.deleteTDSModelAndFileByLuidsForSite(siteLuid, modelLuids);
    }

    /**
     * Updates a drill path in the data source's TDS file and stores the updated file.
     *
     * @param dataSourceModelId  the data source's identifiers of site and SOS content luids
     * @param drillPathName  - name of the drill path being modified
     * @param drillPathEditModel -  the edit model for the drill path
     * @param fieldMask  list of fields that need to be modified in the drill path
     * @throws IOException if an IO error occurred when saving the file
     */
    @Trace
    public void updateDrillPath(DataSourceModelIdentifier dataSourceModelId, String drillPathName,
                                DrillPathEditModel drillPathEditModel, FieldMask fieldMask) throws IOException {
        // Both variables start as null so finally can tell which steps ran. deleteQuietly ignores
        // null. tdsFile is checked because getTdsFile() can only be called once the fetch has
        // succeeded.
        File updatedTdsFile = null;
        TdsFileIdentifier tdsFile = null;
        try {
            tdsFile = tdsDocumentService.getTdsFileFromSos(dataSourceModelId);
            updatedTdsFile = dataSourceModelService.updateDrillPath(tdsFile.getTdsFile(),
                    drillPathName, drillPathEditModel, fieldMask);
            // Writes the edited file back to SOS. The downloaded copy and the edited copy are both
            // local temp files, removed in finally.
            tdsDocumentService.updateTdsFile(dataSourceModelId, tdsFile, updatedTdsFile);
        } finally {
            if (tdsFile != null) FileUtils.deleteQuietly(tdsFile.getTdsFile());
            FileUtils.deleteQuietly(updatedTdsFile);
        }
    }

    /**
     * Modifies properties of a data source field and stores the updated TDS file.
     *
     * @param dataSourceModelId the data source's identifiers of site and SOS content luids
     * @param fieldNameValues data source name, logical table id and qualified name provided for validation
     * @param fieldEditModel the properties and their new values
     * @param fieldMask properties to be updated on the field
     * @return the qualified name of the modified field.
     * @throws IOException if an IO error occurred when saving the file
     */
    @Trace
    public QualifiedName updateDataSourceField(
            DataSourceModelIdentifier dataSourceModelId, FieldNameValues fieldNameValues,
            DataSourceFieldEditModel fieldEditModel, FieldMask fieldMask) throws IOException {
        // Same cleanup rule as updateDrillPath: every local TDS copy made here is deleted, even
        // when the update or the upload fails.
        File updatedTdsFile = null;
        TdsFileIdentifier tdsFile = null;
        try {
            tdsFile = tdsDocumentService.getTdsFileFromSos(dataSourceModelId);
            final DataSourceModelService.UpdateDataSourceFieldResponse response = dataSourceModelService.updateDataSourceField(
                    tdsFile.getTdsFile(), fieldNameValues, fieldEditModel, fieldMask);

            updatedTdsFile = response.getUpdatedFile();
            tdsDocumentService.updateTdsFile(dataSourceModelId, tdsFile, updatedTdsFile);

            // Returns the qualified name reported by the update, not the one passed in through
            // fieldNameValues.
            return response.getUpdatedField();
        } finally {
            if (tdsFile != null) FileUtils.deleteQuietly(tdsFile.getTdsFile());
            FileUtils.deleteQuietly(updatedTdsFile);
        }
    }
}
