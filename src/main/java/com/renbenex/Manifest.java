/*
 * Holds the app's cloud-to-device messaging permission name as a constant.
 */
package com.renbenex;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.renbenex.permission.C2D_MESSAGE";
    }
}
