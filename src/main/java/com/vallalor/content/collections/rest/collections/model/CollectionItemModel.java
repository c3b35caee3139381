/*
 * Carries one item of a collection, written to XML through JAXB annotations and to JSON through
 * Jackson annotations. Getters define the output names, and setters define the JSON input names,
 * with both using the shared string constants. content goes through CollectionItemContentAdapter
 * and extraData through ExtraDataAdapter. collectionLuid, dateAdded and content have no setters,
 * so they are filled only through Builder.
 */
package com.vallalor.content.collections.rest.collections.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.content.collections.rest.model.TimeFormats;
import com.vallalor.voltron.types.ISearchableContent;

import io.swagger.v3.oas.annotations.media.Schema;

import java.sql.Timestamp;
import java.util.Map;
import java.util.Objects;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "collectionItem")
public final class CollectionItemModel {

	/**
	 * Shared by getter and setter annotations so the JSON names on input and output stay
	 * identical. Note that dateAdded is published as "addedDate".
	 */
	private static final String COLLECTION_LUID = "collectionLuid";
	private static final String CONTENT_LUID = "contentLuid";
	private static final String CONTENT_TYPE = "contentType";
	private static final String CONTENT_NAME = "contentName";
	private static final String POSITION = "position";
	private static final String ADDED_DATE = "addedDate";
	private static final String CONTENT = "content";
	private static final String EXTRA_DATA = "extraData";

	@Schema(description = "The id (luid) of the collection.")
	private String collectionLuid;

	@Schema(description = "The id (luid) of the item in the collection.")
	private String contentLuid;

	@Schema(description = "The content type of the item in the collection.")
	private String contentType;

	@Deprecated
	@Schema(description = "DEPRECATED: The name of the item in the collection. See content title for the name.")
	private String contentName;

	@Schema(description = "The position of the item in the collection.")
	private int position;

	@Schema(description = "The timestamp of when the item was added to the collection.")
	private Timestamp dateAdded;

	@Schema(description = "The metadata of the item in the collection.")
	private ISearchableContent content;

	@Schema(description = "More metadata for the item in the collection.")
	private Map<String,Long> extraData;


	/**
	 * JAXB and Jackson both need a no-argument constructor; all fields start null and position
	 * starts at 0.
	 */
	public CollectionItemModel() {}

	/**
	 * Reached only from Builder.build; every argument is stored by reference, so the extraData map
	 * passed in is the same object the model returns.
	 */
	private CollectionItemModel(
			final String collectionLuid,
			final String contentLuid,
			final String contentType,
			final String contentName,
			final int position,
			final Timestamp dateAdded,
			final ISearchableContent content,
			final Map<String, Long> extraData)
	{
		this.collectionLuid = collectionLuid;
		this.contentLuid = contentLuid;
		this.contentType = contentType;
		this.contentName = contentName;
		this.position = position;
		this.dateAdded = dateAdded;
		this.content = content;
		this.extraData = extraData;
	}

	@JsonProperty(CONTENT_LUID)
    public void setContentLuid(String contentLuid) {
        this.contentLuid = contentLuid;
    }

    @JsonProperty(CONTENT_TYPE)
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @JsonProperty(CONTENT_NAME)
	@Deprecated
    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

	@JsonProperty(POSITION)
    public void setPosition(Integer position) {
        this.position = position;
    }

    @JsonProperty(EXTRA_DATA)
    public void setExtraData(Map<String, Long> extraData) {
        this.extraData = extraData;
    }

	@XmlAttribute
    @JsonProperty(COLLECTION_LUID)
    public String getCollectionLuid() {
        return collectionLuid;
    }

	@XmlAttribute
    @JsonProperty(CONTENT_LUID)
    public String getContentLuid() {
        return contentLuid;
    }

	@XmlAttribute
    @JsonProperty(CONTENT_TYPE)
    public String getContentType() {
        return contentType;
    }

	@XmlAttribute
    @JsonProperty(CONTENT_NAME)
    @Deprecated
    public String getContentName() {
        return contentName;
    }

	@XmlAttribute
	@JsonProperty(POSITION)
    public int getPosition() {
        return position;
    }

	@XmlAttribute
	@JsonProperty(ADDED_DATE)
    public String getDateAdded() {
        // The stored Timestamp is exposed only as an ISO 8601 string from TimeFormats, in both the
        // XML attribute and the JSON property.
        return TimeFormats.ISO8601.formatDate(dateAdded);
    }

	@XmlElement
	@XmlJavaTypeAdapter(CollectionItemContentAdapter.class)
	@JsonProperty(CONTENT)
	public ISearchableContent getContent() {
		return content;
	}


	@XmlElement
	@XmlJavaTypeAdapter(ExtraDataAdapter.class)
	@JsonProperty(EXTRA_DATA)
	public Map<String, Long> getExtraData() {
		return extraData;
	}


	@Override
	public int hashCode() {
		// Hashes a subset of the fields equals compares: collectionLuid is left out and extraData
		// appears in neither. Equal objects therefore still hash equally.
		return Objects.hash(content, contentLuid, contentName, contentType, dateAdded, position);
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison. The class is final, so this matches instanceof in effect.
		if (getClass() != obj.getClass())
			return false;
		final CollectionItemModel other = (CollectionItemModel) obj;
		return Objects.equals(content, other.content) &&
				Objects.equals(contentLuid, other.contentLuid) &&
				Objects.equals(contentName, other.contentName) &&
				Objects.equals(contentType, other.contentType) &&
				Objects.equals(dateAdded, other.dateAdded) &&
				position == other.position &&
				Objects.equals(collectionLuid, other.collectionLuid);
	}


	@Override
	public String toString() {
		// extraData is not included in the text form.
		return "CollectionItemModel [collectionLuid=" + collectionLuid + ", content=" + content + ", contentLuid="
				+ contentLuid + ", contentName=" + contentName + ", contentType=" + contentType + ", dateAdded="
				+ dateAdded + ", position=" + position + "]";
	}


	/**
	 * Fields left unset stay null, and position stays 0; build performs no validation and can be
	 * called more than once.
	 */
	public static class Builder {

		private String collectionLuid;
		private String contentLuid;
		private String contentType;
		private String contentName;
		private int position;
		private Timestamp dateAdded;
		private ISearchableContent content;
		private Map<String, Long> extraData;

		public CollectionItemModel build() {
			return new CollectionItemModel(
					this.collectionLuid,
					this.contentLuid,
					this.contentType,
					this.contentName,
					this.position,
					this.dateAdded,
					this.content,
					this.extraData);
		}

		public Builder withCollectionLuid(String collectionLuid) {
			this.collectionLuid = collectionLuid;
			return this;
		}

		public Builder withContentLuid(String contentLuid) {
			this.contentLuid = contentLuid;
			return this;
		}

		public Builder withContentType(String contentType) {
			this.contentType = contentType;
			return this;
		}

		@Deprecated
		public Builder withContentName(String name) {
			this.contentName = name;
			return this;
		}

		public Builder withPosition(int position) {
			this.position = position;
			return this;
		}

		public Builder withDateAdded(Timestamp dateAdded) {
			this.dateAdded = dateAdded;
			return this;
		}

		public Builder withContent(ISearchableContent content) {
			this.content = content;
			return this;
		}

		public Builder withExtraData(Map<String, Long> extraData) {
			this.extraData = extraData;
			return this;
		}
	}

}
