/*
 * Abstract base for the sport fragments; each subclass must accept a Res_JSXM item through
 * changeData.
 */
package com.lansarix.sport.fragment;

import com.lansarix.sport.bean.response.Res_JSXM;

import xyz.belnenix.libs.BaseFragment;

/**
 * 体育项目 fragment 基类
 */
public abstract  class SportBaseFragment extends BaseFragment {

    public abstract void changeData(Res_JSXM bean);
}
