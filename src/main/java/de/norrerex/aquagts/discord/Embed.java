/*
 * Builds the Gson JSON object for one Discord webhook embed: title, colour as a 24-bit integer, an
 * ISO-8601 timestamp, an optional thumbnail and a list of fields. The nested EmbedField renders
 * each field and leaves out its empty parts. Message collects these objects into its payload.
 */
package de.norrerex.aquagts.discord;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

public class Embed {

    private String title;
    private LocalDateTime time;
    private String icon;
    private Color color;
    /**
     * Mutable and handed out as-is by getFields, so callers such as Webhook.deploy add fields in
     * place; asJson writes them in list order.
     */
    private List<EmbedField> fields = new ArrayList<>();

    public Embed(String title, String icon, Color color) {
        this.title = title;
        this.icon = icon;
        this.color = color;
        // Creation time becomes the embed timestamp unless setTime replaces it.
        this.time = LocalDateTime.now();
    }

    public int getRGB() {
        // Drops the alpha byte: for Color.GREEN, 0xFF00FF00 masks to 0x00FF00, which is 65280.
        return (this.color.getRGB() & 0xffffff);
    }

    public JsonObject asJson() {
        JsonObject object = new JsonObject();
        object.addProperty("title", this.title);
        object.addProperty("color", this.getRGB());
        // ISO-8601 with the server's zone offset, so the receiver reads the right moment.
        object.addProperty("timestamp", this.time.atZone(ZoneId.systemDefault()).toOffsetDateTime().toString());
        // An empty icon, as getIcon in WebhookListener returns for an unconfigured item namespace,
        // leaves out the thumbnail entirely.
        if(!icon.isEmpty()) {
            JsonObject thumbnail = new JsonObject();
            thumbnail.addProperty("url", this.icon);
            object.add("thumbnail", thumbnail);
        }
        JsonArray fields = new JsonArray();
        for (EmbedField field : this.fields) {
            fields.add(field.asJson());
        }
        // The fields array is always written, even when it is empty.
        object.add("fields", fields);
        return object;
    }

    public String getTitle() {
        return title;
    }

    public LocalDateTime getTime() {
        return time;
    }

    public String getIcon() {
        return icon;
    }

    public Color getColor() {
        return color;
    }

    public List<EmbedField> getFields() {
        return fields;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTime(LocalDateTime time) {
        this.time = time;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setFields(List<EmbedField> fields) {
        this.fields = fields;
    }

    public static class EmbedField {

        private String name;
        private String value;
        private boolean isInline;

        /**
         * An empty name or value is left out, and inline is written only when true, so a false
         * flag produces no key at all.
         */
        public JsonObject asJson() {
            JsonObject object = new JsonObject();
            if(!this.name.isEmpty()) {
                object.addProperty("name", this.name);
            }
            if(!this.value.isEmpty()) {
                object.addProperty("value", this.value);
            }
            if(this.isInline) {
                object.addProperty("inline", true);
            }
            return object;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public boolean isInline() {
            return isInline;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setInline(boolean inline) {
            isInline = inline;
        }

        /**
         * Leaves name and value null; both must be set before asJson, which calls isEmpty on them.
         */
        public EmbedField() { }

        public EmbedField(String name, String value, boolean isInline) {
            this.name = name;
            this.value = value;
            this.isInline = isInline;
        }

    }

}
