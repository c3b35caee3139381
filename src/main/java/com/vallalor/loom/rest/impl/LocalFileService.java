/*
 * Loads flow documents from local files and saves them back to disk. Each read first opens the
 * file as a zip archive: a file that is not a zip is rejected as an unpackaged document, and a
 * missing or unreadable file becomes its own exception. Checked failures inside the read lambdas
 * are wrapped in LoomRuntimeException, with separate error codes for a missing file and for other
 * document failures. Saving adds the document feature metadata before writing, and it can reload
 * the written file when the destination differs from the source.
 */
package com.vallalor.loom.rest.impl;

import com.google.common.base.Optional;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.exceptions.LoomRuntimeException;
import com.vallalor.loom.doc.MaestroDocumentVersioner;
import com.vallalor.loom.doc.exceptions.FileNotFoundLoomException;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.exceptions.InvalidRelativePathException;
import com.vallalor.loom.doc.exceptions.LoomIOException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.doc.maestrodocument.MaestroDocumentHandler;
import com.vallalor.loom.doc.maestrodocument.ReadOptions;
import com.vallalor.loom.rest.services.FileService;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.EnumSet;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocalFileService implements FileService
{
    private static Logger logger = LoggerFactory.getLogger(LocalFileService.class);
    /**
     * Message resource key for the LoomIOException thrown when a file cannot be read during the
     * zip check.
     */
    private static final String LOOM_IO_EXCEPTION_ERROR_ACCESSING_FILE_MSG_RESOURCE_ID = "LoomIOErrorAccessingFileMsg";

    @Override
    public MaestroDocument getDoc(String localFileName) throws FileNotFoundLoomException, LoomRuntimeException, InvalidRelativePathException
    {
        // Delegates to the two-argument form with the extension check enabled.
        return getDoc(localFileName, true);
    }

    @Override
    public MaestroDocument getDoc(String localFileName, boolean checkExtension)
        throws FileNotFoundLoomException, LoomRuntimeException, InvalidRelativePathException
    {
        // Guava's Optional.of rejects a null file name, so localFileName must be non-null. The
        // read runs inside transform, whose function cannot throw checked exceptions, which is why
        // they are all wrapped in unchecked form here.
        return Optional.of(localFileName).transform((String fileName) -> {

            try
            {
                if (!isZipFile(fileName))
                {
                    throw new InvalidMaestroDocumentException(
                        new ServerStatusInfo(
                        new TableauErrorCode(975931673),
                        TableauErrorSource.Content,
                        TableauStatusCode.INVALID_ARGUMENT),
                        "InvalidMaestroDocumentNotPackagedMsg"
                    );
                }
                // With checkExtension true the document is read through read, and with false
                // through readBlob.
                return checkExtension ? MaestroDocumentHandler.read(fileName) : MaestroDocumentHandler.readBlob(fileName);
            }
            catch (FileNotFoundLoomException ex)
            {
                throw new LoomRuntimeException(new TableauErrorCode(962080304), ex);
            }
            catch (LoomException loomException)
            {
                throw new LoomRuntimeException(new TableauErrorCode(-629402666), loomException);
            }
        }).or(new MaestroDocument(new LoomDoc()));
    }

    @Override
    public MaestroDocument getAndUpgradeDoc(String localFileName) throws LoomRuntimeException
    {
        // Delegates with only the CheckExtension read option set.
        return getAndUpgradeDoc(localFileName, EnumSet.of(ReadOptions.CheckExtension));
    }

    @Override
    public MaestroDocument getAndUpgradeDoc(String localFileName, EnumSet<ReadOptions> readOptions) throws LoomRuntimeException
    {
        return Optional.of(localFileName).transform((String fileName) -> {
            try
            {
                if (!isZipFile(fileName))
                {
                    throw new InvalidMaestroDocumentException(
                        new ServerStatusInfo(
                        new TableauErrorCode(468194908),
                        TableauErrorSource.Content,
                        TableauStatusCode.INVALID_ARGUMENT),
                        "InvalidMaestroDocumentNotPackagedMsg"
                    );
                }
                // Reading goes through the versioner, so the returned document has been upgraded;
                // null is passed for its second argument.
                return MaestroDocumentVersioner.getAndUpgradeDoc(fileName, null, readOptions);
            }
            catch (FileNotFoundLoomException ex) 
            {
                throw new LoomRuntimeException(new TableauErrorCode(-1471920521), ex);
            }
            catch (LoomException loomException)
            {
                throw new LoomRuntimeException(new TableauErrorCode(1102322402), loomException);
            }
        }).or(new MaestroDocument(new LoomDoc()));
    }

    @Override
    public MaestroDocument saveDoc(
        String destinationFileName,
        String sourceFileName,
        MaestroDocument doc,
        Boolean shouldSwitchToDestFile,
        String svgThumbnail) throws MaestroDocumentException, IOException
    {
        // Feature metadata is added to doc before saving, so the written file contains it.
        MaestroDocumentVersioner.addDocumentFeaturesToMaestroDocumentMetadata(doc);

        logger.debug(doc.toString());

        MaestroDocumentHandler.save(destinationFileName, doc, sourceFileName, null, svgThumbnail);

        // Returns the old doc or the saved one, depending on whether we have been requested to switch to the
        // destination file.
        if (shouldSwitchToDestFile && destinationFileName.compareTo(sourceFileName) != 0)
        {
            return getDoc(destinationFileName);
        }
        return doc;
    }


    /**
     * LOOM Flow files are zipped documents. We use this method to make sure that the doc is
     * indeed a zip file, and more importantly, that the disk does contain the file.
     * @param fileName the file to check
     * @return whether the file can be opened as a zip file
     */
    private boolean isZipFile(String fileName) throws LoomIOException, FileNotFoundLoomException
    {
        // A file that opens as a zip counts as valid; try-with-resources closes it at once, since
        // only the ability to open it matters.
        try (ZipFile zipFile = new ZipFile(fileName))
        {
            return true;
        }
        catch (ZipException ex)
        {
            return false;
        }
        catch (FileNotFoundException ex)
        {
            // A missing file becomes a FileNotFoundLoomException carrying the file and a not-found
            // status.
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                new TableauErrorCode(1159177850),
                TableauErrorSource.Client,
                TableauStatusCode.NOT_FOUND);
            logger.error("File was not found ({}).", serverStatusInfo, ex);
            throw new FileNotFoundLoomException(
                serverStatusInfo,
                new File(fileName));
        }
        catch (IOException ex)
        {
            // Any other I/O failure becomes a LoomIOException whose message arguments hold the
            // file name.
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                new TableauErrorCode(-2098902430),
                TableauErrorSource.Configuration,
                TableauStatusCode.ABORTED);
            logger.error("IO Error when checking if file is zipped ({}): ", serverStatusInfo, ex);
            throw new LoomIOException(                
                serverStatusInfo,
                LOOM_IO_EXCEPTION_ERROR_ACCESSING_FILE_MSG_RESOURCE_ID,
                new Object[]{fileName});
        }
    }
}
