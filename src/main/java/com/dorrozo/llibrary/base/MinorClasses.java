/*
 * Groups small immutable records for user, app version and error data. Each field is final and set
 * once from its constructor argument without checks, so null arguments stay null.
 */
package com.dorrozo.llibrary.base;

public class MinorClasses {

    public static class ssUserInfo {
        public final String uid;
        public final String firstName;
        public final String lastName;
        public final String email;

        public ssUserInfo(String _uid, String _firstName, String _lastName, String _email) {
            uid = _uid;
            firstName = _firstName;
            lastName = _lastName;
            email = _email;
        }
    }

    public static class StkrAppVersion {
        public final String version;
        public final String url;

        public StkrAppVersion(String _version, String _url) {
            version = _version;
            url = _url;
        }
    }

    /**
     * Holds only uid and email, unlike ssUserInfo, which also carries first and last names.
     */
    public static class stkrUserInfo {
        public final String uid;
        public final String email;

        public stkrUserInfo(String _uid, String _email) {
            uid = _uid;
            email = _email;
        }
    }

    public static class StkrError {
        public final String message;
        public final String type;

        public StkrError(String _message, String _type) {
            message = _message;
            type = _type;
        }
    }

}
