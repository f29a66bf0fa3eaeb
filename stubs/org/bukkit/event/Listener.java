// Stand-in for the server's Bukkit API, which is not served here.
package org.bukkit.event;

public interface Listener {
}
