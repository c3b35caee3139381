/*
 * Outside the "dev" profile, runs the same scheduled result reaping as its parent but routes three
 * database-facing steps through the cross-site query handler: counting results, loading all
 * results into the working map, and deleting empty extracts. The keep-list query and the batch
 * deletion of results and SOS files run as inherited, since the batch deletion is a private parent
 * method and is not overridden here. run() and its schedule are inherited unchanged.
 */
package com.vallalor.extract.engine.maintain;

import com.vallalor.extract.engine.extractableresource.ExtractableResourceService;
import com.vallalor.extract.engine.lock.LockService;
import com.vallalor.extract.engine.model.VersionedResult;
import com.vallalor.extract.engine.persist.service.ExtractEntityService;
import com.vallalor.extract.engine.sos.SosRegistry;
import com.vallalor.siteisolation.ICrossSiteQueryHandler;

import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Profile;
import org.springframework.stereotype.Component;

@Component
@Profile("!dev")
public class ExtractResultReaper extends ExtractResultReaperDev {
  static final String CROSS_SITE_QUERY_REASON = "ExtractResultReaper is cross site operation";

  /**
   * Wraps each overridden step; every call passes the same fixed reason string.
   */
  private final ICrossSiteQueryHandler crossSiteQueryHandler;

  /**
   * Everything except the cross-site handler goes straight to the parent, which holds the lock id,
   * batch size and temporary-file sizing settings.
   */
  @Autowired
  public ExtractResultReaper(ExecutorService threadPool,
                             ICrossSiteQueryHandler crossSiteQueryHandler,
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
    super(threadPool, extractableResourceService, entityService, sosRegistry, lockService,
        emptyExtractsMaxDays, deleteBatchSize, extractResultReaperLock, recordSize, minFileSize, maxFileSize, incrementFileSize);

    this.crossSiteQueryHandler = crossSiteQueryHandler;
  }

  /**
   * The parent fills the map and counters in place, so the wrapper returns nothing; run() invokes
   * this in its first async stage.
   */
  @Override
  protected void loadExtractResultsFromDatabase(ConcurrentMap<VersionedResult, ResultDataHolder> map,
                                                AtomicLong totalCount, AtomicLong keepCount) {
    crossSiteQueryHandler.makeCrossSiteQuery(CROSS_SITE_QUERY_REASON,
        () -> {
          super.loadExtractResultsFromDatabase(map, totalCount, keepCount);
        });
  }

  /**
   * run() reads this before creating the temporary map; a result of zero or less ends the run and
   * releases the lock.
   */
  @Override
  protected long getTotalResult() {
    return crossSiteQueryHandler.makeCrossSiteQuery(CROSS_SITE_QUERY_REASON,
        () -> super.getTotalResult());
  }

  /**
   * Invoked as a late stage of run()'s chain whether or not earlier stages failed; the parent
   * stores the deleted count into the passed counter.
   */
  @Override
  protected void deleteEmptyExtracts(AtomicInteger deletedEmptyExtractsCount) {
    crossSiteQueryHandler.makeCrossSiteQuery(CROSS_SITE_QUERY_REASON,
        () -> {
          super.deleteEmptyExtracts(deletedEmptyExtractsCount);
        });
  }
}
