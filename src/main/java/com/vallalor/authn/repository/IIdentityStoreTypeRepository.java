package com.vallalor.authn.repository;

import com.vallalor.authn.entity.IdentityStoreType;

import org.springframework.data.domain.Example;
import org.springframework.data.domain.ExampleMatcher;
import org.springframework.data.jpa.repository.JpaRepository;

public interface IIdentityStoreTypeRepository extends JpaRepository<IdentityStoreType, Integer> {

    /**
     * The name is lower-cased before the exact match, so a stored name is found only if it is
     * lower-case; for example, "LDAP" is looked up as "ldap". A null name throws
     * NullPointerException.
     */
    default IdentityStoreType findByName(String name) {
        IdentityStoreType identityStoreTypeExample = IdentityStoreType.builder()
                .name(name.toLowerCase())
                .build();
        return findOne(Example.of(identityStoreTypeExample, ExampleMatcher.matchingAll())).orElse(null);
    }

}
