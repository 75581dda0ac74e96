/*
 * Stores one spawn point in config.yml and teleports players to it. /setspawn saves the player's
 * block coordinates, yaw, pitch and world name under Spawn.* and writes the file at once. /spawn
 * reads them back and teleports either at once or, when Delay is true, after Tempo seconds. The
 * join handler teleports new arrivals when Join is true. Messages come from Mensagem.* keys, with
 * & turned into § and {prefix} replaced by the Prefixo text.
 */
package me.hard.cspawn;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	/**
	 * Players with a delayed /spawn still pending. An entry is added just before its task is
	 * scheduled and is removed only inside that task.
	 */
	private static ArrayList<Player> delayed = new ArrayList<Player>();
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		File file = new File(getDataFolder(),"config.yml");
		if(!file.exists()) {
			getServer().getConsoleSender().sendMessage("§3 Config não encontrada");
			getServer().getConsoleSender().sendMessage("§3 Criando nova config...");
			getServer().getConsoleSender().sendMessage("§3 Config criada com sucesso");
			// The three console messages are sent before this call. The call only writes the
			// bundled defaults because the file was found missing.
			this.saveDefaultConfig();
		}
	}
	public void onDisable() {
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label,String[] args) {
		if(cmd.getName().equalsIgnoreCase("setspawn")) {
			if(!(sender instanceof Player)) {
				sender.sendMessage("§cComandos apenas em jogo");
				return true;
			}
			if(!sender.hasPermission("cspawn.setspawn")) {
				sender.sendMessage("§cSem Permisão");
				return true;
			}
			Player p = (Player) sender;
			String pref = (this.getConfig().getString("Prefixo").replace("&", "§"));
			
			p.sendMessage(this.getConfig().getString("Mensagem.Msg1").replace("&", "§").replace("{prefix}", pref));
			// getBlockX returns an int, so the saved coordinates are whole block corners; for
			// example, standing at x 10.7 saves 10.0.
			double x = p.getLocation().getBlockX();
			double y = p.getLocation().getBlockY();
			double z = p.getLocation().getBlockZ();
			float yaw = p.getLocation().getYaw();
			float pitch = p.getLocation().getPitch();
			String world = p.getLocation().getWorld().getName();
			this.getConfig().set("Spawn.X", x);
			this.getConfig().set("Spawn.Y", y);
			this.getConfig().set("Spawn.Z", z);
			this.getConfig().set("Spawn.Yaw", yaw);
			this.getConfig().set("Spawn.Pitch", pitch);
			this.getConfig().set("Spawn.World", world);
			this.saveConfig();
		}
		if(cmd.getName().equalsIgnoreCase("spawn")) {
			String pref = (this.getConfig().getString("Prefixo").replace("&", "§"));
			if(!(sender instanceof Player)) {
				sender.sendMessage("Apenas Player");
				return true;
			}
		
			// The spawn counts as unset only when the World value is the text "null" and X, Y, Z,
			// Yaw and Pitch all read 0 through getInt. Because getInt truncates, a stored X of 0.4
			// still reads as 0.
			if(this.getConfig().getString("Spawn.World").equals("null") && this.getConfig().getInt("Spawn.X") == 0 && this.getConfig().getInt("Spawn.Y") == 0 && this.getConfig().getInt("Spawn.Z") == 0 && this.getConfig().getInt("Spawn.Yaw") == 0 && this.getConfig().getInt("Spawn.Pitch") == 0) {
				sender.sendMessage(this.getConfig().getString("Mensagem.Msg4").replace("&", "§").replace("{prefix}", pref));
			}else {
				final Player p = (Player) sender;
				double x = this.getConfig().getDouble("Spawn.X");
				double y = this.getConfig().getDouble("Spawn.Y");
				double z = this.getConfig().getDouble("Spawn.Z");
				float yaw = (float) this.getConfig().getDouble("Spawn.Yaw");
				float pitch = (float) this.getConfig().getDouble("Spawn.Pitch");
				World mundo = Bukkit.getWorld(this.getConfig().getString("Spawn.World"));
				final Location loc = new Location(mundo, x, y, z, yaw, pitch);
				// Tempo is read twice: as an int in seconds to compute the tick delay, and as a
				// string for the {delay} placeholder. At 20 ticks per second, Tempo 5 gives 5*20L
				// = 100 ticks.
				final int delay = this.getConfig().getInt("Tempo");
				String delayText = this.getConfig().getString("Tempo");
				
				if(this.getConfig().getBoolean("Delay") == true) {
					if(!delayed.contains(p)) {
						delayed.add(p);
						p.sendMessage(this.getConfig().getString("Mensagem.Msg6").replace("&", "§").replace("{delay}", delayText).replace("{prefix}", pref));
						// A sync task runs on the server thread, so the list access and the
						// teleport happen on the same thread as command handling.
						Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
							public void run() {
								// The player is removed before teleporting, so once the task has
								// run they can request /spawn again.
								delayed.remove(p);
									p.teleport(loc);
									p.sendMessage(Main.this.getConfig().getString("Mensagem.Msg3").replace("&", "§").replace("{prefix}", pref));
								}
						}, (delay*20L));
						return true;
					}else {
						// When a request is already pending, only Msg2 is sent and no second task
						// is scheduled.
						p.sendMessage(this.getConfig().getString("Mensagem.Msg2").replace("&", "§").replace("{prefix}", pref));
					}
				}else {
					p.teleport(loc);
					p.sendMessage(this.getConfig().getString("Mensagem.Msg3").replace("&", "§").replace("{prefix}", pref));
				}
				}
		}
		return true;
	}
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		String pref = (this.getConfig().getString("Prefixo").replace("&", "§"));
		if(this.getConfig().getBoolean("Join") == true) {
			// Unlike /spawn, this unset check tests only World, X, Y and Z, ignoring Yaw and
			// Pitch. When the spawn is unset, the joining player gets Msg4 and is not moved.
			if(this.getConfig().getString("Spawn.World").equals("null") && this.getConfig().getInt("Spawn.X") == 0 && this.getConfig().getInt("Spawn.Y") == 0 && this.getConfig().getInt("Spawn.Z") == 0) {
				p.sendMessage(this.getConfig().getString("Mensagem.Msg4").replace("&", "§").replace("{prefix}", pref));
				}else{
					double x = this.getConfig().getDouble("Spawn.X");
					double y = this.getConfig().getDouble("Spawn.Y");
					double z = this.getConfig().getDouble("Spawn.Z");
					float pitch = (float) this.getConfig().getDouble("Spawn.Pitch");
					float yaw = (float) this.getConfig().getDouble("Spawn.Yaw");
					World mundo = Bukkit.getWorld(this.getConfig().getString("Spawn.World"));
					Location loc = new Location(mundo, x, y, z, yaw, pitch);
					p.teleport(loc);
				}
		}
	}
	
}
