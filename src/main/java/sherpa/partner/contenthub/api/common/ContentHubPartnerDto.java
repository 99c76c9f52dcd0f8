package sherpa.partner.contenthub.api.common;

/** A partner of the content hub. */
public record ContentHubPartnerDto(int id, String name){
}
