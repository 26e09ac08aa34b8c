// Stand-in for JMessage IM (cn.jpush.im), not served and needing the IM server: an IM user.
package cn.jpush.im.android.api.model;

import java.io.File;

public class UserInfo {

    public enum Field { nickname, birthday, signature, gender, region, address, extras, all }

    private final String userName;
    private String nickname;
    private File avatarFile;

    public UserInfo(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public File getAvatarFile() {
        return avatarFile;
    }

    public void setAvatarFile(File avatarFile) {
        this.avatarFile = avatarFile;
    }
}
