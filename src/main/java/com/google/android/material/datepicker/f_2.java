package com.google.android.material.datepicker;

/**
 * The small steps the models' hashCode and toString share.
 */
public final class f_2 {
    private f_2() {
    }

    public static int g(String value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static int f(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static String m(StringBuilder builder, String value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String q(String prefix, Object value) {
        return prefix + value;
    }
}
