/*
 * Stand-in for the app's server, which can't be had: the in-memory state of one run (users, SMS
 * codes, tokens, folders, documents, pages, messages, feedback, reports, search counts, version)
 * and the files it stores and serves. Field names of the records are the JSON names the app reads.
 */
package com.hc.juniu.server;

import java.io.*;
import java.nio.file.*;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.*;

final class State {

    static final class User {
        int id;
        String mobile, name, face, passwordHash, tokenType = "Bearer", token, sign;
        long signUntil;
    }

    static final class Folder {
        int folder_id, user_id, module_id;
        String folder_name;
        int encrypt_status, counts, revoked;
        String created_at;
        long updated_at;
    }

    static final class Doc {
        int file_id, user_id, module_id, folder_id;
        String file_name, first_file_id, first_file_path;
        int encrypt_status, counts, revoked;
        String created_at, updated_at;
    }

    static final class Page {
        int id, file_id, user_id;
        String file_list_name, file_path;
        int file_text_status;
        String file_text, picture_path, position;
        int encrypt_status, revoked;
        String created_at, updated_at;
    }

    static final class Message {
        int id;
        String title, content, created_at;
        transient int user_id;
        transient boolean read;
    }

    final SecureRandom random = new SecureRandom();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, String[]> codes = new HashMap<>();   // mobile → {code, valid-until millis}
    final Map<Integer, Folder> folders = new LinkedHashMap<>();
    final Map<Integer, Doc> docs = new LinkedHashMap<>();
    final Map<Integer, Page> pages = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final Map<String, Integer> searchCounts = new HashMap<>();
    final Map<String, String> version = new LinkedHashMap<>();
    private final Map<String, Path> stored = new HashMap<>();
    private final Path dir;
    private int lastId;

    State() throws IOException {
        dir = Files.createTempDirectory("juniu-server");
        version.put("version", "1.0.0");
        version.put("url", null);
        version.put("content", "首个版本");
    }

    int nextId() {
        return ++lastId;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- users ----

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) return u;
        }
        return null;
    }

    User userByToken(String type, String token) {
        for (User u : users.values()) {
            if (u.token != null && u.token.equals(token) && u.tokenType.equalsIgnoreCase(type)) return u;
        }
        return null;
    }

    User createUser(String mobile) {
        User u = new User();
        u.id = nextId();
        u.mobile = mobile;
        u.name = "用户" + mobile.substring(mobile.length() - 4);
        users.put(u.id, u);
        addMessage(u.id, "欢迎", "欢迎使用巨牛扫描");
        return u;
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return hex(b);
    }

    static String hash(String s) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(s.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 6-digit code for the mobile, valid 10 minutes; it replaces any earlier one. */
    String issueCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(10))});
        System.out.println("[server] sms code for " + mobile + ": " + code);
        return code;
    }

    /** Checks and uses up the mobile's code. */
    void useCode(String mobile, String code) {
        String[] c = codes.get(mobile);
        if (c == null || Long.parseLong(c[1]) < System.currentTimeMillis()) throw new Server.ApiError(422, "please get a verification code first");
        if (!c[0].equals(code == null ? "" : code.trim())) throw new Server.ApiError(422, "wrong verification code");
        codes.remove(mobile);
    }

    void addMessage(int userId, String title, String content) {
        Message m = new Message();
        m.id = nextId();
        m.user_id = userId;
        m.title = title;
        m.content = content;
        m.created_at = now();
        messages.add(m);
    }

    // ---- folders, documents, pages ----

    Folder folder(User u, int id) {
        Folder f = folders.get(id);
        if (f == null || f.user_id != u.id) throw new Server.ApiError(404, "folder not found");
        return f;
    }

    static final String DEFAULT_FOLDER = "默认";

    /** The user's default folder of the module, made on first use; documents saved without a folder go there. */
    Folder defaultFolder(User u, int module) {
        for (Folder f : folders.values()) {
            if (f.user_id == u.id && f.module_id == module && f.folder_name.equals(DEFAULT_FOLDER)) return f;
        }
        Folder f = new Folder();
        f.folder_id = nextId();
        f.user_id = u.id;
        f.module_id = module;
        f.folder_name = DEFAULT_FOLDER;
        f.created_at = now();
        f.updated_at = nowSeconds();
        folders.put(f.folder_id, f);
        return f;
    }

    Doc doc(User u, int id) {
        Doc d = docs.get(id);
        if (d == null || d.user_id != u.id) throw new Server.ApiError(404, "file not found");
        return d;
    }

    Page page(User u, int id) {
        Page p = pages.get(id);
        if (p == null || p.user_id != u.id) throw new Server.ApiError(404, "page not found");
        return p;
    }

    List<Page> pagesOf(int docId) {
        List<Page> l = new ArrayList<>();
        for (Page p : pages.values()) {
            if (p.file_id == docId) l.add(p);
        }
        return l;
    }

    /** The document with its page count and first page filled in. */
    Doc view(Doc d) {
        List<Page> l = pagesOf(d.file_id);
        d.counts = l.size();
        d.first_file_id = l.isEmpty() ? null : String.valueOf(l.get(0).id);
        d.first_file_path = l.isEmpty() ? "" : l.get(0).file_path;
        return d;
    }

    /** The folder with its document count filled in. */
    Folder view(Folder f) {
        int n = 0;
        for (Doc d : docs.values()) {
            if (d.folder_id == f.folder_id && d.user_id == f.user_id) n++;
        }
        f.counts = n;
        return f;
    }

    void deleteDoc(int docId) {
        docs.remove(docId);
        pages.values().removeIf(p -> p.file_id == docId);
    }

    // ---- stored files ----

    /** Stores bytes under a fresh name keeping the original's extension; returns the name. */
    String storeFile(byte[] bytes, String original) throws IOException {
        String ext = "";
        if (original != null) {
            int dot = original.lastIndexOf('.');
            if (dot >= 0 && original.length() - dot <= 6) ext = original.substring(dot).toLowerCase();
        }
        return storeAs("u" + nextId() + "-" + Long.toHexString(random.nextLong() & 0xffffffL) + ext, bytes);
    }

    /** Stores bytes under the given name (made safe and unique); returns the name. */
    String storeAs(String name, byte[] bytes) throws IOException {
        name = name.replaceAll("[\\\\/:*?\"<>|!\\s]+", "_");
        if (stored.containsKey(name)) name = nextId() + "-" + name;
        Path p = dir.resolve(name);
        Files.write(p, bytes);
        stored.put(name, p);
        return name;
    }

    Path newTempFile(String suffix) throws IOException {
        return Files.createTempFile(dir, "tmp", suffix);
    }

    Path file(String name) {
        return stored.get(name);
    }

    void deleteFiles() {
        File[] l = dir.toFile().listFiles();
        if (l != null) {
            for (File f : l) f.delete();
        }
        dir.toFile().delete();
    }

    /** Runs a program with the given stdin; returns its stdout, or null if it is missing or failed. */
    static String run(String stdin, String... cmd) {
        try {
            Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
            if (stdin != null) p.getOutputStream().write(stdin.getBytes("UTF-8"));
            p.getOutputStream().close();
            byte[] out = Server.readAll(p.getInputStream());
            if (!p.waitFor(60, TimeUnit.SECONDS)) {
                p.destroyForcibly();
                return null;
            }
            return p.exitValue() == 0 ? new String(out, "UTF-8") : null;
        } catch (IOException | InterruptedException e) {
            return null;
        }
    }
}
