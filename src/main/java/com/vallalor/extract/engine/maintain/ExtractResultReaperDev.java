/*
 * Reconciles stored extract results against those that ERSPs report as kept, and deletes the rest.
 * run() skips when the previous future is unfinished or the numbered lock is taken, sizes a
 * temporary MapDB file from the result count, and builds a disk-backed map keyed by extract id and
 * version. An async chain then loads database rows into the map, removes keys reported as kept,
 * batch-deletes what remains along with its SOS files, closes the map and file, deletes empty
 * extracts, logs totals and releases the lock. The lock stays held from run() until that chain or
 * an error handler releases it, and counters are atomics shared across stages.
 */
package com.vallalor.extract.engine.maintain;

import com.vallalor.extract.engine.extractableresource.ExtractableResourceService;
import com.vallalor.extract.engine.lock.LockService;
import com.vallalor.extract.engine.model.ExtractObjectWithResult;
import com.vallalor.extract.engine.model.VersionedResult;
import com.vallalor.extract.engine.persist.service.ExtractEntityService;
import com.vallalor.extract.engine.sos.SosRegistry;
import com.vallalor.extract.entity.Result;
import com.vallalor.extract.entity.Site;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.NotNull;
import org.mapdb.DB;
import org.mapdb.DBMaker;
import org.mapdb.DataInput2;
import org.mapdb.DataOutput2;
import org.mapdb.HTreeMap;
import org.mapdb.Serializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Profile;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * Reaps extract results that are no longer needed:
 *  1. Load all extract results from the database
 *  2. Ask ERSPs which extract results are still kept
 *  3. Delete the remaining extract results and their SOS files, then delete empty extracts
 *
 *  NOTE: This class is loaded only with the "dev" profile; otherwise ExtractResultReaper
 *        runs the same work as a cross site operation.
 */
@Component
@Profile("dev")
public class ExtractResultReaperDev {
  /**
   * getClass() logs under the runtime class, so the cross-site subclass gets its own logger name.
   */
  protected final Logger LOGGER = LoggerFactory.getLogger(getClass());

  private final ExecutorService threadPool;
  private final ExtractableResourceService extractableResourceService;
  private final ExtractEntityService entityService;
  private final SosRegistry sosRegistry;
  private final LockService lockService;
  private final int emptyExtractsMaxDays;
  private final int deleteBatchSize;
  private final int extractResultReaperLock;
  /**
   * Multiplied by the result count to get the temporary file's starting size.
   */
  private final int recordSize;
  private final long minFileSize;
  private final long maxFileSize;
  /**
   * Passed to MapDB as the allocation increment used when the temporary file grows.
   */
  private final long incrementFileSize;
  /**
   * Future of the last started reap chain; run() refuses to start while it is unfinished, and it
   * stays null until a run gets past sizing the map.
   */
  private CompletableFuture<Void> future;

  @Autowired
  public ExtractResultReaperDev(ExecutorService threadPool,
                                ExtractableResourceService extractableResourceService,
                                ExtractEntityService entityService,
                                SosRegistry sosRegistry,
                                LockService lockService,
                                @Value("${extractservice.extract.empty.days}") int emptyExtractsMaxDays,
                                @Value("${extractservice.delete.result.batch.size:500}") int deleteBatchSize,
                                @Value("${extractservice.result.reaper.lock}") int extractResultReaperLock,
                                @Value("${extractservice.result.reaper.record.size}") int recordSize,
                                @Value("${extractservice.result.reaper.filesize.min}") long minFileSize,
                                @Value("${extractservice.result.reaper.filesize.max}") long maxFileSize,
                                @Value("${extractservice.result.reaper.filesize.increment}") long incrementFileSize) {

    this.threadPool = threadPool;
    this.extractableResourceService = extractableResourceService;
    this.entityService = entityService;
    this.sosRegistry = sosRegistry;
    this.lockService = lockService;
    this.emptyExtractsMaxDays = emptyExtractsMaxDays;
    this.deleteBatchSize = deleteBatchSize;
    this.extractResultReaperLock = extractResultReaperLock;
    this.recordSize = recordSize;
    this.minFileSize = minFileSize;
    this.maxFileSize = maxFileSize;
    this.incrementFileSize = incrementFileSize;
  }

