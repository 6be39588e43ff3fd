/*
 * Holds a server's host and port and converts between them and the "host:port" text.
 */
package com.lorrerel.profinanceapi.models.records;

/** The trading server to connect to, from the app's server settings ("host:port"). */
public final class ServerInfo {
    private final String host;
    private final int port;

    public ServerInfo(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * Splits at the last colon, so "::1:443" gives host "::1" and port 443; text without a colon,
     * or with a non-numeric port, throws.
     */
    public static ServerInfo parse(String serverSettings) {
        int colon = serverSettings.lastIndexOf(':');
        return new ServerInfo(serverSettings.substring(0, colon), Integer.parseInt(serverSettings.substring(colon + 1)));
    }

    public final String getHost() {
        return this.host;
    }

    public final int getPort() {
        return this.port;
    }

    @Override
    public String toString() {
        return this.host + ":" + this.port;
    }
}
