/*
 * Reads and writes flow documents as zip archives. Each archive holds a metadata entry, a
 * display-settings entry and a flow (LoomDoc) entry, plus an optional flow image, an optional SVG
 * thumbnail and any files gathered by the packagers. save picks the packaged flag from the
 * destination extension and may first unpack files beside an unpackaged document. It then
 * serializes through serializeFlowContentsToZipInternal into a temp file and swaps that in behind
 * a backup. readInternal finds the metadata, checks feature versions and loads the entries the
 * metadata names; for packaged documents each packager unpacks its files into a temporary
 * directory and rewrites references. The shared FILE_PACKAGERS set drives both directions in the
 * same order, and failures surface as LoomIOException, CorruptLoomFileException or
 * InvalidMaestroDocumentException carrying status info.
 */
package com.vallalor.loom.doc.maestrodocument;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.io.Files;
import com.vallalor.loom.common.TempFileProvider;
import com.vallalor.loom.doc.LoomLoader;
import com.vallalor.loom.doc.exceptions.CorruptLoomFileException;
import com.vallalor.loom.doc.exceptions.InvalidLoomDocException;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.exceptions.InvalidRelativePathException;
import com.vallalor.loom.doc.exceptions.LoomIOException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.v1.SqlConnection;
import com.vallalor.loom.doc.maestrodocument.connectionpackager.ConnectionPackager;
import com.vallalor.loom.doc.maestrodocument.extensibilitypackager.ExtensibilityPackager;
import com.vallalor.loom.doc.maestrodocument.extensibilitypackager.SingleScriptFilePackager;
import com.vallalor.loom.doc.versioning.MaestroDocumentVersionValidator;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MaestroDocumentHandler {

    /**
     * Format string with a single %s, filled with a reason such as METADATA_NOT_FOUND_MSG or an
     * exception message before it is logged.
     */
    public static String READ_MAESTRO_DOCUMENT_FAILURE_MSG = "Reading Maestro document fails: %s";

    /**
     * Has no placeholder, so when it is logged together with an exception, SLF4J treats the
     * exception as the throwable and prints its stack trace.
     */
    public static String SAVE_MAESTRO_DOCUMENT_FAILURE_MSG = "Saving Maestro document fails: ";

    public static String RESTORE_MAESTRO_DOCUMENT_FAILURE_MSG = "Restoring Maestro document fails: ";

    /**
     * These extensions carry no dot. save compares them ignoring case, while readInternal compares
     * the packaged one case-sensitively.
     */
    public static final String MAESTRO_DOCUMENT_EXTENSION = "tfl";
    public static final String MAESTRO_PACKAGED_DOCUMENT_EXTENSION = "tflx";
    public static final String MAESTRO_DRAFT_DOCUMENT_EXTENSION = "tflr";

    public static String FLOW_IMAGE_ENTRY_FILE_NAME_WITH_EXTENSION = "flowGraphImage.png";

    public static String FLOW_THUMBNAIL_ENTRY_FILE_NAME_WITH_EXTENSION = "flowGraphThumbnail.svg";

    /**
     * Appended after a space to the destination name minus its extension, so "Test.tfl" unpacks
     * into "Test Files".
     */
    static final String MAESTRO_FILES_TARGET_DIR_SUFFIX = "Files";

    /**
     * Fixed name of the metadata entry. The display-settings and flow entries are found through
     * names stored in the metadata, so this one must be known up front.
     */
    public static String MAESTRO_DOCUMENT_METADATA_ENTRY_NAME = "maestroMetadata";

    /**
     * Includes its dot and is appended to the whole destination name, so "Flow.tfl" is backed up
     * as "Flow.tfl.bak".
     */
    private static final String BACKUP_FILE_EXTENSION = ".bak";

    /**
     * The plain-text reasons are used only in log lines; the thrown exceptions carry the
     * *_RESOURCE_ID keys below instead.
     */
    private static final String METADATA_NOT_FOUND_MSG =
            "the metadata can not be found in the document";

    private static final String DISPLAY_SETTINGS_NOT_FOUND_MSG =
            "the display settings can not be found in the document";

    private static final String LOOM_DOC_NOT_FOUND_MSG =
            "loom doc can not be found in the document";

    private static final String METADATA_NOT_FOUND_MSG_RESOURCE_ID =
            "InvalidMaestroDocumentMetadataNotFoundMsg";

    private static final String DISPLAY_SETTINGS_NOT_FOUND_MSG_RESOURCE_ID =
            "InvalidMaestroDocumentDisplaySettingsNotFoundMsg";

    private static final String FLOW_CONTENT_NOT_FOUND_MSG_RESOURCE_ID =
            "InvalidMaestroDocumentFlowContentNotFoundMsg";

    private static final String FLOW_ZIPPING_EXCEPTION_MSG_RESOURCE_ID =
            "LoomIOZippingExceptionMsg";

    private static final String LOOM_IO_EXCEPTION_MSG_RESOURCE_ID =
            "LoomIOExceptionMsg";

    private static final String INVALID_MAESTRO_DOC_EXCEPTION_MSG_RESOURCE_ID =
            "InvalidMaestroDocumentExceptionMsg";

    private static final String INVALID_METADATA_ENTRY_NAMES_MSG_RESOURCE_ID =
            "InvalidMaestroDocumentMetadataEmptyEntryNamesMsg";

    public static final String INVALID_MAESTRO_DOC_NOT_PACKAGED_MSG_RESOURCE_ID =
            "InvalidMaestroDocumentNotPackagedMsg";

    private static final String PACKAGE_FOLDER_NOT_FOUND_MSG_RESOURCE_ID =
            "InvalidFolderNotFoundMsg";

    private static Logger LOGGER = LoggerFactory.getLogger(MaestroDocumentHandler.class);


    /**
     * Packagers consulted on save, on unpack and on read. ImmutableSet iterates in insertion
     * order, so connection files are always handled before the extensibility script files. Both
     * script kinds use the same three attribute names and differ only by their map key.
     */
    private static final ImmutableSet<IPackager> FILE_PACKAGERS = ImmutableSet.of(
            new ConnectionPackager(),
            new ExtensibilityPackager(ImmutableMap.of(
                    "rSupport",
                    new SingleScriptFilePackager(
                            "scriptFilePath",
                            "unpackagedScriptFilePath",
                            "scriptTempRelativePath"
                    ),
                    "pythonSupport",
                    new SingleScriptFilePackager(
                            "scriptFilePath",
                            "unpackagedScriptFilePath",
                            "scriptTempRelativePath"
                    )
            ))
    );

    /**
     * Returns null for a null, empty or whitespace-only name, otherwise appends the chosen
     * extension. For example, ("Sales", true) gives "Sales.tflx" and ("Sales", false) gives
     * "Sales.tfl".
     */
    public static String makeMaestroDocumentFileName(String filename, boolean isPackaged) {
        return StringUtils.isBlank(filename) ? null :
                String.format("%s" + ".%s", filename, isPackaged ? MAESTRO_PACKAGED_DOCUMENT_EXTENSION : MAESTRO_DOCUMENT_EXTENSION);
    }

    private static void writeBytesToZip(byte[] contents, ZipOutputStream zipOutputStream) throws IOException {
        zipOutputStream.write(contents, 0, contents.length);
    }

    /**
     * Removes the "password" attribute, in place, from each SqlConnection in the doc's connection
     * map. Connections of any other type keep all their attributes.
     */
    public static void scrubPasswordsFromDoc(LoomDoc loomDoc) {
        for (String connection : loomDoc.getConnections().keySet()) {
            DataConnection dataConnection = loomDoc.getConnections().get(connection);
            if (dataConnection instanceof SqlConnection) {
                SqlConnection sqlConnection = (SqlConnection)dataConnection;
                sqlConnection.deleteConnectionAttribute("password");
            }
        }
    }

    /**
     * When the destination exists, writes to a temp file in the same directory, copies the old
     * file to a .bak and moves the temp file over the destination; on failure the backup is moved
     * back. When the destination doesn't exist, output goes straight to it. sourceFileName
     * supplies the packaged files to unpack and the fallback image and thumbnail.
     */
    public static void save(String destinationFileName, MaestroDocument maestroDocument, String sourceFileName, String encodedFlowImage, String svgThumbnail) throws MaestroDocumentException, IOException {
        File maestroTempDocumentFile = null;
        File maestroDocumentOriginalBackupFile = null;
        FileOutputStream fileOutput = null;

        File maestroDocumentFile = new File(destinationFileName);
        // check if the maestro document exists
        if (maestroDocumentFile.exists()){
            // generate UUID as path
            String pathGuid = UUID.randomUUID().toString();

            // The backup is only named here; it is created later, after the new content has been
            // written successfully.
            maestroDocumentOriginalBackupFile = new File(destinationFileName + BACKUP_FILE_EXTENSION);

            // generate a temp file with uuid in it in the same directory as to the maestro document and will delete it on JVM exit
            maestroTempDocumentFile = new File(maestroDocumentFile.getParentFile().getAbsolutePath() + File.separator + pathGuid);
            // If the save fails before the move, the leftover temp file is still removed when the
            // JVM exits.
            maestroTempDocumentFile.deleteOnExit();
        }

        try {
            // open the temp document, or the document itself if it doesn't exist yet, for writing
            fileOutput = maestroTempDocumentFile == null ?
                    new FileOutputStream(maestroDocumentFile) :
                    new FileOutputStream(maestroTempDocumentFile);

            // FilenameUtils returns an empty string for a name without an extension, which matches
            // none of the three branches and ends in the precondition failure.
            String destinationFileExtension = FilenameUtils.getExtension(destinationFileName);
            if (destinationFileExtension.equalsIgnoreCase(MAESTRO_PACKAGED_DOCUMENT_EXTENSION)) {
                // If saving file as packaged, set the packaged flag in the metadata
                maestroDocument.getMetadata().setIsPackagedMaestroDocument(true);
            }
            else if (destinationFileExtension.equalsIgnoreCase(MAESTRO_DOCUMENT_EXTENSION)) {
                maestroDocument.getMetadata().setIsPackagedMaestroDocument(false);

                // If saving file as unpackaged, unpack the packaged files into a directory next to the document
                if (shouldProcessFlowForUnpacking(maestroDocument)) {
                    // Unpacking opens sourceFileName as a zip, so it must be an existing archive
                    // whenever a packager reports packaged attributes.
                    processFlowForUnpacking(maestroDocument, destinationFileName, sourceFileName);
                }
            }
            else if (destinationFileExtension.equalsIgnoreCase(MAESTRO_DRAFT_DOCUMENT_EXTENSION)) {
                // If saving file as draft, mark it as not packaged
                maestroDocument.getMetadata().setIsPackagedMaestroDocument(false);
            } else {
                // Throws IllegalArgumentException, which the catch below does not handle. It
                // reaches the caller unchanged without any restore step, and the finally block
                // still closes the stream.
                Preconditions.checkArgument(false, "Invalid file extension: " + destinationFileExtension);
            }

            // This overload falls back to the image and thumbnail stored in sourceFileName when
            // the encoded values are null.
            SerializeFlowContentsToZip(fileOutput, maestroDocument, sourceFileName, encodedFlowImage, svgThumbnail);
            // The zip writer has already closed this stream, and closing it again has no effect.
            // The file is released before the copy and move below.
            fileOutput.close();

            if (maestroTempDocumentFile != null) {
                //copy the old version of the document to the backup file
                Files.copy(maestroDocumentFile, maestroDocumentOriginalBackupFile);

                //move the new document to the destination file
                Files.move(maestroTempDocumentFile, maestroDocumentFile);
            }
        } catch (IOException | MaestroDocumentException e) {
            LOGGER.error(SAVE_MAESTRO_DOCUMENT_FAILURE_MSG, e);

            if (maestroDocumentOriginalBackupFile != null && maestroDocumentOriginalBackupFile.exists()){
                try {
                    // Only has something to move if the copy succeeded and the later move failed.
                    // It puts the previous content back over the destination.
                    Files.move(maestroDocumentOriginalBackupFile, maestroDocumentFile);
                } catch (IOException ex) {
                    LOGGER.warn(RESTORE_MAESTRO_DOCUMENT_FAILURE_MSG, ex);
                }
            }

            // Exceptions are mapped as follows. A missing file and InvalidRelativePathException
            // are rethrown as they are, and JSON parse or mapping errors become
            // CorruptLoomFileException naming the destination. Everything else becomes
            // LoomIOException, built from status info and a message key.
            if (e instanceof FileNotFoundException) {
                // rethrow file not found exceptions as they are
                throw (FileNotFoundException)e;
            } else if (e instanceof JsonParseException || e instanceof JsonMappingException) {
                throw new CorruptLoomFileException(
                        new ServerStatusInfo(new TableauErrorCode(-1415478239),
                                TableauErrorSource.Content,
                                TableauStatusCode.INVALID_ARGUMENT
                        ),
                        (JsonProcessingException)e,
                        maestroDocumentFile
                );
            } else if (e instanceof InvalidRelativePathException){
                throw (InvalidRelativePathException)e;
            } else {
                throw new LoomIOException(
                        new ServerStatusInfo(new TableauErrorCode(-2061446582),
                                TableauErrorSource.Configuration,
                                TableauStatusCode.ABORTED
                        ),
                        LOOM_IO_EXCEPTION_MSG_RESOURCE_ID
                );
            }

        } finally {
            //close any open streams
            if (fileOutput != null) {
                try {
                    // Runs after the normal close as well; for a FileOutputStream a repeated close
                    // does nothing, and any error here is only logged.
                    fileOutput.close();
                } catch (IOException e) {
                    LOGGER.error("Error closing file output stream when saving Maestro Document: " + e.getMessage());
                }
            }

            //delete the backup file if it is still there
            if (maestroDocumentOriginalBackupFile != null && maestroDocumentOriginalBackupFile.exists()){
                // After a successful save this deletes the backup just made, so no .bak file
                // outlives a completed save. After a restored failure the backup has already been
                // moved away.
                maestroDocumentOriginalBackupFile.delete();
            }
        }
    }

    /**
     * With an explicit encoded image, decodes it. With null, copies the image entry from
     * sourceFileName; any error there, including a null or unreadable source, yields null, so no
     * image entry is written.
     */
    private static byte[] serializeGraphImageWithSourceFallback(String encodedFlowImage, String sourceFileName)
    {
        if (encodedFlowImage == null)
        {
            try
            {
                return MaestroDocumentHandler.readFlowGraphImage(sourceFileName);
            }
            catch (Exception ex)
            {
                // swallow the error and move on
            }
            return null;
        }
        return serializeFlowGraphImage(encodedFlowImage);
    }

    /**
     * Same fallback as for the flow image, applied to the SVG thumbnail entry.
     */
    private static byte[] serializeThumbnailWithSourceFallback(String svgThumbnail, String sourceFileName)
    {
        if (svgThumbnail == null)
        {
            try
            {
                return MaestroDocumentHandler.readSvgThumbnail(sourceFileName);
            }
            catch (Exception ex)
            {
                // swallow the error and move on
            }
            return null;
        }
        return serializeSvgThumbnail(svgThumbnail);
    }

    /**
     * Expects a data-URL style string and decodes, with the MIME decoder (which ignores line
     * breaks), the piece after the first comma, up to the next comma if there is one. For example,
     * "header,payload" decodes "payload", while a string with no comma gives null.
     */
    private static byte[] serializeFlowGraphImage(String encodedFlowImage)
    {
        final String[] base64ImageArray;
        if (encodedFlowImage == null)
        {
            return null;
        }
        else
        {
            base64ImageArray = encodedFlowImage.split(",");
            if (base64ImageArray != null && base64ImageArray.length > 1) {
                String base64Image = encodedFlowImage.split(",")[1];
                return Base64.getMimeDecoder().decode(base64Image);
            }
            return null;
        }
    }

    private static byte[] serializeSvgThumbnail(String svgThumbnail)
    {
        if (svgThumbnail == null)
        {
            return null;
        }
        // getBytes without a charset encodes with the platform default encoding.
        return svgThumbnail.getBytes();
    }

    /**
     * Checks whether the document has packaged files that need to be unpacked.
     * @param maestroDoc the MaestroDocument for which we need to potentially extract files
     * @return true if any packager finds packaged attributes in the document, otherwise false
     */
    private static boolean shouldProcessFlowForUnpacking(MaestroDocument maestroDoc) {

        return FILE_PACKAGERS.stream().anyMatch(packager -> packager.docHasPackagedAttributes(maestroDoc));
    }

    /**
     * Unpack the Maestro Document's data sources and temp files to a directory alongside the TFL file, & update
     * the LoomDoc so any file references point to the unpackaged directory
     * The directory name will match the TFL filename, e.g. TFL is "Test.tfl", directory is "Test Files"
     * @param maestroDocument the document whose LoomDoc is updated
     * @param destinationFileName the file the document is saved to
     * @param sourceFileName the packaged file the files are unpacked from
     * @throws MaestroDocumentException
     * @throws IOException
     */
    private static void processFlowForUnpacking(MaestroDocument maestroDocument, String destinationFileName, String sourceFileName) throws MaestroDocumentException, IOException {

        // Opens sourceFileName rather than the destination, because the files come from the
        // packaged document being saved from.
        try (ZipFile zipFile = new ZipFile(sourceFileName)) {
            String targetDirectoryPath = FilenameUtils.removeExtension(destinationFileName) + " " + MAESTRO_FILES_TARGET_DIR_SUFFIX;
            File targetDirectory = new File(targetDirectoryPath);

            // unpack datasource & temp files and update the Loom Doc accordingly
            for (IPackager packager : FILE_PACKAGERS) {
                // Extracts this packager's directory from the zip into the target directory. The
                // returned map from id to extracted paths drives the reference update below.
                Map<String,List<String>> idToFilePathMap = FileUtils.unpackPackagedFiles(zipFile, packager.getDirectory(), targetDirectoryPath, false, LOGGER, maestroDocument.getLoomDoc());
                if (idToFilePathMap.size() == 0) {
                    LOGGER.warn("Packaged files were not found in the document.");
                    //For the first saving as unpackaged case, datasource files may not have been packaged yet, so this is ok
                }
                // Called even with an empty map. The last argument is false here, whereas
                // readInternal passes true.
                packager.updateLoomDocForUnpackaging(maestroDocument.getLoomDoc(), targetDirectory, idToFilePathMap, false);
            }
        }
    }

    /**
     * Uses only the given image and thumbnail, with no fallback to a source file, and allows
     * packaging.
     */
    public static OutputStream SerializeFlowContentsToZip(OutputStream outputStream, MaestroDocument maestroDocument, String encodedFlowImage, String svgThumbnail) throws MaestroDocumentException
    {
        return serializeFlowContentsToZipInternal(
                outputStream,
                maestroDocument,
                serializeFlowGraphImage(encodedFlowImage),
                serializeSvgThumbnail(svgThumbnail),
                true
        );
    }

    /**
     * Same as the four-argument form, but lets the caller turn off packaging of data files even
     * for a document flagged as packaged.
     */
    public static OutputStream SerializeFlowContentsToZip(OutputStream outputStream, MaestroDocument maestroDocument, String encodedFlowImage, String svgThumbnail, boolean allowPackagingDataFiles) throws MaestroDocumentException
    {
        return serializeFlowContentsToZipInternal(
                outputStream,
                maestroDocument,
                serializeFlowGraphImage(encodedFlowImage),
                serializeSvgThumbnail(svgThumbnail),
                allowPackagingDataFiles
        );
    }

    /**
     * The form used by save. Null image or thumbnail values are filled from the entries of
     * sourceFileName when that file can be read.
     */
    public static OutputStream SerializeFlowContentsToZip(OutputStream outputStream, MaestroDocument maestroDocument, String sourceFileName, String encodedFlowImage, String svgThumbnail) throws MaestroDocumentException
    {
        return serializeFlowContentsToZipInternal(
                outputStream,
                maestroDocument,
                serializeGraphImageWithSourceFallback(encodedFlowImage, sourceFileName),
                serializeThumbnailWithSourceFallback(svgThumbnail, sourceFileName),
                true
        );
    }

    /**
     * Writes the entries in a fixed order: display settings, the packagers' files, metadata, the
     * flow, then the image and thumbnail. The try-with-resources closes the ZipOutputStream, which
     * also closes outputStream, so the stream returned to the caller is already closed.
     */
    private static OutputStream serializeFlowContentsToZipInternal(OutputStream outputStream, MaestroDocument maestroDocument, byte[] flowImageBytes, byte[] svgThumbnailBytes, boolean allowPackagingDataFiles) throws MaestroDocumentException
    {
        try (ZipOutputStream zipOutput = new ZipOutputStream(outputStream))
        {
            MaestroDocumentMetadata metadata = maestroDocument.getMetadata();

            // Both entry names are required even when the display settings are null and that entry
            // is skipped. This exception is thrown inside the try, so the catch below wraps it in
            // a second InvalidMaestroDocumentException with a different status.
            if (StringUtils.isEmpty(metadata.getDisplaySettingsEntryName()) || StringUtils.isEmpty(metadata.getFlowEntryName())) {

                ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                        new TableauErrorCode(1190984675),
                        TableauErrorSource.Content,
                        TableauStatusCode.INVALID_ARGUMENT
                );
                LOGGER.error("Invalid MaestroDocumentMetadata Entry Names when attempting to serialize Document ({}).", serverStatusInfo);
                throw new InvalidMaestroDocumentException(serverStatusInfo, INVALID_METADATA_ENTRY_NAMES_MSG_RESOURCE_ID);
            }

            MaestroDocumentDisplaySettings maestroDocumentDisplaySettings = maestroDocument.getDisplaySettings();

            // Null display settings just leave the entry out, yet readInternal treats a missing
            // display-settings entry as an invalid document.
            if (maestroDocumentDisplaySettings != null) {
                addZipEntry(zipOutput, metadata.getDisplaySettingsEntryName(),
                        maestroDocumentDisplaySettings.serialize());
            }

            LoomDoc flowDocument = maestroDocument.getLoomDoc();

            // If saving file as packaged, update the Loom Doc so any file references point to the packaged files and zip the files
            if(allowPackagingDataFiles && metadata.getIsPackagedMaestroDocument()) {
                for (IPackager packager : FILE_PACKAGERS) {
                    packager.updateLoomDocForPackaging(flowDocument, zipOutput);
                }
            }

            // Add Document Metadata after packaging
            addZipEntry(zipOutput, MAESTRO_DOCUMENT_METADATA_ENTRY_NAME,
                metadata.serialize()
            );
            // Passwords are stripped before the flow entry is written, so that entry holds no
            // SqlConnection password. The change is made on the LoomDoc that getLoomDoc returned.
            scrubPasswordsFromDoc(flowDocument);
            ZipEntry flowDocumentZipEntry = new ZipEntry(metadata.getFlowEntryName());
            zipOutput.putNextEntry(flowDocumentZipEntry);
            // LoomLoader writes the flow straight into the entry opened above, and the feature set
            // recorded in the metadata is passed along with it.
            LoomLoader.writeDoc(
                flowDocument,
                zipOutput,
                true,
                maestroDocument.getMetadata().getDocumentFeaturesUsedInDocument()
            );
            zipOutput.closeEntry();
            // Null bytes for the image or the thumbnail mean addZipEntry writes no entry for it.
            addZipEntry(zipOutput, FLOW_IMAGE_ENTRY_FILE_NAME_WITH_EXTENSION, flowImageBytes);
            addZipEntry(zipOutput, FLOW_THUMBNAIL_ENTRY_FILE_NAME_WITH_EXTENSION, svgThumbnailBytes);
        }
        catch (IOException | InvalidLoomDocException | InvalidMaestroDocumentException e) {
            // IOExceptions become LoomIOException. LoomDoc or document validation errors become
            // InvalidMaestroDocumentException wrapping the original.
            if (e instanceof IOException) {
                throw new LoomIOException(
                        new ServerStatusInfo(new TableauErrorCode(-538255587),
                                TableauErrorSource.Configuration,
                                TableauStatusCode.ABORTED
                        ),
                        FLOW_ZIPPING_EXCEPTION_MSG_RESOURCE_ID
                );
            } else {
                ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                        new TableauErrorCode(859238011),
                        TableauErrorSource.Content,
                        TableauStatusCode.INVALID_ARGUMENT
                );
                LOGGER.error("Failed to serialize invalid loom document ({})", serverStatusInfo);
                throw new InvalidMaestroDocumentException(serverStatusInfo, e, INVALID_MAESTRO_DOC_EXCEPTION_MSG_RESOURCE_ID);
            }
        }
        return outputStream;
    }

    /**
     * Null bytes mean no entry at all, while an empty array writes an empty entry.
     */
    private static void addZipEntry(ZipOutputStream zipOutput, String entryName, byte[] bytes) throws IOException {
        if (bytes == null)
        {
            return;
        }

        ZipEntry zipEntry = new ZipEntry(entryName);
        zipOutput.putNextEntry(zipEntry);
        writeBytesToZip(bytes, zipOutput);
        zipOutput.closeEntry();
    }

    /**
     * Applies the extension check, so a file whose metadata says packaged but whose name doesn't
     * end in .tflx is read without unpacking.
     */
    public static MaestroDocument read(String fileName) throws MaestroDocumentException
    {
        return readInternal(fileName, null, EnumSet.of(ReadOptions.CheckExtension));
    }

    public static MaestroDocument read(String fileName, String sessionSubDirName) throws MaestroDocumentException
    {
        return readInternal(fileName, sessionSubDirName, EnumSet.of(ReadOptions.CheckExtension));
    }

    /**
     * Lets the caller choose the options, for example UseRelativePathsForPackagedFiles to keep
     * file references as stored.
     */
    public static MaestroDocument read(String fileName, String sessionSubDirName, EnumSet<ReadOptions> readOptions) throws MaestroDocumentException
    {
        return readInternal(fileName, sessionSubDirName, readOptions);
    }

    /**
     * With no options, packaged files are unpacked whenever the metadata says packaged, whatever
     * the file name.
     */
    public static MaestroDocument readBlob(String fileName) throws MaestroDocumentException
    {
        // Do not enforce file extension.
        return readInternal(fileName, null, EnumSet.noneOf(ReadOptions.class));
    }

    public static MaestroDocument readBlob(String fileName, String sessionSubDirName) throws MaestroDocumentException
    {
        // Do not enforce file extension.
        return readInternal(fileName, sessionSubDirName, EnumSet.noneOf(ReadOptions.class));
    }

    /**
     * Returns null when the archive has no image entry.
     */
    public static byte[] readFlowGraphImage(String fileName) throws LoomIOException
    {
        return readZipEntryFromFile(fileName, FLOW_IMAGE_ENTRY_FILE_NAME_WITH_EXTENSION);
    }

    /**
     * Reads only the metadata entry, with no version check and no other entries loaded. Any
     * IOException, including a JSON error in the metadata, becomes LoomIOException here, while
     * readInternal maps JSON errors to CorruptLoomFileException.
     */
    public static MaestroDocumentMetadata readMetadata(String fileName) throws InvalidMaestroDocumentException, LoomIOException
    {
        try (ZipFile zipFile = new ZipFile(fileName)) {
            ZipEntry zipEntry = zipFile.getEntry(MAESTRO_DOCUMENT_METADATA_ENTRY_NAME);

            if (zipEntry == null) {
                ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                        new TableauErrorCode(-115889511),
                        TableauErrorSource.Content,
                        TableauStatusCode.INVALID_ARGUMENT
                );
                LOGGER.error(
                        "{} ({})",
                        String.format(READ_MAESTRO_DOCUMENT_FAILURE_MSG, METADATA_NOT_FOUND_MSG),
                        serverStatusInfo
                );
                throw new InvalidMaestroDocumentException(serverStatusInfo, METADATA_NOT_FOUND_MSG_RESOURCE_ID);
            }

            return MaestroDocumentMetadata.deserialize(zipFile.getInputStream(zipEntry));
        } catch (IOException e) {
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(-1901440881),
                    TableauErrorSource.Configuration,
                    TableauStatusCode.ABORTED
            );
            LOGGER.error("{} ({})", String.format(READ_MAESTRO_DOCUMENT_FAILURE_MSG, e.getMessage()), serverStatusInfo);
            throw new LoomIOException(serverStatusInfo, LOOM_IO_EXCEPTION_MSG_RESOURCE_ID);
        }
    }

    public static byte[] readSvgThumbnail(String fileName) throws LoomIOException
    {
        return readZipEntryFromFile(fileName, FLOW_THUMBNAIL_ENTRY_FILE_NAME_WITH_EXTENSION);
    }

    /**
     * A missing entry yields null rather than an error. A file that can't be opened or read yields
     * LoomIOException.
     */
    private static byte[] readZipEntryFromFile(String fileName, String zipEntryName) throws LoomIOException
    {
        try (ZipFile zipFile = new ZipFile(fileName))
        {
            ZipEntry zipEntry = zipFile.getEntry(zipEntryName);

            if (zipEntry == null)
            {
                return null;
            }

            return readInputStream(zipFile.getInputStream(zipEntry));
        }
        catch (IOException e)
        {
            throw new LoomIOException(
                    new ServerStatusInfo(new TableauErrorCode(-1884456880),
                            TableauErrorSource.Configuration,
                            TableauStatusCode.ABORTED
                    ),
                    LOOM_IO_EXCEPTION_MSG_RESOURCE_ID
            );
        }
    }

    /**
     * Copies the stream into a byte array in chunks sized by available(), stopping when read
     * returns zero or reaches the end of the stream.
     */
    private static byte[] readInputStream(InputStream inputStream) throws LoomIOException
    {
        try
        {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();

            int nRead;
            byte[] data = new byte[inputStream.available()];
            while ((nRead = inputStream.read(data, 0, data.length)) > 0) {
                buffer.write(data, 0, nRead);
            }

            buffer.flush();

            return buffer.toByteArray();
        }
        catch (IOException e)
        {
            throw new LoomIOException(
                    new ServerStatusInfo(new TableauErrorCode(-365831593),
                            TableauErrorSource.Configuration,
                            TableauStatusCode.ABORTED
                    ),
                    LOOM_IO_EXCEPTION_MSG_RESOURCE_ID
            );
        }
    }

    /**
     * Reads the metadata first, checks its features, then loads display settings and the flow from
     * the entry names the metadata records. Packaged files may then be unpacked and the thumbnail
     * attached. The zip stays open for the whole method and is closed on every exit.
     */
    private static MaestroDocument readInternal(String fileName, String sessionSubDirName, EnumSet<ReadOptions> readOptions) throws MaestroDocumentException
    {
        try (ZipFile zipFile = new ZipFile(fileName))
        {
            ZipEntry zipEntry = zipFile.getEntry(MAESTRO_DOCUMENT_METADATA_ENTRY_NAME);

            if (zipEntry == null)
            {
                ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                        new TableauErrorCode(-1552667698),
                        TableauErrorSource.Content,
                        TableauStatusCode.INVALID_ARGUMENT
                );
                LOGGER.error(
                        "{} ({})",
                        String.format(READ_MAESTRO_DOCUMENT_FAILURE_MSG, METADATA_NOT_FOUND_MSG),
                        serverStatusInfo
                );
                throw new InvalidMaestroDocumentException(serverStatusInfo, METADATA_NOT_FOUND_MSG_RESOURCE_ID);
            }

            MaestroDocumentMetadata metadata =
                    MaestroDocumentMetadata.deserialize(zipFile.getInputStream(zipEntry));

            // check that we can open this file - no newer features than we support...
            MaestroDocumentVersionValidator.validateDocumentFeaturesAgainstCurrentSoftwareVersion(metadata.getDocumentFeaturesUsedInDocument());

            // Unlike on save, the display-settings entry is mandatory here.
            zipEntry = zipFile.getEntry(metadata.getDisplaySettingsEntryName());

            if (zipEntry == null)
            {
                ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                        new TableauErrorCode(-765759811),
                        TableauErrorSource.Content,
                        TableauStatusCode.INVALID_ARGUMENT
                );
                LOGGER.error(
                        "{} ({})",
                        String.format(READ_MAESTRO_DOCUMENT_FAILURE_MSG, DISPLAY_SETTINGS_NOT_FOUND_MSG),
                        serverStatusInfo
                );
                throw new InvalidMaestroDocumentException(serverStatusInfo, DISPLAY_SETTINGS_NOT_FOUND_MSG_RESOURCE_ID);
            }

            MaestroDocumentDisplaySettings displaySettings =
                    MaestroDocumentDisplaySettings.deserialize(zipFile.getInputStream(zipEntry));

            zipEntry = zipFile.getEntry(metadata.getFlowEntryName());

            if (zipEntry == null)
            {
                ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                        new TableauErrorCode(455752614),
                        TableauErrorSource.Content,
                        TableauStatusCode.INVALID_ARGUMENT
                );
                LOGGER.error(
                        "{} ({})",
                        String.format(READ_MAESTRO_DOCUMENT_FAILURE_MSG, LOOM_DOC_NOT_FOUND_MSG),
                        serverStatusInfo
                );
                throw new InvalidMaestroDocumentException(serverStatusInfo, FLOW_CONTENT_NOT_FOUND_MSG_RESOURCE_ID);
            }

            // Loaded while the zip is still open, because the input stream ends once the ZipFile
            // is closed.
            LoomDoc loomDoc = LoomLoader.loadDoc(zipFile.getInputStream(zipEntry), true, fileName, "filename");

            // Suppose the metadata says packaged and the file is "Flow.tfl". Under CheckExtension
            // the result is false, so the files stay in the zip and references are unchanged;
            // through readBlob it is true. The comparison is case-sensitive, so "Flow.TFLX" is not
            // unpacked under CheckExtension.
            boolean shouldReadAsPackagedMaestroDocument = metadata.getIsPackagedMaestroDocument() &&
                    (!readOptions.contains(ReadOptions.CheckExtension) || FilenameUtils.getExtension(fileName).equals(MAESTRO_PACKAGED_DOCUMENT_EXTENSION));

            if (shouldReadAsPackagedMaestroDocument) {
                for (IPackager packager : FILE_PACKAGERS) {
                    // Unpack into a fresh subdirectory, under the session directory if one is given
                    String subPath = null;
                    // Each packager gets its own random subdirectory, nested under
                    // sessionSubDirName when one is given, for example "s1" followed by a UUID.
                    if (sessionSubDirName != null) {
                        subPath = Paths.get(sessionSubDirName, UUID.randomUUID().toString()).toString();
                    }
                    else {
                        subPath = UUID.randomUUID().toString();
                    }

                    // get session path to add temp files
                    Path targetDirectoryPath = TempFileProvider.getInstance().getSubDir(subPath);
                    // The canonical form resolves relative segments and links, so the references
                    // rewritten below are absolute.
                    File targetDirectory = targetDirectoryPath.toFile().getCanonicalFile();

                    Map<String,List<String>> idToPathsMap = FileUtils.unpackPackagedFiles(zipFile, packager.getDirectory(), targetDirectoryPath.toString(), false, LOGGER, loomDoc);
                    // An empty result is acceptable unless the LoomDoc still has attributes this
                    // packager would package. That combination means the document is flagged
                    // packaged but its files are missing.
                    if (idToPathsMap.size() == 0) {
                        LOGGER.info("Packaged files were not found in the document");
                        //If there is the attribute for the packaged file, but nothing was packaged, something is wrong with the file
                        if (packager.loomDocHasPackageableAttributes(loomDoc)) {
                            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                                    new TableauErrorCode(1057815495),
                                    TableauErrorSource.Content,
                                    TableauStatusCode.INVALID_ARGUMENT
                            );
                            throw new InvalidMaestroDocumentException(serverStatusInfo, PACKAGE_FOLDER_NOT_FOUND_MSG_RESOURCE_ID);
                        }
                    }

                    //only update loom doc absolute file paths if we aren't using relative paths
                    if (!readOptions.contains(ReadOptions.UseRelativePathsForPackagedFiles)) {
                        // With relative paths the files are still extracted to the directory, but
                        // the references keep their stored values.
                        packager.updateLoomDocForUnpackaging(loomDoc, targetDirectory, idToPathsMap, true);
                    }
                }
            }

            String svgThumbnail = null;
            zipEntry = zipFile.getEntry(FLOW_THUMBNAIL_ENTRY_FILE_NAME_WITH_EXTENSION);
            if (zipEntry != null)
            {
                byte[] svgThumbnailBytes = readInputStream(zipFile.getInputStream(zipEntry));
                // The thumbnail is kept as Base64 text of the raw SVG bytes; the flow image is not
                // loaded by read at all.
                svgThumbnail = Base64.getEncoder().encodeToString(svgThumbnailBytes);
            }

            return new MaestroDocument(
                    loomDoc,
                    displaySettings,
                    metadata,
                    svgThumbnail
            );
        } catch (IOException e) {
            LOGGER.error(String.format(READ_MAESTRO_DOCUMENT_FAILURE_MSG, e.getMessage()));
            // JSON parse or mapping errors from any entry become CorruptLoomFileException naming
            // the file. Any other I/O failure becomes LoomIOException.
            if (e instanceof JsonParseException || e instanceof JsonMappingException) {
                throw new CorruptLoomFileException(
                        new ServerStatusInfo(new TableauErrorCode(-199121127),
                                TableauErrorSource.Content,
                                TableauStatusCode.INVALID_ARGUMENT
                        ),
                        (JsonProcessingException)e,
                        new File(fileName)
                );
            }

            throw new LoomIOException(
                    new ServerStatusInfo(new TableauErrorCode(-1495342351),
                            TableauErrorSource.Configuration,
                            TableauStatusCode.ABORTED
                    ),
                LOOM_IO_EXCEPTION_MSG_RESOURCE_ID
            );
        }
    }
}
