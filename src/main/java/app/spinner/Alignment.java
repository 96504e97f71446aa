package app.spinner;

/**
 * The enum Alignment.
 */
public enum Alignment {

  /**
   * Start alignment.
   */
  START(0),
  /**
   * End alignment.
   */
  END(1),
  /**
   * Center alignment.
   */
  CENTER(2);

  /**
   * This is the numeric code of each constant: START is 0, END is 1 and CENTER is 2.
   */
  public final int value;

  Alignment(int value) {
    this.value = value;
  }
}
