/*
 * Loads service providers lazily. It finds every resource named META-INF/optimus/<service class
 * name> visible to a class loader, reads one provider class name per line, and instantiates each
 * on demand through its no-arg constructor. Iteration first returns providers already created and
 * cached in discovery order, then continues through ProviderIterator. ProviderIterator parses one
 * config file at a time and caches each new instance. reload empties the cache and restarts
 * discovery. Problems surface as ServiceConfigurationError, and checked exceptions are rethrown
 * unchecked through sneakyThrow.
 */
package com.tuya.smart.optimus.sdk;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.ServiceConfigurationError;

public final class ServiceConfigLoader<S> implements Iterable<S> {
    private final Class<S> service;
    private final ClassLoader classLoader;
    private ServiceConfigLoader<S>.ProviderIterator providerIterator;
    /**
     * Maps provider class name to instance; nextProvider fills it, and insertion order keeps
     * repeated iterations in the same order.
     */
    private LinkedHashMap<String, S> providers = new LinkedHashMap();

    /**
     * Reads one line and returns the next line number, or -1 at the end of the stream, which ends
     * the loop in parseConfig. Valid names not already cached or already collected from this file
     * are appended to names.
     */
    private int parseLine(Class<?> serviceClass, URL url, BufferedReader reader, int lineNumber, List<String> names) {
        String line;
        try {
            line = reader.readLine();
            if (line == null) {
                return -1;
            }

            // 35 is '#', so everything from it onward is a comment; "com.a.Impl # note" becomes
            // "com.a.Impl".
            int commentStart = line.indexOf(35);
            if (commentStart >= 0) {
                line = line.substring(0, commentStart);
            }

            line = line.trim();
            int length = line.length();
            // Blank and comment-only lines are accepted and still advance the line number.
            if (length != 0) {
                // 32 is a space; whitespace left inside a trimmed line means more than one token,
                // which is a syntax error.
                if (line.indexOf(32) >= 0 || line.indexOf('\t') >= 0) {
                    failAt(serviceClass, url, lineNumber, "Illegal configuration-file syntax");
                }

                // Checked one code point at a time so supplementary characters count as single
                // characters. Since 46 is '.', "com.a.Impl" passes and "com.a-Impl" fails.
                int codePoint = line.codePointAt(0);
                if (!Character.isJavaIdentifierStart(codePoint)) {
                    failAt(serviceClass, url, lineNumber, "Illegal provider-class name: " + line);
                }

                int index = Character.charCount(codePoint);

                while(index < length) {
                    codePoint = line.codePointAt(index);
                    if (!Character.isJavaIdentifierPart(codePoint) && codePoint != 46) {
                        failAt(serviceClass, url, lineNumber, "Illegal provider-class name: " + line);
                    }

                    index += Character.charCount(codePoint);
                }

                // The duplicate check also covers names seen in earlier files, because the next
                // file is parsed only after every pending name from the previous file has been
                // taken by next and cached.
                if (!this.providers.containsKey(line) && !names.contains(line)) {
                    names.add(line);
                }
            }

            ++lineNumber;
        } catch (Throwable e) {
            // Rethrows ServiceConfigurationError from failAt, and I/O errors, as they are.
            throw sneakyThrow(e);
        }

        return lineNumber;
    }

    public static <S> ServiceConfigLoader<S> load(Class<S> service, ClassLoader loader) {
        return new ServiceConfigLoader(service, loader);
    }

    private ServiceConfigLoader(Class<S> service, ClassLoader loader) {
        this.service = service;
        // A null loader is replaced by the system class loader, so ProviderIterator always
        // receives a non-null loader from here.
        this.classLoader = loader == null ? ClassLoader.getSystemClassLoader() : loader;
        // Ends with reload so the first iteration has a ProviderIterator to continue from.
        this.reload();
    }

    private Iterator<String> parseConfig(Class<?> serviceClass, URL url) {
        try {
            ArrayList<String> names = new ArrayList<>();
            InputStream stream = null;
            BufferedReader reader = null;

            try {
                stream = url.openStream();
                reader = new BufferedReader(new InputStreamReader(stream, "utf-8"));
                int lineNumber = 1;

                // Line numbers start at 1 for error messages; the loop stops when parseLine
                // returns -1.
                while(lineNumber >= 0) {
                    lineNumber = this.parseLine(serviceClass, url, reader, lineNumber, names);
                }
            } catch (IOException e) {
                failWithCause(serviceClass, "Error reading configuration file", e);
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }

                    if (stream != null) {
                        stream.close();
                    }
                } catch (IOException e) {
                    // A failure while closing also raises an error, even when every line parsed.
                    failWithCause(serviceClass, "Error closing configuration file", e);
                }

            }

            return names.iterator();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static void fail(Class<?> serviceClass, String message) {
        throw new ServiceConfigurationError(serviceClass.getName() + ": " + message);
    }

