/*
 * Parses a view's layout JSON into shelves of field items and answers which fields sit where. The
 * constructor reads the top-level "shelfList" array, turning each entry into a Shelf from its
 * "shelfType" and "shelfItems". Each item becomes a ShelfItem with a field name, an optional
 * encoding type and a display name. The query methods stream over the shelves, skip items with an
 * empty field name, and return either distinct names in encounter order or a field-to-display-name
 * map. Two layouts are equal when the view identifier, timestamp and whole shelf structure match.
 */
package com.vallalor.datamonitoring.data.entities;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.datamonitoring.ViewIdentifier;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

public class ViewLayout {
    private final ViewIdentifier m_viewIdentifier;
    private final Timestamp m_timestamp;
    private final Shelves m_shelves;

    public ViewLayout(
            ViewIdentifier viewIdentifier,
            String encodedFields,
            Timestamp timestamp) throws JsonProcessingException {
        m_viewIdentifier = viewIdentifier;
        m_timestamp = timestamp;
        ObjectMapper mapper = new ObjectMapper();
        // A missing "shelfList" makes get return null, and the stream below then throws
        // NullPointerException. Malformed JSON throws JsonProcessingException from readTree.
        JsonNode shelfNodesJsonArray = mapper.readTree(encodedFields).get("shelfList");

        // Shelf and item order follow the JSON arrays and are compared element by element in
        // equals, so the same shelves in a different order make a different layout.
        m_shelves = new Shelves(
                StreamSupport.stream(shelfNodesJsonArray.spliterator(), false)
                        .map(shelfNode -> new Shelf(shelfNode))
                        .collect(Collectors.toList())
        );
    }

    public ViewIdentifier getViewIdentifier() {
        return m_viewIdentifier;
    }

    public List<String> getColumnShelfFieldNames() {
        return getFieldNamesFromShelfType("columns-shelf");
    }

    public List<String> getRowShelfFieldNames() {
        return getFieldNamesFromShelfType("rows-shelf");
    }

    /**
     * Matches shelfType exactly and case-sensitively, and an unknown type yields an empty list.
     * Empty names are dropped and repeats keep their first position: items a, "", b, a on matching
     * shelves give [a, b].
     */
    public List<String> getFieldNamesFromShelfType (String shelfTypeString) {
        return m_shelves.shelfList.stream()
                .filter(shelf -> shelfTypeString.equals(shelf.shelfType))
                .flatMap(shelf -> shelf.shelfItems.stream())
                .map(shelfItem -> shelfItem.fieldName)
                .filter(fieldName -> !fieldName.isEmpty())
                .distinct()
                .collect(Collectors.toList());
    }

    /**
     * Takes every shelf whose type is not exactly "filter-shelf". A field that sits on both a
     * filter shelf and another shelf is therefore still included.
     */
    public List<String> getNonFilterShelfFieldNames() {
        return m_shelves.shelfList.stream()
                .filter(shelf -> !shelf.shelfType.equals("filter-shelf"))
                .flatMap(shelf -> shelf.shelfItems.stream())
                .map(shelfItem -> shelfItem.fieldName)
                .filter(fieldName -> !fieldName.isEmpty())
                .distinct()
                .collect(Collectors.toList());
    }

    /**
     * The merge function keeps the first display name seen, so a field x labelled "Sales" and then
     * "Total Sales" maps to "Sales". Without it, toMap would throw IllegalStateException on the
     * repeated key.
     */
    public Map<String,String> getFieldNameToDisplayNameMapping() {
        return m_shelves.shelfList.stream()
                .flatMap(shelf -> shelf.shelfItems.stream())
                .filter(shelfItem -> !shelfItem.fieldName.isEmpty())
                .collect(Collectors.toMap(
                        shelfItem -> shelfItem.fieldName,
                        shelfItem -> shelfItem.displayName,
                        (existing, replacement) -> existing
                ));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ViewLayout)) {
            return false;
        }

        ViewLayout that = (ViewLayout) o;

        return m_viewIdentifier.equals(that.m_viewIdentifier)
                && m_timestamp.equals(that.m_timestamp)
                && m_shelves.equals(that.m_shelves);
    }

    @Override
    public int hashCode() {
        return Objects.hash(m_viewIdentifier, m_timestamp, m_shelves);
    }

    /**
     * Wrapper around the parsed shelf list; its equality and hash are those of the list itself.
     */
    @JsonPropertyOrder(alphabetic = true)
    private class Shelves {
        public final List<Shelf> shelfList;
        Shelves(List<Shelf> shelfList)
        {
            this.shelfList = shelfList;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof Shelves)) {
                return false;
            }
            Shelves shelves = (Shelves) o;
            return shelfList.equals(shelves.shelfList);
        }

        @Override
        public int hashCode() {
            return Objects.hash(shelfList);
        }
    }

    @JsonPropertyOrder(alphabetic = true)
    private class Shelf {
        public final String shelfType;
        public final List<ShelfItem> shelfItems;
        public Shelf(String shelfType, List<ShelfItem> shelfItems)
        {
            this.shelfType = shelfType;
            this.shelfItems = shelfItems;
        }
        /**
         * Both "shelfType" and "shelfItems" must be present: a missing key makes get return null,
         * and the call then throws NullPointerException.
         */
        public Shelf(JsonNode shelfNode)
        {
            this(
                    shelfNode.get("shelfType").asText(),
                    StreamSupport.stream(shelfNode.get("shelfItems").spliterator(), false)
                            .map(itemNode -> new ShelfItem(itemNode))
                            .collect(Collectors.toList())
            );
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof Shelf)) {
                return false;
            }

            Shelf shelf = (Shelf) o;

            return shelfType.equals(shelf.shelfType)
                    && shelfItems.equals(shelf.shelfItems);
        }

        @Override
        public int hashCode() {
            return Objects.hash(shelfType, shelfItems);
        }
    }

    @JsonPropertyOrder(alphabetic = true)
    private class ShelfItem {
        public final String fieldName;
        public final String encodingType;
        public final String displayName;

        public ShelfItem(String fieldName, String encodingType, String displayName) {
            this.fieldName = fieldName;
            this.encodingType = encodingType;
            this.displayName = displayName;
        }

        /**
         * encodingType is optional and stored as null when absent, which is why equals and
         * hashCode compare it with Objects.equals. fieldName and displayName are required, and a
         * missing one throws NullPointerException.
         */
        public ShelfItem(JsonNode itemNode) {
            this(
                    itemNode.get("fieldName").asText(),
                    itemNode.has("encodingType") ? itemNode.get("encodingType").asText() : null,
                    itemNode.get("displayName").asText()
            );
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof ShelfItem)) {
                return false;
            }

            ShelfItem shelfItem = (ShelfItem) o;

            return fieldName.equals(shelfItem.fieldName)
                    && Objects.equals(encodingType, shelfItem.encodingType)
                    && displayName.equals(shelfItem.displayName);
        }

        @Override
        public int hashCode() {
            return Objects.hash(fieldName, encodingType, displayName);
        }
    }
}
