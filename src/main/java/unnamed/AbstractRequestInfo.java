package unnamed;

/**
 * The parts of a request address and its status code, each of which may be null
 * ({@link RequestInfo} holds one).
 */
public abstract class AbstractRequestInfo {
    public abstract Integer getStatusCode();
    public abstract String getHostname();
    public abstract String getPath();
    public abstract String getScheme();
    public abstract String getUserInfo();
    public abstract String getFragment();
    public abstract String getAuthority();
    public abstract String getHost();
    public abstract String getQuery();
    public abstract String getProtocol();
    public abstract String getReferrer();
    public abstract String getOrigin();

    /** Builds an {@link AbstractRequestInfo}; a part left unset stays null. */
    public abstract static class Builder {
        public abstract Builder setStatusCode(Integer statusCode);
        public abstract Builder setHostname(String hostname);
        public abstract Builder setPath(String path);
        public abstract Builder setScheme(String scheme);
        public abstract Builder setUserInfo(String userInfo);
        public abstract Builder setFragment(String fragment);
        public abstract Builder setAuthority(String authority);
        public abstract Builder setHost(String host);
        public abstract Builder setQuery(String query);
        public abstract Builder setProtocol(String protocol);
        public abstract Builder setReferrer(String referrer);
        public abstract Builder setOrigin(String origin);

        /** Returns the request info. */
        public abstract AbstractRequestInfo build();
    }
}