    private static void failAt(Class<?> serviceClass, URL url, int lineNumber, String message) {
        fail(serviceClass, url + ":" + lineNumber + ": " + message);
    }

    private static void failWithCause(Class<?> serviceClass, String message, Throwable cause) {
        throw new ServiceConfigurationError(serviceClass.getName() + ": " + message, cause);
    }

    public void reload() {
        // Cleared first so providers created before reload are not returned again; fresh instances
        // are made as the new iterator advances.
        this.providers.clear();
        this.providerIterator = new ProviderIterator(this.service, this.classLoader);
    }

    public Iterator<S> iterator() {
        // Returns cached providers first, then falls through to the shared ProviderIterator, whose
        // results are added to the cache for later iterations.
        return new Iterator<S>() {
            Iterator<Map.Entry<String, S>> entries;

            {
                this.entries = providers.entrySet().iterator();
            }

            public boolean hasNext() {
                return this.entries.hasNext() ? true : providerIterator.hasNext();
            }

            public S next() {
                return (S) (this.entries.hasNext() ? this.entries.next().getValue() : providerIterator.next());
            }

            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    public String toString() {
        return "java.util.ServiceLoader[" + this.service.getName() + "]";
    }

    private static RuntimeException sneakyThrow(final Throwable e) {
        return sneakyThrow0(e);
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> T sneakyThrow0(Throwable t) throws T {
        // The cast to T is unchecked at runtime, so the original throwable propagates unchanged;
        // the return type lets callers write throw sneakyThrow(e).
        throw (T)t;
    }

    private class ProviderIterator implements Iterator<S> {
        Class<S> service;
        ClassLoader loader;
        Enumeration<URL> urls = null;
        Iterator<String> pending = null;
        String nextName = null;

        private ProviderIterator(Class<S> service, ClassLoader loader) {
            this.service = service;
            this.loader = loader;
        }

        private boolean hasNextProvider() {
            // nextName holds one looked-ahead name, so repeated hasNext calls do not skip entries.
            if (this.nextName != null) {
                return true;
            } else {
                if (this.urls == null) {
                    try {
                        // For a service com.x.Foo this looks up META-INF/optimus/com.x.Foo in
                        // every location the loader sees.
                        String resourceName = "META-INF/optimus/" + this.service.getName();
                        if (this.loader == null) {
                            this.urls = ClassLoader.getSystemResources(resourceName);
                        } else {
                            this.urls = this.loader.getResources(resourceName);
                        }
                    } catch (IOException e) {
                        ServiceConfigLoader.failWithCause(this.service, "Error locating configuration files", e);
                    }
                }

                // Skips files that yield no names, whether empty, comment-only or all duplicates,
                // until one yields a name or the URLs run out.
                while((this.pending == null || !this.pending.hasNext()) && this.urls.hasMoreElements()) {
                    this.pending = ServiceConfigLoader.this.parseConfig(this.service, this.urls.nextElement());
                }

                if (this.pending != null && this.pending.hasNext()) {
                    this.nextName = this.pending.next();
                    return true;
                } else {
                    return false;
                }
            }
        }

        private S nextProvider() {
            if (!this.hasNextProvider()) {
                throw new NoSuchElementException();
            } else {
                String name = this.nextName;
                // Cleared before loading, so a failed provider is not retried by the next call.
                this.nextName = null;

                Class providerClass;
                try {
                    // Passing false leaves the class uninitialized until its constructor runs
                    // below.
                    providerClass = Class.forName(name, false, this.loader);
                } catch (ClassNotFoundException e) {
                    ServiceConfigLoader.failWithCause(this.service, "Provider " + name + " not found", e);
                    // failWithCause always throws, so this return never runs.
                    return null;
                }

                if (!this.service.isAssignableFrom(providerClass)) {
                    ClassCastException castException = new ClassCastException(this.service.getCanonicalName() + " is not assignable from " + providerClass.getCanonicalName());
                    ServiceConfigLoader.failWithCause(this.service, "Provider " + name + " not a subtype", castException);
                }

                try {
                    Constructor constructor = providerClass.getDeclaredConstructor();
                    // setAccessible allows a provider whose no-arg constructor is not public.
                    constructor.setAccessible(true);
                    Object instance = constructor.newInstance();
                    S provider = this.service.cast(instance);
                    ServiceConfigLoader.this.providers.put(name, provider);
                    return provider;
                } catch (Throwable e) {
                    // Any failure while constructing or casting the instance, including exceptions
                    // thrown by the provider's constructor, is wrapped with the provider's name.
                    ServiceConfigLoader.failWithCause(this.service, "Provider " + name + " could not be instantiated", e);
                    return null;
                }
            }
        }

        public boolean hasNext() {
            return this.hasNextProvider();
        }

        public S next() {
            return this.nextProvider();
        }

        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
