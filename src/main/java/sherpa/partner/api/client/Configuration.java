package sherpa.partner.api.client;

/**
 * Where the API is and the token that each request carries; the with methods chain.
 */
public final class Configuration {
    /**
     * Both fields stay null until set. HttpClient reads them on every request, so later changes
     * reach later requests.
     */
    private String endpoint;
    private String accessToken;

    public Configuration withEndpoint(final String endpoint){
        this.endpoint = endpoint;
        return this;
    }

    public Configuration withAccessToken(final String accessToken){
        this.accessToken = accessToken;
        return this;
    }

    public String getEndpoint(){
        return endpoint;
    }

    public String getAccessToken(){
        return accessToken;
    }
}
