/*
 * Holds the package-scoped name of the cloud-to-device messaging permission.
 */
package com.melrovel.android.extension;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.melrovel.android.extension.permission.C2D_MESSAGE";
    }
}
