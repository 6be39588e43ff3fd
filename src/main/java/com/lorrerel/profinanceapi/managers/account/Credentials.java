package com.lorrerel.profinanceapi.managers.account;

/** The login the user works under. */
public final class Credentials {
    private volatile String login;

    public final String getLogin() {
        return this.login;
    }

    public final void setLogin(String login) {
        this.login = login;
    }
}
