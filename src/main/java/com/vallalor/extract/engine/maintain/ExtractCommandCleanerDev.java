/*
 * Deletes extract commands older than a configured number of days, on a cron schedule and time
 * zone read from properties. run() takes a numbered lock through LockService, calls the
 * overridable cleanOldExtractCommand hook, logs the deleted count and releases the lock, so a
 * subclass can change how the deletion executes without touching the locking.
 */
package com.vallalor.extract.engine.maintain;

import com.vallalor.extract.engine.lock.LockService;
import com.vallalor.extract.engine.persist.service.ExtractEntityService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Profile;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
@Profile("dev")
public class ExtractCommandCleanerDev {
  /**
   * getClass() makes a subclass instance log under the subclass name.
   */
  private final Logger LOGGER = LoggerFactory.getLogger(getClass());
  private final ExtractEntityService entityService;
  private final LockService lockService;
  private final int commandsHistoryMaximumDay;
  private final int extractCommandCleanerLog;

  @Autowired
  public ExtractCommandCleanerDev(ExtractEntityService entityService,
                                  LockService lockService,
                                  @Value("${extractservice.command.history.days}") int commandsHistoryMaximumDay,
                                  @Value("${extractservice.command.cleaner.lock}") int extractCommandCleanerLog) {
    this.entityService = entityService;
    this.lockService = lockService;
    this.commandsHistoryMaximumDay = commandsHistoryMaximumDay;
    this.extractCommandCleanerLog = extractCommandCleanerLog;
  }

  @Scheduled(cron = "${extractservice.command.cleaner.cron.express}",
      zone = "${extractservice.command.cleaner.cron.timezone}")
  public void run() {
    LOGGER.info("Start to cleanup old extract commands.");

    // When the lock is busy, return before the try block so the finally step never unlocks a lock
    // this run does not hold.
    if (!lockService.tryLock(extractCommandCleanerLog)) {
      LOGGER.info("Cannot acquire lock, someone else is doing cleaning work, skip it.");
      return;
    }

    try {
      long cleaned = cleanOldExtractCommand();

      LOGGER.info("Total deleted {} old commands", cleaned);
    } catch (Throwable exp) {
      LOGGER.error("Error happened when clean old extract command.", exp);
    } finally {
      LOGGER.debug("Unlock extract command cleaner lock");
      lockService.unlock(extractCommandCleanerLog);
    }
  }

  /**
   * Overridable step: passes the configured day count to the service and returns how many commands
   * it removed.
   */
  protected long cleanOldExtractCommand() {
    return entityService.deleteOldCommands(commandsHistoryMaximumDay);
  }
}
