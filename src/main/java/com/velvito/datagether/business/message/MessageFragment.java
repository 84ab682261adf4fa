/*
 * Message list screen: it creates a MessageListView and, each time it resumes, reloads the
 * messages through MessageModel, showing a loading dialog that the success or error action
 * dismisses.
 */
package com.velvito.datagether.business.message;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.ui.fragment.StatedFragment;
import com.velvito.datagether.common.DialogFactory;
import com.velvito.datagether.view.BaseDialog;

public class MessageFragment extends StatedFragment<MessageModel> {

    @Override
    public final UIView createUIView(LayoutInflater inflater, ViewGroup group) {
        return new MessageListView(this, inflater, group);
    }

    @Override
    public void onResume() {
        // Loading in onResume means that coming back from the detail screen fetches the list
        // again, with a new dialog each time.
        super.onResume();
        BaseDialog dialog = DialogFactory.createLoadingDialog(getActivity());
        // load on the io thread, show the dialog and deliver the result on the main thread
        model.loadMessages()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .doOnSubscribe(new ShowLoadingAction(this, dialog))
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ListLoadedAction(this, dialog), new ListErrorAction(this, dialog));
    }
}
