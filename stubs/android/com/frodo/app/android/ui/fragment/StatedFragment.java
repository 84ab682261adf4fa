// Stand-in for the missing com.frodo.app framework: fragment base that drives a UIView and its model.
package com.frodo.app.android.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.frodo.app.android.ControllerProvider;
import com.frodo.app.android.core.UIController;
import com.frodo.app.android.core.UIView;
import com.frodo.app.framework.controller.AbstractModel;
import com.frodo.app.framework.controller.MainController;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The model named by the type argument is taken from the model factory on attach, so every page
 * shares one instance per model class. The view is built, looked up and bound in onCreateView;
 * initBusiness runs each time the view has been created. A view created while the page shows
 * becomes visible then: setActive(true) runs once, before initBusiness.
 */
public abstract class StatedFragment<M extends AbstractModel> extends Fragment implements UIController {
    public UIView uiView;
    public M model;

    public abstract UIView createUIView(LayoutInflater inflater, ViewGroup container);

    public void initBusiness() {
    }

    public MainController getMainController() {
        return ((ControllerProvider) getActivity().getApplication()).getController();
    }

    @Override
    public Context getAndroidContext() {
        return getActivity();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onAttach(Context context) {
        super.onAttach(context);
        Type type = getClass().getGenericSuperclass();
        if (model == null && type instanceof ParameterizedType) {
            Class<M> cls = (Class<M>) ((ParameterizedType) type).getActualTypeArguments()[0];
            model = getMainController().modelFactory.getOrCreate(cls.getCanonicalName(), cls, getMainController());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        uiView = createUIView(inflater, container);
        uiView.initView();
        uiView.registerListener();
        return uiView.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isHidden()) uiView.setActive(true);
        initBusiness();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (uiView != null) uiView.setActive(isVisibleToUser);
    }
}
