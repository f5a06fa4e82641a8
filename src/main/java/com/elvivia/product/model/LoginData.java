package com.elvivia.product.model;

/**
 * The login reply as Gson reads it: whether the login succeeded, the server's message, and the
 * token that the app sends with later requests.
 */
public class LoginData {
    /**
     * When false, msg holds the server's reason and data may be absent, so getData can return
     * null.
     */
    private boolean success;
    private String msg;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The "data" object of the login reply, holding the new token.
     */
    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
