/*
 * Stand-in for the app's server, which can't be had: the files/ endpoints (folders, documents
 * ("files"), their pages ("file list"), uploads, OCR text, translation and exports), computed
 * from State for the logged-in user.
 */
package com.hc.juniu.server;

import com.hc.juniu.server.Server.ApiError;
import com.hc.juniu.server.Server.Req;
import com.hc.juniu.server.State.Doc;
import com.hc.juniu.server.State.Folder;
import com.hc.juniu.server.State.Page;
import com.hc.juniu.server.State.User;

import com.google.common.base.Optional;
import com.optimaize.langdetect.LanguageDetector;
import com.optimaize.langdetect.LanguageDetectorBuilder;
import com.optimaize.langdetect.i18n.LdLocale;
import com.optimaize.langdetect.ngram.NgramExtractors;
import com.optimaize.langdetect.profiles.LanguageProfileReader;
import com.optimaize.langdetect.text.CommonTextObjectFactories;

import org.apache.poi.xwpf.usermodel.XWPFDocument;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

final class FilesApi {

    static void register(Server s) {
        s.routes.put("files/folderlist", FilesApi::folderList);
        s.routes.put("files/createfolder", FilesApi::createFolder);
        s.routes.put("files/renamefolder", r -> {
            Folder f = r.state.folder(r.user(), r.integer("folder_id", 0));
            f.folder_name = folderName(r, f.module_id, f.folder_id);
            f.updated_at = State.nowSeconds();
            return "ok";
        });
        s.routes.put("files/delfolder", r -> {
            User u = r.user();
            for (int id : r.ints("folder_id")) {
                if (r.state.folder(u, id).folder_name.equals(State.DEFAULT_FOLDER)) throw new ApiError(422, "the default folder can't be deleted");
                r.state.folders.remove(id);
                for (Doc d : new ArrayList<>(r.state.docs.values())) {
                    if (d.user_id == u.id && d.folder_id == id) r.state.deleteDoc(d.file_id);
                }
            }
            return "ok";
        });
        s.routes.put("files/getfiles", FilesApi::getFiles);
        s.routes.put("files/deletefolder", FilesApi::delete);
        s.routes.put("files/copyfiles", r -> copyOrMoveDocs(r, false));
        s.routes.put("files/movefolder", r -> copyOrMoveDocs(r, true));
        s.routes.put("files/getfileslist", FilesApi::getFilesList);
        s.routes.put("files/renamefiles", r -> {
            Doc d = r.state.doc(r.user(), r.integer("file_id", 0));
            d.file_name = r.need("name");
            d.updated_at = State.now();
            return "ok";
        });
        s.routes.put("files/copyfilelist", r -> copyOrMovePages(r, false));
        s.routes.put("files/movefiles", r -> copyOrMovePages(r, true));
        s.routes.put("files/getfiledetail", r -> r.state.page(r.user(), r.integer("id", 0)));
        s.routes.put("files/savepicture", FilesApi::savePicture);
        s.routes.put("files/updatepic", r -> {
            Page p = r.state.page(r.user(), r.integer("id", 0));
            p.file_path = r.need("file_path");
            if (r.str("picture_path") != null) p.picture_path = r.str("picture_path");
            if (r.str("position") != null) p.position = r.str("position");
            p.updated_at = State.now();
            return "ok";
        });
        s.routes.put("files/savewords", FilesApi::saveWords);
        s.routes.put("files/updatefilelist", r -> {
            User u = r.user();
            for (Map<String, Object> m : r.objects("ids")) {
                Page p = r.state.page(u, intOf(m, "id"));
                if (m.get("file_text") != null) {
                    p.file_text = String.valueOf(m.get("file_text"));
                    p.file_text_status = p.file_text.isEmpty() ? 0 : 1;
                }
                Object path = m.get("file_path");
                if (path != null && !String.valueOf(path).isEmpty()) p.file_path = String.valueOf(path);
                p.updated_at = State.now();
            }
            return "ok";
        });
        s.routes.put("files/uploadfiles", r -> {
            r.user();
            List<Server.Upload> l = r.files("image");
            if (l.isEmpty()) throw new ApiError(422, "image is required");
            return Server.map("url", r.fileUrl(r.state.storeFile(l.get(0).bytes, l.get(0).filename)));
        });
        s.routes.put("files/gettrans", FilesApi::translate);
        s.routes.put("files/exporttxt", r -> {
            r.user();
            String name = r.need("name") + ".txt";
            return shareUrl(r, r.state.storeAs(name, r.need("content").getBytes(StandardCharsets.UTF_8)));
        });
        s.routes.put("files/exportword", r -> {
            r.user();
            String name = r.need("name") + ".docx";
            return shareUrl(r, r.state.storeAs(name, docx(r.need("content"))));
        });
    }

