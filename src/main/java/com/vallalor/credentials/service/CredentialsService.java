package com.vallalor.credentials.service;

import com.vallalor.credentials.entity.CredentialRecord;
import com.vallalor.credentials.entity.InternalCredentialRecord;
import com.vallalor.credentials.exceptions.CredentialsServiceStatusException;
import com.vallalor.credentials.repository.ICredentialRepository;
import com.vallalor.credentials.util.CredentialEntityUtil;
import com.vallalor.credentials.v1.CredentialsServiceProtobuf;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

/**
 * Credentials Service Class contains methods that implement the Credentials Service RPCs.
 *
 */
@Service
public class CredentialsService {

  private static final Logger LOGGER = LoggerFactory.getLogger(CredentialsService.class);
  private final ICredentialRepository m_credentialRepository;
  private final IAuthorizationService m_authorizationService;
  private final CredentialEntityUtil m_credentialEntityUtil;

  /**
   * GetCredential returns the credential message for a credential.
   *
   * @param credentialLuid credentialId of a credential.
   * @param siteLuid site that owns the credential.
   * @param userLuid user that is getting the credential.
   * @return CredentialsMessage.
   */
  public CredentialsServiceProtobuf.CredentialMessage getCredential(
      final UUID credentialLuid,
      final UUID siteLuid,
      final Optional<UUID> userLuid
      ) {
    // Authorize user for this request and returns ownerLuid. No user reads as the service process
    // user (the nil UUID), which reaches site credentials only.
    LOGGER.info("Received call to get credential message for credential {}", credentialLuid);
    final UUID ownerLuid = m_authorizationService.authorizeRead(credentialLuid, siteLuid, userLuid.orElse(AuthorizationService.SERVICE_PROCESS_USER_LUID));
    LOGGER.info("Found credential owner {}", ownerLuid);

    // Get credential from repository and validate not null.
    final Optional<CredentialRecord> optionalCredential =
        m_credentialRepository.findByLuidAndSiteLuidAndOwnerLuid(
            credentialLuid,
            siteLuid,
            ownerLuid);
    final CredentialRecord credential = validateCredentialFound(
            credentialLuid, optionalCredential);

    LOGGER.info("Successfully retrieved the credential message for credential {}", credentialLuid);
    return m_credentialEntityUtil
        .newCredentialMessageFromCredentialRecord(credential);
  }

  /**
   * Helper method for handling repository exceptions and making sure we found a credential.
   *
   * @param credentialLuid credentialLuid
   * @param optionalCredential credential optional to be tested.
   * @return CredentialRecord from optional.
   * @throws CredentialsServiceStatusException if optional is empty.
   */
  private CredentialRecord validateCredentialFound(
      final UUID credentialLuid,
      final Optional<CredentialRecord> optionalCredential
  ) {
    if (!optionalCredential.isPresent()) {
      final String description = "Credential " + credentialLuid + " not found.";
      LOGGER.warn(description);
      throw CredentialsServiceStatusException.createResourceNotFoundException(
              description, "validateCredentialsFound", "credentials/" + credentialLuid.toString());
    }
    return optionalCredential.get();
  }

  /**
   * Helper method for validating whether we find a credential owner for this credential.
   *
   * @param credentialLuid The luid that identifies the credential in request.
   * @param optionalCredentialOwner The IPrincipal containing the credential owner.
   * @return IPrincipal from optional.
   * @throws CredentialsServiceStatusException throws ResourceNotFoundException if optional is empty.
   */
  private ICredentialRepository.IPrincipal validateCredentialOwnerFound(
      final UUID credentialLuid,
      final Optional<ICredentialRepository.IPrincipal> optionalCredentialOwner
  ) {
    if (!optionalCredentialOwner.isPresent()) {
      final String msg = "Credential owner for " + credentialLuid + " not found";
      LOGGER.warn(msg);
      throw CredentialsServiceStatusException.createResourceNotFoundException(
              msg, "validateCredentialOwnerFound", "credentials/" + credentialLuid.toString());
    }
    // The owner exists; its type must be defined.
    Assert.isTrue(
        optionalCredentialOwner.get().getOwnerType()
            != CredentialsServiceProtobuf.Principal.PrincipalType.PRINCIPAL_TYPE_UNDEFINED,
        "Undefined credential owner.");
    return optionalCredentialOwner.get();
  }

  /**
   * GetCredentialSummary returns the summary for a credential.
   *
   * @param credentialLuid The credentialId of the credential you want to get the summary of.
   * @param siteLuid The site that owns the credential.
   * @param userLuid The user that is requesting the summary information.
   * @return credential summary.
   */
  public CredentialsServiceProtobuf.CredentialSummary getCredentialSummary(
      final UUID credentialLuid,
      final UUID siteLuid,
      final UUID userLuid) {
    LOGGER.info("Received call to get credential summary for credential {}", credentialLuid);

    // Authorize the request and also confirm that the owner exists.
    m_authorizationService.authorize(credentialLuid, siteLuid, userLuid);

    // Find the owner for this credential if it exists.
    final Optional<ICredentialRepository.IPrincipal> optionalOwner =
        m_credentialRepository.findByLuidAndSiteLuid(credentialLuid, siteLuid);
    final ICredentialRepository.IPrincipal principal =
        validateCredentialOwnerFound(credentialLuid, optionalOwner);

    // Get the ownerLuid here so that we can use in the following query parameters.
    final UUID ownerLuid =
        (principal.getOwnerType() == CredentialsServiceProtobuf.Principal.PrincipalType.SITE) ? siteLuid : userLuid;
    final Optional<CredentialRecord> optionalCredential =
        m_credentialRepository.findByLuidAndSiteLuidAndOwnerLuid(credentialLuid, siteLuid, ownerLuid);
    final CredentialRecord credential = validateCredentialFound(credentialLuid, optionalCredential);

    LOGGER.info(
        "Retrieved credential summary for credential {} by {}.",
        credentialLuid,
        ownerLuid);

    final CredentialsServiceProtobuf.CredentialMessage message = m_credentialEntityUtil
        .newCredentialMessageFromCredentialRecord(credential);
    return message
        .getSummary();
  }

