/*
 * Issues and checks HS256-signed JWTs for the metrics endpoints. Issuing fetches the CURRENT-stage
 * secret, writes its version as the header key ID and adds audience, timing, identity and pod
 * claims. Checking reads that key ID back to fetch the matching secret version, verifies the
 * signature, then checks claims and the time window. Issuer and subject must equal serviceId, so
 * only tokens made with the same serviceId pass.
 */
package com.vallalor.metrics.gateway.service.authentication

import com.google.common.annotations.VisibleForTesting
import com.nimbusds.jose.JOSEException
import com.nimbusds.jose.JOSEObjectType
import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.JWSHeader
import com.nimbusds.jose.JWSObject
import com.nimbusds.jose.crypto.MACSigner
import com.nimbusds.jose.crypto.MACVerifier
import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.SignedJWT
import com.vallalor.metrics.gateway.StatCounter
import com.vallalor.metrics.gateway.service.namespace.extractSiteLuidFromNamespace
import java.time.Duration
import java.time.Instant
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.coroutineScope
import mu.KotlinLogging

const val DEFAULT_METRICS_ISSUER = "Metrics Gateway Service"
/**
 * Added to the issue time when no expiry is given, so a token issued at T expires at T+30 s.
 */
val defaultTtl: Duration = Duration.ofSeconds(30)
const val POD_ID_CLAIM = "pod_id"
const val SITE_LUID_CLAIM = "site_luid"
const val LIST_SITES_ENDPOINT = "listSiteLuidsWithMetrics"
const val LIST_METRICS_ENDPOINT = "listMetricLuidsOnSite"
/**
 * Matched as substrings of the single audience value, so a full URL containing an endpoint name is
 * accepted.
 */
internal val knownAudiences: Set<String> = setOf(LIST_SITES_ENDPOINT, LIST_METRICS_ENDPOINT)

private val logger = KotlinLogging.logger {}

/**
 * Returns the JWT without the signature, if present
 */
internal fun String.withoutSignature(): String {
    // Keeps the first two dot-separated parts, so "h.p.s" becomes "h.p"; input with no dot comes
    // back unchanged.
    val parts = split(".")
    if (parts.size < 2) return this
    return "${parts[0]}.${parts[1]}"
}

