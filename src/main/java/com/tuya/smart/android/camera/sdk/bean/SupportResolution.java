/*
 * Data holder for a message string and a list of supported video resolutions, where each entry
 * holds two strings, newres and restype. The class only has getters and setters, with no
 * validation. The list is stored by reference and is null until it is set.
 */
package com.tuya.smart.android.camera.sdk.bean;

import java.util.List;

public class SupportResolution {
        private String message;
        private List<VideoResolution> video;

        public String getMessage() {
            return message;
        }

        public List<VideoResolution> getVideo() {
            return video;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setVideo(List<VideoResolution> video) {
            this.video = video;
        }

        /**
         * Being static, this nested class can be created without an outer SupportResolution
         * instance.
         */
        public static class VideoResolution {
            private String newres;
            private String restype;

            public String getNewres() {
                return newres;
            }

            public String getRestype() {
                return restype;
            }

            public void setNewres(String newres) {
                this.newres = newres;
            }

            public void setRestype(String restype) {
                this.restype = restype;
            }
        }
}
