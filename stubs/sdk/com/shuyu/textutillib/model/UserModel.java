/*
 * Stand-in for the textutillib library (com.shuyu.textutillib), written from the app's calls: a
 * person that can be mentioned as "@name" in a RichEditText.
 */
package com.shuyu.textutillib.model;

public class UserModel {
    private String user_name;
    private String user_id;

    public UserModel(String user_name, String user_id) {
        this.user_name = user_name;
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_id() {
        return user_id;
    }
}
