/*
 * Plain greenDAO entity for the logged-in user; every field is a String, so UserInfoDao binds and
 * reads all nine columns the same way.
 */
package com.evdeto.septembertwonanyueguanjia.app;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 登录的用户，存于表 USER_INFO (UserInfoDao)。
 */
@Entity
public class UserInfo {

    /**
     * The String id is the primary key; UserInfoDao.hasKey treats a null id as having no key, and
     * insert keeps this id as given rather than taking the SQLite row id.
     */
    @Id
    private String id;
    private String nick;
    private String sex;
    private String signature;
    private String picUri;
    private String token;
    private String type;
    private String birthday;
    private String phone;

    /**
     * Argument order must match the column indexes 0 to 8 that UserInfoDao.readEntity reads, since
     * it passes the columns positionally.
     */
    public UserInfo(String id, String nick, String sex, String signature, String picUri,
                    String token, String type, String birthday, String phone) {
        this.id = id;
        this.nick = nick;
        this.sex = sex;
        this.signature = signature;
        this.picUri = picUri;
        this.token = token;
        this.type = type;
        this.birthday = birthday;
        this.phone = phone;
    }

    /**
     * An empty object can be filled through the setters, as readEntity(cursor, entity, offset)
     * does with an existing one.
     */
    public UserInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPicUri() {
        return picUri;
    }

    public void setPicUri(String picUri) {
        this.picUri = picUri;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