class MetricsJwtAuthService(
    private val secretProvider: SecretProvider,
    private val secretName: String = "local-jwt-signing-secret",
    private val jwtTtl: Duration = defaultTtl,
    private val serviceId: String = "Metrics Gateway Service") : JwtAuthService {

  /**
   * Counts finished token creations, with failed attempts recorded through incrementErr.
   */
  private val jwtCreatedCounter: StatCounter

  init {
    jwtCreatedCounter = StatCounter("JwtCreated", JWT_TAGS)
  }

  override suspend fun getListSitesJwt(audience: String, baseUrl: String): String {
    return createStandardJwt(audience, baseUrl)
  }

  override suspend fun getListMetricsJwt(audience: String, baseUrl: String, namespace: String): String {
    val siteLuid: UUID = namespace.extractSiteLuidFromNamespace()
    return getListMetricsJwt(audience, baseUrl, siteLuid)
  }

  override suspend fun getListMetricsJwt(audience: String, baseUrl: String, siteLuid: UUID): String {
    return createStandardJwt(audience, baseUrl, siteLuid)
  }

  /**
   * Both public token builders end here: a blank audience raises IllegalArgumentException, and the
   * CURRENT-stage secret's version becomes the key ID that assertTokenIsAuthentic later looks up.
   */
  private suspend fun createStandardJwt(audience: String, baseUrl: String, siteLuid: UUID? = null): String {
    require(audience.isNotBlank()) { "Audience cannot be blank." }
    val signingSecret = secretProvider.getSecret(secretName, Secret.Stage.CURRENT)
    return createJwt(audience, signingSecret, siteLuid = siteLuid?.toString(), baseUrl = baseUrl)
  }

  // Exposed for testing.
  @VisibleForTesting
  internal suspend fun createJwt(
      audience: String,
      signingSecret: Secret?,
      issuedAt: Instant = Instant.now(),
      expiresAt: Instant = issuedAt.plus(jwtTtl),
      siteLuid: String? = null,
      issuer: String = serviceId,
      subject: String = serviceId,
      jwtId: String = UUID.randomUUID().toString(),
      baseUrl: String,
  ): String {
    // Any exception, including a null secret rejected by requireNotNull, is counted as an error
    // and rethrown; the success count rises only after serialization.
    return try {
      val response = coroutineScope {
        requireNotNull(signingSecret) { "JWT Signing secret cannot be null." }

        val jwsHeader = JWSHeader.Builder(JWSAlgorithm.HS256)
            .keyID(signingSecret.version)
            .type(JOSEObjectType.JWT)
            .build()

        val claimsBuilder = JWTClaimsSet.Builder()
            .audience(audience)
            .subject(subject)
            .issuer(issuer)
            .expirationTime(Date.from(expiresAt))
            .issueTime(Date.from(issuedAt))
            .jwtID(jwtId)
        // site_luid is added only when a LUID is given, which lets list-sites tokens pass the
        // audience check that rejects site_luid there.
        siteLuid?.let { claimsBuilder.claim("site_luid", it) }
        // pod_id holds the caller's base URL and is never checked when verifying.
        claimsBuilder.claim("pod_id", baseUrl)

        val claims = claimsBuilder.build()
        val jwsObject = JWSObject(jwsHeader, claims.toPayload())
        jwsObject.sign(MACSigner(signingSecret.value))
        jwsObject.serialize()
      }
      jwtCreatedCounter.increment(1)
      response
    } catch (e: Exception) {
      jwtCreatedCounter.incrementErr(1)
      throw e
    }
  }

  /**
   * Asserts that the identity tokens issuer, subject, audience and keyid only
   * allow Metrics usages.
   *
   * @param token The Metrics received token
   * @throws JOSEException if the token's algorithm, signature, claims or validity period are not acceptable.
   * @throws java.text.ParseException if an error occurs parsing the passed token.
   */
  override suspend fun assertTokenIsAuthentic(token: String) {
    logger.info { "Checking authenticity of token '${token.withoutSignature()}'" }
    val jwt = SignedJWT.parse(token)
    val keyID = jwt.header.keyID
    // The key ID is looked up before the algorithm is read, so a missing or blank key ID is
    // rejected first.
    val signingSecret = getSigningSecret(keyID)
    jwt.header.run {
      // HS256 is the only accepted algorithm, matching what createJwt signs with.
      when (algorithm) {
        JWSAlgorithm.HS256 -> {
          val verifier = MACVerifier(signingSecret?.value)
          if (!jwt.verify(verifier)) {
            throw JOSEException("The Token's Signature is invalid")
          }
        }
        else -> throw JOSEException("The provided Algorithm '$algorithm' is not supported.")
      }
    }
    jwt.jwtClaimsSet.run {
      assertClaimIsPresent(this, "exp")
      assertClaimIsPresent(this, "iat")
      assertClaimMatches(this, "iss", serviceId)
      assertClaimMatches(this, "sub", serviceId)
      assertClaimIsPresent(this, "jti")
      assertAudienceIsValid(this)
      // There is no skew allowance: the token fails once now passes exp, or while now is still
      // before iat, by this host's clock.
      val now = Instant.now()
      if (now.isAfter(expirationTime.toInstant())) {
        throw JOSEException("The Token has expired on $expirationTime")
      }
      if (now.isBefore(issueTime.toInstant())) {
        throw JOSEException("The Token can't be used before $issueTime")
      }
    }
  }

  private fun assertAudienceIsValid(claimSet: JWTClaimsSet) {
    val audiences = claimSet.audience
    if (audiences == null || audiences.size != 1 || knownAudiences.none { audiences[0].contains(it) }) {
      throw JOSEException("The Claim 'aud' value doesn't contain the required audience.")
    }
    val siteLuidClaim = claimSet.getClaim("site_luid")
    val fullUrl = audiences[0]
    // A list-metrics audience needs site_luid; a list-sites audience carrying site_luid fails,
    // since the claim is non-null and null is expected. If both names appear, the list-metrics
    // branch wins.
    when {
      fullUrl.contains("listMetricLuidsOnSite") -> assertClaimIsPresent(claimSet, "site_luid")
      fullUrl.contains("listSiteLuidsWithMetrics") && siteLuidClaim != null -> {
        assertClaimMatches(claimSet, "site_luid", null)
      }
    }
  }

  private suspend fun getSigningSecret(keyId: String?): Secret? {
    if (keyId.isNullOrBlank()) {
      throw JOSEException("The Claim 'jti' is not present in the JWT.")
    }
    return try {
      secretProvider.getSecret(secretName, keyId)
    } catch (e: Exception) {
      logger.warn(e) { "Error getting secret '$secretName' ID '$keyId'" }
      Secret("not-found", null, keyId)
    }
  }

  private fun assertClaimIsPresent(claimSet: JWTClaimsSet, claimName: String) {
    val claim = claimSet.getClaim(claimName)
    // A claim whose string form is blank, such as "", counts as absent.
    if (claim == null || claim.toString().isBlank()) {
      throw JOSEException("The Claim '$claimName' is not present in the JWT.")
    }
  }

  private fun <T> assertClaimMatches(claimSet: JWTClaimsSet, claimName: String, expectedValue: T?) {
    val claim = claimSet.getClaim(claimName)
    // Equality uses ==, so an expected null passes only when the claim is absent, and any present
    // value then fails as a mismatch.
    if (claim == expectedValue) return
    if (claim == null) {
      throw JOSEException("The Claim '$claimName' is not present in the JWT.")
    }
    throw JOSEException("The Claim '$claimName' value doesn't match the required one.")
  }
}
