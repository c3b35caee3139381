/*
 * Holds string constants only. The entity fields use camel case, while the asset list item fields
 * further down use snake case, so the two groups follow different spellings.
 */
package com.vallalor.content.collections.common.types;

/**
 * Field names that can be filtered or sorted on.
 *
 */
public class FilterOrSortField {
    public static final String NAME = "name";
    public static final String VISIBILITY = "visibility";

    // entity created timestamp
    public static final String CREATED_TIME = "createdTime";

    // entity updated timestamp
    public static final String UPDATED_TIME = "updatedTime";

    // entity modified timestamp
    public static final String MODIFIED_TIME = "modifiedTime";

    public static final String ID = "id";

    public static final String OWNER_ID = "ownerId";
    public static final String OWNER_NAME = "ownerName";

    public static final String LIST_TYPE = "listType";

    public static final String LUID = "luid";
    public static final String SITE_ID = "siteId";
    public static final String SITE_LUID = "siteLuid";

    /**
     * itemCount here differs from the totalItemCount key in CollectionFieldNames.
     */
    public static final String ITEM_COUNT = "itemCount";
    public static final String PERMISSIONED_ITEM_COUNT = "permissionedItemCount";

    public static final String TAGS = "tags";
    public static final String PROJECT_ID = "projectId";

    public static final String TYPE = "type";

    // asset list items fields
    public static final String ASSET_LIST_ID = "asset_list_id";

    /**
     * Snake case like asset_list_id, unlike the camel-case names above.
     */
    public static final String CONTENT_TYPE = "content_type";
    public static final String CONTENT_ID = "content_id";
    public static final String POSITION = "position";

    public static final String CONTENT_NAME = "content_name";
    public static final String DATE_ADDED = "date_added";
    /**
     * The bare word count, separate from ITEM_COUNT.
     */
    public static final String COUNT = "count";
    public static final String CONTENT_LUID = "content_luid";

}
