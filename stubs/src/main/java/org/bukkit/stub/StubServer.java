package org.bukkit.stub;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.StubEconomy;

/**
 * The stand-in server (not part of the Bukkit API): loads the plug-in named in plugin.yml and plays one
 * action per input line (see DESIGN.md), printing what players and the console are told as
 * "[NAME] text" / "[console] text" without colour codes. One server runs at a time; {@link org.bukkit.Bukkit}
 * points at it.
 */
public final class StubServer {

	private static final Pattern COLOUR_CODES = Pattern.compile("(?i)[\u00A7&][0-9a-fk-or]");
	private static final Set<String> PLAYER_VERBS = Set.of("tab", "chat", "give", "hold", "rightclick", "place", "click", "menu", "inventory");

	private static StubServer running;

	private final File folder;
	private final PrintStream out;
	private final Map<UUID, StubPlayer> known = new LinkedHashMap<>();
	private final List<StubPlayer> online = new ArrayList<>();
	private final StubConsole console = new StubConsole(this);
	private final StubScheduler scheduler = new StubScheduler(this);
	private final StubPluginManager pluginManager = new StubPluginManager(this);
	private final StubServicesManager servicesManager = new StubServicesManager();
	private final StubCommandMap commandMap = new StubCommandMap();
	private JavaPlugin plugin;
	private boolean started;

	public StubServer(final File folder, final PrintStream out) {
		this.folder = folder;
		this.out = out;
	}

