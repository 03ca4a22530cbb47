/*
 * Stand-in for the app's server, which can't be had: the refuse/ endpoints (rubbish sorting). It
 * holds a small rubbish list (four categories, items with pinyin index letter and English name,
 * topics, hot words) and searches it; photo search runs tesseract on the image when installed.
 */
package com.hc.juniu.server;

import com.hc.juniu.server.Server.ApiError;
import com.hc.juniu.server.Server.Req;

import java.nio.file.*;
import java.util.*;

final class RefuseApi {

    /** Category n (1..4): name, tips, demand (rows split on "."). */
    static final String[][] CATEGORIES = {
            {"有害垃圾", "有害垃圾是指对人体健康或者自然环境造成直接或潜在危害的生活废弃物",
                    "投放时请注意轻放.易破损的请连带包装或包裹后轻放.如易挥发，请密封后投放"},
            {"可回收物", "可回收物是指适宜回收利用和资源化利用的生活废弃物",
                    "轻投轻放.清洁干燥，避免污染.废纸尽量平整.立体包装物请清空内容物，清洁后压扁投放.有尖锐边角的，应包裹后投放"},
            {"厨余垃圾", "厨余垃圾是指易腐烂的、含有机质的生活废弃物",
                    "纯流质的食物垃圾，如牛奶等，应直接倒进下水口.有包装物的厨余垃圾应将包装物去除后分类投放"},
            {"其他垃圾", "其他垃圾是指除可回收物、有害垃圾、厨余垃圾以外的其他生活废弃物",
                    "尽量沥干水分.难以辨识类别的生活垃圾投入其他垃圾容器内"}};

    static final class Item {
        final int id, type;
        final String name, pinyin, en;

        Item(int id, int type, String name, String pinyin, String en) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.pinyin = pinyin;
            this.en = en;
        }

