/*
 * Turns '&' colour codes into Bukkit chat colours, then either sends the text raw to a player or
 * returns it.
 */
package galvono.com;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/*
Utility class for converting chat to Formatted Chat.
*/
public class TextFormat {
    public void send(Player player, String string) {
        // Only '&' followed by a valid colour or format code is converted; other ampersands stay
        // as typed.
        string = ChatColor.translateAlternateColorCodes('&', string);
        player.sendRawMessage(string);
    }

    public String send(String string) {
        string = ChatColor.translateAlternateColorCodes('&', string);
        return string;
    }
}
