// Stand-in for the Bukkit API and the server.
package org.bukkit;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Scanner;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import org.apache.commons.configuration2.YAMLConfiguration;
import org.apache.commons.configuration2.io.FileHandler;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
public class Bukkit implements CommandSender {
	private static Bukkit server;
	private final ScheduledThreadPoolExecutor thread = new ScheduledThreadPoolExecutor(1);
	private final HashMap<String, World> worlds = new HashMap<>();
	private final HashMap<String, Player> players = new HashMap<>();
	private final ArrayList<Listener> listeners = new ArrayList<>();
	private JavaPlugin plugin;
	public static void main(String[] args) throws Exception {
		server = new Bukkit();
		YAMLConfiguration yml = new YAMLConfiguration();
		new FileHandler(yml).load(Bukkit.class.getResource("/plugin.yml"));
		server.plugin = (JavaPlugin) Class.forName(yml.getString("main")).newInstance();
		server.plugin.dataFolder = new File(args.length > 0 ? args[0] : "plugins", yml.getString("name"));
		server.plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()) {
			String[] a = in.nextLine().split(" ");
			server.thread.execute(() -> server.run(a));
		}
		server.thread.execute(server.thread::shutdown);
		server.thread.awaitTermination(1, TimeUnit.DAYS);
	}
	private void run(String[] a) {
		try {
			if(a[0].equals("join")) {
				Player p = new Player(a[1]);
				players.put(a[1], p);
				PlayerJoinEvent e = () -> p;
				for(Listener l : listeners) {
					for(Method m : l.getClass().getMethods()) {
						if(m.isAnnotationPresent(EventHandler.class)) {
							// Calls every @EventHandler method with the join event whatever its
							// parameter type; Bukkit dispatches by each handler's declared event
							// type.
							m.invoke(l, e);
						}
					}
				}
			}else if(a[0].equals("op")) {
				players.get(a[1]).op = true;
			}else if(a[0].equals("move")) {
				players.get(a[1]).teleport(new Location(getWorld(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]), Double.parseDouble(a[5]), Float.parseFloat(a[6]), Float.parseFloat(a[7])));
			}else {
				int i = a[0].startsWith("/") ? 0 : 1;
				String name = a[i].substring(1);
				CommandSender s = i == 0 ? this : players.get(a[0]);
				if(!plugin.onCommand(s, () -> name, name, Arrays.copyOfRange(a, i + 1, a.length))) {
					s.sendMessage("/" + name);
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	public static Bukkit getServer() {
		return server;
	}
	public static Bukkit getScheduler() {
		return server;
	}
	public static World getWorld(String name) {
		// Creates an unknown world on demand, unlike Bukkit, whose getWorld returns null for a
		// world not loaded.
		return server.worlds.computeIfAbsent(name, n -> () -> n);
	}
	public Bukkit getPluginManager() {
		return this;
	}
	public Bukkit getConsoleSender() {
		return this;
	}
	/**
	 * The plugin argument is ignored.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long ticks) {
		thread.schedule(task, ticks * 50, TimeUnit.MILLISECONDS);
	}
	public void sendMessage(String message) {
		System.out.println(message);
	}
	public boolean hasPermission(String permission) {
		return true;
	}
}
