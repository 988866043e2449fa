/*
 * String helpers for screens. They turn blank-looking values (null, "", a single space or the
 * literal text "null") into an empty string or fixed placeholder text, format and check mobile
 * numbers, and join lists. They also fill EditText fields and convert between full-width and
 * half-width characters. isEmpty defines the blank test that EtCursor and IsDoc reuse, and the
 * checkEmpty methods repeat the same four-way test inline.
 */
package com.selvovel.healthlittle.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AbStrUtil {
    /**
     * Only these four exact values count as empty, so "  " with two spaces or " a" is not empty.
     */
    public static boolean isEmpty(String str) {
        return (str == null || "".equals(str) || " ".equals(str) || "null".equals(str));
    }

    public static String checkEmptyStr(String str) {
        if (str == null || "".equals(str) || " ".equals(str) || "null".equals(str)) {
            return "";
        }
        return str;
    }

    /**
     * The three checkEmptyReturn variants differ only in the fixed placeholder text they return
     * for a blank value.
     */
    public static String checkEmptyReturn(String str) {
        if (str == null || "".equals(str) || " ".equals(str) || "null".equals(str)) {
            return "暂无";
        }
        return str;
    }

    public static String checkEmptyReturn1(String str) {
        if (str == null || "".equals(str) || " ".equals(str) || "null".equals(str)) {
            return "待设置";
        }
        return str;
    }

    public static String checkEmptyReturn2(String str) {
        if (str == null || "".equals(str) || " ".equals(str) || "null".equals(str)) {
            return "未设置";
        }
        return str;
    }

    /**
     * Mode 1 inserts spaces after the 3rd and 7th characters, so "13812345678" becomes "138 1234
     * 5678", and input shorter than 7 characters throws. Mode 2 removes all spaces. Any other mode
     * returns "".
     */
    public static String phoneToSpace(String str, int i) {
        StringBuilder sb = new StringBuilder();
        if (i == 1) {
            sb.append(str.substring(0, 3));
            sb.append(" ");
            sb.append(str.substring(3, 7));
            sb.append(" ");
            sb.append(str.substring(7));
        } else if (i == 2) {
            sb.append(str.contains(" ") ? str.replace(" ", "").trim() : str);
        }
        return sb.toString();
    }

    public static String copy(String str, Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is trimmed before it is stored, and the value read back from the clipboard is
        // returned.
        cmb.setText(str.trim());
        return cmb.getText().toString();
    }

    public static Boolean isMobileNo(String str) {
        Boolean isMobileNo = false;
        try {
            // Matches exactly 11 digits that begin with 1 and a second digit from 3 to 9. A null
            // argument makes matcher throw, and the catch turns that into false.
            Pattern p = Pattern.compile("^((1[3-9][0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
            Matcher m = p.matcher(str);
            isMobileNo = m.matches();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isMobileNo;
    }

    /**
     * A null list gives null and an empty list gives "". ["a","b"] gives "a,b", and null elements
     * are appended as "null".
     */
    public static String listToString(List<String> list) {
        if (list == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (String string : list) {
            if (first)
                first = false;
            else
                result.append(",");
            result.append(string);
        }
        return result.toString();
    }

    public static void EtCursor(String getName, EditText et) {
        if (et != null) {
            if (!isEmpty(getName)) {
                et.setText(getName);
                et.setSelection(et.length());
            } else {
                et.setText("");
            }
        }
    }

    /**
     * 数值不大于 4 时返回 true
     */
    public static boolean IsDoc(String ks) {
        // A non-blank value must parse as a decimal integer, otherwise parseInt throws. "4", "0"
        // and "-3" give true, and "5" gives false.
        if (isEmpty(ks)) {
            return false;
        }
        return Integer.parseInt(ks) <= 4;
    }

    /**
     * 全角转半角
     */
    public static String SBCToDBC(String input) {
        String output = "";
        if (input != null && !"".equals(input)) {
            char c[] = input.toCharArray();
            for (int i = 0; i < c.length; i++) {
                if (c[i] == '\u3000') {
                    c[i] = ' ';
                } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                    c[i] = (char) (c[i] - 65248);
                }
            }
            output = new String(c);
        }
        return output;
    }

    /**
     * 半角转全角
     */
    public static String DBCToSBC(String input) {
        // Input must not be null. A space becomes U+3000, and every other char below 127 is
        // shifted up by 65248, so 'A' becomes 'Ａ'.
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] < '\177') {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }


}