  @Scheduled(cron = "${extractservice.result.reaper.cron.express}",
      zone = "${extractservice.result.reaper.cron.timezone}")
  public void run() {
    LOGGER.info("Start to get keeping extract result.");

    // Guards against overlap inside this instance; the LockService check below is a second,
    // separate guard.
    if (future != null && !future.isDone()) {
      LOGGER.info("Previous reap job not done yet, will skip this one.");
      return;
    }

    if (!lockService.tryLock(extractResultReaperLock)) {
      LOGGER.info("Cannot acquire lock, someone else is doing reap work, skip it.");
      return;
    }

    // Lambdas in the chain may only capture effectively final locals, so the counters are atomic
    // holders updated from async stages and read when logging.
    AtomicLong totalCount = new AtomicLong(0);
    AtomicLong totalKeepCount = new AtomicLong(0);
    AtomicLong keepCount = new AtomicLong(0);
    AtomicLong notFoundCount = new AtomicLong(0);
    AtomicLong totalRemoved = new AtomicLong(0);
    AtomicLong totalDeletedSosFile = new AtomicLong(0);
    AtomicLong totalFailedDeletedSosFile = new AtomicLong(0);
    AtomicInteger deletedEmptyExtracts = new AtomicInteger(0);
    try {
      // Get total extract result count
      long totalResult = getTotalResult();
      LOGGER.debug("Total should be {} results", totalResult);
      // No result rows: unlock here before returning, because no async chain exists yet to release
      // the lock.
      if (totalResult <= 0) {
        LOGGER.info("Nothing to reconcile, exit.");
        lockService.unlock(extractResultReaperLock);

        return;
      }

      // Start size is totalResult * recordSize clamped into [minFileSize, maxFileSize]; with
      // recordSize 100, min 1,000,000 and max 50,000,000, 2,000 results give 1,000,000, 100,000
      // results give 10,000,000 and 1,000,000 results give 50,000,000.
      final long fileSize = Math.min(
          Math.max(totalResult * recordSize, minFileSize),
          maxFileSize);

      // Backs the working map with a temporary file instead of heap memory; fileDeleteAfterClose
      // removes that file when db.close() runs in the cleanup stage.
      DB db = DBMaker
          .tempFileDB()
          .fileDeleteAfterClose()
          .fileMmapEnableIfSupported()
          .fileMmapPreclearDisable()
          .fileChannelEnable()
          .allocateStartSize(fileSize)
          .allocateIncrement(incrementFileSize)
          .make();

      // Keys are extract id plus result version, values carry what deletion needs or the shared
      // EMPTY marker; entries are stored in the file through the serializers below, and
      // counterEnable keeps an entry count for the map.
      HTreeMap<VersionedResult, ResultDataHolder> map = db.hashMap("extractResult")
          .keySerializer(VersionedResultSerializer.INSTANCE)
          .valueSerializer(ResultDataHolderSerializer.INSTANCE)
          .counterEnable()
          .create();

      LOGGER.info("EM_ES: Get keep extract result list from ERSPs ...");

      // The first stage fills the map from the database on a background thread, and run() returns
      // without waiting for it.
      future = CompletableFuture.runAsync(() -> {
        LOGGER.info("EM_ES: ES: Evaluate extract_service_results");
        // Load all extract result from database
        loadExtractResultsFromDatabase(map, totalCount, keepCount);

      // Async get all keeping extracts
      // Skip mutation step if previous step fails
      }).whenComplete((ignored, exp0) -> {
        LOGGER.info("EM_ES: PCS: Evaluate published_connection_revisions");
        // If loading failed the map may be only partly filled, so it is cleared and no keep query
        // or deletion happens; whenComplete passes the exception on, and the outer handle logs it
        // and releases the lock.
        if (exp0 != null) {
          LOGGER.info("EM_ES: PCS: Exception occurred prior; so skip this step");
          map.clear();
          return;
        }

        // Mark keep extract results on top of the
        // result list load from database:
        // an entry found in both is removed, so what
        // remains in the map can be deleted

        // This stage will complete exceptionally
        // if getting keeping extract results fails
        extractableResourceService.getKeepingExtractResults().thenAccept(iterator -> {
          while (iterator.hasNext()) {
            totalKeepCount.incrementAndGet();
            ExtractObjectWithResult objRes = iterator.next();

            // The main goal is to find out
            // from the map the surplus results that can be
            // batch deleted
            // Precondition: the map was already loaded with
            //    all results from the database
            // Therefore, do lookups and delete if it exists according to ERSP results
            VersionedResult result = objRes.getResult();
            LOGGER.info("EM_ES: PCS : Evaluate versioned key {}, result {}", result, ResultDataHolder.EMPTY);
            // A kept key already in the map was loaded from the database, so it is removed and
            // never deleted; a kept key not in the map is stored as EMPTY and later counted as not
            // found. A key reported twice without a database row is stored as EMPTY first and
            // removed on the second report.
            if (map.putIfAbsent(result, ResultDataHolder.EMPTY) != null) {
              LOGGER.info("EM_ES: PCS : Versioned result {} should keep, remove it from list", result);
              keepCount.incrementAndGet();
              map.remove(result);
            }
          }

        // Async step
        }).whenComplete((ignored1, exp1) -> {
          // If the keep list failed, the entries still in the map may include kept results, so the
          // map is cleared and nothing is deleted.
          if (exp1 != null) {
            LOGGER.info("EM_ES: DEL: Exception occurred prior; skip to avoid incorrect deletions");
            map.clear();
            return;
          }

          // An empty map means no loaded result is left to delete, so neither deletion nor the
          // totals log happens.
          if (!map.isEmpty()) {
            processDeleteExtractResultInBatch(map, notFoundCount, totalRemoved, totalDeletedSosFile, totalFailedDeletedSosFile);

            LOGGER.info("Total load {} results from database, keep {} results, not found {} results.",
                totalCount.get(), keepCount.get(), notFoundCount.get());
          }
        }).whenComplete((ignored2, exp2) -> {
          // Map and db are closed in separate try blocks so a failure closing the map still lets
          // the db close and its temporary file be removed; this stage runs whether earlier stages
          // succeeded or failed.
          try {
            map.close();
          } catch (Throwable ex) {
            LOGGER.warn("EM_ES: Error happened when close extractResult map. This may cause temporary file leak.");
            LOGGER.debug("Exception stack: ", ex);
          }
          try {
            db.close();
          } catch (Throwable ex) {
            LOGGER.warn("EM_ES: Error happened when close extractResult map. This may cause temporary file leak.");
            LOGGER.debug("Exception stack: ", ex);
          }

        }).whenComplete((ignored3, exp3) -> deleteEmptyExtracts(deletedEmptyExtracts))

        // Handler done in async
        // Log how many rows are being deleted
        // or exception that might be thrown
        // from any of earlier steps
        .handle((ignored4, exp4) -> {
          // exp4 holds the first exception raised anywhere in the nested chain, since each
          // whenComplete keeps the earlier failure; returning null lets the unlock stage complete
          // normally.
          if (exp4 != null) {
            LOGGER.error("EM_ES: Error happened when try to get keeping extract result", exp4);
          } else {
            LOGGER.info("EM_ES: Extract result reaping done, removed {} extract results, "
                    + "delete {} SOS files, failed delete {} SOS files, delete {} extracts",
                totalRemoved.get(), totalDeletedSosFile.get(), totalFailedDeletedSosFile.get(), deletedEmptyExtracts.get());
          }

          return null;
        }).whenComplete((ignored5, exp5) -> lockService.unlock(extractResultReaperLock));

      }).handle((ignored, exp) -> {
        if (exp != null) {
          LOGGER.error("EM_ES: Error happened when reaping extract result.", exp);
          lockService.unlock(extractResultReaperLock);
        } else {
          LOGGER.info("EM_ES: Extract result reaping fully complete");
        }
        return null;
      });

    } catch (Throwable exp) {
      LOGGER.error("EM_ES: Error happened when reaping extract result.", exp);

      lockService.unlock(extractResultReaperLock);
    }
  }

