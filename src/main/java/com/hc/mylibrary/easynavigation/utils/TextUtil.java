/*
 * Static helpers for strings and Android text widgets: per-character line breaks, paragraph
 * indentation with full-width spaces, text width, masking an 11-character mobile number, regex
 * validation, and keeping EditText input within numeric or character limits. The regex validators
 * all hand off to verifyPattern, which demands a whole-string match. The isEmpty(CharSequence)
 * overload treats the literals "null" and "(null)" and whitespace-only text as empty, and several
 * methods here rely on it. The setEditDecimalNum and setEditNumLength methods take the field and
 * its Editable, as an afterTextChanged callback would supply them; any setText they make fires
 * that field's watchers again.
 */
package com.hc.mylibrary.easynavigation.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtil {


    /**
     * 在每个字符之间插入换行
     *
     * @param content
     * @return
     */
    public static String getEnterText(String content) {
        // For "abc" this yields "a\nb\nc": every UTF-16 unit but the last is followed by a
        // newline, and empty input gives "".
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < content.length(); i++) {
            if (i < content.length() - 1) {
                stringBuilder.append(content.substring(i, i + 1) + "\n");
            } else {
                stringBuilder.append(content.substring(i, i + 1));
            }
        }
        return stringBuilder.toString();
    }

    //set的第一种遍历方法
    private static void iteratorKeySetTravelse(Map<String, Integer> map) {
        Integer value;
        for (String key : map.keySet()) {
            value = map.get(key);
        }
        System.out.println();
    }


    public static int getLineEnd(TextView tv) {
        // getLayout is null until the TextView has been laid out, so call this only after layout;
        // the result is the character offset just past the first visible line.
        Layout layout = tv.getLayout();
        return layout.getLineEnd(0);
    }

    private String parseContent(String content) {
        // Turns newlines into <br> so the text keeps its breaks when parsed as HTML, as
        // setTextFromHtml does; blank or "null" content comes back unchanged.
        if (!TextUtil.isEmpty(content)) {
            return content.replace("\n", "<br>");
        }
        return content;
    }

    /**
     * 获取换行缩进
     *
     * @param content
     */
    public static String getIndent(String content) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtil.isEmpty(content)) {
            String[] lineList = content.split("\n");
            for (int i = 0; i < lineList.length; i++) {
                if (!TextUtil.isEmpty(lineList[i])) {
                    // String.trim only strips characters up to U+0020, so existing U+3000 indents
                    // survive it and are stripped by getIndentString; without that, an indented
                    // line would get four ideographic spaces.
                    stringBuilder.append("\u3000\u3000" + TextUtil.getIndentString(lineList[i].trim()));
                    if (i < lineList.length - 1) {
                        stringBuilder.append("\n");
                    }
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 去除开头的全角空格
     *
     * @param origin
     * @return
     */
    public static String getIndentString(String origin) {
        if (!TextUtil.isEmpty(origin)) {
            // Returns the suffix from the first character that is not U+3000. If every character
            // is U+3000, the loop finds none and the input is returned unchanged, because isEmpty
            // does not count U+3000 as blank.
            for (int i = 0; i < origin.length(); i++) {
                String newStr = origin.substring(i, i + 1);
                if (!newStr.equals("\u3000")) {
                    String lastStrPart = origin.substring(i);
                    return lastStrPart;
                }
            }
        }
        return origin;
    }

    public static void setAsset(Activity activity, TextView textView) {
        // A new Typeface is loaded from the assets on every call, so callers styling many views
        // repeatedly pay that cost each time.
        Typeface fontFace = Typeface.createFromAsset(activity.getAssets(), "fonts/siyuan.ttf");
        textView.setTypeface(fontFace);
    }

    /**
     * 禁止特殊字符
     *
     * @param et
     */
    public static void setEditTextInhibitInputSpeChat(EditText et, final String speChat) {
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // The pattern is compiled on every keystroke. If any character of the inserted
                // text matches, the whole insertion is rejected by returning ""; returning null
                // accepts it. Pasting "ab!" with the default set inserts nothing.
                Pattern p = Pattern.compile(speChat);
                Matcher m = p.matcher(source.toString());
                if (m.find()) {
                    return "";
                } else {
                    return null;
                }
            }
        };
        // Keeps every filter already on the field, including any length filter set in XML.
        InputFilter[] oldFilters = et.getFilters();
        InputFilter[] filters = Arrays.copyOf(oldFilters, oldFilters.length + 1);
        filters[oldFilters.length] = filter;
        et.setFilters(filters);
    }

    /**
     * 禁止特殊字符
     *
     * @param et
     */
    public static void setEditTextInhibitInputSpeChat(EditText et) {
        // A single regex character class, so one match anywhere in the inserted text blocks the
        // whole insertion.
        final String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        // Same filter as the two-argument form, which keeps the field's other filters.
        setEditTextInhibitInputSpeChat(et, speChat);
    }

    /**
     * 返回文字宽度
     */
    public static int getAllTextWidth(String text, float paintSize) {
        // Width in pixels for a text size in pixels, using a fresh Paint with the default
        // typeface; the float result is truncated, so 12.9 becomes 12.
        if (text == null || "".equals(text)) return 0;
        int width;
        Paint paint = new Paint();
        paint.setTextSize(paintSize);
        width = (int) paint.measureText(text);
        return width;
    }

    /**
     * 判断集合是否为空
     *
     * @param data
     * @return
     */
    public static boolean isEmpty(List data) {
        return data == null || data.size() == 0;
    }

    public static boolean isEmpty(CharSequence cs) {
        // equals("null") only holds when cs is a String, since CharSequence types like
        // StringBuilder do not compare equal to String.
        if (TextUtils.isEmpty(cs) || cs.equals("null") || cs.equals("(null)")) {
            return true;
        } else {
            if (TextUtils.isEmpty(cs.toString().trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 整型长度输入 （只能输入精确到两位的小数数字）
     *
     * @param et          输入框
     * @param afterEditor 输入文字
     */
    public static void setEditDecimalNum(EditText et, Editable afterEditor) {
        String str = afterEditor.toString();
        if (isEmpty(str)) {
            return;
        }
        if (str.startsWith(".")) {// 小数点首位
            // Any text starting with "." is replaced wholesale, so ".5" becomes "0.", and the
            // cursor is not moved.
            et.setText("0.");
            return;
        }
        if (str.toString().length() > 1 && str.startsWith("0")
                && !str.startsWith("0.")) {// 绝对小于1时
            // Drops the leading zero, so "05" becomes "5" and "012" becomes "12".
            et.setText(str.substring(1));
            return;
        }
        if (str.indexOf("..") >= 0) {// 重复输入小数点
            // Drops the last character, so "1.." becomes "1."; only two adjacent dots trigger
            // this.
            et.setText(str.substring(0, str.length() - 1));
            return;
        }
        // 只能输入精确到两位小数
        int posDot = str.indexOf(".");
        // posDot is above zero here because a leading dot returned earlier.
        if (posDot > 0) {
            if (str.length() - posDot - 1 > 2) {
                // Removes the third decimal digit from the Editable itself, one character per
                // call: "1.234" becomes "1.23" and "1.2345" becomes "1.235".
                afterEditor.delete(posDot + 3, posDot + 4);
            }
        }
        // Puts the cursor at the end of the field's current text, which already reflects the
        // delete when afterEditor is that field's Editable.
        et.setSelection(et.getText().toString().length());
    }

    public static void setEditDecimalNum(EditText et, Editable afterEditor, int maxValue) {
        String str = afterEditor.toString();
        if (isEmpty(str)) {
            return;
        }
        if (str.startsWith(".")) {// 小数点首位
            et.setText("0.");
            return;
        }
        if (str.length() > 1 && str.startsWith("0")
                && !str.startsWith("0.")) {// 绝对小于1时
            // Keeps only the second character, so "05" becomes "5" and "012" becomes "1", unlike
            // the two-argument form.
            et.setText(str.substring(1, 2));
            et.setSelection(et.getText().toString().length());
            return;
        }
        if (str.indexOf("..") >= 0) {// 重复输入小数点
            et.setText(str.substring(0, str.length() - 1));
            return;
        }
        // 只能输入精确到两位小数
        int posDot = str.indexOf(".");
        if (posDot > 0) {
            if (str.length() - posDot - 1 > 2) {
                afterEditor.delete(posDot + 3, posDot + 4);
            }
        }
        // The literal "1.0E" skips the comparison with maxValue.
        if (str.equals("1.0E")) {
            return;
        }
        // str was read before the delete above, so the check uses the untrimmed text; with
        // maxValue 100, "150" is replaced by "100" and the cursor is not moved here.
        if (Double.valueOf(str) > maxValue) {
            et.setText("" + maxValue);
        }
    }

    //限制输入的最大值
    public static void setEditNumLength(EditText et, Editable afterEditor, int maxValue) {
        String str = afterEditor.toString();
        if (!str.startsWith(".")) {// 限制超出指定值
            // An entry over the limit loses its last character: with maxValue 100, typing "1000"
            // leaves "100".
            if (!TextUtils.isEmpty(str) && Float.parseFloat(str) > maxValue) {
                et.setText(str.subSequence(0, str.length() - 1));
            }
        }
        if (!TextUtils.isEmpty(str)) {
            et.setSelection(et.getText().toString().length());
        }
    }

    public static void setEditNumLength(EditText et, Editable afterEditor, float maxValue) {
        String str = afterEditor.toString();
        if (!str.startsWith(".")) {// 限制超出指定值
            // Same as the int overload, but the limit is a float, so a maximum like 9.5 can be
            // enforced.
            if (!TextUtils.isEmpty(str) && Float.parseFloat(str) > maxValue) {
                et.setText(str.subSequence(0, str.length() - 1));
            }
        }
        if (!TextUtils.isEmpty(str)) {
            et.setSelection(et.getText().toString().length());
        }
    }

    /**
     * 获取域名后面的真是地址
     */
    public static String getNoHttp(String trueHttp) {
        if (TextUtils.isEmpty(trueHttp)) return "";
        if (trueHttp.indexOf("/Files") > -1) {
            // Keeps everything from the first "/Files" on, so "a/b/Files/c.jpg" gives
            // "/Files/c.jpg"; input without that marker gives "".
            trueHttp = trueHttp.substring(trueHttp.indexOf("/Files"), trueHttp.length());
            return trueHttp;
        }
        return "";
    }

    public static void setTextFromHtml(TextView textView, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // API 24 and later use the compact mode flag; older releases fall back to the
        // single-argument fromHtml, and empty content leaves the TextView untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
        } else {
            textView.setText(Html.fromHtml(content));
        }
    }

    //判断是否是数字
    public static boolean isInteger(String str) {
        try {
            // Accepts only values that fit a 32-bit int: "2147483648" returns false, "+5" returns
            // true, and null also returns false because parseInt(null) throws
            // NumberFormatException.
            Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    public static boolean isDigit(String str) {
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        // True when at least one character is a digit, so "ab3" passes; Character.isDigit also
        // counts non-ASCII digits.
        for (int i = 0; i < str.length(); i++) { //循环遍历字符串
            if (Character.isDigit(str.charAt(i))) { //用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
            }
        }
        if (isDigit) {
            return true;
        }
        return false;
    }

    //判断是否是数字和字母混合
    public static boolean isDigitBlendLetter(String str) {
        boolean isDigit = false;//定义一个 boolean 值，用来表示是否包含数字
        boolean isLetter = false;//定义一个 boolean 值，用来表示是否包含字母
        for (int i = 0; i < str.length(); i++) { //循环遍历字符串
            if (Character.isDigit(str.charAt(i))) { //用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
            }
            // Character.isLetter counts Chinese characters as letters, so a name followed by one
            // digit also returns true.
            if ((Character.isLetter(str.charAt(i)))) { //用char包装类中的判断字母的方法判断每一个字符
                isLetter = true;
            }
        }
        if (isDigit && isLetter) {
            return true;
        }
        return false;
    }

    //手机号码验证
    public static boolean verifyPhone(String phone, boolean allowNull) {
        // With allowNull, null or empty input is accepted; otherwise null input throws in matcher.
        if (allowNull && TextUtils.isEmpty(phone)) {
            return true;
        }
        // Eleven digits: a 1, then one of 3 to 9, then nine more.
        String regex = "^1[3-9]{1}[0-9]{9}$";
        return verifyPattern(phone, regex, "手机号格式不正确");
    }

    //地址验证，汉字英文数字下划线#-
    public static boolean verifyAddress(String name) {
        // One or more of CJK unified ideographs, ASCII letters, digits, underscore, '#' or '-';
        // the empty string fails.
        String regex = "^[\\u4E00-\\u9FA5A-Za-z0-9_#-]+$";
        return verifyPattern(name, regex, "不能存在非法字符");
    }

    //获取焦点
    public static void setFocusable(View view) {
        if (view != null) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        }
    }

    //删除输入中的中文字符
    public static void StringWatcher(EditText editText) {
        TextWatcher textWatcher = new TextWatcher() {
            //输入之前监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            //正在输入监听
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            //输入完成后监听
            @Override
            public void afterTextChanged(Editable s) {
                // Removes characters in U+4E00..U+9FFF from the Editable in place; each delete
                // alters the Editable, which fires afterTextChanged again on the changed text.
                if (s.length() > 0) {
                    char ss;
                    for (int j = 0; j < s.length(); j++) {//可以判断多个字符
                        ss = s.charAt(j);
                        //判断是否为中文字符
                        if (ss >= 0x4e00 && ss <= 0x9fff) {
                            s.delete(j,j+1);//删除所输入的内容
                        }
                    }
                }
            }
        };
        editText.addTextChangedListener(textWatcher);
    }

    //车牌号的验证
    public static boolean verifyCarNum(String s) {
        // The pattern has no anchors, but verifyPattern uses matches(), so the whole input must be
        // one plate in either the D/F form or the seven-character form.
        String regex = "([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}(([0-9]{5}[DF])|([DF]([A-HJ-NP-Z0-9])[0-9]{4})))|([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳]{1})";
        return verifyPattern(s, regex, "请输入正式车牌号");
    }

    //姓名验证
    public static boolean verifyName(String s) {
        // Only Chinese characters in the basic CJK range, at least one; letters, spaces and dots
        // all fail.
        String regex = "^[\\u4E00-\\u9FA5]+$";
        return verifyPattern(s, regex, "姓名不能存在非法字符");
    }

    //昵称验证
    public static boolean verifyNick(String s) {
        String regex = "^[\\u4E00-\\u9FA5A-Za-z0-9]+$";
        return verifyPattern(s, regex, "昵称不能存在非法字符");
    }

    //Email验证
    public static boolean verifyEmail(String s) {
        // Local part and each domain label allow letters, digits, '_' and '-', and at least one
        // dotted label is required after '@'.
        String regex = "^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";
        return verifyPattern(s, regex, "Email不能存在非法字符");
    }

    private static boolean verifyPattern(String text, String regex, String error) {
        Pattern pa = Pattern.compile(regex);
        Matcher ma = pa.matcher(text);
        // matches() gives all callers whole-string semantics even when their regex lacks ^ and $.
        return ma.matches();
    }

    //复制
    public static void copyText(Context context, String copyContent) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Stores plain text through the setText form of ClipboardManager, replacing whatever clip
        // was there.
        cm.setText(copyContent);
    }

    //粘贴
    public static String paste(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence text = cm.getText();
        // An empty clipboard yields ""; otherwise the text is trimmed of edge whitespace.
        if (text == null) {
            return "";
        }
        return text.toString().trim();
    }

    //男性为1，女性为0,依次类推
    public static String getGender(String userGender) {
        String gender = "";
        // Only "0" and "1" map to a label; any other value returns "".
        switch (userGender) {
            case "0":
                gender = "女";
                break;
            case "1":
                gender = "男";
                break;

        }
        return gender;
    }

    public static String getGender(int userGender) {
        String gender = "";
        // Same mapping for an int code; any value other than 0 or 1 returns "".
        switch (userGender) {
            case 0:
                gender = "女";
                break;
            case 1:
                gender = "男";
                break;

        }
        return gender;
    }


    public static String getText(String text) {
        // Only this exact literal maps to ""; text must be non-null.
        if (text.equals("取消")) {
            return "";
        } else {
            return text;
        }
    }


    //手机粗略的显示
    public static String getMobile(String mobile) {
        if (TextUtil.isEmpty(mobile)) {
            return "";
        }
        // Masks the middle four of exactly eleven characters, so "12345678901" becomes
        // "123****8901"; other lengths are returned unchanged.
        if (mobile.length() == 11) {
            return mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
        }
        return mobile;
    }

}
