/*
 * Extends the generic LoadFileInputUnion with lists of matched and excluded file names and a
 * Relation, each bound to the JSON property of the same name. Setters return this for chaining,
 * and the copy constructor hands the source to the parent copy constructor before taking over its
 * three fields. equals and hashCode treat both file lists as unordered, through the parent's
 * listEqualsNoOrder and hashNoOrder helpers.
 */
package com.vallalor.loom.doc.fileformat.v2019_4_2;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.v1.LoadFileInputUnion;
import com.vallalor.loom.doc.fileformat.v1.Relation;

import java.util.List;
import java.util.Objects;

@SuppressWarnings("unchecked")
public class LoadStatInputUnion extends LoadFileInputUnion<LoadStatInputUnion> {
    @JsonProperty("matchedFiles")
    private List<String> matchedFiles;
    
    @JsonProperty("excludedFiles")
    private List<String> excludedFiles;
    
    @JsonProperty("relation")
    private Relation relation;

    public LoadStatInputUnion() {}

    /**
     * Shallow copy: both lists and the relation are the same objects as in other, so changing a
     * list through one instance changes it for both.
     */
    public LoadStatInputUnion(LoadStatInputUnion other) {
        super(other);
        this.matchedFiles = other.matchedFiles;
        this.excludedFiles = other.excludedFiles;
        this.relation = other.relation;
    }

    public List<String> getMatchedFiles() {
        return matchedFiles;
    }

    public LoadStatInputUnion setMatchedFiles(List<String> matchedFiles) {
        this.matchedFiles = matchedFiles;
        return this;
    }

    public List<String> getExcludedFiles() {
        return excludedFiles;
    }

    public LoadStatInputUnion setExcludedFiles(List<String> excludedFiles) {
        this.excludedFiles = excludedFiles;
        return this;
    }

    public Relation getRelation() {
        return relation;
    }

    public LoadStatInputUnion setRelation(Relation relation) {
        this.relation = relation;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LoadStatInputUnion)) return false;
        if (!super.equals(obj)) return false;
        LoadStatInputUnion other = (LoadStatInputUnion) obj;
        return listEqualsNoOrder(this.excludedFiles, other.excludedFiles) &&
            listEqualsNoOrder(this.matchedFiles, other.matchedFiles) &&
            Objects.equals(this.relation, other.relation);
    }

    @Override
    public int hashCode() {
        // relation is left out of the hash although equals compares it; objects equal under equals
        // still hash alike, since the hash uses a subset of the compared fields.
        return Objects.hash(super.hashCode(), hashNoOrder(matchedFiles), hashNoOrder(excludedFiles));
    }
}
