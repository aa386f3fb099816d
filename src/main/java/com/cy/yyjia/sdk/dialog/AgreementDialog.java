/*
 * Shows the privacy-consent dialog, whose text turns the user agreement and privacy policy titles
 * into links that open an in-app web page. Agreeing stores consent through SPModel, asks SdkCenter
 * to request login key parameters and closes the dialog. Declining closes the dialog and ends the
 * process. In both cases the listener, if one is set, is told first. onResume sizes the window by
 * screen orientation before BaseDialog's own resume runs.
 */
package com.cy.yyjia.sdk.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.cy.yyjia.sdk.activity.WebViewActivity;
import com.cy.yyjia.sdk.center.SdkCenter;
import com.cy.yyjia.sdk.listener.AgreementDialogListener;
import com.cy.yyjia.sdk.model.SPModel;
import com.cy.yyjia.sdk.utils.ConvertUtils;
import com.cy.yyjia.sdk.utils.ResourceUtils;

public class AgreementDialog extends BaseDialog {

    public static final String URL_PRIVACY = "http://www.gamesdk.example/help/privacyPolicy.htm";
    public static final String URL_USE_RULES = "http://www.gamesdk.example/help/agreement.htm";

    private TextView tvContent;
    private View okBtn;
    private View cancelBtn;
    /**
     * Optional: both buttons check it for null before calling it, so the dialog also works without
     * one.
     */
    private AgreementDialogListener listener;

    public void setListener(AgreementDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Must contain both bracketed titles that addClickablePart searches for, because the link
     * spans are placed by locating them in this text.
     */
    String content = "我们非常重视您的个人信息和隐私保护。" +
            "为了更好地保障您的个人权益，在您使用前，请务必审慎阅读《用户协议》和《隐私政策》" +
            "内的所有条款。在您同意App隐私政策后，我们将进行集成SDK的初始化工作，" +
            "会收集您的IP地址、传感器、android_id、Mac地址、IMEI、IMSI和应用安装列表，" +
            "以保障App正常数据统计和安全风控。为方便您的查阅，可在用户登录界面、登录游戏后" +
            "\"用户中心-隐私政策\"中查看完整版隐私政策内容。如您同意以上协议内容，请点击\"同意并继续”";
    int colorClickable = Color.parseColor("#8C7BFD");

    @Override
    protected void initView(View v) {

        // The views are found by resource name through ResourceUtils, so the layout named in
        // inflateLayoutName must define these three IDs.
        tvContent = v.findViewById(ResourceUtils.getIdById(mActivity, "tv_content"));
        okBtn = v.findViewById(ResourceUtils.getIdById(mActivity, "btn_ok"));
        cancelBtn = v.findViewById(ResourceUtils.getIdById(mActivity, "btn_cancel"));

        // Without LinkMovementMethod the ClickableSpans would still be drawn but would not respond
        // to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(addClickablePart(content), TextView.BufferType.SPANNABLE);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickOk();
                }
                // clickOk has already run at this point, so a listener cannot rely on SPModel
                // showing agreement while it is handling that call.
                SPModel.setIsAgree(mActivity, true);
                SdkCenter.getInstance().requestLoginKeyParam();
                dismissDialog();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickCancel();
                }
                dismissDialog();
                // Ends the whole process right after dismissal, so nothing runs after this click;
                // clickCancel is the listener's only chance to react.
                System.exit(0);
            }
        });
    }

    /**
     * Marks the first occurrence of each title with its own ClickableSpan, taking start and end
     * from indexOf. For example, a six-character title found at index 40 spans indexes 40 to 46,
     * end exclusive.
     */
    private SpannableStringBuilder addClickablePart(String str) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        String userAgreement = "《用户协议》";
        String privacyPolicy = "《隐私政策》";
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openUrl(URL_USE_RULES);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default link styling, then replaces the color with colorClickable and
                // removes the underline; the second span does the same.
                super.updateDrawState(ds);
                ds.setColor(colorClickable);
                ds.setUnderlineText(false);
            }

        }, str.indexOf(userAgreement), str.indexOf(userAgreement) + userAgreement.length(), 0);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openUrl(URL_PRIVACY);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(colorClickable);
                ds.setUnderlineText(false);
            }

        }, str.indexOf(privacyPolicy), str.indexOf(privacyPolicy) + privacyPolicy.length(), 0);

        return ssb;
    }

    /**
     * Puts the URL in a Bundle under the key "url" and starts WebViewActivity from the dialog's
     * host Activity.
     */
    public void openUrl(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

    @Override
    protected String inflateLayoutName() {
        return "yyj_sdk_dialog_agreement";
    }


    /**
     * Sets the size before super.onResume runs. Landscape, where width is greater than height,
     * gets 580dp; portrait or square gets 320dp, and height always wraps content. For example, a
     * 1080 by 2340 screen counts as portrait, so its width becomes 320dp converted to pixels by
     * ConvertUtils.
     */
    @Override
    public void onResume() {
        //改变dialog的宽高
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
        int width = d.widthPixels;
        int height = d.heightPixels;
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        if (width > height) {
            p.width = ConvertUtils.dp2px(mActivity, 580.0F);
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            p.width = ConvertUtils.dp2px(mActivity, 320.0F);
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        getDialog().getWindow().setAttributes(p);
        super.onResume();
    }
}
