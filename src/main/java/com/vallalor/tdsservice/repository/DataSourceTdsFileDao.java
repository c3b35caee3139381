/*
 * Manages the file rows that link a site luid and tds luid to a tds XML SOS id, and answers
 * lookups over them by site, by luid list or across all sites. Rows are created by putTdsXmlSosId,
 * which returns the identifier later calls use. updateTdsXmlSosId then swaps the SOS id only if it
 * still holds the value the caller expects. Single-row lookups return null or an empty Optional
 * for a null or invalid identifier, for no match and for several matches. Unlike the model and
 * field DAOs, this class carries no @Transactional annotation.
 */
package com.vallalor.tdsservice.repository;

import com.vallalor.tdsservice.identifier.DataSourceModelIdentifier;
import com.vallalor.tdsservice.identifier.SimpleDataSourceModelIdentifier;
import com.vallalor.tdsservice.repository.dto.DataSourceFileDto;

import java.util.Calendar;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.OptimisticLockException;
import javax.persistence.PersistenceContext;

import lombok.Setter;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnProperty("tdsservice.persistence.enabled")
public class DataSourceTdsFileDao {

    @Setter
    @PersistenceContext(unitName = "workgroup")
    private EntityManager entityManager;

    /**
     * The row is persisted and then refreshed, so columns the database fills in are loaded onto
     * the object before the identifier is built from it.
     */
    public DataSourceModelIdentifier putTdsXmlSosId(String siteLuid, String tdsXmlSosId) {
        DataSourceFileDto dataSourceFile = new DataSourceFileDto();
        dataSourceFile.setSiteLuid(siteLuid);
        dataSourceFile.setTdsXmlSosId(tdsXmlSosId);
        entityManager.persist(dataSourceFile);
        entityManager.refresh(dataSourceFile);
        return new SimpleDataSourceModelIdentifier(dataSourceFile);
    }

    /**
     * Returns null when modelId is null or invalid, when no row matches, or when the match yields
     * more than one distinct SOS id.
     */
    public String getTdsXmlSosId(DataSourceModelIdentifier modelId) {
        if (modelId != null && modelId.isValidDataSourceModelIdentifier()) {
            try {
                return entityManager.createQuery("SELECT DISTINCT d.tdsXmlSosId FROM DataSourceFileDto d WHERE " +
                        "d.siteLuid = :siteLuid AND d.tdsLuid= :tdsLuid", String.class)
                        .setParameter("siteLuid", modelId.getSiteLuid())
                        .setParameter("tdsLuid", modelId.getTdsLuid())
                        .getSingleResult();
            } catch (NoResultException | NonUniqueResultException e) {
                return null;
            }
        }
        return null;

    }

    /**
     * DISTINCT drops repeated SOS ids, so the result can be shorter than the luid list.
     */
    public List<String> getTdsXmlSosIdByLuidsForSite(String siteLuid, List<UUID> tdsModelLuids) {
        return entityManager.createQuery("SELECT DISTINCT d.tdsXmlSosId FROM DataSourceFileDto d WHERE d" +
                        ".siteLuid = :siteLuid AND d.tdsLuid IN :tdsModelLuids", String.class)
                .setParameter("siteLuid", siteLuid)
                .setParameter("tdsModelLuids", tdsModelLuids)
                .getResultList();
    }

    public List<SosItemIdentifierEntity> getTdsXmlSosIdForSites(List<String> siteLuids) {
        // The constructor expression builds one SosItemIdentifierEntity per distinct SOS id and
        // site pair instead of loading whole rows.
        return entityManager.createQuery("SELECT DISTINCT new com.vallalor.tdsservice" +
                        ".repository.SosItemIdentifierEntity(d.tdsXmlSosId, d.siteLuid) " +
                        "FROM DataSourceFileDto d WHERE d.siteLuid IN :siteLuids",
                        SosItemIdentifierEntity.class)
                .setParameter("siteLuids", siteLuids)
                .getResultList();
    }

