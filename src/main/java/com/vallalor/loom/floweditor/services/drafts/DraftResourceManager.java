/*
 * Keeps one working directory per draft and records where it lives in a Redis hash keyed by the
 * draft. Creating and flagging a location use WATCH/MULTI/EXEC, so a concurrent writer aborts this
 * attempt instead of being overwritten. The attempt is then retried under a Failsafe policy that
 * repeats on a null or false result. A location flagged for refresh is closed and deleted on the
 * next lookup, and a fresh one is built from the draft's packaged files or a new virtual folder.
 * Cleanup deletes the directory and the Redis entry without a transaction.
 */
package com.vallalor.loom.floweditor.services.drafts;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Strings;
import com.vallalor.loom.common.JedisPoolWithLogging;
import com.vallalor.loom.common.JedisWithLogging;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.floworchestration.sos.FlowRegistryHelper;
import com.vallalor.loom.rest.spring.AppConfig;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.RetryPolicy;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import redis.clients.jedis.Transaction;

public class DraftResourceManager {
  private static final Logger LOGGER = LoggerFactory.getLogger(DraftResourceManager.class);
  /**
   * The Redis key is this prefix plus the draft id, so draft "abc" uses
   * "draft-resource-location-abc".
   */
  private static final String DRAFT_CACHE_KEY_PREFIX = "draft-resource-location-";
  private static final long INITIAL_REDIS_POLLING_INTERVAL_MS = 100;
  private static final long MAX_REDIS_POLLING_INTERVAL_MS = 500;
  /**
   * A null result means an aborted transaction or an unusable directory. Retries wait 100, 200 and
   * then 400 ms under Failsafe's default doubling, which stays within the 500 ms cap.
   */
  private static final RetryPolicy REDIS_POLLING_POLICY =
      new RetryPolicy()
          .retryIf(Objects::isNull)
          .withBackoff(
              INITIAL_REDIS_POLLING_INTERVAL_MS,
              MAX_REDIS_POLLING_INTERVAL_MS,
              TimeUnit.MILLISECONDS)
          .withMaxRetries(3);
  /**
   * A false result means the transaction was aborted because the watched key changed.
   */
  private static final RetryPolicy REDIS_SET_POLICY =
      new RetryPolicy()
          .retryIf(Boolean.FALSE::equals)
          .withBackoff(
              INITIAL_REDIS_POLLING_INTERVAL_MS,
              MAX_REDIS_POLLING_INTERVAL_MS,
              TimeUnit.MILLISECONDS)
          .withMaxRetries(3);

  private final FlowRegistryHelper flowRegistryHelper;
  private final JedisPoolWithLogging jedisPool;
  /**
   * Each borrowed pooled connection selects this database before any command.
   */
  private final int redisDatabase;
  private final DraftsService draftsService;
  private final AppConfig appConfig;
  private final PrepAppContext appContext;
  private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

  public DraftResourceManager(
      FlowRegistryHelper flowRegistryHelper,
      JedisPoolWithLogging jedisPool,
      int redisDatabase,
      DraftsService draftsService,
      PrepAppContext appContext,
      AppConfig appConfig) {
    this.flowRegistryHelper = flowRegistryHelper;
    this.jedisPool = jedisPool;
    this.redisDatabase = redisDatabase;
    this.draftsService = draftsService;
    this.appConfig = appConfig;
    this.appContext = appContext;
    // The mapper is static, so this setting applies to all instances. It lets hashes with extra
    // fields still deserialize.
    OBJECT_MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
  }

  /**
   * Return the resource location. If a valid one is recorded in Redis for this draft, return that.
   * Otherwise get it using flowRegistryHelper.getVirtualFolder, initializing a new virtual folder
   * first if no resources have been saved in SOS for this draft, and record it in Redis. Retries
   * while no location could be recorded.
   */
  public File getOrCreateResourceLocation(int siteId, String siteLuid, String draftLuid) {
    String cacheKey = getCacheKeyForDraft(draftLuid);
    // The whole read-decide-write attempt is repeated, so a retry rereads whatever a competing
    // writer stored.
    return Failsafe.with(REDIS_POLLING_POLICY)
        .onFailedAttempt(
            e ->
                LOGGER.warn(
                    "Attempt to get resource location for draft {} failed. Retrying.",
                    draftLuid,
                    e))
        .get(() -> getOrCreateResourceLocationInRedis(siteId, siteLuid, cacheKey, draftLuid));
  }

