/*
 * Reads and updates single data source fields in the "workgroup" persistence unit, keyed by field
 * luid plus site luid. setFieldDescription builds on getField, so it fails the same way when no
 * field matches. The class-wide transaction does not roll back when a NoResultException escapes.
 */
package com.vallalor.tdsservice.repository;

import com.vallalor.tdsservice.identifier.DataSourceFieldIdentifier;
import com.vallalor.tdsservice.repository.dto.FormattedTextRunJson;
import com.vallalor.tdsservice.repository.dto.fields.DataSourceFieldDto;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.transaction.Transactional;

import lombok.Setter;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

@Component
@Transactional(dontRollbackOn = NoResultException.class)
@ConditionalOnProperty("tdsservice.persistence.enabled")
public class DataSourceFieldDao {
    @Setter
    @PersistenceContext(unitName = "workgroup")
    private EntityManager entityManager;

    /**
     * Throws NoResultException when no field matches. The fetch join loads the owning datasource
     * in the same query.
     */
    public DataSourceFieldDto getField(DataSourceFieldIdentifier fieldId) {
        return entityManager.createQuery("SELECT DISTINCT f FROM DataSourceFieldDto f LEFT JOIN FETCH f.datasource d " +
                        "WHERE f.luid = :fieldLuid AND f.siteLuid = :siteLuid", DataSourceFieldDto.class)
                .setParameter("fieldLuid", fieldId.getFieldLuid())
                .setParameter("siteLuid", fieldId.getSiteLuid())
                .getSingleResult();
    }

    public void setFieldDescription(DataSourceFieldIdentifier fieldId, List<FormattedTextRunJson> description) {
        DataSourceFieldDto field = getField(fieldId);
        field.setUserDescription(description);
        entityManager.merge(field);
        // Flushing writes the new description to the database right away instead of at commit.
        entityManager.flush();
    }
}
