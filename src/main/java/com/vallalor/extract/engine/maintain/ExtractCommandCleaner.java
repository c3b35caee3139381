/*
 * Outside the "dev" profile, runs the inherited scheduled, lock-guarded cleanup of old extract
 * commands and changes only the deletion step, which is executed through the cross-site query
 * handler with a fixed reason string.
 */
package com.vallalor.extract.engine.maintain;

import com.vallalor.extract.engine.lock.LockService;
import com.vallalor.extract.engine.persist.service.ExtractEntityService;
import com.vallalor.siteisolation.ICrossSiteQueryHandler;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Profile;
import org.springframework.stereotype.Component;

@Component
@Profile("!dev")
public class ExtractCommandCleaner extends ExtractCommandCleanerDev {
  static final String CROSS_SITE_QUERY_REASON = "ExtractCommandCleaner is cross site operation";
  private final ICrossSiteQueryHandler  crossSiteQueryHandler;

  /**
   * Unlike the dev variant, the history length falls back to 30 days when its property is absent.
   */
  @Autowired
  public ExtractCommandCleaner(ICrossSiteQueryHandler crossSiteQueryHandler,
                               ExtractEntityService entityService,
                               LockService lockService,
                               @Value("${extractservice.command.history.days:30}") int commandsHistoryMaximumDay,
                               @Value("${extractservice.command.cleaner.lock}") int extractCommandCleanerLock) {
    super(entityService, lockService, commandsHistoryMaximumDay, extractCommandCleanerLock);
    this.crossSiteQueryHandler = crossSiteQueryHandler;
  }
  @Override
  protected long cleanOldExtractCommand() {
    // The parent's run() calls this hook while holding the lock, so locking is unchanged and the
    // count the handler returns is what gets logged.
    return crossSiteQueryHandler.makeCrossSiteQuery(CROSS_SITE_QUERY_REASON,
        () -> super.cleanOldExtractCommand());
  }

}