    /**
     * Same pairs as getTdsXmlSosIdForSites, but across every site.
     */
    public List<SosItemIdentifierEntity> getAllTdsXmlSosIdsWithSiteInfo() {
        return entityManager.createQuery("SELECT DISTINCT new com.vallalor.tdsservice" +
                        ".repository.SosItemIdentifierEntity(d.tdsXmlSosId, d.siteLuid) " +
                        "FROM DataSourceFileDto d ",
                        SosItemIdentifierEntity.class)
                .getResultList();
    }

    public List<String> getAllSiteLuids() {
        return entityManager.createQuery("SELECT DISTINCT d.siteLuid FROM DataSourceFileDto d ",
                String.class).getResultList();
    }

    public void deleteSites(List<String> siteLuids) {
          // This is a bulk JPQL delete: it runs straight against the database and does not update
          // file objects already managed in this persistence context.
          entityManager.createQuery("DELETE FROM DataSourceFileDto d WHERE d.siteLuid IN :siteLuids")
                .setParameter("siteLuids", siteLuids)
                .executeUpdate();
    }

    /**
     * Works as compare-and-set on the SOS id: the row changes only while it still holds
     * originalSosId. For example, if the row holds A and the caller passes originalSosId B, zero
     * rows match and OptimisticLockException is thrown. A null or invalid modelId does nothing and
     * throws nothing.
     */
    public void updateTdsXmlSosId(DataSourceModelIdentifier modelId, String originalSosId, String newSosId)
            throws OptimisticLockException {
        if (modelId != null && modelId.isValidDataSourceModelIdentifier()) {
            int updated = entityManager.createQuery("UPDATE DataSourceFileDto d SET d.tdsXmlSosId = :newSosId" +
                    " WHERE d.siteLuid = :siteLuid AND d.tdsLuid = :tdsLuid AND d.tdsXmlSosId = :originalSosID")
                    .setParameter("siteLuid", modelId.getSiteLuid())
                    .setParameter("tdsLuid", modelId.getTdsLuid())
                    .setParameter("newSosId", newSosId)
                    .setParameter("originalSosID", originalSosId)
                    .executeUpdate();
            if (updated < 1) {
                throw new OptimisticLockException(
                        "Unable to edit data source due to state of database. Please try again."
                );
            }
        }
    }

    /**
     * Bulk delete of the site's rows whose tds luid is in the list; like deleteSites, it bypasses
     * managed objects.
     */
    public void deleteTDSModelByLuidsForSite(String siteLuid, List<UUID> tdsModelLuids) {
        entityManager.createQuery("DELETE FROM DataSourceFileDto d WHERE" +
                        " d.siteLuid = :siteLuid AND d.tdsLuid IN :tdsModelLuids")
                .setParameter("siteLuid", siteLuid)
                .setParameter("tdsModelLuids", tdsModelLuids)
                .executeUpdate();
    }

    /**
     * The comparison is strict, so a row updated exactly at updatedBefore is excluded; no DISTINCT
     * is applied.
     */
    public List<UUID> getTdsModelLuidListBySiteId(String siteLuid, Calendar updatedBefore) {
        return entityManager.createQuery("SELECT d.tdsLuid FROM DataSourceFileDto d" +
                        " WHERE d.siteLuid = :siteLuid AND d.updatedAt < :updatedBefore", UUID.class)
                .setParameter("siteLuid", siteLuid)
                .setParameter("updatedBefore", updatedBefore)
                .getResultList();
    }

    /**
     * Same lookup rules as getTdsXmlSosId, but returns the whole row wrapped in an Optional.
     */
    public Optional<DataSourceFileDto> getByDataSourceModelId(DataSourceModelIdentifier modelId) {
        if (modelId != null && modelId.isValidDataSourceModelIdentifier()) {
            try {
                DataSourceFileDto dataSourceFile = entityManager.createQuery("SELECT DISTINCT d FROM DataSourceFileDto d " +
                        "WHERE d.siteLuid = :siteLuid AND d.tdsLuid= :tdsLuid", DataSourceFileDto.class)
                        .setParameter("siteLuid", modelId.getSiteLuid())
                        .setParameter("tdsLuid", modelId.getTdsLuid())
                        .getSingleResult();
                return Optional.of(dataSourceFile);
            } catch (NoResultException | NonUniqueResultException e) {
                return Optional.empty();
            }
        }
        return Optional.empty();
    }
}
