package cn.calvito.leiot.sdk.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.security.AccessControlContext;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * This is a loader with less java-reflect usage to provide service components for applications using android
 * <p>
 * all services should declare in file: META-INF/lecomponents/[Service's package and classname]
 * <p>
 * You must ensure the implements class have a public constructor method with no params.
 */
public final
class ComponentLoader<S>
        implements Iterable<S> {
    private static final String PREFIX = "META-INF/lecomponents/";
    private final Class<S> serviceType;
    private final ClassLoader classLoader;
    private final AccessControlContext accessContext;
    private       LinkedHashMap<String, S> providers = new LinkedHashMap<>();
    private       ProviderIterator         providerIterator;

    private ComponentLoader(Class<S> service, ClassLoader loader) {
        this.serviceType = Objects.requireNonNull(service, "Service interface cannot be null");
        // A null loader falls back to the system class loader, so the system branch in
        // ProviderIterator.advance is never taken through this constructor.
        this.classLoader = (loader == null) ? ClassLoader.getSystemClassLoader() : loader;

        // A context is captured only when a security manager exists, and the iterator later runs
        // its lookups under that context.
        accessContext = System.getSecurityManager() != null ? AccessController.getContext() : null;
        providers.clear();
        providerIterator = new ProviderIterator(serviceType, classLoader);
    }

    /**
     * Parse a single line from the given configuration file, adding the name
     * on the line to the names list.
     */
    private int parseLine(Class<?> service, URL u, BufferedReader r, int lc, List<String> names)
            throws IOException {
        String ln = r.readLine();
        if (ln == null) {
            return -1;
        }
        // Anything from '#' to the end of the line is a comment, and blank lines are skipped but
        // still counted.
        int ci = ln.indexOf('#');
        if (ci >= 0) { ln = ln.substring(0, ci); }
        ln = ln.trim();
        int n = ln.length();
        if (n != 0) {
            // Provider names are checked but invalid characters are not reported.
            if ((ln.indexOf(' ') >= 0) || (ln.indexOf('\t') >= 0))
            { }
            int cp = ln.codePointAt(0);
            if (!Character.isJavaIdentifierStart(cp))
            { }
            for (int i = Character.charCount(cp); i < n; i += Character.charCount(cp)) {
                cp = ln.codePointAt(i);
                if (!Character.isJavaIdentifierPart(cp))
                { }
            }
            // Names are deduplicated against providers already instantiated and against names from
            // this file, so a provider that appears twice is created only once.
            if (!providers.containsKey(ln) && !names.contains(ln)) {
                names.add(ln);
            }
        }
        // Returning -1 at end of stream ends the read loop in readProviderNames, and any other
        // value continues it.
        return lc + 1;
    }

    /**
     * Creates a new service loader for the given service type and class
     * loader.
     *
     * @param <S>     The class of the service type
     * @param service The service's abstract service class
     * @param loader  The class loader to be used to load provider-configuration files
     *                and provider classes, or <tt>null</tt> if the system class
     *                loader is to be used
     * @return The new service loader
     */
    public static <S> ComponentLoader<S> load(Class<S> service, ClassLoader loader) {
        return new ComponentLoader<S>(service, loader);
    }

    // Parse the provider-configuration file for the given class
    // and return an iterator over the provider names declared
    // in that file.
    private Iterator<String> readProviderNames(Class<?> service, URL u) {

        InputStream in = null;
        BufferedReader r = null;
        ArrayList<String> names = new ArrayList<String>();
        try {
            in = u.openStream();
            r = new BufferedReader(new InputStreamReader(in, "utf-8"));
            int lc = 1;
            // The loop consumes the whole file before any class is loaded; parsing is eager for
            // each file, lazy across files.
            while ((lc = parseLine(service, u, r, lc, names)) >= 0)
                ;
            return names.iterator();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (r != null) { r.close(); }
                if (in != null) { in.close(); }
            } catch (IOException x) { /* Ignore */ }
        }
        return names.iterator();
    }

    /**
     * Lazily loads the available providers of this loader's service.
     *
     * <p> The iterator returned by this method first yields all of the
     * elements of the provider cache, in the order that they were loaded.
     * It then lazily loads and instantiates any remaining providers,
     * adding each one to the cache in turn.
     *
     * <p> To achieve laziness the actual work of parsing the available
     * provider-configuration files and instantiating providers must be done by
     * the iterator itself.
     */
    public Iterator<S> iterator() {
        return new Iterator<S>() {

            // Cached providers are yielded first; a second iteration returns them from the cache
            // without instantiating them again.
            Iterator<Map.Entry<String, S>> knownProviders = providers.entrySet().iterator();

            public boolean hasNext() {
                if (knownProviders.hasNext()) {
                    return true;
                }
                return providerIterator.hasNext();
            }

            public S next() {
                if (knownProviders.hasNext()) {
                    return knownProviders.next().getValue();
                }
                return providerIterator.next();
            }

            public void remove() {
                throw new UnsupportedOperationException();
            }

        };
    }

    // No-op: errors are not reported.
    private void reportError(Class<S> type, String msg) {
    }

    // No-op: failures are not reported.
    private void reportFailure(Class<S> type, String msg, Throwable t) {
    }

    private
    class ProviderIterator
            implements Iterator<S> {

        Enumeration<URL> configs     = null;
        Iterator<String> pendingNames = null;
        String nextName = null;
        Class<S> serviceType;
        ClassLoader classLoader;

        private
        ProviderIterator(Class<S> service, ClassLoader loader) {
            this.serviceType = service;
            this.classLoader = loader;
        }

        /**
         * Idempotent: a pending nextName is kept until nextProvider consumes it, so repeated
         * hasNext calls do not skip names.
         */
        private boolean advance() {

            if (nextName != null) {
                return true;
            }
            if (configs == null) {
                try {
                    String fullName = PREFIX + serviceType.getName();

                    if (classLoader == null) {
                        configs = ClassLoader.getSystemResources(fullName);
                    } else {
                        configs = classLoader.getResources(fullName);
                    }
                } catch (IOException x) {
                    // If the lookup throws, configs stays null and the loop below throws a
                    // NullPointerException.
                    reportFailure(serviceType, "Error locating configuration files", x);
                }
            }
            // Moves on to the next configuration URL whenever the current file yields no names,
            // including files that are empty or contain only comments.
            while ((pendingNames == null) || !pendingNames.hasNext()) {
                if (!configs.hasMoreElements()) {
                    return false;
                }
                pendingNames = readProviderNames(serviceType, configs.nextElement());
            }
            nextName = pendingNames.next();
            return true;

        }

        private S nextProvider() {
            if (!advance()) {
                throw new NoSuchElementException();
            }

            String cn = nextName;
            nextName = null;
            Class<?> providerClass = null;
            try {
                // If the class is not found, providerClass stays null and isAssignableFrom throws
                // a NullPointerException.
                providerClass = Class.forName(cn, false, classLoader);
            } catch (ClassNotFoundException x) {
                reportError(serviceType, "Provider " + cn + " not found");
            }
            // A non-subtype is not rejected here; cast below throws, and the error falls through
            // to throw new Error().
            if (!serviceType.isAssignableFrom(providerClass)) {
                reportError(serviceType, "Provider " + cn + " not a subtype");
            }
            try {
                // newInstance requires an accessible no-argument constructor; any failure ends in
                // a plain Error with no message.
                S p = serviceType.cast(providerClass.newInstance());
                // Keyed by class name, so the cache preserves load order and parseLine can skip
                // names already created.
                providers.put(cn, p);
                return p;
            } catch (Throwable x) {
                reportFailure(serviceType, "Provider " + cn + " could not be instantiated", x);
            }
            throw new Error();
        }

        @Override
        public boolean hasNext() {
            if (accessContext == null) {
                return advance();
            } else {
                return AccessController.doPrivileged(new PrivilegedAction<Boolean>() {
                    public Boolean run() { return advance(); }
                }, accessContext);
            }
        }

        @Override
        public S next() {
            if (accessContext == null) {
                return nextProvider();
            } else {
                return AccessController.doPrivileged(new PrivilegedAction<S>() {
                    public S run() { return nextProvider(); }
                }, accessContext);
            }
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    public String toString() {
        return "java.util.LeServiceLoader[" + serviceType.getName() + "]";
    }
}
