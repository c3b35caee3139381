package com.vallalor.tdsservice.service.domain;

import com.google.protobuf.FieldMask;
import com.newrelic.api.agent.Trace;
import com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldResponse;
import com.vallalor.datasourcemodel.v1.DataSourceModel;
import com.vallalor.datasourcemodel.v1.base.QualifiedName;
import com.vallalor.datasourcemodel.v1.fields.DataSourceFieldEditModel;
import com.vallalor.datasourcemodel.v1.fields.DrillPathEditModel;
import com.vallalor.tdsservice.conversion.ConvertEntityToProtobuf;
import com.vallalor.tdsservice.conversion.ConvertProtobufToEntity;
import com.vallalor.tdsservice.grpc.utils.FieldNameValues;
import com.vallalor.tdsservice.identifier.DataSourceModelIdentifier;
import com.vallalor.tdsservice.repository.DataSourceFieldDao;
import com.vallalor.tdsservice.repository.DataSourceModelDao;
import com.vallalor.tdsservice.repository.dto.DataSourceModelDto;

import java.io.File;
import java.io.IOException;
import java.util.Optional;

import javax.annotation.Nonnull;
import javax.transaction.Transactional;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Handles the generation of data source models and persistence to the database
 * and getting data source models from the database and TDS files.
 */
@Service
@Slf4j
@Transactional
class DataSourceModelService {
    private final InternalDataSourceModelClientService internalDataSourceModelClientService;
    private final Optional<DataSourceModelDao> dataSourceDao;
    private final Optional<DataSourceFieldDao> dataSourceFieldDao;

    /**
     * Models are persisted only when this flag is enabled and a DAO bean exists.
     */
    @Value("${tdsservice.saveModel.enabled}")
    private boolean tdsSaveModelEnabled;

    /**
     * Stamped on every saved model and required on every read.
     */
    private static final int DATABASE_SCHEMA_VERSION = 0;

    @Autowired
    public DataSourceModelService(InternalDataSourceModelClientService internalDataSourceModelClientService,
                                  Optional<DataSourceModelDao> dataSourceDao,
                                  Optional<DataSourceFieldDao> dataSourceFieldDao) {
        this.internalDataSourceModelClientService = internalDataSourceModelClientService;
        this.dataSourceDao = dataSourceDao;
        this.dataSourceFieldDao = dataSourceFieldDao;
    }

    /**
     * @return true if this service is configured to persist data source models in the database as they are generated
     */
    public boolean canDataSourceModelBePersisted() { return tdsSaveModelEnabled && dataSourceDao.isPresent(); }

    /**
     * Creates the data source model from the TDS file and persists it.
     */
    public void createAndSaveDataSourceModelFromFile(DataSourceModelIdentifier dataSourceModelId, File tdsFile) {
        DataSourceModel dataSourceModel = generateInternalDataSourceModelFromFile(tdsFile);

        final DataSourceModelDto dataSourceModelDto = ConvertProtobufToEntity.convertDataSource(
                dataSourceModel, dataSourceModelId.getSiteLuid(), DATABASE_SCHEMA_VERSION);
        // Needs the DAO to be configured, otherwise Optional.get throws NoSuchElementException.
        dataSourceDao.get().addOrReplaceModel(dataSourceModelId, dataSourceModelDto);
    }

    /**
     * Calls the internal data source model service to generate a data source model from the TDS file
     */
    @Trace
    public DataSourceModel generateInternalDataSourceModelFromFile(File tdsFile) {
        // The internal service reads the file by its absolute path, so the file must stay on disk
        // until this call returns.
        return internalDataSourceModelClientService.getDataSourceModel(
                tdsFile.getAbsolutePath()).getDataSourceModel();
    }

    @Nonnull
    @Trace
    public Optional<DataSourceModel> getPersistedDataSourceModel(DataSourceModelIdentifier dataSourceModelId) {
        // With no DAO or a null id the result is empty rather than an error.
        if (dataSourceDao.isPresent() && dataSourceModelId != null) {
            final Optional<DataSourceModelDto> dataSourceEntity =
                    dataSourceDao.get().getByDataSourceModelId(dataSourceModelId);
            // Rows saved under any other schema version, or with a null version, count as absent,
            // which makes the controller regenerate and overwrite them. Changing
            // DATABASE_SCHEMA_VERSION therefore invalidates every stored model.
            return dataSourceEntity
                    .filter(dto -> Integer.valueOf(DATABASE_SCHEMA_VERSION).equals(dto.getSchemaVersion()))
                    .map(ConvertEntityToProtobuf::convertDataSource);
        } else {
            return Optional.empty();
        }
    }

    /**
     * Updates a drill path in the TDS file.
     *
     * @param tdsFile  file with TDS data.
     * @param drillPathName - name of the drill path being modified
     * @param drillPathEditModel - entity edit model drill path
     * @param fieldMask  list of fields that need to be modified
     * @return file with modified TDS
     * @throws IOException in case some error happened during manipulations with file system (its creation, reading, etc)
     */
    public File updateDrillPath(File tdsFile, String drillPathName, DrillPathEditModel drillPathEditModel,
                                FieldMask fieldMask) throws IOException {
        // Edits are refused when no DAO is configured, before the file reaches the internal
        // service.
        if (!dataSourceDao.isPresent()) {
            throw new IllegalStateException("The database is not enabled.");
        }

        // The internal service works on file paths and returns the path of the edited file. The
        // caller must delete that file along with the input file.
        final String updatedTdsFilePath = internalDataSourceModelClientService
                .updateDrillPath(
                        tdsFile.getCanonicalPath(),
                        drillPathName,
                        drillPathEditModel,
                        fieldMask)
                .getTdsFilePath();

        return new File(updatedTdsFilePath);
    }

    /**
     * Modifies properties of a data source field in the TDS file.
     *
     * @param tdsFile  file with TDS data.
     * @param dataSourceFieldNames  name of data source field that will be updated.
     * @param dataSourceFieldEditModel  entity edit model data source field.
     * @param fieldMask  list of fields that need to be modified.
     * @return the updated TDS file and the QualifiedName of the updated field.
     * @throws IOException in case some error happened during manipulations with file system (its creation, reading, etc)
     */
    public UpdateDataSourceFieldResponse updateDataSourceField(File tdsFile, FieldNameValues dataSourceFieldNames,
                                               DataSourceFieldEditModel dataSourceFieldEditModel,
                                               FieldMask fieldMask) throws IOException {
        if (!dataSourceDao.isPresent()) {
            throw new IllegalStateException("The database is not enabled.");
        }

        final InternalUpdateFieldResponse response = internalDataSourceModelClientService
                .updateDataSourceField(
                        tdsFile.getCanonicalPath(),
                        dataSourceFieldNames,
                        dataSourceFieldEditModel,
                        fieldMask);

        // The edited TDS is written to the path in the response. The caller deletes it along with
        // the input file.
        final File updatedTdsFile = new File(response.getTdsFilePath());

        return new UpdateDataSourceFieldResponse(updatedTdsFile, response.getFieldName());
    }

    @Getter
    @RequiredArgsConstructor
    public static class UpdateDataSourceFieldResponse {
        private final File updatedFile;
        private final QualifiedName updatedField;
    }
}
