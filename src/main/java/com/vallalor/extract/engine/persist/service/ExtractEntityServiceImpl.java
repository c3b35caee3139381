/*
 * Stores and queries extracts, their versioned results and the commands that act on extractable
 * resources, handing each operation to one of three Spring Data repositories. Every public method
 * runs in a Spring transaction, and the query methods run read-only. Results form a version
 * sequence per extract: updateExtractResult reads the highest existing version, saves the next one
 * and writes that number back onto the extract as its latest version. The cleanup methods turn a
 * day count into a cutoff of now minus that many days and do nothing when the count is not
 * positive. Results can also be read in bulk, either through one iterator or in id-ordered pages.
 */
package com.vallalor.extract.engine.persist.service;

import com.vallalor.extract.engine.model.TransactionLevel;
import com.vallalor.extract.engine.persist.dao.CommandJpaRepository;
import com.vallalor.extract.engine.persist.dao.ExtractJpaRepository;
import com.vallalor.extract.engine.persist.dao.ResultJpaRepository;
import com.vallalor.extract.entity.Command;
import com.vallalor.extract.entity.CommandState;
import com.vallalor.extract.entity.Extract;
import com.vallalor.extract.entity.ExtractableResourceObject;
import com.vallalor.extract.entity.Operation;
import com.vallalor.extract.entity.Result;
import com.vallalor.extract.entity.Site;
import com.vallalor.extract.entity.User;
import com.vallalor.extract.exceptions.CommandNotFoundException;
import com.vallalor.extract.exceptions.ExtractNotFoundException;
import com.vallalor.extract.exceptions.ResultNotFoundException;

