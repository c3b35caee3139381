/*
 * Repository for identity store instances: lookup by exact name, registration with timestamps,
 * deletion by name and listing. Deletion goes through a derived query and turns a zero count into
 * an exception.
 */
package com.vallalor.authn.repository;

import com.vallalor.authn.entity.IdentityStoreInstance;
import com.vallalor.authn.entity.IdentityStoreType;

import java.util.Date;
import java.util.List;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.data.domain.Example;
import org.springframework.data.domain.ExampleMatcher;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.transaction.annotation.Transactional;

public interface IIdentityStoreInstanceRepository extends JpaRepository<IdentityStoreInstance, Integer> {

    default IdentityStoreInstance findByName(String name) {
        IdentityStoreInstance identityStoreInstanceExample = IdentityStoreInstance.builder()
                .name(name)
                .build();
        return findOne(Example.of(identityStoreInstanceExample, ExampleMatcher.matchingAll())).orElse(null);
    }

    /**
     * Derived delete query that returns the number of rows removed. It is transactional because
     * Spring Data derived deletes need a transaction.
     */
    @Transactional
    long deleteByName(String name);

    /**
     * createdAt and updatedAt come from two separate new Date() calls, so they can differ by a few
     * milliseconds.
     */
    default IdentityStoreInstance registerIdentityStore(IdentityStoreType type, String name, String displayName) {
        IdentityStoreInstance identityStoreInstance = IdentityStoreInstance.builder()
                .type(type)
                .name(name)
                .displayName(displayName)
                .createdAt(new Date())
                .updatedAt(new Date())
                .build();

        return saveAndFlush(identityStoreInstance);
    }

    default void deactivateIdentityStore(String name) {
        long deletedRecordCount = deleteByName(name);

        // When no row had that name, the zero count becomes EmptyResultDataAccessException with an
        // expected size of 1.
        if (deletedRecordCount <= 0) {
            throw new EmptyResultDataAccessException(String.format("No IdentityStoreInstance entity with name %s exists!", name), 1);
        }
    }

    default List<IdentityStoreInstance> listIdentityStores() {
        // Sorting by id ascending gives a stable listing order.
        return findAll(Sort.by(Sort.Direction.ASC, "id"));
    }

}