  /**
   * Streams every result row through the service's iterator callback and stores its row id, SOS
   * data id and site under the extract id and version. A second row with the same key removes the
   * entry and counts it as kept, so neither row is deleted in this run; a third would add it back.
   */
  protected void loadExtractResultsFromDatabase(ConcurrentMap<VersionedResult, ResultDataHolder> map,
                                              AtomicLong totalCount, AtomicLong keepCount) {
    LOGGER.debug("Start loading all extract result from database ...");

    entityService.iterateThroughAllResults(ite -> {
      while (ite.hasNext()) {
        Result result = ite.next();
        totalCount.incrementAndGet();

        LOGGER.info("EM_ES: ES: Loading on {} for version {}", result.getExtract().getLuid(), result.getVersion());

        VersionedResult key = new VersionedResult(result.getExtract().getLuid(), result.getVersion());

        LOGGER.info("EM_ES: ES: Testing key for ID {}, SOS ID {} on site ID {} ", result.getId(), result.getSosDataId(), result.getSite());

        LOGGER.info("EM_ES: ES: Evaluate versioned key {}, result {}", key , result);

        if (map.putIfAbsent(key, new ResultDataHolder(result.getId(), result.getSosDataId(), result.getSite())) != null) {
          LOGGER.info("EM_ES: ES: Versioned result {} should keep, remove it from list", key);
          keepCount.incrementAndGet();
          map.remove(key);
        }
      }
    });

    LOGGER.debug("Total load {} result from database.", totalCount.get());
  }

