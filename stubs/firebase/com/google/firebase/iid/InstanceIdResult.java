/* Stand-in for Firebase's InstanceIdResult (not served here): the instance's id and its messaging token. */
package com.google.firebase.iid;

public class InstanceIdResult {
    private final String id;
    private final String token;

    public InstanceIdResult(String id, String token) {
        this.id = id;
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
