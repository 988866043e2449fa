/*
 * Plain mutable holder for a chat image: two picture strings plus integer width and height.
 */
package com.selvovel.healthlittle.entity;

public class ChatImage {
    public String type;
    public String thumbnail;
    public String originalPicture;
    public int width;
    public int height;
}