  /**
   * Returns true if successfully marked for refresh or if there is no resource location, false if
   * it wasn't marked. Throws an exception if something fails (e.g. can't connect to Redis).
   */
  public boolean setNeedsRefresh(String draftLuid) {
    String cacheKey = getCacheKeyForDraft(draftLuid);
    return Failsafe.with(REDIS_SET_POLICY)
        .onFailedAttempt(
            e ->
                LOGGER.warn(
                    "Attempt to set needsRefresh on resource location for draft {} failed. Retrying.",
                    draftLuid,
                    e))
        .get(() -> setNeedsRefreshInRedis(cacheKey, draftLuid));
  }

  private boolean setNeedsRefreshInRedis(String cacheKey, String draftLuid) {
    try (JedisWithLogging jedis = jedisPool.getResource()) {
      jedis.select(redisDatabase);
      // The WATCH must come before the read, so that EXEC returns null if anyone changes the key
      // between the read and the write.
      jedis.watch(cacheKey);
      DraftResourceLocation newResourceLocation =
          convertRedisValuesIntoDraftResourceLocation(jedis.hgetAll(cacheKey))
              .map(
                  resourceLocation -> {
                    resourceLocation.setNeedsRefresh(true);
                    return resourceLocation;
                  })
              .orElse(null);
      if (newResourceLocation != null) {
        Map<String, String> newResourceLocationMap =
            convertDraftResourceLocationIntoRedisValues(newResourceLocation);

        LOGGER.info(
            "Attempting to set needsRefresh to TRUE for resource location {} for draft {}",
            newResourceLocation.getResourceLocationPath(),
            draftLuid);
        Transaction transaction = jedis.multi();
        transaction.hmset(cacheKey, newResourceLocationMap);
        List<Object> results = transaction.exec();

        // A null from EXEC means the watched key changed. That yields false, and the set policy
        // retries.
        return results != null; // If the transaction succeeded, result is not null
      }
      LOGGER.warn(
          "No resource location found for draft {}, no need to set needsRefresh to TRUE.", draftLuid);
      return true; // No resource location was found, so do nothing and report success
    }
  }

  private File getOrCreateResourceLocationInRedis(
      int siteId, String siteLuid, String cacheKey, String draftLuid) {
    try (JedisWithLogging jedis = jedisPool.getResource()) {
      jedis.select(redisDatabase);
      jedis.watch(cacheKey);
      Optional<DraftResourceLocation> resourceLocation =
          convertRedisValuesIntoDraftResourceLocation(jedis.hgetAll(cacheKey));
      // MULTI is opened before the branch. Commands only queue here, and they run at EXEC.
      Transaction transaction = jedis.multi();
      if (resourceLocation.isPresent()) {
        File resourceLocationFile =
            toValidResourceLocationFile(resourceLocation.get().getResourceLocationPath());
        // A flagged location is torn down and its key deletion queued. Control then falls through
        // to build a new location within the same transaction.
        if (resourceLocation.get().getNeedsRefresh()) {
          flowRegistryHelper.tryCloseConnections(
              resourceLocationFile, appConfig.getConnectionService(), appContext);
          boolean deleted = FileUtils.deleteQuietly(resourceLocationFile);
          LOGGER.info(
              "Since NeedsRefresh is true, attempted to delete resource location {} for draft {}. Result was {}",
              resourceLocationFile,
              draftLuid,
              deleted);
          transaction.del(cacheKey);
        } else if (resourceLocationFile != null) {
          transaction.discard();
          return resourceLocationFile;
        }
      }
      LOGGER.info(
          "Could not find resource location saved for draft {}. Creating new resource location.",
          draftLuid);
      // A non-empty id means packaged files already exist for this draft, so the folder is built
      // from them; otherwise a new virtual folder is initialized.
      String packagedFilesDataId = draftsService.getPackagedFilesDataId(draftLuid);

      if (Strings.isNullOrEmpty(packagedFilesDataId)) {
        packagedFilesDataId = flowRegistryHelper.initializeVirtualFolder(siteId, siteLuid);
        LOGGER.info(
            "Creating new virtual folder for resource location for draft {}. Packaged files data ID is {}",
            draftLuid,
            packagedFilesDataId);
      } else {
        LOGGER.info(
            "Resource exists in SOS, getting virtual folder for resource location for draft {}.",
            draftLuid);
      }

      String resourceLocationPath =
          flowRegistryHelper.getVirtualFolder(siteId, siteLuid, packagedFilesDataId).getAbsolutePath();

      // cache the resource location
      DraftResourceLocation newResourceLocation =
          new DraftResourceLocation(resourceLocationPath, false);
      Map<String, String> newResourceLocationMap =
          convertDraftResourceLocationIntoRedisValues(newResourceLocation);
      LOGGER.info(
          "Attempting to set resource location {} for draft {}.", resourceLocationPath, draftLuid);
      transaction.hmset(cacheKey, newResourceLocationMap);
      List<Object> results = transaction.exec();
      // The directory just created is unreferenced, so it is removed before returning null to
      // trigger a retry.
      if (results == null) {
        // Transaction aborted because the watched key changed.
        // Clean up the resource location we just created.
        File resourceLocationToDelete = toValidResourceLocationFile(resourceLocationPath);
        flowRegistryHelper.tryCloseConnections(
            resourceLocationToDelete, appConfig.getConnectionService(), appContext);
        boolean deleted = FileUtils.deleteQuietly(resourceLocationToDelete);
        LOGGER.info(
            "Redis transaction aborted for draft {}, deleting resource location {} was {}",
            draftLuid,
            resourceLocationPath,
            deleted);
        return null; // Retry
      }
      // This can still be null if the folder path is not an existing directory, which also leads
      // to a retry.
      return toValidResourceLocationFile(resourceLocationPath);
    }
  }

