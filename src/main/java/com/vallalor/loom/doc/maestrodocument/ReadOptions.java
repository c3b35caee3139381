package com.vallalor.loom.doc.maestrodocument;

/** Options for reading a flow document with {@link MaestroDocumentHandler}. */
public enum ReadOptions {
    /** Unpack packaged files only when the file name has the packaged extension (tflx). */
    CheckExtension,
    /** Unpack packaged files but leave the document's paths to them as stored in the package. */
    UseRelativePathsForPackagedFiles
}