  /**
   * Overridable; its count only decides whether the run proceeds and how large the temporary file
   * starts.
   */
  protected long getTotalResult() {
    return entityService.getNumberOfResults();
  }

  /**
   * Stores the deleted count in the passed holder because the chain calls this from a lambda with
   * no return value; emptyExtractsMaxDays is passed to the service.
   */
  protected void deleteEmptyExtracts(AtomicInteger deletedEmptyExtractsCount) {
    deletedEmptyExtractsCount.set(entityService.deleteEmptyExtracts(emptyExtractsMaxDays));
  }

  /**
   * Package-private access to the last reap future; null until a run gets past sizing the map.
   */
  CompletableFuture<Void> getRunningFuture() {
    return future;
  }

  /**
   * Walks the leftover entries in batches of up to deleteBatchSize non-EMPTY values; EMPTY entries
   * only raise notFoundCount and do not fill a batch. With a batch size of 500 and 1,200 deletable
   * entries, the batches hold 500, 500 and 200 rows. deleteBatchSize must be at least 1 for the
   * iterator to advance.
   */
  private void processDeleteExtractResultInBatch(ConcurrentMap<VersionedResult, ResultDataHolder> map,
                                                                AtomicLong notFoundCount, AtomicLong totalRemoved,
                                                                AtomicLong totalDeletedSosFiles, AtomicLong totalFailedDeleteSosFiles) {
    Iterator<Map.Entry<VersionedResult, ResultDataHolder>> ite = map.entrySet().iterator();

    LOGGER.info("EM_ES: DEL: Delete unused extracts based on ES/PCS results");

    map.forEach((key,value) -> LOGGER.info("Content to delete, key {} and value {}", key, value));

    while (ite.hasNext()) {
      List<ResultDataHolder> data = new ArrayList<>(deleteBatchSize);

      while (data.size() < deleteBatchSize && ite.hasNext()) {
        Map.Entry<VersionedResult, ResultDataHolder> entry = ite.next();

        if (entry.getValue() == ResultDataHolder.EMPTY) {
          LOGGER.debug("{} not found.", entry.getKey());
          notFoundCount.incrementAndGet();
        } else {
          data.add(entry.getValue());
        }
      }

      if (!data.isEmpty()) {
        List<Long> ids = new ArrayList<>(data.size());
        // SOS ids are grouped per site so each site gets one delete call per batch.
        Map<Site, List<String>> siteSosIdsMap = new HashMap<>();
        data.forEach(r -> {
            ids.add(r.id);
            LOGGER.trace("Add file {} to delete list", r.sosDataId);
            siteSosIdsMap.computeIfAbsent(r.site, key -> new ArrayList<>()).add(r.sosDataId);
          });

        siteSosIdsMap.forEach((site, sosIds) -> {
          // A failed SOS delete is counted and skipped; the batch's database rows are still
          // deleted below.
          try {
            LOGGER.trace("Deleting files for site: {}, sos data ids: {}", site, sosIds);
            sosRegistry.deleteExtractFile(site, sosIds.toArray(new String[0]));
            totalDeletedSosFiles.addAndGet(sosIds.size());
          } catch (Throwable ex) {
            LOGGER.warn("Error happened when try to delete SOS file for site: {} by ids: {}. "
                + "Ignore it (SOS reconcile should fix it)", site, sosIds);
            LOGGER.debug("Exception stack: ", ex);
            totalFailedDeleteSosFiles.addAndGet(sosIds.size());
          }
        });

        // If the database delete throws, the remaining batches are not processed, and the chain's
        // later stages still close the map and log the failure.
        deleteExtractResultInBatch(ids);
        totalRemoved.addAndGet(ids.size());
      }
    }
  }

