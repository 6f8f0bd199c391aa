/** Part of the stand-in for the shop's API server (not available): one API call. */
package stub.server;

import java.util.Map;

/**
 * Answers one call from its form parameters: the returned object becomes the answer's
 * {@code data} (serialized with fastjson); an {@link ApiException} becomes an error answer.
 */
public interface Handler {
    Object handle(Map<String, String> params) throws ApiException;
}
