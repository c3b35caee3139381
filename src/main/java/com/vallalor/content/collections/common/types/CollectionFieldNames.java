/*
 * Holds only static string constants. They are compile-time constants, so other classes embed the
 * values when compiled, and a change needs those classes rebuilt.
 */
package com.vallalor.content.collections.common.types;

/**
 * Field names shared between DAO and Service.
 *
 */
public class CollectionFieldNames {
	public static final String USER_ID      = "userId";

	// owner name info
	public static final String OWNER_NAME   = "ownerName";
	public static final String OWNER_ALIAS  = "ownerAlias";
	public static final String OWNER_DOMAIN = "ownerDomain";

	// user id info
	public static final String SITE_ID   = "siteId";

	// public IDs
	public static final String ID        = "id";
	public static final String LUID      = "luid";

	public static final String NAME               = "name";
	public static final String DESCRIPTION        = "description";
	public static final String CREATED_TIME       = "createdTime";
	public static final String UPDATED_TIME       = "updatedTime";
	public static final String VISIBILITY         = "visibility";
	/**
	 * The total count and the permissioned count are kept as two separate keys.
	 */
	public static final String TOTAL_ITEM_COUNT   = "totalItemCount";
	public static final String PERMISSIONED_ITEM_COUNT = "permissionedItemCount";
	public static final String FAVORITE           = "favorite";
}
