package com.vallalor.loom.rest.impl.localAutosaveService;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.loom.common.LoomJsonSerialization;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.serialization.LoomJacksonModule;
import com.vallalor.loom.rest.api.SaveDocParams;
import com.vallalor.loom.rest.api.autosave.AutosaveDraftMetadata;
import com.vallalor.loom.rest.services.IVersioningService;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles one draft: a folder named by the session identifier that holds draftMetadata.json and a
 * single .tflr file.
 */
public class LocalDraftInteraction {
    /**
     * Registering the module on a copy leaves the shared LoomJsonSerialization mapper unchanged.
     */
    private static final ObjectMapper OBJECT_MAPPER = LoomJsonSerialization.OBJECT_MAPPER.copy().registerModule(new LoomJacksonModule());
    private static final Logger LOGGER = LoggerFactory.getLogger(LocalDraftInteraction.class);
    private static final String DRAFT_FILE_EXTENSION = "tflr";
    private final String METADATA_FILE_NAME = "draftMetadata.json";
    private final File draftFolder;

    LocalDraftInteraction(File topLevelDraftsFolder, String sessionIdentifier) {
        // An identifier such as "../x" or "a/b" normalizes to a parent other than the drafts
        // folder and is rejected. With drafts folder /d, "../x" gives /x, whose parent / is not
        // /d.
        Path draftFolderPath = Paths.get(topLevelDraftsFolder.toPath().toString(), sessionIdentifier);
        if (!isDirectChild(topLevelDraftsFolder.toPath(), draftFolderPath)) {
            throw new IllegalArgumentException("Session identifier does not name a folder within the drafts folder.");
        }
        this.draftFolder = draftFolderPath.toFile();
    }

    /**
     * Deletes the contents of the draft folder and then the draft folder itself.
     * @return A flag of whether the deletion was successful.
     */
    boolean delete() {
        if (!draftFolder.exists()) {
            LOGGER.warn("Cannot delete draft folder. Draft folder does not exist.");
            return false;
        }
        if (!draftFolder.isDirectory()) {
            LOGGER.warn("Cannot delete draft folder. Draft folder path does not point to a directory.");
            return false;
        }
        try {
            boolean deletedContents = true;
            // Only direct children are deleted. A non-empty nested folder fails to delete, the
            // method returns false and the draft folder stays.
            for (File file : draftFolder.listFiles()) {
                deletedContents &= file.delete();
            }
            if (!deletedContents) {
                LOGGER.warn("Could not delete all contents of the draft directory.");
                return false;
            }
            return Files.deleteIfExists(draftFolder.toPath());
        } catch (IOException e) {
            LOGGER.warn("Exception thrown while attempting to delete draft folder: {}", e.getMessage());
            return false;
        }
    }

    /**
     * Creates or updates the draft files. The draft folder is created if it does not exist, the metadata file
     * is written and the tflr is saved. Any other tflr files left in the draft folder are deleted.
     * @param docIdentifier Used to name the tflr file.
     * @param autosaveDraftMetadata Holds data for the metadata file.
     * @param saveDocParams Holds data for the document.
     * @param softwareVersion The software version of the document.
     * @param versioningService The downgrade and save methods are used from the version service.
     * @return A flag for whether the operation was successful.
     */
    boolean createOrUpdate(String docIdentifier, AutosaveDraftMetadata autosaveDraftMetadata,
                           SaveDocParams saveDocParams, String softwareVersion,
                           IVersioningService versioningService) {
        // Both the name used for the saved file and the identifier stored in the metadata are
        // checked, so neither can place a file outside this draft folder.
        if (!isDirectChild(draftFolder.toPath(), Paths.get(getIntendedDraftLocation(docIdentifier)))
                || !isDirectChild(draftFolder.toPath(),
                        Paths.get(getIntendedDraftLocation(autosaveDraftMetadata.draftIdentifier.docIdentifier)))) {
            LOGGER.warn("Cannot save draft. Document identifier does not name a file within the draft folder.");
            return false;
        }
        // Only the session folder is created here; the drafts folder above it must already exist.
        if (!draftFolder.exists()) {
            if (!draftFolder.mkdir()) {
                LOGGER.warn("Cannot create draft folder.");
                return false;
            }
        }
        if (!draftFolder.isDirectory()) {
            LOGGER.warn("Cannot save into draft folder. Draft folder path does not point to a directory.");
            return false;
        }

        // Create the local record.
        LocalAutosaveDraftRecord localAutosaveDraftRecord =
                new LocalAutosaveDraftRecord(
                        getIntendedDraftLocation(autosaveDraftMetadata.draftIdentifier.docIdentifier),
                        autosaveDraftMetadata.isNamedDoc,
                        autosaveDraftMetadata.originalFileLocation,
                        autosaveDraftMetadata.isPackagedFlow,
                        autosaveDraftMetadata.draftVersion,
                        autosaveDraftMetadata.draftIdentifier,
                        autosaveDraftMetadata.lastModifiedISO
                );

        // Create or update the metadata file.
        try {
            // writeValue replaces the whole file, so an update leaves no fields from the previous
            // metadata.
            File metadataFile = new File(getMetadataFilePath().toString());
            if (!metadataFile.exists()) {
                if (!metadataFile.createNewFile()) {
                    LOGGER.warn("Cannot create a new draft metadata.");
                    return false;
                }
            }
            OBJECT_MAPPER.writeValue(metadataFile, localAutosaveDraftRecord);
        } catch (IOException e) {
            String exceptionMessage = e.getMessage();
            LOGGER.warn("Exception thrown while attempting to create or update metadata: {}", exceptionMessage);
            return false;
        }

        // Create or update the flow file.
        String draftFileName = getDraftFileName(docIdentifier);
        Path draftFilePath = Paths.get(draftFolder.getPath().toString(), draftFileName);
        try {
            // Create or update using a version service.
            versioningService.downgradeAndSaveDoc(
                draftFilePath.toString(),
                softwareVersion,
                saveDocParams.getMaestroDocument(),
                saveDocParams.getSourceFilePath(),
                saveDocParams.getShouldSwitchToDestFile(),
                saveDocParams.getSvgThumbnail());
        } catch (IOException | MaestroDocumentException e) {
            LOGGER.warn("Exception thrown while attempting to create or update draft: {}", e.getMessage());
            return false;
        }

        // Clean up any old tflrs that may exist.
        if (!clearOldTflrFiles(draftFolder.toPath(), draftFileName)) {
            LOGGER.warn("Failed to delete all old tflr files");
            return false;
        }
        return true;
    }