    // ---- folders ----

    private static Object folderList(Req r) {
        User u = r.user();
        int module = r.integer("module_id", 0);
        List<Folder> l = new ArrayList<>();
        if (module > 0) l.add(r.state.view(r.state.defaultFolder(u, module)));
        for (Folder f : r.state.folders.values()) {
            if (!l.isEmpty() && f == l.get(0)) continue;
            if (f.user_id == u.id && (module == 0 || f.module_id == module)) l.add(r.state.view(f));
        }
        return l;
    }

    private static String folderName(Req r, int module, int selfId) {
        String name = r.need("folder_name");
        if (name.length() > 20) throw new ApiError(422, "folder name is too long");
        for (Folder f : r.state.folders.values()) {
            if (f.user_id == r.user().id && f.module_id == module && f.folder_id != selfId && f.folder_name.equals(name)) {
                throw new ApiError(422, "a folder with this name already exists");
            }
        }
        return name;
    }

    private static Object createFolder(Req r) {
        User u = r.user();
        Folder f = new Folder();
        f.module_id = r.integer("module_id", 1);
        f.folder_name = folderName(r, f.module_id, 0);
        f.folder_id = r.state.nextId();
        f.user_id = u.id;
        f.created_at = State.now();
        f.updated_at = State.nowSeconds();
        r.state.folders.put(f.folder_id, f);
        return r.state.view(f);
    }

    // ---- documents ----

    /** A page of the folder's documents, newest first, after last_id (0 = from the top). */
    private static Object getFiles(Req r) {
        User u = r.user();
        int module = r.integer("module_id", 0);
        int folder = r.integer("folder_id", 0);
        int lastId = r.integer("last_id", 0);
        int size = Math.max(1, Math.min(100, r.integer("size", 16)));
        if (folder > 0) r.state.folder(u, folder);
        List<Doc> all = new ArrayList<>();
        for (Doc d : r.state.docs.values()) {
            if (d.user_id == u.id && d.folder_id == folder && (module == 0 || d.module_id == module)
                    && (lastId <= 0 || d.file_id < lastId)) {
                all.add(d);
            }
        }
        Collections.sort(all, (a, b) -> b.file_id - a.file_id);
        List<Doc> page = new ArrayList<>();
        for (Doc d : all.subList(0, Math.min(size, all.size()))) page.add(r.state.view(d));
        return Server.map("files", page, "last_id", page.isEmpty() ? lastId : page.get(page.size() - 1).file_id);
    }

    private static Object getFilesList(Req r) {
        Doc d = r.state.view(r.state.doc(r.user(), r.integer("file_id", 0)));
        List<Page> pages = r.state.pagesOf(d.file_id);
        return Server.map("file_id", d.file_id, "folder_id", d.folder_id, "module_id", d.module_id, "file_name", d.file_name,
                "first_file_path", d.first_file_path, "counts", d.counts, "lists", Server.map("total", pages.size(), "data", pages));
    }

    /** With file_list_id: deletes those pages of file_id. Without: deletes the documents in file_id. */
    private static Object delete(Req r) {
        User u = r.user();
        List<Integer> pageIds = r.ints("file_list_id");
        if (pageIds.isEmpty()) {
            for (int id : r.ints("file_id")) {
                r.state.doc(u, id);
                r.state.deleteDoc(id);
            }
            return "ok";
        }
        for (int id : pageIds) {
            Page p = r.state.page(u, id);
            r.state.pages.remove(id);
            if (r.state.pagesOf(p.file_id).isEmpty()) r.state.deleteDoc(p.file_id);
        }
        return "ok";
    }

