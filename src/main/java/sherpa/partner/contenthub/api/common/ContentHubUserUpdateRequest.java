package sherpa.partner.contenthub.api.common;

/** The fields of a user to create or update. */
public record ContentHubUserUpdateRequest(String name, Integer partnerId){
}
