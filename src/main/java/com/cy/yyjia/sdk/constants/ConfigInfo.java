/*
 * Plain data holder for SDK configuration: float-ball settings, lists of mobile areas, share,
 * login and pay types, and a set of string values such as notice, agreement and notice URL. Each
 * field has a bare getter and setter with no checks and no copying, so any field never set reads
 * as null. The string fields carry their values as text, and this class gives them no meaning;
 * interpreting them is left to the code that reads them.
 */
package com.cy.yyjia.sdk.constants;

import com.cy.yyjia.sdk.bean.FloatBallInfo;
import com.cy.yyjia.sdk.bean.LoginType;
import com.cy.yyjia.sdk.bean.MobileArea;
import com.cy.yyjia.sdk.bean.PayType;
import com.cy.yyjia.sdk.bean.ShareType;

import java.util.List;

public class ConfigInfo {
    private FloatBallInfo floatBall;
    private List<MobileArea> mobileAreaList;
    private List<ShareType> shareTypeList;
    private List<LoginType> loginTypeList;
    private List<PayType> payTypeList;
    /**
     * quickRes through noticeUrl are all held as String, whatever kind of value they carry, and
     * none is parsed or validated here.
     */
    private String quickRes;
    private String autoPass;
    private String notice;
    private String bindPhone;
    private String bindAuthentication;
    private String agreement;
    private String noticeUrl;

    public FloatBallInfo getFloatBall() {
        return floatBall;
    }

    public void setFloatBall(FloatBallInfo floatBall) {
        this.floatBall = floatBall;
    }

    /**
     * Returns the stored list object itself, so changes made through the returned list change this
     * config too; the other list getters behave the same way.
     */
    public List<MobileArea> getMobileAreaList() {
        return mobileAreaList;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it show up
     * through getMobileAreaList.
     */
    public void setMobileAreaList(List<MobileArea> mobileAreaList) {
        this.mobileAreaList = mobileAreaList;
    }

    public List<ShareType> getShareTypeList() {
        return shareTypeList;
    }

    public void setShareTypeList(List<ShareType> shareTypeList) {
        this.shareTypeList = shareTypeList;
    }

    public List<LoginType> getLoginTypeList() {
        return loginTypeList;
    }

    public void setLoginTypeList(List<LoginType> loginTypeList) {
        this.loginTypeList = loginTypeList;
    }

    public List<PayType> getPayTypeList() {
        return payTypeList;
    }

    public void setPayTypeList(List<PayType> payTypeList) {
        this.payTypeList = payTypeList;
    }

    public String getQuickRes() {
        return quickRes;
    }

    public void setQuickRes(String quickRes) {
        this.quickRes = quickRes;
    }

    public String getAutoPass() {
        return autoPass;
    }

    public void setAutoPass(String autoPass) {
        this.autoPass = autoPass;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public String getBindAuthentication() {
        return bindAuthentication;
    }

    public void setBindAuthentication(String bindAuthentication) {
        this.bindAuthentication = bindAuthentication;
    }

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }
}
