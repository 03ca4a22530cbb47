/*
 * Maps a category name to a RubTypeModel that describes how the category is shown: names,
 * description, two icons, a colour, top and bottom background drawables and an ordered list of
 * sub-entries, each with text and an icon. getType is the entry point; it compares the name with
 * four string resources and hands off to the matching getTypeN builder, or returns null. Every
 * call allocates a new model and a new list. The four builders share one layout and differ only in
 * resource IDs, colour and the length of the sub-list.
 */
package com.selritec.common;

import android.content.Context;

import com.hc.juniu.R;
import com.hc.mylibrary.easynavigation.utils.TextUtil;
import com.selritec.model.type.RubSubTypeModel;
import com.selritec.model.type.RubTypeModel;

import java.util.ArrayList;
import java.util.List;

// 获取 垃圾处理方式 等相关信息
public class RubComGetType {

    // 例如 ：可回收物 、 有害垃圾 等
    public static RubTypeModel getType(Context context, String typeName) {
        // Checked first because every later branch calls context.getString. The getTypeN builders
        // have no such check, so anyone calling them directly must pass a non-null Context.
        if (context == null) {
            return null;
        }

        // An empty name returns before any resource lookup. What counts as empty is decided by
        // TextUtil.isEmpty, so null and "" both end here as long as that helper treats them as
        // empty.
        if (TextUtil.isEmpty(typeName)) {
            return null;
        }

        // Each match is an exact String.equals against the resource text for the current
        // configuration. A name with extra spaces, different case or wording from another locale
        // matches none of the four and falls through to null. Branches are tried in order 1 to 4,
        // and the first equal one wins.
        if (context.getString(R.string.rub_type_1_text).equals(typeName)) {
            return getType1(context);
        }

        if (context.getString(R.string.rub_type_2_text).equals(typeName)) {
            return getType2(context);
        }

        // Example: a typeName equal to the rub_type_3_text string fails the first two checks,
        // matches here, and returns getType3's model with 10 sub-entries and colour
        // rubbish_color2.
        if (context.getString(R.string.rub_type_3_text).equals(typeName)) {
            return getType3(context);
        }

        if (context.getString(R.string.rub_type_4_text).equals(typeName)) {
            return getType4(context);
        }

        // Reached by any name equal to none of the four strings. RubSubTopicVH relies on this null
        // to leave its label colour unchanged.
        return null;
    }

