/*
 * Turns newline-split text into a one-embed webhook message and posts it on ThreadPool, so the
 * caller never waits on the network.
 */
package de.norrerex.aquagts.discord;

import de.norrerex.aquagts.AquaGTS;
import de.norrerex.aquagts.async.ThreadPool;
import de.norrerex.aquagts.file.Webhooks;

import java.awt.Color;
import java.io.IOException;

import javax.net.ssl.HttpsURLConnection;

public class Webhook {

    public static void deploy(Webhooks webhooks, String url, Color color, String icon, String[] segments) {
        Embed embed = new Embed(segments[0], icon, color);
        // Segment 0 is the title; each later one becomes a field, and only the first field is not
        // inline. For {"Sold", "Price\r100", "Buyer\rX"} the fields are (Price, 100, not inline)
        // and (Buyer, X, inline).
        for (int i = 1; i < segments.length; i++) {
            String[] split = segments[i].split("\r");
            // A segment of just "\r" splits to an empty array, hence the length checks; any
            // missing part becomes an empty string.
            String name = split.length > 0 ? split[0] : "";
            String value = split.length > 1 ? split[1] : "";
            embed.getFields().add(new Embed.EmbedField(name, value, i > 1));
        }
        Message message = new Message(webhooks.getWebhookName(), webhooks.getWebhookAvatar())
                .of(embed);
        sendMessage(url, message);
    }

    private static void sendMessage(String dest, Message message) {
        ThreadPool.submit(() -> {
            try {
                HttpsURLConnection connection = message.send(dest);
                // The webhook URL carries its access token, so it is kept out of the log
                AquaGTS.log.debug("WEBHOOK RESPONSE " + connection.getResponseCode());
            } catch (IOException e) {
                // -1 marks a failed send in the log.
                AquaGTS.log.debug("WEBHOOK RESPONSE -1");
                e.printStackTrace();
            }
        });
    }

}
