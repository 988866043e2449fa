/*
 * Holds four strings (name, faceUrl, identifier and remake) that the constructor sets together.
 * Each can be read and replaced on its own through a matching getter and setter.
 */
package com.selvovel.healthlittle.entity.event;

public class RemakeEntitiy {

    private String name;
    private String faceUrl;
    private String identifier;
    private String remake;

    /**
     * Arguments are stored as given, with no null or empty checks, so any getter may return null.
     */
    public RemakeEntitiy(String name , String faceUrl, String identifier , String remake) {
        this.name = name;
        this.faceUrl = faceUrl;
        this.identifier = identifier;
        this.remake = remake;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public String getRemake() {
        return remake;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemake(String remake) {
        this.remake = remake;
    }
}
