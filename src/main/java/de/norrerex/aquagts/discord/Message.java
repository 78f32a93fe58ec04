/*
 * Holds a webhook sender name, avatar and embeds, and posts them as one JSON body over HTTPS. send
 * writes the body and returns the open connection without reading the reply; Webhook.sendMessage
 * then reads the status code.
 */
package de.norrerex.aquagts.discord;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

public class Message {

    private final List<Embed> embeds = new ArrayList<>();
    private final String name;
    private final String avatar;

    public Message(String name, String avatar) {
        this.name = name;
        this.avatar = avatar;
    }

    /**
     * Appends and returns this, so calls can be chained from the constructor.
     */
    public Message of(Embed embed) {
        this.embeds.add(embed);
        return this;
    }

    public HttpsURLConnection send(String dest) throws IOException {
        // dest must be an https URL, otherwise this cast throws ClassCastException.
        HttpsURLConnection connection = (HttpsURLConnection) new URL(dest).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "Global Trade Station");
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // Required before getOutputStream, or no request body can be written.
        connection.setDoOutput(true);
        String json = this.asJson().toString();
        DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
        dos.write(json.getBytes(StandardCharsets.UTF_8));
        dos.flush();
        dos.close();
        return connection;
    }

    public JsonObject asJson() {
        JsonObject object = new JsonObject();
        // An empty name, avatar or embed list is left out of the payload rather than sent as a
        // blank value.
        if(!this.name.isEmpty()) {
            object.addProperty("username", this.name);
        }
        if(!this.avatar.isEmpty()) {
            object.addProperty("avatar_url", this.avatar);
        }
        if(!this.embeds.isEmpty()) {
            JsonArray embeds = new JsonArray();
            for (Embed embed : this.embeds) {
                embeds.add(embed.asJson());
            }
            object.add("embeds", embeds);
        }
        return object;
    }

}
