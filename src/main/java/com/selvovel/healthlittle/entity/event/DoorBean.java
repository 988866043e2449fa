/*
 * A selectable list item with an id and a name; isSelected starts as false.
 */
package com.selvovel.healthlittle.entity.event;

public class DoorBean{
        public String id;
        public String name;
        public boolean isSelected = false;
}
