/*
 * Holds the app's C2D_MESSAGE permission name as a constant.
 */
package com.welrolia.ajmaljutt.jws;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.welrolia.ajmaljutt.jws.permission.C2D_MESSAGE";
    }
}
