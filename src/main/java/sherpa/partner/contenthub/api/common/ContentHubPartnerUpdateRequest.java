package sherpa.partner.contenthub.api.common;

/** The fields of a partner to create or update. */
public record ContentHubPartnerUpdateRequest(String name){
}
