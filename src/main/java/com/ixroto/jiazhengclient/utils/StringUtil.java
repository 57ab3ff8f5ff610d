package com.ixroto.jiazhengclient.utils;

import java.util.regex.Pattern;

/**
 * String checks used by the forms.
 */
public class StringUtil {
    /**
     * matches() covers the whole string: "3.5" passes, while ".5", "3." and "-3" don't.
     */
    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");
    private static final Pattern NUMERIC = Pattern.compile("\\d+");
    /**
     * Only the form is checked, not the check digit. A lowercase x passes too.
     */
    private static final Pattern ID_NO = Pattern.compile("\\d{17}[\\dXx]");

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** A number, with or without decimals. */
    public static boolean isNumber(String s) {
        return s != null && NUMBER.matcher(s).matches();
    }

    /** Digits only. */
    public static boolean isNumeric(String s) {
        return s != null && NUMERIC.matcher(s).matches();
    }

    /** An 18-character resident ID number: 17 digits, then a digit or X. */
    public static boolean isIdNO(String s) {
        return s != null && ID_NO.matcher(s).matches();
    }
}
