/*
 * Holds the package-scoped C2D_MESSAGE permission name as a constant.
 */
package ua.com.lanvaza.a4pic_1_fr;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "ua.com.lanvaza.a4pic_1_fr.permission.C2D_MESSAGE";
    }
}
