package com.vallalor.loom.doc.maestrodocument;

import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.LoomDoc;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipOutputStream;

/**
 * An interface for objects that wish to package or unpackage values
 */
public interface IPackager {

    /**
     * Gets the directory within the flow zip file that the packager should update
     */
    String getDirectory();

    /**
     * Updates the loomDoc to harvest additional info in order to save to disk
     * @param idToFilePathsMap Only used when unpackaging connections. Maps connection guid to file paths of the data
     *                         files associated with the conn. Sub-packagers can use this map to modify LoomDoc or intermediate file info.
     *                         If this is not being used for connections, this value may be null.
     * @param docIsOnDisk True if it is known that doc is unpackaged on disk at this step, false otherwise. If presumably
     *                    unpackaged, methods may take additional checks to see if files are unpackaged to ensure path validity
     *
     */
    void updateLoomDocForUnpackaging(LoomDoc loomDoc,
                                     File folder,
                                     Map<String, List<String>> idToFilePathsMap,
                                     boolean docIsOnDisk) throws MaestroDocumentException, IOException;

    /**
     * Updates the loomDoc to harvest additional info in order to save the loomDoc to maestro document
     */
    void updateLoomDocForPackaging(
            LoomDoc loomDoc,
            ZipOutputStream zipOutputStream) throws MaestroDocumentException, IOException ;

    /** Returns true if the logical loom document contains attributes that can be packaged (e.g. into the zip file)
     *
     * @param doc The loom document to inspect for packageable attributes
     * @return True, if the document has packageable attributes
     */
    boolean loomDocHasPackageableAttributes(LoomDoc doc) throws InvalidMaestroDocumentException;

    /** Returns true if the document contains attributes that can be packaged (e.g. into the zip file)
     *
     * @return True, if the document has packageable attributes
     */
    boolean docHasPackagedAttributes(MaestroDocument doc);
}
