/*
 * Single place that holds the SDK's state and runs its features. Game calls and bridge calls come
 * in on the main thread, build a parameter map and pass it to request; the Callback then writes
 * account data through SPModel or calls the matching listener. Login state, uid, token and
 * per-user real-name data are read back from SPModel on demand, while init results stay in
 * configInfo and Globals.GAME_ID. init must run first to set mContext, and some activity must be
 * known through init, onCreate or onResume before any dialog, toast or floating ball is shown.
 */
package com.cy.yyjia.sdk.center;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.Toast;

import com.cy.yyjia.sdk.constants.Config;
import com.cy.yyjia.sdk.constants.ConfigInfo;
import com.cy.yyjia.sdk.constants.Globals;
import com.cy.yyjia.sdk.dialog.AgreementDialog;
import com.cy.yyjia.sdk.dialog.LoginDialog;
import com.cy.yyjia.sdk.dialog.RealNameDialog;
import com.cy.yyjia.sdk.listener.AgreementDialogListener;
import com.cy.yyjia.sdk.listener.ChangePasswordListener;
import com.cy.yyjia.sdk.listener.ExitGameListener;
import com.cy.yyjia.sdk.listener.ExtraListener;
import com.cy.yyjia.sdk.listener.InitListener;
import com.cy.yyjia.sdk.listener.LoginListener;
import com.cy.yyjia.sdk.listener.LogoutListener;
import com.cy.yyjia.sdk.listener.PayListener;
import com.cy.yyjia.sdk.model.SPModel;
import com.cy.yyjia.sdk.utils.ResourceUtils;
import com.cy.yyjia.sdk.utils.Utils;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Core of the channel SDK. Requests go to Config.API_URL + "sdk/<name>" off the main thread and
 * their results come back on the main looper. Listeners are called only where set.
 */
public class SdkCenter {

    private static final String TAG = "YYJSDK";

    /**
     * Holder idiom: the JVM builds INSTANCE the first time getInstance touches this class, and
     * class initialisation locking makes that happen once across threads.
     */
    private static final class SingletonHolder {
        private static final SdkCenter INSTANCE = new SdkCenter();
    }

    public static SdkCenter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Assigned only by init and used for every SPModel call except in showFloatView, so calls made
     * before init hand SPModel a null context.
     */
    private Context mContext;
    /**
     * Activity that dialogs, toasts and the pay and exit alerts attach to; replaced by each
     * onCreate or onResume and by init when it gets an Activity, and null until one of those has
     * run.
     */
    private Activity mActivity;
    /**
     * When true, request logs each URL with its parameters and then the answer or error.
     */
    private boolean isDebug;
    /**
     * Filled by a successful init request; getConfigInfo hands out this same object, so callers
     * who kept it see the later fill.
     */
    private final ConfigInfo configInfo = new ConfigInfo();
    /**
     * The one floating ball, created on first showFloatView and attached to that activity's
     * content; set back to null by removeFloatView.
     */
    private ImageView floatView;

    /**
     * Any of these listeners may stay null; every place that calls one checks it first.
     */
    private InitListener initListener;
    private LoginListener loginListener;
    private LogoutListener logoutListener;
    private ExtraListener extraListener;
    private ExitGameListener exitGameListener;
    private PayListener payListener;
    private ChangePasswordListener changePasswordListener;

    /**
     * The answer of one request: data when the server's code is 1, else the reason.
     */
    private interface Callback {
        void onSuccess(JSONObject data);

        /**
         * msg is the server's msg field, "" when the answer has none, or the exception text when
         * the post or JSON parse failed.
         */
        void onError(String msg);
    }

    /**
     * Order matters: the context is stored first so SPModel calls work, then either the init
     * request runs for a user who already agreed or the agreement dialog opens. That dialog needs
     * an activity, so on the not-agreed path the context must be an Activity or one must have been
     * forwarded earlier.
     */
    public void init(Context context) {
        mContext = context;
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        if (SPModel.getIsAgree(context)) {
            requestLoginKeyParam();
        } else {
            // No listener is passed, so the dialog's buttons report to no one from this path.
            showAgreementDialog(mActivity, null);
        }
    }

