package com.app.knimbusnewapp.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

/** Rules of the replacement server that the login jobs rest on and the screens' tests can't see. */
public class ReplacementServerTest {

    private ReplacementServer server;

    @Before
    public void start() throws IOException {
        // a free port: the app's tests in this JVM keep the app's own port busy
        int port;
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            port = free.getLocalPort();
        }
        server = ReplacementServer.start(port);
    }

    @After
    public void stop() throws IOException {
        server.close();
    }

    private JsonObject call(String path, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(200, c.getResponseCode());
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static int code(JsonObject answer) {
        return answer.getAsJsonObject("response").get("responseCode").getAsInt();
    }

    private static String login(String device, String password, boolean clear) {
        return "{\"userName\":\"ana@northfield.edu\",\"orgId\":\"ORG1\",\"deviceId\":\"" + device + "\",\"loginType\":\"default\","
                + "\"type\":\"email\",\"password\":\"" + password + "\"" + (clear ? ",\"clearMobileSession\":true" : "") + "}";
    }

    @Test
    public void loginThatClearsTheMobileSessionEndsItOnTheOtherDevice() throws IOException {
        server.openSession("U1001", "phone-a");
        assertEquals(108, code(call("/login", login("phone-b", "Library@123", false))));
        assertEquals(100, code(call("/login", login("phone-b", "Library@123", true))));
        String ids = "{\"orgId\":\"ORG1\",\"loginId\":\"U1001\",\"deviceId\":\"";
        assertEquals(105, code(call("/getAllSection", ids + "phone-a\"}")));
        assertEquals(100, code(call("/getAllSection", ids + "phone-b\"}")));
    }

    @Test
    public void wrongPasswordsCountDownTheAttemptsThenLockTheAccount() throws IOException {
        String wrong = "{\"userName\":\"fay@hillcrest.org\",\"orgId\":\"ORG4\",\"deviceId\":\"d\",\"loginType\":\"default\",\"type\":\"email\",\"password\":\"nope\"}";
        for (int left = 2; left >= 0; left--) {
            JsonObject answer = call("/login", wrong);
            assertEquals(104, code(answer));
            assertEquals(left, answer.get("remainingAttempt").getAsInt());
        }
        assertEquals(104, code(call("/login", wrong.replace("nope", "Hill@123"))));
    }

    @Test
    public void pathsWithADoubleOrAnEncodedSlashReachTheirCall() throws IOException {
        assertEquals("Northfield University Library",
                call("//getOrgAssetsDetails?orgId=ORG1", null).getAsJsonObject("data").get("orgName").getAsString());
        assertEquals(18, call("/%2FgetContentTypes?orgId=ORG1", null).getAsJsonObject("data").get("Video").getAsInt());
    }
}
