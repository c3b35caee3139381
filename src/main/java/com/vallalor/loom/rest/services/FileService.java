package com.vallalor.loom.rest.services;

import com.vallalor.loom.common.exceptions.LoomRuntimeException;
import com.vallalor.loom.doc.exceptions.FileNotFoundLoomException;
import com.vallalor.loom.doc.exceptions.InvalidRelativePathException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.doc.maestrodocument.ReadOptions;

import java.io.IOException;
import java.util.EnumSet;

/** Reads and writes flow files (.tfl, .tflx) on the local disk. */
public interface FileService {
    MaestroDocument getDoc(String localFileName)
            throws FileNotFoundLoomException, LoomRuntimeException, InvalidRelativePathException;

    MaestroDocument getDoc(String localFileName, boolean checkExtension)
            throws FileNotFoundLoomException, LoomRuntimeException, InvalidRelativePathException;

    /** Reads the file and upgrades its document to the current release. */
    MaestroDocument getAndUpgradeDoc(String localFileName) throws LoomRuntimeException;

    MaestroDocument getAndUpgradeDoc(String localFileName, EnumSet<ReadOptions> readOptions) throws LoomRuntimeException;

    /**
     * Writes the document to the destination (the source file gives the packaged data files), and
     * returns the saved document when asked to switch to the destination, else the one given.
     */
    MaestroDocument saveDoc(String destinationFileName, String sourceFileName, MaestroDocument doc,
                            Boolean shouldSwitchToDestFile, String svgThumbnail)
            throws MaestroDocumentException, IOException;
}