    private static Object copyOrMoveDocs(Req r, boolean move) {
        User u = r.user();
        Folder target = r.state.folder(u, r.integer("new_folder_id", 0));
        List<Integer> ids = r.ints("file_ids");
        if (ids.isEmpty()) throw new ApiError(422, "file_ids is required");
        for (int id : ids) {
            Doc d = r.state.doc(u, id);
            if (move) {
                d.folder_id = target.folder_id;
                d.module_id = target.module_id;
                d.updated_at = State.now();
                continue;
            }
            Doc c = newDoc(r, u, target.module_id, target.folder_id, d.file_name);
            for (Page p : r.state.pagesOf(d.file_id)) copyPage(r, p, c.file_id);
        }
        return "ok";
    }

    private static Object copyOrMovePages(Req r, boolean move) {
        User u = r.user();
        Doc target = r.state.doc(u, r.integer("new_file_id", 0));
        List<Integer> ids = r.ints("ids");
        if (ids.isEmpty()) throw new ApiError(422, "ids is required");
        for (int id : ids) {
            Page p = r.state.page(u, id);
            if (!move) {
                copyPage(r, p, target.file_id);
                continue;
            }
            int from = p.file_id;
            r.state.pages.remove(p.id);   // re-put: a moved page goes to the end of the target
            p.file_id = target.file_id;
            p.updated_at = State.now();
            r.state.pages.put(p.id, p);
            if (r.state.pagesOf(from).isEmpty()) r.state.deleteDoc(from);
        }
        target.updated_at = State.now();
        return "ok";
    }

    private static Doc newDoc(Req r, User u, int module, int folder, String name) {
        if (folder > 0) module = r.state.folder(u, folder).module_id;
        else folder = r.state.defaultFolder(u, module).folder_id;
        Doc d = new Doc();
        d.file_id = r.state.nextId();
        d.user_id = u.id;
        d.module_id = module;
        d.folder_id = folder;
        d.file_name = name;
        d.created_at = d.updated_at = State.now();
        r.state.docs.put(d.file_id, d);
        return d;
    }

    private static Page newPage(Req r, Doc d, String filePath, String picturePath) {
        Page p = new Page();
        p.id = r.state.nextId();
        p.file_id = d.file_id;
        p.user_id = d.user_id;
        p.file_path = filePath;
        p.picture_path = picturePath == null || picturePath.isEmpty() ? filePath : picturePath;
        p.file_list_name = d.file_name + "-" + (r.state.pagesOf(d.file_id).size() + 1);
        p.file_text = "";
        p.position = "";
        p.created_at = p.updated_at = State.now();
        r.state.pages.put(p.id, p);
        d.updated_at = p.created_at;
        return p;
    }

    private static void copyPage(Req r, Page p, int docId) {
        Page c = newPage(r, r.state.docs.get(docId), p.file_path, p.picture_path);
        c.file_text = p.file_text;
        c.file_text_status = p.file_text_status;
        c.position = p.position;
    }

    private static Map<String, Object> saved(Page p, Doc d) {
        return Server.map("id", p.id, "files_id", d.file_id, "folder_id", d.folder_id);
    }

    private static int intOf(Map<String, Object> m, String k) {
        Integer i = Server.toInt(m.get(k));
        return i == null ? 0 : i;
    }

    /**
     * pics: JSON array of {module_id, folder_id, file_id, file_name, file_path, picture_path}.
     * Entries with a file_id are added to that document; the others go into one new document.
     */
    private static Object savePicture(Req r) {
        User u = r.user();
        List<Map<String, Object>> pics = r.objects("pics");
        if (pics.isEmpty()) throw new ApiError(422, "pics is empty");
        for (Map<String, Object> m : pics) {
            if (m.get("file_path") == null || String.valueOf(m.get("file_path")).isEmpty()) throw new ApiError(422, "file_path is required");
            if (intOf(m, "file_id") > 0) r.state.doc(u, intOf(m, "file_id"));
        }
        Doc fresh = null;
        Doc last = null;
        Page first = null;
        for (Map<String, Object> m : pics) {
            Object path = m.get("file_path");
            Doc d;
            if (intOf(m, "file_id") > 0) {
                d = r.state.doc(u, intOf(m, "file_id"));
            } else if (fresh != null) {
                d = fresh;
            } else {
                Object name = m.get("file_name");
                int module = intOf(m, "module_id");
                d = fresh = newDoc(r, u, module > 0 ? module : 2, intOf(m, "folder_id"),
                        name == null || String.valueOf(name).isEmpty() ? "扫描文件 " + State.now() : String.valueOf(name));
            }
            Object pic = m.get("picture_path");
            Page p = newPage(r, d, String.valueOf(path), pic == null ? null : String.valueOf(pic));
            if (first == null) first = p;
            last = d;
        }
        return saved(first, last);
    }

