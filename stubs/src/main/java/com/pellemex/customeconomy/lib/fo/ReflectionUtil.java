package com.pellemex.customeconomy.lib.fo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the framework's ReflectionUtil: finding the plug-in's own classes and creating them.
 */
public final class ReflectionUtil {

	/**
	 * Every concrete class of the plug-in's jar (or classes folder) in the main class's package
	 * tree that extends the given type, sorted by name. Classes are not initialised here.
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<Class<? extends T>> getClasses(final JavaPlugin plugin, final Class<T> extendingClass) {
		final String prefix = plugin.getClass().getPackage().getName() + ".";
		final List<Class<? extends T>> found = new ArrayList<>();

		for (final String name : listClassNames(plugin.getFile()))
			if (name.startsWith(prefix))
				try {
					final Class<?> clazz = Class.forName(name, false, plugin.getClassLoader());

					if (extendingClass.isAssignableFrom(clazz) && clazz != extendingClass
							&& !Modifier.isAbstract(clazz.getModifiers()) && !clazz.isInterface())
						found.add((Class<? extends T>) clazz);
				} catch (final ClassNotFoundException | LinkageError ex) {
					// Not loadable by the plug-in: not one of its classes
				}

		return found;
	}

	public static <T> T instantiate(final Class<T> clazz) {
		try {
			final Constructor<T> constructor = clazz.getDeclaredConstructor();

			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (final ReflectiveOperationException ex) {
			throw new RuntimeException("Could not create " + clazz.getName(), ex);
		}
	}

	private static TreeSet<String> listClassNames(final File source) {
		final TreeSet<String> names = new TreeSet<>();

		try {
			if (source.isDirectory())
				try (Stream<Path> paths = Files.walk(source.toPath())) {
					paths.map(path -> source.toPath().relativize(path).toString().replace(File.separatorChar, '/'))
							.filter(path -> path.endsWith(".class"))
							.forEach(path -> names.add(toClassName(path)));
				}
			else
				try (JarFile jar = new JarFile(source)) {
					for (final Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
						final String path = entries.nextElement().getName();

						if (path.endsWith(".class"))
							names.add(toClassName(path));
					}
				}
		} catch (final IOException ex) {
			throw new RuntimeException("Could not read the classes of " + source, ex);
		}

		return names;
	}

	private static String toClassName(final String path) {
		return path.substring(0, path.length() - ".class".length()).replace('/', '.');
	}

	private ReflectionUtil() {
	}
}
