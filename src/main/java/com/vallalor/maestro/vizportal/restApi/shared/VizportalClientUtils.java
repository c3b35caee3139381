package com.vallalor.maestro.vizportal.restApi.shared;

import java.io.File;
import java.io.IOException;

public class VizportalClientUtils
{
	/**
	 * A new temporary file from the shared temp file provider, for the chunks of a file upload.
	 *
	 * @return the file
	 * @throws IOException if the temporary file cannot be created
	 */
	public static File getTemporaryOutputFile() throws IOException
	{
		return com.vallalor.loom.vizportal.restApi.shared.VizportalClientUtils.getOutputFileFromTempFileProvider().toFile();
	}
}
