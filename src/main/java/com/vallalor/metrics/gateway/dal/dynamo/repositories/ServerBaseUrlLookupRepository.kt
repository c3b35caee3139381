/*
 * Maps server identifiers to base URLs in a DynamoDB table through the document API. save turns an
 * entity into an Item, passing both text fields to assertNotEmpty first, then puts it. findAll
 * scans the table and converts each Item back. Expiry is written with withTtlOrDefault and read
 * with getTtl.
 */
package com.vallalor.metrics.gateway.dal.dynamo.repositories

import com.amazonaws.services.dynamodbv2.document.Item
import com.vallalor.metrics.dynamoutils.DEFAULT_TTL_ATTRIBUTE
import com.vallalor.metrics.dynamoutils.DynamoAttribute
import com.vallalor.metrics.dynamoutils.assertNotEmpty
import com.vallalor.metrics.dynamoutils.getTtl
import com.vallalor.metrics.dynamoutils.withTtlOrDefault
import com.amazonaws.services.dynamodbv2.document.Table
import com.vallalor.metrics.gateway.entity.ServerBaseUrlLookup

class ServerBaseUrlLookupRepository(private val table: Table) {

    object Attributes {
        val SERVER_IDENTIFIER = DynamoAttribute("server_identifier")
        val BASE_URL = DynamoAttribute("base_url")
        val TTL = DEFAULT_TTL_ATTRIBUTE
    }

    fun save(serverBaseUrlLookup: ServerBaseUrlLookup): ServerBaseUrlLookup {
        val item = serverBaseUrlLookup.toItem()

        table.putItem(item)

        // Returns the caller's own instance, not a fresh read of the stored item.
        return serverBaseUrlLookup
    }

    fun findAll(): List<ServerBaseUrlLookup> {
        // map walks the full scan result, so every item in the table is loaded into one list.
        return table.scan().map { it.toServerBaseUrlLookup() }
    }

    private fun ServerBaseUrlLookup.toItem(): Item {
        assertNotEmpty(::serverIdentifier)
        assertNotEmpty(::baseUrl)

        return Item()
            .withString(Attributes.SERVER_IDENTIFIER.name, serverIdentifier)
            .withString(Attributes.BASE_URL.name, baseUrl)
            .withTtlOrDefault(expiresAt)
    }

    private fun Item.toServerBaseUrlLookup(): ServerBaseUrlLookup {
        // The explicit String type makes a missing attribute fail here with a null error rather
        // than later.
        val serverIdentifier: String = getString(Attributes.SERVER_IDENTIFIER.name)
        val baseUrl: String = getString(Attributes.BASE_URL.name)
        val ttl = getTtl()

        return ServerBaseUrlLookup(serverIdentifier = serverIdentifier, baseUrl = baseUrl, expiresAt = ttl)
    }
}
