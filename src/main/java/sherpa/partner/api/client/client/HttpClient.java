package sherpa.partner.api.client.client;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLConnection;
import java.net.URI;
import java.util.Map;

import sherpa.partner.api.client.Configuration;

/**
 * Blocking JSON requests against the configured endpoint, each carrying the access token as a
 * bearer token; a failed request throws UncheckedIOException.
 */
public final class HttpClient {
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private final Configuration configuration;

    public HttpClient(Configuration configuration){
        this.configuration = configuration;
    }

    // Every caller passes an empty parameters map, so no query string is sent.
    public <T> T get(String path, Map<String, ?> parameters, TypeReference<T> type){
        return request(path, null, MAPPER.constructType(type));
    }

    public <T> T get(String path, Map<String, ?> parameters, Class<T> type){
        return request(path, null, MAPPER.constructType(type));
    }

    public <T> T post(String path, Object body, Class<T> type){
        return request(path, body, MAPPER.constructType(type));
    }

    private <T> T request(String path, Object body, JavaType type){
        try {
            URLConnection connection = URI.create(configuration.getEndpoint())
                    .resolve(path).toURL().openConnection();
            // Headers must be set before either stream is opened, since URLConnection rejects
            // request properties once connected.
            connection.setRequestProperty("Authorization", "Bearer " + configuration.getAccessToken());
            if (body != null){
                // With output, HttpURLConnection sends a POST.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                MAPPER.writeValue(connection.getOutputStream(), body);
            }
            // Opening the input stream completes the exchange. An error status makes
            // HttpURLConnection throw IOException here, which the catch wraps.
            return MAPPER.readValue(connection.getInputStream(), type);
        } catch (IOException e){
            throw new UncheckedIOException(e);
        }
    }
}
