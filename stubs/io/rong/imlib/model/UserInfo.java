// Stand-in for the RongCloud IM library (io.rong.imlib): a chat user.
package io.rong.imlib.model;

public class UserInfo {
    private final String userId;

    public UserInfo(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