	/**
	 * Runs the server in FOLDER (args[0], default the current folder) on the lines of standard input.
	 */
	public static void main(final String[] args) throws IOException {
		final StubServer server = new StubServer(new File(args.length > 0 ? args[0] : "."), System.out);

		server.start();

		final BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));

		for (String line; server.isRunning() && (line = in.readLine()) != null;)
			server.line(line);

		server.stop();
		System.exit(0);
	}

	/**
	 * The running server.
	 */
	public static StubServer running() {
		if (running == null)
			throw new IllegalStateException("No stand-in server is running");

		return running;
	}

	public boolean isRunning() {
		return running == this;
	}

	/**
	 * The loaded plug-in (null before start).
	 */
	public JavaPlugin getPlugin() {
		return plugin;
	}

	// ---- start and stop ----

	/**
	 * Reads the known players, loads the plug-in from plugin.yml in a fresh class loader and enables it.
	 */
	public void start() {
		if (running != null)
			throw new IllegalStateException("A stand-in server is already running");

		if (started)
			throw new IllegalStateException("This server has already run");

		started = true;
		running = this;

		try {
			readUserCache();
			loadPlugin();

		} catch (final IOException | ReflectiveOperationException | URISyntaxException | RuntimeException ex) {
			running = null;
			throw new IllegalStateException("Could not load the plug-in: " + ex, ex);
		}

		try {
			plugin.setEnabled(true);

		} catch (final Throwable t) {
			error(t);
		}
	}

	/**
	 * Disables the plug-in and ends the server.
	 */
	public void stop() {
		if (!isRunning())
			return;

		try {
			if (plugin != null)
				plugin.setEnabled(false);

		} catch (final Throwable t) {
			error(t);
		}

		running = null;
		out.flush();
	}

	private void loadPlugin() throws IOException, ReflectiveOperationException, URISyntaxException {
		final ClassLoader parent = StubServer.class.getClassLoader();
		final URL descriptionUrl = parent.getResource("plugin.yml");

		if (descriptionUrl == null)
			throw new IllegalStateException("No plugin.yml on the class path");

		final Map<?, ?> description;

		try (InputStream in = open(descriptionUrl)) {
			description = (Map<?, ?>) new Yaml().load(in);
		}

		final String name = String.valueOf(description.get("name"));
		final String main = String.valueOf(description.get("main"));
		final File root = "jar".equals(descriptionUrl.getProtocol())
				? new File(((JarURLConnection) descriptionUrl.openConnection()).getJarFileURL().toURI())
				: new File(descriptionUrl.toURI()).getParentFile();
		final int lastDot = main.lastIndexOf('.');
		final PluginClassLoader loader = new PluginClassLoader(root.toURI().toURL(), parent, lastDot < 0 ? main : main.substring(0, lastDot + 1));

		plugin = (JavaPlugin) loader.loadClass(main).getDeclaredConstructor().newInstance();
		plugin.initialize(name, new File(new File(folder, "plugins"), name), root, loader);
		pluginManager.addPlugin(plugin);
	}

	private static InputStream open(final URL url) throws IOException {
		final URLConnection connection = url.openConnection();

		connection.setUseCaches(false);
		return connection.getInputStream();
	}

	private void readUserCache() throws IOException {
		final File cache = new File(folder, "usercache.txt");

		if (cache.isFile())
			for (final String line : Files.readAllLines(cache.toPath(), StandardCharsets.UTF_8)) {
				final String name = line.strip();

				if (!name.isEmpty())
					known.computeIfAbsent(offlineUuid(name), uuid -> new StubPlayer(this, name, uuid));
			}
	}

	private void writeUserCache() throws IOException {
		final List<String> names = new ArrayList<>();

		for (final StubPlayer player : known.values())
			names.add(player.getName());

		folder.mkdirs();
		Files.write(new File(folder, "usercache.txt").toPath(), names, StandardCharsets.UTF_8);
	}

	private static UUID offlineUuid(final String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	// ---- lines ----

	/**
	 * Plays one input line, then ends the tick (due tasks run). Blank lines and # comments are skipped.
	 */
	public void line(final String line) {
		if (!isRunning())
			throw new IllegalStateException("The server is not running");

		final String text = line.stripLeading();

		if (text.isBlank() || text.startsWith("#"))
			return;

		try {
			handle(text);

		} catch (final Throwable t) {
			error(t);
		}

		if (isRunning())
			scheduler.tick();
	}

	private void handle(final String text) throws IOException {
		final String[] words = text.strip().split(" +");
		final String first = words[0];
		final String rest = text.substring(first.length()).stripLeading();

		switch (first) {
			case "join":
				if (words.length == 2) {
					join(words[1]);
					return;
				}
				break;

			case "quit":
			case "op":
				if (words.length == 2) {
					final StubPlayer player = onlinePlayer(words[1]);

					if (player != null && first.equals("quit"))
						quit(player);
					else if (player != null)
						player.setOp(true);

					return;
				}
				break;

			case "perm":
				if (words.length == 3) {
					final StubPlayer player = onlinePlayer(words[1]);

					if (player != null)
						player.addPermission(words[2]);

					return;
				}
				break;

			case "vault":
				if (words.length == 1) {
					vault();
					return;
				}
				break;

			case "stop":
				if (words.length == 1) {
					stop();
					return;
				}
				break;

			case "console":
				if (rest.startsWith("/")) {
					command(console, rest.substring(1));
					return;
				}
				break;

			default:
				if (rest.startsWith("/") || words.length > 1 && PLAYER_VERBS.contains(words[1])) {
					final StubPlayer player = onlinePlayer(first);

					if (player == null || playerLine(player, words, rest))
						return;
				}
		}

		out.println("[server] Unknown line: " + text.strip());
	}

	/**
	 * Plays a line of an online player; false when the line has a wrong form.
	 */
	private boolean playerLine(final StubPlayer player, final String[] words, final String rest) {
		if (rest.startsWith("/")) {
			command(player, rest.substring(1));
			return true;
		}

		final String verb = words[1];
		final String argument = rest.substring(verb.length()).stripLeading();

		switch (verb) {
			case "tab":
				if (!argument.startsWith("/"))
					return false;

				tab(player, argument.substring(1));
				return true;

			case "chat":
				chat(player, argument);
				return true;

			case "give":
				if (words.length != 4)
					return false;

				give(player, words[2], Integer.parseInt(words[3]));
				return true;

			case "hold":
				if (words.length != 3)
					return false;

				player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
				return true;

			case "rightclick":
				if (words.length != 2)
					return false;

				// Fires even with an empty hand, whereas on a Bukkit server a right-click on air
				// with nothing held fires no PlayerInteractEvent.
				pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.getItemInHand()));
				return true;

			case "place":
				if (words.length != 2)
					return false;

				place(player);
				return true;

			case "click":
				if (words.length != 3 && words.length != 4)
					return false;

				click(player, Integer.parseInt(words[2]), words.length == 4 ? ClickType.valueOf(words[3].toUpperCase(Locale.ROOT)) : ClickType.LEFT);
				return true;

			case "menu":
				if (words.length != 2)
					return false;

				menu(player);
				return true;

			case "inventory":
				if (words.length != 2)
					return false;

				printSlots(player.getName(), player.getInventory());
				return true;

			default:
				return false;
		}
	}

	/**
	 * The online player of that name (any case); prints that the player is not online when none.
	 */
	private StubPlayer onlinePlayer(final String name) {
		for (final StubPlayer player : online)
			if (player.getName().equalsIgnoreCase(name))
				return player;

		out.println("[server] " + name + " is not online");
		return null;
	}

	private void join(final String name) throws IOException {
		final StubPlayer player = known.computeIfAbsent(offlineUuid(name), uuid -> new StubPlayer(this, name, uuid));

		if (player.isOnline()) {
			out.println("[server] " + name + " is already online");
			return;
		}

		// No PlayerJoinEvent fires here, so listeners never learn of the join, unlike on a Bukkit
		// server.
		player.setOnline(true);
		online.add(player);
		writeUserCache();
	}

	private void quit(final StubPlayer player) {
		// No PlayerQuitEvent fires, and the open menu closes without an InventoryCloseEvent; a
		// Bukkit server fires both.
		player.closeInventory();
		player.abandonConversations();
		online.remove(player);
		player.setOnline(false);
	}

	private void vault() {
		if (pluginManager.isPluginEnabled("Vault"))
			return;

		final Plugin vault = new Plugin() {

			@Override
			public String getName() {
				return "Vault";
			}

			@Override
			public File getDataFolder() {
				return new File(new File(folder, "plugins"), "Vault");
			}

			@Override
			public boolean isEnabled() {
				return true;
			}
		};

		pluginManager.addPlugin(vault);
		servicesManager.register(Economy.class, new StubEconomy(), vault, ServicePriority.Normal);
	}

	private void command(final CommandSender sender, final String commandLine) {
		final String[] parts = commandLine.split(" ");
		final String label = parts[0].toLowerCase(Locale.ROOT);
		final Command command = commandMap.getCommand(label);

		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}

		command.execute(sender, label, Arrays.copyOfRange(parts, 1, parts.length));
	}

	private void tab(final StubPlayer player, final String commandLine) {
		final String[] parts = commandLine.split(" ", -1);
		final String label = parts[0].toLowerCase(Locale.ROOT);
		final Command command = commandMap.getCommand(label);
		final List<String> offered = command == null ? null : command.tabComplete(player, label, Arrays.copyOfRange(parts, 1, parts.length));

		out.println("[" + player.getName() + "] " + (offered == null ? "" : String.join(" ", offered)));
	}

	private void chat(final StubPlayer player, final String text) {
		if (player.isConversing()) {
			player.acceptConversationInput(text);
			return;
		}

		// No chat event fires before the broadcast, so listeners cannot see or cancel it, unlike
		// Bukkit's AsyncPlayerChatEvent.
		for (final StubPlayer other : new ArrayList<>(online))
			other.sendMessage("<" + player.getName() + "> " + text);
	}

	private void give(final StubPlayer player, final String materialName, final int amount) {
		final Material material = Material.getMaterial(materialName.toUpperCase(Locale.ROOT));

		if (material == null) {
			out.println("[server] Unknown material: " + materialName);
			return;
		}

		for (int left = amount; left > 0; left -= material.getMaxStackSize())
			player.getInventory().addItem(new ItemStack(material, Math.min(left, material.getMaxStackSize())));
	}

	private void place(final StubPlayer player) {
		final PlayerInventory inventory = player.getInventory();
		final ItemStack held = inventory.getItemInHand();
		final BlockPlaceEvent event = new BlockPlaceEvent(player, held);

		pluginManager.callEvent(event);

		if (event.isCancelled() || held.getType() == Material.AIR)
			return;

		// No block appears in any world; the only effect of an uncancelled place is one item
		// leaving the held stack.
		final ItemStack now = inventory.getItem(inventory.getHeldItemSlot());

		if (now != null && now.getAmount() > 1)
			now.setAmount(now.getAmount() - 1);
		else
			inventory.setItem(inventory.getHeldItemSlot(), null);
	}

	private void click(final StubPlayer player, final int slot, final ClickType click) {
		final InventoryView view = player.getOpenInventory();

		if (view == null)
			out.println("[server] " + player.getName() + " has no open menu");
		else
			pluginManager.callEvent(new InventoryClickEvent(view, slot, click));
	}

	private void menu(final StubPlayer player) {
		final InventoryView view = player.getOpenInventory();

		if (view == null) {
			out.println("[server] " + player.getName() + " has no open menu");
			return;
		}

		out.println("[" + player.getName() + "] " + strip(view.getTitle()));
		printSlots(player.getName(), view.getTopInventory());
	}

	/**
	 * Prints "[NAME] SLOT MATERIAL xAMOUNT "display name" | lore | lore" per filled slot.
	 */
	private void printSlots(final String name, final Inventory inventory) {
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			final ItemStack item = inventory.getItem(slot);

			if (item == null || item.getType() == Material.AIR)
				continue;

			final StringBuilder line = new StringBuilder("[" + name + "] " + slot + " " + item.getType() + " x" + item.getAmount());
			final ItemMeta meta = item.getItemMeta();

			if (meta.hasDisplayName())
				line.append(" \"").append(strip(meta.getDisplayName())).append('"');

			if (meta.hasLore())
				for (final String lore : meta.getLore())
					line.append(" | ").append(strip(lore));

			out.println(line);
		}
	}

	// ---- output ----

	/**
	 * Prints what NAME is told: one "[NAME] text" line per line of the text, colour codes removed.
	 */
	void tell(final String name, final String text) {
		if (text == null)
			return;

		for (final String part : strip(text).split("\r?\n|\r"))
			out.println("[" + name + "] " + part);
	}

	/**
	 * Prints "[server] Error: ..." and the stack trace to System.err.
	 */
	void error(final Throwable t) {
		out.println("[server] Error: " + t);
		t.printStackTrace(System.err);
	}

	private static String strip(final String text) {
		return text == null ? "" : COLOUR_CODES.matcher(text).replaceAll("");
	}

	// ---- what the Bukkit facade reads ----

	public Player getPlayer(final String name) {
		if (name == null)
			return null;

		for (final StubPlayer player : online)
			if (player.getName().equalsIgnoreCase(name))
				return player;

		final String start = name.toLowerCase(Locale.ROOT);
		StubPlayer found = null;

		for (final StubPlayer player : online)
			if (player.getName().toLowerCase(Locale.ROOT).startsWith(start) && (found == null || player.getName().length() < found.getName().length()))
				found = player;

		return found;
	}

	public Player getPlayer(final UUID uuid) {
		final StubPlayer player = known.get(uuid);

		return player != null && player.isOnline() ? player : null;
	}

	public OfflinePlayer getOfflinePlayer(final UUID uuid) {
		final StubPlayer player = known.get(uuid);

		return player != null ? player : new UnknownPlayer(uuid);
	}

	public Collection<? extends Player> getOnlinePlayers() {
		// Returns a snapshot copy, while CraftBukkit returns an unmodifiable live view of its
		// player list.
		return Collections.unmodifiableList(new ArrayList<>(online));
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public CommandMap getCommandMap() {
		return commandMap;
	}
}
