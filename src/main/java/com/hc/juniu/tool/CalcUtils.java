/*
 * Number formatting, BigDecimal-based arithmetic and a small expression calculator for prices and
 * quantities. The double and float helpers go through each value's decimal string form before
 * using BigDecimal, so results follow the written digits rather than the binary value. calculate
 * chains three private steps: getStringList splits the text into number and operator tokens,
 * getPostOrder reorders them into postfix using compareOper for precedence, and calPostOrderExp
 * evaluates the postfix with a stack. The money methods take decimal strings and print through the
 * shared fnum pattern, and getNumString steps a quantity within bounds, showing a Tip at a limit.
 */
package com.hc.juniu.tool;

import android.view.View;

import com.hc.juniu.http.Tip;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CalcUtils {
    /**
     * Shared pattern used by formatMoney and the money arithmetic methods; it prints two decimal
     * places and at least one integer digit, so 0.5 becomes "0.50" and 12.3 becomes "12.30".
     */
    public static DecimalFormat fnum = new DecimalFormat("##0.00");
    private static final int DEF_DIV_SCALE = 10;//默认精度


    /**
     * Reads the view's absolute position on screen into a two-element array and returns the y
     * value, the distance of its top edge from the top of the screen.
     */
    public static int getCoordinateY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * Only values above 10000 are shortened, with one truncated decimal: 12345 gives "1.2w"
     * because 12345 % 10000 = 2345 and 2345 / 1000 = 2, 20500 gives "2w" because 500 / 1000 = 0,
     * and 10000 itself stays "10000".
     */
    public static String toW(int i) {
        if (i > 10000) {
            int ww = i % 10000;
            if (ww / 1000 > 0) {
                return i / 10000 + "." + ww / 1000 + "w";
            } else {
                return i / 10000 + "w";
            }
        } else return i + "";
    }

    /**
     * Same scheme as toW with base 1000: 1500 gives "1.5k", 2050 gives "2k" because 50 / 100 = 0,
     * and 1000 or anything smaller is returned as plain digits.
     */
    public static String toK(int i) {
        if (i > 1000) {
            int kk = i % 1000;
            if (kk / 100 > 0) {
                return i / 1000 + "." + kk / 100 + "k";
            } else {
                return i / 1000 + "k";
            }
        } else return i + "";
    }

    /**
     * 价格处理（保留一位小数）
     *
     * @param num
     * @return
     */
    public static String getPriceFormat1(double num) {
        // Zero, including -0.0, short-circuits to "0" without formatting.
        if (num == 0) {
            return "0";
        }
        // The instance follows the device locale, so the decimal separator follows it too;
        // grouping is turned off so 12345.67 becomes "12345.7" with no thousands separator.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(1);
        nf.setGroupingUsed(false);
        return nf.format(num);
    }


    /**
     * 价格处理（去两位小数）
     *
     * @param num
     * @return
     */
    public static String getPriceFormat(double num) {
        if (num == 0) {
            return "0";
        }
        NumberFormat nf = NumberFormat.getInstance();
        // At most two fraction digits and trailing zeros dropped: 3.10 becomes "3.1", 2.456
        // becomes "2.46", 5.0 becomes "5".
        nf.setMaximumFractionDigits(2);
        nf.setGroupingUsed(false);
        return nf.format(num);
    }

    /**
     * 强制两位小数点
     *
     * @param number
     * @return
     */
    public static String getPriceFormat2(double number) {
        if (number == 0) {
            return "0.00";
        }
        // Unlike getPriceFormat this pads to two decimals, so 3.1 becomes "3.10" and 7 becomes
        // "7.00".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(number);
    }

    /**
     * 去E
     *
     * @param num
     * @return
     */
    public static String noE(double num) {
        // Formats without scientific notation or grouping, so 1.0E7 prints as "10000000".
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        return nf.format(num);
    }

    /**
     * 把像素转厘米
     *
     * @param size
     * @return
     */
    public static String getSize(double size) {
        // Divides by 72 units per inch and multiplies by 2.54 cm per inch, so 72 becomes 2.54 and
        // 144 becomes 5.08, then formats through getPrice.
        return getPrice(size * 2.54 / 72);
    }

    public static String getPrice(double price) {
        String priceValue = price + "";
        String priceEnd;
        // Double.toString puts a '.' in every finite value, so finite prices go through
        // getPriceFormat: 3.0 gives "3", 2.456 gives "2.46".
        if (priceValue.indexOf(".") > -1) {
            priceEnd = getPriceFormat(price) + "";
        } else {
            priceEnd = (long) price + "";
        }
        return priceEnd;
    }

    public static float getPriceFloat(double price) {
        // Parses the formatted text back into a float, so the result carries getPrice's
        // two-decimal rounding.
        return Float.parseFloat(getPrice(price));
    }

    /**
     * 获取两位小数位的数字（向上取整）
     *
     * @param value
     * @return
     */
    public static double getCeil2Value(double value) {
        // Building from String.valueOf keeps the printed digits; ROUND_UP moves away from zero, so
        // 1.231 becomes 1.24 and -1.231 becomes -1.24.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(value));
        double ceil = bigDecimal.setScale(2, BigDecimal.ROUND_UP).doubleValue();
        return ceil;
    }

    /**
     * 获取两位小数位的数字（向下取整）
     *
     * @param value
     * @return
     */
    public static double getFloor2Value(double value) {
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(value));
        // ROUND_DOWN truncates toward zero, so 1.239 becomes 1.23 and -1.239 becomes -1.23.
        double ceil = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
        return ceil;
    }

    /**
     * 提供（相对）精确的加法运算。
     *
     * @param d1 被加数
     * @param d2 加数
     * @return 两个参数的和
     */
    public static double add(double d1, double d2) {
        // BigDecimal.valueOf works from Double.toString, so 0.1 + 0.2 gives 0.3 rather than the
        // binary sum 0.30000000000000004.
        return BigDecimal.valueOf(d1).add(BigDecimal.valueOf(d2)).doubleValue();
    }

    public static float addPrice(double d1, double d2) {
        // The sum is cast to float and re-rounded to two decimals by getPriceFloat, so 0.1 + 0.2
        // ends as 0.3f.
        return getPriceFloat((float) add(d1, d2));
    }

    /**
     * 提供（相对）精确的减法运算。
     *
     * @param d1 被减数
     * @param d2 减数
     * @return 两个参数的差
     */
    public static double sub(double d1, double d2) {
        return BigDecimal.valueOf(d1).subtract(BigDecimal.valueOf(d2)).doubleValue();
    }

    /**
     * 提供精确加法计算的add方法
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static float add(float v1, float v2) {
        // Float.toString keeps the float's shortest decimal form, so 0.1f is added as exactly 0.1.
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.add(b2).floatValue();
    }

    /**
     * 乘法
     *
     * @param v1
     * @param v2
     * @return
     */
    public static float mul(float v1, float v2) {
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.multiply(b2).floatValue();
    }

    /**
     * 乘法
     *
     * @param v1
     * @param v2
     * @return
     */
    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    //double、float类型在运算的时候容易出现，精度的丢失，所以一般精度要求比较高的时候，建议大家使用BigDecimal类

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，精确到小数点以后10位，以后的数字四舍五入。
     *
     * @param v1 被除数
     * @param v2 除数
     * @return 两个参数的商
     */
    public static double div(double v1, double v2) {
        // Rounds half up at ten decimal places: 1 / 3 gives 0.3333333333 and 2 / 3 gives
        // 0.6666666667.
        return div(v1, v2, DEF_DIV_SCALE);
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入。
     *
     * @param d1    被除数
     * @param d2    除数
     * @param scale 表示表示需要精确到小数点以后几位
     * @return 两个参数的商
     */
    public static double div(double d1, double d2, int scale) {
        if (scale < 0) {
            new IllegalAccessException("\u7cbe\u786e\u5ea6\u4e0d\u80fd\u5c0f\u4e8e0");
        }
        // BigDecimal.divide throws ArithmeticException when d2 is zero.
        return BigDecimal.valueOf(d1).divide(BigDecimal.valueOf(d2), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指定精度，以后的数字抹去。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位
     * @return 两个参数的商
     * @throws IllegalAccessException 如果传入的<b>scale</b>小于<code>0</code>
     */
    public static double divDown(double v1, double v2, int scale)
            throws IllegalAccessException {
        if (scale < 0) {
            // Negative scales raise a checked exception here, so every caller has to catch or
            // declare IllegalAccessException.
            throw new IllegalAccessException("\u7cbe\u786e\u5ea6\u4e0d\u80fd\u5c0f\u4e8e0");
        }
        // Truncates instead of rounding: 2 / 3 at scale 2 gives 0.66, where div gives 0.67.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, BigDecimal.ROUND_DOWN).doubleValue();

    }

    /**
     * 提供（相对）精确的四舍五入。
     *
     * @param d     需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public static double round(double d, int scale) {
        // Dividing by 1 at the requested scale applies div's half-up rounding: 2.345 at scale 2
        // gives 2.35, since valueOf keeps the digits 2.345 exactly.
        return div(d, 1, scale);
    }

    /**
     * 提供（相对）精确的比较两个参数是否相等。<br>
     * 任一参数为<code>null</code>时返回<code>false</code>
     *
     * @param v1 被比较的数
     * @param v2 比较的数
     * @return <code>true</code>,如果相等<br>
     * <code>false</code>,如果不相等
     */
    public static boolean equalTo(BigDecimal v1, BigDecimal v2) {
        if (v1 == null || v2 == null) {
            return false;
        }
        // compareTo ignores scale, so 2.0 and 2.00 count as equal here although BigDecimal.equals
        // would say otherwise.
        return v1.compareTo(v2) == 0;
    }

    /**
     * @param addOrDiv          类型
     * @param number            当前数量
     * @param b                 是否增加
     * @param canEditStockCount 最大量
     * @param lowestCount       最小量
     * @param topTip            低于最小量是否提示
     * @return
     */
    public static int getNumString(int addOrDiv, int number, boolean b, int canEditStockCount, int lowestCount, boolean topTip) {
        // Type 1 replaces the caller's maximum with a fixed cap of 999.
        if (addOrDiv == 1) {
            canEditStockCount = 999;
        }
        int i;
        // Adding stops at the maximum: with number 5 and maximum 5 the Tip is shown and 5 is
        // returned, with number 4 the result is 5.
        if (b) {
            if (number >= canEditStockCount) {
                Tip.show("\u62b1\u6b49\uff0c\u8f93\u5165\u7684\u6570\u91cf\u8d85\u51fa\u9650\u5236");
                i = canEditStockCount;
            } else {
                i = number + 1;
            }
        } else {
            // Subtracting stops at the minimum: with number 1 and lowestCount 1 the result stays 1
            // and the Tip appears only if topTip is set, with number 3 the result is 2.
            if (number <= lowestCount) {
                if (topTip) {
                    Tip.show("\u62b1\u6b49\uff0c\u8f93\u5165\u7684\u6570\u91cf\u5c0f\u4e8e\u9650\u5236");
                }
                i = lowestCount;
            } else {
                i = number - 1;
            }
        }
        return i;
    }


    /**
     * Example: "1+2*3" tokenizes to [1, +, 2, *, 3], becomes postfix [1, 2, 3, *, +] and evaluates
     * to 7.
     */
    public static String calculate(String exp) {
        // 1. 字符串转后缀表达式
        ArrayList<String> expList = getStringList(exp);
        ArrayList<String> postOrder = getPostOrder(expList);

        // 2. 计算后缀表达式
        double value = calPostOrderExp(postOrder);
        // The value is rounded to two places; whole results print without decimals ("7"), others
        // through getPriceFormat, so 10/4 gives "2.5".
        value = round(value, 2);
        return value == Math.floor(value) ? (long) value + "" : getPriceFormat(value);
    }

    // 判断末尾是否运算符
    public static boolean isSign(String exp) {
        // Uses the same tokenizer as calculate, so spaces are ignored; the expression needs at
        // least one token for the last-element lookup.
        ArrayList<String> expList = getStringList(exp);
        return isOper(expList.get(expList.size() - 1));
    }

    public static boolean isNumeric(String str) {
        // Only decimal digits pass, so signs, points and spaces make it return false; each
        // character is also printed to standard output as it is checked.
        for (int i = 0; i < str.length(); i++) {
            System.out.println(str.charAt(i));
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNum(String str) {
        // Optional sign, one or more digits, and an optional fraction that needs digits after the
        // point: "+3.5" and "-12" match, "3." and ".5" do not.
        String patternStr = "^(\\-|\\+)?\\d+(\\.\\d+)?$";
        Pattern p = Pattern.compile(patternStr);
        Matcher m = p.matcher(str);
        if (m.matches() == false) {
            return false;
        } else {
            return true;
        }
    }

    // 字符串转数组
    private static ArrayList<String> getStringList(String exp) {
        ArrayList<String> array = new ArrayList<String>();
        String tmp = "";
        for (int i = 0; i < exp.length(); i++) {
            // 如果是数字
            if (Character.isDigit(exp.charAt(i)) || exp.charAt(i) == '.') {
                tmp += exp.charAt(i);
            } else { // 如果不是数字
                // A pending number is flushed before the character that ended it is handled, which
                // keeps tokens in input order.
                if (tmp != "")
                    array.add(tmp);
                // 排除空格
                if (!Character.isSpaceChar(exp.charAt(i))) {
                    char operator = exp.charAt(i);
                    array.add("" + operator);
                }
                tmp = "";
            }
        }
        // The last number has no character after it to flush it, so it is added here.
        if (tmp != "") {
            array.add(tmp);
        }
        return array;
    }

    private static ArrayList<String> getPostOrder(ArrayList<String> exprrArr) {

        ArrayList<String> postOrder = new ArrayList<String>();
        Stack<String> stack = new Stack<String>();
        for (int i = 0; i < exprrArr.size(); i++) {
            String tmp = exprrArr.get(i);
            // 如果是运算符
            if (isOper(tmp)) {
                // Operators of equal or higher precedence already on the stack leave first, which
                // makes evaluation left to right: "8-3-2" becomes [8, 3, -, 2, -] and gives 3, not
                // 7.
                while (!stack.isEmpty() && compareOper(stack.peek(), tmp)) {
                    postOrder.add(stack.pop());
                }
                stack.push(tmp);
            } else {
                postOrder.add(tmp);
            }
        }

        // Whatever operators remain are emitted in stack order, highest precedence first.
        while (!stack.isEmpty()) {
            postOrder.add(stack.pop());
        }
        return postOrder;
    }

    // 比较运算符优先级
    private static boolean compareOper(String oper1, String oper2) {
        // Returns true when oper1 should be output before oper2: multiplication and division come
        // before every operator, addition and subtraction only before each other.
        if ("*".equals(oper1) && ("/".equals(oper2) || "*".equals(oper2) || "+".equals(oper2) || "-".equals(oper2))) {
            return true;
        } else if ("/".equals(oper1) && ("/".equals(oper2) || "*".equals(oper2) || "+".equals(oper2) || "-".equals(oper2))) {
            return true;
        } else if ("+".equals(oper1) && ("+".equals(oper2) || "-".equals(oper2))) {
            return true;
        } else if ("-".equals(oper1) && ("+".equals(oper2) || "-".equals(oper2))) {
            return true;
        }

        return false;
    }

    private static boolean isOper(String s) {
        return s.equals("+") || s.equals("-") || s.equals("*") || s.equals("/");
    }

    private static double calPostOrderExp(ArrayList<String> postOrder) {
        Stack<String> stack = new Stack<String>();
        for (int i = 0; i < postOrder.size(); i++) {
            String curr = postOrder.get(i);
            // An operator is applied only when at least two operands are stacked; otherwise it is
            // pushed as text and handled at the end.
            if (isOper(curr) && stack.size() > 1) {
                // The first pop is the right operand, which matters for minus and division:
                // postfix [8, 3, -] computes 8 - 3.
                double b = Double.parseDouble(stack.pop());
                double a = Double.parseDouble(stack.pop());
                double tmp = 0;
                switch (curr.charAt(0)) {
                    case '+':
                        tmp = a + b;
                        break;
                    case '-':
                        tmp = a - b;
                        break;
                    case '*':
                        tmp = a * b;
                        break;
                    case '/':
                        // 除数为0时结果记为0
                        if (b != 0) {
                            tmp = a / b;
                        }

                        break;
                }
                // Results go back on the stack as strings so they can be popped and parsed like
                // input numbers.
                stack.push("" + tmp);
            } else {
                stack.push(curr);
            }
        }
        String tmp = stack.pop();
        // A trailing operator that found fewer than two operands stays on top: "5+" gives postfix
        // [5, +], so "+" is popped and discarded and 5 is returned.
        if (!isOper(tmp)) {
            return Double.parseDouble(tmp);
        } else { // 处理只有一个数字的情况，需要再pop一次

            return Double.parseDouble(stack.pop());
        }
    }

    /**
     * 金额处理函数，处理空和保留两位小数
     */
    public static String formatMoney(String money) {
        String tempMoney;
        // Null or empty input is treated as zero and prints "0.00".
        if (money == null || money.isEmpty()) {
            tempMoney = "0.00";
        } else {
            tempMoney = money;
        }
        // Non-numeric text makes the BigDecimal constructor throw NumberFormatException; the exact
        // value is then rounded half-even by fnum, so "12.345" gives "12.34".
        BigDecimal bg = new BigDecimal(tempMoney);
        return fnum.format(bg);
    }

    /**
     * 加法计算
     */
    public static String moneyAdd(String one, String other) {
        // Both strings must be valid decimal numbers; the exact sum is rounded only when fnum
        // prints it.
        BigDecimal b1 = new BigDecimal(one);
        BigDecimal b2 = new BigDecimal(other);
        return fnum.format(b1.add(b2));
    }

    /**
     * 减法计算
     */
    public static String moneySub(String one, String other) {
        BigDecimal b1 = new BigDecimal(one);
        BigDecimal b2 = new BigDecimal(other);
        return fnum.format(b1.subtract(b2));
    }

    /**
     * 乘法计算
     */
    public static String moneyMul(String one, String other) {
        BigDecimal b1 = new BigDecimal(one);
        BigDecimal b2 = new BigDecimal(other);
        return fnum.format(b1.multiply(b2));
    }

    /**
     * 除法计算
     */
    public static String moneydiv(String one, String other) {
        BigDecimal b1 = new BigDecimal(one);
        BigDecimal b2 = new BigDecimal(other);
        // The quotient is rounded half up to two places before printing, so "10" / "3" gives
        // "3.33"; a zero divisor throws ArithmeticException.
        return fnum.format(b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP));
    }

    public static boolean moneyComp(String one, String other) {
        BigDecimal b1 = new BigDecimal(one);
        BigDecimal b2 = new BigDecimal(other);
        // True when one is greater than or equal to other; scale is ignored, so "1.0" against
        // "1.00" returns true.
        return b1.compareTo(b2) >= 0;
    }

    public static boolean moneyComp(BigDecimal b1, BigDecimal b2) {
        return b1.compareTo(b2) >= 0;
    }

}