    /** One OCR'd page: url (image), res (text); into files_id if given, else a new document. */
    private static Object saveWords(Req r) {
        User u = r.user();
        String url = r.need("url");
        int docId = r.integer("files_id", 0);
        Doc d = docId > 0 ? r.state.doc(u, docId)
                : newDoc(r, u, r.integer("module_id", 1), r.integer("folder_id", 0), "文字识别 " + State.now());
        Page p = newPage(r, d, url, url);
        p.file_text = r.str("res") == null ? "" : r.str("res");
        p.file_text_status = p.file_text.isEmpty() ? 0 : 1;
        return saved(p, d);
    }

    // ---- translation, speech, exports ----

    private static final Map<String, String> APERTIUM = new HashMap<>();

    static {
        String[] codes = {"en", "eng", "es", "spa", "fr", "fra", "ca", "cat", "pt", "por", "it", "ita", "de", "deu",
                "nl", "nld", "ro", "ron", "gl", "glg", "eu", "eus", "oc", "oci", "ru", "rus", "uk", "ukr"};
        for (int i = 0; i < codes.length; i += 2) APERTIUM.put(codes[i], codes[i + 1]);
    }

    private static LanguageDetector detector;

    /**
     * The language of the text by optimaize's n-gram profiles ("zh-CHS" for Chinese); when no
     * language reaches 0.9, "zh-CHS" for text with Chinese characters, else "en".
     */
    private static synchronized String detect(String text) throws IOException {
        if (detector == null) {
            detector = LanguageDetectorBuilder.create(NgramExtractors.standard()).minimalConfidence(0.9)
                    .withProfiles(new LanguageProfileReader().readAllBuiltIn()).build();
        }
        Optional<LdLocale> found = detector.detect(CommonTextObjectFactories.forDetectingShortCleanText().forText(text));
        if (found.isPresent()) return found.get().getLanguage().equals("zh") ? "zh-CHS" : found.get().getLanguage();
        return text.matches("(?s).*[\\u4e00-\\u9fff].*") ? "zh-CHS" : "en";
    }

    private static Object translate(Req r) throws IOException {
        r.user();
        String text = r.need("content");
        String from = r.str("lang_from") == null || "auto".equals(r.str("lang_from")) ? detect(text) : r.str("lang_from");
        String to = r.str("lang_to") == null ? "en" : r.str("lang_to");
        String translation;
        if (from.equals(to)) {
            translation = text;
        } else {
            String a = APERTIUM.get(from);
            String b = APERTIUM.get(to);
            String out = a == null || b == null ? null : State.run(text, "apertium", "-u", a + "-" + b);
            if (out == null) throw new ApiError(422, "translation pair not available");
            translation = out.trim();
        }
        return Server.map("translation", translation, "speakUrl", speak(r, text, from), "tSpeakUrl", speak(r, translation, to));
    }

    /** A wav of the text from espeak-ng served by this server, or null without espeak-ng. */
    private static String speak(Req r, String text, String lang) throws IOException {
        Path wav = r.state.newTempFile(".wav");
        String voice = lang.startsWith("zh") ? "cmn" : lang;
        if (State.run(null, "espeak-ng", "-v", voice, "-w", wav.toString(), text) == null
                && State.run(null, "espeak-ng", "-w", wav.toString(), text) == null) {
            Files.delete(wav);
            return null;
        }
        byte[] b = Files.readAllBytes(wav);
        Files.delete(wav);
        return r.fileUrl(r.state.storeFile(b, "speak.wav"));
    }

    private static Map<String, Object> shareUrl(Req r, String stored) {
        return Server.map("url", r.fileUrl(stored), "name", stored);
    }

    /** A Word document (Apache POI): one paragraph per line of the text. */
    static byte[] docx(String text) throws IOException {
        // POI logs through the Log4j API; without a provider it complains once on stderr.
        if (System.getProperty("log4j2.loggerContextFactory") == null) {
            System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        }
        try (XWPFDocument doc = new XWPFDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            for (String line : text.split("\r?\n", -1)) {
                doc.createParagraph().createRun().setText(line.replaceAll("[\\x00-\\x08\\x0b\\x0c\\x0e-\\x1f]", ""));
            }
            doc.write(out);
            return out.toByteArray();
        }
    }
}
