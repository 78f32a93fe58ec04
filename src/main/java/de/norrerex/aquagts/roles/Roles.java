/*
 * Keeps the configured ranks plus a fallback rank 0 and resolves which rank applies to a player or
 * number. init must run after the config is loaded to parse taxes and fill the lookup map used by
 * getRole(int).
 */
package de.norrerex.aquagts.roles;

import de.norrerex.aquagts.atlantis.file.api.AquaConfig;
import de.norrerex.aquagts.atlantis.file.api.IConfiguration;
import de.norrerex.aquagts.file.Player;
import de.norrerex.aquagts.helper.Config;
import de.norrerex.aquagts.helper.PermHelper;

import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.entity.player.EntityPlayerMP;

public class Roles implements IConfiguration {

    private Role defaultRole = new Role(0, "", 5, 1.0d);
    private ArrayList<Role> roles = new ArrayList<>();
    /**
     * Empty until init runs, so getRole(int) returns the default before then.
     */
    private final transient HashMap<Integer, Role> roleMap = new HashMap<>();

    public Roles() {
        this.roles.add(new Role(1, "gts.role.bronze", 7, 1.02d));
        this.roles.add(new Role(2, "gts.role.silver", 10, 1.05d));
        this.roles.add(new Role(3, "gts.role.gold", 15, 1.1d));
    }

    public static void init() {
        Roles roles = AquaConfig.get("gts", Roles.class);
        // Clearing first drops ranks that were removed from the config since the last init.
        roles.roleMap.clear();
        for (Role role : roles.roles) {
            role.init();
            roles.roleMap.put(role.getRole(), role);
        }
        roles.defaultRole.init();
        // Put last, so any configured rank numbered 0 is replaced by the default.
        roles.roleMap.put(0, roles.defaultRole);
    }

    public static Role getRole(EntityPlayerMP player) {
        Roles roles = AquaConfig.get("gts", Roles.class);
        Role highest = null;
        // Takes the highest rank number among permissions the player has; ties keep the first
        // listed.
        for (Role role : roles.roles) {
            if (PermHelper.canUse(role.getPerm(), player)) {
                if (highest == null || role.getRole() > highest.getRole()) highest = role;
            }
        }
        highest = highest == null ? roles.defaultRole : highest;
        Player p = Config.player(player);
        // Compared by reference, so the stored role is refreshed whenever it is a different
        // object.
        if (p.getRole() != highest) p.setRole(highest);
        return highest;
    }

    public static Role getRole(int role) {
        Roles roles = AquaConfig.get("gts", Roles.class);
        return roles.getRoleMap().getOrDefault(role, roles.defaultRole);
    }

    public Role getDefaultRole() {
        return this.defaultRole;
    }

    public ArrayList<Role> getRoles() {
        return this.roles;
    }

    public HashMap<Integer, Role> getRoleMap() {
        return this.roleMap;
    }

    public void setDefaultRole(Role defaultRole) {
        this.defaultRole = defaultRole;
    }

    public void setRoles(ArrayList<Role> roles) {
        this.roles = roles;
    }
}
