/*
 * Each test launches its own node server process, reads the port it prints, and points a
 * ContentHubClient at it with the token "secret". The tests then call the client's create, update,
 * get and list methods and compare the records they return, since records compare by value.
 */
package sherpa.partner.contenthub.api.client;

import static org.junit.Assert.*;

import java.io.UncheckedIOException;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import sherpa.partner.api.client.Configuration;
import sherpa.partner.contenthub.api.common.*;

/** Runs each job of ContentHubClient against the stand-in server in stubs/. */
public class ContentHubClientTest {
    private Process server;
    private String endpoint;
    private ContentHubClient client;

    @Before
    public void start() throws Exception {
        server = new ProcessBuilder("node", "stubs/content-hub.js", "0", "secret", "stubs/metadata.json").start();
        // This blocks until the server prints its first line, which is read as the port. The
        // trailing slash is the base that HttpClient resolves each request path against.
        endpoint = "http://localhost:" + new Scanner(server.getInputStream()).nextLine() + "/";
        client = ContentHubClient.make(endpoint, "secret");
    }

    @After
    public void stop(){
        server.destroy();
    }

    @Test
    public void users(){
        ContentHubUserDto ann = client.userCreate(new ContentHubUserUpdateRequest("Ann", null));
        int id = client.userCreate(new ContentHubUserUpdateRequest("Bob", null)).id();
        ContentHubUserDto eve = client.userUpdate(id, new ContentHubUserUpdateRequest("Eve", null));
        assertEquals(new ContentHubUserDto(id, "Eve", null), client.userGet(id));
        // List.equals compares in order, so this expects users in creation order, with Bob's entry
        // now carrying Eve's name.
        assertEquals(List.of(ann, eve), client.userList());
    }

    @Test
    public void partners(){
        ContentHubPartnerDto acme = client.partnerCreate(new ContentHubPartnerUpdateRequest("Acme"));
        int id = client.partnerCreate(new ContentHubPartnerUpdateRequest("Beta")).id();
        ContentHubPartnerDto gamma = client.partnerUpdate(id, new ContentHubPartnerUpdateRequest("Gamma"));
        assertEquals(new ContentHubPartnerDto(id, "Gamma"), client.partnerGet(id));
        assertEquals(List.of(acme, gamma), client.partnerList());
        ContentHubUserDto ann = client.userCreate(new ContentHubUserUpdateRequest("Ann", acme.id()));
        client.userCreate(new ContentHubUserUpdateRequest("Bob", id));
        // Bob belongs to the other partner, so only Ann should be listed as a member of acme.
        assertEquals(List.of(ann), client.partnerMembers(acme.id()));
    }

    @Test
    public void metadata(){
        assertEquals(List.of("DE", "FR", "NL"), client.listCountries());
        assertEquals(Map.of(1, "Public", 3, "Partners"), client.listSpaces());
    }

    @Test
    public void failures(){
        // A failed request surfaces as an IOException, which HttpClient rethrows as
        // UncheckedIOException.
        assertThrows(UncheckedIOException.class, () -> client.userGet(-7));
        Configuration wrongToken = new Configuration().withEndpoint(endpoint).withAccessToken("wrong");
        // The method reference builds the client right away, so only the userList call runs inside
        // assertThrows.
        assertThrows(UncheckedIOException.class, ContentHubClient.make(wrongToken)::userList);
    }
}
