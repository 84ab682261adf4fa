/*
 * Provides the message list as a cold Observable that sends the request and parses the reply.
 */
package com.velvito.datagether.business.message;

import com.frodo.app.framework.controller.AbstractModel;
import com.frodo.app.framework.controller.MainController;
import com.velvito.datagether.core.bean.MessageBean;

import java.util.List;

import rx.Observable;

public class MessageModel extends AbstractModel {

    public MessageModel(MainController controller) {
        super(controller);
    }

    public final Observable<List<MessageBean>> loadMessages() {
        // Nothing is sent until someone subscribes, and each subscription issues a new request.
        // flatMap turns each response into either the parsed list or an error.
        return Observable.create(new MessageListSubscribe(this))
                .flatMap(new ResponseParser(this));
    }
}
