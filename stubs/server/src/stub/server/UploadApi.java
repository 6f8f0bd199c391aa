/** Part of the stand-in for the shop's API server (not available): picture uploads. */
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Map;

/**
 * uploadImages: {@code uimages} is a picture as Base64 text; it is saved under
 * stubs/server/www/upload/ and answered with the {@code url} it is served at.
 */
public class UploadApi {

    private static final Path DIR = Paths.get("stubs/server/www/upload");

    private final String www;
    private int count;

    /**
     * @param www address of the server's /www/ folder
     */
    public UploadApi(Map<String, Handler> routes, String www) {
        this.www = www;
        routes.put("uploadImages", this::uploadImages);
    }

    private Object uploadImages(Map<String, String> params) throws ApiException {
        byte[] picture;
        try {
            picture = Base64.getDecoder().decode(params.getOrDefault("uimages", ""));
        } catch (IllegalArgumentException e) {
            picture = new byte[0];
        }
        if (picture.length == 0) {
            throw new ApiException("图片上传失败");
        }
        String name = System.currentTimeMillis() + "_" + (++count) + ".jpg";
        try {
            Files.createDirectories(DIR);
            Files.write(DIR.resolve(name), picture);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("url", www + "upload/" + name);
        return answer;
    }
}
