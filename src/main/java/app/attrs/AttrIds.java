/*
 * Holds a fixed table of styleable attribute ids as one public static int array.
 */
package app.attrs;

public abstract class AttrIds {

  // Styleable attribute ids.
  public static final int[] attributeIds = {
    16842948,
    16842987,
    16842993,
    2130969050,
    2130969051,
    2130969052,
    2130969053,
    2130969054,
    2130969208,
    2130969511,
    2130969569,
    2130969580,
  };
}
