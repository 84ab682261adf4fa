package com.velvito.datagether.business.message;

import com.frodo.app.framework.controller.AbstractModel;
import com.frodo.app.framework.controller.Controller;
import com.velvito.datagether.core.bean.MessageBean;

import java.util.List;

import rx.f_2;

public class MessageModel extends AbstractModel {

    public MessageModel(Controller controller) {
        super(controller);
    }

    public final f_2<List<MessageBean>> loadMessages() {
        return f_2.a(new MessageListSubscribe(this))
                .a(new ResponseParser(this));
    }
}
