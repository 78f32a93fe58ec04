/*
 * Turns GTS and auction events into Discord webhook posts. Each handler moves its work onto
 * ThreadPool, reads the Webhooks config there, and picks the URL and text template for the
 * listing's type, item or Pokémon. An empty URL switches that notification off; otherwise
 * TextHelper.formatLine fills the template from the listing and its pricing, and the result goes
 * through TextFormatting.func_110646_a. It is then split into lines and handed to Webhook.deploy
 * with a colour per event. getIcon builds the thumbnail URL from the configured icon templates.
 */
package de.norrerex.aquagts.discord;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import de.norrerex.aquagts.AquaGTS;
import de.norrerex.aquagts.api.AHEvent;
import de.norrerex.aquagts.api.GTSEvent;
import de.norrerex.aquagts.async.ThreadPool;
import de.norrerex.aquagts.enums.ListingType;
import de.norrerex.aquagts.file.Webhooks;
import de.norrerex.aquagts.helper.Config;
import de.norrerex.aquagts.helper.TextHelper;
import de.norrerex.aquagts.listings.Listing;

import java.awt.Color;
import java.util.Locale;

import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.translation.I18n;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@SuppressWarnings("unused")
public class WebhookListener {

    /**
     * Constructing an instance is what subscribes its handlers to AquaGTS.EVENT_BUS.
     */
    public WebhookListener() {
        AquaGTS.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onGTSList(GTSEvent.List.Post event) {
        // The task runs later on ThreadPool, so the config is read when it runs, and
        // Webhook.deploy then submits a second task for the HTTP call.
        ThreadPool.submit(() -> {
            Webhooks webhooks = Config.webhooks();
            // The icon is built before the URL check, so getIcon runs even when this notification
            // is switched off.
            String icon = this.getIcon(webhooks, event.getListing());
            String url;
            String content;
            // Any type other than ITEM is treated as a Pokémon listing.
            if(event.getListing().getType() == ListingType.ITEM) {
                url = webhooks.getListingNewItemWebhookURL();
                content = webhooks.getListingNewItemWebhook();
            } else {
                url = webhooks.getListingNewPokemonWebhookURL();
                content = webhooks.getListingNewPokemonWebhook();
            }
            // An empty configured URL disables this notification; nothing is formatted or sent.
            if(!url.isEmpty()) {
                content = TextFormatting.func_110646_a(TextHelper.formatLine(content, event.getListing(), event.getListing().getPricing()));
                // When the formatting step yields null, nothing is sent.
                if(content != null) {
                    // The first line of the filled template becomes the embed title and each
                    // further line a field, so "New listing\nPrice\r100" gives title "New listing"
                    // and one field named Price with value 100.
                    String[] segments = content.split("\n");
                    // Green marks new listings here and in onAHList.
                    Webhook.deploy(webhooks, url, Color.GREEN, icon, segments);
                }
            }
        });
    }

    @SubscribeEvent
    public void onGTSBuy(GTSEvent.Buy.Post event) {
        ThreadPool.submit(() -> {
            Webhooks webhooks = Config.webhooks();
            String icon = this.getIcon(webhooks, event.getListing());
            String url;
            String content;
            if(event.getListing().getType() == ListingType.ITEM) {
                url = webhooks.getListingBoughtItemWebhookURL();
                content = webhooks.getListingBoughtItemWebhook();
            } else {
                url = webhooks.getListingBoughtPokemonWebhookURL();
                content = webhooks.getListingBoughtPokemonWebhook();
            }
            if(!url.isEmpty()) {
                content = TextFormatting.func_110646_a(TextHelper.formatLine(content, event.getListing(), event.getListing().getPricing()));
                if(content != null) {
                    String[] segments = content.split("\n");
                    Webhook.deploy(webhooks, url, Color.CYAN, icon, segments);
                }
            }
        });
    }

    @SubscribeEvent
    public void onGTSTrade(GTSEvent.Trade.Post event) {
        // Trades share the bought URLs and templates with onGTSBuy, and the same cyan colour.
        ThreadPool.submit(() -> {
            Webhooks webhooks = Config.webhooks();
            String icon = this.getIcon(webhooks, event.getListing());
            String url;
            String content;
            if(event.getListing().getType() == ListingType.ITEM) {
                url = webhooks.getListingBoughtItemWebhookURL();
                content = webhooks.getListingBoughtItemWebhook();
            } else {
                url = webhooks.getListingBoughtPokemonWebhookURL();
                content = webhooks.getListingBoughtPokemonWebhook();
            }
            if(!url.isEmpty()) {
                content = TextFormatting.func_110646_a(TextHelper.formatLine(content, event.getListing(), event.getListing().getPricing()));
                if(content != null) {
                    String[] segments = content.split("\n");
                    Webhook.deploy(webhooks, url, Color.CYAN, icon, segments);
                }
            }
        });
    }

    @SubscribeEvent
    public void onGTSExpire(GTSEvent.Expire event) {
        // Expiry listens to the Expire event itself rather than a Post variant, and posts in red.
        ThreadPool.submit(() -> {
            Webhooks webhooks = Config.webhooks();
            String icon = this.getIcon(webhooks, event.getListing());
            String url;
            String content;
            if(event.getListing().getType() == ListingType.ITEM) {
                url = webhooks.getListingExpiredItemWebhookURL();
                content = webhooks.getListingExpiredItemWebhook();
            } else {
                url = webhooks.getListingExpiredPokemonWebhookURL();
                content = webhooks.getListingExpiredPokemonWebhook();
            }
            if(!url.isEmpty()) {
                content = TextFormatting.func_110646_a(TextHelper.formatLine(content, event.getListing(), event.getListing().getPricing()));
                if(content != null) {
                    String[] segments = content.split("\n");
                    Webhook.deploy(webhooks, url, Color.RED, icon, segments);
                }
            }
        });
    }

    @SubscribeEvent
    public void onAHList(AHEvent.List.Post event) {
        // The auction handlers follow the same steps, using the auction URL and template getters.
        ThreadPool.submit(() -> {
            Webhooks webhooks = Config.webhooks();
            String icon = this.getIcon(webhooks, event.getListing());
            String url;
            String content;
            if(event.getListing().getType() == ListingType.ITEM) {
                url = webhooks.getAuctionNewItemWebhookURL();
                content = webhooks.getAuctionNewItemWebhook();
            } else {
                url = webhooks.getAuctionNewPokemonWebhookURL();
                content = webhooks.getAuctionNewPokemonWebhook();
            }
            if(!url.isEmpty()) {
                content = TextFormatting.func_110646_a(TextHelper.formatLine(content, event.getListing(), event.getListing().getPricing()));
                if(content != null) {
                    String[] segments = content.split("\n");
                    Webhook.deploy(webhooks, url, Color.GREEN, icon, segments);
                }
            }
        });
    }

    @SubscribeEvent
    public void onAHBid(AHEvent.Bid.Post event) {
        ThreadPool.submit(() -> {
            Webhooks webhooks = Config.webhooks();
            String icon = this.getIcon(webhooks, event.getListing());
            String url;
            String content;
            if(event.getListing().getType() == ListingType.ITEM) {
                url = webhooks.getAuctionBidItemWebhookURL();
                content = webhooks.getAuctionBidItemWebhook();
            } else {
                url = webhooks.getAuctionBidPokemonWebhookURL();
                content = webhooks.getAuctionBidPokemonWebhook();
            }
            if(!url.isEmpty()) {
                content = TextFormatting.func_110646_a(TextHelper.formatLine(content, event.getListing(), event.getListing().getPricing()));
                if(content != null) {
                    String[] segments = content.split("\n");
                    // Yellow is used only for bids.
                    Webhook.deploy(webhooks, url, Color.YELLOW, icon, segments);
                }
            }
        });
    }

    @SubscribeEvent
    public void onAHWin(AHEvent.Win event) {
        ThreadPool.submit(() -> {
            Webhooks webhooks = Config.webhooks();
            String icon = this.getIcon(webhooks, event.getListing());
            String url;
            String content;
            if(event.getListing().getType() == ListingType.ITEM) {
                url = webhooks.getAuctionWonItemWebhookURL();
                content = webhooks.getAuctionWonItemWebhook();
            } else {
                url = webhooks.getAuctionWonPokemonWebhookURL();
                content = webhooks.getAuctionWonPokemonWebhook();
            }
            if(!url.isEmpty()) {
                content = TextFormatting.func_110646_a(TextHelper.formatLine(content, event.getListing(), event.getListing().getPricing()));
                if(content != null) {
                    String[] segments = content.split("\n");
                    // Wins reuse cyan, as purchases and trades do.
                    Webhook.deploy(webhooks, url, Color.CYAN, icon, segments);
                }
            }
        });
    }

    @SubscribeEvent
    public void onAHExpire(AHEvent.Expire event) {
        ThreadPool.submit(() -> {
            Webhooks webhooks = Config.webhooks();
            String icon = this.getIcon(webhooks, event.getListing());
            String url;
            String content;
            if(event.getListing().getType() == ListingType.ITEM) {
                url = webhooks.getAuctionExpiredItemWebhookURL();
                content = webhooks.getAuctionExpiredItemWebhook();
            } else {
                url = webhooks.getAuctionExpiredPokemonWebhookURL();
                content = webhooks.getAuctionExpiredPokemonWebhook();
            }
            if(!url.isEmpty()) {
                content = TextFormatting.func_110646_a(TextHelper.formatLine(content, event.getListing(), event.getListing().getPricing()));
                if(content != null) {
                    String[] segments = content.split("\n");
                    Webhook.deploy(webhooks, url, Color.RED, icon, segments);
                }
            }
        });
    }

    /**
     * Returns the thumbnail URL for a listing, or an empty string when no item template fits,
     * which Embed.asJson then leaves out.
     */
    private String getIcon(Webhooks webhooks, Listing listing) {
        if(listing.getType() == ListingType.ITEM) {
            // Items are matched by registry namespace, and the template for that namespace gets
            // <item> replaced.
            ItemStack stack = listing.getItem().getStaticItem();
            // Spaces become underscores, so a translated name "Poke Ball" is inserted as
            // "Poke_Ball".
            String item = I18n.func_74838_a(stack.func_77973_b().func_77658_a() + ".name").replace(" ", "_");
            String namespace;
            // Without a registry name the namespace falls back to minecraft.
            if(stack.func_77973_b().getRegistryName() == null) {
                namespace = "minecraft";
            } else {
                namespace = stack.func_77973_b().getRegistryName().func_110624_b();
            }
            // A namespace missing from the map yields "", so no thumbnail is shown.
            return webhooks.getWebhookItemIcons().getOrDefault(namespace, "").replace("<item>", item);
        } else {
            Pokemon pokemon = listing.getPokemon().getStaticPokemon();
            // Turns the localized species name into a URL slug: lowercase in the root locale,
            // spaces to hyphens, dots and colons dropped, and gender symbols to -m and -f. "Mr.
            // Mime" becomes "mr-mime" and "Nidoran♀" becomes "nidoran-f".
            String species = pokemon.getSpecies().getLocalizedName().toLowerCase(Locale.ROOT)
                    .replace(" ", "-")
                    .replace(".", "")
                    .replace(":", "")
                    .replace("♂", "-m")
                    .replace("♀", "-f");
            // Shiny Pokémon use the separate shiny template.
            String url = pokemon.isShiny() ? webhooks.getWebhookPokemonShinyIcon() : webhooks.getWebhookPokemonIcon();
            // Both <species> and <dex> are replaced, so a template may use either or both.
            return url
                    .replace("<species>", species)
                    .replace("<dex>", pokemon.getSpecies().getNationalPokedexNumber());
        }
    }

}
