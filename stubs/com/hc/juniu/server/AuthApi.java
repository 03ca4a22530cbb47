/*
 * Stand-in for the app's server, which can't be had: the auth/ endpoints (SMS codes, logins,
 * password, mobile change, profile, avatar, messages, feedback, version), computed from State.
 */
package com.hc.juniu.server;

import com.hc.juniu.server.Server.ApiError;
import com.hc.juniu.server.Server.Req;
import com.hc.juniu.server.State.User;

import java.util.*;

final class AuthApi {

    static void register(Server s) {
        s.routes.put("auth/getsmscode", r -> {
            r.state.issueCode(mobile(r));
            return "sent";
        });
        s.routes.put("auth/login", AuthApi::login);
        s.routes.put("auth/pwdlogin", AuthApi::pwdLogin);
        s.routes.put("auth/setpwd", AuthApi::setPwd);
        s.routes.put("auth/editmobile", AuthApi::editMobile);
        s.routes.put("auth/getuserinfo", AuthApi::userInfo);
        s.routes.put("auth/editname", r -> {
            String name = r.need("name");
            if (name.length() > 10) throw new ApiError(422, "name is too long");
            r.user().name = name;
            return "ok";
        });
        s.routes.put("auth/editface", r -> {
            User u = r.user();
            List<Server.Upload> l = r.files("face");
            if (l.isEmpty()) throw new ApiError(422, "face is required");
            u.face = r.fileUrl(r.state.storeFile(l.get(0).bytes, l.get(0).filename));
            return u.face;
        });
        s.routes.put("auth/logout", r -> {
            r.user().token = null;
            return "ok";
        });
        s.routes.put("auth/messagelist", AuthApi::messages);
        s.routes.put("auth/feedback", AuthApi::feedback);
        s.routes.put("auth/checkversion", r -> r.state.version);
    }

    private static String mobile(Req r) {
        String m = r.need("mobile");
        if (!m.matches("1\\d{10}")) throw new ApiError(422, "invalid mobile number");
        return m;
    }

    private static Map<String, Object> token(Req r, User u) {
        u.token = r.state.newToken();
        return Server.map("token_type", u.tokenType, "access_token", u.token, "mobile", u.mobile, "user_id", u.id);
    }

    /** SMS login; a new mobile number registers a user. */
    private static Object login(Req r) {
        String mobile = mobile(r);
        r.state.useCode(mobile, r.need("code"));
        User u = r.state.userByMobile(mobile);
        return token(r, u != null ? u : r.state.createUser(mobile));
    }

    private static Object pwdLogin(Req r) {
        String mobile = mobile(r);
        String password = r.need("password");
        User u = r.state.userByMobile(mobile);
        if (u == null) throw new ApiError(404, "account not found");
        if (u.passwordHash == null) throw new ApiError(422, "no password set, log in with a code");
        if (!u.passwordHash.equals(State.hash(password))) throw new ApiError(422, "wrong password");
        return token(r, u);
    }

    /** Sets or resets the password with an SMS code; a new mobile number registers a user. */
    private static Object setPwd(Req r) {
        String mobile = mobile(r);
        String password = r.need("password");
        if (password.length() < 6 || password.length() > 20) throw new ApiError(422, "password must be 6-20 characters");
        r.state.useCode(mobile, r.need("code"));
        User u = r.state.userByMobile(mobile);
        if (u == null) u = r.state.createUser(mobile);
        u.passwordHash = State.hash(password);
        return "ok";
    }

    /**
     * Without sign: checks the code sent to the current mobile and answers a sign for step two.
     * With sign: checks the sign and the code sent to the new mobile, then binds it.
     */
    private static Object editMobile(Req r) {
        User u = r.user();
        String mobile = mobile(r);
        String sign = r.str("sign");
        if (sign == null || sign.isEmpty()) {
            if (!mobile.equals(u.mobile)) throw new ApiError(422, "this is not your current mobile number");
            r.state.useCode(mobile, r.need("code"));
            u.sign = r.state.newToken();
            u.signUntil = System.currentTimeMillis() + 30 * 60 * 1000L;
            return Server.map("sign", u.sign);
        }
        if (!sign.equals(u.sign) || u.signUntil < System.currentTimeMillis()) throw new ApiError(422, "please verify your current mobile number again");
        User other = r.state.userByMobile(mobile);
        if (other != null && other != u) throw new ApiError(422, "this mobile number is already bound");
        r.state.useCode(mobile, r.need("code"));
        u.mobile = mobile;
        u.sign = null;
        return "ok";
    }

    private static Object userInfo(Req r) {
        User u = r.user();
        int docs = 0;
        for (State.Doc d : r.state.docs.values()) {
            if (d.user_id == u.id) docs++;
        }
        boolean unread = false;
        for (State.Message m : r.state.messages) {
            if ((m.user_id == u.id || m.user_id == 0) && !m.read) unread = true;
        }
        Map<String, Object> level = Server.map("level_str", docs < 10 ? "LV1" : docs < 50 ? "LV2" : "LV3", "level_logo", null);
        return Server.map("user_id", u.id, "name", u.name, "mobile", u.mobile, "face", u.face == null ? "" : u.face,
                "message_status", unread ? 1 : 0, "levelInfo", level);
    }

    /** The user's messages, newest first; reading them marks them read. */
    private static Object messages(Req r) {
        User u = r.user();
        List<State.Message> l = new ArrayList<>();
        for (State.Message m : r.state.messages) {
            if (m.user_id == u.id || m.user_id == 0) {
                m.read = true;
                l.add(m);
            }
        }
        Collections.reverse(l);
        return l;
    }

    private static Object feedback(Req r) throws Exception {
        String comment = r.need("comment");
        String email = r.str("email");
        if (email != null && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(422, "invalid email");
        }
        User u = r.optionalUser();
        List<String> files = new ArrayList<>();
        for (Server.Upload up : r.files("files")) files.add(r.fileUrl(r.state.storeFile(up.bytes, up.filename)));
        r.state.feedback.add(Server.map("user_id", u == null ? 0 : u.id, "comment", comment, "email", email,
                "files", files, "created_at", State.now()));
        if (u != null) r.state.addMessage(u.id, "反馈已收到", "感谢您的反馈：" + comment);
        return "ok";
    }
}
