/*
 * A mutable holder for a contact's name, face URL, identifier and remake string. All four are set
 * together through the constructor and can then be changed one at a time through the setters.
 */
package com.selvovel.healthlittle.event;

public class RemakeEntitiy {
        private String name;
        private String faceUrl;
        private String identifier;
        private String remake;

        /**
         * The argument order is name, faceUrl, identifier, remake. All four are Strings, so
         * swapped arguments still compile and only show up as wrong values at run time.
         */
        public RemakeEntitiy(String name, String faceUrl, String identifier,String remake) {
                this.name = name;
                this.faceUrl = faceUrl;
                this.identifier = identifier;
                this.remake = remake;
        }

        public String getFaceUrl() {
                return faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
                this.faceUrl = faceUrl;
        }

        public String getIdentifier() {
                return identifier;
        }

        public void setIdentifier(String identifier) {
                this.identifier = identifier;
        }

        public String getName() {
                return name;
        }

        public void setName(String name) {
                this.name = name;
        }

        public String getRemake() {
                return remake;
        }

        public void setRemake(String remake) {
                this.remake = remake;
        }
}
