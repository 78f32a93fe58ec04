/*
 * Holds one rank's listing limits and sales taxes, turning each tax string into a flat part and a
 * percentage part. init must run first: until then the parsed fields stay zero, so getGTSTax and
 * getAHTax charge nothing. Listing durations are set in minutes here but clamped in milliseconds.
 */
package de.norrerex.aquagts.roles;

import de.norrerex.aquagts.AquaGTS;
import de.norrerex.aquagts.helper.MathHelper;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class Role {
    /**
     * Rank number; Roles picks the highest rank a player holds and keys its lookup map by this
     * value.
     */
    private int role;
    private String perm;
    private long minGTSListingMinutes = 120L;
    private long maxGTSListingMinutes = 1440L;
    private long minAHListingMinutes = 120L;
    private long maxAHListingMinutes = 1440L;
    private String salesTaxGTS = "50+2.5%";
    private String salesTaxAH = "100+3%";
    private int maxListingsGTS = 5;
    private int maxListingsAH = 5;
    private double stsPriceModifier = 1.0;

    /**
     * Filled only by init from the tax strings; transient keeps them out of the serialized form.
     */
    private transient int gtsFlat = 0;
    private transient int ahFlat = 0;
    private transient double gtsPercent = 0.0D;
    private transient double ahPercent = 0.0D;

    public Role(int role, String perm, int maxListings, double stsPriceModifier) {
        this.role = role;
        this.perm = perm;
        this.maxListingsGTS = maxListings;
        this.maxListingsAH = maxListings;
        this.stsPriceModifier = stsPriceModifier;
    }

    /**
     * Each part is parsed on its own, so a bad flat part still lets the percent part load; a
     * string with no "+" leaves index 1 missing, which the catch turns into 0.
     */
    public void init(){
        // Tax strings have the form "<flat>+<percent>%"
        String[] gtsTax = this.salesTaxGTS.replace("%", "").split("\\+");
        String[] ahTax = this.salesTaxAH.replace("%", "").split("\\+");
        try {
            this.gtsFlat = Integer.parseInt(gtsTax[0]);
        }
        catch (Exception e){
            AquaGTS.log.error("Role " + this.role + ": Failed to parse GTS flat tax! Defaulting to 0.");
            this.gtsFlat = 0;
        }
        try {
            this.gtsPercent = Double.parseDouble(gtsTax[1]);
        }
        catch (Exception e){
            AquaGTS.log.error("Role " + this.role + ": Failed to parse GTS percentage tax! Defaulting to 0.");
            this.gtsPercent = 0;
        }
        try {
            this.ahFlat = Integer.parseInt(ahTax[0]);
        }
        catch (Exception e){
            AquaGTS.log.error("Role " + this.role + ": Failed to parse AH flat tax! Defaulting to 0.");
            this.ahFlat = 0;
        }
        try {
            this.ahPercent = Double.parseDouble(ahTax[1]);
        }
        catch (Exception e){
            AquaGTS.log.error("Role " + this.role + ": Failed to parse AH percentage tax! Defaulting to 0.");
            this.ahPercent = 0;
        }
    }

    /**
     * Fractions are truncated toward zero, e.g. "50+2.5%" on 1000 gives 50 + 25.0 = 75.
     */
    public int getGTSTax(int amount) {
        return (int) (this.gtsFlat + (amount * this.gtsPercent / 100));
    }

    public int getAHTax(int amount) {
        return (int) (this.ahFlat + (amount * this.ahPercent / 100));
    }

    /**
     * Truncates, e.g. modifier 1.05 on 999 gives 1048.95, returned as 1048.
     */
    public int getSTSPrice(int amount) {
        return (int) (this.stsPriceModifier * amount);
    }

    /**
     * Bounds are minutes times 60000, e.g. the GTS defaults clamp to 7,200,000 to 86,400,000 ms.
     */
    public long boundDuration(long time, boolean auction) {
        return MathHelper.clamp(time, auction ? minAHListingMinutes * 60000 : minGTSListingMinutes * 60000, auction ? maxAHListingMinutes * 60000 : maxGTSListingMinutes * 60000);
    }
}