    /**
     * Shown on the given activity's fragment manager under a fixed tag; the listener may be null.
     */
    public void showAgreementDialog(Activity activity, AgreementDialogListener listener) {
        AgreementDialog dialog = new AgreementDialog();
        dialog.setListener(listener);
        dialog.show(activity.getFragmentManager(), "yyj_sdk_agreement");
    }

    /**
     * Sends no fields of its own, so the form holds only appkey, time and sign. On success
     * Globals.GAME_ID and configInfo are filled before initListener runs, so the listener can read
     * them.
     */
    public void requestLoginKeyParam() {
        request("init", new LinkedHashMap<String, String>(), new Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                // optInt gives 0 and optString gives "" for a missing key, so a partial answer
                // still counts as success with blanks.
                Globals.GAME_ID = data.optInt("game_id");
                configInfo.setNotice(data.optString("notice"));
                configInfo.setNoticeUrl(data.optString("notice_url"));
                configInfo.setAgreement(data.optString("agreement"));
                configInfo.setQuickRes(data.optString("quick_res"));
                configInfo.setAutoPass(data.optString("auto_pass"));
                configInfo.setBindPhone(data.optString("bind_phone"));
                configInfo.setBindAuthentication(data.optString("bind_authentication"));
                if (initListener != null) {
                    initListener.onSuccess();
                }
            }

            @Override
            public void onError(String msg) {
                if (initListener != null) {
                    initListener.onError(msg);
                }
            }
        });
    }

    /**
     * The listener is copied into the dialog now, and the dialog uses that copy only for cancel;
     * success and error come later from requestLogin, which reads the loginListener field at
     * answer time.
     */
    public void login() {
        LoginDialog dialog = new LoginDialog();
        dialog.setListener(loginListener);
        dialog.show(mActivity.getFragmentManager(), "yyj_sdk_login");
    }

    /**
     * Sent by LoginDialog with a name and password that are both filled in.
     */
    public void requestLogin(final String userName, final String password) {
        // LinkedHashMap keeps insertion order, so the form lists these fields first and appkey,
        // time and sign last.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("username", userName);
        params.put("password", password);
        request("login", params, new Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                // The name the server returns, not the typed one, keys the per-user entries below,
                // and getUserName returns this same name, so the real-name getters find them.
                String name = data.optString("username");
                SPModel.setUid(mContext, data.optString("uid"));
                SPModel.setSessionId(mContext, data.optString("token"));
                SPModel.setUserName(mContext, name);
                // The typed password is kept so LoginDialog can prefill it next time.
                SPModel.setPassword(mContext, password);
                SPModel.setLoginUser(mContext, name, password);
                SPModel.setLoginStatus(mContext, true);
                SPModel.setAuthentication(mContext, data.optBoolean("authentication"), name);
                SPModel.setRealName(mContext, data.optString("real_name"), name);
                SPModel.setIDCard(mContext, data.optString("id_card"), name);
                SPModel.setAge(mContext, data.optString("age"), name);
                if (loginListener != null) {
                    loginListener.onSuccess();
                }
            }

            @Override
            public void onError(String msg) {
                if (loginListener != null) {
                    loginListener.onError(msg);
                }
            }
        });
    }

    /**
     * Purely local; no request is sent. A user not logged in gets onError. uid and token are
     * blanked, but the saved name and password stay, so LoginDialog still prefills them.
     */
    public void logout() {
        if (!SPModel.getLoginStatus(mContext)) {
            if (logoutListener != null) {
                logoutListener.onError();
            }
            return;
        }
        SPModel.setLoginStatus(mContext, false);
        SPModel.setUid(mContext, "");
        SPModel.setSessionId(mContext, "");
        if (logoutListener != null) {
            logoutListener.onSuccess();
        }
    }

    public void realNameAuthentication() {
        if (!SPModel.getLoginStatus(mContext)) {
            // Toast goes through mActivity, so an activity must be known even for this early exit.
            toast("请先登录");
            return;
        }
        new RealNameDialog().show(mActivity.getFragmentManager(), "yyj_sdk_real_name");
    }

    /**
     * Sent by RealNameDialog with both fields filled in.
     */
    public void requestRealName(final String realName, final String idCard) {
        // Captured before the request, so the answer is stored under the account that sent it even
        // if another login finishes in between.
        final String userName = getUserName();
        Map<String, String> params = userParams();
        params.put("real_name", realName);
        params.put("id_card", idCard);
        request("realname", params, new Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                // No listener hears about success; only SPModel changes. Authentication is set
                // true here rather than read from the answer, and only age comes from the server.
                SPModel.setAuthentication(mContext, true, userName);
                SPModel.setRealName(mContext, realName, userName);
                SPModel.setIDCard(mContext, idCard, userName);
                SPModel.setAge(mContext, data.optString("age"), userName);
            }

            @Override
            public void onError(String msg) {
                // Failure reaches the user only as a toast; the game gets no callback.
                toast(msg);
            }
        });
    }

    /**
     * Silently skipped when not logged in; the answer is only logged, so the game never learns the
     * result.
     */
    public void uploadRole(String roleId, String roleName, String roleLevel, String server) {
        if (!SPModel.getLoginStatus(mContext)) {
            return;
        }
        Map<String, String> params = userParams();
        params.put("role_id", roleId);
        params.put("role_name", roleName);
        params.put("role_level", roleLevel);
        params.put("server", server);
        request("role", params, new Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                Log.d(TAG, "uploadRole ok");
            }

            @Override
            public void onError(String msg) {
                Log.e(TAG, "uploadRole failed: " + msg);
            }
        });
    }

    public void pay(String server, String role, String goodsId, String goodsName, String money, String cpOrderId, String ext) {
        double amount;
        // money must parse to a number above zero: "6" passes, while "0", "-1", "abc" or null
        // (parseDouble throws on null) all end as 0 and fail. The server still receives the
        // original string, not the parsed value.
        try {
            amount = Double.parseDouble(money);
        } catch (Exception e) {
            amount = 0;
        }
        // Written as !(amount > 0) so that "NaN", which parses, also fails: NaN > 0 is false.
        if (!SPModel.getLoginStatus(mContext) || !(amount > 0)) {
            if (payListener != null) {
                payListener.onError();
            }
            return;
        }
        // final so the confirm handler can pass it on; nothing is sent until the user confirms.
        final Map<String, String> params = userParams();
        params.put("server", server);
        params.put("role", role);
        params.put("goods_id", goodsId);
        params.put("goods_name", goodsName);
        params.put("money", money);
        params.put("cp_order_id", cpOrderId);
        params.put("ext", ext);
        // Needs mActivity. Not cancelable, so back or an outside tap cannot close it: each showing
        // ends in exactly one of requestPay or onCancel.
        new AlertDialog.Builder(mActivity)
                .setMessage(goodsName + "\n" + money)
                .setCancelable(false)
                .setPositiveButton("支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPay(params);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (payListener != null) {
                            payListener.onCancel();
                        }
                    }
                })
                .show();
    }

    /**
     * A server code of 1 is not enough: data must also hold paid as true, otherwise onError. Any
     * server or network message is dropped, since PayListener.onError takes none.
     */
    private void requestPay(Map<String, String> params) {
        request("pay", params, new Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                // Checked once up front because every branch below calls the listener.
                if (payListener == null) {
                    return;
                }
                if (data.optBoolean("paid")) {
                    payListener.onSuccess(data.optString("amount"), data.optString("time"));
                } else {
                    payListener.onError();
                }
            }

            @Override
            public void onError(String msg) {
                if (payListener != null) {
                    payListener.onError();
                }
            }
        });
    }

    /**
     * Needs a login. The view is built once and added to the content of the activity passed that
     * time; later calls, whatever activity they pass, only make that first view visible again
     * until removeFloatView drops it.
     */
    public void showFloatView(Activity activity) {
        if (!SPModel.getLoginStatus(activity)) {
            return;
        }
        if (floatView == null) {
            floatView = new ImageView(activity);
            // The drawable is looked up by the name yyj_sdk_float_ball through ResourceUtils, so
            // the game's resources must contain it.
            floatView.setImageResource(ResourceUtils.getIdByDrawable(activity, "yyj_sdk_float_ball"));
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(floatView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        floatView.setVisibility(View.VISIBLE);
    }

    public void hideFloatView(Activity activity) {
        if (floatView != null) {
            // GONE hides the ball but keeps it attached, so showFloatView can bring the same view
            // back.
            floatView.setVisibility(View.GONE);
        }
    }

    /**
     * Detaches the view from whatever parent holds it and drops the reference, so the next
     * showFloatView builds a new one on the activity it is given.
     */
    private void removeFloatView() {
        if (floatView != null && floatView.getParent() != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
        floatView = null;
    }

    public void onCreate(Activity activity) {
        // Forwarded on create so later dialogs, toasts and alerts attach to this activity.
        mActivity = activity;
    }

    public void onResume(Activity activity) {
        // Forwarded on resume so mActivity follows whichever activity is in front.
        mActivity = activity;
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy(Activity activity) {
        // The floating ball goes with the activity; mActivity is left as it was.
        removeFloatView();
    }

    public void exitDialog() {
        // Captured when the dialog opens, so exitGame gets that activity even if mActivity changes
        // before the click.
        final Activity activity = mActivity;
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitGame(activity);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (exitGameListener != null) {
                            exitGameListener.onCancel();
                        }
                    }
                })
                .show();
    }

    /**
     * Removes the floating ball and reports onSuccess; nothing here finishes the activity.
     */
    public void exitGame(Activity activity) {
        removeFloatView();
        if (exitGameListener != null) {
            exitGameListener.onSuccess();
        }
    }

    /**
     * Adds the YYJSDK object that the page calls. Its calls arrive on the WebView's own thread and
     * run on the main thread.
     */
    public void addJavaScript(WebView webView) {
        // One Handler for all bridge methods; posts to the main looper run in the order the page
        // made its calls.
        final Handler main = new Handler(Looper.getMainLooper());
        // Only methods marked @JavascriptInterface are reachable from the page. Each returns at
        // once, and results reach the game's listeners later, never the page.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void login() {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        SdkCenter.this.login();
                    }
                });
            }

            @JavascriptInterface
            public void logout() {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        SdkCenter.this.logout();
                    }
                });
            }

            // Every argument arrives from the page as a string, so money goes through the same
            // parse and above-zero check as a game call.
            @JavascriptInterface
            public void pay(final String server, final String role, final String goodsId, final String goodsName,
                            final String money, final String cpOrderId, final String ext) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        SdkCenter.this.pay(server, role, goodsId, goodsName, money, cpOrderId, ext);
                    }
                });
            }

            @JavascriptInterface
            public void uploadRole(final String roleId, final String roleName, final String roleLevel, final String server) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        SdkCenter.this.uploadRole(roleId, roleName, roleLevel, server);
                    }
                });
            }
        }, "YYJSDK");
    }

    public void test() {
        // One diagnostic log line; it reads SPModel, so init must have run.
        Log.d(TAG, "SDK version: " + Config.SDKVERSION + ", API: " + Config.API_URL + ", appkey: " + Config.APPKEY
                + ", game id: " + Globals.GAME_ID + ", uid: " + getUid() + ", logged in: " + SPModel.getLoginStatus(mContext));
    }

    /**
     * Only logs each result. grantResults may be shorter than permissions, for example empty when
     * the request was interrupted, so a missing entry counts as denied.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            Log.d(TAG, "permission " + permissions[i] + (granted ? " granted" : " denied"));
        }
    }

    /**
     * Read from SPModel on every call, so a change from login or logout shows at once.
     */
    public String getUid() {
        return SPModel.getUid(mContext);
    }

    public String getUserName() {
        return SPModel.getUserName(mContext);
    }

    public String getSessionId() {
        return SPModel.getSessionId(mContext);
    }

    /**
     * After a successful init this holds the answer's game_id, or 0 when the answer had none.
     */
    public int getGameId() {
        return Globals.GAME_ID;
    }

    /**
     * The live object, not a copy; its fields change when an init request succeeds later.
     */
    public ConfigInfo getConfigInfo() {
        return configInfo;
    }

    /**
     * These four key on the saved user name, so after another account logs in they read that
     * account's entries.
     */
    public boolean getAuthentication() {
        return SPModel.isAuthentication(mContext, getUserName());
    }

    public String getRealName() {
        return SPModel.getRealName(mContext, getUserName());
    }

    public String getIDCard() {
        return SPModel.getIDCard(mContext, getUserName());
    }

    public String getAge() {
        return SPModel.getAge(mContext, getUserName());
    }

    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    /**
     * Each setter replaces the previous listener; passing null silences that event.
     */
    public void setInitListener(InitListener initListener) {
        this.initListener = initListener;
    }

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void setLogoutListener(LogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    public void setExtraListener(ExtraListener extraListener) {
        this.extraListener = extraListener;
    }

    public void setExitGameListener(ExitGameListener exitGameListener) {
        this.exitGameListener = exitGameListener;
    }

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }

    public void setChangePasswordListener(ChangePasswordListener changePasswordListener) {
        this.changePasswordListener = changePasswordListener;
    }

    /**
     * Base form for calls made as the user: uid and token from the last login, which logout sets
     * to "".
     */
    private Map<String, String> userParams() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uid", getUid());
        params.put("token", getSessionId());
        return params;
    }

    private void toast(String msg) {
        // Uses mActivity; callers are all on the main thread, as Toast requires.
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * POSTs the form with appkey, time and sign added, and hands the answer to the callback on the
     * main looper.
     */
    private void request(final String name, final Map<String, String> params, final Callback callback) {
        // Unix seconds by integer division: 12345678 ms gives "12345".
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        // These keys go into the caller's map, so a same-named key passed by a caller is
        // overwritten.
        params.put("appkey", String.valueOf(Config.APPKEY));
        params.put("time", time);
        // The sign is the MD5 hex of appkey, time and Config.SIGN_KEY joined with no separator.
        params.put("sign", Utils.md5(Config.APPKEY + time + Config.SIGN_KEY));
        final String url = Config.API_URL + "sdk/" + name;
        if (isDebug) {
            Log.d(TAG, "request " + url + " " + params);
        }
        // Each request gets its own thread with no queue, so answers can arrive in a different
        // order than the requests were sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject answer = null;
                String error;
                try {
                    // The body must be one JSON object; anything else throws, and its text becomes
                    // the error.
                    answer = new JSONObject(post(url, params));
                    // Kept even on success; it is used only when code is not 1 or data is missing.
                    error = answer.optString("msg");
                } catch (Exception e) {
                    error = e.toString();
                }
                if (isDebug) {
                    Log.d(TAG, "answer " + url + " " + (answer != null ? answer : error));
                }
                // Success needs code 1 and an object under data: {"code":1,"msg":"ok"} has no
                // data, so it goes to onError("ok"), and a non-object data does the same.
                final JSONObject result = answer != null && answer.optInt("code") == 1 ? answer.optJSONObject("data") : null;
                final String reason = error;
                // Back on the main looper, so callbacks touch views and SPModel from the same
                // thread as game calls.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onError(reason);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Builds an application/x-www-form-urlencoded body: {a=1, b=x y} gives a=1&b=x+y, and a null
     * value is sent as an empty one.
     */
    private static String post(String url, Map<String, String> params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The separator goes before every pair but the first.
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Connect and read each give up after 10 seconds, and the exception becomes the
            // callback's error text.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // getInputStream throws for an HTTP status of 400 or above, so such answers reach the
            // callback as exception text, not a parsed body.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads to end of stream in 4 KB chunks, holding the whole body in memory.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            // Runs on success and failure alike, releasing this connection.
            connection.disconnect();
        }
    }
}
