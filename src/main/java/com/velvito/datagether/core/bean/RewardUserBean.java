/*
 * A user entry with a name, an icon, an id and an integer amount.
 */
package com.velvito.datagether.core.bean;

public class RewardUserBean {

    public String nickName;
    public String userIcon;
    public String userId;
    public int amount;
}