  private File toValidResourceLocationFile(String resourceLocationPath) {
    // A null path, a missing path or a path to a plain file all give null.
    File resourceLocationFile =
        resourceLocationPath == null ? null : new File(resourceLocationPath);
    return resourceLocationFile != null
            && resourceLocationFile.exists()
            && resourceLocationFile.isDirectory()
        ? resourceLocationFile
        : null;
  }

  private String getCacheKeyForDraft(String draftLuid) {
    return DRAFT_CACHE_KEY_PREFIX + draftLuid;
  }

  /**
   * Delete the draft resource location, then clear its cache entry. Returns whether the resource
   * location was deleted.
   */
  public boolean cleanUpResources(String draftLuid) throws IOException {
    final String cacheKey = getCacheKeyForDraft(draftLuid);
    // This runs without WATCH or a transaction. The key is deleted even when the directory could
    // not be removed.
    try (JedisWithLogging jedis = jedisPool.getResource()) {
      jedis.select(redisDatabase);
      Optional<DraftResourceLocation> resourceLocation =
          convertRedisValuesIntoDraftResourceLocation(jedis.hgetAll(cacheKey));
      if (resourceLocation.isPresent()) {
        File resourceLocationFile =
            toValidResourceLocationFile(resourceLocation.get().getResourceLocationPath());
        boolean deleted = false;
        if (resourceLocationFile != null) {
          LOGGER.info("Deleting resource location {} for draft {}", resourceLocationFile, draftLuid);
          deleted = FileUtils.deleteQuietly(resourceLocationFile);

          if (!deleted) {
            LOGGER.warn(
                "Was unable to delete resource location {} for draft {}.",
                resourceLocationFile,
                draftLuid);
          }
        }
        jedis.del(cacheKey);
        return deleted;
      } else {
        LOGGER.warn("No resource location found for draft {}, nothing to clean up.", draftLuid);
        return false;
      }
    }
  }

  private Map<String, String> convertDraftResourceLocationIntoRedisValues(
      DraftResourceLocation resourceLocation) {
    // Each property value is stringified for the Redis hash, and a null value becomes the literal
    // string "null". A false refresh flag, for example, is stored as "false".
    Map<String, Object> map = OBJECT_MAPPER.convertValue(resourceLocation, Map.class);
    return map.entrySet()
        .stream()
        .collect(
            Collectors.toMap(
                Map.Entry::getKey,
                e -> (e.getValue() != null ? e.getValue().toString() : "null")));
  }

  private Optional<DraftResourceLocation> convertRedisValuesIntoDraftResourceLocation(
      Map<String, String> redisValues) {
    // hgetAll returns an empty map for a missing key, so empty means no recorded location.
    if (redisValues.isEmpty()) {
      return Optional.empty();
    }
    try {
      // The string hash is round-tripped through JSON so Jackson can coerce strings such as "true"
      // into typed fields. Unparseable data is treated the same as no location.
      String jsonValue = OBJECT_MAPPER.writeValueAsString(redisValues);
      DraftResourceLocation resourceLocation =
          OBJECT_MAPPER.readValue(jsonValue, DraftResourceLocation.class);
      return Optional.of(resourceLocation);
    } catch (IOException e) {
      return Optional.empty();
    }
  }
}
