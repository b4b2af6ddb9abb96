package util;

public final class Strings {

  /**
   * Appends value and then suffix to builder and returns the whole text.
   */
  public static String concat(StringBuilder builder, String value, String suffix) {
    builder.append(value);
    builder.append(suffix);
    return builder.toString();
  }
}