  private void deleteExtractResultInBatch(List<Long> ids) {
    LOGGER.trace("Deleting {} results from database in a batch.", ids.size());

    entityService.deleteExtractResultInBatch(ids);
  }

  /**
   * Writes the extract UUID then the version int, a fixed 20 bytes per key: 16 for the UUID and 4
   * for the int.
   */
  static class VersionedResultSerializer implements Serializer<VersionedResult> {
    private final Serializer<UUID> uuidSerializer = Serializer.UUID;
    private final Serializer<Integer> intSerializer = Serializer.INTEGER;

    @Override
    public void serialize(@NotNull DataOutput2 out, @NotNull VersionedResult value) throws IOException {
      uuidSerializer.serialize(out, value.getExtractId());
      intSerializer.serialize(out, value.getResultVersion());
    }

    @Override
    public VersionedResult deserialize(@NotNull DataInput2 input, int available) throws IOException {
      UUID extractId = uuidSerializer.deserialize(input, available);
      // The version follows the UUID, so the bytes left for it are reduced by the UUID's fixed
      // size.
      int resultVersion = intSerializer.deserialize(input, available - uuidSerializer.fixedSize());

      return new VersionedResult(extractId, resultVersion);
    }

    @Override
    public int fixedSize() {
      return uuidSerializer.fixedSize() + intSerializer.fixedSize();
    }

    public static VersionedResultSerializer INSTANCE = new VersionedResultSerializer();
  }

  /**
   * Carries what deleting one result needs: its row id, SOS data id and site.
   */
  static class ResultDataHolder {
    private final Long id;
    private final String sosDataId;
    private final Site site;

    ResultDataHolder(Long id, String sosDataId, Site site) {
      this.id = id;
      this.sosDataId = sosDataId;
      this.site = site;
    }

    /**
     * Shared marker for a key reported as kept but not loaded from the database; it is compared by
     * identity, never deleted, and counted as not found.
     */
    static ResultDataHolder EMPTY = new ResultDataHolder(null, null, null);
  }

  /**
   * Writes a leading flag: false alone for EMPTY, otherwise true followed by row id, site id, site
   * luid and SOS data id, in the order deserialize reads them.
   */
  static class ResultDataHolderSerializer implements Serializer<ResultDataHolder> {
    private final Serializer<Long> longSerializer = Serializer.LONG;
    private final Serializer<UUID> uuidSerializer = Serializer.UUID;
    private final Serializer<Integer> intSerializer = Serializer.INTEGER;
    private final Serializer<String> stringSerializer = Serializer.STRING;
    private final Serializer<Boolean> booleanSerializer = Serializer.BOOLEAN;

    @Override
    public void serialize(@NotNull DataOutput2 out, @NotNull ResultDataHolder value) throws IOException {
      // Identity check: only the shared EMPTY instance is written as a bare false flag.
      if (value == ResultDataHolder.EMPTY) {
        booleanSerializer.serialize(out, false);
      } else {
        booleanSerializer.serialize(out, true);
        longSerializer.serialize(out, value.id);
        intSerializer.serialize(out, value.site.getId());
        uuidSerializer.serialize(out, value.site.getLuid());
        stringSerializer.serialize(out, value.sosDataId);
      }
    }

    @Override
    public ResultDataHolder deserialize(@NotNull DataInput2 input, int available) throws IOException {
      Boolean notEmpty = booleanSerializer.deserialize(input, available);

      if (notEmpty) {
        Long id = longSerializer.deserialize(input, available);
        int siteId = intSerializer.deserialize(input, available);
        UUID siteLuid = uuidSerializer.deserialize(input, available);
        String sosDataId = stringSerializer.deserialize(input, available);
        // Site is rebuilt from its id and luid only; no other Site state is stored.
        Site site = new Site(siteId, siteLuid);
        return new ResultDataHolder(id, sosDataId, site);
      } else {
        // Returning the shared instance keeps identity checks against EMPTY working after an entry
        // is read back from the file.
        return ResultDataHolder.EMPTY;
      }
    }

    static ResultDataHolderSerializer INSTANCE = new ResultDataHolderSerializer();
  }
}
