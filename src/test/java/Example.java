import sherpa.partner.contenthub.api.client.ContentHubClient;
import sherpa.partner.contenthub.api.common.ContentHubUserUpdateRequest;

/** Args: endpoint, token, names; creates a user per name, prints the users and spaces. */
public class Example {
    public static void main(String[] args){
        // args[0] and args[1] are required. Names start at index 2, so with none given no user is
        // created.
        ContentHubClient client = ContentHubClient.make(args[0], args[1]);
        for (int i = 2; i < args.length; i++){
            client.userCreate(new ContentHubUserUpdateRequest(args[i], null));
        }
        System.out.println(client.userList());
        System.out.println(client.listSpaces());
    }
}
