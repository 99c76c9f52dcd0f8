/*
 * Wraps one HttpClient as typed calls to a Content Hub API covering users, partners and metadata.
 * Each method builds a path under "api/" and sends it through that shared client: reads go out as
 * GET with an empty map, while creates and updates go out as POST with a request body. Replies are
 * turned into DTOs, using either a plain class or a TypeReference when the result is a generic
 * list or map.
 */
package sherpa.partner.contenthub.api.client;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import sherpa.partner.api.client.Configuration;
import sherpa.partner.api.client.client.HttpClient;
import sherpa.partner.contenthub.api.common.ContentHubPartnerDto;
import sherpa.partner.contenthub.api.common.ContentHubPartnerUpdateRequest;
import sherpa.partner.contenthub.api.common.ContentHubUserDto;
import sherpa.partner.contenthub.api.common.ContentHubUserUpdateRequest;

/**
 * The constructor is private, so instances come only from the two make factories.
 */
public final class ContentHubClient {
    /**
     * Built once in the constructor and reused by every call below.
     */
    private final HttpClient client;

    private ContentHubClient(Configuration configuration){
        client = new HttpClient(configuration);
    }

    /**
     * Shortcut for the common case that needs only an access token and an endpoint.
     */
    public static ContentHubClient make(final String endpoint, final String accessToken){
        return new ContentHubClient(
                new Configuration()
                        .withAccessToken(accessToken)
                        .withEndpoint(endpoint)
        );
    }

    public static ContentHubClient make(final Configuration configuration){
        return new ContentHubClient(configuration);
    }

    //region user

    //region list users
    public List<ContentHubUserDto> userList(){
        // An anonymous TypeReference subclass keeps the generic List element type, which type
        // erasure would drop from a plain class literal.
        return client.get(
                "api/user/list",
                Collections.emptyMap(),
                new TypeReference<List<ContentHubUserDto>>(){});
    }
    //endregion

    //region get user
    public ContentHubUserDto userGet(int id){
        // The id is joined straight into the path, so id 7 requests "api/user/7".
        return client.get(
                "api/user/" + id,
                Collections.emptyMap(),
                ContentHubUserDto.class);
    }
    //endregion

    //region create user
    public ContentHubUserDto userCreate(ContentHubUserUpdateRequest request){
        return client.post("api/user", request, ContentHubUserDto.class);
    }
    //endregion

    //region update user
    public ContentHubUserDto userUpdate(int id, ContentHubUserUpdateRequest request){
        // Update also uses POST, to the id-specific path, and takes the same request type as
        // create.
        return client.post("api/user/" + id, request, ContentHubUserDto.class);
    }
    //endregion

    //endregion

    //region partner

    //region list partners
    public List<ContentHubPartnerDto> partnerList(){
        return client.get(
                "api/partner/list",
                Collections.emptyMap(),
                new TypeReference<List<ContentHubPartnerDto>>() {});
    }
    //endregion

    //region get partner
    public ContentHubPartnerDto partnerGet(int id){
        return client.get(
                "api/partner/" + id,
                Collections.emptyMap(),
                ContentHubPartnerDto.class);
    }
    //endregion

    //region create partner
    public ContentHubPartnerDto partnerCreate(ContentHubPartnerUpdateRequest request){
        return client.post("api/partner", request, ContentHubPartnerDto.class);
    }
    //endregion

    //region update partner
    public ContentHubPartnerDto partnerUpdate(int id, ContentHubPartnerUpdateRequest request){
        return client.post("api/partner/" + id, request, ContentHubPartnerDto.class);
    }
    //endregion

    //region partner members
    public List<ContentHubUserDto> partnerMembers(int id){
        // Id 3 requests "api/partner/3/members" and returns that partner's users.
        return client.get(
                "api/partner/" + id + "/members",
                Collections.emptyMap(),
                new TypeReference<List<ContentHubUserDto>>() {});
    }
    //endregion

    //endregion

    //region metadata

    //region list countries
    public List<String> listCountries(){
        return client.get(
                "api/metadata/countries",
                Collections.emptyMap(),
                new TypeReference<List<String>>() {});
    }
    //endregion

    //endregion

    //region list spaces
    public Map<Integer, String> listSpaces(){
        // JSON object keys are strings, so Jackson converts each key to Integer; for example, a
        // key "5" becomes 5.
        return client.get(
                "api/metadata/spaces",
                Collections.emptyMap(),
                new TypeReference<Map<Integer, String>>() {});
    }
    //endregion
}
