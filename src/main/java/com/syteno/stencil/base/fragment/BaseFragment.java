package com.syteno.stencil.base.fragment;

import androidx.fragment.app.Fragment;

/** The bundles' fragment base: a page that names itself, as the stencil's BaseActivity does. */
public abstract class BaseFragment extends Fragment {
    public abstract String getPageName();
}
