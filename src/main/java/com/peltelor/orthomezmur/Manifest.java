/*
 * Holds permission names as string constants: an app-specific C2D_MESSAGE permission and the
 * platform MEDIA_CONTENT_CONTROL permission.
 */
package com.peltelor.orthomezmur;

public final class Manifest {
    public Manifest() {
    }

    public static final class permission {
        public static final String C2D_MESSAGE = "com.peltelor.orthomezmur.permission.C2D_MESSAGE";
        public static final String MEDIA_CONTENT_CONTROL = "android.permission.MEDIA_CONTENT_CONTROL";

        public permission() {
        }
    }
}