    /**
     * Every getTypeN has the same order of steps: first the fixed display fields, then the
     * sub-list is built, then it is attached with setSubList. Adding a fifth category means
     * writing a builder of this shape and adding a matching equals branch in getType.
     */
    public static RubTypeModel getType1(Context context) {
        RubTypeModel rubTypeModel = new RubTypeModel();
        // Text fields are resolved here through getString, so the model holds plain strings fixed
        // at build time. Drawable and colour fields hold resource IDs, which are only resolved
        // when a view uses them.
        rubTypeModel.setTextType(context.getString(R.string.rub_type_1_text));
        rubTypeModel.setTextTypeEn(context.getString(R.string.rub_type_1_en_text));
        rubTypeModel.setTextDec(context.getString(R.string.rub_type_1_dec_text));
        rubTypeModel.setDrawableResID(R.drawable.rub_ic_detail_type_1_icon);
        rubTypeModel.setDrawableResIDSub(R.drawable.rub_ic_sub_detail_type_1_icon);
        // Colour indices do not follow the type number: type 1 uses rubbish_color3, type 2
        // rubbish_color0, type 3 rubbish_color2 and type 4 rubbish_color1. Keep this mapping when
        // reordering types, since list labels take their colour from it.
        rubTypeModel.setColorResID(R.color.rubbish_color3);

        // Each type has its own pair of top and bottom background drawables, so a new type needs
        // both resources, not just one.
        rubTypeModel.setTopBgResID(R.drawable.rub_detail_top_bg_corner_8dp_type_1);
        rubTypeModel.setBotBgResID(R.drawable.rub_detail_bot_bg_corner_5dp_type_1);

        // The subBean variable is reused, but a new instance is created before each add. The list
        // therefore holds 12 separate objects, in order _1 to _12. Adding the same instance twice
        // would make those entries share their fields.
        List<RubSubTypeModel> subTypeModelList = new ArrayList<>();
        RubSubTypeModel subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_1_1));
        subBean.setDrawableResId(R.drawable.rub_ic_type_1_1);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_1_2));
        subBean.setDrawableResId(R.drawable.rub_ic_type_1_2);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_1_3));
        subBean.setDrawableResId(R.drawable.rub_ic_type_1_3);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_1_4));
        subBean.setDrawableResId(R.drawable.rub_ic_type_1_4);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_1_5));
        subBean.setDrawableResId(R.drawable.rub_ic_type_1_5);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_1_6));
        subBean.setDrawableResId(R.drawable.rub_ic_type_1_6);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_1_7));
        subBean.setDrawableResId(R.drawable.rub_ic_type_1_7);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_1_8));
        subBean.setDrawableResId(R.drawable.rub_ic_type_1_8);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_1_9));
        subBean.setDrawableResId(R.drawable.rub_ic_type_1_9);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_1_10));
        subBean.setDrawableResId(R.drawable.rub_ic_type_1_10);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_1_11));
        subBean.setDrawableResId(R.drawable.rub_ic_type_1_11);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_1_12));
        subBean.setDrawableResId(R.drawable.rub_ic_type_1_12);
        subTypeModelList.add(subBean);

        // Attached only after all entries are added, so list position 0 is rub_detail_type_1_1 and
        // position 11 is rub_detail_type_1_12.
        rubTypeModel.setSubList(subTypeModelList);

        return rubTypeModel;
    }

    /**
     * Second category: colour rubbish_color0 and 12 sub-entries, suffixes _1 to _12.
     */
    public static RubTypeModel getType2(Context context) {
        RubTypeModel rubTypeModel = new RubTypeModel();
        rubTypeModel.setTextType(context.getString(R.string.rub_type_2_text));
        rubTypeModel.setTextTypeEn(context.getString(R.string.rub_type_2_en_text));
        rubTypeModel.setTextDec(context.getString(R.string.rub_type_2_dec_text));
        rubTypeModel.setDrawableResID(R.drawable.rub_ic_detail_type_2_icon);
        rubTypeModel.setDrawableResIDSub(R.drawable.rub_ic_sub_detail_type_2_icon);
        rubTypeModel.setColorResID(R.color.rubbish_color0);

        rubTypeModel.setTopBgResID(R.drawable.rub_detail_top_bg_corner_8dp_type_2);
        rubTypeModel.setBotBgResID(R.drawable.rub_detail_bot_bg_corner_5dp_type_2);

        // Same pattern of a new instance per add. Extending this category takes a matching pair: a
        // rub_detail_type_2_N string and a rub_ic_type_2_N drawable, added before setSubList.
        List<RubSubTypeModel> subTypeModelList = new ArrayList<>();
        RubSubTypeModel subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_2_1));
        subBean.setDrawableResId(R.drawable.rub_ic_type_2_1);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_2_2));
        subBean.setDrawableResId(R.drawable.rub_ic_type_2_2);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_2_3));
        subBean.setDrawableResId(R.drawable.rub_ic_type_2_3);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_2_4));
        subBean.setDrawableResId(R.drawable.rub_ic_type_2_4);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_2_5));
        subBean.setDrawableResId(R.drawable.rub_ic_type_2_5);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_2_6));
        subBean.setDrawableResId(R.drawable.rub_ic_type_2_6);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_2_7));
        subBean.setDrawableResId(R.drawable.rub_ic_type_2_7);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_2_8));
        subBean.setDrawableResId(R.drawable.rub_ic_type_2_8);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_2_9));
        subBean.setDrawableResId(R.drawable.rub_ic_type_2_9);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_2_10));
        subBean.setDrawableResId(R.drawable.rub_ic_type_2_10);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_2_11));
        subBean.setDrawableResId(R.drawable.rub_ic_type_2_11);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_2_12));
        subBean.setDrawableResId(R.drawable.rub_ic_type_2_12);
        subTypeModelList.add(subBean);

        rubTypeModel.setSubList(subTypeModelList);

        return rubTypeModel;
    }

    /**
     * Third category: colour rubbish_color2 and only 10 sub-entries, so code that walks sub-lists
     * must use the list size rather than assume 12.
     */
    public static RubTypeModel getType3(Context context) {
        RubTypeModel rubTypeModel = new RubTypeModel();
        rubTypeModel.setTextType(context.getString(R.string.rub_type_3_text));
        rubTypeModel.setTextTypeEn(context.getString(R.string.rub_type_3_en_text));
        rubTypeModel.setTextDec(context.getString(R.string.rub_type_3_dec_text));
        rubTypeModel.setDrawableResID(R.drawable.rub_ic_detail_type_3_icon);
        rubTypeModel.setDrawableResIDSub(R.drawable.rub_ic_sub_detail_type_3_icon);
        rubTypeModel.setColorResID(R.color.rubbish_color2);

        rubTypeModel.setTopBgResID(R.drawable.rub_detail_top_bg_corner_8dp_type_3);
        rubTypeModel.setBotBgResID(R.drawable.rub_detail_bot_bg_corner_5dp_type_3);

        // Entries _1 to _10 pair each rub_detail_type_3_N string with the rub_ic_type_3_N drawable
        // that has the same suffix.
        List<RubSubTypeModel> subTypeModelList = new ArrayList<>();
        RubSubTypeModel subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_3_1));
        subBean.setDrawableResId(R.drawable.rub_ic_type_3_1);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_3_2));
        subBean.setDrawableResId(R.drawable.rub_ic_type_3_2);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_3_3));
        subBean.setDrawableResId(R.drawable.rub_ic_type_3_3);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_3_4));
        subBean.setDrawableResId(R.drawable.rub_ic_type_3_4);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_3_5));
        subBean.setDrawableResId(R.drawable.rub_ic_type_3_5);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_3_6));
        subBean.setDrawableResId(R.drawable.rub_ic_type_3_6);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_3_7));
        subBean.setDrawableResId(R.drawable.rub_ic_type_3_7);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_3_8));
        subBean.setDrawableResId(R.drawable.rub_ic_type_3_8);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_3_9));
        subBean.setDrawableResId(R.drawable.rub_ic_type_3_9);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_3_10));
        subBean.setDrawableResId(R.drawable.rub_ic_type_3_10);
        subTypeModelList.add(subBean);

        rubTypeModel.setSubList(subTypeModelList);

        return rubTypeModel;
    }

    /**
     * Fourth category: colour rubbish_color1 and 9 sub-entries, the shortest of the four lists.
     */
    public static RubTypeModel getType4(Context context) {
        RubTypeModel rubTypeModel = new RubTypeModel();
        rubTypeModel.setTextType(context.getString(R.string.rub_type_4_text));
        rubTypeModel.setTextTypeEn(context.getString(R.string.rub_type_4_en_text));
        rubTypeModel.setTextDec(context.getString(R.string.rub_type_4_dec_text));
        rubTypeModel.setDrawableResID(R.drawable.rub_ic_detail_type_4_icon);
        rubTypeModel.setDrawableResIDSub(R.drawable.rub_ic_sub_detail_type_4_icon);
        rubTypeModel.setColorResID(R.color.rubbish_color1);

        rubTypeModel.setTopBgResID(R.drawable.rub_detail_top_bg_corner_8dp_type_4);
        rubTypeModel.setBotBgResID(R.drawable.rub_detail_bot_bg_corner_5dp_type_4);

        // Built the same way; each string suffix _N matches the drawable suffix _N, from 1 to 9.
        List<RubSubTypeModel> subTypeModelList = new ArrayList<>();
        RubSubTypeModel subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_4_1));
        subBean.setDrawableResId(R.drawable.rub_ic_type_4_1);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_4_2));
        subBean.setDrawableResId(R.drawable.rub_ic_type_4_2);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_4_3));
        subBean.setDrawableResId(R.drawable.rub_ic_type_4_3);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_4_4));
        subBean.setDrawableResId(R.drawable.rub_ic_type_4_4);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_4_5));
        subBean.setDrawableResId(R.drawable.rub_ic_type_4_5);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_4_6));
        subBean.setDrawableResId(R.drawable.rub_ic_type_4_6);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_4_7));
        subBean.setDrawableResId(R.drawable.rub_ic_type_4_7);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_4_8));
        subBean.setDrawableResId(R.drawable.rub_ic_type_4_8);
        subTypeModelList.add(subBean);
        subBean = new RubSubTypeModel();
        subBean.setTextSubType(context.getString(R.string.rub_detail_type_4_9));
        subBean.setDrawableResId(R.drawable.rub_ic_type_4_9);
        subTypeModelList.add(subBean);

        rubTypeModel.setSubList(subTypeModelList);

        return rubTypeModel;
    }
}
