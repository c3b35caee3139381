/*
 * Maps ServerIdentifierLookup entities to and from DynamoDB document items and stores, fetches and
 * deletes them in the injected table. save writes through toItem, and findByKey reads back through
 * toSite. All three table calls address the item by the server_key hash key alone.
 */
package com.vallalor.metrics.gateway.dal.dynamo.repositories

import com.amazonaws.services.dynamodbv2.document.Item
import com.amazonaws.services.dynamodbv2.document.Table
import com.vallalor.metrics.dynamoutils.DynamoAttribute
import com.vallalor.metrics.dynamoutils.assertNotEmpty
import com.vallalor.metrics.gateway.entity.ServerIdentifierLookup

class ServerIdentifierLookupRepository(private val table : Table) {

    /**
     * Column names shared by toItem and toSite, so the write and read paths agree.
     */
    object Attributes {
        val SERVER_KEY = DynamoAttribute("server_key")
        val SERVER_ID = DynamoAttribute("server_identifier")
        val ZZ_DESCRIPTION = DynamoAttribute("zz_description")
    }

    /**
     * putItem replaces any whole item with the same server key, and the argument is returned
     * unchanged.
     */
    fun save(serverIdentifierLookup: ServerIdentifierLookup): ServerIdentifierLookup {
        val item = toItem(serverIdentifierLookup)
        table.putItem(item)
        return serverIdentifierLookup
    }

    fun findByKey(serverKey: String): ServerIdentifierLookup? {
        // getItem gives null for a missing key, so the safe call returns null instead of mapping.
        return table.getItem(Attributes.SERVER_KEY.name, serverKey)?.let { item -> toSite(item) }
    }

    /**
     * The argument is used as the server_key hash key value.
     */
    fun delete(siteId: String) {
        table.deleteItem(Attributes.SERVER_KEY.name, siteId)
    }

    private fun toItem(serverIdentifierLookup: ServerIdentifierLookup): Item {
        // Key and identifier go through assertNotEmpty before any item is built. The description
        // is optional.
        assertNotEmpty(serverIdentifierLookup::serverKey)
        assertNotEmpty(serverIdentifierLookup::serverIdentifier)

        val item = Item()
            .withString(Attributes.SERVER_KEY.name, serverIdentifierLookup.serverKey)
            .withString(Attributes.SERVER_ID.name, serverIdentifierLookup.serverIdentifier)

        // A null or empty description is not written at all, so it reads back as null.
        if (!serverIdentifierLookup.description.isNullOrEmpty()) {
            item.withString(Attributes.ZZ_DESCRIPTION.name, serverIdentifierLookup.description)
        }

        return item
    }

    private fun toSite(item: Item): ServerIdentifierLookup {
        val serverKey = item.getString(Attributes.SERVER_KEY.name)
        val serverId = item.getString(Attributes.SERVER_ID.name)
        // getString yields null when no description attribute was stored.
        val description = item.getString(Attributes.ZZ_DESCRIPTION.name)

        return ServerIdentifierLookup(serverKey, serverId, description)
    }

}
