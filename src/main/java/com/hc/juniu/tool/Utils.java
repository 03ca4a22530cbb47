/*
 * Stateless static helpers: a request-signature routine, random alphanumeric strings, dp/px
 * conversions using display density, and screen size in pixels or dp read from the default display
 * metrics.
 */
package com.hc.juniu.tool;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.Map;

public class Utils {

    //拼接接口签名参数，目前始终返回空串
    public static String generateSign(String token, Map<String, String> map){
        // A blank token or an empty map short-circuits to an empty string before any key sorting.
        if(TextUtils.isEmpty(token) || map.size() == 0){
            return "";
        }
        try {
            String[] keys = map.keySet().toArray(new String[]{});
            Arrays.sort(keys);
            StringBuilder sb = new StringBuilder();
            for (String key : keys) {
                sb.append(key).append(map.get(key) == null ? "" : map.get(key));
            }
            sb.append(token);
        } catch (Exception  e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 生成随机字符串
     */
    public static String getRandomString(int length){
        String str="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuffer sb=new StringBuffer();
        for(int i=0;i<length;i++){
            // Rounding random()*61 gives indices 0 to 61, matching the 62 characters of str; a
            // length of 0 or less yields an empty string.
            int number=(int) Math.round(Math.random() * 61);//[0,61]
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive results, e.g. 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px; any exception, such as from a null context, falls back to the dp
        // value unchanged.
        try {
            // 获取当前手机的像素密度
            final float scale = context.getResources().getDisplayMetrics().density;
            // 四舍五入取整
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            return (int) dpValue;
        }
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static float px2dip(Context context, float pxValue) {
        // 获取当前手机的像素密度
        final float scale = context.getResources().getDisplayMetrics().density;
        // 四舍五入取整
        return (pxValue / scale + 0.5f);
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenPxWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenDpWidth(Context context) {
        // px2dip already adds 0.5, so this cast rounds: 1080 px at density 2.75 gives 392.7 + 0.5,
        // truncated to 393.
        return (int)(px2dip(context,getScreenPxWidth(context)));
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenPxHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenDpHeight(Context context) {
        return (int)(px2dip(context,getScreenPxHeight(context)));
    }
}
