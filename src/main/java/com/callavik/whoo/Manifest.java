/*
 * Declares the custom permission name string used for cloud-to-device messages.
 */
package com.callavik.whoo;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.callavik.whoo.permission.C2D_MESSAGE";
    }
}
