package sherpa.partner.contenthub.api.common;

/** A user of the content hub; partnerId is the partner it is a member of, or null. */
public record ContentHubUserDto(int id, String name, Integer partnerId){
}
