package com.vallalor.credentials.repository;

import com.vallalor.credentials.entity.CredentialRecord;
import com.vallalor.credentials.v1.CredentialsServiceProtobuf;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.persistence.PersistenceContext;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional
@PersistenceContext(unitName = "workgroup")
public interface ICredentialRepository extends JpaRepository<CredentialRecord, Integer> {

  /**
   * Find the credential identified by the luid in the site and owner scope.
   *
   * @param luid The luid that identifies this credential.
   * @param siteLuid The site luid.
   * @param ownerLuid The site or user that owns this credential.
   * @return The credential if found, optional empty otherwise.
   */
  Optional<CredentialRecord> findByLuidAndSiteLuidAndOwnerLuid(
      final UUID luid, final UUID siteLuid, final UUID ownerLuid);

  /**
   * List all the credentials in the site, for the owner.
   * @param siteLuid site luid
   * @param ownerLuid owner luid
   * @return list of credentials.
   */
  List<CredentialRecord> findCredentialsBySiteLuidAndOwnerLuid(final UUID siteLuid, final UUID ownerLuid);

  /**
   * Delete the credential identified by this site and luid.
   * @param luid the luid of this credential.
   * @param siteLuid the site luid.
   */
  void deleteByLuidAndSiteLuid(
      final UUID luid,
      final UUID siteLuid
  );

  /**
   * Find a credential owner by luid and site.
   * @param luid The credential's luid.
   * @param siteLuid The site luid.
   * @return The owner information of the row.
   */
  Optional<IPrincipal> findByLuidAndSiteLuid(UUID luid, UUID siteLuid);

  interface IPrincipal {
    UUID getSiteLuid();
    CredentialsServiceProtobuf.Principal.PrincipalType getOwnerType();
    UUID getOwnerLuid();
  }
}
