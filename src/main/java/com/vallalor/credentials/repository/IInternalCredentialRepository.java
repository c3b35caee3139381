package com.vallalor.credentials.repository;

import com.vallalor.credentials.entity.InternalCredentialRecord;

import javax.persistence.PersistenceContext;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Repository for basic CRUD operations on internal credential records.
 */
@PersistenceContext(unitName = "workgroup")
public interface IInternalCredentialRepository extends JpaRepository<InternalCredentialRecord, Integer> {}