  /** Create a new credential from the specified credential message.
   *
   * @param siteLuid the site this credential belongs to.
   * @param userLuid the user making the request.
   * @param request request with the CredentialMessage with new credential.
   * @return credentialId
   */
  public CredentialsServiceProtobuf.CredentialId createCredential(
      final UUID siteLuid,
      final UUID userLuid,
      final CredentialsServiceProtobuf.CredentialMessage request) {
    LOGGER.info("Received call to create credential.");

    // Authorize user to check if they can actually make the creds. If they fail they'll get an
    // exception.
    m_authorizationService
        .authorizeCreate(siteLuid, userLuid, request.getSummary().getOwner());

    // Create CredentialRecord from DTO and Persist.
    CredentialRecord credential =
            m_credentialEntityUtil
        .newCredentialRecordFromCredentialMessage(siteLuid, request);

    credential = m_credentialRepository.save(credential);
    LOGGER.info("Successfully created credential {}", credential.getLuid());

    return CredentialsServiceProtobuf.CredentialId.newBuilder().setName(credential.getLuid().toString()).build();
  }

  /**
   * UpdateCredential updates a credential's data.
   *
   * @param credentialLuid this is the credentialName from the request.
   * @param siteLuid site that owns this credential.
   * @param userLuid user requesting the update.
   * @param request message that contains whose values for the credential will be updated.
   */
  public void updateCredential(
      final UUID credentialLuid,
      final UUID siteLuid,
      final UUID userLuid,
      final CredentialsServiceProtobuf.CredentialMessage request) {
    LOGGER.info("Received call to update credential {}", credentialLuid);

    // Authorize the request; this returns the owner luid used in the query below.
    UUID ownerLuid = m_authorizationService.authorize(credentialLuid, siteLuid, userLuid);
    LOGGER.info("Found credential owner {}", ownerLuid);

    // Get the credential from repository and validate found or not.
    Optional<CredentialRecord> optionalCredential =
        m_credentialRepository.findByLuidAndSiteLuidAndOwnerLuid(
            credentialLuid,
            siteLuid,
            ownerLuid);

    final CredentialRecord credential =
        validateCredentialFound(credentialLuid, optionalCredential);

    // Get the internal credential from the CredentialRecord.
    final InternalCredentialRecord cred = credential.getInternalCredential();
    // Update the credential.
    m_credentialEntityUtil
        .updateInternalCredential(cred, request.getData());

    m_credentialRepository.save(credential);
    LOGGER.info("Successfully updated credential {}", credentialLuid);
  }

  /**
   * Delete credential by credentialLuid.
   *
   * @param credentialLuid Luid for the credential
   * @param siteLuid site where the credential exists
   * @param userLuid user that is making the request
   */
  public void deleteCredential(final UUID credentialLuid, final UUID siteLuid, final UUID userLuid) {
    LOGGER.info("Received call to delete credential {}", credentialLuid);

    // Authorize the request; this also confirms that the owner exists.
    m_authorizationService.authorize(credentialLuid, siteLuid, userLuid);

    m_credentialRepository.deleteByLuidAndSiteLuid(credentialLuid, siteLuid);
    LOGGER.info("Successfully deleted credential {}", credentialLuid);
  }

  /**
   * Lists credential summaries.
   *
   * @param siteLuid the site to query against.
   * @param userLuid the user requesting the list.
   * @return list of CredentialSummary objects.
   */
  public List<CredentialsServiceProtobuf.CredentialSummary> listCredentialSummaries(
      final UUID siteLuid,
      final UUID userLuid
  ) {
    LOGGER.info("Received call to list credentials.");

    final List<CredentialRecord> credentials = new ArrayList<>();

    // Add all user owned credentials.
    credentials.addAll(
        m_credentialRepository.findCredentialsBySiteLuidAndOwnerLuid(siteLuid, userLuid));
    LOGGER.info("Successfully retrieved {} user owned credentials.", credentials.size());

    // Add site owned credentials too if user is admin.
    if (m_authorizationService.isAdmin(userLuid)) {
      final List<CredentialRecord> siteCreds =
          m_credentialRepository.findCredentialsBySiteLuidAndOwnerLuid(siteLuid, siteLuid);
      LOGGER.info("Successfully retrieved {} site owned credentials for admins.", siteCreds.size());
      credentials.addAll(siteCreds);
    }

    final List<CredentialsServiceProtobuf.CredentialSummary> credentialSummaries =
        credentials.stream()
            .map(
                cred ->
                    m_credentialEntityUtil
                        .newCredentialMessageFromCredentialRecord(cred)
                        .getSummary()
            )
            .collect(Collectors.toList());

    return credentialSummaries;
  }

  public CredentialsService(
          final ICredentialRepository m_credentialRepository,
          final IAuthorizationService m_authorizationService,
          final CredentialEntityUtil m_credentialEntityUtil
  ) {
    this.m_credentialRepository = m_credentialRepository;
    this.m_authorizationService = m_authorizationService;
    this.m_credentialEntityUtil = m_credentialEntityUtil;
  }
}