        String category() {
            return CATEGORIES[type - 1][0];
        }
    }

    static final List<Item> ITEMS = new ArrayList<>();

    static {
        String[][] data = {
                {"1", "电池", "dianchi", "battery"}, {"1", "纽扣电池", "niukoudianchi", "button battery"},
                {"1", "荧光灯管", "yingguangdengguan", "fluorescent tube"}, {"1", "节能灯", "jienengdeng", "energy saving lamp"},
                {"1", "过期药品", "guoqiyaopin", "expired medicine"}, {"1", "油漆桶", "youqitong", "paint bucket"},
                {"1", "水银温度计", "shuiyinwenduji", "thermometer"}, {"1", "杀虫剂", "shachongji", "insecticide"},
                {"1", "指甲油", "zhijiayou", "nail polish"}, {"1", "消毒液", "xiaoduye", "disinfectant"},
                {"2", "报纸", "baozhi", "newspaper"}, {"2", "纸箱", "zhixiang", "carton"},
                {"2", "书本", "shuben", "book"}, {"2", "塑料瓶", "suliaoping", "plastic bottle"},
                {"2", "瓶子", "pingzi", "bottle"}, {"2", "玻璃瓶", "boliping", "glass bottle"},
                {"2", "玻璃", "boli", "glass"}, {"2", "易拉罐", "yilaguan", "can"},
                {"2", "旧衣服", "jiuyifu", "clothes"}, {"2", "铁锅", "tieguo", "iron pot"},
                {"2", "牛奶盒", "niunaihe", "milk carton"}, {"2", "金属", "jinshu", "metal"},
                {"3", "剩饭", "shengfan", "leftovers"}, {"3", "菜叶", "caiye", "vegetable leaves"},
                {"3", "果皮", "guopi", "fruit peel"}, {"3", "香蕉皮", "xiangjiaopi", "banana peel"},
                {"3", "苹果核", "pingguohe", "apple core"}, {"3", "鸡蛋壳", "jidanke", "eggshell"},
                {"3", "茶叶渣", "chayezha", "tea leaves"}, {"3", "鱼骨", "yugu", "fish bone"},
                {"3", "西瓜皮", "xiguapi", "watermelon rind"}, {"3", "过期食品", "guoqishipin", "expired food"},
                {"3", "面包", "mianbao", "bread"},
                {"4", "纸巾", "zhijin", "tissue"}, {"4", "卫生纸", "weishengzhi", "toilet paper"},
                {"4", "烟头", "yantou", "cigarette butt"}, {"4", "陶瓷碗", "taociwan", "ceramic bowl"},
                {"4", "尿不湿", "niaobushi", "diaper"}, {"4", "一次性筷子", "yicixingkuaizi", "chopsticks"},
                {"4", "塑料袋", "suliaodai", "plastic bag"}, {"4", "灰尘", "huichen", "dust"},
                {"4", "旧毛巾", "jiumaojin", "towel"}, {"4", "创可贴", "chuangketie", "band aid"},
                {"4", "大骨头", "dagutou", "big bone"}};
        for (int i = 0; i < data.length; i++) {
            ITEMS.add(new Item(i + 1, Integer.parseInt(data[i][0]), data[i][1], data[i][2], data[i][3]));
        }
    }

    /** Topics: id, title, tips, item names. */
    static final String[][] TOPICS = {
            {"1", "外卖垃圾怎么分", "剩饭剩菜倒入厨余垃圾，餐具和包装按材质分别投放", "剩饭,一次性筷子,塑料袋,纸巾,塑料瓶"},
            {"2", "快递包装怎么分", "纸箱拆开压平后投放可回收物，胶带和塑料袋属于其他垃圾", "纸箱,报纸,塑料袋"},
            {"3", "家中常见有害垃圾", "有害垃圾请单独投放，不要与其他垃圾混合", "电池,荧光灯管,过期药品,水银温度计,杀虫剂"}};

    static final String[] HOT = {"纸巾", "瓶子", "电池", "塑料袋", "果皮", "报纸"};

    static void register(Server s) {
        s.routes.put("refuse/refuselist", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                String[] c = CATEGORIES[i];
                l.add(Server.map("id", String.valueOf(i + 1), "type", c[0], "title", c[0], "tips", c[1], "demand", c[2]));
            }
            return l;
        });
        s.routes.put("refuse/checklist", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Item it : ITEMS) {
                Map<String, Object> m = bean(it);
                m.put("id", it.id);
                l.add(m);
            }
            return l;
        });
        s.routes.put("refuse/refuse", RefuseApi::refuse);
        s.routes.put("refuse/hotsearch", r -> {
            Map<String, Integer> counts = new HashMap<>(r.state.searchCounts);
            for (int i = 0; i < HOT.length; i++) counts.merge(HOT[i], HOT.length - i, Integer::sum);
            List<Map.Entry<String, Integer>> l = new ArrayList<>(counts.entrySet());
            Collections.sort(l, (a, b) -> b.getValue() - a.getValue());
            List<String> words = new ArrayList<>();
            for (Map.Entry<String, Integer> e : l.subList(0, Math.min(8, l.size()))) words.add(e.getKey());
            return words;
        });
        s.routes.put("refuse/speciallist", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (String[] t : TOPICS) l.add(Server.map("id", t[0], "title", t[1], "tips", t[2]));
            return l;
        });
        s.routes.put("refuse/specialdetail", r -> {
            String id = r.need("id");
            for (String[] t : TOPICS) {
                if (!t[0].equals(id)) continue;
                List<Map<String, Object>> l = new ArrayList<>();
                for (String name : t[3].split(",")) l.add(indexed(byName(name)));
                return l;
            }
            throw new ApiError(404, "topic not found");
        });
        s.routes.put("refuse/detail", r -> {
            int type = r.integer("type", 0);
            if (type < 1 || type > 4) throw new ApiError(422, "type must be 1-4");
            List<Item> items = new ArrayList<>();
            for (Item it : ITEMS) {
                if (it.type == type) items.add(it);
            }
            Collections.sort(items, (a, b) -> a.pinyin.compareTo(b.pinyin));
            List<Map<String, Object>> l = new ArrayList<>();
            for (Item it : items) l.add(indexed(it));
            return Server.map("list", l);
        });
        s.routes.put("refuse/checkitem", r -> {
            String name = r.need("name");
            String type = r.need("new_type");
            if (typeOf(type) == 0) throw new ApiError(422, "unknown category: " + type);
            r.state.reports.add(Server.map("name", name, "new_type", type, "new_name", r.str("new_name"), "created_at", State.now()));
            return "ok";
        });
    }

    static Item byName(String name) {
        for (Item it : ITEMS) {
            if (it.name.equals(name)) return it;
        }
        return null;
    }

    static int typeOf(String category) {
        for (int i = 0; i < 4; i++) {
            if (CATEGORIES[i][0].equals(category)) return i + 1;
        }
        return 0;
    }

    private static Map<String, Object> indexed(Item it) {
        return Server.map("firstpy", it.pinyin.substring(0, 1).toUpperCase(), "itemName", it.name, "itemCategory", it.category());
    }

    private static Map<String, Object> bean(Item it) {
        return Server.map("itemName", it.name, "itemCategory", it.category(), "letter", it.pinyin, "text", it.name,
                "tips", CATEGORIES[it.type - 1][1], "demand", CATEGORIES[it.type - 1][2]);
    }

    private static boolean matches(Item it, String key) {
        String lower = key.toLowerCase();
        return it.name.contains(key) || key.contains(it.name)
                || (lower.matches("[a-z]+") && it.pinyin.startsWith(lower))
                || (lower.length() >= 3 && (it.en.contains(lower) || lower.equals(it.en)));
    }

    /**
     * type 1: thing = words; answers the exact item (text, category, tips, demand) and in list the
     * other matches, or with refuse_type (the item page) other items of the category.
     * type 2: thing = base64 image; answers in list the items named by the image's text.
     */
    private static Object refuse(Req r) throws Exception {
        String thing = r.need("thing");
        List<Item> found = new ArrayList<>();
        Map<String, Object> m = new LinkedHashMap<>();
        if (r.integer("type", 1) == 2) {
            String text = recognise(r, thing);
            String joined = text.replaceAll("\\s+", "");
            String lower = " " + text.toLowerCase().replaceAll("[^a-z]+", " ") + " ";
            for (Item it : ITEMS) {
                if (joined.contains(it.name) || lower.contains(" " + it.en + " ")) found.add(it);
            }
        } else {
            String key = thing.trim();
            Item exact = null;
            for (Item it : ITEMS) {
                if (it.name.equals(key) || it.pinyin.equals(key.toLowerCase()) || it.en.equals(key.toLowerCase())) exact = it;
            }
            String refuseType = r.str("refuse_type");
            int type = exact != null ? exact.type : typeOf(refuseType);
            if (exact != null) m.putAll(bean(exact));
            else if (type > 0 && refuseType != null) {
                m.put("itemCategory", CATEGORIES[type - 1][0]);
                m.put("tips", CATEGORIES[type - 1][1]);
                m.put("demand", CATEGORIES[type - 1][2]);
            }
            for (Item it : ITEMS) {
                if (it != exact && matches(it, key)) found.add(it);
            }
            if (refuseType != null && found.isEmpty() && type > 0) {
                for (Item it : ITEMS) {
                    if (it != exact && it.type == type && found.size() < 8) found.add(it);
                }
            }
            if (refuseType == null && exact != null) r.state.searchCounts.merge(exact.name, 1, Integer::sum);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Item it : found) list.add(bean(it));
        m.put("list", list);
        return m;
    }

    /** The text in the image, from tesseract; an error without tesseract. */
    private static String recognise(Req r, String base64) throws Exception {
        byte[] img;
        try {
            img = Base64.getMimeDecoder().decode(base64.substring(base64.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            throw new ApiError(422, "thing is not a base64 image");
        }
        Path f = r.state.newTempFile(".jpg");
        try {
            Files.write(f, img);
            String text = State.run(null, "tesseract", f.toString(), "stdout", "-l", "eng+chi_sim");
            if (text == null) text = State.run(null, "tesseract", f.toString(), "stdout", "-l", "eng");
            if (text == null) throw new ApiError(501, "image recognition not available (tesseract missing or failed)");
            return text;
        } finally {
            Files.deleteIfExists(f);
        }
    }
}
