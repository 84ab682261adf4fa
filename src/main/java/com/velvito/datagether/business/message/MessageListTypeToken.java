/*
 * Captures the generic type List<MessageBean> at runtime so that ResponseParser's JSON conversion
 * can build a typed list.
 */
package com.velvito.datagether.business.message;

import com.google.gson.reflect.TypeToken;
import com.velvito.datagether.core.bean.MessageBean;

import java.util.List;

final class MessageListTypeToken extends TypeToken<List<MessageBean>> {
    final ResponseParser parser;

    MessageListTypeToken(ResponseParser responseParser) {
        super();
        this.parser = responseParser;
    }
}
