/*
 * Base for the SDK's DialogFragments: a subclass names its layout, this class inflates it by name
 * through ResourceUtils and hands the root view to initView for wiring. The host activity is
 * cached in onCreate, before onCreateView, so initView can use mActivity.
 */
package com.cy.yyjia.sdk.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cy.yyjia.sdk.utils.ResourceUtils;

/**
 * Dialog whose layout is found by name through ResourceUtils.
 */
public abstract class BaseDialog extends DialogFragment {

    protected Activity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(ResourceUtils.getIdByLayout(mActivity, inflateLayoutName()), container, false);
        initView(v);
        return v;
    }

    protected abstract void initView(View v);

    protected abstract String inflateLayoutName();

    public void dismissDialog() {
        // Allowing state loss lets the dialog close even after the host saved its state, where
        // plain dismiss would throw.
        dismissAllowingStateLoss();
    }
}