import java.time.OffsetDateTime;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ExtractEntityServiceImpl implements ExtractEntityService {
    private final ExtractJpaRepository extractDao;
    private final CommandJpaRepository commandDao;
    private final ResultJpaRepository resultDao;
    /**
     * Every CommandState whose isDone() returns true, computed once in the constructor and passed
     * as the state set to the repository's old-command delete.
     */
    private final Collection<CommandState> doneCommandStates;

    private static final Logger LOGGER = LoggerFactory.getLogger(ExtractEntityServiceImpl.class);


    @Autowired
    public ExtractEntityServiceImpl(ExtractJpaRepository extractDao, CommandJpaRepository commandDao, ResultJpaRepository resultDao) {
        this.extractDao = extractDao;
        this.commandDao = commandDao;
        this.resultDao = resultDao;
        this.doneCommandStates = Stream.of(
                CommandState.values()
        ).filter(
                CommandState::isDone
        ).collect(Collectors.toList());
    }

    @Transactional(readOnly = true)
    @Override
    public List<Result> listExtractResults(Extract extract) {
        LOGGER.debug("Listing extract result for extract: {}", extract);
        return this.resultDao.findByExtractOrderByVersionDesc(extract);
    }

    @Transactional(readOnly = true)
    @Override
    public Extract findExtractBySiteAndLuid(Site site, UUID extractId) {
        LOGGER.debug("Finding extract by site: {}, luid: {}", site, extractId);
        Objects.requireNonNull(site, "Site is mandatory");
        Objects.requireNonNull(extractId, "Extract ID is mandatory");
        Optional<Extract> extract = extractDao.findBySiteIdAndLuid(site.getId(), extractId);
        return extract.orElseThrow(
                () -> new ExtractNotFoundException(site, extractId)
        );
    }

    @Override
    public void deleteExtract(Extract extract) {
        LOGGER.debug("Delete extract: {}", extract);
        extractDao.delete(extract);
    }

    @Override
    public Extract saveExtract(Extract extract) {
        LOGGER.debug("Saving extract: {}", extract);
        return extractDao.save(extract);
    }

    @Override
    public Command saveCommand(Command command) {
        LOGGER.debug("Saving command: {}", command);
        return commandDao.save(command);
    }

    @Override
    @Transactional(readOnly = true)
    public Result findResultByExtract(Extract extract, int version) {
        LOGGER.debug("Finding latest result for extract: {} with version: {}", extract, version);
        Optional<Result> result;
        if (version <= 0) {
            result = resultDao.findFirstByExtractOrderByVersionDesc(extract);
        } else {
            result = resultDao.findByExtractAndVersion(extract, version);
        }

        return result.orElseThrow(
                () -> new ResultNotFoundException(extract, version)
        );
    }

    @Transactional(readOnly = true)
    @Override
    public List<Command> getCommandHistoryByObject(ExtractableResourceObject object) {
        LOGGER.debug("list command for extractable resource object: {}", object);
        return commandDao.findByObjectOrderByUpdatedAtDesc(object);
    }

    /**
     * The site must be non-null, because the not-found path dereferences it to build the
     * exception.
     */
    @Override
    @Transactional(readOnly = true)
    public Command findCommandById(UUID commandId, Site site) {
        return commandDao.findByLuidAndSite(commandId, site).orElseThrow(
                () -> new CommandNotFoundException(site.getLuid(), commandId)
        );
    }

    @Override
    public Command createCommand(Site site, User user, UUID acceptNode, ExtractableResourceObject object, Operation operation,
                                            TransactionLevel transactionLevel, List<String> startingItems, UUID extractId, String caller) {
        Command command = new Command(
                site, user, acceptNode, object, operation, transactionLevel, startingItems, caller);

        // The extract id is optional; when it is null the command keeps whatever the constructor
        // gave it.
        if (null != extractId) {
            command.setExtractId(extractId);
        }

        return commandDao.save(command);
    }

    @Override
    @Transactional(readOnly = true)
    public long getNumberOfResults() {
        return resultDao.count();
    }

    /**
     * The consumer is called before this method returns, so it reads the iterator inside the same
     * read-only transaction that produced it.
     */
    @Override
    @Transactional(readOnly = true)
    public void iterateThroughAllResults(Consumer<Iterator<Result>> consumer) {
        Iterator<Result> ite = resultDao.getAll().iterator();
        consumer.accept(ite);
    }

    @Override
    public void deleteExtractResultInBatch(List<Long> ids) {
        resultDao.deleteResultsWithIds(ids);
    }

    /**
     * Pages by key rather than by offset: it always asks for page 0, sorted by id, of rows with id
     * greater than startingId. A caller passes 0 first and then the largest id of each returned
     * page to get the next one.
     */
    @Override
    @Transactional(readOnly = true)
    public List<Result> listResult(long startingId, int pageSize) {
        return resultDao.findByIdGreaterThan(startingId,
                PageRequest.of(0, pageSize, Sort.by("id")));
    }

    /**
     * With days 30, the cutoff is now minus 30 days, and it goes to the repository together with
     * the done states. A value of zero or less returns 0 without touching the database. The return
     * value is the repository's deleted count.
     */
    @Override
    public int deleteOldCommands(int days) {
        LOGGER.debug("Deleting commands that older than {} days", days);
        if (days <= 0) {
            LOGGER.info("Delete old commands days {} is no positive, will not delete any old commands", days);
            return 0;
        }
        OffsetDateTime timestamp = OffsetDateTime.now().minusDays(days);
        LOGGER.trace("Deleting commands that updateAt older than {} and state in {}", timestamp, doneCommandStates);
        return commandDao.deleteOldFinishedCommands(timestamp, doneCommandStates);
    }

    /**
     * Uses the same guard and cutoff as deleteOldCommands and returns the repository's count of
     * deleted extracts.
     */
    @Override
    public int deleteEmptyExtracts(int days) {
        LOGGER.debug("Deleting empty extracts that updateAt older than {}", days);
        if (days <= 0) {
            LOGGER.info("Delete old commands days {} is no positive, will not delete any old commands", days);
            return 0;
        }
        OffsetDateTime timestamp = OffsetDateTime.now().minusDays(days);
        return extractDao.deleteEmptyExtract(timestamp);
    }

    @Override
    public void deleteCommand(Command command) {
        commandDao.delete(command);
    }

    @Override
    public Result updateExtractResult(Extract extract, Command command, String sosDataId, String relativePath, Long fileSize, String checkSum, String encryptionKeyId) {
        LOGGER.debug("Updating extract result. extract: {}, command: {}, sosDataId: {}", extract, command, sosDataId);
        // An unsaved extract is saved first, so it has an identity before results are looked up by
        // it and before the new Result refers to it.
        if (extract.getId() == null) {
            extract = extractDao.save(extract);
        }

        Optional<Result> previousResult = resultDao.findFirstByExtractOrderByVersionDesc(extract);
        // With no earlier result the version is 1, and with a latest version of 4 it becomes 5.
        int version = 1;
        if (previousResult.isPresent()) {
            LOGGER.trace("Extract {} previous latest version: {}", extract, previousResult.get().getVersion());
            version = previousResult.get().getVersion() + 1;
        }

        Result result = new Result(extract, command, sosDataId, relativePath, version, fileSize, checkSum, encryptionKeyId);
        LOGGER.trace("Update extract {} latest version to: {}", extract, version);
        // The extract's latest-version field is saved before the result, within the same
        // transaction, so both writes commit or roll back together.
        extract.setLatestVersion(version);
        extractDao.save(extract);

        LOGGER.trace("Save extract result: {}", result);
        return resultDao.save(result);
    }
}
