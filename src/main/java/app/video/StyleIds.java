/*
 * Holds two attribute id arrays, one with two entries and one with one.
 */
package app.video;

public final class StyleIds {
   public static final int[] pairedAttrs = new int[]{2130969685, 2130969686};
   public static final int[] fullscreenAttrs = new int[]{2130969687};
}
