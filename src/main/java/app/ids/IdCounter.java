/*
 * Holds one shared constant, FIRST_ID, with the value zero.
 */
package app.ids;

public class IdCounter {
    public static final int FIRST_ID = 0;
}
