/*
 * Wraps a domain object as a graph content node. Subclasses supply type, id and permissions, and
 * the base class derives a ContentNodeKey from type and id. It also collects the remaining public
 * properties by reflection and passes them to propertiesFrom to build the node's Properties.
 * Equality and hashing use only that key. The edge helpers build directed Edge messages between
 * keys, and extension functions do the same for ContentNode messages that are already built.
 */
package com.vallalor.datacat.grpcGraphlet

import com.vallalor.datacat.graphletprovider.v2.ContentNode
import com.vallalor.datacat.graphletprovider.v2.ContentNodeKey
import com.vallalor.datacat.graphletprovider.v2.Edge
import com.vallalor.datacat.graphletprovider.v2.Permissions
import com.vallalor.datacat.graphletprovider.v2.Properties
import kotlin.reflect.KProperty1
import kotlin.reflect.KVisibility
import kotlin.reflect.full.findAnnotation
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError

abstract class AbstractContentNode() {
    abstract val type: String
    abstract val id: String
    abstract val permissions: Permissions

    /**
     * Rebuilt from type and id on every access rather than stored, so it reflects whatever the
     * subclass getters return at that moment.
     */
    val key: ContentNodeKey
        get() = buildContentNodeKey(type, id)

    /**
     * Only the key is compared, so two nodes with the same type and id are equal even when their
     * permissions or other properties differ.
     */
    override fun equals(other: Any?): Boolean = other != null && other is AbstractContentNode && this.key == other.key

    /**
     * Hashes the same key that equals compares, which keeps the two consistent for hash-based sets
     * and maps.
     */
    override fun hashCode(): Int = key.hashCode()

    // <editor-fold desc="Node and Edge creation">
    fun toContentNode(): ContentNode =
            ContentNode.newBuilder()
                    .setKey(this.key)
                    .setPermissions(this.permissions)
                    .setProperties(this.recordProperties())
            .build()

    /**
     * The edge runs from this node to the one named by otherType and otherId. Note that the
     * parameters come id first, while the key builder takes type first.
     */
    fun edgeTo(otherId: String, otherType: String, edgeLabel: String): Edge =
            Edge.newBuilder()
                    .setToKey(buildContentNodeKey(otherType, otherId))
                    .setFromKey(this.key)
                    .setEdgeLabel(edgeLabel)
                    .build()

    fun edgeTo(other: AbstractContentNode, edgeLabel: String): Edge = edgeTo(other.id, other.type, edgeLabel)

    /**
     * Mirror of edgeTo: the other node becomes the source and this node the target.
     */
    fun edgeFrom(otherId: String, otherType: String, edgeLabel: String): Edge =
            Edge.newBuilder()
                    .setToKey(this.key)
                    .setFromKey(buildContentNodeKey(otherType, otherId))
                    .setEdgeLabel(edgeLabel)
                    .build()

    fun edgeFrom(other: AbstractContentNode, edgeLabel: String): Edge = edgeFrom(other.id, other.type, edgeLabel)
    // </editor-fold>

    // <editor-fold desc="ContentNode property handling">
    /**
     * Produces a Properties object from the object to which this method is defined.
     *
     * @see propertiesFrom
     */
    fun recordProperties(): Properties = propertiesFrom(recordPropertyMap())

    /**
     * Produces a map of property names to values from the object to which this method is defined.
     *
     * The type, id, key and permissions properties are left out, as are properties
     * annotated with IgnoreProp. Falls back to Java reflection when Kotlin reflection fails.
     */
    fun recordPropertyMap(): Map<String, Any?> =
        try {
            // Kotlin reflection is tried first, excluding these four names. Only if it throws its
            // internal error does the Java path run with the same names.
            kotlinPropertyMap("type", "id", "key", "permissions")
        } catch (_: KotlinReflectionInternalError) {
            javaPropertyMap("type", "id", "key", "permissions")
        }

    /**
     * Java fields only lists fields that are public on the JVM. Ordinary Kotlin properties are
     * backed by private fields, so they do not appear here.
     */
    private fun javaPropertyMap(vararg fieldsToIgnore: String): Map<String, Any?> =
            this::class.java.fields
                    .filterNot { it.isAnnotationPresent(IgnoreProp::class.java) }
                    .filterNot { it.name in fieldsToIgnore }
                    .map { it.name to it.get(this) }
                    .toMap()

    /**
     * The cast lets get be called with this. It holds because every member property of this::class
     * accepts an instance of that class.
     */
    @Suppress("UNCHECKED_CAST")
    private fun kotlinPropertyMap(vararg fieldsToIgnore: String): Map<String, Any?> =
            this::class.memberProperties
                    .filter { it.visibility == KVisibility.PUBLIC }
                    .filterNot { it.name in fieldsToIgnore }
                    .filter { it.findAnnotation<IgnoreProp>() == null }
                    .filter { it.parameters.all { param -> param.findAnnotation<IgnoreProp>() == null } }
                    .associate { it.name to (it as KProperty1<AbstractContentNode, *>).get(this) }
    // </editor-fold>
}

/**
 * Works directly on built messages, using each node's stored key, so no AbstractContentNode is
 * needed.
 */
fun ContentNode.edgeTo(other: ContentNode, edgeLabel: String): Edge = Edge.newBuilder()
        .setFromKey(key)
        .setToKey(other.key)
        .setEdgeLabel(edgeLabel)
        .build()

/**
 * Delegates to edgeTo with the roles swapped: other becomes the source and this node the target.
 */
fun ContentNode.edgeFrom(other: ContentNode, edgeLabel: String): Edge = other.edgeTo(this, edgeLabel)

private fun buildContentNodeKey(type: String, id: String): ContentNodeKey = ContentNodeKey.newBuilder().setType(type).setId(id).build()
