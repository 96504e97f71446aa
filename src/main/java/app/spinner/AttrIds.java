package app.spinner;

/**
 * The type AttrIds.
 */
public final class AttrIds {

  /**
   * The spinner attribute ids.
   */
  public static final int[] attrs = new int[]{
      2130968640,
      2130968643,
      2130968662,
      2130968928,
      2130968974,
      2130969059,
      2130969398,
      2130969611
  };
}
