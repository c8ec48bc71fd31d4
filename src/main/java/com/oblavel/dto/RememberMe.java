package com.oblavel.dto;

/**
 * The last login name and, when "Remember me" is ticked, its password.
 */
public class RememberMe {

    private String userName;
    private String passWord;
    private boolean save;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public boolean isSave() {
        return save;
    }

    public void setSave(boolean save) {
        this.save = save;
    }
}
