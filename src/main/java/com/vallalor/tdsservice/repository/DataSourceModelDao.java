/*
 * Stores and looks up the model of a data source, where each model hangs off a file row found by
 * site luid and tds luid. addOrReplaceModel first looks for an existing model. If one is found, it
 * copies the new values onto it; otherwise it attaches the new model to the file row that
 * DataSourceTdsFileDao returns and persists it. Every public method runs inside a transaction.
 */
package com.vallalor.tdsservice.repository;

import com.vallalor.tdsservice.identifier.DataSourceModelIdentifier;
import com.vallalor.tdsservice.repository.dto.DataSourceFileDto;
import com.vallalor.tdsservice.repository.dto.DataSourceModelDto;

import java.util.Optional;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.PersistenceContext;
import javax.transaction.Transactional;

import lombok.Setter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

@Component
@Transactional
@ConditionalOnProperty("tdsservice.persistence.enabled")
public class DataSourceModelDao {
    @Setter
    @PersistenceContext(unitName = "workgroup")
    private EntityManager entityManager;

    /**
     * Supplies the file row that a newly persisted model must be attached to.
     */
    private final DataSourceTdsFileDao tdsFileDao;

    @Autowired
    public DataSourceModelDao(DataSourceTdsFileDao tdsFileDao) {
        this.tdsFileDao = tdsFileDao;
    }

    /**
     * Only schema version, name, caption and fields are copied onto an existing model; its file
     * link and any other columns keep their stored values.
     */
    public DataSourceModelDto addOrReplaceModel(DataSourceModelIdentifier dataSourceModelId,
                                                DataSourceModelDto updatedModelDto) {
        Optional<DataSourceModelDto> optionalDataSourceModel = getByDataSourceModelId(dataSourceModelId);

        if (optionalDataSourceModel.isPresent()) {
            DataSourceModelDto previousDto = optionalDataSourceModel.get();
            previousDto.setSchemaVersion(updatedModelDto.getSchemaVersion());
            previousDto.setName(updatedModelDto.getName());
            previousDto.setCaption(updatedModelDto.getCaption());
            previousDto.setFields(updatedModelDto.getFields());
            return entityManager.merge(previousDto);
        } else {
            // The file row must already exist: get() on an empty Optional throws
            // NoSuchElementException.
            final DataSourceFileDto fileDto = tdsFileDao.getByDataSourceModelId(dataSourceModelId).get();
            updatedModelDto.setFile(fileDto);
            entityManager.persist(updatedModelDto);
            return updatedModelDto;
        }
    }

    public Optional<DataSourceModelDto> getByDataSourceModelId(DataSourceModelIdentifier dataSourceModelId) {
        try {
            // The inner fetch join means a model with no file is never found. DISTINCT collapses
            // the repeated rows that fetching the fields collection produces.
            DataSourceModelDto dataSourceModel = entityManager.createQuery("SELECT DISTINCT model " +
                            "FROM DataSourceModelDto model " +
                            "LEFT JOIN FETCH model.fields fields " +
                            "JOIN FETCH model.file files " +
                            "WHERE files.siteLuid = :siteLuid AND files.tdsLuid= :tdsLuid",
                    DataSourceModelDto.class)
                    .setParameter("siteLuid", dataSourceModelId.getSiteLuid())
                    .setParameter("tdsLuid", dataSourceModelId.getTdsLuid())
                    .getSingleResult();
            return Optional.of(dataSourceModel);
        } catch (NoResultException | NonUniqueResultException e) {
            return Optional.empty();
        }
    }
}
