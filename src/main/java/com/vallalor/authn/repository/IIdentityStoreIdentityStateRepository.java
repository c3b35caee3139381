/*
 * Looks up an identity state row by exact name through query-by-example and returns null when none
 * matches. A null name adds no condition, so findOne then throws if the table holds more than one
 * row.
 */
package com.vallalor.authn.repository;

import com.vallalor.authn.entity.IdentityStoreIdentityState;

import org.springframework.data.domain.Example;
import org.springframework.data.domain.ExampleMatcher;
import org.springframework.data.jpa.repository.JpaRepository;

public interface IIdentityStoreIdentityStateRepository extends JpaRepository<IdentityStoreIdentityState, Integer> {

    default IdentityStoreIdentityState findByName(String name) {
        IdentityStoreIdentityState identityStoreStateExample = IdentityStoreIdentityState.builder()
                .name(name)
                .build();
        return findOne(Example.of(identityStoreStateExample, ExampleMatcher.matchingAll())).orElse(null);
    }
}
