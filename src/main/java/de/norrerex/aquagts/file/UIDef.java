package de.norrerex.aquagts.file;

import de.norrerex.aquagts.atlantis.ui.api.Button;
import de.norrerex.aquagts.helper.TextHelper;

import java.util.ArrayList;

/**
 * One screen of ui.json: its rows, its title and its entries. Screens ask for an entry by its
 * position in the list (the ordinal) and get a fresh button builder for it, with &-codes turned
 * into formatting codes and %1, %2… filled with the given values.
 */
public class UIDef {
    private int rows;
    private String title;
    private ArrayList<Data> data;

    public UIDef(int rows, String title, ArrayList<Data> data) {
        this.rows = rows;
        this.title = title;
        this.data = data;
    }

    public int getRows() {
        return rows;
    }

    public String getTitle() {
        return TextHelper.format(title);
    }

    public Data getDataForOrdinal(int ordinal) {
        return data.get(ordinal);
    }

    public Button.Builder getButton(int ordinal, Object... args) {
        Data entry = data.get(ordinal);
        Button.Builder builder = Button.builder().setIndex(entry.index).setItem(entry.item, 1, entry.meta).setName(TextHelper.format(entry.name, args));
        for (String line : entry.lore) builder.addLoreLine(TextHelper.format(line, args));
        return builder;
    }

    public static class Data {
        private int index;
        private String item;
        private int meta = 0;
        private String name;
        private String[] lore;

        public static Data of(int index, String item, String name, String... lore) {
            Data data = new Data();
            data.index = index;
            data.item = item;
            data.name = name;
            data.lore = lore;
            return data;
        }

        public Data withMeta(int meta) {
            this.meta = meta;
            return this;
        }

        public int getIndex() {
            return index;
        }

        public String getItem() {
            return item;
        }
    }
}
