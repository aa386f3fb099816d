/*
 * Persists the SDK's login and account state in one SharedPreferences store named by SP_NAME,
 * through static get, set and remove methods that each reach SPUtils with the application context.
 * Most values sit under fixed keys. The real-name, ID card, age and phone-binding values are per
 * user, keyed by a fixed prefix joined directly to the user name. Saved accounts live as one JSON
 * array under loginUserList: setLoginUser reads the list through getLoginUserList, adds or
 * replaces one entry and writes the whole array back. Both ends pass passwords through
 * Utils.passwordEncrypt and passwordDecrypt, and clear wipes every key at once.
 */
package com.cy.yyjia.sdk.model;

import android.content.Context;
import android.text.TextUtils;

import com.cy.yyjia.sdk.utils.SPUtils;
import com.cy.yyjia.sdk.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SPModel {

    // 操作SP的xml
    private static final String SP_NAME = "yyj_sdk_sp";

    /**
     * 保存登录的状态
     */
    public static void setLoginStatus(Context context, boolean flag) {
        // Each accessor here hands SPUtils the application context, so passing an Activity or the
        // application reaches the same store.
        SPUtils.getInstance(context.getApplicationContext(), SP_NAME).put("isLogin", flag);
    }

    /**
     * 得到登录的状态
     */
    public static boolean getLoginStatus(Context context) {
        // Defaults to false, so a fresh install or a cleared store reads as logged out.
        return SPUtils.getInstance(context.getApplicationContext(), SP_NAME).getBoolean("isLogin", false);
    }


    /**
     * 保存到本地cookies里面
     */
    public static void setCookies(Context context, String cookies) {
        SPUtils.getInstance(context.getApplicationContext(), SP_NAME).put("cookies", cookies);
    }

    /**
     * 从本地拿到cookies
     */
    public static String getCookies(Context context) {
        return SPUtils.getInstance(context.getApplicationContext(), SP_NAME).getString("cookies");
    }

    /**
     * 保存SessionId到本地
     */
    public static void setSessionId(Context context, String SessionId) {
        SPUtils.getInstance(context.getApplicationContext(), SP_NAME).put("sessionId", SessionId);
    }

    /**
     * 从本地拿到SessionId
     */
    public static String getSessionId(Context context) {
        return SPUtils.getInstance(context.getApplicationContext(), SP_NAME).getString("sessionId", "");
    }

    /**
     * 保存Uid到本地
     */
    public static void setUid(Context context, String uid) {
        SPUtils.getInstance(context.getApplicationContext(), SP_NAME).put("uid", uid);
    }

    /**
     * 从本地拿到Uid
     */
    public static String getUid(Context context) {
        return SPUtils.getInstance(context.getApplicationContext(), SP_NAME).getString("uid", "");
    }

    /**
     * 保存账号ID到本地
     */
    public static void setAccountId(Context context, String uid) {
        // The parameter is named uid but holds the account ID; it is stored under account_id,
        // apart from the uid key written by setUid.
        SPUtils.getInstance(context.getApplicationContext(), SP_NAME).put("account_id", uid);
    }

    /**
     * 从本地拿到账号ID
     */
    public static String getAccountId(Context context) {
        return SPUtils.getInstance(context.getApplicationContext(), SP_NAME).getString("account_id", "");
    }

    /**
     * 移除所有的用户的用户名
     */
    public static void removeAllUserName(Context context) {
        // Removes only the JSON array under loginUserList; the username_N keys that
        // getLoginUserList writes stay in the store.
        SPUtils.getInstance(context.getApplicationContext(), SP_NAME).remove("loginUserList");
    }

    /**
     * 按键移除保存的用户名
     */
    public static void removeUserByUserName(Context context, String username) {
        // The argument is the key itself, not a value to search for, so it pairs with the
        // username_N keys written by getLoginUserList, e.g. username_0.
        SPUtils.getInstance(context.getApplicationContext(), SP_NAME).remove(username);
    }

    /**
     * 按键保存用户名
     */
    public static void setUserNameByUser(Context context, String username, String userName) {
        // First argument is the key and second the stored name; getLoginUserList calls this with
        // keys username_0, username_1 and so on.
        SPUtils.getInstance(context.getApplicationContext(), SP_NAME).put(username, userName);
    }

    /**
     * 按键获得用户名
     */
    public static String getUserNameByUser(Context context, String userName) {
        return SPUtils.getInstance(context.getApplicationContext(), SP_NAME).getString(userName, "");
    }

    /**
     * 移除用户的用户名
     */
    public static void removeUserName(Context context) {
        SPUtils.getInstance(context.getApplicationContext(), SP_NAME).remove("userName");
    }

    /**
     * 保存用户的用户名到本地
     */
    public static void setUserName(Context context, String name) {
        SPUtils.getInstance(context.getApplicationContext(), SP_NAME).put("userName", name);
    }

    /**
     * 从本地拿到用户的用户名
     */
    public static String getUserName(Context context) {
        return SPUtils.getInstance(context.getApplicationContext(), SP_NAME).getString("userName", "");
    }

    /**
     * 移除用户的密码
     */
    public static void removeUserPassword(Context context) {
        SPUtils.getInstance(context.getApplicationContext(), SP_NAME).remove("password");
    }

    /**
     * 保存用户的密码到本地
     */
    public static void setPassword(Context context, String password) {
        // The plain password goes through Utils.passwordEncrypt before storage and getPassword
        // reverses it with passwordDecrypt, so the two must change together.
        SPUtils.getInstance(context.getApplicationContext(), SP_NAME).put("password", Utils.passwordEncrypt(password));
    }

    /**
     * 从本地拿到用户的密码
     */
    public static String getPassword(Context context) {
        // A missing key gives an empty string, which is still passed to passwordDecrypt.
        return Utils.passwordDecrypt(SPUtils.getInstance(context.getApplicationContext(), SP_NAME).getString("password", ""));
    }

    /**
     * 保存自动登录到本地
     */
    public static void setAutoLoginStatus(Context context, boolean isAutoLogin) {
        SPUtils.getInstance(context.getApplicationContext(), SP_NAME).put("isAutoLogin", isAutoLogin);
    }

    /**
     * 获得自动登录的状态
     */
    public static boolean getAutoLoginStatus(Context context) {
        // Defaults to true: auto login counts as on until setAutoLoginStatus(false) has been
        // saved.
        return SPUtils.getInstance(context.getApplicationContext(), SP_NAME).getBoolean("isAutoLogin", true);
    }

    /**
     * 保存账号、密码到本地
     */
    public static void setLoginUser(Context context, String userName, String password) {
        // Reads the current list first, so saving one account keeps every other account already
        // stored.
        LinkedHashMap<String, String> loginUserList = getLoginUserList(context);
        // A new name is appended at the end; for a name already present, LinkedHashMap replaces
        // the password but keeps the entry's old position.
        loginUserList.put(userName, password);
        String json = "[";
        // Walks the entries from first to last, so the JSON array keeps the map's order and
        // getLoginUserList reads them back in the same order.
        ListIterator<Map.Entry<String, String>> iterator = new ArrayList<>(loginUserList.entrySet()).listIterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            // The name is escaped and quoted by JSONObject.quote; the password goes through
            // passwordEncrypt because getLoginUserList decrypts each one on read. Each object is
            // followed by a comma.
            json = json + "{\"userName\":" + JSONObject.quote(entry.getKey()) + ",\"password\":\"" + Utils.passwordEncrypt(entry.getValue()) + "\"},";
        }
        // The map holds at least the entry just put, so the string always ends with a comma here;
        // dropping it gives a valid array, e.g. for users a and b the result is
        // [{...a...},{...b...}].
        json = json.substring(0, json.length() - 1);
        json += "]";
        // The whole array is rewritten on each save; no single entry is updated in place.
        SPUtils.getInstance(context.getApplicationContext(), SP_NAME).put("loginUserList", json);
    }

    /**
     * 从本地拿到账号、密码
     */
    public static LinkedHashMap<String, String> getLoginUserList(Context context) {
        // Missing or empty data skips parsing and returns an empty map.
        String json = SPUtils.getInstance(context.getApplicationContext(), SP_NAME).getString("loginUserList", "");
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jo = jsonArray.getJSONObject(i);
                    String userName = jo.getString("userName");
                    // Side effect on every read: the raw name at index i is saved under username_i
                    // before the length check, so names filtered out below still get a key.
                    setUserNameByUser(context, "username_" + i, userName);
                    String password = Utils.passwordDecrypt(jo.getString("password"));
                    // Only names of 1 to 24 characters enter the map; a 25-character name is left
                    // out, and the next setLoginUser rewrites the array from this map without it.
                    if (userName.length() < 25 && userName.length() > 0) {
                        // A name repeated in the array keeps its first position and takes the
                        // later password.
                        map.put(userName, password);
                    }
                }
            } catch (JSONException e) {
                // On malformed JSON the exception is printed and the entries read before the bad
                // element are still returned.
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * 保存是否第三方登录到本地
     */
    public static void setThirdLogin(Context context, boolean isThirdLogin) {
        SPUtils.getInstance(context.getApplicationContext(), SP_NAME).put("isThirdLogin", isThirdLogin);
    }

    /**
     * 获得是否第三方登录的状态
     */
    public static boolean isThirdLogin(Context context) {
        // Defaults to true, so a store without this key reports a third-party login.
        return SPUtils.getInstance(context.getApplicationContext(), SP_NAME).getBoolean("isThirdLogin", true);
    }

    /**
     * 保存是否已实名认证到本地
     */
    public static void setAuthentication(Context context, boolean isAuthentication, String userName) {
        // The key is the prefix joined to the name with no separator, e.g. user bob gives
        // real_name_authenticationbob; the other per-user accessors below follow the same pattern.
        SPUtils.getInstance(context.getApplicationContext(), SP_NAME).put("real_name_authentication" + userName, isAuthentication);
    }

    /**
     * 获得是否已实名认证的状态
     */
    public static boolean isAuthentication(Context context, String userName) {
        return SPUtils.getInstance(context.getApplicationContext(), SP_NAME).getBoolean("real_name_authentication" + userName, false);
    }

    /**
     * 保存身份证到本地
     */
    public static void setIDCard(Context context, String IDCard, String userName) {
        SPUtils.getInstance(context.getApplicationContext(), SP_NAME).put("authentication_id_card" + userName, IDCard);
    }

    /**
     * 获得本地的身份证号码
     */
    public static String getIDCard(Context context, String userName) {
        return SPUtils.getInstance(context.getApplicationContext(), SP_NAME).getString("authentication_id_card" + userName);
    }

    /**
     * 保存真实姓名到本地
     */
    public static void setRealName(Context context, String realName, String userName) {
        SPUtils.getInstance(context.getApplicationContext(), SP_NAME).put("authentication_real_name" + userName, realName);
    }

    /**
     * 获得本地的真实姓名
     */
    public static String getRealName(Context context, String userName) {
        return SPUtils.getInstance(context.getApplicationContext(), SP_NAME).getString("authentication_real_name" + userName);
    }

    /**
     * 保存是否绑定手机到本地
     */
    public static void setBindingPhone(Context context, boolean isBindingPhone, String userName) {
        SPUtils.getInstance(context.getApplicationContext(), SP_NAME).put("binding_phone" + userName, isBindingPhone);
    }

    /**
     * 获得本地是否绑定手机
     */
    public static boolean isBindingPhone(Context context, String userName) {
        return SPUtils.getInstance(context.getApplicationContext(), SP_NAME).getBoolean("binding_phone" + userName, false);
    }

    /**
     * 保存年龄到本地
     */
    public static void setAge(Context context, String age, String userName) {
        // Age is stored and returned as a string, not a number.
        SPUtils.getInstance(context.getApplicationContext(), SP_NAME).put("authentication_age" + userName, age);
    }

    /**
     * 获得本地的年龄
     */
    public static String getAge(Context context, String userName) {
        return SPUtils.getInstance(context.getApplicationContext(), SP_NAME).getString("authentication_age" + userName);
    }

    /**
     * 清除SP中的数据
     */
    public static void clear(Context context) {
        // Clears the SP_NAME store that every other accessor here writes.
        SPUtils.getInstance(context.getApplicationContext(), SP_NAME).clear();
    }

    /**
     * 保存是否同意协议到本地
     */
    public static void setIsAgree(Context context, boolean isAgree) {
        SPUtils.getInstance(context.getApplicationContext(), SP_NAME).put("isAgree", isAgree);
    }

    /**
     * 获得是否同意协议的状态
     */
    public static boolean getIsAgree(Context context) {
        // Defaults to false, so agreement counts only after setIsAgree(true) has been saved.
        return SPUtils.getInstance(context.getApplicationContext(), SP_NAME).getBoolean("isAgree", false);
    }
}
