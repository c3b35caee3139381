/*
 * Keeps autosave drafts on the local disk, as one subfolder per session identifier under the
 * recovered-flows location, and hands the work on each folder to LocalDraftInteraction. Every
 * public method resolves the drafts folder first, creating it if it is absent. Listing skips
 * sessions whose identifiers are in openPrepWindowUuids. It reads each remaining subfolder's
 * metadata file and drops folders with no readable metadata. It returns the records newest first,
 * copied into API records.
 */
package com.vallalor.loom.rest.impl.localAutosaveService;

import com.vallalor.loom.common.MaestroRepository;
import com.vallalor.loom.rest.api.autosave.AutosaveDraftRecord;
import com.vallalor.loom.rest.api.autosave.AutosaveGetDraftRequestBody;
import com.vallalor.loom.rest.api.autosave.AutosaveRemoveDraftRequestBody;
import com.vallalor.loom.rest.api.autosave.AutosaveRemoveDraftResponse;
import com.vallalor.loom.rest.api.autosave.AutosaveSaveDraftRequestBody;
import com.vallalor.loom.rest.api.autosave.AutosaveSaveDraftResponse;
import com.vallalor.loom.rest.services.IAutosaveService;
import com.vallalor.loom.rest.services.IVersioningService;
import com.vallalor.loom.rest.spring.DesktopCondition;

import java.io.File;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Service;

@Service
@Conditional(DesktopCondition.class)
public class LocalAutosaveService implements IAutosaveService {
    private static final Logger LOGGER = LoggerFactory.getLogger(LocalAutosaveService.class);
    private final IVersioningService versioningService;

    @Autowired
    public LocalAutosaveService(IVersioningService versioningService) {
        this.versioningService = versioningService;
    }

    @Override
    public AutosaveRemoveDraftResponse removeDraft(AutosaveRemoveDraftRequestBody autosaveRemoveDraftRequestBody) {
        // The constructor throws IllegalArgumentException when the session identifier does not
        // resolve to a direct child of the drafts folder. A value such as "../x" therefore fails
        // here rather than deleting elsewhere.
        LocalDraftInteraction draftInteraction = new LocalDraftInteraction(getOrCreateDraftsFolder(), autosaveRemoveDraftRequestBody.sessionIdentifier);
        boolean didDraftDelete = draftInteraction.delete();

        return new AutosaveRemoveDraftResponse(didDraftDelete);
    }

    @Override
    public AutosaveSaveDraftResponse saveDraft(AutosaveSaveDraftRequestBody autosaveSaveDraftRequestBody) {
        LocalDraftInteraction draftInteraction = new LocalDraftInteraction(
            getOrCreateDraftsFolder(), autosaveSaveDraftRequestBody.autosaveDraftMetadata.draftIdentifier.sessionIdentifier);
        // The draft file is named from docIdentifier, and the metadata is written before the
        // document is saved. Any failure is reported as false rather than thrown.
        boolean didDraftSave = draftInteraction.createOrUpdate(
            autosaveSaveDraftRequestBody.autosaveDraftMetadata.draftIdentifier.docIdentifier,
            autosaveSaveDraftRequestBody.autosaveDraftMetadata,
            autosaveSaveDraftRequestBody.saveDocParams,
            autosaveSaveDraftRequestBody.docVersion,
            versioningService);

        return new AutosaveSaveDraftResponse(didDraftSave);
    }

    @Override
    public List<AutosaveDraftRecord> getAvailableDrafts(AutosaveGetDraftRequestBody autosaveGetDraftRequestBody) {
        // Creation can fail without throwing, because getOrCreateDraftsFolder only logs, so the
        // checks below still handle a missing or non-directory path.
        File draftsFolder = getOrCreateDraftsFolder();

        // Handle cases of the path to the drafts folder being faulty.
        if (!draftsFolder.exists()) {
            LOGGER.warn("Cannot find drafts folder, returning empty set of available drafts.");
            return new ArrayList<>();
        }
        if (!draftsFolder.isDirectory()) {
            LOGGER.warn("Drafts folder path does not point to a directory, returning empty set of available drafts.");
            return new ArrayList<>();
        }

        // Every entry is passed on, not only folders. An entry without a draftMetadata.json file
        // yields an empty Optional in getRecord and is filtered out before sorting.
        return Arrays.asList(draftsFolder.listFiles()).stream()
                .filter((subFolder) -> !autosaveGetDraftRequestBody.openPrepWindowUuids.contains(subFolder.getName()))
                .map((subFolder) -> {
                    LocalDraftInteraction draftInteraction = new LocalDraftInteraction(draftsFolder, subFolder.getName());
                    return draftInteraction.getRecord();
                })
                .filter(draftRecord -> draftRecord.isPresent())
                .sorted((draftRecord1, draftRecord2) ->
                        this.lastModifiedDraftRecordSorter(draftRecord1.get(), draftRecord2.get()))
            .map(draftRecord -> new AutosaveDraftRecord(
                draftRecord.get().draftIdentifier,
                draftRecord.get().draftLocation,
                draftRecord.get().originalFileLocation,
                draftRecord.get().lastModifiedISO
            ))
            .collect(Collectors.toList());
    }

    private int lastModifiedDraftRecordSorter(LocalAutosaveDraftRecord record1, LocalAutosaveDraftRecord record2) {
        LocalDateTime recordDateTime1 = LocalDateTime.parse(record1.lastModifiedISO, DateTimeFormatter.ISO_DATE_TIME);
        LocalDateTime recordDateTime2 = LocalDateTime.parse(record2.lastModifiedISO, DateTimeFormatter.ISO_DATE_TIME);
        // Returns 1 when record1 is earlier, so later records sort first. For example, record1 at
        // 10:00 and record2 at 11:00 give 1, placing record2 ahead. The result is never 0; equal
        // timestamps give -1. A timestamp that ISO_DATE_TIME cannot parse throws
        // DateTimeParseException out of the listing stream.
        return (recordDateTime1.isBefore(recordDateTime2)) ? 1 : -1;
    }

    private File getOrCreateDraftsFolder() {
        File draftsFolder = Paths.get(MaestroRepository.getRecoveredFlowsLocation()).toFile();
        // mkdir creates only the last path element, so it fails if the parent is missing or a
        // plain file already has this name. The failure is logged and the File is still returned
        // for callers to check.
        if (!draftsFolder.exists() || !draftsFolder.isDirectory()) {
            if (!draftsFolder.mkdir()) {
                LOGGER.error("Cannot create the drafts folder.");
            }
        }
        return draftsFolder;
    }
}
