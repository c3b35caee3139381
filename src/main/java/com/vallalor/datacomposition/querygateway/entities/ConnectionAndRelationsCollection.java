package com.vallalor.datacomposition.querygateway.entities;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Spliterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Represents a collection of connections and their relations. This is used internally, in order to
 * build a proper relation graph for a query.
 */
public class ConnectionAndRelationsCollection
        implements Iterable<ConnectionAndRelations> {
  private final Logger logger =
          LoggerFactory.getLogger(ConnectionAndRelationsCollection.class);

  /**
   * Entries are keyed by connection name, so each name appears at most once. Iteration follows
   * HashMap order, not insertion order.
   */
  protected final Map<String, ConnectionAndRelations>
      connectionNameToConnectionAndRelations = new HashMap<>();

  public ConnectionAndRelationsCollection() {
  }

  public ConnectionAndRelationsCollection(
      Collection<ConnectionAndRelations> toAdd) {
    // This goes through add, so input entries that share a name are merged here. Entries with
    // conflicting attributes make this constructor throw.
    addAll(toAdd);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    ConnectionAndRelationsCollection that = (ConnectionAndRelationsCollection) other;
    // Map equality ignores iteration order. Two collections holding the same entries are equal
    // whatever order they were added in.
    return connectionNameToConnectionAndRelations.equals(
        that.connectionNameToConnectionAndRelations);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(connectionNameToConnectionAndRelations);
  }

  /**
   * Returns an iterator over the elements in collection.
   *
   * @return an Iterator.
   */
  @Override
  public Iterator<ConnectionAndRelations> iterator() {
    return connectionNameToConnectionAndRelations.values().iterator();
  }

  /**
   * Creates a Spliterator over the elements in this collection.
   *
   * @return a Spliterator over the elements in this collection
   */
  @Override
  public Spliterator<ConnectionAndRelations> spliterator() {
    return connectionNameToConnectionAndRelations.values().spliterator();
  }

  /**
   * Adds the given ConnectionAndRelations to this collection.
   * @param toAdd The ConnectionAndRelations to add.
   *
   * If ConnectionAndRelations with the same connection name is already present,
   * the provided ConnectionAndRelations will be merged with it (as opposed to replacing it).
   * Any duplicate relation in the collection will be removed. For merging two
   * ConnectionAndRelations of the same connections with different attributes, an exception
   * is thrown.
   */
  public synchronized void add(ConnectionAndRelations toAdd) {
    logger.debug(
        "Adding connection {} to collection with {} relations",
        toAdd.getConnectionName(),
        toAdd.getRelations().size());
    // Only add locks this object. Iteration, size, contains and lookups do not, so they must not
    // run concurrently with add.
    ConnectionAndRelations existingConnectionAndRelations =
        connectionNameToConnectionAndRelations.get(toAdd.getConnectionName());

    if (existingConnectionAndRelations != null) {
      // If the merge throws because the attributes differ, put is never reached and the existing
      // entry stays unchanged.
      connectionNameToConnectionAndRelations.put(
          toAdd.getConnectionName(),
          mergeConnectionAndRelations(existingConnectionAndRelations, toAdd));
    } else {
      connectionNameToConnectionAndRelations.put(toAdd.getConnectionName(), toAdd);
    }
  }

  /**
   * Get the number of connections/relations in the collection.
   *
   * @return The number of connections/relations in the collection.
   */
  public int size() {
    return connectionNameToConnectionAndRelations.size();
  }

  /**
   * Indicates whether the collection has no connections.
   *
   * @return true if the collection is empty.
   */
  public boolean isEmpty() {
    return connectionNameToConnectionAndRelations.isEmpty();
  }

  /**
   * Indicates whether this collection holds a connection with the same name and attributes
   * as the given one, containing all of its relations.
   *
   * @param toFind The ConnectionAndRelations to look for.
   * @return true if a matching connection containing all the given relations is present.
   */
  public boolean contains(ConnectionAndRelations toFind) {
    ConnectionAndRelations found =
        connectionNameToConnectionAndRelations.get(toFind.getConnectionName());

    // Relation matching is a subset test. With {A, B} stored, a query for {A} returns true. A
    // query with no relations returns true if the name and attributes match.
    return found != null &&
        found.getConnectionName().equals(toFind.getConnectionName()) &&
        found.getAttributes().equals(toFind.getAttributes()) &&
        found.getRelations().containsAll(toFind.getRelations());
  }

  /**
   * Indicates whether all elements of the input collection are contained in this collection.
   *
   * @param toFind The elements to look for.
   * @return true if all elements in the specified collection are contained in this collection.
   */
  public boolean containsAll(Collection<ConnectionAndRelations> toFind) {
    // An empty input returns true, because allMatch on an empty stream is true.
    return toFind.stream().allMatch(connectionAndRelations -> contains(connectionAndRelations));
  }

  /**
   * Adds all the given ConnectionAndRelations to this collection.
   * @param toAdd The ConnectionAndRelations to add.
   *
   * If ConnectionAndRelations with the same connection name is already present,
   * the provided ConnectionAndRelations will be merged with it (as opposed to replacing it).
   * Any duplicate relation in the collection will be removed. For merging two
   * ConnectionAndRelations of the same connections with different attributes, an exception
   * is thrown.
   */
  public void addAll(Iterable<ConnectionAndRelations> toAdd) {
    // Each item is added under its own lock, not as one unit. If one item throws, the items added
    // before it remain.
    toAdd.forEach(item -> add(item));
  }

  /**
   * Merge two ConnectionAndRelations
   * @param existing one of the ConnectionAndRelations to merge
   * @param toAdd the other ConnectionAndRelations to merge
   * @return a ConnectionAndRelations with the relations from both inputs.
   *
   * Any duplicate relation will be removed. For merging two
   * ConnectionAndRelations of the same connections with different attributes, an exception
   * is thrown.
   */
  protected ConnectionAndRelations mergeConnectionAndRelations(
      ConnectionAndRelations existing, ConnectionAndRelations toAdd) {
    // add looks entries up by name, so this check cannot fail from there. It guards direct calls
    // from subclasses.
    if (!existing.getConnectionName().equals(toAdd.getConnectionName())) {
      throw new IllegalStateException(
          "Cannot merge two ConnectionAndRelations with different connection names");
    }

    if (!existing.getAttributes().equals(toAdd.getAttributes())) {
      throw new IllegalStateException(
          "Cannot merge two ConnectionAndRelations with different connection attributes");
    }

    // The HashSet drops duplicates using Relation's equals and hashCode. For example, {A, B}
    // merged with {B, C} gives {A, B, C}, logged as 2 new, 2 existing, 3 resulting.
    Set<Relation> mergedRelations = new HashSet<>();
    mergedRelations.addAll(existing.getRelations());
    mergedRelations.addAll(toAdd.getRelations());
    logger.debug(
        "Merged {} new relations with {} existing relations for connection {}, resulting in {} relations",
        toAdd.getRelations().size(),
        existing.getRelations().size(),
        existing.getConnectionName(),
        mergedRelations.size());
    // build re-runs the constructor checks, and withRelations copies mergedRelations once more.
    return
        ConnectionAndRelations.getBuilder()
            .withConnectionName(existing.getConnectionName())
            .withAttributes(existing.getAttributes())
            .withRelations(mergedRelations)
            .build();
  }
}
