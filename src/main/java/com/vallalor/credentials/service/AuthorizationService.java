package com.vallalor.credentials.service;

import com.vallalor.credentials.exceptions.CredentialsServiceStatusException;
import com.vallalor.credentials.grpc.IUserServiceClient;
import com.vallalor.credentials.repository.ICredentialRepository;
import com.vallalor.credentials.v1.CredentialsServiceProtobuf;
import com.vallalor.domain.content.v1.UserOuterClass;

import java.util.Optional;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Authorization Service.
 */
@Service
public class AuthorizationService implements IAuthorizationService  {

  private static final Logger LOGGER = LoggerFactory.getLogger(AuthorizationService.class);
  static final UUID SERVICE_PROCESS_USER_LUID = UUID.fromString("00000000-0000-0000-0000-000000000000");
  private final IUserServiceClient m_userService;
  private final ICredentialRepository m_credentialRepository;

  /**
   * Authorize access for a user to a credential.
   *
   * <p>This method authorizes any action on the input credential by the input user. If authorized the method returns
   * the user or site LUID of the owner of the credential that was retrieved from the repository.
   *
   * @param credentialLuid the credential LUID
   * @param siteLuid the site LUID
   * @param userLuid the user LUID
   * @return the credential owner LUID found for the luid, site and user.
   */
  @Override
  public UUID authorize(
      final UUID credentialLuid,
      final UUID siteLuid,
      final UUID userLuid) {
    // Retrieve credential owner from "database".
    final ICredentialRepository.IPrincipal owner = getOwner(credentialLuid, siteLuid);
    final CredentialsServiceProtobuf.Principal.PrincipalType ownerType = owner.getOwnerType();

    // Verify the user is properly authorized and throw if not.
    if (!authorizeImpl(siteLuid, userLuid, ownerType, owner.getOwnerLuid().toString())) {
      final var msg = String.format(
              "Permission denied for %s to access credential %s.", userLuid, credentialLuid);
      LOGGER.warn(msg);
      throw CredentialsServiceStatusException.createOperationPermissionDeniedException(msg, "authorize");
    }

    return owner.getOwnerLuid();
  }

  @NotNull
  private ICredentialRepository.IPrincipal getOwner(UUID credentialLuid, UUID siteLuid) {
    // Retrieve credential owner from "database".
    final Optional<ICredentialRepository.IPrincipal> optionalOwner =
            m_credentialRepository.findByLuidAndSiteLuid(credentialLuid, siteLuid);
    if (!optionalOwner.isPresent()) {
      final String msg = "Credential owner for " + credentialLuid + " not found.";
      LOGGER.warn(msg);
      throw CredentialsServiceStatusException.createResourceNotFoundException(msg, "getOwner",
              "/credentials/" + credentialLuid.toString());
    }
    final ICredentialRepository.IPrincipal owner = optionalOwner.get();
    final boolean isSiteCredential = owner.getOwnerType() == CredentialsServiceProtobuf.Principal.PrincipalType.SITE;
    if (owner.getSiteLuid() == null
            || owner.getOwnerLuid() == null
            || (isSiteCredential && !owner.getOwnerLuid().equals(owner.getSiteLuid()))) {
      final String msg = String.format("Invalid state for credential %s: site=%s, type=%s, owner=%s",
              credentialLuid, owner.getSiteLuid(), owner.getOwnerType(), owner.getOwnerLuid());
      LOGGER.error(msg);
      throw CredentialsServiceStatusException.createServiceInternalErrorException(msg, "getOwner");
    }
    return owner;
  }

  /**
   * Authorize create for user. Will throw if request owner is invalid.
   *
   * @param siteLuid siteLuid for credential
   * @param userLuid user executing the creation
   * @param owner owner of this credential
   */
  @Override
  public void authorizeCreate(
      final UUID siteLuid,
      final UUID userLuid,
      final CredentialsServiceProtobuf.Principal owner) {
    // Parse owner type and ownerLuid
    final CredentialsServiceProtobuf.Principal.PrincipalType principalType = owner.getPrincipalType();
    final String ownerLuid = owner.getName();

    // Verify the user is properly authorized and throw if not.
    if (!authorizeImpl(siteLuid, userLuid, principalType, ownerLuid)) {
      final var msg = String.format(
              "Permission denied. User %s is not authorized to create credential type %s for owner %s.",
              userLuid,
              principalType,
              ownerLuid
      );
      LOGGER.warn(msg);
      throw CredentialsServiceStatusException.createOperationPermissionDeniedException(msg, "authorizeCreate");
    }
  }

  /**
   * Authorize a user for read access to a credential.
   *
   * <p>Credentials owned by the site are readable within that site; any other credential
   * goes through the regular authorization.
   *
   * @param credentialLuid The credential LUID.
   * @param siteLuid the site this credential belongs to.
   * @param userLuid the user making the request.
   * @return The credential owner id.
   */
  @Override
  public UUID authorizeRead(
      final UUID credentialLuid,
      final UUID siteLuid,
      final UUID userLuid) {
      // Retrieve credential owner from "database".
      final ICredentialRepository.IPrincipal owner = getOwner(credentialLuid, siteLuid);
      final CredentialsServiceProtobuf.Principal.PrincipalType ownerType = owner.getOwnerType();
      if (ownerType.equals(CredentialsServiceProtobuf.Principal.PrincipalType.SITE)
              && owner.getSiteLuid().equals(siteLuid)) {
          return siteLuid;
      } else {
          return authorize(credentialLuid, siteLuid, userLuid);
      }
  }

  private boolean authorizeImpl(final UUID siteLuid,
                                final UUID userLuid,
                                final CredentialsServiceProtobuf.Principal.PrincipalType ownerType,
                                final String ownerLuid) {
    // Check if the credential that we are accessing is owned by the site and we are an admin.
    if (ownerType.equals(CredentialsServiceProtobuf.Principal.PrincipalType.SITE)
            && siteLuid.toString().equals(ownerLuid)
            && isAdmin(userLuid)) {
      return true;
    }

    // Check if the credential we are accessing is owned by the user.
    if (ownerType.equals(CredentialsServiceProtobuf.Principal.PrincipalType.USER)
            && userLuid.toString().equals(ownerLuid)) {
      return true;
    }

    return false;
  }

  @Override
  public boolean isAdmin(final UUID userLuid) {
    // The nil UUID identifies the service process user, which is always treated as an admin.
    if (userLuid.equals(SERVICE_PROCESS_USER_LUID)){
      return true;
    }
    final UserOuterClass.User user = m_userService.getUserByLuid(userLuid.toString());
    return user.getIsSiteAdmin() || user.getIsServerAdmin();
  }

  public AuthorizationService(
          final IUserServiceClient m_userService,
          final ICredentialRepository m_credentialRepository) {
    this.m_userService = m_userService;
    this.m_credentialRepository = m_credentialRepository;
  }
}