    /**
     * Get the data representing a draft for the autosave feature.
     * @return A LocalAutosaveDraftRecord object.
     */
    Optional<LocalAutosaveDraftRecord> getRecord() {
        Path metadataFilePath = getMetadataFilePath();
        try {
            File file = new File(metadataFilePath.toString());
            if (!file.exists()) {
                LOGGER.warn("Cannot find draft metadata.");
                return Optional.empty();
            }
            // Malformed JSON raises an IOException, which is turned into an empty result like a
            // missing file.
            LocalAutosaveDraftRecord result = OBJECT_MAPPER.readValue(file, LocalAutosaveDraftRecord.class);
            return Optional.of(result);
        } catch (IOException e) {
            String exceptionMessage = e.getMessage();
            LOGGER.warn("Exception thrown while trying to read draft metadata: {}", exceptionMessage);
            return Optional.empty();
        }
    }

    /**
     * When an update to an existing draft is made, a new tflr file will have been created. We want to check for any
     * residuals and delete them if found.
     * @param draftFilePath The path to the draft folder.
     * @param newDraftName The name of the new tflr.
     * @return A flag for whether no errors occurred.
     */
    private boolean clearOldTflrFiles(Path draftFilePath, String newDraftName) {
        // The extension match is exact and case-sensitive: "x.TFLR" is kept and "x.tflr" is
        // removed.
        List<File> tflrFiles = Arrays.asList(draftFilePath.toFile().listFiles()).stream()
            .filter(file -> FilenameUtils.getExtension(file.toPath().toString()).compareTo(DRAFT_FILE_EXTENSION) == 0)
            .filter(file -> file.getName().compareTo(newDraftName) != 0)
            .collect(Collectors.toList());

        boolean deletedAllFiles = true;
        for (File tflrFile : tflrFiles) {
            if (!tflrFile.delete()) {
                LOGGER.warn("Failed to delete old tflr file: " + tflrFile.getAbsolutePath());
                deletedAllFiles = false;
            }
        }

        return deletedAllFiles;
    }

    private Path getMetadataFilePath() {
        return Paths.get(draftFolder.toPath().toString(), METADATA_FILE_NAME);
    }

    private String getIntendedDraftLocation(String docIdentifier) {
        return Paths.get(draftFolder.toPath().toString(), getDraftFileName(docIdentifier)).toString();
    }

    private String getDraftFileName(String docIdentifier) {
        // "abc" becomes "abc.tflr". The identifier is used as-is, so it must not contain path
        // separators to pass the direct-child checks.
        return docIdentifier.concat(".").concat(DRAFT_FILE_EXTENSION);
    }

    /**
     * Both paths are made absolute and normalized first, so "." and ".." segments are resolved
     * before comparing. With folder /d, /d/s/../s2 has parent /d and counts as a direct child.
     */
    private static boolean isDirectChild(Path folder, Path child) {
        Path base = folder.toAbsolutePath().normalize();
        Path parent = child.toAbsolutePath().normalize().getParent();
        return base.equals(parent);
    }
}
