/*
 * A Gson TypeToken subclass whose getType() yields List<RewardUserBean>, letting
 * FetchRewardUsersFunc parse a JSON array into that list.
 */
package com.velvito.datagether.business.download;

import com.google.gson.reflect.TypeToken;
import com.velvito.datagether.core.bean.RewardUserBean;

import java.util.List;

class RewardUserListType extends TypeToken<List<RewardUserBean>> {
    private final FetchRewardUsersFunc outer;

    RewardUserListType(FetchRewardUsersFunc o) {
        outer = o;
    }
}
