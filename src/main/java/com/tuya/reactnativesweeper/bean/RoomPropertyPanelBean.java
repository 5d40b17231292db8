package com.tuya.reactnativesweeper.bean;

import java.io.Serializable;

/** The room properties the panel hands the sweeper's map. */
public class RoomPropertyPanelBean {

    /** One property shown on a room: its kind ("uri": an icon at that address; else text) and value. */
    public static class RoomPropertyBean implements Serializable {
        private String propertyType;
        private String value;

        public String getPropertyType() {
            return propertyType;
        }

        public void setPropertyType(String propertyType) {
            this.propertyType = propertyType;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RoomPropertyBean)) {
                return false;
            }
            RoomPropertyBean other = (RoomPropertyBean) o;
            return java.util.Objects.equals(propertyType, other.propertyType) && java.util.Objects.equals(value, other.value);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(propertyType, value);
        }
    }
}
