package com.vallalor.loom.vizportal.restApi.shared;

import com.vallalor.loom.common.TempFileProvider;
import com.vallalor.loom.vizportal.restApi.v33.TagListType;
import com.vallalor.loom.vizportal.restApi.v33.TagType;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class VizportalClientUtils
{
	/**
	 * Get a temporary file path from the temp file provider.
	 *
	 * @return the file
	 * @throws IOException if the temporary file cannot be created
	 */
	static public Path getOutputFileFromTempFileProvider() throws IOException
	{
		TempFileProvider fileProvider = TempFileProvider.getInstance();
		// Each call asks the shared provider for a new file with this prefix and suffix.
		return fileProvider.getTempFile("appendFileUpload-", ".temp");
	}

	/**
	 * Get an array of flow tags
	 *
	 * @param tagListType a container for a list of a vizportal rest api tags of v33 API calls.
	 * @return Array of All Tags in TagListType or returns null otherwise.
	 */
	public static String[] getTags(TagListType tagListType)
	{
		// A missing list returns null, not an empty array. A tag with no label shows up as a null
		// element.
		if (tagListType != null && tagListType.getTag() != null)
		{
			return tagListType.getTag().stream()
					.map(TagType::getLabel).toArray(String[]::new);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Get a container for a list of Vizportal REST API flow tags for v33
	 *
	 * @param flowTags the String representation of the tags of a flow or datasource
	 * @return a container for the list of Vizportal REST API flow tags for v33
	 */
	public static TagListType getTagListType(String[] flowTags){
		TagListType tagListType = new TagListType();
		// A null array throws NullPointerException, and an empty array gives an empty TagListType.
		// Tags are added through the list that getTag() returns, so that list must be the live
		// backing list.
		for (String tag: flowTags){
			TagType tagType = new TagType();
			tagType.setLabel(tag);
			tagListType.getTag().add(tagType);
		}
		return tagListType;
	}

	/**
	 * Get an array of tags only in the second collection
	 *
	 * @param firstArray  the first array to compare
	 * @param secondArray the second array to compare
	 * @return the array of tags only in the second collection
	 */
	public static String[] getStringsOnlyInSecondArray(String[] firstArray, String[] secondArray)
	{
		List<String> initialArrayList = new ArrayList<>(Arrays.asList(ArrayUtils.nullToEmpty(firstArray)));
		List<String> currentArrayList = new ArrayList<>(Arrays.asList(ArrayUtils.nullToEmpty(secondArray)));
		// removeAll drops every occurrence using case-sensitive equals and keeps the order of the
		// second array. For example, first {a,b} and second {b,c,c} give {c,c}. Null arrays count
		// as empty.
		currentArrayList.removeAll(initialArrayList);
		return currentArrayList.toArray(new String[0]);
	}

	/**
	 * Get an array of All the tags in the TagListType for v310.
	 *
	 * @param tagListType a container for a list of a vizportal rest api tags of v310 API calls.
	 * @return Array of All Tags in TagListType or returns null otherwise.
	 */
	public static String[] getTags(com.vallalor.loom.vizportal.restApi.v310.TagListType tagListType)
	{
		// This works the same way as the v33 overload, but for the v310 types.
		if (tagListType != null && tagListType.getTag() != null)
		{
			return tagListType.getTag().stream()
					.map(com.vallalor.loom.vizportal.restApi.v310.TagType::getLabel).toArray(String[]::new);
		}
		else
		{
			return null;
		}
	}
}
